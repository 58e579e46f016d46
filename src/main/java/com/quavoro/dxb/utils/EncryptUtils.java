package com.quavoro.dxb.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as upper-case hex, and a plain encoding of ids for links.
 */
public class EncryptUtils {

    public static String encryptMD5ToString(String data) {
        return digest(data.getBytes(StandardCharsets.UTF_8), "MD5");
    }

    public static String encryptSHA256ToString(byte[] data) {
        return digest(data, "SHA-256");
    }

    /** The id as URL-safe Base64. */
    public static String encode(String data) {
        return Base64.encodeToString(String.valueOf(data).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String digest(byte[] data, String algorithm) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
