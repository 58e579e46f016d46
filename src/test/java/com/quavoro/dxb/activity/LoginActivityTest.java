package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.R;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class LoginActivityTest extends OlderAppTest {

    /** The stand-in's accounts are unpaid: a login that succeeds ends in the expiry dialog. */
    static boolean expiryShown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CommenDialogFragment) return true;
        return false;
    }

    /** Started without a stored login, the start screen opens LoginActivity. */
    static LoginActivity openLogin() {
        grantStartPermissions();
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        LoginActivity a = nextAfter(ads, LoginActivity.class);
        click(a, R.id.check_xieyi);
        return a;
    }

    @Test
    public void logsInWithAccountAndPassword() {
        String phone = newPhone();
        register(phone, "abc12345");
        LoginActivity a = openLogin();
        type(a, R.id.et_mobile, phone);
        type(a, R.id.et_password, "wrong999");
        click(a, R.id.btn_login);
        settle(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(a, R.id.et_password, "abc12345");
        click(a, R.id.btn_login);
        settle(() -> expiryShown(a));
    }

    @Test
    public void logsInWithWeChatAndBindsAPhone() {
        String openId = "wx-" + System.nanoTime();
        UMShareAPI.signInAs(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", openId));
        LoginActivity a = openLogin();
        click(a, R.id.check_xieyi);
        click(a, R.id.wx_login);
        settle(() -> a.getString(R.string.read_and_consent_to_the_user_agreement_2).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(a.findViewById(R.id.btn_login).isEnabled());
        click(a, R.id.check_xieyi);
        click(a, R.id.wx_login);
        RegOrChangePassActivity bind = nextAfter(a, RegOrChangePassActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_rgst_username, phone);
        click(bind, R.id.tv_rgst_reg_code);
        settle(() -> backend.smsCode(phone) != null);
        type(bind, R.id.et_code, backend.smsCode(phone));
        click(bind, R.id.check_xieyi);
        click(bind, R.id.btn_submit);
        settle(bind::isFinishing);
        settle(() -> expiryShown(a));
        JSONObject again = post("/Service/User/Login", "Openid", openId);
        assertTrue(again.getBooleanValue("isOk"));
        assertEquals(phone, again.getJSONObject("data").getString("Mobile"));
    }
}
