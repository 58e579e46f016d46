/*
 * Models a statistics response: an envelope of message, int code and one data object. That object
 * holds a grand total, three period summaries for day, week and month, and two lists: one of
 * per-date totals with a text date, and one of per-day totals that each carry their own list of
 * call records. Every value is stored and returned as given, and no totals, averages or rates are
 * computed here. Any relation between the figures, such as an average matching a total divided by
 * a count, holds only if the source sends it that way.
 */
package com.quavoro.dxb.bean;

import java.util.List;

public class TaskStatisticsBean {

    private String msg;
    private int code;
    /**
     * This is null when the payload has no data entry, and code, being an int, reads 0 when
     * absent.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * AllNum keeps a capital first letter, while the rest use underscores. Accessor names
         * follow them (getAllNum, getDay_statistics), so the field spelling is also the property
         * spelling seen through getters and setters, apart from the case of the first letter.
         */
        private int AllNum;
        /**
         * The three period summaries are separate classes with the same eight measures, each
         * suffixed by its period (call_day, call_week, call_month). Code that handles all three
         * must reach each class through its own accessor names, since there is no shared type to
         * loop over.
         */
        private DayStatisticsBean day_statistics;
        private MonthStatisticsBean month_statistics;
        private WeekStatisticsBean week_statistics;
        /**
         * Both lists are null, not empty, when their keys are missing. Their references are handed
         * out as is, so changes made through a getter alter this object.
         */
        private List<MapStatisticsBean> map_statistics;
        private List<ListStatisticsBean> list_statistics;

        public MonthStatisticsBean getMonth_statistics() {
            return month_statistics;
        }

        public void setMonth_statistics(MonthStatisticsBean month_statistics) {
            this.month_statistics = month_statistics;
        }

        public WeekStatisticsBean getWeek_statistics() {
            return week_statistics;
        }

        public void setWeek_statistics(WeekStatisticsBean week_statistics) {
            this.week_statistics = week_statistics;
        }

        public int getAllNum() {
            return AllNum;
        }

        public void setAllNum(int AllNum) {
            this.AllNum = AllNum;
        }

        public DayStatisticsBean getDay_statistics() {
            return day_statistics;
        }

        public void setDay_statistics(DayStatisticsBean day_statistics) {
            this.day_statistics = day_statistics;
        }

        public List<MapStatisticsBean> getMap_statistics() {
            return map_statistics;
        }

        public void setMap_statistics(List<MapStatisticsBean> map_statistics) {
            this.map_statistics = map_statistics;
        }

        public List<ListStatisticsBean> getList_statistics() {
            return list_statistics;
        }

        public void setList_statistics(List<ListStatisticsBean> list_statistics) {
            this.list_statistics = list_statistics;
        }

        /**
         * Eight int measures for one day. Each is a whole number, so a rate such as the valid
         * collection percentage can only be stored as, for example, 87 for 87%. The getters return
         * 0 for any measure that was never set.
         */
        public static class DayStatisticsBean {
            /**
             * 日呼叫总量
             */
            private int call_day;
            /**
             * 日呼叫总时长
             */

            private int call_long_day;
            /**
             * 日呼叫平均时长
             */

            private int call_long_avg_day;
            /**
             * 日呼叫拨通率
             */
            private int call_rate_day;

            /**
             * 日呼叫应答率
             */
            private int answer_rate_day;

            /**
             * 日接听总量
             */
            private int answer_day;

            /**
             * 日采集有效率(%)
             */
            private int collect_rate_day;
            /**
             * 日采集总量
             */
            private int collect_day;

            /**
             * The accessors appear in a different order from the fields. That order carries no
             * meaning, because each getter pairs only with the field of the same name.
             */
            public int getCall_day() {
                return call_day;
            }

            public void setCall_day(int call_day) {
                this.call_day = call_day;
            }

            /**
             * The average is stored as sent, not derived from call_long_day and call_day, so a
             * change to either total leaves this value untouched.
             */
            public int getCall_long_avg_day() {
                return call_long_avg_day;
            }

            public void setCall_long_avg_day(int call_long_avg_day) {
                this.call_long_avg_day = call_long_avg_day;
            }

