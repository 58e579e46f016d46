package com.quavoro.dxb.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales the app's density so that the screen is 360dp wide on every device.
 */
public class Density {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float targetDensity = displayMetrics.widthPixels / DESIGN_WIDTH_DP;
        displayMetrics.scaledDensity = targetDensity * (displayMetrics.scaledDensity / displayMetrics.density);
        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }
}
