package com.quavoro.dxb.forum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片entity
 */

public class ExchargeModelPic implements Parcelable {

    /**
     * Plain carrier for one picture; the public fields and the getters/setters reach the same
     * values.
     */
    public String Id;
    public String PicUrl;
    public String CreateMan;
    public String CreateTime;
    public String ThumbnailImgPic;
    public int IndustryExchargeId;
    public int DelFlag;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String CreateMan) {
        this.CreateMan = CreateMan;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getThumbnailImgPic() {
        return ThumbnailImgPic;
    }

    public void setThumbnailImgPic(String ThumbnailImgPic) {
        this.ThumbnailImgPic = ThumbnailImgPic;
    }

    public int getIndustryExchargeId() {
        return IndustryExchargeId;
    }

    public void setIndustryExchargeId(int IndustryExchargeId) {
        this.IndustryExchargeId = IndustryExchargeId;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int DelFlag) {
        this.DelFlag = DelFlag;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here must match the read order in the Parcel constructor exactly: five strings,
     * then two ints. Adding a field means adding it at the same position in both places. Null
     * strings are carried through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Reads back in the order writeToParcel wrote; any mismatch shifts every later value.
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
     * Android needs this static CREATOR to rebuild instances from a Parcel, for example across
     * Intent or Bundle boundaries.
     */
    public static final Creator<ExchargeModelPic> CREATOR = new Creator<ExchargeModelPic>() {
        @Override
        public ExchargeModelPic createFromParcel(Parcel source) {
            return new ExchargeModelPic(source);
        }

        @Override
        public ExchargeModelPic[] newArray(int size) {
            return new ExchargeModelPic[size];
        }
    };
}
