/*
 * Posts a base64 image as form fields to a remote OCR endpoint, with an access token read from
 * shared preferences appended to the URL, and returns the recognized lines as text. The
 * StringCallback parses the reply into BaiDuOCRBean, and each non-empty words entry becomes one
 * line. A reply that parses to null or has an empty result list gives an empty-string success.
 * Exceptions and HTTP errors reach onFail.
 */
package com.quavoro.dxb.ocr.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.ocr.bean.BaiDuOCRBean;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiDuOCRHelper implements BaseDoOCRHelper {

    private final static String URL = UrlConstant.server("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic");

    private final static String ACCESS_TOKEN = "access_token";

    private final static String IMAGE = "image";
    private final static String RECOGNIZE_GRANULARITY = "recognize_granularity";
    private final static String LANGUAGE_TYPE = "language_type";


    @Override
    public void doOCR(String base64, String tag, final IOnCompleteListener listener) {
        // The token is read from the "ocr_baidu_token" preference on every call, so it must be
        // stored there before doOCR runs; nothing here fetches or refreshes it.
        String accessToken = BaseApplication.getInstance().getSPUtils().getString("ocr_baidu_token");
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put(IMAGE, base64);
        parmMap.put(RECOGNIZE_GRANULARITY, "false");
        // The token travels in the query string, while image and recognize_granularity go as form
        // parameters through params.
        PostRequest<String> request = OkGo.<String>post(URL + "?" + ACCESS_TOKEN + "=" + accessToken)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE).params(parmMap);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Any exception thrown while parsing or walking the result is caught below and
                // turned into onFail.
                try {
                    BaiDuOCRBean taiDuOCRBean = GsonUtils.gsonToBean(response.body(), BaiDuOCRBean.class);
                    if (taiDuOCRBean == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    List<BaiDuOCRBean.WordsResultBean> words_result = taiDuOCRBean.getWords_result();
                    if (DataUtils.isEmpty(words_result)) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    StringBuilder builder = new StringBuilder();
                    // Null entries and entries with empty words are skipped, and each kept one
                    // ends with "\n", so entries "a", null and "b" give "a\nb\n".
                    for (BaiDuOCRBean.WordsResultBean word : words_result) {
                        if (word != null && !DataUtils.isEmpty(word.getWords())) {
                            builder.append(word.getWords());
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
                // A network or HTTP failure is forwarded as the exception the response carries.
                super.onError(response);
                if (listener != null) {
                    listener.onFail(response.getException());
                }
            }
        });


    }
}
