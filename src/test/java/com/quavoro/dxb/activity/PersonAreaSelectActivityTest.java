package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.DaoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonAreaSelectActivityTest extends OlderAppTest {

    /** "设置我的地区" in the drawer lists the areas from Area/List; a city chosen there becomes the account's area. */
    @Test
    public void setsMyAreaFromTheDrawer() {
        UserBean user = storeOlderLogin(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> DaoUtils.getAreaDao().getAreaTreeData().size() == 2);
        main.findViewById(R.id.setting_area_stv).performClick();
        PersonAreaSelectActivity area = nextAfter(main, PersonAreaSelectActivity.class);
        RecyclerView rows = area.findViewById(R.id.area_list_rl);
        assertFalse(area.findViewById(R.id.search_et).isShown()); // the search bar opens from the title bar's icon
        settle(() -> layout(rows) && texts(rows).contains("广东"));
        clickRow(rows, "广东");
        settle(() -> layout(rows) && texts(rows).contains("深圳"));
        clickRow(rows, "深圳");
        area.findViewById(R.id.btn_confirm).performClick();
        settle(area::isFinishing);
        assertEquals("深圳", BaseApplication.getInstance().getUserBean().getAreaName());
        assertEquals("深圳", post("/Service/User/Login", "LoginName", user.getMobile(), "Password", "abc12345", "Openid", "")
                .getJSONObject("data").getString("AreaName"));
    }

    private static boolean layout(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        return true;
    }

    private static void clickRow(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(rows));
    }
}
