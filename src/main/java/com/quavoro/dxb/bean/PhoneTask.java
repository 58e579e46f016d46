/*
 * Groups a named task with its creation time, four string status fields, two lists of TelModel
 * entries and a visibility flag, and passes them across Android components as a Parcelable. Both
 * lists are written with writeTypedList and rebuilt with TelModel.CREATOR, so TelModel must be a
 * Parcelable with a matching creator. The getters and setters hand out and keep the lists by
 * reference, so a change made to the list returned by getTels() is seen by this task.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhoneTask implements Parcelable {

    private String name;
    private String creatTime;
    private String isDeadTel;
    private String isGoodTel;
    private String isDelectionTel;
    private String PerTel;
    private List<TelModel> tels;
    private List<TelModel> tels1;

    /**
     * Goes into the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean vis;//标记可见还是不可见

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getIsDeadTel() {
        return isDeadTel;
    }

    public void setIsDeadTel(String isDeadTel) {
        this.isDeadTel = isDeadTel;
    }

    public String getIsGoodTel() {
        return isGoodTel;
    }

    public void setIsGoodTel(String isGoodTel) {
        this.isGoodTel = isGoodTel;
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

    public List<TelModel> getTels() {
        return tels;
    }

    public void setTels(List<TelModel> tels) {
        this.tels = tels;
    }

    public List<TelModel> getTels1() {
        return tels1;
    }

    public void setTels1(List<TelModel> tels1) {
        this.tels1 = tels1;
    }

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.creatTime);
        dest.writeString(this.isDeadTel);
        dest.writeString(this.isGoodTel);
        dest.writeString(this.isDelectionTel);
        dest.writeString(this.PerTel);
        // Writes tels before tels1; the constructor must rebuild them in the same order, or the
        // two lists would swap.
        dest.writeTypedList(this.tels);
        dest.writeTypedList(this.tels1);
        // The constructor treats any nonzero byte as true.
        dest.writeByte(this.vis ? (byte) 1 : (byte) 0);
    }

    public PhoneTask() {
    }

    /**
     * Reads in the exact order writeToParcel writes: six strings, then the two TelModel lists,
     * then the flag byte.
     */
    protected PhoneTask(Parcel in) {
        this.name = in.readString();
        this.creatTime = in.readString();
        this.isDeadTel = in.readString();
        this.isGoodTel = in.readString();
        this.isDelectionTel = in.readString();
        this.PerTel = in.readString();
        this.tels = in.createTypedArrayList(TelModel.CREATOR);
        this.tels1 = in.createTypedArrayList(TelModel.CREATOR);
        this.vis = in.readByte() != 0;
    }

    /**
     * Parcel uses this creator to rebuild tasks through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PhoneTask> CREATOR = new Parcelable.Creator<PhoneTask>() {
        @Override
        public PhoneTask createFromParcel(Parcel source) {
            return new PhoneTask(source);
        }

        @Override
        public PhoneTask[] newArray(int size) {
            return new PhoneTask[size];
        }
    };
}
