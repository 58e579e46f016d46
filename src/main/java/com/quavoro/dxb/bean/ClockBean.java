package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reminder to call a number at a set time. Stored with greenDAO (greendao.gen.ClockBeanDao).
 */
public class ClockBean implements Parcelable {

    private Long id;
    private String theme;
    private String phone;
    private String content;
    private String time;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String status;
    private String creatMan;
    private String creatTime;
    private int isDelete;
    private String myTelFollowModelId;

    public ClockBean() {
    }

    public ClockBean(Long id, String theme, String phone, String content, String time, int year,
                     int month, int day, int hour, int minute, String status, String creatMan,
                     String creatTime, int isDelete, String myTelFollowModelId) {
        this.id = id;
        this.theme = theme;
        this.phone = phone;
        this.content = content;
        this.time = time;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.status = status;
        this.creatMan = creatMan;
        this.creatTime = creatTime;
        this.isDelete = isDelete;
        this.myTelFollowModelId = myTelFollowModelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatMan() {
        return creatMan;
    }

    public void setCreatMan(String creatMan) {
        this.creatMan = creatMan;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getMyTelFollowModelId() {
        return myTelFollowModelId;
    }

    public void setMyTelFollowModelId(String myTelFollowModelId) {
        this.myTelFollowModelId = myTelFollowModelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.theme);
        dest.writeString(this.phone);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.status);
        dest.writeString(this.creatMan);
        dest.writeString(this.creatTime);
        dest.writeInt(this.isDelete);
        dest.writeString(this.myTelFollowModelId);
    }

    protected ClockBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.theme = in.readString();
        this.phone = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.status = in.readString();
        this.creatMan = in.readString();
        this.creatTime = in.readString();
        this.isDelete = in.readInt();
        this.myTelFollowModelId = in.readString();
    }

    public static final Creator<ClockBean> CREATOR = new Creator<ClockBean>() {
        @Override
        public ClockBean createFromParcel(Parcel source) {
            return new ClockBean(source);
        }

        @Override
        public ClockBean[] newArray(int size) {
            return new ClockBean[size];
        }
    };
}
