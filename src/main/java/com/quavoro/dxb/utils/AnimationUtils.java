package com.quavoro.dxb.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Ready-made animations.
 */
public class AnimationUtils {

    public static AlphaAnimation getAlphaAnimation(float from, float to, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(500);
        animation.setFillAfter(true);
        if (listener != null) animation.setAnimationListener(listener);
        return animation;
    }

    public static TranslateAnimation getTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }
}
