/*
 * Plain mutable holder for one string and four int counters, with no validation, so any int,
 * negatives included, is accepted.
 */
package com.quavoro.dxb.bean;

public class WorkCountBean {

    /**
     * Stays null until setTimeSpace is called.
     */
    private String TimeSpace;
    /**
     * Counters default to 0 when never set.
     */
    private int CallTotal;
    private int CallGood;
    private int CallTime;
    private int CallCollect;

    public String getTimeSpace() {
        return TimeSpace;
    }

    public void setTimeSpace(String TimeSpace) {
        this.TimeSpace = TimeSpace;
    }

    public int getCallTotal() {
        return CallTotal;
    }

    public void setCallTotal(int CallTotal) {
        this.CallTotal = CallTotal;
    }

    public int getCallGood() {
        return CallGood;
    }

    public void setCallGood(int CallGood) {
        this.CallGood = CallGood;
    }

    public int getCallTime() {
        return CallTime;
    }

    public void setCallTime(int CallTime) {
        this.CallTime = CallTime;
    }

    public int getCallCollect() {
        return CallCollect;
    }

    public void setCallCollect(int CallCollect) {
        this.CallCollect = CallCollect;
    }
}
