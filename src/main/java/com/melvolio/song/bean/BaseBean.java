/*
 * Generic envelope that Gson fills from each API answer: an int code, a message and the typed
 * data. Only data has no setter.
 */
package com.melvolio.song.bean;

/**
 * Response wrapper of the app's API. A code of 1 means success.
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // Any other code fails, including 0 when the key is missing.
        return 1 == getCode();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
