/*
 * Contract with two no-argument hooks and one String-to-String phone formatter.
 */
package com.quavoro.dxb.listener;

public interface PhoneContactsListener {

    void setTitle();

    String formatPhone(String s);

    void setcheckNum();

}
