/*
 * Parcelable record of one picture: string id, picture URL, creator, creation time and thumbnail,
 * plus int OpintionId and DelFlag. OpintionModel keeps a list of these in PicList and rebuilds it
 * through CREATOR. writeToParcel and the protected constructor move the seven fields in the same
 * order.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpintionModelPic implements Parcelable {

    public String Id;
    public String PicUrl;
    public String CreateMan;
    public String CreateTime;
    public String ThumbnailImgPic;
    /**
     * OpintionId and DelFlag are ints here and are parceled with writeInt, while the other five
     * fields are strings.
     */
    public int OpintionId;
    public int DelFlag;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getThumbnailImgPic() {
        return ThumbnailImgPic;
    }

    public void setThumbnailImgPic(String thumbnailImgPic) {
        ThumbnailImgPic = thumbnailImgPic;
    }

    /**
     * getIndustryExchargeId and setIndustryExchargeId read and write OpintionId; no other accessor
     * touches that field.
     */
    public int getIndustryExchargeId() {
        return OpintionId;
    }

    public void setIndustryExchargeId(int industryExchargeId) {
        OpintionId = industryExchargeId;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.PicUrl);
        dest.writeString(this.CreateMan);
        dest.writeString(this.CreateTime);
        dest.writeString(this.ThumbnailImgPic);
        dest.writeInt(this.OpintionId);
        dest.writeInt(this.DelFlag);
    }

    public OpintionModelPic() {
    }

    protected OpintionModelPic(Parcel in) {
        this.Id = in.readString();
        this.PicUrl = in.readString();
        this.CreateMan = in.readString();
        this.CreateTime = in.readString();
        this.ThumbnailImgPic = in.readString();
        this.OpintionId = in.readInt();
        this.DelFlag = in.readInt();
    }

    /**
     * Passed to createTypedArrayList by OpintionModel; it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<OpintionModelPic> CREATOR = new Parcelable.Creator<OpintionModelPic>() {
        @Override
        public OpintionModelPic createFromParcel(Parcel source) {
            return new OpintionModelPic(source);
        }

        @Override
        public OpintionModelPic[] newArray(int size) {
            return new OpintionModelPic[size];
        }
    };
}
