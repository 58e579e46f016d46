/*
 * Tracks how many activities are in the started state and uses that count to hide a floating
 * window while any activity is visible and show it once the last one stops. Each application
 * instance also keeps one HTTP proxy cache server, created on first request and reached through a
 * static accessor that casts the application context.
 */
package com.quavoro.dxb.custom.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quavoro.dxb.custom.FloatingWindowManager;
import com.quavoro.dxb.custom.SPUtil;

public class App extends com.quavoro.dxb.base.BaseApplication {


    private static boolean isAgreePrivacy;
    private HttpProxyCacheServer proxy;


    /**
     * Counts activities between onStart and onStop; crossing zero marks the app entering or
     * leaving the foreground.
     */
    private int activityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        String flag = SPUtil.getData(this, "Statement", "");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Checked before incrementing, so the hide runs only for the first visible
                // activity (count 0 → hide → 1). Switching between activities normally keeps the
                // count above 0, because the next activity starts before the previous one stops.
                if (activityCount == 0) {
                    FloatingWindowManager.hideFloatingWindow(App.this);
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {}

            @Override
            public void onActivityPaused(@NonNull Activity activity) {}

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Decrement first, so a result of 0 means the last visible activity has just
                // stopped.
                activityCount--;
                if (activityCount == 0) {

                    FloatingWindowManager.showFloatingWindow(App.this);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}
        });

    }


    /**
     * The application context must be an App, or the cast throws ClassCastException. The proxy is
     * built on the first call and returned unchanged afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public static void setUserAgreePrivacy(boolean isAgree) {
        isAgreePrivacy = isAgree;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FloatingWindowManager.hideFloatingWindow(this);
    }

}
