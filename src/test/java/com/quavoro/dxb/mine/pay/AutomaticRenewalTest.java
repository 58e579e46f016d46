package com.quavoro.dxb.mine.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.ParamConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AutomaticRenewalTest extends AppTest {

    @Test
    public void showsTheSignedRenewalAndCancelsIt() {
        JSONObject login = storeLogin(newPhone());
        paidOrder(login, "99", "支付宝");
        HomeActivity home = mineTab();
        waitUntil(() -> "1".equals(ParamConstant.userBean.getUserInfo().getType()));
        click(home, R.id.tv_renew_cost);
        AutomaticRenewalActivity a = next(home, AutomaticRenewalActivity.class);
        waitUntil(() -> texts(a.getWindow().getDecorView()).contains("¥ 25"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("支付宝"));

        click(a, R.id.tv_renew_close);
        clickText(waitForDialog("狠心关闭").getWindow().getDecorView(), "狠心关闭");
        waitUntil(() -> ShadowToast.showedToast("已关闭自动续费"));
        assertTrue(a.isFinishing());
        assertEquals("0", userInfo(login).getString("type"));
        assertEquals("0", ParamConstant.userBean.getUserInfo().getType());
    }
}
