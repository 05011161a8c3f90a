/*
 * OkHttp interceptor that lets the request proceed unchanged and swaps the response body for a
 * DownloadResponseBody tied to the listener. Progress is therefore reported while the caller reads
 * the body, not when the headers arrive.
 */
package app.progress;

import app.api2.DownloadCallback;

import com.melvolio.song.bean.DownloadResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so that reading it reports the download progress to the listener.
 */
public class ProgressInterceptor implements Interceptor {

    public final DownloadCallback downloadListener;

    public ProgressInterceptor(DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body(), downloadListener))
                .build();
    }
}
