package com.quavoro.dxb.custom;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验、号码提取 工具类
 */
public class ValidatorUtils {

    /** 手机号 */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** 文本中的手机号（前后不连数字） */
    private static final Pattern MOBILE_IN_TEXT = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    /** 姓名与号码间的分隔符 */
    private static final String SEPARATOR = "[\\s,，:：;；|\\-]+";
    private static final String EMOJI = "[\\x{1F000}-\\x{1FAFF}\\u2600-\\u27BF\\uFE0F]";

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 剩余秒数
     */
    public static long getCountDown(int total, long passed) {
        return total - passed;
    }

    public static String removeEmoji(String source) {
        if (source == null) {
            return "";
        }
        return source.replaceAll(EMOJI, "");
    }

    /**
     * 只保留数字
     */
    public static String getRetainFigure(String source) {
        if (source == null) {
            return "";
        }
        return source.replaceAll("[^0-9]", "");
    }

    /**
     * 通讯录号码：去掉空格、横线和 +86
     */
    public static String getTel(String tel) {
        String figure = getRetainFigure(tel);
        if (figure.length() == 13 && figure.startsWith("86")) {
            figure = figure.substring(2);
        }
        return figure;
    }

    /**
     * 文本中的手机号，去重，以 "," 结尾连接，如 "a,b,"
     */
    public static String getUploadingPhone(String text) {
        StringBuilder builder = new StringBuilder();
        for (String phone : findPhones(text)) {
            builder.append(phone).append(",");
        }
        return builder.toString();
    }

    /**
     * 每行一个号码及姓名：号码同上连接，姓名按号码放入 map
     */
    public static String getUploadingNamePhone(String text, Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : findNamePhones(text).entrySet()) {
            builder.append(entry.getKey()).append(",");
            if (!TextUtils.isEmpty(entry.getValue())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * 整理：每行一个号码
     */
    public static String getTextPhoneTidy(String text) {
        return TextUtils.join("\n", findPhones(text));
    }

    /**
     * 整理：每行 "号码 姓名"
     */
    public static String getUploadingName(String text) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : findNamePhones(text).entrySet()) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(entry.getKey());
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.append(" ").append(entry.getValue());
            }
        }
        return builder.toString();
    }

    private static Set<String> findPhones(String text) {
        Set<String> phones = new LinkedHashSet<>();
        if (text == null) {
            return phones;
        }
        Matcher matcher = MOBILE_IN_TEXT.matcher(text);
        while (matcher.find()) {
            phones.add(matcher.group());
        }
        return phones;
    }

    private static Map<String, String> findNamePhones(String text) {
        Map<String, String> namePhones = new LinkedHashMap<>();
        if (text == null) {
            return namePhones;
        }
        for (String line : text.split("\n")) {
            Matcher matcher = MOBILE_IN_TEXT.matcher(line);
            if (!matcher.find()) {
                continue;
            }
            String phone = matcher.group();
            String name = line.replace(phone, " ").replaceAll(SEPARATOR, " ").trim();
            if (!namePhones.containsKey(phone) || !TextUtils.isEmpty(name)) {
                namePhones.put(phone, name);
            }
        }
        return namePhones;
    }
}
