/*
 * Time-unit sizes in milliseconds and preset SimpleDateFormat patterns for turning dates into
 * display strings and back. Each unit value is the previous unit times its count. The formats are
 * static instances, built once when the class loads and shared by every caller.
 */
package com.quavoro.dxb.custom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeConstants {

    /**
     * Kept only in source, so it marks parameters for tools and readers but is absent from the
     * compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }

    public static final int MSEC = 1;

    public static final int SEC = 1000;

    public static final int MIN = 60000;

    public static final int HOUR = 3600000;

    /**
     * 24 × 3,600,000 = 86,400,000; as an int, multiplying this by 25 or more passes
     * Integer.MAX_VALUE, so widen to long before multiplying.
     */
    public static final int DAY = 86400000;

    public  static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Pinned to Locale.CHINA, unlike DEFAULT_FORMAT, which uses the device's default locale at
     * class load.
     */
    public static final DateFormat FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final DateFormat FORMAT1 = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm");

    public static final DateFormat FORMAT2 = new SimpleDateFormat(
            "HH:mm MM/dd");

    public static final DateFormat FORMAT3 = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static final DateFormat FORMAT4 = new SimpleDateFormat(
            "HH:mm");

    public static final DateFormat FORMAT5 = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm");

    public static final DateFormat FORMAT6 = new SimpleDateFormat(
            "yyyy/MM/dd");

    public static final DateFormat FORMAT7 = new SimpleDateFormat(
            "MM-dd HH:mm");

    public static final DateFormat FORMAT8 = new SimpleDateFormat(
            "yyyy年MM月dd日");
    public static final DateFormat FORMAT9 = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    public static final DateFormat FORMAT10 = new SimpleDateFormat(
            "MM.dd");
}
