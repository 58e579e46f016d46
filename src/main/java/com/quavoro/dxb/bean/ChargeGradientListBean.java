package com.quavoro.dxb.bean;

import java.util.List;

public class ChargeGradientListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String money;
        private String name;
        private int task;
        private String deft;
        private int day;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTask() {
            return task;
        }

        public void setTask(int task) {
            this.task = task;
        }

        public String getDeft() {
            return deft;
        }

        public void setDeft(String deft) {
            this.deft = deft;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setAll(String id, String money, String name, int task, String deft, int day) {
            this.id = id;
            this.money = money;
            this.name = name;
            this.task = task;
            this.deft = deft;
            this.day = day;
        }
    }
}
