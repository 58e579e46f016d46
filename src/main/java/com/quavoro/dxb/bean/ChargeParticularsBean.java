package com.quavoro.dxb.bean;

public class ChargeParticularsBean {

    private String payType;
    private String money;
    private String name;
    private String id;
    private String time;
    private String order;
    private String direct;

    public ChargeParticularsBean(String payType, String money, String name, String id, String time, String order, String direct) {
        this.payType = payType;
        this.money = money;
        this.name = name;
        this.id = id;
        this.time = time;
        this.order = order;
        this.direct = direct;
    }

    public String getPayType() {
        return payType;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getOrder() {
        return order;
    }

    public String getDirect() {
        return direct;
    }
}
