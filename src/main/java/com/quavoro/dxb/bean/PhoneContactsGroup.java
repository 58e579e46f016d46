package com.quavoro.dxb.bean;

import java.util.List;

public class PhoneContactsGroup {

    private int groupId;
    private String groupName;
    private List<MContactInfo> models;
    private int total;
    private boolean cancheck;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<MContactInfo> getModels() {
        return models;
    }

    public void setModels(List<MContactInfo> models) {
        this.models = models;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isCancheck() {
        return cancheck;
    }

    public void setCancheck(boolean cancheck) {
        this.cancheck = cancheck;
    }
}
