/*
 * Groups the result of checking one phone number: three status strings, the number itself and a
 * TelModel with that number's details. It is parceled with mTelModel first and then the four
 * strings, and the Parcel constructor reads them back in that same order.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KongTelBean implements Parcelable{

    /**
     * These status fields are kept as Strings, not booleans, and are passed through unchanged.
     */
    private String isDeadTel;
    private String isGoodTel;
    private String isDelectionTel;
    private String PerTel;
    private TelModel mTelModel; // 对照手机的开通详情

    public TelModel getTelModel() {
        return mTelModel;
    }

    public void setTelModel(TelModel telModel) {
        mTelModel = telModel;
    }

    public String getIsDeadTel() {
        return isDeadTel;
    }

    public void setIsDeadTel(String isDeadTel) {
        this.isDeadTel = isDeadTel;
    }

    public String getIsDelectionTel() {
        return isDelectionTel;
    }

    public void setIsDelectionTel(String isDelectionTel) {
        this.isDelectionTel = isDelectionTel;
    }

    public String getPerTel() {
        return PerTel;
    }

    public void setPerTel(String perTel) {
        PerTel = perTel;
    }

    public String getIsGoodTel() {
        return isGoodTel;
    }

    public void setIsGoodTel(String isGoodTel) {
        this.isGoodTel = isGoodTel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class along with its data and accepts null, so a
        // bean with no TelModel still parcels. Reading it back needs a class loader.
        dest.writeParcelable(this.mTelModel, flags);
        dest.writeString(this.isDeadTel);
        dest.writeString(this.isGoodTel);
        dest.writeString(this.isDelectionTel);
        dest.writeString(this.PerTel);
    }

    public KongTelBean() {
    }

    protected KongTelBean(Parcel in) {
        // TelModel's class loader lets readParcelable locate TelModel's CREATOR. A TelModel
        // written as null comes back as null.
        this.mTelModel = in.readParcelable(TelModel.class.getClassLoader());
        // The four strings follow in the same order they were written after the TelModel.
        this.isDeadTel = in.readString();
        this.isGoodTel = in.readString();
        this.isDelectionTel = in.readString();
        this.PerTel = in.readString();
    }

    public static final Parcelable.Creator<KongTelBean> CREATOR = new Parcelable.Creator<KongTelBean>() {
        @Override
        public KongTelBean createFromParcel(Parcel source) {
            return new KongTelBean(source);
        }

        @Override
        public KongTelBean[] newArray(int size) {
            return new KongTelBean[size];
        }
    };
}
