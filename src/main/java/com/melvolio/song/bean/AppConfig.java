/*
 * Gson bean filled from the JSON keys of the same names and exposed through getters only. A
 * missing key leaves null for objects and 0 for ints. AppSettings keeps the whole object, and
 * UserSession copies the per-user values out of it.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Answer of user/get_config. Times are in seconds. is_notification counts as set only when it
 * equals "1".
 */
public class AppConfig {
    private CodeConfig ad_code_config;
    private String ad_code_config_tips;
    private List<String> blacklist;
    private int countdown;
    private int float_box_cooldown;
    private int server_port;
    private String is_notification;
    private String share_url;
    private String limit_coin;
    private String limit_amount;
    private String share_vip;
    private Service service_qq;
    private WxInfo wx_info;

    public CodeConfig getAd_code_config() {
        return ad_code_config;
    }

    public String getAd_code_config_tips() {
        return ad_code_config_tips;
    }

    public List<String> getBlacklist() {
        return blacklist;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getFloat_box_cooldown() {
        return float_box_cooldown;
    }

    public int getServer_port() {
        return server_port;
    }

    public boolean isNotification() {
        // Null, or any text other than "1" such as "true", reads as false.
        return "1".equals(is_notification);
    }

    public String getShare_url() {
        return share_url;
    }

    public String getLimit_coin() {
        return limit_coin;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public String getShare_vip() {
        return share_vip;
    }

    public Service getService_qq() {
        return service_qq;
    }

    public WxInfo getWx_info() {
        return wx_info;
    }
}
