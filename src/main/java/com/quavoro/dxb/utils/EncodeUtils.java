package com.quavoro.dxb.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding in UTF-8.
 */
public class EncodeUtils {

    public static String urlEncode(String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return input;
        }
    }
}
