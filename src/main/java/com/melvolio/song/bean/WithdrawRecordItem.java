/*
 * Turns grouped withdrawal records into single rows for a section adapter. One constructor makes a
 * header row from a group title; the other copies a record's fields into a record row. A row is
 * one kind or the other, decided only by whether header is set.
 */
package com.melvolio.song.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the records screen: a group title (header) or a record.
 */
public class WithdrawRecordItem implements SectionEntity {
    private String header;
    private String amount;
    private String account;
    private String date;
    private String status;
    private String withdraw_type;

    /**
     * A null title would make this row report itself as a record, because isHeader tests nothing
     * but header for null.
     */
    public WithdrawRecordItem(String header) {
        this.header = header;
    }

    public WithdrawRecordItem(WithdrawRecord.RecordBean record) {
        this.amount = record.getMoney();
        this.account = record.getAccount();
        this.date = record.getAddtime();
        this.status = record.getStatus();
        this.withdraw_type = record.getWithdraw_type();
    }

    @Override
    public boolean isHeader() {
        // Record rows never set header, so they always return false here.
        return header != null;
    }

    public String getHeader() {
        return header;
    }

    public String getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public String getDate() {
        return date;
    }

    public boolean isPass() {
        return "1".equals(status);
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }
}
