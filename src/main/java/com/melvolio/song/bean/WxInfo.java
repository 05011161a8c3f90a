/*
 * Holds the WeChat app id and app secret as the answer gives them.
 */
package com.melvolio.song.bean;

public class WxInfo {
    private String appid;
    private String appsecret;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
