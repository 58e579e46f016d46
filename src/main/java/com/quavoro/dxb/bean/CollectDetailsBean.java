package com.quavoro.dxb.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CollectDetailsBean {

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

        private String name;
        private String phone;
        private String grade;
        private String status;
        private String lastRemark;
        private String information;
        private String images;
        private String resourceId;
        private List<CallListBean> callList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLastRemark() {
            return lastRemark;
        }

        public void setLastRemark(String lastRemark) {
            this.lastRemark = lastRemark;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public List<CallListBean> getCallList() {
            return callList;
        }

        public void setCallList(List<CallListBean> callList) {
            this.callList = callList;
        }

        public static class CallListBean {

            private String time;
            @JSONField(name = "long")
            private int longX;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getLongX() {
                return longX;
            }

            public void setLongX(int longX) {
                this.longX = longX;
            }
        }
    }
}
