/*
 * Parcelable record of one follow entry: id, type, voice length, file path, number, content text,
 * times, creator, delete flag, theme, a list of ClockBean plus one ClockBean, and a list of
 * MyTelFollowPicModel pictures. writeToParcel and the protected constructor move fourteen values
 * in the same order. Nested objects are written as typed lists, or, for myClockModel, with
 * writeParcelable and read back with ClockBean's class loader. Objects of this type are in turn
 * nested in MyTelCollectModel's FollowList.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyTelFollowModel implements Parcelable {

    /**
     * A boxed Long, so it can be null, but writeToParcel unboxes it with writeLong; it must be set
     * before the object is parceled. Reading always gives a non-null value.
     */
    public Long Id;

    public int Type;
    public int VoiceLength;
    public String FilePath;
    public String Tel;
    public String MtContent;
    public String CreateTime;
    public String CreateMan;
    public String DelFlag;

    /**
     * mClockModels is parceled as a typed list, while myClockModel is parceled on its own with
     * writeParcelable.
     */
    public List<ClockBean> mClockModels;
    private String theme;
    public ClockBean myClockModel;

    /**
     * TipTime and PicList have package access and are reached from outside the package through
     * their getters and setters.
     */
    String TipTime;

    List<MyTelFollowPicModel> PicList;

    public void setId(Long id) {
        Id = id;
    }

    public Long getId() {
        return Id;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getTel() {
        return Tel;
    }

    public void setMtContent(String mtContent) {
        MtContent = mtContent;
    }

    public String getMtContent() {
        return MtContent;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public List<ClockBean> getmClockModels() {
        return mClockModels;
    }

    public void setmClockModels(List<ClockBean> mClockModels) {
        this.mClockModels = mClockModels;
    }

    public ClockBean getMyClockModel() {
        return myClockModel;
    }

    public void setMyClockModel(ClockBean myClockModel) {
        this.myClockModel = myClockModel;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getVoiceLength() {
        return VoiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        VoiceLength = voiceLength;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getTipTime() {
        return TipTime;
    }

    public void setTipTime(String tipTime) {
        TipTime = tipTime;
    }

    public List<MyTelFollowPicModel> getPicList() {
        return PicList;
    }

    public void setPicList(List<MyTelFollowPicModel> picList) {
        PicList = picList;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the protected constructor: Id, Type, VoiceLength, FilePath, Tel,
        // MtContent, CreateTime, CreateMan, DelFlag, mClockModels, theme, myClockModel, TipTime,
        // PicList.
        dest.writeLong(this.Id);
        dest.writeInt(this.Type);
        dest.writeInt(this.VoiceLength);
        dest.writeString(this.FilePath);
        dest.writeString(this.Tel);
        dest.writeString(this.MtContent);
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreateMan);
        dest.writeString(this.DelFlag);
        dest.writeTypedList(this.mClockModels);
        dest.writeString(this.theme);
        // writeParcelable also writes the class name, which lets readParcelable rebuild the
        // ClockBean, or null, with the given class loader.
        dest.writeParcelable(this.myClockModel, flags);
        dest.writeString(this.TipTime);
        dest.writeTypedList(this.PicList);
    }

    public MyTelFollowModel() {
    }

    /**
     * Reads in write order; lists written as null come back null.
     */
    protected MyTelFollowModel(Parcel in) {
        this.Id = in.readLong();
        this.Type = in.readInt();
        this.VoiceLength = in.readInt();
        this.FilePath = in.readString();
        this.Tel = in.readString();
        this.MtContent = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readString();
        this.DelFlag = in.readString();
        this.mClockModels = in.createTypedArrayList(ClockBean.CREATOR);
        this.theme = in.readString();
        this.myClockModel = in.readParcelable(ClockBean.class.getClassLoader());
        this.TipTime = in.readString();
        this.PicList = in.createTypedArrayList(MyTelFollowPicModel.CREATOR);
    }

    /**
     * Used by MyTelCollectModel through createTypedArrayList, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<MyTelFollowModel> CREATOR = new Parcelable.Creator<MyTelFollowModel>() {
        @Override
        public MyTelFollowModel createFromParcel(Parcel source) {
            return new MyTelFollowModel(source);
        }

        @Override
        public MyTelFollowModel[] newArray(int size) {
            return new MyTelFollowModel[size];
        }
    };
}
