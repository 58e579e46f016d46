package com.quavoro.dxb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class LoginTest extends AppTest {

    /** Asks the screen for an SMS code and waits until the stand-in has issued a new one. */
    private static String requestCode(Activity a, int phoneField, String phone) {
        String before = backend.smsCode(phone);
        type(a, phoneField, phone);
        click(a, R.id.btn_send_code);
        String[] code = new String[1];
        waitUntil(() -> (code[0] = backend.smsCode(phone)) != null && !code[0].equals(before));
        return code[0];
    }

    /** A fresh account is unpaid: logging in warns of the expiry and renewing opens the renewal screen. */
    private static void renewAfterLogin(Activity a, String button) {
        clickText(waitForDialog(button).getWindow().getDecorView(), button);
        next(a, ExpireRenewActivity.class);
    }

    @Test
    public void logsInByPhoneAndSmsCode() {
        String phone = newPhone();
        register(phone, "abc12345");
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(a, R.id.tv_login_forget_verification_code_view);
        type(a, R.id.et_login_verification_code, requestCode(a, R.id.et_login_phone, phone));
        click(a, R.id.tv_login_phone_enter);
        renewAfterLogin(a, "续费");
        assertEquals(phone, SPUtil.getData(context(), "phone", ""));
    }

    @Test
    public void logsInByPhoneAndPassword() {
        String phone = newPhone();
        JSONObject account = register(phone, "abc12345");
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(a, R.id.et_login_phone, phone);
        type(a, R.id.et_login_phone_password, "abc12345");
        click(a, R.id.tv_login_phone_enter);
        renewAfterLogin(a, "续费");
        assertEquals(account.getJSONObject("userInfo").getString("mobile"), SPUtil.getData(context(), "phone", ""));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        String phone = newPhone();
        register(phone, "abc12345");
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(a, R.id.tv_login_forget_verification_code_view);
        String code = requestCode(a, R.id.et_login_phone, phone);
        type(a, R.id.et_login_verification_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tv_login_phone_enter);
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", SPUtil.getData(context(), "token", ""));
    }

    @Test
    public void logsInWithQqAndBindsAPhone() {
        String openId = "qq-" + System.nanoTime();
        UMShareAPI.signInAs(SHARE_MEDIA.QQ, Collections.singletonMap("uid", openId));
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(a, R.id.tv_login_qq);
        LoginBindingWeChatActivity bind = next(a, LoginBindingWeChatActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_login_person_verification_code, requestCode(bind, R.id.et_login_person_phone, phone));
        click(bind, R.id.hook_login_checkbox);
        click(bind, R.id.tv_login_person_enter);
        renewAfterLogin(bind, "确定");
        JSONObject again = post("/login/Login", "type", "o", "openId", openId);
        assertEquals(0, again.getIntValue("code"));
        assertEquals(phone, again.getJSONObject("data").getJSONObject("userInfo").getString("mobile"));
    }

    @Test
    public void registersAPersonalAccount() {
        LoginPersonActivity a = Robolectric.buildActivity(LoginPersonActivity.class).setup().get();
        String phone = newPhone();
        type(a, R.id.et_login_person_verification_code, requestCode(a, R.id.et_login_person_phone, phone));
        type(a, R.id.et_login_person_password, "secret88");
        type(a, R.id.et_login_person_password_affirm, "secret88");
        click(a, R.id.hook_login_checkbox);
        click(a, R.id.tv_login_person_enter);
        waitUntil(() -> !"".equals(SPUtil.getData(context(), "token", "")));
        assertEquals(0, post("/login/Login", "type", "m", "phone", phone, "passwd", "secret88").getIntValue("code"));
    }

    @Test
    public void resetsAForgottenPassword() {
        String phone = newPhone();
        register(phone, "abc12345");
        Intent intent = new Intent(context(), LoginResetActivity.class).putExtra("type", "0");
        LoginResetActivity a = Robolectric.buildActivity(LoginResetActivity.class, intent).setup().get();
        String code = requestCode(a, R.id.et_login_phone, phone);
        type(a, R.id.et_login_reset_verification_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_login_reset_password, "newpass99");
        type(a, R.id.et_login_reset_password_affirm, "newpass99");
        click(a, R.id.tv_login_phone_enter);
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(a.isFinishing());
        type(a, R.id.et_login_reset_verification_code, code);
        click(a, R.id.tv_login_phone_enter);
        waitUntil(a::isFinishing);
        assertEquals(0, post("/login/Login", "type", "m", "phone", phone, "passwd", "newpass99").getIntValue("code"));
        assertEquals(400, post("/login/Login", "type", "m", "phone", phone, "passwd", "abc12345").getIntValue("code"));
    }
}
