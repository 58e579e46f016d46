package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;

public class MyTemplateActivityTest extends OlderAppTest {

    /**
     * "我的话术" on the main screen lists the templates; a new one is saved in the template database and listed,
     * edited, and picked in 标记助手 (功能设置 → 拨号设置) as the text the dialing sends.
     */
    @Test
    public void addsEditsAndPicksATemplate() {
        storeOlderLogin(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.setting_fanben_stv);
        MyTemplateActivity templates = nextAfter(main, MyTemplateActivity.class);
        click(templates, R.id.activity_template_fb);
        TemplateActivity add = nextAfter(templates, TemplateActivity.class);
        type(add, R.id.et_title, "开场白");
        type(add, R.id.et_content, "您好，我是电销宝的客服");
        click(add, R.id.btn_save);
        RecyclerView list = templates.findViewById(R.id.activity_template_rv);
        settle(() -> texts(rows(list)).contains("开场白"));

        // A tap opens the template; a changed text turns 删除范本 into 保存范本.
        list.getChildAt(0).performClick();
        TemplateActivity edit = nextAfter(templates, TemplateActivity.class);
        type(edit, R.id.et_content, "您好，电销宝为您服务");
        click(edit, R.id.btn_save);
        settle(() -> texts(rows(list)).contains("您好，电销宝为您服务"));

        main.findViewById(R.id.setting_gongneng_stv).performClick();
        FunctionSettingActivity functions = nextAfter(main, FunctionSettingActivity.class);
        rows(functions.findViewById(R.id.my_cs_rv)).getChildAt(1).performClick();
        FunctionCallSettingActivity calls = nextAfter(functions, FunctionCallSettingActivity.class);
        rows(calls.findViewById(R.id.my_cs_rv)).getChildAt(1).performClick();
        MarkSettingActivity mark = nextAfter(calls, MarkSettingActivity.class);
        ((SwitchCompat) mark.findViewById(R.id.switch_mark)).setChecked(true);
        click(mark, R.id.cb_msg);
        MyTemplateActivity pick = nextAfter(mark, MyTemplateActivity.class);
        RecyclerView pickList = pick.findViewById(R.id.activity_template_rv);
        settle(() -> texts(rows(pickList)).contains("开场白"));
        pickList.getChildAt(0).findViewById(R.id.sel_check_view).performClick();
        assertTrue(pick.isFinishing());
        MarkSettingActivity again = Robolectric.buildActivity(MarkSettingActivity.class).setup().get();
        assertEquals("您好，电销宝为您服务", ((TextView) again.findViewById(R.id.tv_msg_content)).getText().toString());
        assertEquals("您好，电销宝为您服务", BaseApplication.getInstance().getModel().getContent());
        assertTrue(BaseApplication.getInstance().getSPUtils().getBooleanPrivate("auto_msg"));
    }

    private static RecyclerView rows(View v) {
        RecyclerView list = (RecyclerView) v;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }
}
