package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.group.activity.GroupChangeMobileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SecurityCenterActivityTest extends OlderAppTest {

    private static void row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.swipe_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the app to start this screen (from any context). */
    private static Intent started(Class<?> screen) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(screen.getName()));
        return intent[0];
    }

    /** Password change (a wrong old one refused), the bound mobile changed by SMS codes, then unregistering. */
    @Test
    public void changesPasswordAndMobileThenUnregisters() {
        String phone = newPhone();
        storeOlderLogin(phone);
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();

        row(security, 0);
        PassChangeActivity pass = nextAfter(security, PassChangeActivity.class);
        type(pass, R.id.et_oldpsw, "wrong123");
        type(pass, R.id.et_newpsw, "new12345");
        type(pass, R.id.et_ensurepsw, "new12345");
        click(pass, R.id.btn_submit);
        waitUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pass.isFinishing());
        type(pass, R.id.et_oldpsw, "abc12345");
        click(pass, R.id.btn_submit);
        waitUntil(pass::isFinishing);
        assertEquals("new12345", BaseApplication.getInstance().getUserBean().getPassword());

        row(security, 1);
        GroupChangeMobileActivity mobile = nextAfter(security, GroupChangeMobileActivity.class);
        String registered = backend.smsCode(phone);
        click(mobile, R.id.change_tel_timer_tv);
        waitUntil(() -> !registered.equals(backend.smsCode(phone)));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        type(mobile, R.id.get_verification_code_etv, backend.smsCode(phone));
        click(mobile, R.id.next_btn);
        waitUntil(() -> texts(mobile.getWindow().getDecorView()).contains("确认绑定"));
        String newPhone = newPhone();
        type(mobile, R.id.change_tel_content_etv, newPhone);
        click(mobile, R.id.change_tel_timer_tv);
        waitUntil(() -> backend.smsCode(newPhone) != null);
        shadowOf(Looper.getMainLooper()).idle();
        type(mobile, R.id.get_verification_code_etv, backend.smsCode(newPhone));
        click(mobile, R.id.next_btn);
        started(AdsActivity.class);
        assertEquals(newPhone, BaseApplication.getInstance().getUserBean().getMobile());

        click(security, R.id.btn_unreg);
        clickText(waitForDialog("确定要注销吗？").getWindow().getDecorView(), "确定");
        started(LoginActivity.class);
        assertFalse(post("/Service/User/Login", "LoginName", newPhone, "Password", "new12345", "Openid", "").getBooleanValue("isOk"));
    }
}
