/*
 * Holds a city code, an error text and two long counters, CurrentId and TotalNum, and passes them
 * between components as a Parcelable. The class only stores these values and checks neither
 * counter against the other.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SysDataARecord implements Parcelable {


    private String PkCityCode;
    private String errorInfo;
    /**
     * Both counters are longs and are parceled with writeLong, so values above Integer.MAX_VALUE
     * survive the round trip.
     */
    private long CurrentId;
    private long TotalNum;

    public String getPkCityCode() {
        return PkCityCode;
    }

    public void setPkCityCode(String pkCityCode) {
        PkCityCode = pkCityCode;
    }

    public long getCurrentId() {
        return CurrentId;
    }

    public void setCurrentId(long currentId) {
        CurrentId = currentId;
    }

    public long getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(long totalNum) {
        TotalNum = totalNum;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is two strings, then two longs, and it must match SysDataARecord(Parcel).
        // Reading a long where a string was written would misalign every value after it.
        dest.writeString(this.PkCityCode);
        dest.writeString(this.errorInfo);
        dest.writeLong(this.CurrentId);
        dest.writeLong(this.TotalNum);
    }

    public SysDataARecord() {
    }

    protected SysDataARecord(Parcel in) {
        this.PkCityCode = in.readString();
        this.errorInfo = in.readString();
        this.CurrentId = in.readLong();
        this.TotalNum = in.readLong();
    }

    /**
     * Parcel uses this creator to rebuild records through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SysDataARecord> CREATOR = new Parcelable.Creator<SysDataARecord>() {
        @Override
        public SysDataARecord createFromParcel(Parcel source) {
            return new SysDataARecord(source);
        }

        @Override
        public SysDataARecord[] newArray(int size) {
            return new SysDataARecord[size];
        }
    };
}
