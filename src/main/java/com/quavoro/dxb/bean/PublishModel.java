/*
 * Carries a post's content together with a top-placement flag, its begin and end times and a
 * string of area codes, and passes them between components as a Parcelable. The fields are public
 * as well as reachable through getters and setters, so code that assigns a field directly and code
 * that calls the setter change the same value.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishModel implements Parcelable {
    public String MtContent;
    /**
     * Kept as an int rather than a boolean. This class reads no meaning into its value and parcels
     * it as an int.
     */
    public int IsTop;
    public String TopBeginTime;
    public String TopEndTime;
    /**
     * Held as a single string; nothing here splits or checks it.
     */
    public String AreaCodes;

    public String getMtContent() {
        return MtContent;
    }

    public void setMtContent(String mtContent) {
        MtContent = mtContent;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public String getTopBeginTime() {
        return TopBeginTime;
    }

    public void setTopBeginTime(String topBeginTime) {
        TopBeginTime = topBeginTime;
    }

    public String getTopEndTime() {
        return TopEndTime;
    }

    public void setTopEndTime(String topEndTime) {
        TopEndTime = topEndTime;
    }

    public String getAreaCodes() {
        return AreaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        AreaCodes = areaCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match PublishModel(Parcel): content, IsTop as an int, begin time,
        // end time, area codes. Because both times are strings, swapping TopBeginTime and
        // TopEndTime in only one of the two places raises no error and quietly exchanges the two
        // times.
        dest.writeString(this.MtContent);
        dest.writeInt(this.IsTop);
        dest.writeString(this.TopBeginTime);
        dest.writeString(this.TopEndTime);
        dest.writeString(this.AreaCodes);
    }

    public PublishModel() {
    }

    protected PublishModel(Parcel in) {
        this.MtContent = in.readString();
        this.IsTop = in.readInt();
        this.TopBeginTime = in.readString();
        this.TopEndTime = in.readString();
        this.AreaCodes = in.readString();
    }

    /**
     * Parcel uses this creator to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PublishModel> CREATOR = new Parcelable.Creator<PublishModel>() {
        @Override
        public PublishModel createFromParcel(Parcel source) {
            return new PublishModel(source);
        }

        @Override
        public PublishModel[] newArray(int size) {
            return new PublishModel[size];
        }
    };
}
