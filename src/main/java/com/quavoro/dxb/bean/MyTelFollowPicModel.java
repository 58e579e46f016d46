/*
 * Parcelable record of one picture: its own Id, a MyTelFollowId int, a picture URL, the creation
 * time and the creator id. writeToParcel and the Parcel constructor move the five fields in one
 * fixed order. MyTelFollowModel keeps a list of these in PicList and rebuilds it through CREATOR.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTelFollowPicModel implements Parcelable {

    int Id;
    int MyTelFollowId;
    String PicUrl;
    String CreateTime;
    int CreateMan;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMyTelFollowId() {
        return MyTelFollowId;
    }

    public void setMyTelFollowId(int myTelFollowId) {
        MyTelFollowId = myTelFollowId;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(int createMan) {
        CreateMan = createMan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.MyTelFollowId);
        dest.writeString(this.PicUrl);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.CreateMan);
    }

    public MyTelFollowPicModel() {
    }

    protected MyTelFollowPicModel(Parcel in) {
        this.Id = in.readInt();
        this.MyTelFollowId = in.readInt();
        this.PicUrl = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readInt();
    }

    /**
     * Passed to createTypedArrayList in MyTelFollowModel; it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<MyTelFollowPicModel> CREATOR = new Parcelable.Creator<MyTelFollowPicModel>() {
        @Override
        public MyTelFollowPicModel createFromParcel(Parcel source) {
            return new MyTelFollowPicModel(source);
        }

        @Override
        public MyTelFollowPicModel[] newArray(int size) {
            return new MyTelFollowPicModel[size];
        }
    };
}
