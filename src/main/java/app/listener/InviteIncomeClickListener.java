/*
 * Click listener that reloads the invite income list for a code fixed when the listener is
 * created, passing true to loadIncomeList.
 */
package app.listener;

import android.view.View;

import com.melvolio.song.ui.activity.InviteIncomeActivity;

public class InviteIncomeClickListener implements View.OnClickListener {
    public final InviteIncomeActivity activity;
    public final String code;

    public InviteIncomeClickListener(InviteIncomeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        activity.loadIncomeList(code, true);
    }
}
