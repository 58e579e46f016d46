/*
 * Helpers for an MD5 request signature. app_id, image, nonce_str and time_stamp are URL-encoded,
 * joined in alphabetical key order, followed by app_key, and hashed into uppercase hex.
 * getRandomString supplies nonce strings made of letters and digits.
 */
package com.quavoro.dxb.ocr.util;

import com.quavoro.dxb.utils.EncodeUtils;
import com.quavoro.dxb.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class TensentSignUtil {


    private static final String APP_ID = "app_id";
    private static final String TIME_STAMP = "time_stamp";
    private static final String NONCE_STR = "nonce_str";
    private static final String IMAGE = "image";
    private static final String APP_KEY = "app_key";

    public static String sign(String appid, String appkey, String timestamp, String nonceStr, String imageBase64) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(APP_ID, appid);
        params.put(TIME_STAMP, timestamp);
        params.put(NONCE_STR, nonceStr);
        Set<String> keySet = params.keySet();
        List<String> paramNames = new ArrayList<String>(keySet);
        Collections.sort(paramNames);
        // The key order app_id, image, nonce_str, time_stamp is written out by hand and is
        // alphabetical, while appkey is appended without encoding.
        String stringA = APP_ID + "=" + EncodeUtils.urlEncode(appid) + "&" + IMAGE + "=" + EncodeUtils.urlEncode(imageBase64) +
                "&" + NONCE_STR + "=" + EncodeUtils.urlEncode(nonceStr) + "&" + TIME_STAMP + "=" +
                EncodeUtils.urlEncode(timestamp);
        String stringSignTemp = stringA + "&" + APP_KEY + "=" + appkey;
        // For example, appid "1", image "x", nonce "ab", timestamp "9" and key "k" give
        // "app_id=1&image=x&nonce_str=ab&time_stamp=9&app_key=k", whose MD5 hex in uppercase is
        // the sign.
        String signValue = EncryptUtils.encryptMD5ToString(stringSignTemp).toUpperCase();
        return signValue;
    }


    /**
     * Each character is an uppercase letter, a lowercase letter or a digit, with the kind chosen
     * at equal chance; length 0 gives an empty string.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(3);
            switch (number) {
                case 0:
                    // Math.random() * 25 + 65 rounds to 65 through 90, which is 'A' to 'Z', and
                    // the 97 case gives 'a' to 'z' the same way.
                    sb.append(String.valueOf((char) Math.round(Math.random() * 25 + 65)));
                    break;
                case 1:
                    sb.append(String.valueOf((char) Math.round(Math.random() * 25 + 97)));
                    break;
                case 2:
                    sb.append(String.valueOf(new Random().nextInt(10)));
                    break;
            }
        }
        return sb.toString();
    }

}
