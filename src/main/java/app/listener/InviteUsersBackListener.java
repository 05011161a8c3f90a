/*
 * Click listener that hands a view click to the invite users activity's onBackPressed, so it acts
 * like the system back action.
 */
package app.listener;

import android.view.View;

import com.melvolio.song.ui.activity.InviteUsersActivity;

public class InviteUsersBackListener implements View.OnClickListener {
    public final InviteUsersActivity activity;

    public InviteUsersBackListener(InviteUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
