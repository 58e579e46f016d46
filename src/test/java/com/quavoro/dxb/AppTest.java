package com.quavoro.dxb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.custom.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.Backend;

/** Runs the app under Robolectric against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    private static int phones;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("dxb.server", backend.baseUrl());
        }
    }

    /**
     * Activities of earlier tests are never destroyed, so their fragments stay on the default EventBus and would answer
     * this test's events (with their own user): each test starts with a fresh bus.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** FileProvider keeps each authority's folders for the process, while every test has folders of its own. */
    @Before
    public void freshFileProviderFolders() throws ReflectiveOperationException {
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /**
     * Lets the answers to the requests a test started arrive within it (each screen's requests go through its own
     * OkHttp client, answered on loopback within milliseconds), so that none lands in the next test.
     */
    @After
    public void settleRequests() {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (where OkGo answers) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and starts that. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** Waits for a shown dialog with a view of this text. */
    protected static Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Touches the shown view with the given text as a finger does: it, or its nearest parent that takes clicks, gets the click. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isClickable()) throw new AssertionError("nothing takes a touch on " + text);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All text the view shows, for assertions and the start's printout. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    protected static String newPhone() {
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Posts a form to the stand-in as the app would (with the stored login's token), and answers the parsed JSON. */
    protected static JSONObject post(String path, String... kv) {
        return postAs(SPUtil.getData(context(), "token", ""), path, kv);
    }

    /** Posts a form to the stand-in as the app would with this login's token. */
    protected static JSONObject postAs(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().header("token", token)
                .url(backend.baseUrl() + "/app2" + path).post(form.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Fetches a page as a browser would (without the app's token). */
    protected static String get(String url) {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Places an order for this offer as the app does, and pays it as only a test may; answers the order number. */
    protected static String paidOrder(JSONObject login, String chargeId, String payType) {
        String order = postAs(login.getJSONObject("userInfo").getString("token"), "/charge/prepay",
                "chargeID", chargeId, "payType", payType).getString("msg");
        backend.markPaid(order);
        return order;
    }

    /** Starts the home screen with the stored login and opens its mine tab. */
    protected static HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_mine).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    /** The account's user info as the stand-in holds it now (state, type, bonus ...), without signing in again. */
    protected static JSONObject userInfo(JSONObject login) {
        return postAs(login.getJSONObject("userInfo").getString("token"), "/login/updateUserInfo")
                .getJSONObject("data").getJSONObject("userInfo");
    }

    /** Lays a view out on a phone-sized screen, so that lists bind their rows. */
    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Creates an account on the stand-in with this password; answers its login data. */
    protected static JSONObject register(String phone, String password) {
        post("/login/sendMsg", "phone", phone, "checkType", "0");
        return post("/login/personReg", "phone", phone, "vCode", backend.smsCode(phone),
                "passwd", password, "insistRegister", "1").getJSONObject("data");
    }

    /** Registers an account on the stand-in and stores its login as the app does after logging in. */
    protected static JSONObject storeLogin(String phone) {
        JSONObject data = register(phone, "abc12345");
        SPUtil.saveData(context(), "Statement", "YES");
        SPUtil.saveData(context(), "token", data.getJSONObject("userInfo").getString("token"));
        SPUtil.saveData(context(), "loginBean", data.toJSONString());
        return data;
    }
}
