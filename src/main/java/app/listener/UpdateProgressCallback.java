/*
 * Download callback for the app update screen. Both outcomes fill the progress bar and clear the
 * downloading flag. On success it shows the install status and hands the file to UpdateManager for
 * install. On failure it clears the status text, shows the status icon and toasts the message.
 */
package app.listener;

import android.view.View;

import app.api2.DownloadCallback;
import app.net.UpdateManager;
import app.common.AppInfo;

import com.melvolio.song.ui.activity.UpdateActivity;

import java.io.File;

public class UpdateProgressCallback implements DownloadCallback {
    public final UpdateActivity activity;

    public UpdateProgressCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    public void onDownloaded(File file) {
        activity.statusText.setText(UpdateActivity.installStatus);
        activity.progressBar.setProgress(100);
        activity.downloading = false;
        UpdateManager.getInstance().installApk(activity.getApplicationContext(), file);
    }

    public void onFailure(String message) {
        activity.progressBar.setProgress(100);
        activity.downloading = false;
        activity.statusText.setText("");
        activity.statusIcon.setVisibility(View.VISIBLE);
        AppInfo.showToast(message);
    }
}
