package com.quavoro.dxb.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.receiver.MyReceiver;

import java.util.Calendar;
import java.util.Date;

public class ClockUtils {
    /**
     * Request code for alarms without a clockBean. All of them share it, so each one replaces the
     * previous one.
     */
    private static final int VALID_CLOCK_ID = 999999999;
    private static final String ACTION = "com.quavoro.dxb.ColockAlarmReceiver";

    /**
     * @param repeatType         0x00 仅一次, 0x01 每天 , 0x02 每周
     * @param clockBean          提醒数据，可为空
     * @param weekDay            星期几（1-7），0 表示不按星期
     * @param soundOrVibrator    振动类型
     * @param clockType          提醒类型
     * @param specifiedTimeMills 指定时间，为0时使用clockBean的时间
     */
    public static void greatDelayClock(final int repeatType, final ClockBean clockBean, int weekDay,
                                       int soundOrVibrator, String clockType, long specifiedTimeMills) {
        Context context = BaseApplication.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long clockTimeMillis = 0;
        long intervalMillis = 0;
        // 0 is one-shot, 1 is 86 400 000 ms and 2 is 604 800 000 ms. Any other value is left at 0.
        if (repeatType == 0) {
            intervalMillis = 0;
        } else if (repeatType == 1) {
            intervalMillis = TimeConstants.DAY;//一天的毫秒值
        } else if (repeatType == 2) {
            intervalMillis = 7 * TimeConstants.DAY;//一星期的毫秒值
        }
        Bundle bundle = new Bundle();
        if (clockBean != null) {
            String phone = clockBean.getPhone();
            String title = TextUtils.isEmpty(clockBean.getContent()) ?
                    "客户" + phone : clockBean.getContent();
            bundle.putString("data_colock_theme", clockBean.getTheme());
            bundle.putLong("data_colock_id", clockBean.getId());
            bundle.putString("data_colock_title", title);
            Date stringToDate = TimeUtils.string2Date(clockBean.getTime());
            clockTimeMillis = stringToDate.getTime();
        }
        bundle.putString("data_clock_type", clockType);
        bundle.putLong("data_interval_millis", intervalMillis);
        bundle.putInt("data_sound_or_vibrator", soundOrVibrator);
        Intent intent = new Intent(ACTION);
        intent.setClass(context, MyReceiver.class);
        intent.putExtra("data_colock_bundle", bundle);
        PendingIntent pendingIntent = null;
        // The bean id is the request code, so it must fit in an int, or parseInt throws.
        // FLAG_CANCEL_CURRENT replaces a pending alarm that has the same code and intent.
        pendingIntent = PendingIntent.getBroadcast(context,
                clockBean == null ? VALID_CLOCK_ID : Integer.parseInt("" + clockBean.getId()), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // A non-zero specified time overrides the time taken from the bean.
        long parameterTimeMills = specifiedTimeMills != 0 ? specifiedTimeMills : clockTimeMillis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A one-shot alarm uses a zero-length window; a repeating alarm repeats every interval.
            if (intervalMillis == 0) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, calMethod(weekDay, parameterTimeMills), 0, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calMethod(weekDay, parameterTimeMills), intervalMillis, pendingIntent);
            }
        } else {
            // Before KitKat, a one-shot alarm uses the raw time without the calMethod adjustment.
            if (repeatType == 0) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, parameterTimeMills, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calMethod(weekDay, parameterTimeMills), intervalMillis, pendingIntent);
            }
        }
    }

    /**
     * @param clockBean 要取消的提醒
     */
    public static void cancelClock(ClockBean clockBean) {
        Context context = BaseApplication.getInstance();
        // Cancelling needs the same action, component and request code used when scheduling.
        // Extras are not compared.
        if (clockBean == null || clockBean.getId() == null) return;
        Intent intent = new Intent(ACTION);
        intent.setClass(context, MyReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                Integer.parseInt("" + clockBean.getId()), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (pendingIntent == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Maps today to 1 = Monday through 7 = Sunday, the same scale as weekDay. Then it shifts
     * millis forward. For example, with today Wednesday (3) and weekDay 5, the result is millis +
     * 2 days. With weekDay 1 on that day, it is millis + 5 days. On the same day with millis
     * already past, it is millis + 7 days. With weekDay 0 and millis past, it is millis + 1 day.
     */
    private static long calMethod(int weekDay, long millis) {
        if (weekDay != 0) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            //将系统的星期处理
            if (Calendar.SUNDAY == day) {
                day = 7;
            } else if (Calendar.MONDAY == day) {
                day = 1;
            } else if (Calendar.TUESDAY == day) {
                day = 2;
            } else if (Calendar.WEDNESDAY == day) {
                day = 3;
            } else if (Calendar.THURSDAY == day) {
                day = 4;
            } else if (Calendar.FRIDAY == day) {
                day = 5;
            } else if (Calendar.SATURDAY == day) {
                day = 6;
            }
            if (weekDay == day) {
                if (millis > System.currentTimeMillis()) {
                    return millis;
                } else {
                    return millis + 7 * TimeConstants.DAY;
                }
            } else if (weekDay > day) {
                return millis + (weekDay - day) * TimeConstants.DAY;
            } else if (weekDay < day) {
                return millis + (weekDay - day + 7) * TimeConstants.DAY;
            }
        } else {
            if (millis > System.currentTimeMillis()) {
                return millis;
            } else {
                return millis + TimeConstants.DAY;
            }
        }
        return 0;
    }
}
