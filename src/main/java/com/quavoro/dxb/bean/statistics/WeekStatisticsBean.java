/*
 * Holds one week's call statistics as eight independent fields with getters and setters. Setters
 * store the value unchanged and getters return it, so no rate or average is worked out from the
 * counts here. Unset fields read as zero.
 */
package com.quavoro.dxb.bean.statistics;

public class WeekStatisticsBean {

    /**
     * call_week : 周拨号
     * call_rate_week : 拨号比
     * answer_rate_week : 应答比
     * collect_rate_week : 收集比
     * collect_week : 收集
     * call_long_week : 周通话时长
     * call_long_avg_week : 平均通话时长
     * answer_week : 应答
     */

    private int call_week;
    /**
     * Each rate field is an int, so a caller holding a ratio such as 0.75 must decide how to scale
     * and round it before calling the setter.
     */
    private int call_rate_week;
    private int answer_rate_week;
    private int collect_rate_week;
    private int collect_week;
    /**
     * Kept as a long, unlike the int average in call_long_avg_week, so the total and the average
     * have different types when they are compared or divided.
     */
    private long call_long_week;
    private int call_long_avg_week;
    private int answer_week;

    public int getCall_week() {
        return call_week;
    }

    public void setCall_week(int call_week) {
        this.call_week = call_week;
    }

    public int getCall_rate_week() {
        return call_rate_week;
    }

    public void setCall_rate_week(int call_rate_week) {
        this.call_rate_week = call_rate_week;
    }

    public int getAnswer_rate_week() {
        return answer_rate_week;
    }

    public void setAnswer_rate_week(int answer_rate_week) {
        this.answer_rate_week = answer_rate_week;
    }

    public int getCollect_rate_week() {
        return collect_rate_week;
    }

    public void setCollect_rate_week(int collect_rate_week) {
        this.collect_rate_week = collect_rate_week;
    }

    public int getCollect_week() {
        return collect_week;
    }

    public void setCollect_week(int collect_week) {
        this.collect_week = collect_week;
    }

    public long getCall_long_week() {
        return call_long_week;
    }

    public void setCall_long_week(long call_long_week) {
        this.call_long_week = call_long_week;
    }

    public int getCall_long_avg_week() {
        return call_long_avg_week;
    }

    public void setCall_long_avg_week(int call_long_avg_week) {
        this.call_long_avg_week = call_long_avg_week;
    }

    public int getAnswer_week() {
        return answer_week;
    }

    public void setAnswer_week(int answer_week) {
        this.answer_week = answer_week;
    }
}
