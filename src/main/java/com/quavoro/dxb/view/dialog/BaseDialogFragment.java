/*
 * Base DialogFragment that inflates a subclass layout, lets subclasses bind it, and sizes and
 * positions the window through overridable hooks. onCreate sets a no-title dialog theme, and
 * onCreateView inflates getLayoutRes and calls bindView. onStart runs once the dialog window
 * exists and applies dim, size, gravity and decor padding. show and dismiss swallow any exception.
 * When isDismissListen returns true, onDismiss forwards the event to the hosting activity or the
 * parent fragment.
 */
package com.quavoro.dxb.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;

import me.jessyan.autosize.AutoSize;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final String TAG = "dialog_fragment";
    private static final float DEFAULT_DIM = 0.2f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adjusts the global density before the layout is inflated, so the inflated sizes use the
        // adjusted value.
        AutoSize.autoConvertDensityOfGlobal(getActivity());
        //隐藏标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        setCancelable(getCancelable());
        int viewId = getLayoutRes();
        View view = inflater.inflate(viewId, container, false);
        bindView(view);
        return view;
    }

    protected abstract boolean getCancelable();


    @Override
    public void onStart() {
        super.onStart();
        // Any failure in this block, such as a missing dialog or window, is swallowed, and the
        // remaining settings are left unapplied.
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 背景暗度
            params.dimAmount = getDimAmount();
            // 高度
            // -2  FrameLayout.LayoutParams.WRAP_CONTENT
            // -1  FrameLayout.LayoutParams.MATCH_PARENT
            if (getHeight() > 0) {
                // Positive values are dp, so 300 becomes dp2px(300). The default -1, or any value
                // of 0 or less, falls through to getHeightParms, which is WRAP_CONTENT unless
                // overridden.
                params.height = ScreenUtils.dp2px(getContext(), getHeight());
            } else {
                params.height = getHeightParms();
            }
            if (getWidth() > 0) {
                // Width follows the same rule and falls back to getWidthParms.
                params.width = ScreenUtils.dp2px(getContext(), getWidth());
            } else {
                params.width = getWidthParms();
            }
            params.gravity = getGravity();
            window.setAttributes(params);

            // Padding is in raw pixels and replaces whatever padding the decor view had; with the
            // defaults of 0 the content reaches the window edges.
            window.getDecorView().setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        } catch (Exception e) {

        }
    }

    public void show(FragmentManager fragmentManager){
        try {
            // Always shows under the tag "dialog_fragment". Any exception from show is swallowed,
            // so the dialog may silently fail to appear.
            this.show(fragmentManager, TAG);
        }catch (Exception e){

        }
    }


    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){

        }
    }

    /**
     * 子类可设置布局文件
     *
     * @return 布局文件
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 绑定布局
     *
     * @param view 父布局
     */
    protected void bindView(View view) {
    }

    protected float getDimAmount() {
        return DEFAULT_DIM;
    }

    protected int getHeight() {
        return -1;
    }

    protected int getWidth() {
        return -1;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    protected int getHeightParms() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getWidthParms() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean isDismissListen() {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!isDismissListen()) {
            return;
        }
        FragmentActivity activity = getActivity();
        Fragment parentFragment = getParentFragment();
        // The activity takes priority: the parent fragment is notified only when the activity is
        // not a listener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        } else if (parentFragment instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) parentFragment).onDismiss(dialog);
        }
    }

    public interface ViewListener {
        void bindView(View view);
    }

    protected int getPaddingTop() {
        return 0;
    }

    protected int getPaddingBottom() {
        return 0;
    }

    protected int getPaddingLeft() {
        return 0;
    }

    protected int getPaddingRight() {
        return 0;
    }
}
