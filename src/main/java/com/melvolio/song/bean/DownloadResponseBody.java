/*
 * ResponseBody wrapper that passes type and length straight through from the wrapped body. Data is
 * read through a ProgressSource given this body and the listener. The source is built on first
 * request and kept.
 */
package com.melvolio.song.bean;

import app.api2.DownloadCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 下载响应体，读取时上报进度
 */
public class DownloadResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final DownloadCallback downloadListener;
    public BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadCallback downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        // -1 when the length is unknown, as OkHttp reports it.
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // the body can be read only once, so the counting source is made once
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
