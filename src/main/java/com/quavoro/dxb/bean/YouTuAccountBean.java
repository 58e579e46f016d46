package com.quavoro.dxb.bean;

/**
 * One Youtu OCR account.
 */
public class YouTuAccountBean {
    private String app_id;
    private String secret_id;
    private String secret_key;
    private String qq;

    public YouTuAccountBean(String app_id, String secret_id, String secret_key, String qq) {
        this.app_id = app_id;
        this.secret_id = secret_id;
        this.secret_key = secret_key;
        this.qq = qq;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getSecret_id() {
        return secret_id;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getQq() {
        return qq;
    }
}
