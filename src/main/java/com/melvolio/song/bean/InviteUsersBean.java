/*
 * Holds the invited users answer as a list of ListBean rows, each giving a user id, the time added
 * and the is_withdraw flag, all kept as the server's strings.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Answer of share/prentice_detail. is_withdraw "0" marks an invite that does not count.
 */
public class InviteUsersBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String addtime;
        private String is_withdraw;

        public String getUserid() {
            return userid;
        }

        public String getAddtime() {
            return addtime;
        }

        /**
         * Returns the raw flag text; unlike Update and WithdrawGold, this class never turns it
         * into a boolean.
         */
        public String getIs_withdraw() {
            return is_withdraw;
        }
    }
}
