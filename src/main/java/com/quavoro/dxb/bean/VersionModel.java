/*
 * Carries one version record of eight string fields between Android components via Parcel. The
 * fields are public and also wrapped by getters and setters, so they can be changed either way
 * with no checks. writeToParcel and the Parcel constructor move the fields in one fixed order, and
 * CREATOR lets the framework rebuild instances from that stream.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionModel implements Parcelable {

    /**
     * Framework entry point for unparcelling; it delegates each element to the protected Parcel
     * constructor.
     */
    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel source) {
            return new VersionModel(source);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
    public String Id;
    public String FileUrl;
    public String VersionCode;
    public String VersionName;
    public String Remark;
    public String CreateTime;
    public String CreateMan;
    public String DelFlag;

    public void setId(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRemark() {
        return Remark;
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

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, since every field is a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor's reads exactly; swapping or adding a field on one
        // side only would shift every later value.
        dest.writeString(this.Id);
        dest.writeString(this.FileUrl);
        dest.writeString(this.VersionCode);
        dest.writeString(this.VersionName);
        dest.writeString(this.Remark);
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreateMan);
        dest.writeString(this.DelFlag);
    }

    /**
     * Leaves all eight fields null until set.
     */
    public VersionModel() {
    }

    protected VersionModel(Parcel in) {
        // Reads back in the same order as writeToParcel; null fields round-trip as null.
        this.Id = in.readString();
        this.FileUrl = in.readString();
        this.VersionCode = in.readString();
        this.VersionName = in.readString();
        this.Remark = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readString();
        this.DelFlag = in.readString();
    }
}
