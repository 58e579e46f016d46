/*
 * Holds one day's call statistics as eight plain fields with a getter and setter each. Nothing is
 * computed, validated or linked between fields, so a caller reads back exactly what it set. A new
 * instance starts with every value at zero. Accessor names keep the underscores of the fields, so
 * a tool that maps properties by accessor name sees names like call_day.
 */
package com.quavoro.dxb.bean.statistics;

public class DayStatisticsBean {

    /**
     * call_day : 今日拨号(int)
     * call_rate_day : 今日拨号比
     * answer_rate_day : 今日应答比
     * collect_rate_day : 今日采集比
     * collect_day : 今日采集(int)
     * call_long_day : 当日时常
     * call_long_avg_day : 今日拨打通话时长
     * answer_day : 应答
     */

    private int call_day;
    /**
     * Stored as an int like the other rate fields, so the caller has to round any fraction before
     * setting it.
     */
    private int call_rate_day;
    private int answer_rate_day;
    private int collect_rate_day;
    private int collect_day;
    /**
     * The only long field; the day's other counts and the average beside it are int.
     */
    private long call_long_day;
    private int call_long_avg_day;
    private int answer_day;

    public int getCall_day() {
        return call_day;
    }

    public void setCall_day(int call_day) {
        this.call_day = call_day;
    }

    public int getCall_rate_day() {
        return call_rate_day;
    }

    public void setCall_rate_day(int call_rate_day) {
        this.call_rate_day = call_rate_day;
    }

    public int getAnswer_rate_day() {
        return answer_rate_day;
    }

    public void setAnswer_rate_day(int answer_rate_day) {
        this.answer_rate_day = answer_rate_day;
    }

    public int getCollect_rate_day() {
        return collect_rate_day;
    }

    public void setCollect_rate_day(int collect_rate_day) {
        this.collect_rate_day = collect_rate_day;
    }

    public int getCollect_day() {
        return collect_day;
    }

    public void setCollect_day(int collect_day) {
        this.collect_day = collect_day;
    }

    public long getCall_long_day() {
        return call_long_day;
    }

    public void setCall_long_day(long call_long_day) {
        this.call_long_day = call_long_day;
    }

    public int getCall_long_avg_day() {
        return call_long_avg_day;
    }

    public void setCall_long_avg_day(int call_long_avg_day) {
        this.call_long_avg_day = call_long_avg_day;
    }

    public int getAnswer_day() {
        return answer_day;
    }

    public void setAnswer_day(int answer_day) {
        this.answer_day = answer_day;
    }
}
