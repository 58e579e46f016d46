/*
 * Looks up outgoing calls to a given number in the device call log. The first overload lets the
 * query pick outgoing rows and keeps only the newest one. The second scans every row for the
 * number, labels its type and returns the first outgoing call whose date passes
 * FormatUtil.ShowTimeInterval against callTime. Each overload returns at most one entry; the list
 * is empty for an empty number, a null cursor or no match, and the cursor is closed in finally.
 */
package com.quavoro.dxb.custom;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.quavoro.dxb.bean.ContentResolverBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 获取呼叫时长 工具类
 **/

public class CallDurationUtilityClass {

    /**
     * 指定号码最近一次拨出的通话记录
     */
    public static ArrayList<ContentResolverBean> getDataList(Context mContext, String phoneNumber) {
        // Filled with at most one entry.
        ArrayList<ContentResolverBean> mList = new ArrayList<ContentResolverBean>();
        if (TextUtils.isEmpty(phoneNumber)) {
            return mList;
        }
        // The number is bound as a selection argument, while the outgoing type is inlined as a
        // constant; the projection order fixes the column indexes 0 to 3 read below.
        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.NUMBER + "=? AND " + CallLog.Calls.TYPE + "=" + CallLog.Calls.OUTGOING_TYPE,
                new String[]{phoneNumber}, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return mList;
        }
        try {
            // Only the first row is read; DEFAULT_SORT_ORDER puts the newest call first, so this
            // is the latest outgoing call.
            if (cursor.moveToFirst()) {
                String cacheName = cursor.getString(0);
                ContentResolverBean resolverBean = new ContentResolverBean();
                resolverBean.setName(cacheName == null ? "未备注联系人" : cacheName);
                resolverBean.setNumber(cursor.getString(1));
                // DATE holds epoch milliseconds and is formatted in the device's default time
                // zone; a duration of 65 seconds is stored as the string "65".
                resolverBean.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(cursor.getLong(2))));
                resolverBean.setDuration(cursor.getInt(3) + "");
                resolverBean.setType("打出");
                mList.add(resolverBean);
            }
        } finally {
            cursor.close();
        }
        return mList;
    }


    /**
     * 获取指定号码的通话记录
     */
    public static ArrayList<ContentResolverBean> getDataList(Context mContext, String phoneNumber, String callTime) {

        if (TextUtils.isEmpty(phoneNumber)) {
            return new ArrayList<ContentResolverBean>();
        }


        /**
         * 查询用户手机通话记录
         **/

        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                CallLog.Calls.NUMBER + "=?", new String[]{phoneNumber}, CallLog.Calls.DEFAULT_SORT_ORDER);

        ArrayList<ContentResolverBean> mList = new ArrayList<ContentResolverBean>();

        if (cursor == null) {
            return mList;
        }


        try {
            // moveToNext starts before the first row, so every row in newest-first order is
            // visited.
            while (cursor.moveToNext()){

            String cacheName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            String cacheNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

                if (TextUtils.isEmpty(cacheNumber)) {
                 continue;
                }


                // This exact string comparison repeats the query filter, so a number stored in
                // another format is skipped.
                if (!phoneNumber.equals(cacheNumber)){
                 continue;
                }

            int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
            //来电或去电或未接
            int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));

            String callTypeLabel = "";

            // Any other call type leaves the label "", so that row can never match below.
            switch (callType) {

                case CallLog.Calls.INCOMING_TYPE:

                    callTypeLabel = "打入";

                    break;

                case CallLog.Calls.OUTGOING_TYPE:

                    callTypeLabel = "打出";

                    break;

                case CallLog.Calls.MISSED_TYPE:

                    callTypeLabel = "未接";
                    break;
            }

            long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));

            String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date));

            /**
             * 保存通话记录信息
             **/

            ContentResolverBean resolverBean = new ContentResolverBean();
            resolverBean.setName(cacheName == null ? "未备注联系人" : cacheName);
            resolverBean.setNumber(cacheNumber);
            resolverBean.setDate(dateText);
            resolverBean.setDuration(duration + "");
            resolverBean.setType(callTypeLabel);

            /**
             * 筛选条件
             * a:通话类型-->打出
             * b:判断时间间隔
             **/

            Boolean timeFlag = FormatUtil.ShowTimeInterval(FormatUtil.getStringToDate(dateText),FormatUtil.getStringToDate(callTime));
            // Returns on the first match, so the result is the newest outgoing call that passes
            // the interval check.
            if (callTypeLabel.equals("打出") && timeFlag) {
                mList.add(resolverBean);
                return mList;
            }

            }
        } catch (Throwable ignored) {
        } finally {
            cursor.close();
        }
        return mList;
    }


}
