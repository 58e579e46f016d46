/*
 * Base activity shown as a fixed-size dialog window: initView applies size, dim, gravity and decor
 * padding from getters that subclasses can override. By default that is 310dp wide, wrap-content
 * high, 0.8 dim, centered, with 10dp padding on each side. Outside touches, the swipe-back gesture
 * and the back key do not close it; subclasses close it with finishSelf.
 */
package com.quavoro.dxb.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavoro.dxb.utils.ScreenUtils;

public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height();
        params.width = width();
        params.dimAmount = getDimAmount();
        params.gravity = gravity();
        window.setAttributes(params);
        window.getDecorView().setPadding(getPddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setFinishOnTouchOutside(false);
        // The swipe gesture is turned off so a swipe cannot close the dialog.
        mSwipeBackLayout.setEnableGesture(false);
    }

    protected float getDimAmount() {
        return 0.8f;
    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int width() {
        return ScreenUtils.dp2px(310);
    }

    protected int getPaddingTop() {
        return ScreenUtils.dp2px(10);
    }

    protected int getPaddingBottom() {
        return ScreenUtils.dp2px(10);
    }

    protected int getPddingLeft() {
        return ScreenUtils.dp2px(10);
    }

    protected int getPaddingRight() {
        return ScreenUtils.dp2px(10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true uses up the back key, so the screen closes only through code such as
            // finishSelf.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void finishSelf() {
        finish();
        // Passing 0 for both animations closes the window with no transition.
        overridePendingTransition(0, 0);
    }

}
