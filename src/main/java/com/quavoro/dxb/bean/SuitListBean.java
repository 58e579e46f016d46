package com.quavoro.dxb.bean;

import java.util.List;

public class SuitListBean {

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

        private List<DxbSuitGradientsBean> dxbSuitGradients;

        public List<DxbSuitGradientsBean> getDxbSuitGradients() {
            return dxbSuitGradients;
        }

        public void setDxbSuitGradients(List<DxbSuitGradientsBean> dxbSuitGradients) {
            this.dxbSuitGradients = dxbSuitGradients;
        }

        public static class DxbSuitGradientsBean {

            private int id;
            private String name;
            private String money;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
