/*
 * Holds one month's call statistics in eight fields, each with a plain getter and setter and no
 * validation or derived values; a new instance has all of them at zero. The fields and accessors
 * follow the same underscored naming as the day and week beans, with a _month suffix in place of
 * _day or _week.
 */
package com.quavoro.dxb.bean.statistics;

public class MonthStatisticsBean {

    /**
     * call_month : 月拨号
     * call_rate_month : 拨号比
     * answer_rate_month : 应答比
     * collect_rate_month : 采集比
     * collect_month : 采集
     * call_long_month : 月份时常(long)
     * call_long_avg_month : 月份通话时长
     * answer_month : 月份应答
     */

    private int call_month;
    /**
     * The rates are ints here, so a caller must round any fractional ratio before setting it.
     */
    private int call_rate_month;
    private int answer_rate_month;
    private int collect_rate_month;
    private int collect_month;
    /**
     * The total length is a long while the average beside it is an int, so a value beyond the int
     * range fits only in this field.
     */
    private long call_long_month;
    private int call_long_avg_month;
    private int answer_month;

    public int getCall_month() {
        return call_month;
    }

    public void setCall_month(int call_month) {
        this.call_month = call_month;
    }

    public int getCall_rate_month() {
        return call_rate_month;
    }

    public void setCall_rate_month(int call_rate_month) {
        this.call_rate_month = call_rate_month;
    }

    public int getAnswer_rate_month() {
        return answer_rate_month;
    }

    public void setAnswer_rate_month(int answer_rate_month) {
        this.answer_rate_month = answer_rate_month;
    }

    public int getCollect_rate_month() {
        return collect_rate_month;
    }

    public void setCollect_rate_month(int collect_rate_month) {
        this.collect_rate_month = collect_rate_month;
    }

    public int getCollect_month() {
        return collect_month;
    }

    public void setCollect_month(int collect_month) {
        this.collect_month = collect_month;
    }

    public long getCall_long_month() {
        return call_long_month;
    }

    public void setCall_long_month(long call_long_month) {
        this.call_long_month = call_long_month;
    }

    public int getCall_long_avg_month() {
        return call_long_avg_month;
    }

    public void setCall_long_avg_month(int call_long_avg_month) {
        this.call_long_avg_month = call_long_avg_month;
    }

    public int getAnswer_month() {
        return answer_month;
    }

    public void setAnswer_month(int answer_month) {
        this.answer_month = answer_month;
    }
}
