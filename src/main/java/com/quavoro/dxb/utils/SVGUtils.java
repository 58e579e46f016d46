package com.quavoro.dxb.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables from the app's resources, vector ones included.
 */
public class SVGUtils {

    public static Drawable getVectorDrawableCompat(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }
}
