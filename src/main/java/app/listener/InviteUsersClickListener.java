/*
 * Click listener that reloads the invite user list for a code fixed when the listener is created,
 * passing true to loadUserList.
 */
package app.listener;

import android.view.View;

import com.melvolio.song.ui.activity.InviteUsersActivity;

public class InviteUsersClickListener implements View.OnClickListener {
    public final InviteUsersActivity activity;
    public final String code;

    public InviteUsersClickListener(InviteUsersActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        activity.loadUserList(code, true);
    }
}
