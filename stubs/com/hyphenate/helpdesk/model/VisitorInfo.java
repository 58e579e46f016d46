// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.helpdesk.model), written for this app; not the SDK's code.
package com.hyphenate.helpdesk.model;

/** What the visitor tells the customer service about themselves. */
public class VisitorInfo {
    public String email, name, nickName, description, phone;

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }
}
