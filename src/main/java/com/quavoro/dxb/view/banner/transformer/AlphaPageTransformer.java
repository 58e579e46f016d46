package com.quavoro.dxb.view.banner.transformer;

import android.view.View;

/**
 * Pages fade in and out as they slide.
 */
public class AlphaPageTransformer extends ABaseTransformer {
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void handleInvisiblePage(View view, float position) {
        view.setAlpha(MIN_ALPHA);
    }

    @Override
    public void handleLeftPage(View view, float position) {
        view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 + position));
    }

    @Override
    public void handleRightPage(View view, float position) {
        view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - position));
    }
}
