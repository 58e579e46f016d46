package com.quavoro.dxb.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone numbers in text.
 */
public class RegexUtils {

    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";
    private static final Pattern MOBILE_IN_TEXT = Pattern.compile("1\\d{10}");

    public static boolean isMobileSimple(String input) {
        return input != null && input.matches(REGEX_MOBILE_SIMPLE);
    }

    /** The number's digits only (spaces, dashes, +86 and the like dropped). */
    public static String getTel(String tel) {
        if (tel == null) return "";
        String digits = tel.replaceAll("[^0-9]", "");
        if (digits.startsWith("86") && digits.length() == 13) digits = digits.substring(2);
        return digits;
    }

    /** Every mobile number in text (spaces and dashes inside a line dropped), each followed by "\n"; "" if none. */
    public static String getPhone(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        Matcher matcher = MOBILE_IN_TEXT.matcher(text.replaceAll("[ \\t-]", ""));
        while (matcher.find()) builder.append(matcher.group()).append("\n");
        return builder.toString();
    }

    /** Every mobile or fixed-line number in text (ConstUtils' pattern, which the server may set), one a line. */
    public static StringBuilder getPhoneAndTel(String text) {
        StringBuilder builder = new StringBuilder();
        Matcher matcher = Pattern.compile(ConstUtils.REGEX_GET_PHONE_AND_TEL).matcher(text);
        while (matcher.find()) {
            builder.append(matcher.group()).append("\n");
        }
        return builder;
    }
}
