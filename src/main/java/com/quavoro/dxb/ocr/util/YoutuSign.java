/*
 * Builds a Youtu token from user, app, secret id, an e field 2592000 seconds (30 days) after now,
 * the current time and an HMACSHA1.genRandomNum(10) value. The text is signed with
 * HMACSHA1.getSignature under the secret key, the digest is put before the text, and the whole is
 * encoded with Base64Util. An empty string is returned if anything throws.
 */
package com.quavoro.dxb.ocr.util;

public class YoutuSign {

    public static String appSign(String appid, String secretId, String secretKey, String userid){
        long now = System.currentTimeMillis()/1000;
        String plainText = "u="+userid+"&a="+appid+"&k="+secretId+"&e="+(now+2592000)+"&t="+now+"&r="+HMACSHA1.genRandomNum(10)+"&f=";
        try {
            byte[] hmacdigest = HMACSHA1.getSignature(plainText, secretKey);
            byte[] all = new byte[hmacdigest.length + plainText.getBytes().length];
            System.arraycopy(hmacdigest, 0, all, 0, hmacdigest.length);
            System.arraycopy(plainText.getBytes(), 0, all, hmacdigest.length, plainText.getBytes().length);
            return Base64Util.encode(all);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
