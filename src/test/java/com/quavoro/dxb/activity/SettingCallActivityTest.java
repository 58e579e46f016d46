package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingCallActivityTest extends OlderAppTest {

    /** 功能设置 → 拨号设置 → 连续拨号: switched on with a 6 s interval, both are kept for the dialing; saving an emptied interval keeps 6 s. */
    @Test
    public void setsContinuousDialingFromTheFunctionSettings() {
        storeOlderLogin(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> true);
        main.findViewById(R.id.setting_gongneng_stv).performClick();
        FunctionSettingActivity functions = nextAfter(main, FunctionSettingActivity.class);
        row(functions, 1).performClick();
        FunctionCallSettingActivity calls = nextAfter(functions, FunctionCallSettingActivity.class);
        row(calls, 0).performClick();
        SettingCallActivity set = nextAfter(calls, SettingCallActivity.class);
        ((SwitchCompat) set.findViewById(R.id.switch_lxbd)).setChecked(true);
        ((EditText) set.findViewById(R.id.et_set)).setText("6");
        set.findViewById(R.id.btn_sure).performClick();
        assertTrue(set.isFinishing());
        assertTrue(BaseApplication.getInstance().getSPUtils().getBooleanPrivate("isContiue"));
        assertEquals(6, BaseApplication.getInstance().getSPUtils().getIntPrivate("continuity_time"));

        row(calls, 0).performClick();
        SettingCallActivity again = nextAfter(calls, SettingCallActivity.class);
        ((EditText) again.findViewById(R.id.et_set)).setText("");
        again.findViewById(R.id.btn_sure).performClick();
        assertTrue(again.isFinishing());
        assertEquals(6, BaseApplication.getInstance().getSPUtils().getIntPrivate("continuity_time"));
    }

    private static android.view.View row(android.app.Activity a, int position) {
        RecyclerView rows = a.findViewById(R.id.my_cs_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.getChildAt(position);
    }
}
