package com.melvolio.song.bean;

import android.os.Handler;
import android.os.Looper;

import app.progress.ProgressUpdater;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * 统计已读字节，在主线程更新下载进度
 */
public class DownloadResponseBody$1 extends ForwardingSource {
    public final DownloadResponseBody this$0;
    public long totalBytesRead;

    public DownloadResponseBody$1(DownloadResponseBody this$0, Source delegate) {
        super(delegate);
        this.this$0 = this$0;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        if (bytesRead != -1) {
            totalBytesRead += bytesRead;
        }
        // an unknown length (-1) shows 0 %
        long contentLength = this$0.responseBody.contentLength();
        int percent = contentLength > 0 ? (int) (totalBytesRead * 100 / contentLength) : 0;
        new Handler(Looper.getMainLooper()).post(new ProgressUpdater(this, percent));
        return bytesRead;
    }
}
