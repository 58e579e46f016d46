package com.quavoro.dxb.utils;

import android.app.Application;
import android.content.Context;

public class Utils {

    private static Application sApplication;

    public static void init(Context context) {
        sApplication = (Application) context.getApplicationContext();
        sApplication.registerActivityLifecycleCallbacks(ActivityUtils.LIFECYCLE);
    }

    public static Application getApp() {
        return sApplication;
    }
}
