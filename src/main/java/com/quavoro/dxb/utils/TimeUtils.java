package com.quavoro.dxb.utils;

import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.custom.TimeConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times as millis and as text. Without a format, text is TimeConstants.DEFAULT_FORMAT
 * (yyyy-MM-dd HH:mm:ss). The server's times come as "/Date(millis)/" or as formatted text.
 */
public class TimeUtils {

    private static final Pattern SERVER_DATE = Pattern.compile("Date\\((-?\\d+)");

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills());
    }

    public static String getNowString(DateFormat format) {
        return millis2String(getNowMills(), format);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, TimeConstants.DEFAULT_FORMAT);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, TimeConstants.DEFAULT_FORMAT);
    }

    /** -1 when the text does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static Date string2Date(String time) {
        return new Date(string2Millis(time));
    }

    /** A server time as millis: "/Date(millis)/", plain digits or DEFAULT_FORMAT text; 0 if none. */
    public static long toLong(String time) {
        if (time == null) return 0;
        Matcher matcher = SERVER_DATE.matcher(time);
        if (matcher.find()) return Long.parseLong(matcher.group(1));
        if (time.matches("\\d+")) return Long.parseLong(time);
        long millis = string2Millis(time);
        return millis < 0 ? 0 : millis;
    }

    public static String toString(String time) {
        return toString(time, TimeConstants.DEFAULT_FORMAT);
    }

    public static String toString(String time, DateFormat format) {
        return millis2String(toLong(time), format);
    }

    /** |time0 - time1| in units of unit millis. */
    public static long getTimeSpan(String time0, String time1, DateFormat format, int unit) {
        return Math.abs(string2Millis(time0, format) - string2Millis(time1, format)) / unit;
    }

    /** From start to end (DEFAULT_FORMAT) as "days,hours,minutes,seconds". */
    public static String getTimeDifference(String start, String end) {
        long span = Math.max(0, string2Millis(end) - string2Millis(start)) / 1000;
        return span / 86400 + "," + span % 86400 / 3600 + "," + span % 3600 / 60 + "," + span % 60;
    }

    /** Day of the week, Monday 1 to Sunday 7. */
    public static int getWeekIndex(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /** The day of the week in Chinese, e.g. "周一". */
    public static String getChineseWeek(long millis) {
        return "周" + "一二三四五六日".charAt(getWeekIndex(millis) - 1);
    }

    /** "已过期" for a time gone by, otherwise the time as yyyy-MM-dd HH:mm. */
    public static String formationDate(Date date) {
        if (date.getTime() <= getNowMills()) return "已过期";
        return millis2String(date.getTime(), TimeConstants.FORMAT9);
    }

    public static String getDatePickerTime(long millis) {
        return millis2String(millis, TimeConstants.FORMAT5);
    }

    /** A day in FORMAT6 (yyyy/MM/dd): "今天" for today, the day itself otherwise. */
    public static String getMyTimeToday(String day) {
        return getNowString(TimeConstants.FORMAT6).equals(day) ? "今天" : day;
    }

    /** Newest call first, by create time. */
    public static void sortByTime(List<TelModel> models) {
        Collections.sort(models, new Comparator<TelModel>() {
            @Override
            public int compare(TelModel o1, TelModel o2) {
                return Long.compare(string2Millis(o2.getCreateTime()), string2Millis(o1.getCreateTime()));
            }
        });
    }
}
