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

    /** Two decimals, e.g. 6.5 gives "6.50". */
    public static String format(double value) {
        return String.format(java.util.Locale.CHINA, "%.2f", value);
    }

    /** part of total as a percentage with two decimals, e.g. (1, 8) gives "12.50%"; "0.00%" for no total. */
    public static String getPercentValue(int part, int total) {
        return total == 0 ? "0.00%" : format(part * 100.0 / total) + "%";
    }
}
