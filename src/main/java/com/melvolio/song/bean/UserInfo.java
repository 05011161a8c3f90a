/*
 * Holds one account with its id, token, nickname, avatar and bind flag, all as strings; WXBind
 * nests one of these as the account it switches to.
 */
package com.melvolio.song.bean;

/**
 * Answer of user/login, and the changed account of a WeChat bind. is_bind is "2" once WeChat is
 * bound, as in WXBind.
 */
public class UserInfo {
    private String userid;
    private String token;
    private String nickname;
    private String avatar;
    private String is_bind;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_bind() {
        return is_bind;
    }
}
