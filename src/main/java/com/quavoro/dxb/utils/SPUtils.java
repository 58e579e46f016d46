package com.quavoro.dxb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavoro.dxb.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per preferences file. The *Private accessors keep a separate value for each user.
 */
public class SPUtils {

    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /** The app's own file, the one BaseApplication keeps. */
    public static SPUtils getInstance() {
        return getInstance("quavoro");
    }

    public static synchronized SPUtils getInstance(String spName) {
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * Returns -1 when the key is not stored.
     */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putPrivate(String key, int value) {
        sp.edit().putInt(privateKey(key), value).apply();
    }

    public void putPrivate(String key, String value) {
        sp.edit().putString(privateKey(key), value).apply();
    }

    public int getIntPrivate(String key) {
        return getIntPrivate(key, -1);
    }

    public int getIntPrivate(String key, int defaultValue) {
        return sp.getInt(privateKey(key), defaultValue);
    }

    public String getStringPrivate(String key) {
        return sp.getString(privateKey(key), "");
    }

    public void putPrivate(String key, boolean value) {
        sp.edit().putBoolean(privateKey(key), value).apply();
    }

    public boolean getBooleanPrivate(String key) {
        return getBooleanPrivate(key, false);
    }

    public boolean getBooleanPrivate(String key, boolean defaultValue) {
        return sp.getBoolean(privateKey(key), defaultValue);
    }

    private String privateKey(String key) {
        return key + BaseApplication.getInstance().getUserBean().getId();
    }
}
