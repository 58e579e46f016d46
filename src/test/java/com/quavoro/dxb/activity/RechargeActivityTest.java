package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends OlderAppTest {

    private static String list(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return texts(rv);
    }

    /** A recharge makes an order that stays unpaid (the money detail stays empty) until the test marks it paid. */
    @Test
    public void rechargeStaysUnpaidAndTheMoneyDetailListsOnlyPaid() {
        storeOlderLogin(newPhone());
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity recharge = screen.get();
        RecyclerView tiers = recharge.findViewById(R.id.rv_recharge);
        waitUntil(() -> list(tiers).contains("30元"));
        assertEquals("支付宝支付 |", texts(recharge.findViewById(R.id.method_zfb_layout))); // the enabled method shows
        shadowOf(Looper.getMainLooper()).idle();
        click(recharge, R.id.tv_pay);
        waitUntil(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        String order = backend.lastOrder();
        assertNotNull(order);

        assertTrue(texts(recharge.findViewById(R.id.fl_right)).contains("我的账单"));
        click(recharge, R.id.fl_right);
        MoneyDetailActivity detail = nextAfter(recharge, MoneyDetailActivity.class);
        RecyclerView rv = detail.findViewById(R.id.activity_money_detail_rv);
        long loaded = System.currentTimeMillis() + 2000;
        settle(() -> System.currentTimeMillis() > loaded);
        assertFalse(list(rv).contains("功能费"));

        backend.markPaid(order);
        ActivityController<MoneyDetailActivity> paidScreen = Robolectric.buildActivity(MoneyDetailActivity.class).setup();
        MoneyDetailActivity paid = paidScreen.get();
        RecyclerView paidRv = paid.findViewById(R.id.activity_money_detail_rv);
        settle(() -> list(paidRv).contains("功能费"));
        assertTrue(list(paidRv).contains("30.0元"));
        // The screens leave (EventBus holds the ones not destroyed).
        paidScreen.destroy();
        screen.destroy();
    }
}
