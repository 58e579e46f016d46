/*
 * Decrypts a hex-encoded DES/CBC/PKCS5Padding ciphertext with a string key. The hex is first
 * turned into bytes by convertHexString.
 */
package com.quavoro.dxb.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES密码解密算法
 */
public class PasswordUtil {
    /**
     * The key's UTF-8 bytes serve as both the DES key and the IV. Any exception, such as bad hex
     * or a key that gives the wrong byte length, returns "", which callers cannot tell apart from
     * an empty plaintext. The plaintext bytes are decoded with the platform default charset.
     */
    public static String decodeDES(String encryptedHexStr, String privateKey){
        try {
            byte[] encrypedPwdBytes = convertHexString(encryptedHexStr);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(privateKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(privateKey.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] retByte = cipher.doFinal(encrypedPwdBytes);
            return new String(retByte);
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] convertHexString(String encryptedHexStr){
        // Each pair of characters makes one byte, so an odd trailing character is ignored. For
        // example, "0aff" becomes {10, -1}, because parseInt gives 255 and the cast wraps it to
        // -1.
        byte[] byteCode = new byte[encryptedHexStr.length()/2];
        for(int i = 0; i < byteCode.length; i++){
            int j = i*2;
            byteCode[i] = (byte)Integer.parseInt(encryptedHexStr.substring(j, j+2), 16);
        }

        return byteCode;
    }
}