            public int getCall_rate_day() {
                return call_rate_day;
            }

            public void setCall_rate_day(int call_rate_day) {
                this.call_rate_day = call_rate_day;
            }

            /**
             * answer_rate_day and call_rate_day are separate stored figures; neither is computed
             * from answer_day or call_day here.
             */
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

            public int getCall_long_day() {
                return call_long_day;
            }

            public void setCall_long_day(int call_long_day) {
                this.call_long_day = call_long_day;
            }

            public int getAnswer_day() {
                return answer_day;
            }

            public void setAnswer_day(int answer_day) {
                this.answer_day = answer_day;
            }
        }

        /**
         * Holds the same eight measures as the day summary, named with a _month suffix. Field and
         * accessor order differ from the day class, so match them by name, not by position.
         */
        public static class MonthStatisticsBean {

            /**
             * 月呼叫总量
             */
            private int call_month;
            /**
             * 月呼叫总时长
             */

            private int call_long_month;

            /**
             * 月呼叫平均时长
             */
            private int call_long_avg_month;

            /**
             * 月呼叫拨通率
             */

            private int call_rate_month;
            /**
             * 月呼叫应答率
             */

            private int answer_rate_month;
            /**
             * 月接听总量
             */

            private int answer_month;
            /**
             * 月采集有效率(%)
             */

            private int collect_rate_month;
            /**
             * 月采集总量
             */
            private int collect_month;

            public int getAnswer_month() {
                return answer_month;
            }

            public void setAnswer_month(int answer_month) {
                this.answer_month = answer_month;
            }

            public int getCollect_rate_month() {
                return collect_rate_month;
            }

            public void setCollect_rate_month(int collect_rate_month) {
                this.collect_rate_month = collect_rate_month;
            }

            /**
             * Like the daily average, call_long_avg_month is a stored figure, so setting
             * call_long_month or call_month does not update it.
             */
            public int getCall_long_avg_month() {
                return call_long_avg_month;
            }

            public void setCall_long_avg_month(int call_long_avg_month) {
                this.call_long_avg_month = call_long_avg_month;
            }

            public int getAnswer_rate_month() {
                return answer_rate_month;
            }

            public void setAnswer_rate_month(int answer_rate_month) {
                this.answer_rate_month = answer_rate_month;
            }

            public int getCall_rate_month() {
                return call_rate_month;
            }

            public void setCall_rate_month(int call_rate_month) {
                this.call_rate_month = call_rate_month;
            }

            public int getCall_month() {
                return call_month;
            }

            public void setCall_month(int call_month) {
                this.call_month = call_month;
            }

            public int getCollect_month() {
                return collect_month;
            }

            public void setCollect_month(int collect_month) {
                this.collect_month = collect_month;
            }

            public int getCall_long_month() {
                return call_long_month;
            }

            public void setCall_long_month(int call_long_month) {
                this.call_long_month = call_long_month;
            }
        }

        /**
         * The week counterpart of the day and month summaries, with a _week suffix. Here
         * collect_week is declared before collect_rate_week and answer_week comes last, unlike in
         * the other two classes.
         */
        public static class WeekStatisticsBean {

            /**
             * 周呼叫总量
             */
            private int call_week;
            /**
             * 周呼叫总时长
             */

            private int call_long_week;
            /**
             * 周呼叫平均时长
             */

            private int call_long_avg_week;

            /**
             * 周呼叫拨通率
             */
            private int call_rate_week;

            /**
             * 周呼叫应答率
             */

            private int answer_rate_week;
            /**
             * 周采集总量
             */

            private int collect_week;
            /**
             * 周采集有效率(%)
             */

            private int collect_rate_week;
            /**
             * 周接听总量
             */

            private int answer_week;

            public int getCall_rate_week() {
                return call_rate_week;
            }

            public void setCall_rate_week(int call_rate_week) {
                this.call_rate_week = call_rate_week;
            }

            public int getCall_week() {
                return call_week;
            }

            public void setCall_week(int call_week) {
                this.call_week = call_week;
            }

            public int getCollect_week() {
                return collect_week;
            }

