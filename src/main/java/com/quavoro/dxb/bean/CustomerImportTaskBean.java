package com.quavoro.dxb.bean;

import java.util.List;

public class CustomerImportTaskBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private int mobileNum;
            private int companyNum;
            private int importFlag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getMobileNum() {
                return mobileNum;
            }

            public void setMobileNum(int mobileNum) {
                this.mobileNum = mobileNum;
            }

            public int getCompanyNum() {
                return companyNum;
            }

            public void setCompanyNum(int companyNum) {
                this.companyNum = companyNum;
            }

            public int getImportFlag() {
                return importFlag;
            }

            public void setImportFlag(int importFlag) {
                this.importFlag = importFlag;
            }
        }
    }
}
