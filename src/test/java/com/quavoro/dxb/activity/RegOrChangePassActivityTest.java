package com.quavoro.dxb.activity;

import static org.junit.Assert.assertTrue;

import com.quavoro.dxb.R;

import org.junit.Test;

public class RegOrChangePassActivityTest extends OlderAppTest {

    private static void requestCode(RegOrChangePassActivity a, String phone) {
        String before = backend.smsCode(phone);
        type(a, R.id.et_rgst_username, phone);
        click(a, R.id.tv_rgst_reg_code);
        settle(() -> backend.smsCode(phone) != null && !backend.smsCode(phone).equals(before));
        type(a, R.id.et_code, backend.smsCode(phone));
    }

    private static void submit(RegOrChangePassActivity a, String password) {
        type(a, R.id.et_newpsws, password);
        type(a, R.id.et_ensurepsw, password);
        click(a, R.id.btn_submit);
        settle(a::isFinishing);
    }

    /** Registers by SMS code from the login screen, then resets the password the same way; each ends in a login with the new password. */
    @Test
    public void registersAndResetsAPassword() {
        LoginActivity login = LoginActivityTest.openLogin();
        String phone = newPhone();
        click(login, R.id.tv_reg);
        RegOrChangePassActivity reg = nextAfter(login, RegOrChangePassActivity.class);
        requestCode(reg, phone);
        click(reg, R.id.check_xieyi);
        submit(reg, "first111");
        settle(() -> LoginActivityTest.expiryShown(login));
        assertTrue(post("/Service/User/Login", "LoginName", phone, "Password", "first111").getBooleanValue("isOk"));

        click(login, R.id.tv_forget_pass);
        RegOrChangePassActivity reset = nextAfter(login, RegOrChangePassActivity.class);
        requestCode(reset, phone);
        submit(reset, "second22");
        assertTrue(post("/Service/User/Login", "LoginName", phone, "Password", "second22").getBooleanValue("isOk"));
    }
}
