/*
 * Looks up the carrier for a phone number through a remote HTTP service and passes the parsed data
 * to a listener. getTelLoc sends a GET request with the number as a query parameter and an APPCODE
 * authorization header. The response body is parsed through GsonUtils, and getType swaps the raw
 * ISP code for a display label before onSuccess is called. A null bean, null data, an exception or
 * an HTTP error all end in onFail. Each listener call is guarded, so a null listener is allowed.
 */
package com.quavoro.dxb.group.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.group.bean.ALiBaBaTelLocBean;
import com.quavoro.dxb.utils.GsonUtils;

public class ALiBaBaTelLocHelper {

    private static final String APP_CODE = "YOUR_APP_CODE";

    private static final String NUMBER = "number";
    private static final String AUTHORIZATION = "Authorization";

    private static final String URL = UrlConstant.server("http://imobile.market.alicloudapi.com/mobile/query");

    public static void getTelLoc(final String number, String tag, final IOnCompleteListener<ALiBaBaTelLocBean.DataBean> listener) {
        HttpHeaders headers = new HttpHeaders();
        headers.put(AUTHORIZATION, "APPCODE " + APP_CODE);

        // The tag lets callers cancel this request by tag through OkGo. NO_CACHE makes every
        // lookup go to the network.
        GetRequest<String> request = OkGo.<String>get(URL)
                .tag(tag)
                .params(NUMBER, number)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(headers);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ALiBaBaTelLocBean bean = GsonUtils.gsonToBean(response.body(), ALiBaBaTelLocBean.class);
                    // A body that parses to nothing, or that has no data part, fails with a null
                    // cause instead of an exception.
                    if (bean == null) {
                        if (listener != null) {
                            listener.onFail(null);
                        }
                        return;
                    }

                    ALiBaBaTelLocBean.DataBean dataBean = bean.getData();
                    if (dataBean == null) {
                        if (listener != null) {
                            listener.onFail(null);
                        }
                        return;
                    }

                    // getType switches on the ISP string, so a null ISP throws here and the catch
                    // below reports it through onFail.
                    dataBean.setType(getType(dataBean));

                    if (listener != null) {
                        listener.onSuccess(dataBean);
                    }
                } catch (Exception ex) {
                    if (listener != null) {
                        listener.onFail(ex);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null) {
                    // The listener receives the exception that OkGo attached to the failed
                    // response.
                    listener.onFail(response.getException());
                }
            }
        });
    }

    /**
     * Maps CUCC, CTCC and CMCC to Chinese labels. Any other code gets the same label as CMCC.
     */
    private static String getType(ALiBaBaTelLocBean.DataBean dataBean) {
        String result = dataBean.getIsp();

        switch (result) {
            case "CUCC":
                result = "联通";
                break;
            case "CTCC":
                result = "电信";
                break;
            case "CMCC":
                result = "移动";
                break;
            default:
                result = "移动";
        }

        return result;
    }

}
