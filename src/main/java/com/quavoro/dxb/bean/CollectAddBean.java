package com.quavoro.dxb.bean;

public class CollectAddBean {

    private String phone;
    private String name;
    private String remark;

    public CollectAddBean(String phone, String name, String remark) {
        this.phone = phone;
        this.name = name;
        this.remark = remark;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
