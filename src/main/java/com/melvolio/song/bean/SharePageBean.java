/*
 * Holds the share page answer: the award and invited revenue sums for today and in total, the
 * invite counters for today and in total split by the withdraw fields, the download address, and
 * the reward rule table. Every value stays the server's string, and nothing here parses the
 * counters or checks them against one another, so a caller that needs numbers converts them
 * itself.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Answer of share/index_new: the share page counters, the download address and the reward rules.
 */
public class SharePageBean {
    private String award_total_today;
    private String invited_revenue_today;
    private String award_total;
    private String invited_revenue;
    private String invited_num_today;
    private String withdraw_num_today;
    private String un_withdraw_num_today;
    private String invited_num;
    private String withdraw_num;
    private String un_withdraw_num;
    private String down_path;
    /**
     * Each rule pairs a level with its condition and award text; the list stays null when the
     * answer has none.
     */
    private List<RewardRuleBean> reward_rule;

    public String getAward_total_today() {
        return award_total_today;
    }

    public String getInvited_revenue_today() {
        return invited_revenue_today;
    }

    public String getAward_total() {
        return award_total;
    }

    public String getInvited_revenue() {
        return invited_revenue;
    }

    public String getInvited_num_today() {
        return invited_num_today;
    }

    public String getWithdraw_num_today() {
        return withdraw_num_today;
    }

    public String getUn_withdraw_num_today() {
        return un_withdraw_num_today;
    }

    public String getInvited_num() {
        return invited_num;
    }

    public String getWithdraw_num() {
        return withdraw_num;
    }

    public String getUn_withdraw_num() {
        return un_withdraw_num;
    }

    public String getDown_path() {
        return down_path;
    }

    public List<RewardRuleBean> getReward_rule() {
        return reward_rule;
    }

    /**
     * One row of the reward rule table, with level, condition and award held as display text.
     */
    public static class RewardRuleBean {
        private String level;
        private String condition;
        private String award;

        public String getLevel() {
            return level;
        }

        public String getCondition() {
            return condition;
        }

        public String getAward() {
            return award;
        }
    }
}
