/*
 * Holds the withdrawal page answer: a title, a share coupon text, tips, the list of WithdrawGold
 * options, and the coin and amount totals under the same names RewardCoin uses, all as raw
 * strings.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Answer of coin_video/with_draw_coin: the balance, the user's coin totals, the tips and the amounts on offer.
 */
public class WithdrawIndex {
    private String withdraw_title;
    private String share_coupon;
    private String tips;
    /**
     * Stays null when the answer lists no options; each element interprets its own flags.
     */
    private List<WithdrawGold> normal;
    private String limit_coin;
    private String limit_amount;

    public String getWithdraw_title() {
        return withdraw_title;
    }

    public String getShare_coupon() {
        return share_coupon;
    }

    public String getTips() {
        return tips;
    }

    public List<WithdrawGold> getNormal() {
        return normal;
    }

    public String getLimit_coin() {
        return limit_coin;
    }

    public String getLimit_amount() {
        return limit_amount;
    }
}
