// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this app; not the library's code.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Scales the screen's density so that the design's width (or height) in dp fills the screen. */
public class AutoSize {
    private static final float DESIGN_WIDTH_IN_DP = 360;

    public static void autoConvertDensityOfGlobal(Activity activity) {
        autoConvertDensityBaseOnWidth(activity, DESIGN_WIDTH_IN_DP);
    }

    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        convert(metrics, metrics.widthPixels / designWidthInDp);
    }

    public static void autoConvertDensityBaseOnHeight(Activity activity, float designHeightInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        convert(metrics, metrics.heightPixels / designHeightInDp);
    }

    private static void convert(DisplayMetrics metrics, float density) {
        if (density <= 0) return;
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
