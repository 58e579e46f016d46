/*
 * Carries one day's list statistics (month and day strings, three counts and a list of per-call
 * records) plus a nested StatisticsDetails holder for a single called number. Both classes are
 * plain data that store values as given and compute nothing. The list field uses
 * com.quavoro.dxb.dao.beandao.StatisticsDetails, which is a different class from the nested one
 * with the same simple name, so code filling callList needs the dao type.
 */
package com.quavoro.dxb.bean.statistics;

import java.util.List;

public class ListStatisticsBean {

    /**
     * month : 月份
     * day : 时间
     * call : 拨号
     * answer : 接通电话
     * collect : 收集客户数
     * callList : 当天所拨打的电话号码
     */

    private String month;
    private String day;
    private int call;
    private int answer;
    private int collect;
    /**
     * Stored by reference exactly as passed to the constructor or setter, with no copy made; null
     * is accepted.
     */
    private List<com.quavoro.dxb.dao.beandao.StatisticsDetails> callList;

    /**
     * The no-argument form leaves the strings and the list null and the counts at zero, for
     * callers that fill the bean through setters.
     */
    public ListStatisticsBean(){}
    /**
     * Assigns the parameters in order to month, day, call, answer, collect and callList, with no
     * checks.
     */
    public ListStatisticsBean(String month, String day, int call, int answer, int collect, List<com.quavoro.dxb.dao.beandao.StatisticsDetails> callList) {
        this.month = month;
        this.day = day;
        this.call = call;
        this.answer = answer;
        this.collect = collect;
        this.callList = callList;
    }

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public List<com.quavoro.dxb.dao.beandao.StatisticsDetails> getCallList() {
        return callList;
    }

    public void setCallList(List<com.quavoro.dxb.dao.beandao.StatisticsDetails> callList) {
        this.callList = callList;
    }

    /**
     * Static, so it can be created without an outer ListStatisticsBean; it is not the element type
     * of callList.
     */
    public static class StatisticsDetails {

        /**
         * phone : 拨打电话号码
         * name ：拨打客户名称
         * isCalled : 是否拨打
         * isCollect:是否收藏
         * isSave:是否保存
         * blacklist：是否在黑名单
         * lastCallTime : 最近通话时间
         * lastCallLong : 最近通话时长
         * answerRate : 接通率
         * statisticsId : 统计id
         */

        private String phone;
        private String name;
        /**
         * The flags are plain ints, and nothing here limits them to particular values.
         */
        private int isCalled;
        private int isCollect;
        private int isSave;
        private int blacklist;

        /**
         * Time and length are kept as strings, so any parsing or formatting happens outside this
         * class.
         */
        private String lastCallTime;
        private String lastCallLong;

        private int answerRate;
        private int statisticsId;

        /**
         * Leaves every field at its default: the strings null and the ints zero.
         */
        public StatisticsDetails() {
        }
        // name, isSave and blacklist have no parameter here and keep their current values.
        public StatisticsDetails(String phone, int calledFlag, int collectFlag, String callTime, String callLong, int rate, int id) {
            this.phone = phone;
            this.name = name;
            // The parameter names differ from the fields: calledFlag, collectFlag, callTime,
            // callLong, rate and id go to isCalled, isCollect, lastCallTime, lastCallLong,
            // answerRate and statisticsId.
            this.isCalled = calledFlag;
            this.isCollect = collectFlag;
            this.isSave = isSave;
            this.blacklist = blacklist;
            this.lastCallTime = callTime;
            this.lastCallLong = callLong;
            this.answerRate = rate;
            this.statisticsId = id;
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

        public int getAnswerRate() {
            return answerRate;
        }

        public void setAnswerRate(int answerRate) {
            this.answerRate = answerRate;
        }

        public int getStatisticsId() {
            return statisticsId;
        }

        public void setStatisticsId(int statisticsId) {
            this.statisticsId = statisticsId;
        }
    }
}
