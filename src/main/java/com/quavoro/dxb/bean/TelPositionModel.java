/*
 * Pairs a phone number with a province and a city, plus two optional Long keys, and carries them
 * through a Parcel. writeToParcel writes the five fields in order and the Parcel constructor reads
 * them back in that same order.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TelPositionModel implements Parcelable {

    private Long id;
    private Long PkId;
    private String Tel;
    private String Province;
    private String City;

    public TelPositionModel() {
    }

    /**
     * The parameters are lowercase and the fields capitalised, so plain assignments such as PkId =
     * pkId reach the field. If a field is renamed to match its parameter, the line becomes a
     * self-assignment unless "this." is added.
     */
    public TelPositionModel(Long id, Long pkId, String tel, String province, String city) {
        this.id = id;
        PkId = pkId;
        Tel = tel;
        Province = province;
        City = city;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPkId() {
        return PkId;
    }

    public void setPkId(Long pkId) {
        PkId = pkId;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both ids go through writeValue, so either may be null. readValue with the Long class
        // loader restores them, and the casts accept null.
        dest.writeValue(this.id);
        dest.writeValue(this.PkId);
        dest.writeString(this.Tel);
        dest.writeString(this.Province);
        dest.writeString(this.City);
    }

    protected TelPositionModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.PkId = (Long) in.readValue(Long.class.getClassLoader());
        this.Tel = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
    }

    /**
     * The Parcelable contract requires this field to rebuild TemplateModel-free position records
     * from a parcel.
     */
    public static final Creator<TelPositionModel> CREATOR = new Creator<TelPositionModel>() {
        @Override
        public TelPositionModel createFromParcel(Parcel source) {
            return new TelPositionModel(source);
        }

        @Override
        public TelPositionModel[] newArray(int size) {
            return new TelPositionModel[size];
        }
    };
}
