package com.quavoro.dxb.custom;

import android.text.TextUtils;

public class DataUtils {

    /**
     * 超过 max 个字截断并加 "..."
     */
    public static String getRestrictText(String text, int max) {
        if (text == null) {
            return "";
        }
        if (text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /**
     * 隐藏号码中间四位，如 138****0000
     */
    public static String getSafeCallNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 密码显示为同长度的 *
     */
    public static String getPassword(String password) {
        if (password == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }
}
