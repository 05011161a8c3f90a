/*
 * Holds the bind result; its two flags stay raw strings, and change_data is a full UserInfo
 * account.
 */
package com.melvolio.song.bean;

/**
 * Answer of a WeChat bind. change_data is the account to switch to when is_change is "1".
 */
public class WXBind {
    private String is_bind;
    private String is_change;
    private UserInfo change_data;

    public String getIs_bind() {
        return is_bind;
    }

    public String getIs_change() {
        return is_change;
    }

    public UserInfo getChange_data() {
        return change_data;
    }
}
