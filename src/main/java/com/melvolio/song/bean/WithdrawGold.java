/*
 * Describes one withdrawal option: its id, money and description, whether it can be withdrawn now
 * or needs the service group first, that group's key and number, and a tip text.
 */
package com.melvolio.song.bean;

/**
 * One withdrawal amount. Every flag is a string and counts as set only when it equals "1".
 */
public class WithdrawGold {
    private String id;
    private String money;
    private String describe;
    private String is_possible; //可以提现
    private String is_service_possible; //需先加客服群
    private Service service_qq;
    private String tips;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * A null or any text other than "1" gives false, so a missing flag reads as not possible.
     */
    public boolean isPossible() {
        return "1".equals(is_possible);
    }

    public boolean isServicePossible() {
        return "1".equals(is_service_possible);
    }

    public Service getService_qq() {
        return service_qq;
    }

    public String getTips() {
        return tips;
    }
}
