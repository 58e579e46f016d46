/*
 * Describes one picture attached to an exchange post, with its full URL, its thumbnail and the
 * post id. It is Parcelable, so it can ride inside ExchargeModel's PicList. Its fields are public
 * and also have getters and setters.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchargeModelPic implements Parcelable {
    public String PicUrl;
    public String CreateMan;
    public String CreateTime;
    public String ThumbnailImgPic;
    public String Id;
    /**
     * An int here, while ExchargeZanModel stores a field of the same name as a String.
     */
    public int IndustryExchargeId;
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

    public int getIndustryExchargeId() {
        return IndustryExchargeId;
    }

    public void setIndustryExchargeId(int industryExchargeId) {
        IndustryExchargeId = industryExchargeId;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written first even though it is declared fifth. The order in this method, not the
        // order of declaration, is the contract with the Parcel constructor.
        dest.writeString(this.Id);
        dest.writeString(this.PicUrl);
        dest.writeString(this.CreateMan);
        dest.writeString(this.CreateTime);
        dest.writeString(this.ThumbnailImgPic);
        dest.writeInt(this.IndustryExchargeId);
        dest.writeInt(this.DelFlag);
    }

    public ExchargeModelPic() {
    }

    /**
     * Reads Id, PicUrl, CreateMan, CreateTime, ThumbnailImgPic, IndustryExchargeId and DelFlag, in
     * the same order writeToParcel wrote them.
     */
    protected ExchargeModelPic(Parcel in) {
        this.Id = in.readString();
        this.PicUrl = in.readString();
        this.CreateMan = in.readString();
        this.CreateTime = in.readString();
        this.ThumbnailImgPic = in.readString();
        this.IndustryExchargeId = in.readInt();
        this.DelFlag = in.readInt();
    }

    /**
     * ExchargeModel uses this CREATOR with createTypedArrayList to rebuild its PicList.
     */
    public static final Parcelable.Creator<ExchargeModelPic> CREATOR = new Parcelable.Creator<ExchargeModelPic>() {
        @Override
        public ExchargeModelPic createFromParcel(Parcel source) {
            return new ExchargeModelPic(source);
        }

        @Override
        public ExchargeModelPic[] newArray(int size) {
            return new ExchargeModelPic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
