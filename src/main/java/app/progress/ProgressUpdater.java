package app.progress;

import app.api2.DownloadCallback;
import app.listener.UpdateProgressCallback;

import com.melvolio.song.bean.DownloadResponseBody$1;
import com.melvolio.song.ui.activity.UpdateActivity;

import java.util.Locale;

/**
 * Shows the download progress in percent on the update screen.
 */
public final class ProgressUpdater implements Runnable {
    public final DownloadResponseBody$1 this$1;
    public final int val$bytesRead;

    public final void run() {
        DownloadResponseBody$1 source = this$1;
        int progress = val$bytesRead;
        DownloadCallback listener = source.this$0.downloadListener;
        long readKb = source.totalBytesRead / 1024L;
        long totalKb = source.this$0.responseBody.contentLength() / 1024L;
        UpdateProgressCallback callback = (UpdateProgressCallback) listener;
        callback.activity.statusText.setText(String.format(Locale.CHINA, "%d%%", Integer.valueOf(progress)));
        UpdateActivity activity = callback.activity;
        activity.downloading = true;
        activity.progressBar.setProgress(progress);
    }

    public ProgressUpdater(DownloadResponseBody$1 this$1, int val$bytesRead) {
        this.this$1 = this$1;
        this.val$bytesRead = val$bytesRead;
    }
}
