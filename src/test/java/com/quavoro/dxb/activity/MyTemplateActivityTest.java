package com.quavoro.dxb.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.quavoro.dxb.R;

public class MyTemplateActivityTest extends OlderAppTest {

    /** "我的话术" on the main screen lists the templates; a new one is saved in the template database and listed. */
    @Test
    public void addsATemplate() {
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
        settle(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return texts(list).contains("开场白");
        });
    }
}
