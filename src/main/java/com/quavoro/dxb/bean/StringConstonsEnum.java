/*
 * Builds the texts that explain permission requests by filling the app's permission_notic string
 * resource with a description of what each permission allows, and hands them out through getters.
 * All texts are formatted once, in the constructor, so an existing instance keeps the texts from
 * the resources as they were when it was built. getInstance creates a shared instance lazily with
 * double-checked locking. The constructor is public, though, so other instances can still be made,
 * and each formats its own copies.
 */
package com.quavoro.dxb.bean;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;

public class StringConstonsEnum {
    private String mNoticeCamera;
    private String mNoticeContact;
    private String mNoticePhone;
    private String mNoticeStorage;
    private String mNoticePhoneCallLog;
    private String mNoticeAudio;
    private String mNoticePhoneAndCallLog;
    private String mNoticePhoneAndAudio;
    private String mNoticeCallLogAndAudio;
    private String mNoticePhoneCallLogAndAudio;
    private String mNoticeLocation;
    private String mNoticePhoneStatus;
    private String mNoticeSms;
    private String mNoticeCalendar;

    /**
     * volatile so that a thread passing the first, unsynchronized null check sees a fully built
     * instance.
     */
    private static volatile StringConstonsEnum instance;

    public StringConstonsEnum() {
        super();
        // Reads resources through BaseApplication.getInstance(), so construction must happen after
        // the application instance exists.
        init();
    }

    public static StringConstonsEnum getInstance() {
        if (instance == null) {
            synchronized (StringConstonsEnum.class) {
                if (instance == null) {
                    instance = new StringConstonsEnum();
                }
            }
        }
        return instance;
    }

    /**
     * Each text is the same format string with one description filled in. Texts that combine
     * permissions put each description on its own line with \n; for example, the phone, call log
     * and audio text ends in three lines for making calls, reading and writing the call log, and
     * recording audio.
     */
    private void init() {


        // The camera text also names reading and writing internal storage, so it covers both the
        // camera and storage.
        mNoticeCamera = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "访问照相机和闪光灯\n读写内部存储");
        mNoticeContact = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "读写联系人");

        mNoticePhone = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "拨打电话");

        mNoticePhoneCallLog = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "读写通话记录");
        mNoticeAudio = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "录音");
        mNoticePhoneAndCallLog = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "拨打电话\n读写通话记录");
        mNoticePhoneAndAudio = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "拨打电话\n录音");
        mNoticeCallLogAndAudio = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "读写通话记录\n录音");
        mNoticePhoneCallLogAndAudio = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "拨打电话\n读写通话记录\n录音");
        mNoticeStorage = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "读写内部存储");

        mNoticeSms = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "发送短信");

        mNoticeLocation = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "定位");
        mNoticePhoneStatus = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "访问手机信息");
        mNoticeCalendar = String.format(BaseApplication.getInstance().getString
                (R.string.permission_notic), "读写日历");


    }

    /**
     * The getters only return the texts built in init, and none of them reads the resources again.
     */
    public String getNoticCamera() {
        return mNoticeCamera;
    }

    public String getNoticCalender() {
        return mNoticeCalendar;
    }

    public String getNoticContact() {
        return mNoticeContact;
    }

    public String getNoticPhone() {
        return mNoticePhone;
    }

    public String getNoticStorage() {
        return mNoticeStorage;
    }

    public String getNoticeSms() {
        return mNoticeSms;
    }

    public String getNoticeAudio() {
        return mNoticeAudio;
    }

    public String getNoticeLocation() {
        return mNoticeLocation;
    }

    public String getNoticPhoneCallLog() {
        return mNoticePhoneCallLog;
    }

    public String getNoticeCallLogAndAudio() {
        return mNoticeCallLogAndAudio;
    }

    public String getNoticePhoneAndCallLog() {
        return mNoticePhoneAndCallLog;
    }

    public String getNoticePhoneAndAudio() {
        return mNoticePhoneAndAudio;
    }

    public String getNoticePhoneCallLogAndAudio() {
        return mNoticePhoneCallLogAndAudio;
    }

    public String getNoticePhoneStatus() {
        return mNoticePhoneStatus;
    }
}
