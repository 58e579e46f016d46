package com.quavoro.dxb.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsThePolicyAndAcceptingOpensThePhoneLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog policy = waitForDialog("同意");
        policy.findViewById(R.id.tv_accompany_consent).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(splash, LoginPhoneActivity.class);
        assertEquals("YES", SPUtil.getData(context(), "Statement", ""));
    }

    @Test
    public void laterLaunchWithAStoredTokenLogsInAndAnUnpaidAccountLandsOnRenewal() {
        storeLogin(newPhone());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, ExpireRenewActivity.class);
    }
}
