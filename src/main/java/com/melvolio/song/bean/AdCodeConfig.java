/*
 * Gson bean for one ad placement; it holds only the placement code.
 */
package com.melvolio.song.bean;

public class AdCodeConfig {
    private String ad_code;

    public String getAd_code() {
        return ad_code;
    }
}
