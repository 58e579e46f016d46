package com.quavoro.dxb.custom;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度 360dp 调整页面的 density
 */
public class ScreenMatcher {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void fix(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
