/*
 * ORMLite entity for the TaskDetail table, one row per instance with a generated key and a userId
 * column. The flags isCalled, isCollect, isSave, blacklist and disturb are stored as ints, and the
 * call time, call length and creation date as Strings, so no conversion or validation happens
 * here. Values pass between the database and callers through the constructor, getters and setters,
 * and every field is a primitive or a String, which Java serialization covers.
 */
package com.quavoro.dxb.dao.beandao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TaskDetail")
public class TaskDetail implements Serializable {



    /**
     * Filled in by the database when the row is created; the long constructor does not set it, so
     * it is 0 before the first save.
     */
    @DatabaseField(unique = true, columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "phone")
    private String phone;
    @DatabaseField(columnName = "name")
    private String name;
    /**
     * Stored as an int rather than a boolean, and no range is enforced, so any int value is
     * persisted as given; the same holds for the other flag columns.
     */
    @DatabaseField(columnName = "isCalled")
    private int isCalled;
    @DatabaseField(columnName = "isCollect")
    private int isCollect;
    @DatabaseField(columnName = "isSave")
    private int isSave;
    @DatabaseField(columnName = "blacklist")
    private int blacklist;
    /**
     * lastCallTime and lastCallLong are both free text; nothing here parses them or checks their
     * format.
     */
    @DatabaseField(columnName = "lastCallTime")
    private String lastCallTime;
    @DatabaseField(columnName = "lastCallLong")
    private String lastCallLong;
    @DatabaseField(columnName = "num")
    private String num;
    /**
     * Unlike the String columns around it this is a long, so it compares and sorts numerically in
     * queries.
     */
    @DatabaseField(columnName = "bottom")
    private long bottom;
    @DatabaseField(columnName = "disturb")
    private int disturb;
    @DatabaseField(columnName = "userId")
    private int userId;
    @DatabaseField(columnName = "creationDate")
    private String creationDate;
    @DatabaseField(columnName = "reserve")
    private String reserve;
    @DatabaseField(columnName = "abnormal")
    private String abnormal;

    /**
     * ORMLite creates the object through this empty constructor and then sets each column from the
     * row.
     */
    public TaskDetail() {

    }


    /**
     * Fifteen positional arguments with runs of one type (two Strings, four ints, three Strings,
     * then later two ints and three Strings), so a swapped pair compiles silently and lands in the
     * wrong column; id is not among them.
     */
    public TaskDetail(String phone, String name, int isCalled, int isCollect, int isSave, int blacklist, String lastCallTime, String lastCallLong, String num, long bottom, int disturb, int userId, String creationDate, String reserve, String abnormal) {
        this.phone = phone;
        this.name = name;
        this.isCalled = isCalled;
        this.isCollect = isCollect;
        this.isSave = isSave;
        this.blacklist = blacklist;
        this.lastCallTime = lastCallTime;
        this.lastCallLong = lastCallLong;
        this.num = num;
        this.bottom = bottom;
        this.disturb = disturb;
        this.userId = userId;
        this.creationDate = creationDate;
        this.reserve = reserve;
        this.abnormal = abnormal;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsCalled() {
        return isCalled;
    }

    public void setIsCalled(int isCalled) {
        this.isCalled = isCalled;
    }


    public int getDisturb() {
        return disturb;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public String getLastCallTime() {
        return lastCallTime;
    }

    public void setLastCallTime(String lastCallTime) {
        this.lastCallTime = lastCallTime;
    }

    public String getLastCallLong() {
        return lastCallLong;
    }

    public void setLastCallLong(String lastCallLong) {
        this.lastCallLong = lastCallLong;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getBottom() {
        return bottom;
    }

    public void setBottom(long bottom) {
        this.bottom = bottom;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int UserId) {
        this.userId = UserId;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * String fields are wrapped in single quotes and numbers printed bare, so a null String shows
     * as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "TaskDetail{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", isCalled=" + isCalled +
                ", isCollect=" + isCollect +
                ", isSave=" + isSave +
                ", blacklist=" + blacklist +
                ", lastCallTime='" + lastCallTime + '\'' +
                ", lastCallLong='" + lastCallLong + '\'' +
                ", num='" + num + '\'' +
                ", bottom=" + bottom +
                ", userId=" + userId +
                ", disturb=" + disturb +
                ", creationDate='" + creationDate + '\'' +
                ", reserve='" + reserve + '\'' +
                '}';
    }


}
