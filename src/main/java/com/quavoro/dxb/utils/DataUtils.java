package com.quavoro.dxb.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public class DataUtils {

    /**
     * True for null, an empty string, an empty collection or an empty map.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return false;
    }

    /**
     * Hides the middle four digits of a mobile number, e.g. 138****0000.
     */
    public static String getSafeCallNumber(String number) {
        if (TextUtils.isEmpty(number) || number.length() < 11) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }
}
