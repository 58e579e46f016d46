package com.quavoro.dxb.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toGsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for an empty string or text that cannot be parsed.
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

    /**
     * Returns null for an empty string or text that cannot be parsed.
     */
    public static <T> List<T> jsonToList(String gsonString, Class<T> cls) {
        if (TextUtils.isEmpty(gsonString)) {
            return null;
        }
        try {
            return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
