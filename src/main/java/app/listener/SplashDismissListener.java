/*
 * Dismiss listener for splash dialogs whose next step depends on mode. Mode 0 reloads user info;
 * any other value, not only 1, verifies the token instead.
 */
package app.listener;

import android.content.DialogInterface;

import com.melvolio.song.ui.activity.SplashActivity;

public class SplashDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final int mode;

    public SplashDismissListener(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mode == 0) {
            SplashActivity.loadUserInfo(activity);
        } else {
            activity.verifyToken();
        }
    }
}
