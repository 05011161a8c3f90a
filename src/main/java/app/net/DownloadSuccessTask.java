/*
 * Hands the saved file to the callback when run. DownloadTask posts it to the main thread, and the
 * callback must implement UpdateProgressCallback for the cast to succeed.
 */
package app.net;

import app.api2.DownloadCallback;
import app.listener.UpdateProgressCallback;

import java.io.File;

public final class DownloadSuccessTask implements Runnable {

    public final DownloadCallback callback;

    public final File file;

    public DownloadSuccessTask(DownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        UpdateProgressCallback cd = (UpdateProgressCallback) callback;
        cd.onDownloaded(file);
    }
}
