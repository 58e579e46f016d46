package com.quavoro.dxb.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.fragment.DXBFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WorkCountActivityTest extends OlderAppTest {

    /** The call-history tab's menu opens the work statistics, which show the account's last 30 days from the server. */
    @Test
    public void showsTheStatisticsFromTheCallHistoryMenu() {
        UserBean user = storeOlderLogin(newPhone());
        post("/Service/Tel/AddCustomer", "token", user.getToken(), "tel", "13800138000", "Name", "张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> true);
        DXBFragment dxb = (DXBFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DXBFragment).findFirst().get();
        CommonTabLayout tabs = dxb.getView().findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        settle(() -> true);
        tabs.getChildAt(1).performClick();
        settle(() -> true);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.list_pop);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("拨打统计")) list.getChildAt(i).performClick();
        }
        WorkCountActivity stats = nextAfter(main, WorkCountActivity.class);
        RecyclerView rows = stats.findViewById(R.id.swipe_rv);
        settle(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 6000);
            return texts(rows).contains("本日收藏量\n1个");
        });
        assertTrue(texts(rows.getChildAt(0)).contains("本日接通率")); // the call chart's connection figures show
    }
}
