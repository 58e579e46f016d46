/*
 * Holds one charge log record as fourteen fields with plain getters and setters, and lets it
 * travel between Android components as a Parcelable. writeToParcel flattens the fields in one
 * fixed order, the protected Parcel constructor reads them back in that same order, and CREATOR is
 * what Android calls to rebuild instances and arrays. Only getReason alters a value on the way
 * out; every other accessor passes its field through unchanged.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ChargeLogModel implements Parcelable {

    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly and bypass the setters.
     */
    String Id;
    String AliapyOrderNo;
    String OrderNo;
    int ColdNum;
    String CreateMan;
    String CreateTime;
    String DelFlag;
    String BeginTime;
    String EndTime;
    String Reason;
    int BeginNum;
    int EndNum;
    int Balance;
    /**
     * The only fractional field; writeDouble and readDouble carry it through a Parcel round trip
     * with its value intact.
     */
    double DayNum;



    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAliapyOrderNo() {
        return AliapyOrderNo;
    }

    public void setAliapyOrderNo(String aliapyOrderNo) {
        AliapyOrderNo = aliapyOrderNo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getColdNum() {
        return ColdNum;
    }

    public void setColdNum(int coldNum) {
        ColdNum = coldNum;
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

    public String getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * Never returns null, because TextUtils.isEmpty is true for both null and "". A null Reason
     * comes back as "", and "late" comes back as "late". The field itself still holds null, and
     * writeToParcel copies that raw null.
     */
    public String getReason() {
        if (TextUtils.isEmpty(Reason))
            return "";
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public int getBeginNum() {
        return BeginNum;
    }

    public void setBeginNum(int beginNum) {
        BeginNum = beginNum;
    }

    public int getEndNum() {
        return EndNum;
    }

    public void setEndNum(int endNum) {
        EndNum = endNum;
    }

    public int getBalance() {
        return Balance;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    public double getDayNum() {
        return DayNum;
    }

    public void setDayNum(double dayNum) {
        DayNum = dayNum;
    }


    public ChargeLogModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor must read the same types in
        // the same sequence, or every later read shifts; for example, readInt would consume the
        // bytes of a String written in that position.
        dest.writeString(this.Id);
        dest.writeString(this.AliapyOrderNo);
        dest.writeString(this.OrderNo);
        dest.writeInt(this.ColdNum);
        dest.writeString(this.CreateMan);
        dest.writeString(this.CreateTime);
        dest.writeString(this.DelFlag);
        dest.writeString(this.BeginTime);
        dest.writeString(this.EndTime);
        dest.writeString(this.Reason);
        dest.writeInt(this.BeginNum);
        dest.writeInt(this.EndNum);
        dest.writeInt(this.Balance);
        dest.writeDouble(this.DayNum);
    }

    /**
     * Mirrors writeToParcel field by field, so adding or moving a field means changing both
     * methods together.
     */
    protected ChargeLogModel(Parcel in) {
        this.Id = in.readString();
        this.AliapyOrderNo = in.readString();
        this.OrderNo = in.readString();
        this.ColdNum = in.readInt();
        this.CreateMan = in.readString();
        this.CreateTime = in.readString();
        this.DelFlag = in.readString();
        this.BeginTime = in.readString();
        this.EndTime = in.readString();
        this.Reason = in.readString();
        this.BeginNum = in.readInt();
        this.EndNum = in.readInt();
        this.Balance = in.readInt();
        this.DayNum = in.readDouble();
    }

    public static final Parcelable.Creator<ChargeLogModel> CREATOR = new Parcelable.Creator<ChargeLogModel>() {
        @Override
        public ChargeLogModel createFromParcel(Parcel source) {
            return new ChargeLogModel(source);
        }

        @Override
        public ChargeLogModel[] newArray(int size) {
            return new ChargeLogModel[size];
        }
    };
}
