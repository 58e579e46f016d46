package com.quavoro.dxb.mine;

import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.ParamConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineConsumeTest extends AppTest {

    @Test
    public void listsThePaidOrdersAndShowsOnesDetails() {
        JSONObject login = storeLogin(newPhone());
        String order = paidOrder(login, "2", "微信");
        HomeActivity home = mineTab();
        click(home, R.id.tv_mine_consume);
        MineConsumeActivity a = next(home, MineConsumeActivity.class);
        RecyclerView records = a.findViewById(R.id.rv_balance_statement);
        waitUntil(() -> records.getAdapter() != null);
        layOut(records);
        String shown = texts(records);
        assertTrue(shown, shown.contains("3个月") && shown.contains("88元"));

        records.getChildAt(0).findViewById(R.id.ll_we_chat_document).performClick();
        MineConsumeDetailsActivity details = next(a, MineConsumeDetailsActivity.class);
        shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("-88") && shown.contains(order) && shown.contains("微信"));

        // Restored after the process was killed, the screen has no record to show and closes.
        ParamConstant.chargeParticulars = null;
        assertTrue(Robolectric.buildActivity(MineConsumeDetailsActivity.class).setup().get().isFinishing());
    }
}
