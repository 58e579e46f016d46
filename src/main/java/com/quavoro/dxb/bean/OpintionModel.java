/*
 * Parcelable record with string fields for id, info text, contact, status, creation time, creator,
 * delete flag and reply, plus a list of OpintionModelPic pictures. writeToParcel writes the eight
 * strings and then the list; the protected constructor reads them back in the same order and
 * rebuilds the list through OpintionModelPic.CREATOR.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpintionModel implements Parcelable {

    /**
     * Every scalar field here is a String, including Id, Status and DelFlag, so each one is
     * parceled with writeString.
     */
    public String Id;
    public String Info;
    public String Contact;
    public String Status;
    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Reply;
    /**
     * Private, unlike the public string fields, so code outside the class reaches it only through
     * getPicList and setPicList.
     */
    private List<OpintionModelPic> PicList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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

    public String getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    public List<OpintionModelPic> getPicList() {
        return PicList;
    }

    public void setPicList(List<OpintionModelPic> picList) {
        PicList = picList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Info);
        dest.writeString(this.Contact);
        dest.writeString(this.Status);
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreateMan);
        dest.writeString(this.DelFlag);
        dest.writeString(this.Reply);
        // A null PicList is written as length -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.PicList);
    }

    public OpintionModel() {
    }

    protected OpintionModel(Parcel in) {
        this.Id = in.readString();
        this.Info = in.readString();
        this.Contact = in.readString();
        this.Status = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readString();
        this.DelFlag = in.readString();
        this.Reply = in.readString();
        this.PicList = in.createTypedArrayList(OpintionModelPic.CREATOR);
    }

    /**
     * Rebuilds objects from a Parcel; it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OpintionModel> CREATOR = new Parcelable.Creator<OpintionModel>() {
        @Override
        public OpintionModel createFromParcel(Parcel source) {
            return new OpintionModel(source);
        }

        @Override
        public OpintionModel[] newArray(int size) {
            return new OpintionModel[size];
        }
    };
}
