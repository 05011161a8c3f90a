/*
 * Mutable error holder: code and error are set one at a time through the setters and read back by
 * whoever handles the failure.
 */
package com.melvolio.song.http.bean;

/**
 * A failed request: the HTTP or local error code and its message.
 */
public class ResponseResult {
    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }
}
