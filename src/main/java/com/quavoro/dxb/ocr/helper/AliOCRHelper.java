/*
 * Sends a base64 image as a JSON body to a remote OCR endpoint, authorized by an app-code header,
 * and turns the reply into newline-separated text for an IOnCompleteListener. doOCR builds the
 * request and returns at once. The result arrives later in the StringCallback, which parses the
 * body with GsonUtils into ALiOcrBean and joins the words. A reply that parses to null or has an
 * empty word list still counts as success with an empty string. Exceptions thrown while parsing,
 * and HTTP errors, go to onFail.
 */
package com.quavoro.dxb.ocr.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.ocr.bean.ALiOcrBean;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AliOCRHelper implements BaseDoOCRHelper {

    private final static String URL = UrlConstant.server("https://tysbgpu.market.alicloudapi.com/api/predict/ocr_general");

    private final static String APP_CODE = "YOUR_APP_CODE";

    private final static String AUTHORIZATION = "Authorization";

    private final static String IMAGE = "image";
    private final static String CONFIGURE = "configure";
    private final static String MIN_SIZE = "min_size";
    private final static String OUTPUT_PROB = "output_prob";


    @Override
    public void doOCR(String base64, String tag, final IOnCompleteListener listener) {

        HttpHeaders headers = new HttpHeaders();
        // The header value is the literal prefix "APPCODE " followed by the code, so the space is
        // part of the value.
        headers.put(AUTHORIZATION, "APPCODE " + APP_CODE);

        Map<String, Object> objMap = new HashMap<>(4);
        objMap.put(IMAGE, base64);

        JSONObject jsonObject = new JSONObject(objMap);

        // The tag lets callers cancel this request through OkGo by the same tag, and NO_CACHE
        // makes every call go to the network.
        PostRequest<String> request = OkGo.<String>post(URL)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(headers)
                .upJson(jsonObject);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any exception thrown from here to the end of the loop is caught below and
                    // reported through onFail rather than escaping the callback.
                    ALiOcrBean ocrBean = GsonUtils.gsonToBean(response.body(), ALiOcrBean.class);
                    if (ocrBean == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    List<ALiOcrBean.RetBean> words_result = ocrBean.getRet();
                    if (DataUtils.isEmpty(words_result)) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    StringBuilder builder = new StringBuilder();
                    // Entries that are null or have an empty word are skipped, and each kept word
                    // ends with a newline, so words "ab" and "cd" give "ab\ncd\n".
                    for (ALiOcrBean.RetBean word : words_result) {
                        if (word != null && !DataUtils.isEmpty(word.getWord())) {
                            builder.append(word.getWord());
                            builder.append("\n");
                        }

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
                // The listener gets the exception carried by the failed response, passed through
                // unchanged.
                super.onError(response);
                if (listener != null) {
                    listener.onFail(response.getException());
                }
            }
        });


    }
}
