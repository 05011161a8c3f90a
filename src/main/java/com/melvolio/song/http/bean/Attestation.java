package com.melvolio.song.http.bean;

/**
 * Response bean. Every flag is a string and counts as set only when it equals "1", so null or any
 * other value reads as false.
 */
public class Attestation {
    private String resp_code;
    private String resp_message;
    private String is_verify;
    private String status; //是否显示认证
    private String but_close_status;
    public boolean hasAttestation() {
        return "1".equals(getStatus());
    }

    public boolean isAttestationSuccess() {
        return "1".equals(getResp_code());
    }
    //是否显示关闭按钮，1-显示
    public boolean showClose() {
        return  "1".equals(getBut_close_status());
    }
    public boolean isVerify() {
        return  "1".equals(getIs_verify());
    }
    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public String getStatus() {
        return status;
    }

    public String getBut_close_status() {
        return but_close_status;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBut_close_status(String but_close_status) {
        this.but_close_status = but_close_status;
    }

}
