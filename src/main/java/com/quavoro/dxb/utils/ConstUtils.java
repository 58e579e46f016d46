package com.quavoro.dxb.utils;

/**
 * Patterns for reading mails and numbers. DataInitWorker replaces them with the server's.
 */
public class ConstUtils {

    public static String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    public static String REGEX_GET_COMPANY_CODE = "[0-9A-Z]{18}";

    public static String REGEX_GET_PHONE_AND_TEL = "1\\d{10}|0\\d{2,3}-?\\d{7,8}";
}
