/*
 * Callbacks a host supplies to refresh the checked count and the title, and to format phone
 * numbers.
 */
package com.quavoro.dxb.custom.contacts;

public interface PhoneContactsListener {

    /**
     * 刷新监听
     */
    void setcheckNum();

    /**
     * title 监听
     */
    void setTitle();

    /**
     * 格式化手机号
     */
    String formatPhone(String phone);
}
