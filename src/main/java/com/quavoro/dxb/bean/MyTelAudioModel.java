/*
 * Parcelable record of one audio entry: id, number, file URL, creation time, creator id and
 * length. writeToParcel and the Parcel constructor move the six fields in the same order, and
 * CREATOR lets Parcel rebuild single objects and arrays. MyTelCollectModel relies on CREATOR to
 * restore its AudioList.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTelAudioModel implements Parcelable {

    int Id;

    String Tel;
    String FileUrl;
    String CreateTime;
    int CreateMan;
    int Length;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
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

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Tel);
        dest.writeString(this.FileUrl);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.CreateMan);
        dest.writeInt(this.Length);
    }

    public MyTelAudioModel() {
    }

    /**
     * Reads each field back in write order; a string written as null reads back as null.
     */
    protected MyTelAudioModel(Parcel in) {
        this.Id = in.readInt();
        this.Tel = in.readString();
        this.FileUrl = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readInt();
        this.Length = in.readInt();
    }

    /**
     * Passed to createTypedArrayList by MyTelCollectModel, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<MyTelAudioModel> CREATOR = new Parcelable.Creator<MyTelAudioModel>() {
        @Override
        public MyTelAudioModel createFromParcel(Parcel source) {
            return new MyTelAudioModel(source);
        }

        @Override
        public MyTelAudioModel[] newArray(int size) {
            return new MyTelAudioModel[size];
        }
    };
}
