package com.quavoro.dxb.bean;

import java.util.List;

public class NumberListBean {

    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> numList;
        private List<Integer> downList;

        public List<String> getNumList() {
            return numList;
        }

        public void setNumList(List<String> numList) {
            this.numList = numList;
        }

        public List<Integer> getDownList() {
            return downList;
        }

        public void setDownList(List<Integer> downList) {
            this.downList = downList;
        }
    }
}
