package com.quavoro.dxb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioButton;

import com.quavoro.dxb.login.LoginPersonActivity;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.quavoro.dxb.login.SplashActivity;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The program's start (see README): the launcher activity under Robolectric against the stand-in server, going
 * through the start path and printing what each screen shows. Not part of the test suite.
 */
public class StartApp extends AppTest {

    private static void show(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        System.out.println("\n== " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
    }

    private static void show(String what, Dialog d) {
        System.out.println("\n== " + what + ": " + texts(d.getWindow().getDecorView()));
    }

    @Test
    public void start() {
        System.out.println("Stand-in server at " + backend.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Dialog policy = waitForDialog("同意");
        show("policy dialog", policy);
        clickText(policy.getWindow().getDecorView(), "同意");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginPhoneActivity login = next(splash, LoginPhoneActivity.class);
        show(login);

        click(login, R.id.tv_login_register);
        LoginPersonActivity register = next(login, LoginPersonActivity.class);
        show(register);
        String phone = newPhone();
        type(register, R.id.et_login_person_phone, phone);
        click(register, R.id.btn_send_code);
        waitUntil(() -> backend.smsCode(phone) != null);
        type(register, R.id.et_login_person_verification_code, backend.smsCode(phone));
        type(register, R.id.et_login_person_password, "abc12345");
        type(register, R.id.et_login_person_password_affirm, "abc12345");
        click(register, R.id.hook_login_checkbox);
        click(register, R.id.tv_login_person_enter);
        ExpireRenewActivity renew = next(register, ExpireRenewActivity.class);
        waitUntil(() -> texts(renew.findViewById(R.id.rv_recharge)).length() > 0);
        show(renew);

        System.out.println("\nThe new account is unpaid (到期); the screens behind the expiry check begin here with the stored login:");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int tab : new int[]{R.id.rb_home_task, R.id.rb_home_collect, R.id.rb_home_mine}) {
            click(home, tab);
            System.out.print("\n[tab " + ((RadioButton) home.findViewById(tab)).getText() + "]");
            show(home);
        }
    }
}
