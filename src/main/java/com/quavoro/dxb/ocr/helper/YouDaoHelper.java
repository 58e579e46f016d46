/*
 * Posts a base64 image as form fields to an OCR endpoint that checks an MD5 signature, and returns
 * one processed line of text per recognized line. doOCR uses the current time in milliseconds as
 * salt, signs the app key, image, salt and secret together, and sends language, detect and image
 * type as fixed fields. The StringCallback parses YouDaoBean and walks result, regions and lines.
 * Each line passes through RegexUtils.getPhone before it is appended. getResult flattens the SDK's
 * OCRResult type the same way but appends the raw line text.
 */
package com.quavoro.dxb.ocr.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.ocr.bean.YouDaoBean;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.EncryptUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.youdao.ocr.online.Line;
import com.youdao.ocr.online.Region;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouDaoHelper implements BaseDoOCRHelper {

    private final static String URL = UrlConstant.server("https://openapi.youdao.com/ocrapi");

    private final static String APP_KEY = "appKey";
    private final static String APP_KEY_VALUE = "YOUR_APP_KEY";

    private final static String APP_SECRET = "YOUR_APP_SECRET";

    private final static String IMAGE = "img";

    private final static String LANG_TYPE = "langType";
    private final static String LANG_TYPE_VALUE = "en";
    private final static String SIGN = "sign";
    private final static String SALT = "salt";
    private final static String DOC_TYPE = "docType";
    private final static String DOC_TYPE_VALUE = "json";
    private final static String DETECT_TYPE = "detectType";
    private final static String DETECT_TYPE_VALUE = "10012";
    private final static String IMAGE_TYPE = "imageType";
    private final static String IMAGE_TYPE_VALUE = "1";


    @Override
    public void doOCR(String base64, String tag, final IOnCompleteListener listener) {
        Map<String, String> params = new HashMap<>();

        // The salt is the current millisecond count as a string, so 1234 ms gives "1234". The same
        // string goes into both the signature and the salt field.
        String uuid = System.currentTimeMillis() + "";
        // The MD5 input is the plain concatenation of app key, image, salt and secret, in that
        // order. The secret is used only here and is never sent as a field.
        String sign = EncryptUtils.encryptMD5ToString(APP_KEY_VALUE + base64 + uuid + APP_SECRET);
        params.put(IMAGE, base64);
        params.put(LANG_TYPE, LANG_TYPE_VALUE);
        params.put(DETECT_TYPE, DETECT_TYPE_VALUE);
        params.put(IMAGE_TYPE, IMAGE_TYPE_VALUE);
        params.put(APP_KEY, APP_KEY_VALUE);
        params.put(SALT, uuid);
        params.put(SIGN, sign);
        params.put(DETECT_TYPE, DETECT_TYPE_VALUE);
        PostRequest<String> request = OkGo.<String>post(URL).tag(tag).cacheMode(CacheMode.NO_CACHE).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    YouDaoBean ocrBean = GsonUtils.gsonToBean(response.body(), YouDaoBean.class);
                    if (ocrBean == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }


                    YouDaoBean.ResultBean result = ocrBean.getResult();
                    if (result == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    List<YouDaoBean.ResultBean.RegionsBean> regions = result.getRegions();
                    if (DataUtils.isEmpty(regions)) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    StringBuilder builder = new StringBuilder();
                    // Regions with an empty line list, and null lines, are skipped. Regions
                    // themselves are not null-checked, so a null region throws and ends in onFail.
                    for (YouDaoBean.ResultBean.RegionsBean region : regions) {
                        List<YouDaoBean.ResultBean.RegionsBean.LinesBean> lines = region.getLines();
                        if (DataUtils.isEmpty(lines)) {
                            continue;
                        }
                        for (YouDaoBean.ResultBean.RegionsBean.LinesBean line : lines) {

                            if (line == null) {
                                continue;
                            }

                            String text = line.getText();

                            // The value appended is what RegexUtils.getPhone returns for the line
                            // text, not the raw text, followed by "\n".
                            builder.append(RegexUtils.getPhone(text));
                            builder.append("\n");
                        }

                    }

                    // If every region was empty or skipped, the builder is still empty and success
                    // is reported with "".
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
                // A network or HTTP failure is forwarded as the response's own exception.
                super.onError(response);
                if (listener != null) {
                    listener.onFail(response.getException());
                }
            }
        });


    }

    /**
     * Flattens an SDK OCRResult into text with one line per Line, taking all regions in order and
     * ending each line with "\n". For example, region A with lines "p" and "q" and region B with
     * line "r" give "p\nq\nr\n". No null checks are made on regions or lines.
     */
    private String getResult(com.youdao.ocr.online.OCRResult response) {

        StringBuilder builder = new StringBuilder();
        for (Region resultBean : response.getRegions()) {
            for (Line textlineBean : resultBean.getLines()) {

                builder.append(textlineBean.getText());
                builder.append("\n");
            }
        }

        return builder.toString();
    }



}
