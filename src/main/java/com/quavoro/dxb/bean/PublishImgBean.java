/*
 * Describes one image entry by a file path, a drawable resource id and a show-delete flag, and
 * parcels these three values in path, id, flag order.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.DrawableRes;

public class PublishImgBean implements Parcelable {
    public static final Parcelable.Creator<PublishImgBean> CREATOR = new Parcelable.Creator<PublishImgBean>() {
        @Override
        public PublishImgBean createFromParcel(Parcel source) {
            return new PublishImgBean(source);
        }

        @Override
        public PublishImgBean[] newArray(int size) {
            return new PublishImgBean[size];
        }
    };
    private String path;
    /**
     * Despite its name, this field holds a drawable resource id, as its annotation marks it. It
     * stays 0 until setUrl is called.
     */
    @DrawableRes
    private int url;
    private boolean isShowDel;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.url);
        // The flag is written as one byte, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isShowDel ? (byte) 1 : (byte) 0);
    }

    public PublishImgBean() {
    }

    /**
     * Must read path, id and flag in the same order and with the same types as writeToParcel
     * writes them.
     */
    protected PublishImgBean(Parcel in) {
        this.path = in.readString();
        this.url = in.readInt();
        this.isShowDel = in.readByte() != 0;
    }
}
