/*
 * Fetches a Baidu AI OAuth access token with the client-credentials grant, using a blocking
 * HttpURLConnection GET. The no-argument getAuth passes a built-in key pair to getAuth(ak, sk).
 * That method reads the JSON reply and returns its access_token, or null on any failure. Because
 * the call blocks, callers have to run it off any thread that must stay responsive.
 */
package com.quavoro.dxb.ocr.util;

import com.quavoro.dxb.okgo.UrlConstant;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 获取AuthService
 */
public class BaiDuAuthService {

    public static String getAuth() {
        // 官网获取的 API Key 更新为你注册的
        String clientId = "YOUR_BAIDU_API_KEY";
        // 官网获取的 Secret Key 更新为你注册的
        String clientSecret = "YOUR_BAIDU_SECRET_KEY";
        return getAuth(clientId, clientSecret);
    }

    /**
     * 获取权限token
     *
     * @return access_token，失败时返回 null
     */
    public static String getAuth(String ak, String sk) {
        // 获取token地址
        String authHost = UrlConstant.server("https://aip.baidubce.com/oauth/2.0/token?");
        // ak and sk are appended to the query as given, without URL encoding.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials" + "&client_id=" + ak // 2. 官网获取的 API Key
                + "&client_secret=" + sk;                             // 3. 官网获取的 Secret Key
        HttpURLConnection connection = null;
        BufferedReader in = null;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String result = "";
            String line;
            // Lines are joined without separators, which the JSON parse does not need.
            while ((line = in.readLine()) != null) {
                result += line;
            }
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when the reply has no access_token, which also goes to the catch
            // and returns null.
            return jsonObject.getString("access_token");
        } catch (Exception e) {
            e.printStackTrace(System.err);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

}
