/*
 * Carries a city code and two long counters, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the three fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityBean implements Parcelable {
    String CityCode;
    long CurrentId;
    /**
     * Stored as a long, so values beyond the int range, such as 3000000000, keep their value
     * through writeLong and readLong.
     */
    long Rmaining;

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public long getCurrentId() {
        return CurrentId;
    }

    public void setCurrentId(long currentId) {
        CurrentId = currentId;
    }

    public long getRmaining() {
        return Rmaining;
    }

    public void setRmaining(long rmaining) {
        Rmaining = rmaining;
    }

    public CityBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CityCode);
        dest.writeLong(this.CurrentId);
        dest.writeLong(this.Rmaining);
    }

    protected CityBean(Parcel in) {
        this.CityCode = in.readString();
        this.CurrentId = in.readLong();
        this.Rmaining = in.readLong();
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
