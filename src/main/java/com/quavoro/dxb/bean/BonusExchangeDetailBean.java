package com.quavoro.dxb.bean;

public class BonusExchangeDetailBean {

    private int bonus;
    private String name;
    private String id;
    private int day;

    public BonusExchangeDetailBean(int bonus, String name, String id, int day) {
        this.bonus = bonus;
        this.name = name;
        this.id = id;
        this.day = day;
    }

    public int getBonus() {
        return bonus;
    }

    public String getId() {
        return id;
    }

    public int getDay() {
        return day;
    }
}
