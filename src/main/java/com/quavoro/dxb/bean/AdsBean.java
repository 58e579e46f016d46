/*
 * Data holder for one advert record, with a getter and setter per field. It is Parcelable so it
 * can travel in Intents or Bundles. Parcelling writes every field in declaration order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsBean implements Parcelable {
    private String Id;//	编号
    private String Title;//	标题
    private String Intro;//	简介
    private String PicUrl;//	封面图片地址
    private String Content;//	内容
    /**
     * Stored as an int and never checked, so values other than 0 or 1 pass through unchanged.
     */
    private int DelFlag;//	是否删除0未删除，1已删除
    private String CreateTime;//	创建时间
    private String CreateMan;//	创建人
    private String UrlLink;//	跳转地址
    private String Type;//	广告位置 home 首页的，broad	品牌展示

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

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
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

    public String getUrlLink() {
        return UrlLink;
    }

    public void setUrlLink(String urlLink) {
        UrlLink = urlLink;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in AdsBean(Parcel) must match field by field. A new
     * field has to be added at the same position in both, or later reads pick up the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Intro);
        dest.writeString(this.PicUrl);
        dest.writeString(this.Content);
        dest.writeInt(this.DelFlag);
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreateMan);
        dest.writeString(this.UrlLink);
        dest.writeString(this.Type);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public AdsBean() {
    }

    protected AdsBean(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.Intro = in.readString();
        this.PicUrl = in.readString();
        this.Content = in.readString();
        this.DelFlag = in.readInt();
        this.CreateTime = in.readString();
        this.CreateMan = in.readString();
        this.UrlLink = in.readString();
        this.Type = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR; Android uses it to rebuild single
     * instances and typed arrays.
     */
    public static final Parcelable.Creator<AdsBean> CREATOR = new Parcelable.Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel source) {
            return new AdsBean(source);
        }

        @Override
        public AdsBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AdsBean[size];
        }
    };
}
