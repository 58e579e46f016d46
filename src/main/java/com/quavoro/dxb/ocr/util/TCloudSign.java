/*
 * Builds a Tencent Cloud API 3.0 TC3-HMAC-SHA256 Authorization header for an OCR POST whose JSON
 * body holds only ImageBase64. appSign takes an AuthorizationBean that already holds the secret
 * id, secret key, host and image. It hashes a canonical request, derives a signing key through
 * chained sign256 calls, and writes the timestamp and header back into the same bean. The caller
 * must send that timestamp, the same host and content type, and a byte-identical body, or the
 * server's recomputed signature will differ.
 */
package com.quavoro.dxb.ocr.util;

import com.quavoro.dxb.utils.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class TCloudSign {

    private static final char[] hexCode = "0123456789ABCDEF".toCharArray();

    private static final String CHARSET = "UTF-8";

    /**
     * Returns the raw HMAC-SHA256 of the UTF-8 bytes of msg under key. appSign chains it so that
     * each output becomes the next key.
     */
    public static byte[] sign256(byte[] key, String msg) throws Exception {

        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, mac.getAlgorithm());
        mac.init(secretKeySpec);
        return mac.doFinal(msg.getBytes("UTF-8"));
    }

    /**
     * Mutable holder passed into appSign and returned with timestamp and authorization filled in.
     */
    public static class AuthorizationBean {
        private String secretId;
        private String secretKey;
        private String timestamp;
        private String authorization;
        private String host;
        private String imageBase64;

        public String getSecretId() {
            return secretId;
        }

        public void setSecretId(String secretId) {
            this.secretId = secretId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getImageBase64() {
            return imageBase64;
        }

        public void setImageBase64(String imageBase64) {
            this.imageBase64 = imageBase64;
        }
    }

    public static AuthorizationBean appSign(AuthorizationBean authorizationBean){
        try {
            // Seconds since the epoch, which the caller sends along with the header; the same
            // value fixes the date below.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

            // UTC 日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Appending "000" turns the seconds back into milliseconds. For example, "86400"
            // becomes 86400000 ms, one day after the epoch. Formatting in UTC keeps the scope date
            // matched to the timestamp whatever the device's time zone.
            String date = sdf.format(new Date(Long.valueOf(timestamp + "000")));

//处理请求参数
            String httpRequestMethod = "POST";
            String canonicalUri = "/";
            String canonicalQueryString = "";

            // Each canonical header line ends in a newline, with names lowercase and sorted;
            // signedHeaders must list the same names in the same order.
            String canonicalHeaders = "content-type:" + "application/json;charset=utf-8" + "\n"
                    + "host:" + authorizationBean.getHost() + "\n";
            String signedHeaders = "content-type;host";

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ImageBase64",authorizationBean.getImageBase64());

//得到 hashedRequestPayload
            String hashedRequestPayload = EncryptUtils.encryptSHA256ToString(jsonObject.toString().getBytes("UTF-8")).toLowerCase();

//拼接规范请求串
            String canonicalRequest = httpRequestMethod + "\n"
                    + canonicalUri + "\n"
                    + canonicalQueryString + "\n"
                    + canonicalHeaders + "\n"
                    + signedHeaders + "\n"
                    + hashedRequestPayload;

//处理需要签名的字符串
            String algorithm = "TC3-HMAC-SHA256";
            String hashedCanonicalRequest = EncryptUtils.encryptSHA256ToString(canonicalRequest.getBytes("UTF-8")).toLowerCase();
            String credentialScope = date + "/" + "ocr" + "/" + "tc3_request";

            String stringToSign = algorithm + "\n" +
                    timestamp + "\n" +
                    credentialScope + "\n" +
                    hashedCanonicalRequest;
            // The signing key is derived in steps. "TC3" plus the secret key signs the date, that
            // result signs "ocr", and that signs "tc3_request". Only the last key signs
            // stringToSign.
            byte[] secretDate = sign256(("TC3" + authorizationBean.getSecretKey()).getBytes(CHARSET), date);
            byte[] secretService = sign256(secretDate, "ocr");
            byte[] secretSigning = sign256(secretService, "tc3_request");
            // The hex is lowercased, matching the lowercase hashes used in the canonical request
            // and string to sign.
            String signature = bytesToHexString(sign256(secretSigning, stringToSign)).toLowerCase();

//拼接 Authorization
            String authorization = algorithm + " "
                    + "Credential=" + authorizationBean.getSecretId() + "/" + credentialScope + ", "
                    + "SignedHeaders=" + signedHeaders + ", "
                    + "Signature=" + signature;
            authorizationBean.setTimestamp(timestamp);
            authorizationBean.setAuthorization(authorization);

            return authorizationBean;
        } catch (Exception e) {
            return authorizationBean;
        }
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first. Byte 0xA5 (-91) gives (b >>
     * 4) & 0x0F = 10 and b & 0x0F = 5, so "A5". The mask drops the sign bits that >> copies in for
     * negative bytes.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(hexCode[(b >> 4) & 0x0F]);
            sb.append(hexCode[b & 0x0F]);
        }
        return sb.toString();
    }

    private static String urlEncode(Object object) throws UnsupportedEncodingException {
        return URLEncoder.encode(object.toString(), CHARSET);
    }
}
