package com.quavoro.dxb.bean;

import java.util.List;

/**
 * Numbers handed to the main screen to import, with the id they were read up to (-1 when none);
 * a group task's numbers come as groupDatas.
 */
public class TelDataBean {
    private List<String> data;
    private long currentId;
    private List<TelGroupBean> groupDatas;

    public TelDataBean(List<String> data, long currentId) {
        this.data = data;
        this.currentId = currentId;
    }

    public List<String> getData() {
        return data;
    }

    public long getCurrentId() {
        return currentId;
    }

    public List<TelGroupBean> getGroupDatas() {
        return groupDatas;
    }

    public void setGroupDatas(List<TelGroupBean> groupDatas) {
        this.groupDatas = groupDatas;
    }

    public static class TelGroupBean {
        private String tel;
        private String isSafeCall;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIsSafeCall() {
            return isSafeCall;
        }

        public void setIsSafeCall(String isSafeCall) {
            this.isSafeCall = isSafeCall;
        }
    }
}
