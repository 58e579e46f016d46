package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

public class FunctionCallSettingActivityTest extends OlderAppTest {

    /**
     * 功能设置 → 拨号设置: the default SIM (on a phone with two SIMs) and the IP prefix; 功能设置 → 兼容模式设置:
     * continuous-dialing mode. A number dialled from the dial pad then goes out with both.
     */
    @Test
    public void setsTheCallSettings() {
        UserBean user = storeOlderLogin(newPhone());
        user.setAreaName("北京");
        BaseApplication.getInstance().setUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        TelecomManager telecom = context().getSystemService(TelecomManager.class);
        for (String id : new String[]{"1", "2"}) {
            PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), id);
            telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM " + id)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
            shadowOf(telecom).enablePhoneAccount(sim, true);
        }
        shadowOf(context().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("8986001").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("8986002").buildSubscriptionInfo());
        BaseApplication.getInstance().getSPUtils().put("is_show_tip", false); // not the first start
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // With an area set, the main screen loads the industries of 行业 (Config/List).
        settle(() -> BaseApplication.getInstance().getHangYe().contains("教育培训"));
        main.findViewById(R.id.setting_gongneng_stv).performClick();
        FunctionSettingActivity functions = nextAfter(main, FunctionSettingActivity.class);
        row(functions, 1).performClick();
        FunctionCallSettingActivity calls = nextAfter(functions, FunctionCallSettingActivity.class);
        row(calls, 3).performClick();
        RecyclerView sims = waitForDialog("卡2").findViewById(R.id.rv_bottom_dialog);
        layOut(sims);
        sims.getChildAt(2).performClick();
        assertEquals(1, SPUtils.getInstance().getIntPrivate("sim_default_check_config"));

        row(calls, 2).performClick();
        IpConfigActivity ip = nextAfter(calls, IpConfigActivity.class);
        ((SwitchCompat) ip.findViewById(R.id.switch_ip_call)).setChecked(true);
        ((EditText) ip.findViewById(R.id.et_ip_call)).setText("17951");
        assertEquals("17951", SPUtils.getInstance().getStringPrivate("ip_call_text"));

        row(functions, 2).performClick();
        CompatibleSettingActivity compatible = nextAfter(functions, CompatibleSettingActivity.class);
        RecyclerView rows = compatible.findViewById(R.id.compatible_rv);
        layOut(rows);
        rows.getChildAt(1).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("is_use_auto_call_fix_mode"));

        // A number typed on the dial pad (+ → 拨号键盘) is dialled with the IP prefix on SIM 2.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fabtn).performClick();
        clickText(waitForDialog("手动拨号").getWindow().getDecorView(), "手动拨号");
        Dialog pad = ShadowDialog.getLatestDialog();
        GridView keys = pad.findViewById(R.id.gv_key);
        layOut(keys);
        for (char digit : "13800138000".toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (texts(keys.getChildAt(i)).split(" ")[0].equals(String.valueOf(digit))) keys.performItemClick(keys.getChildAt(i), i, i);
            }
        }
        assertEquals("13800138000", ((TextView) pad.findViewById(R.id.et_numbers)).getText().toString());
        pad.findViewById(R.id.btn_call).performClick();
        Intent[] call = new Intent[1];
        settle(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("tel:1795113800138000", call[0].getDataString());
        assertEquals("2", ((PhoneAccountHandle) call[0].getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE)).getId());
        screen.pause().stop().destroy(); // closed, so its phone listener leaves the next tests' calls alone
    }

    private static View row(Activity a, int position) {
        RecyclerView rows = a.findViewById(R.id.my_cs_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.getChildAt(position);
    }
}
