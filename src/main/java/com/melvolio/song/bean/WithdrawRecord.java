/*
 * Holds the withdrawal history as a two-level list, where each ListBean is a titled group and its
 * RecordBean entries are single withdrawals; WithdrawRecordItem flattens these into header rows
 * and record rows.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * Answer of coin_video/withdrawals_record: the records in groups, each under its title.
 */
public class WithdrawRecord {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        /**
         * This field shares the name list with the outer one but holds RecordBean entries, not
         * ListBean.
         */
        private List<RecordBean> list;

        public String getTitle() {
            return title;
        }

        public List<RecordBean> getList() {
            return list;
        }
    }

    /**
     * status "1" means the withdrawal passed review.
     */
    public static class RecordBean {
        private String money;
        private String account;
        private String addtime;
        /**
         * Raw status text; WithdrawRecordItem.isPass compares it with "1".
         */
        private String status;
        private String withdraw_type;

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }

        public String getWithdraw_type() {
            return withdraw_type;
        }
    }
}
