package com.quavoro.dxb.mine.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ExpireRenewTest extends AppTest {

    @Test
    public void listsTheOffersAndPayingAnswersUnpaidSoTheAccountStaysExpired() {
        String phone = newPhone();
        storeLogin(phone);
        ActivityController<ExpireRenewActivity> controller = Robolectric.buildActivity(ExpireRenewActivity.class).setup();
        ExpireRenewActivity a = controller.get();
        RecyclerView offers = a.findViewById(R.id.rv_recharge);
        waitUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 3);
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        offers.layout(0, 0, 1080, 1920);
        String shown = texts(offers);
        assertEquals(true, shown.contains("1个月") && shown.contains("3个月"));

        shadowOf(a.getApplication()).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        click(a, R.id.ll_pay_wx);
        String before = backend.lastOrder();
        click(a, R.id.btn_input_by_place);
        waitUntil(() -> backend.lastOrder() != null && !backend.lastOrder().equals(before));
        // The user comes back from WeChat without paying: the screen asks, and the server says unpaid.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        clickText(waitForDialog("检测支付结果").getWindow().getDecorView(), "检测支付结果");
        waitUntil(() -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("到期", post("/login/Login", "type", "m", "phone", phone, "passwd", "abc12345")
                .getJSONObject("data").getJSONObject("userInfo").getString("state"));
    }
}
