package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.fragment.CMFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoActivityTest extends OlderAppTest {

    /** The customers tab lists the cloud customers; one opens in InfoActivity, takes a follow-up, is edited and is deleted. */
    @Test
    public void listsOpensFollowsUpEditsAndDeletesACustomer() {
        UserBean user = storeOlderLogin(newPhone());
        post("/Service/Tel/AddCustomer", "token", user.getToken(), "tel", "13800138000", "Name", "张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        settle(() -> true);
        CMFragment cm = (CMFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CMFragment).findFirst().get();
        RecyclerView list = cm.getView().findViewById(R.id.moudule_cm_rv);
        settle(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return texts(list).contains("13800138000");
        });
        list.getChildAt(0).performClick();
        InfoActivity info = nextAfter(main, InfoActivity.class);
        type(info, R.id.et_do, "下周再联系");
        click(info, R.id.btn_s);
        RecyclerView follows = info.findViewById(R.id.moudule_cm_info_rv);
        settle(() -> {
            follows.measure(0, 0);
            follows.layout(0, 0, 1080, 2000);
            return texts(follows).contains("下周再联系");
        });
        click(info, R.id.imgbtn_edit);
        EditCustomerActivity edit = nextAfter(info, EditCustomerActivity.class);
        type(edit, R.id.et_name, "李四");
        click(edit, R.id.btn_save);
        settle(() -> "李四".equals(post("/Service/Tel/GetCustomerByTel", "token", user.getToken(), "Tel", "13800138000")
                .getJSONObject("data").getString("Name")));
        info.findViewById(R.id.top_view).findViewById(R.id.fl_right).performClick();
        settle(() -> true);
        clickText(waitForDialog("确认是否删除此人？").getWindow().getDecorView(), "确定");
        settle(info::isFinishing);
        assertEquals(0, post("/Service/Tel/GetCustomerList", "token", user.getToken(), "Tel", "")
                .getJSONArray("datas").size());
    }
}
