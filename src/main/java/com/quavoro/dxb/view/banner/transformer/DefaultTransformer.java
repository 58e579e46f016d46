/*
 * Transformer whose three hooks do nothing, so pages move with the ViewPager's plain scrolling and
 * get no extra alpha, scale or rotation.
 */
package com.quavoro.dxb.view.banner.transformer;

import android.view.View;

public class DefaultTransformer extends ABaseTransformer{

    @Override
    public void handleInvisiblePage(View view, float position) {

    }

    @Override
    public void handleLeftPage(View view, float position) {

    }

    @Override
    public void handleRightPage(View view, float position) {

    }
}
