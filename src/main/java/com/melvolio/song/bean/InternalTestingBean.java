/*
 * Gson bean for the internal testing popup: title, body text, button label and an account string,
 * each null when its key is missing.
 */
package com.melvolio.song.bean;

public class InternalTestingBean {
    private String title;
    private String content;
    private String btn_text;
    private String account;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getAccount() {
        return account;
    }
}
