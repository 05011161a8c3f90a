/*
 * Delivers a download failure when run. The callback must also implement UpdateProgressCallback,
 * or the cast throws, and it receives only the exception's message.
 */
package app.net;

import app.api2.DownloadCallback;
import app.listener.UpdateProgressCallback;

public final class DownloadErrorTask implements Runnable {

    public final DownloadCallback callback;

    public final Exception exception;

    public DownloadErrorTask(DownloadCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        UpdateProgressCallback cd = (UpdateProgressCallback) callback;
        cd.onFailure(exception.getMessage());
    }
}
