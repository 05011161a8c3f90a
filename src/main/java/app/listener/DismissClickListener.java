/*
 * Dialog button listener that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.listener;

import android.content.DialogInterface;

import com.melvolio.song.ui.activity.SplashActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(SplashActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
