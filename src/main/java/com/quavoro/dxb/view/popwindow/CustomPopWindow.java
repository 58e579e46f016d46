package com.quavoro.dxb.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quavoro.dxb.R;

/**
 * The call list's menu as a PopupWindow (layout pop_dxb_list): the builder hands the view to its
 * ViewListener to fill, may dim the screen behind, and tells when it closes.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;
    private final Context mContext;
    private final boolean mDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mDark = builder.mDark;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_dxb_list, null);
        if (builder.mListener != null) builder.mListener.buildView(view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        final PopupWindow.OnDismissListener dismissListener = builder.mDismissListener;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    private void setAlpha(float alpha) {
        if (!mDark || !(mContext instanceof Activity)) return;
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setAlpha(0.7f);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private boolean mDark;
        private ViewListener mListener;
        private PopupWindow.OnDismissListener mDismissListener;

        public interface ViewListener {
            void buildView(View view);
        }

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mDark = dark;
            return this;
        }

        public PopupWindowBuilder setViewListener(ViewListener listener) {
            mListener = listener;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
