package com.quavoro.dxb.utils;

/**
 * Numbers from text that may be empty or wrong.
 */
public class ParseUtils {

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
