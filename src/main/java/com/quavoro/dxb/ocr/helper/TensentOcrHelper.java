/*
 * Sends a base64 image as form fields to an OCR endpoint that checks a request signature, and
 * returns the recognized item strings as newline-separated text. doOCR builds a timestamp in
 * seconds and a random nonce. TensentSignUtil.sign then computes a signature over the app id, key,
 * timestamp, nonce and image, and every field except the key is posted. The StringCallback parses
 * TensentOcrBean and reads data, then item_list. A missing level at any step is reported as an
 * empty-string success.
 */
package com.quavoro.dxb.ocr.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.ocr.bean.TensentOcrBean;
import com.quavoro.dxb.ocr.util.TensentSignUtil;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TensentOcrHelper implements BaseDoOCRHelper {

    private final static String URL = UrlConstant.server("https://api.ai.qq.com/fcgi-bin/ocr/ocr_generalocr");

    private final static String APP_ID = "app_id";
    private final static String APP_ID_VALUE = "YOUR_APP_ID";

    private final static String APP_KEY_VALUE = "YOUR_APP_KEY";

    private final static String TIME_STAMP = "time_stamp";
    private final static String NONCE_STR = "nonce_str";
    private final static String SIGN = "sign";


    private final static String IMAGE = "image";


    @Override
    public void doOCR(String base64, String tag, final IOnCompleteListener listener) {
        Map<String, String> params = new HashMap<>();
        // Milliseconds go through integer division by 1000, so 5999 ms gives "5" and the value is
        // in whole seconds.
        String timeStamp = (TimeUtils.getNowMills() / 1000) + "";
        // A new 10-character random string is made on each call and used both in the signature and
        // as nonce_str.
        String nonceStr = TensentSignUtil.getRandomString(10);
        params.put(APP_ID, APP_ID_VALUE);
        params.put(TIME_STAMP, timeStamp);
        params.put(NONCE_STR, nonceStr);
        // The app key feeds only the signature and is never put into params. The same timestamp
        // and nonce strings are placed in params, so the fields sent match the ones that were
        // signed.
        String sign = TensentSignUtil.sign(APP_ID_VALUE, APP_KEY_VALUE, timeStamp,nonceStr ,base64);
        params.put(SIGN, sign);
        params.put(IMAGE, base64);

        // All fields go as form parameters; the tag allows cancelling by tag and NO_CACHE skips
        // OkGo's cache.
        PostRequest<String> request = OkGo.<String>post(URL).tag(tag).cacheMode(CacheMode.NO_CACHE).params(params);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    TensentOcrBean ocrBean = GsonUtils.gsonToBean(response.body(), TensentOcrBean.class);
                    if (ocrBean == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    TensentOcrBean.DataBean data = ocrBean.getData();

                    // The data object is checked with DataUtils.isEmpty before item_list is read
                    // from it, and an empty result gives success with "".
                    if (DataUtils.isEmpty(data)) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    List<TensentOcrBean.DataBean.ItemListBean> item_list = data.getItem_list();

                    if (DataUtils.isEmpty(item_list)) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    StringBuilder builder = new StringBuilder();

                    // Items are not null-checked, so a null item throws into the catch and reaches
                    // onFail. Each itemstring is followed by "\n", so items "x" and "y" give
                    // "x\ny\n".
                    for (TensentOcrBean.DataBean.ItemListBean item : item_list) {
                        builder.append(item.getItemstring());
                        builder.append("\n");
                    }

                    if (listener != null) {
                        listener.onSuccess(builder.toString());
                    }

                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFail(e);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network or HTTP failure is forwarded as the response's exception.
                super.onError(response);
                if (listener != null) {
                    listener.onFail(response.getException());
                }
            }
        });


    }



}