            public void setCollect_week(int collect_week) {
                this.collect_week = collect_week;
            }

            public int getAnswer_week() {
                return answer_week;
            }

            public void setAnswer_week(int answer_week) {
                this.answer_week = answer_week;
            }

            /**
             * This value is stored, not computed. A call_long_week of 600 and a call_week of 10 do
             * not make it 60 unless the source sends 60.
             */
            public int getCall_long_avg_week() {
                return call_long_avg_week;
            }

            public void setCall_long_avg_week(int call_long_avg_week) {
                this.call_long_avg_week = call_long_avg_week;
            }

            public int getCall_long_week() {
                return call_long_week;
            }

            public void setCall_long_week(int call_long_week) {
                this.call_long_week = call_long_week;
            }

            public int getCollect_rate_week() {
                return collect_rate_week;
            }

            public void setCollect_rate_week(int collect_rate_week) {
                this.collect_rate_week = collect_rate_week;
            }

            public int getAnswer_rate_week() {
                return answer_rate_week;
            }

            public void setAnswer_rate_week(int answer_rate_week) {
                this.answer_rate_week = answer_rate_week;
            }
        }

        /**
         * One entry per date, where the date is text in time and the three counts are ints.
         * Nothing relates them beyond sharing the entry, and nothing here keeps answer or collect
         * at or below call.
         */
        public static class MapStatisticsBean {
            /**
             * 总任务量
             */
            private int call;
            /**
             * 已呼叫量
             */

            private int answer;
            /**
             * 采集量
             */
            private int collect;
            /**
             * 日期
             */
            private String time;

            public int getCall() {
                return call;
            }

            public void setCall(int call) {
                this.call = call;
            }

            public int getAnswer() {
                return answer;
            }

            public void setAnswer(int answer) {
                this.answer = answer;
            }

            /**
             * time is kept as a String, so no date parsing or format check happens here. Ordering
             * entries by it compares text, so "10" sorts before "9".
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }
        }

        /**
         * One entry per calendar day, identified by the int pair day and month rather than by a
         * text date. It has the same three counts as the per-date entries, plus a list of call
         * records.
         */
        public static class ListStatisticsBean {
            /**
             * 日期 1 2
             */
            private int day;
            /**
             * 总任务量
             */
            private int call;
            /**
             * 已呼叫量
             */
            private int answer;
            /**
             * 采集量
             */
            private int collect;

            /**
             * This is null when absent. The per-day counts are stored separately and are not
             * recounted from this list, so call need not equal callList.size().
             */
            private List<CallListBean> callList;

            public int getCall() {
                return call;
            }

            public void setCall(int call) {
                this.call = call;
            }

            /**
             * The month field is declared further down, after these accessors. Methods may use a
             * field declared later in the class body, so its position changes nothing.
             */
            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            /**
             * 月 1 2
             */
            private int month;


            public int getAnswer() {
                return answer;
            }

            public void setAnswer(int answer) {
                this.answer = answer;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            public List<CallListBean> getCallList() {
                return callList;
            }

            public void setCallList(List<CallListBean> callList) {
                this.callList = callList;
            }

            /**
             * One call record. id, phone and time are text, while callLong, save, collect and
             * connect are ints. The last three read as flags, but nothing here limits them to 0 or
             * 1.
             */
            public static class CallListBean {
                private String id;
                private String phone;
                /**
                 * callLong is an int with no unit stated here, and a missing value reads 0, the
                 * same as a call of zero length.
                 */
                private int callLong;
                private int save;
                private String time;
                private int collect;
                /**
                 * connect defaults to 0 when never set, so an unset record looks the same as one
                 * explicitly marked 0.
                 */
                private int connect;

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public int getCallLong() {
                    return callLong;
                }

                public void setCallLong(int callLong) {
                    this.callLong = callLong;
                }

                public int getSave() {
                    return save;
                }

                public void setSave(int save) {
                    this.save = save;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getCollect() {
                    return collect;
                }

                public void setCollect(int collect) {
                    this.collect = collect;
                }

                public int getConnect() {
                    return connect;
                }

                public void setConnect(int connect) {
                    this.connect = connect;
                }
            }
        }
    }


}
