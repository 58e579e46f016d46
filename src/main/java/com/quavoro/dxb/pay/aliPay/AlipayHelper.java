package com.quavoro.dxb.pay.aliPay;

import android.app.Activity;

import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.helper.EventBusHelper;

/**
 * Alipay payment of an older-generation order. Plain stand-in: no payment app or payment server is
 * reached here, so every payment ends unpaid (the order stays open on the server) unless a test's own
 * call {@link #payNextOrder()} says otherwise. The result goes out as the paying screens await it.
 */
public class AlipayHelper {
    private final Activity mActivity;
    private boolean mIsDestroy;
    private static boolean sPayNext;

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
        // Event 25 carries the PayStatus code: 0 paid, 3 cancelled.
        EventBusHelper.sendEvent(new EventBean<>(25, sPayNext ? 0 : 3));
        sPayNext = false;
    }

    /** For tests only: the next payment ends paid (as if the person paid in the payment app). */
    public static void payNextOrder() {
        sPayNext = true;
    }
}
