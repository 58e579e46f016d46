package com.quavoro.dxb.custom;

import java.util.List;

public class SensitiveBlackCheckBean {

    private int code;
    private DataBean data;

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

        private List<String> intercept;

        public List<String> getIntercept() {
            return intercept;
        }

        public void setIntercept(List<String> intercept) {
            this.intercept = intercept;
        }
    }
}
