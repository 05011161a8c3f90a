/*
 * Generic wrapper in which code and message describe the outcome, while data carries the payload
 * typed by T.
 */
package com.melvolio.song.http.bean;

/**
 * Response wrapper of the attestation requests. A code of 1 means success.
 */
public class ResultData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
