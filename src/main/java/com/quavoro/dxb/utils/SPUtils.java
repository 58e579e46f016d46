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

    public void putPrivate(String key, boolean value) {
        sp.edit().putBoolean(privateKey(key), value).apply();
    }

    public boolean getBooleanPrivate(String key) {
        return sp.getBoolean(privateKey(key), false);
    }

    private String privateKey(String key) {
        return key + BaseApplication.getInstance().getUser_2().getId();
    }
}
