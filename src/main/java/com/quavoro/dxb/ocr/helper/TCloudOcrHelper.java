/*
 * Calls a cloud OCR API that authenticates each request with a signed Authorization header,
 * sending the base64 image as JSON and returning recognized lines as text. doOCR fills a
 * TCloudSign.AuthorizationBean with host, credentials and image, and TCloudSign.appSign returns
 * the signature and timestamp. Those values are then copied into the request headers next to fixed
 * action, region and version values. The StringCallback parses TCloudOcrBean and reports an Error
 * object in the response as a failure. Missing or empty parts give an empty-string success.
 */
package com.quavoro.dxb.ocr.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.bean.TCloudOcrBean;
import com.quavoro.dxb.ocr.util.TCloudSign;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TCloudOcrHelper implements BaseDoOCRHelper {

    private final static String URL = UrlConstant.server("https://ocr.tencentcloudapi.com/");
    //region 请求头
    private final static String REGION = "X-TC-Region";
    private final static String REGION_VALUE = "ap-shanghai";

    private final static String ACTION = "X-TC-Action";
    private final static String ACTION_VALUE = "GeneralBasicOCR";

    private final static String VERSION = "X-TC-Version";
    private final static String VERSION_VALUE = "2018-11-19";

    private final static String AUTHORIZATION = "Authorization";

    private final static String TIMESTAMP = "X-TC-Timestamp";
    //endregion


    //region 请求体
    private final static String IMAGE_BASE64 = "ImageBase64";
    //endregion


    private final static String HOST_VALUE = "ocr.tencentcloudapi.com";

    private final static String SECRET_ID = "YOUR_SECRET_ID";

    private final static String SECRET_KEY = "YOUR_SECRET_KEY";


    @Override
    public void doOCR(String base64, String tag, final IOnCompleteListener listener) {
        // Host, credentials and image are all set before appSign is called, because the bean
        // appSign returns is the only source of the Authorization and timestamp header values.
        TCloudSign.AuthorizationBean bean = new TCloudSign.AuthorizationBean();
        bean.setHost(HOST_VALUE);
        bean.setSecretId(SECRET_ID);
        bean.setSecretKey(SECRET_KEY);
        bean.setImageBase64(base64);


        // The bean returned here is used from now on, so the body image, the timestamp header and
        // the Authorization header all come from this one result.
        bean = TCloudSign.appSign(bean);
        Map<String, String> objMap = new HashMap<>(1);
        // The JSON body holds only the ImageBase64 field, for example {"ImageBase64": "<base64>"}.
        objMap.put(IMAGE_BASE64, bean.getImageBase64());

        JSONObject jsonObject = new JSONObject(objMap);

        // Action, region and version are constants, while timestamp and Authorization change with
        // each signed call.
        HttpHeaders headers = new HttpHeaders();
        headers.put(ACTION, ACTION_VALUE);
        headers.put(REGION, REGION_VALUE);
        headers.put(TIMESTAMP, bean.getTimestamp());
        headers.put(VERSION, VERSION_VALUE);
        headers.put(AUTHORIZATION, bean.getAuthorization());

        // The tag allows cancelling by tag through OkGo, and NO_CACHE keeps each call on the
        // network.
        PostRequest<String> request = OkGo.<String>post(URL)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(headers)
                .upJson(jsonObject);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    TCloudOcrBean ocrBean = GsonUtils.gsonToBean(response.body(), TCloudOcrBean.class);
                    if (ocrBean == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    TCloudOcrBean.ResponseBean responseBean = ocrBean.getResponse();

                    if (responseBean == null) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }


                    // A service-side error can arrive inside a successful HTTP reply, so it is
                    // checked before any text is read and becomes onFail with the error's message.
                    TCloudOcrBean.ResponseBean.ErrorBean errorBean = responseBean.getError();

                    if (errorBean != null) {
                        if (listener != null) {
                            listener.onFail(new Throwable(errorBean.getMessage()));
                        }
                        return;
                    }

                    // An empty or missing detection list means no text was found and is reported
                    // as success with "".
                    List<TCloudOcrBean.ResponseBean.TextDetectionsBean> words_result = responseBean.getTextDetections();
                    if (DataUtils.isEmpty(words_result)) {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                        return;
                    }

                    StringBuilder builder = new StringBuilder();
                    // Unlike the earlier checks, entries are not null-checked here, so a null
                    // entry throws inside the try and ends in onFail. Each DetectedText is
                    // followed by "\n".
                    for (TCloudOcrBean.ResponseBean.TextDetectionsBean word : words_result) {
                        builder.append(word.getDetectedText());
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
                // A transport or HTTP failure is forwarded as the response's own exception.
                super.onError(response);
                if (listener != null) {
                    listener.onFail(response.getException());
                }
            }
        });


    }


}
