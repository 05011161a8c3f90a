/*
 * Ad callback that, on any ad result, dismisses the held splash dialog with a zero delay; the
 * result itself is never read.
 */
package app.dialog.listener;

import app.ads.callback.AdResult;
import app.main.core.ads.callback.AdCallback;

import com.melvolio.song.ui.dialog.SplashDialog;

public class SplashDialogCallback implements AdCallback {
    public final SplashDialog dialog;

    public SplashDialogCallback(SplashDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(AdResult result) {
        dialog.dismissDelayed(0L);
    }
}
