package com.quavoro.dxb.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quavoro.dxb.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting screens, the dialler and the SMS screen, and signing out. The screens that are open are
 * kept from the application's lifecycle callbacks (Utils.init registers them).
 */
public class ActivityUtils {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    public static void skipActivity(Context context, Class<?> clz) {
        skipActivity(context, clz, null);
    }

    public static void skipActivity(Context context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipActivityAndFinish(Activity activity, Class<?> clz) {
        skipActivityAndFinish(activity, clz, null);
    }

    public static void skipActivityAndFinish(Activity activity, Class<?> clz, Bundle bundle) {
        skipActivity(activity, clz, bundle);
        activity.finish();
    }

    public static void skipActivityForResult(Activity activity, Class<?> clz, int requestCode) {
        skipActivityForResult(activity, clz, null, requestCode);
    }

    public static void skipActivityForResult(Activity activity, Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipActivityForResult(Fragment fragment, Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), clz);
        if (bundle != null) intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void skipTelActivity(Context context, String tel) {
        skipTelActivity(context, tel, false);
    }

    /** Dials with the default SIM chosen in 拨号设置 (默认拨号卡). */
    public static void skipTelActivity(Context context, String tel, boolean isIpConfig) {
        skipTelActivity(context, tel, isIpConfig, SPUtils.getInstance().getIntPrivate("sim_default_check_config"));
    }

    /**
     * Dials tel. With isIpConfig and the IP prefix switched on (IpConfigActivity), the prefix goes
     * before the number; simFlag 0 or 1 picks that SIM, any other value leaves it to the system.
     */
    public static void skipTelActivity(Context context, String tel, boolean isIpConfig, int simFlag) {
        SPUtils spUtils = SPUtils.getInstance();
        if (isIpConfig && spUtils.getBooleanPrivate("zeroHelper")) {
            tel = spUtils.getStringPrivate("ip_call_text") + tel;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        if (simFlag == SimUtils.SIM1_FLAG || simFlag == SimUtils.SIM2_FLAG) {
            PhoneAccountHandle handle = SimUtils.getHandleBySimId(simFlag);
            if (handle != null) intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipSmsActivity(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipViewActivity(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("没有可以打开的应用");
        }
    }

    /** To the home screen; the app stays behind. */
    public static void onBackPressed(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }

    /** Signs out: the stored account stays for the login form, every screen closes and login opens. */
    public static void exitAccount() {
        SPUtils.getInstance().put("is_not_login", true);
        finishAllActivity();
        Intent intent = new Intent(Utils.getApp(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
    }
}
