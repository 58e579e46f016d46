package com.quavoro.dxb.utils;

import android.app.Application;

/**
 * The input method's hold on a closed screen's focused view. Newer Android releases it by itself,
 * so nothing is left to do here.
 */
public class IMMLeaks {

    public static void fixFocusedViewLeak(Application application) {
    }
}
