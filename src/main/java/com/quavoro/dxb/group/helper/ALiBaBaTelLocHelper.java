package com.quavoro.dxb.group.helper;

import com.a.a.c.e;
import com.a.a.j.a_2;
import com.a.a.j.f;
import com.a.a.k.b_2;
import com.quavoro.dxb.group.bean.ALiBaBaTelLocBean;
import com.quavoro.dxb.utils.GsonUtils;

public class ALiBaBaTelLocHelper {

    private static final String APP_CODE = "YOUR_APP_CODE";

    private static final String NUMBER = "number";
    private static final String AUTHORIZATION = "Authorization";

    private static final String URL = "http://imobile.market.alicloudapi.com/mobile/query";

    public static void getTelLoc(final String number, String tag, final IOnCompleteListener<ALiBaBaTelLocBean.DataBean> listener) {
        a_2 headers = new a_2();
        headers.a(AUTHORIZATION, "APPCODE " + APP_CODE);

        b_2 request = com.a.a.b_2.a(URL)
                .a(tag)
                .a(NUMBER, number)
                .a(com.a.a.b.b_2.NO_CACHE)
                .a(headers);

        request.b(new e() {
            @Override
            public void onSuccess(f<String> response) {
                try {
                    ALiBaBaTelLocBean bean = GsonUtils.gsonToBean(response.e(), ALiBaBaTelLocBean.class);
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

                    dataBean.setType(getType(dataBean));

                    if (listener != null) {
                        listener.onSuccess(dataBean);
                    }
                } catch (Exception ex) {
                    if (listener != null) {
                        listener.onFail(ex.getCause());
                    }
                }
            }

            @Override
            public void onError(f<String> response) {
                super.onError(response);
                if (listener != null) {
                    listener.onFail(response.f());
                }
            }
        });
    }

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
