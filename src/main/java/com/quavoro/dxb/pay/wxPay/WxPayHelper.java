package com.quavoro.dxb.pay.wxPay;

import android.content.Context;

import com.quavoro.dxb.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat payment of an older-generation order. Plain stand-in for the payment itself: no payment
 * server is reached, so a payment ends unpaid; the listener hears when it is over.
 */
public class WxPayHelper {

    public interface IOrderListener {
        void onFinish();
    }

    private final IWXAPI mApi;
    private final IOrderListener mListener;

    private WxPayHelper(Context context, IOrderListener listener) {
        mApi = WXAPIFactory.createWXAPI(context, BaseApplication.getInstance().getConfigBean().getAppId());
        mListener = listener;
    }

    public static WxPayHelper init(Context context, IOrderListener listener) {
        return new WxPayHelper(context, listener);
    }

    public boolean isWXAppInstalledAndSupported() {
        return mApi.isWXAppInstalled();
    }

    /** Pays order orderNo of this many fen. */
    public void pay(String orderNo, String body, int fen) {
        if (mListener != null) mListener.onFinish();
    }
}
