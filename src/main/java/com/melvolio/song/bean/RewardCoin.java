/*
 * Carries the reward answer as three strings: the coins granted now, and the coin and amount
 * totals afterwards; nothing here turns them into numbers.
 */
package com.melvolio.song.bean;

/**
 * Answer of coin_video/receive_coin: the coins just rewarded, and the user's totals after them.
 */
public class RewardCoin {
    private String reward_coin;
    private String limit_coin;
    private String limit_amount;

    public String getReward_coin() {
        return reward_coin;
    }

    public String getLimit_coin() {
        return limit_coin;
    }

    public String getLimit_amount() {
        return limit_amount;
    }
}
