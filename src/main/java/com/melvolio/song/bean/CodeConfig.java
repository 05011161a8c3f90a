/*
 * Gson bean that groups ad placements by format, each key holding a list of AdCodeConfig entries.
 * A missing key leaves its list null, so callers must check it before taking the first entry.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Ad placements by kind. Only the first entry of each list is used.
 */
public class CodeConfig {
    private List<AdCodeConfig> ad_insert;
    private List<AdCodeConfig> ad_reward;
    private List<AdCodeConfig> ad_splash;
    private List<AdCodeConfig> ad_banner;
    private List<AdCodeConfig> ad_stream;

    public List<AdCodeConfig> getAd_insert() {
        return ad_insert;
    }

    public List<AdCodeConfig> getAd_reward() {
        return ad_reward;
    }

    public List<AdCodeConfig> getAd_splash() {
        return ad_splash;
    }

    public List<AdCodeConfig> getAd_banner() {
        return ad_banner;
    }

    public List<AdCodeConfig> getAd_stream() {
        return ad_stream;
    }
}
