package com.quavoro.dxb.mine.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTest {

    @Test
    public void ordersByWeChatAndAlipayStayUnpaidUntilTheTestPaysOne() {
        JSONObject login = storeLogin(newPhone());
        HomeActivity home = mineTab();
        click(home, R.id.tv_renew_cost);
        PersonalCenterRechargeActivity a = next(home, PersonalCenterRechargeActivity.class);
        RecyclerView offers = a.findViewById(R.id.rv_recharge);
        waitUntil(() -> offers.getAdapter() != null);
        layOut(offers);
        assertTrue(texts(offers), texts(offers).contains("1个月") && texts(offers).contains("3个月"));
        shadowOf(a.getApplication()).grantPermissions("android.permission.QUERY_ALL_PACKAGES");

        pay(a, R.id.ll_pay_wx);
        weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        waitUntil(() -> ShadowToast.showedToast("微信支付取消"));
        pay(a, R.id.ll_pay_zfb);
        waitUntil(() -> ShadowToast.showedToast("支付取消"));
        pay(a, R.id.ll_scan_codes);
        clickText(waitForDialog("支付宝扫码支付").getWindow().getDecorView(), "我已完成支付");
        waitUntil(() -> ShadowToast.showedToast("订单未支付"));
        // WeChat reports success, but no payment reached the server: the app asks it and stays unpaid.
        String order = pay(a, R.id.ll_pay_wx);
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        Dialog check = waitForDialog("检测支付结果");
        assertEquals("到期", userInfo(login).getString("state"));

        backend.markPaid(order);
        clickText(check.getWindow().getDecorView(), "检测支付结果");
        waitUntil(() -> ShadowToast.showedToast("支付成功"));
        assertTrue(a.isFinishing());
        assertEquals("正常", userInfo(login).getString("state"));
    }

    private static String pay(Activity a, int way) {
        String before = String.valueOf(backend.lastOrder());
        click(a, way);
        click(a, R.id.btn_input_by_place);
        waitUntil(() -> !before.equals(String.valueOf(backend.lastOrder())));
        return backend.lastOrder();
    }

    /** WeChat hands its answer to the app's WXPayEntryActivity, as it does after a payment. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        MMessageActV2.send(context(), args);
        Intent intent = shadowOf((android.app.Application) context()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }
}
