/*
 * ORMLite entity for the upload table, with the same phone, name, flag, call-time, num, userId and
 * reserve columns as TaskDetail plus phoneIp, taskDetailId, checkIndex and disarranged. Unlike
 * TaskDetail its id is not generated: the caller supplies it through a constructor or setId, and
 * it is the table key. The twelve-argument constructor leaves taskDetailId, reserve and checkIndex
 * at 0 or null, and neither constructor sets disarranged.
 */
package com.quavoro.dxb.dao.beandao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "upload")
public class Upload implements Serializable {
    /**
     * Neither constructor sets this; it comes from setDisarranged or from a row loaded by ORMLite.
     */
    @DatabaseField(columnName = "disarranged")
    private String disarranged;
    @DatabaseField(columnName = "phone")
    private String phone;

    /**
     * Free text like phone; nothing here checks its format.
     */
    @DatabaseField(columnName = "phoneIp")
    private String phoneIp;

    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "isCalled")
    private int isCalled;
    @DatabaseField(columnName = "isCollect")
    private int isCollect;
    @DatabaseField(columnName = "isSave")
    private int isSave;
    @DatabaseField(columnName = "blacklist")
    private int blacklist;
    @DatabaseField(columnName = "lastCallTime")
    private String lastCallTime;
    @DatabaseField(columnName = "lastCallLong")
    private String lastCallLong;
    @DatabaseField(columnName = "num")
    private String num;
    @DatabaseField(columnName = "userId")
    private int userId;

    /**
     * Primary key supplied by the caller, not generated, so inserting a second row with an id
     * already stored fails because the column is the table key.
     */
    @DatabaseField(columnName = "id",unique = true, id = true)
    private int id;

    @DatabaseField(columnName = "taskDetailId")
    private int taskDetailId;

    @DatabaseField(columnName = "reserve")
    private String reserve;

    /**
     * These accessors sit above the checkIndex field; ORMLite maps the field by its annotation, so
     * their position has no effect.
     */
    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    @DatabaseField(columnName = "checkIndex")
    private int checkIndex;

    /**
     * ORMLite needs this no-argument constructor to create objects before filling them from a row.
     */
    public Upload() {
    }


    /**
     * Positional arguments: userId comes right before id and both are int, so swapping them
     * compiles and stores the wrong key.
     */
    public Upload(String phone, String phoneIp, String name, int isCalled, int isCollect, int isSave, int blacklist, String lastCallTime, String lastCallLong, String num, int userId, int id) {
        this.phone = phone;
        this.phoneIp = phoneIp;
        this.name = name;
        this.isCalled = isCalled;
        this.isCollect = isCollect;
        this.isSave = isSave;
        this.blacklist = blacklist;
        this.lastCallTime = lastCallTime;
        this.lastCallLong = lastCallLong;
        this.num = num;
        this.userId = userId;
        this.id = id;
    }

    /**
     * Argument order differs from the shorter constructor: taskDetailId sits before userId and id
     * comes last after checkIndex, so these four ints are easy to misplace without a compile
     * error.
     */
    public Upload(String phone, String phoneIp, String name, int isCalled, int isCollect, int isSave, int blacklist, String lastCallTime, String lastCallLong, String num, int taskDetailId, int userId, String reserve, int checkIndex, int id) {
        this.phone = phone;
        this.phoneIp = phoneIp;
        this.name = name;
        this.isCalled = isCalled;
        this.isCollect = isCollect;
        this.isSave = isSave;
        this.blacklist = blacklist;
        this.lastCallTime = lastCallTime;
        this.lastCallLong = lastCallLong;
        this.num = num;
        this.taskDetailId = taskDetailId;
        this.userId = userId;
        this.reserve = reserve;
        this.checkIndex = checkIndex;
        this.id = id;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoneIp() {
        return phoneIp;
    }

    public void setPhoneIp(String phoneIp) {
        this.phoneIp = phoneIp;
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

    public int getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(int taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDisarranged() {
        return disarranged;
    }

    public void setDisarranged(String disarranged) {
        this.disarranged = disarranged;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * Strings are printed in single quotes and ints bare, so a null String appears as 'null' in
     * quotes.
     */
    @Override
    public String toString() {
        return "Upload{" +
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
                ", taskDetailId=" + taskDetailId +
                ", userId=" + userId +
                ", disarranged='" + disarranged + '\'' +
                ", reserve='" + reserve + '\'' +
                '}';
    }
}
