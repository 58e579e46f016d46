/*
 * Holds call statistics as five long counters with plain getters and setters. Nothing here derives
 * or validates the values, so mCallTotal stays consistent with the other counts only if whoever
 * sets them keeps it so.
 */
package com.quavoro.dxb.bean;

public class CallRecordBean {
    private long mCallTotal;// 总通话量
    private long mCallGood;// 意向
    private long mCallBad;// 非意向

    private long mCallCollect;// 收藏
    private long mCallTime;// 通话时长

    public long getCallTotal() {
        return mCallTotal;
    }

    public void setCallTotal(long callTotal) {
        this.mCallTotal = callTotal;
    }

    public long getCallGood() {
        return mCallGood;
    }

    public void setCallGood(long callGood) {
        this.mCallGood = callGood;
    }

    public long getCallBad() {
        return mCallBad;
    }

    public void setCallBad(long callBad) {
        this.mCallBad = callBad;
    }

    public long getCallCollect() {
        return mCallCollect;
    }

    public void setCallCollect(long callCollect) {
        this.mCallCollect = callCollect;
    }

    public long getCallTime() {
        return mCallTime;
    }

    public void setCallTime(long callTime) {
        this.mCallTime = callTime;
    }
}
