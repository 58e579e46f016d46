/*
 * Plain holder for a contact's first name and mobile number, with a getter and setter for each.
 */
package com.quavoro.dxb.mode;

public class ContactBean {

    private String FirstName;
    private String Mobile;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }
}
