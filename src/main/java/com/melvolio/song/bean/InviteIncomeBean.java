/*
 * Holds the invite income answer as a list of ListBean rows, each giving an invited user's id, the
 * time added, the money and the reward money as raw strings that this class never parses.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Answer of share/revenue_detail.
 */
public class InviteIncomeBean {
    /**
     * Stays null unless the parsed answer fills it, so callers check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String addtime;
        private String money;
        private String reward_money;

        public String getUserid() {
            return userid;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getMoney() {
            return money;
        }

        public String getReward_money() {
            return reward_money;
        }
    }
}
