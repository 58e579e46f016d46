/*
 * Represents one service ad entry. Through MultiItemEntity, a multi-type list adapter can show it,
 * and as a Parcelable it can be sent between components. getItemType returns whatever setItemType
 * stored, and TYPE_TEXT and TYPE_IMG are the values the class offers for it. The string Type field
 * is separate and never consulted by getItemType. imgRes holds a local drawable id while PicUrl
 * holds a string, and both travel in the parcel.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServiceAdsBean implements Parcelable,MultiItemEntity {

    /**
     * Values meant for setItemType. A new bean has itemType 0, which matches neither constant
     * until it is set.
     */
    public static final int TYPE_TEXT=1;
    public static final int TYPE_IMG=2;
    private String Id;
    private String Title;
    private String PicUrl;
    private int IsDel;
    private String CreateTime;
    private String Flag;
    private String Type;
    private String UrlLink;
    /**
     * Never derived from the Type string, so it must be set explicitly before the adapter reads it
     * through getItemType.
     */
    private int itemType;
    @DrawableRes
    private int imgRes;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUrlLink() {
        return UrlLink;
    }

    public void setUrlLink(String urlLink) {
        UrlLink = urlLink;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches ServiceAdsBean(Parcel): eight values from Id to UrlLink, with
        // IsDel as the only int among them, then itemType and imgRes as ints. Moving one write
        // without its read shifts all later fields.
        dest.writeString(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.PicUrl);
        dest.writeInt(this.IsDel);
        dest.writeString(this.CreateTime);
        dest.writeString(this.Flag);
        dest.writeString(this.Type);
        dest.writeString(this.UrlLink);
        dest.writeInt(this.itemType);
        dest.writeInt(this.imgRes);
    }

    public ServiceAdsBean() {
    }

    protected ServiceAdsBean(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.PicUrl = in.readString();
        this.IsDel = in.readInt();
        this.CreateTime = in.readString();
        this.Flag = in.readString();
        this.Type = in.readString();
        this.UrlLink = in.readString();
        this.itemType = in.readInt();
        this.imgRes = in.readInt();
    }

    /**
     * Parcel uses this creator to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ServiceAdsBean> CREATOR = new Parcelable.Creator<ServiceAdsBean>() {
        @Override
        public ServiceAdsBean createFromParcel(Parcel source) {
            return new ServiceAdsBean(source);
        }

        @Override
        public ServiceAdsBean[] newArray(int size) {
            return new ServiceAdsBean[size];
        }
    };
}
