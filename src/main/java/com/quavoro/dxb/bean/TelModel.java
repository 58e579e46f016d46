/*
 * Holds one phone-number record for a list row: an optional Long id, fourteen string fields, three
 * int counters and a long timestamp. As a Parcelable, writeToParcel writes every field in
 * declaration order and the protected Parcel constructor reads them back in that same order.
 * CREATOR calls that constructor to rebuild instances. As a MultiItemEntity, it reports a fixed
 * view type to a multi-item adapter.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TelModel implements Parcelable, MultiItemEntity {
    /**
     * Level constants for the adapter's view types; instances of this class report only level 1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Returns TYPE_LEVEL_1 whatever the field values are, so a BaseRecyclerViewAdapterHelper
     * multi-item adapter lays out every TelModel as the same item type.
     */
    @Override
    public int getItemType() {
        return TYPE_LEVEL_1;
    }

    /**
     * This is a boxed Long and may be null, which is why the parcel code uses writeValue and
     * readValue instead of writeLong.
     */
    private Long id;
    /**
     * The flag-like fields are kept as strings exactly as given. Nothing here parses or checks
     * them, so callers compare them as text.
     */
    private String isCollect;
    private String status;
    private String callTime;
    private String callLength;
    private String isCall;
    private String toSubmit;
    private String upId;
    private String groupName;
    private String tel;
    private String createTime;
    private String createMan;
    private String isSafeCall;
    private String deadTelFlag;
    private String isCallLengthRight;
    /**
     * These primitive counters cannot be null and are 0 after the no-argument constructor.
     */
    private int collectNum;
    private int resetNum;
    private int recentCallNum;
    private long pkTimestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallLength() {
        return callLength;
    }

    public void setCallLength(String callLength) {
        this.callLength = callLength;
    }

    public String getIsCall() {
        return isCall;
    }

    public void setIsCall(String isCall) {
        this.isCall = isCall;
    }

    public String getToSubmit() {
        return toSubmit;
    }

    public void setToSubmit(String toSubmit) {
        this.toSubmit = toSubmit;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateMan() {
        return createMan;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public String getIsSafeCall() {
        return isSafeCall;
    }

    public void setIsSafeCall(String isSafeCall) {
        this.isSafeCall = isSafeCall;
    }

    public String getDeadTelFlag() {
        return deadTelFlag;
    }

    public void setDeadTelFlag(String deadTelFlag) {
        this.deadTelFlag = deadTelFlag;
    }

    public String getIsCallLengthRight() {
        return isCallLengthRight;
    }

    public void setIsCallLengthRight(String isCallLengthRight) {
        this.isCallLengthRight = isCallLengthRight;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getResetNum() {
        return resetNum;
    }

    public void setResetNum(int resetNum) {
        this.resetNum = resetNum;
    }

    public int getRecentCallNum() {
        return recentCallNum;
    }

    public void setRecentCallNum(int recentCallNum) {
        this.recentCallNum = recentCallNum;
    }

    public long getPkTimestamp() {
        return pkTimestamp;
    }

    public void setPkTimestamp(long pkTimestamp) {
        this.pkTimestamp = pkTimestamp;
    }

    /**
     * Assigns each argument to the matching field, in declaration order. A new field must be added
     * here, in writeToParcel and in the Parcel constructor together.
     */
    public TelModel(Long id, String isCollect, String status, String callTime
            , String callLength, String isCall, String toSubmit
            , String upId, String groupName, String tel
            , String createTime, String createMan, String isSafeCall
            , String deadTelFlag, String isCallLengthRight, int collectNum, int resetNum
            , int recentCallNum, long pkTimestamp) {
        this.id = id;
        this.isCollect = isCollect;
        this.status = status;
        this.callTime = callTime;
        this.callLength = callLength;
        this.isCall = isCall;
        this.toSubmit = toSubmit;
        this.upId = upId;
        this.groupName = groupName;
        this.tel = tel;
        this.createTime = createTime;
        this.createMan = createMan;
        this.isSafeCall = isSafeCall;
        this.deadTelFlag = deadTelFlag;
        this.isCallLengthRight = isCallLengthRight;
        this.collectNum = collectNum;
        this.resetNum = resetNum;
        this.recentCallNum = recentCallNum;
        this.pkTimestamp = pkTimestamp;
    }

    /**
     * Object fields stay null and numeric fields stay 0 until setters run.
     */
    public TelModel() {
    }

    /**
     * 0 means no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format, and the Parcel constructor must read it back identically.
     * Moving one line here alone would give later fields the wrong values or misread the stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id comes back as null instead of
        // failing on unboxing.
        dest.writeValue(this.id);
        dest.writeString(this.isCollect);
        dest.writeString(this.status);
        dest.writeString(this.callTime);
        dest.writeString(this.callLength);
        dest.writeString(this.isCall);
        dest.writeString(this.toSubmit);
        dest.writeString(this.upId);
        dest.writeString(this.groupName);
        dest.writeString(this.tel);
        dest.writeString(this.createTime);
        dest.writeString(this.createMan);
        dest.writeString(this.isSafeCall);
        dest.writeString(this.deadTelFlag);
        dest.writeString(this.isCallLengthRight);
        // The primitives come after all the strings. writeInt and writeLong store raw values with
        // no null marker.
        dest.writeInt(this.collectNum);
        dest.writeInt(this.resetNum);
        dest.writeInt(this.recentCallNum);
        dest.writeLong(this.pkTimestamp);
    }

    /**
     * Mirrors writeToParcel: one read per write, in the same order and of the same kind.
     */
    protected TelModel(Parcel in) {
        // The cast accepts either a Long or the null that writeValue recorded.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.isCollect = in.readString();
        this.status = in.readString();
        this.callTime = in.readString();
        this.callLength = in.readString();
        this.isCall = in.readString();
        this.toSubmit = in.readString();
        this.upId = in.readString();
        this.groupName = in.readString();
        this.tel = in.readString();
        this.createTime = in.readString();
        this.createMan = in.readString();
        this.isSafeCall = in.readString();
        this.deadTelFlag = in.readString();
        this.isCallLengthRight = in.readString();
        this.collectNum = in.readInt();
        this.resetNum = in.readInt();
        this.recentCallNum = in.readInt();
        this.pkTimestamp = in.readLong();
    }

    /**
     * The Android framework looks up this public static CREATOR field to rebuild instances and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<TelModel> CREATOR = new Parcelable.Creator<TelModel>() {
        @Override
        public TelModel createFromParcel(Parcel source) {
            return new TelModel(source);
        }

        @Override
        public TelModel[] newArray(int size) {
            // Returns an array of nulls with the requested length.
            return new TelModel[size];
        }
    };
}
