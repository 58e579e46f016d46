package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceStationTest extends OlderAppTest {

    /** The service station tab lists the partners; the payment partner opens in WebActivity on the stand-in's page. */
    @Test
    public void listsPartnersAndOpensOneInWebActivity() {
        storeOlderLogin(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        RecyclerView partners = main.findViewById(R.id.recycler_view);
        settle(() -> {
            partners.measure(0, 0);
            partners.layout(0, 0, 1080, 1920);
            return texts(partners).contains("代付代扣");
        });
        View item = partners.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(item).contains("代付代扣"));
        item.findViewById(R.id.ll_time_line).performClick();
        WebActivity web = nextAfter(main, WebActivity.class);
        Intent intent = web.getIntent();
        assertEquals("代付代扣", intent.getStringExtra("data_title"));
        assertTrue(intent.getStringExtra("data_url").startsWith(backend.baseUrl() + "/daishoufuapp/mobile/mycustomer.aspx?id="));
        settle(() -> texts(web.getWindow().getDecorView()).contains("代付代扣"));
    }
}
