package com.quavoro.dxb.pay.aliPay;

import android.app.Activity;

import com.quavoro.dxb.utils.ToastUtils;

/**
 * Alipay payment of an older-generation order. Plain stand-in: no payment app or payment server is
 * reached here, so every payment ends unpaid (the order stays open on the server).
 */
public class AlipayHelper {
    private final Activity mActivity;
    private boolean mIsDestroy;

    private AlipayHelper(Activity activity) {
        mActivity = activity;
    }

    public static AlipayHelper init(Activity activity) {
        return new AlipayHelper(activity);
    }

    public void setmIsDestroy(boolean isDestroy) {
        mIsDestroy = isDestroy;
    }

    /** Pays order orderNo of this many yuan. */
    public void pay(String orderNo, String subject, double yuan) {
        if (mIsDestroy || mActivity.isFinishing()) return;
        ToastUtils.showShort("支付未完成");
    }
}
