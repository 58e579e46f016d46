package com.quavoro.dxb.utils;

import android.app.Application;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * Returns -1 when the package cannot be read.
     */
    public static int getAppVersionCode() {
        Application app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
