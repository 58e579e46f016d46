/*
 * A plain holder for one like on a post: its id, the liker's nickname and creator field, the post
 * id and the time. It is not Parcelable; ExchargeModel carries a list of these through writeList
 * and readList.
 */
package com.quavoro.dxb.bean;

/**
 * 农技点赞类
 */
public class ExchargeZanModel {
    /**
     * The fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    int Id;
    String NickName;
    String IndustryExchargeId;
    String CreateTime;
    String CreateMan;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getIndustryExchargeId() {
        return IndustryExchargeId;
    }

    public void setIndustryExchargeId(String industryExchargeId) {
        IndustryExchargeId = industryExchargeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }
}
