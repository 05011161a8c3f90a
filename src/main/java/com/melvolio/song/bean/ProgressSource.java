/*
 * Wraps a download source so that every read adds its bytes to totalBytesRead and posts a
 * ProgressUpdater carrying the percentage of the response length to the main looper. The data
 * itself passes through unchanged, and the running total belongs to this instance and is never
 * reset.
 */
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
public class ProgressSource extends ForwardingSource {
    public final DownloadResponseBody body;
    public long totalBytesRead;

    public ProgressSource(DownloadResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        if (bytesRead != -1) {
            totalBytesRead += bytesRead;
        }
        // an unknown length (-1) shows 0 %
        long contentLength = body.responseBody.contentLength();
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25, whereas dividing first would give 0.
        int percent = contentLength > 0 ? (int) (totalBytesRead * 100 / contentLength) : 0;
        // A post happens on every read, including the final one that returns -1.
        new Handler(Looper.getMainLooper()).post(new ProgressUpdater(this, percent));
        return bytesRead;
    }
}
