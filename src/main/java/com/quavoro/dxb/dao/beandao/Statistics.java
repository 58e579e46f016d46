/*
 * ORMLite entity for the Statistics table, one row per instance with a generated key, tied to a
 * user by userId. It holds a date both as a long and as a string, a long duration total and two
 * int counts, and moves them between the database and callers through plain getters and setters.
 */
package com.quavoro.dxb.dao.beandao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Statistics")
public class Statistics implements Serializable {
    /**
     * Filled in by the database when the row is created; the six-argument constructor leaves it at
     * 0 until then.
     */
    @DatabaseField(unique = true, columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "callDate")
    private long callDate;
    @DatabaseField(columnName = "callDurationAll")
    private long callDurationAll;

    @DatabaseField(columnName = "connectAll")
    private int connectAll;
    @DatabaseField(columnName = "collectAll")
    private int collectAll;

    /**
     * Kept apart from callDate; nothing here derives one from the other, so each has to be set on
     * its own.
     */
    @DatabaseField(columnName = "callDateString")
    private String callDateString;
    @DatabaseField(columnName = "userId")
    private int userId;

    /**
     * ORMLite builds objects from rows through this no-argument constructor and then fills in the
     * fields.
     */
    public Statistics() {
    }

    /**
     * Arguments are positional, and connectAll and collectAll are both int, so swapping them
     * compiles without error and stores each count in the other column.
     */
    public Statistics(long callDate, long callDurationAll, int connectAll, int collectAll, String callDateString,int userId) {

        this.callDate = callDate;
        this.callDurationAll = callDurationAll;
        this.connectAll = connectAll;
        this.collectAll = collectAll;
        this.callDateString = callDateString;
        this.userId = userId;
    }

    public String getCallDateString() {
        return callDateString;
    }

    public void setCallDateString(String callDateString) {
        this.callDateString = callDateString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCallDate() {
        return callDate;
    }

    public void setCallDate(long callDate) {
        this.callDate = callDate;
    }

    public long getCallDurationAll() {
        return callDurationAll;
    }

    public void setCallDurationAll(long callDurationAll) {
        this.callDurationAll = callDurationAll;
    }

    public int getConnectAll() {
        return connectAll;
    }

    public void setConnectAll(int connectAll) {
        this.connectAll = connectAll;
    }

    public int getCollectAll() {
        return collectAll;
    }

    public void setCollectAll(int collectAll) {
        this.collectAll = collectAll;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Statistics{" +
                "id=" + id +
                ", callDate='" + callDate + '\'' +
                ", callDurationAll=" + callDurationAll +
                ", connectAll=" + connectAll +
                ", collectAll=" + collectAll +
                ", userId=" + userId +
                '}';
    }
}
