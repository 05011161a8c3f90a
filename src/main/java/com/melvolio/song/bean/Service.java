/*
 * Plain holder of the group key and number, both kept as strings from the answer.
 */
package com.melvolio.song.bean;

/**
 * QQ group of the customer service: the key opens the group, qq is its number.
 */
public class Service {
    private String key;
    private String qq;

    public String getKey() {
        return key;
    }

    public String getQq() {
        return qq;
    }
}
