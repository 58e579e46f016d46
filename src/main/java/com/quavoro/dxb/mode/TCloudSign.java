/*
 * Builds a TC3-HMAC-SHA256 Authorization header for a JSON POST to the ocr service whose body
 * holds one base64 image. appSign reads the credentials, host and image from an AuthorizationBean
 * and hashes a canonical request into a string to sign. It signs that string with a key derived by
 * chained sign256 calls, then writes the header and its seconds timestamp back into the same bean
 * for the caller to send.
 */
package com.quavoro.dxb.mode;

import com.quavoro.dxb.custom.BitmapFileUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class TCloudSign {
    private static final String CHARSET = "UTF-8";

    private static final char[] hexCode = "0123456789ABCDEF".toCharArray();

    /**
     * HMAC-SHA256 of msg's UTF-8 bytes under key; appSign uses each 32-byte result as the key of
     * its next step.
     */
    public static byte[] sign256(byte[] key, String msg) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, mac.getAlgorithm());
        mac.init(secretKeySpec);
        return mac.doFinal(msg.getBytes(CHARSET));
    }

    public static AuthorizationBean appSign(AuthorizationBean bean) {
        try {
            long langSecond = System.currentTimeMillis() / 1000;
            String timestamp = String.valueOf(langSecond);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Adding three zeros turns seconds back into milliseconds, so 1234 becomes 1234000;
            // formatting in UTC keeps the date consistent with the timestamp that goes into the
            // scope.
            String datestr = sdf.format(new Date(Long.valueOf(timestamp + "000")));
            String canonicalURI = "/";
            String canonicalQueryString = urlEncode("");

            String algorithm = "TC3-HMAC-SHA256";
            String canonicalHeaders = "content-type:application/json;charset=utf-8\nhost:" + bean.getHost() + "\n";
            String signedHeaders = "content-type;host";
            JSONObject json = new JSONObject();
            json.put("ImageBase64", bean.getImageBase64());
            String payload = json.toString();

            // The hash covers this exact JSON text, so the body actually sent must be the same
            // string.
            String hashedRequestPayload = BitmapFileUtil.encryptSHA256ToString((payload.getBytes(CHARSET))).toLowerCase();
            // canonicalHeaders already ends in a newline, so the join leaves a blank line before
            // signedHeaders.
            String canonicalRequest = "POST" + "\n" + canonicalURI + "\n" + canonicalQueryString + "\n" + canonicalHeaders + "\n" + signedHeaders + "\n" + hashedRequestPayload;

            String credentialScope = datestr + "/" + "ocr" + "/" + "tc3_request";
            String hashedCanonicalRequest = BitmapFileUtil.encryptSHA256ToString((canonicalRequest.getBytes(CHARSET))).toLowerCase();

            String stringToSign = algorithm + "\n" + timestamp + "\n" + credentialScope + "\n" + hashedCanonicalRequest;

            // The secret prefixed with TC3 signs the date, that result signs the service name, and
            // that result signs the terminator; date and service must equal those in
            // credentialScope.
            byte[] secretDate = sign256(("TC3" + bean.getSecretKey()).getBytes(CHARSET), datestr);
            byte[] secretService = sign256(secretDate, "ocr");
            byte[] secretSigning = sign256(secretService, "tc3_request");

            String signature = bytesToHexString(sign256(secretSigning, stringToSign)).toLowerCase();
            String authorization = algorithm + " " + "Credential=" + bean.getSecretId() + "/" + credentialScope + ", " + "SignedHeaders=" + signedHeaders + ", " + "Signature=" + signature;

            // Results are written only after every step has run; on any exception the bean is
            // returned with timestamp and authorization as they were.
            bean.setTimestamp(timestamp);
            bean.setAuthorization(authorization);
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * byte数组到16进制字符串
     */
    private static String bytesToHexString(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift drops sign bits: byte 0xA7 (-89) >> 4 is -6, and -6 & 0xF is
            // 10, giving 'A'; the low nibble 7 then gives '7'.
            r.append(hexCode[(b >> 4) & 0xF]);
            r.append(hexCode[(b & 0xF)]);
        }
        return r.toString();
    }

    private static String urlEncode(Object content)
            throws UnsupportedEncodingException {
        return URLEncoder.encode(content.toString(), CHARSET);
    }

    /**
     * Carries appSign's inputs (secret id, secret key, host, base64 image) and receives its
     * outputs (timestamp, authorization); appSign mutates and returns this same instance.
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
}
