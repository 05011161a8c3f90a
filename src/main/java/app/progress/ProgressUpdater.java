/*
 * A Runnable that carries one percentage into the update screen. It sets the status text and the
 * progress bar and marks the screen as downloading. It changes views, which Android allows only on
 * the main thread.
 */
package app.progress;

import app.listener.UpdateProgressCallback;

import com.melvolio.song.bean.ProgressSource;
import com.melvolio.song.ui.activity.UpdateActivity;

import java.util.Locale;

/**
 * Shows the download progress in percent on the update screen.
 */
public final class ProgressUpdater implements Runnable {
    public final ProgressSource source;
    public final int progress;

    public final void run() {
        // The cast assumes the download listener is an UpdateProgressCallback; any other listener
        // type throws ClassCastException.
        UpdateProgressCallback callback = (UpdateProgressCallback) source.body.downloadListener;
        // Example: progress 45 shows "45%", because %% prints a literal percent sign.
        callback.activity.statusText.setText(String.format(Locale.CHINA, "%d%%", progress));
        UpdateActivity activity = callback.activity;
        activity.downloading = true;
        activity.progressBar.setProgress(progress);
    }

    public ProgressUpdater(ProgressSource source, int progress) {
        this.source = source;
        this.progress = progress;
    }
}
