package com.quavoro.dxb.addwx;

import android.app.Activity;
import android.content.Context;

/**
 * 保存应用 Context
 */
public class Utils {

    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
