package com.quavoro.dxb.custom;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toGsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 空串或无法解析时返回 null
     */
    public static <T> T gsonToBean(String gsonString, Class<T> cls) {
        if (TextUtils.isEmpty(gsonString)) {
            return null;
        }
        try {
            return gson.fromJson(gsonString, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
