/*
 * Performs one blocking download: it runs the streaming request for downloadUrl and lets
 * FileDownloader write the body to savePath. It then posts a success or error task through the
 * main-thread executor, so callbacks never run on the download thread; with a null callback the
 * result is dropped.
 */
package app.net;

import app.api2.DownloadApi;
import app.api2.DownloadCallback;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 下载任务
 */
public final class DownloadTask implements Runnable {

    public final DownloadRequest request;
    public final DownloadCallback callback;
    public final DownloadApi api;

    public final FileDownloader downloader;

    public DownloadTask(FileDownloader downloader, DownloadApi api, DownloadRequest request, DownloadCallback callback) {
        this.downloader = downloader;
        this.api = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // execute blocks, so run must be called off the main thread; a non-2xx reply has a
            // null body, and the resulting exception takes the error path.
            Response<ResponseBody> response = api.download(request.downloadUrl).execute();
            File file = downloader.saveToFile(request.savePath, response.body().byteStream());
            if (callback != null) {
                // 切回主线程回调
                downloader.mainExecutor.execute(new DownloadSuccessTask(callback, file));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                downloader.mainExecutor.execute(new DownloadErrorTask(callback, e));
            }
        }
    }
}
