/*
 * Holds the overlay text and an optional code; both stay raw strings here, and a missing code is
 * null.
 */
package com.melvolio.song.bean;

/**
 * Tips shown over a reward ad. activity_txt is HTML; a code, when there is one, is copied on tap.
 */
public class Tips {
    private String activity_txt;
    private String code;

    public String getActivity_txt() {
        return activity_txt;
    }

    public String getCode() {
        return code;
    }
}
