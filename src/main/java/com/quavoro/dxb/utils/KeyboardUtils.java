package com.quavoro.dxb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavoro.dxb.listener.OnKeyBoardStateListener;

/**
 * Shows and hides the soft keyboard and tells when it appears.
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm(activity).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** true when the keyboard was open and is now hidden. */
    public static boolean hideKeyboard(Activity activity, View view) {
        return view != null && imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isSHowKeyboard(Activity activity, EditText editText) {
        return imm(activity).isActive(editText) && isKeyboardVisible(activity);
    }

    /** true for a touch outside the focused EditText v. */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) return false;
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0], top = location[1];
        return !(event.getX() > left && event.getX() < left + v.getWidth()
                && event.getY() > top && event.getY() < top + v.getHeight());
    }

    /** Calls the listener when the keyboard appears or goes (and at once, if fireAtOnce). */
    public static void addOnSoftKeyBoardVisibleListener(final Activity activity, final OnKeyBoardStateListener listener, boolean fireAtOnce) {
        final View decorView = activity.getWindow().getDecorView();
        final boolean[] visible = {isKeyboardVisible(activity)};
        if (fireAtOnce) listener.onSoftKeyBoardState(visible[0], keyboardHeight(activity));
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean now = isKeyboardVisible(activity);
                if (now != visible[0]) {
                    visible[0] = now;
                    listener.onSoftKeyBoardState(now, keyboardHeight(activity));
                }
            }
        });
    }

    private static int keyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return Math.max(0, decorView.getRootView().getHeight() - rect.bottom);
    }

    private static boolean isKeyboardVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        return keyboardHeight(activity) > decorView.getRootView().getHeight() / 4;
    }
}
