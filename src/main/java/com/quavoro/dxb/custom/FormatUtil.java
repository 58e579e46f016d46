package com.quavoro.dxb.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * 时间、格式 工具类
 */
public class FormatUtil {

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    /** 通话记录与拨打时间允许的误差 */
    private static final long CALL_INTERVAL = ONE_MINUTE;

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String formatMillis(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 发布时间：刚刚、x分钟前、x小时前、昨天、x天前、yyyy-MM-dd
     */
    public static String format(long millis) {
        long delta = System.currentTimeMillis() - millis;
        if (delta < ONE_MINUTE) {
            return "刚刚";
        }
        if (delta < ONE_HOUR) {
            return delta / ONE_MINUTE + "分钟前";
        }
        if (delta < ONE_DAY) {
            return delta / ONE_HOUR + "小时前";
        }
        if (delta < 2 * ONE_DAY) {
            return "昨天";
        }
        if (delta < 30 * ONE_DAY) {
            return delta / ONE_DAY + "天前";
        }
        return formatMillis("yyyy-MM-dd", millis);
    }

    public static String currentTime() {
        return formatMillis("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static String currentDate() {
        return formatMillis("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 秒
     */
    public static int currentTimestampInt() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String currentFileTime() {
        return formatMillis("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    public static String currentFileTimeB() {
        return formatMillis("yyyyMMdd_HHmmss", System.currentTimeMillis());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒
     */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，无法解析时为 0
     */
    public static long getStringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 两个时间相差是否在误差以内
     */
    public static Boolean ShowTimeInterval(long time, long callTime) {
        return Math.abs(time - callTime) <= CALL_INTERVAL;
    }

    public static String formatTimeDate(long millis) {
        return formatMillis("yyyy-MM-dd", millis);
    }

    public static String formatDateTime(Long millis) {
        return formatMillis("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String formatDialTime(Long millis) {
        return formatMillis("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatTimeMonth(long millis) {
        return formatMillis("MM", millis);
    }

    public static String formatTimeDay(long millis) {
        return formatMillis("dd", millis);
    }

    public static String formatTimeMdd(long millis) {
        return formatMillis("MM-dd", millis);
    }

    public static String formatTime(Long millis) {
        return formatMillis("MM-dd", millis);
    }

    public static String formatHourMinute(Long millis) {
        return formatMillis("HH:mm", millis);
    }

    public static String formatHourMinute(String millis) {
        return formatHourMinute(Long.valueOf(millis));
    }

    /**
     * 秒 转 HH:mm:ss
     */
    public static String formatSecondsAsClock(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 秒 转 x时x分x秒
     */
    public static String formatSecondsAsChinese(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分" + seconds % 60 + "秒";
        }
        return seconds / 3600 + "时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }

    public static String getChineseWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 今天、昨天、MM月dd日
     */
    public static String getDatePickerTimeA(long millis) {
        long today = startOfToday().getTimeInMillis();
        if (millis >= today && millis < today + ONE_DAY) {
            return "今天";
        }
        if (millis >= today - ONE_DAY && millis < today) {
            return "昨天";
        }
        return formatMillis("MM月dd日", millis);
    }

    /**
     * 剩余时长：x天x小时
     */
    public static String dateDiff(String startTime, String endTime) {
        long diff = getStringToDate(endTime) - getStringToDate(startTime);
        if (diff <= 0) {
            return "已到期";
        }
        return diff / ONE_DAY + "天" + diff % ONE_DAY / ONE_HOUR + "小时";
    }

    /**
     * 本周第几天（周一为 1）
     */
    public static int getWeek() {
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /**
     * 本月第几天
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static long getTimeOfWeekStart() {
        Calendar calendar = startOfToday();
        calendar.add(Calendar.DAY_OF_MONTH, 1 - getWeek());
        return calendar.getTimeInMillis();
    }

    public static long getTimeOfMonthStart() {
        Calendar calendar = startOfToday();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * UTC 时间 yyyy-MM-dd'T'HH:mm:ss'Z'
     */
    public static String getIso8601TimestampFromDateStr() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * 随机串
     *
     * @param numberFlag 是否只含数字
     */
    public static String createRandom(boolean numberFlag, int length) {
        String table = numberFlag ? "1234567890" : "1234567890abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(table.charAt(random.nextInt(table.length())));
        }
        return builder.toString();
    }

    public static String getPhoneBrandInUpperCase() {
        return Build.BRAND.toUpperCase(Locale.ROOT);
    }

    /**
     * 是否华为、荣耀
     */
    public static boolean isHuaweiOrHonor() {
        String brand = getPhoneBrandInUpperCase();
        return brand.equals("HUAWEI") || brand.equals("HONOR");
    }

    /**
     * 网络状态：1 无网络，0 已连接
     */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 0 : 1;
    }
}
