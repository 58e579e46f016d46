package com.quavoro.dxb.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.UserBean;

import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The older generation's screens: WorkManager in its test configuration, a stored older login, and a clock that runs. */
public abstract class OlderAppTest extends AppTest {

    /** WorkManager runs its work at once on the calling thread, on an in-memory database (work-testing is not served). */
    @Before
    public void initWorkManager() {
        // BaseApplication and SPUtils keep their first instance for the whole run (one Application per process
        // on a device, one per test here): each test starts with no stored login and the first run's ad.
        BaseApplication.getInstance().getSPUtils().put("SP_USER_MODEL", "");
        BaseApplication.getInstance().getSPUtils().put("is_show_ads", true);
        // The device is online: WorkManager's network constraint also asks for a validated network.
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context(),
                new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
    }

    /** Like waitUntil, but the main looper's clock moves on too, so delayed posts and timers run. */
    protected static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits (the clock running) for the activity to start another one, and starts that. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextAfter(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        settle(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        Assert.assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** What the start screen asks for (storage and phone state), as a person would grant it. */
    protected static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Registers an account and stores its older login (User/Login's UserBean) as LoginActivity does. */
    protected static UserBean storeOlderLogin(String phone) {
        register(phone, "abc12345");
        JSONObject data = post("/Service/User/Login", "LoginName", phone, "Password", "abc12345", "Openid", "")
                .getJSONObject("data");
        UserBean user = new Gson().fromJson(data.toJSONString(), UserBean.class);
        BaseApplication.getInstance().setUser(user);
        return user;
    }
}
