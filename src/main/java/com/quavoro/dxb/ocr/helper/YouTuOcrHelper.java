/*
 * Runs text recognition on a Base64 image through the Youtu general OCR web API and reports the
 * joined text to a listener. doOCR loads an account list stored as JSON, or falls back to six
 * built-in accounts when none is stored, and picks one at random. YoutuSign turns that account
 * into an Authorization token. The request is posted asynchronously with OkGo, and its
 * StringCallback turns the reply into one string or an exception for the IOnCompleteListener,
 * which may be null.
 */
package com.quavoro.dxb.ocr.helper;

import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.YouTuAccountBean;
import com.quavoro.dxb.ocr.bean.YouTuOCRBean;
import com.quavoro.dxb.ocr.util.YoutuSign;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class YouTuOcrHelper implements BaseDoOCRHelper {

    /**
     * Six built-in credential sets follow, each an app id, secret id, secret key and QQ value;
     * doOCR uses them only when no account list is stored.
     */
    private static final String APP_ID_VALUE = "YOUR_YOUTU_APP_ID_0";
    private static final String SECRET_ID = "YOUR_YOUTU_SECRET_ID_0";
    private static final String SECRET_KEY = "YOUR_YOUTU_SECRET_KEY_0";
    private static final String QQ = "YOUR_YOUTU_QQ_0";

    //备选
    private static final String APP_ID_VALUE1 = "YOUR_YOUTU_APP_ID_1";
    private static final String SECRET_ID1 = "YOUR_YOUTU_SECRET_ID_1";
    private static final String SECRET_KEY1 = "YOUR_YOUTU_SECRET_KEY_1";
    private static final String QQ1 = "YOUR_YOUTU_QQ_1";

    //备选
    private static final String APP_ID_VALUE2 = "YOUR_YOUTU_APP_ID_2";
    private static final String SECRET_ID2 = "YOUR_YOUTU_SECRET_ID_2";
    private static final String SECRET_KEY2 = "YOUR_YOUTU_SECRET_KEY_2";
    private static final String QQ2 = "YOUR_YOUTU_QQ_2";

    //备选
    private static final String APP_ID_VALUE3 = "YOUR_YOUTU_APP_ID_3";
    private static final String SECRET_ID3 = "YOUR_YOUTU_SECRET_ID_3";
    private static final String SECRET_KEY3 = "YOUR_YOUTU_SECRET_KEY_3";
    private static final String QQ3 = "YOUR_YOUTU_QQ_3";

    //备选
    private static final String APP_ID_VALUE4 = "YOUR_YOUTU_APP_ID_4";
    private static final String SECRET_ID4 = "YOUR_YOUTU_SECRET_ID_4";
    private static final String SECRET_KEY4 = "YOUR_YOUTU_SECRET_KEY_4";
    private static final String QQ4 = "YOUR_YOUTU_QQ_4";

    //备选
    private static final String APP_ID_VALUE5 = "YOUR_YOUTU_APP_ID_5";
    private static final String SECRET_ID5 = "YOUR_YOUTU_SECRET_ID_5";
    private static final String SECRET_KEY5 = "YOUR_YOUTU_SECRET_KEY_5";
    private static final String QQ5 = "YOUR_YOUTU_QQ_5";

    private static final String URL = UrlConstant.server("https://api.youtu.qq.com/youtu/ocrapi/generalocr");

    /**
     * Keys of the JSON request body, and the header name that carries the YoutuSign token.
     */
    private static final String APP_ID = "app_id";
    private static final String IMAGE = "image";
    private static final String AUTHORIZATION = "Authorization";
    @Override
    public void doOCR(String fileBase64, String tag, final IOnCompleteListener listener) {
        // Reads the account list kept under "you_tu_account_data" in the store returned by
        // getSPUtils(). A non-empty stored list replaces the built-in accounts entirely instead of
        // adding to them.
        List<YouTuAccountBean> accountBeans = GsonUtils.jsonToList(BaseApplication.getInstance().getSPUtils().getString("you_tu_account_data"), YouTuAccountBean.class);
        // 未配置账号时使用默认账号
        if (DataUtils.isEmpty(accountBeans)) {
            accountBeans = new ArrayList<>();
            accountBeans.add(new YouTuAccountBean(APP_ID_VALUE, SECRET_ID, SECRET_KEY, QQ));
            accountBeans.add(new YouTuAccountBean(APP_ID_VALUE1, SECRET_ID1, SECRET_KEY1, QQ1));
            accountBeans.add(new YouTuAccountBean(APP_ID_VALUE2, SECRET_ID2, SECRET_KEY2, QQ2));
            accountBeans.add(new YouTuAccountBean(APP_ID_VALUE3, SECRET_ID3, SECRET_KEY3, QQ3));
            accountBeans.add(new YouTuAccountBean(APP_ID_VALUE4, SECRET_ID4, SECRET_KEY4, QQ4));
            accountBeans.add(new YouTuAccountBean(APP_ID_VALUE5, SECRET_ID5, SECRET_KEY5, QQ5));
        }

        // Spreads requests across accounts. nextInt(size) returns 0 to size-1, so with the six
        // built-in accounts each has a one-in-six chance. The list is non-empty here, since
        // nextInt throws on zero.
        int index = new Random().nextInt(accountBeans.size());

        if (index >= accountBeans.size())
            index = accountBeans.size() - 1;
        YouTuAccountBean bean = accountBeans.get(index);
        String app_id = bean.getApp_id();
        String secret_id = bean.getSecret_id();
        String secret_key = bean.getSecret_key();
        String qq = bean.getQq();
        // The token is built fresh on every call from the chosen account, so its time fields start
        // at the moment of this request.
        String token = YoutuSign.appSign(app_id, secret_id, secret_key, qq);
        Map<String, String> map = new HashMap<String, String>();
        map.put(APP_ID, app_id);
        map.put(IMAGE, fileBase64);
        // The body is JSON with app_id and image, and that app_id must be the same one that was
        // signed into the token.
        JSONObject jsonObject = new JSONObject(map);
        // The tag lets the caller cancel this request through OkGo by the same tag, and NO_CACHE
        // makes every call reach the server.
        OkGo.<String>post(URL)
                .tag(tag)
                .headers(AUTHORIZATION, token)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that does not parse into YouTuOCRBean is reported as success
                            // with an empty string, not as a failure. The same holds for an items
                            // list that is null or empty.
                            YouTuOCRBean youTuOCRBean = GsonUtils.gsonToBean(response.body(), YouTuOCRBean.class);
                            if (youTuOCRBean == null) {
                                if (listener != null)
                                    listener.onSuccess("");
                                return;
                            }
                            List<YouTuOCRBean.ItemsBean> itemsBeans = youTuOCRBean.getItems();
                            if (DataUtils.isEmpty(itemsBeans)) {
                                if (listener != null)
                                    listener.onSuccess("");
                                return;
                            }
                            // Each item's itemstring is followed by a newline, so items "abc" and
                            // "de" give "abc\nde\n", with a trailing newline.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (YouTuOCRBean.ItemsBean itemsBean : itemsBeans) {
                                stringBuilder.append(itemsBean.getItemstring());
                                stringBuilder.append("\n");
                            }
                            if (listener != null)
                                listener.onSuccess(stringBuilder.toString());
                        } catch (Exception e) {
                            // Any exception in this block is passed to onFail, including one
                            // thrown by the listener's own onSuccess.
                            if (listener != null)
                                listener.onFail(e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // HTTP and network errors reach the listener as the exception OkGo
                        // attached to the response.
                        super.onError(response);
                        if (listener != null)
                            listener.onFail(response.getException());
                    }
                });
    }

}
