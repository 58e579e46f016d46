/*
 * Base dialog that holds a content view and the window's gravity, width and height, and applies
 * them all in onCreate when the dialog is first created. The content comes either from a layout id
 * inflated in the constructor or from view(...). The size setters chain, so callers configure the
 * dialog before showing it. After the window is sized, bindView passes the same view to subclasses
 * to wire up, and getView finds children inside it. Cancel behaviour comes from the overridable
 * getCancelable and getCanceledOnTouchOutside, both false here.
 */
package com.quavoro.dxb.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;

public abstract class BaseDialog extends Dialog {
    /**
     * Read once during field initialization, while this field is still 0, so the base getGravity
     * yields 0. A subclass override of getGravity supplies the real value, and that override runs
     * before the subclass's own fields are set.
     */
    private int gravity = getGravity();
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private Context context;
    private View view;
    /**
     * Static, so every BaseDialog instance uses the same theme.
     */
    private static int resStyle = R.style.Dialog;

    public BaseDialog(@NonNull Context context) {
        super(context, resStyle);
        this.context = context;
    }


    public BaseDialog(@NonNull Context context, @LayoutRes int layoutRes) {
        super(context, resStyle);
        // The context must be stored before view(layoutRes) runs, because that method inflates
        // with it.
        this.context = context;
        view(layoutRes);
    }

    public BaseDialog(@NonNull Context context, View view) {
        super(context, resStyle);
        this.context = context;
        view(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // view must already be set by a constructor or by view(...) before the first show.
        setContentView(view);
        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        setCancelable(getCancelable());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = gravity;
        attributes.height = height;
        attributes.width = width;
        dialogWindow.setAttributes(attributes);
        bindView(view);
    }

    protected void bindView(View view) {

    }

    public boolean getCancelable(){
        return false;
    }

    public boolean getCanceledOnTouchOutside(){
        return false;
    }

    public BaseDialog view(int layoutId) {
        this.view = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public BaseDialog view(View view) {
        this.view = view;
        return this;
    }

    public BaseDialog height(int height) {
        // -1 and -2 pass through as layout flags; any other value is treated as dp, so height(200)
        // becomes dp2px(200).
        if (height == WindowManager.LayoutParams.MATCH_PARENT || height == WindowManager.LayoutParams.WRAP_CONTENT) {
            this.height = height;
        } else {
            this.height = ScreenUtils.dp2px(context, height);
        }
        return this;
    }

    /**
     * Raw pixels, with no dp conversion.
     */
    public BaseDialog heightPx(int height) {
        this.height = height;
        return this;
    }

    public BaseDialog width(int width) {
        if (width == WindowManager.LayoutParams.MATCH_PARENT || width == WindowManager.LayoutParams.WRAP_CONTENT) {
            this.width = width;
        } else {
            this.width = ScreenUtils.dp2px(context, width);
        }
        return this;
    }

    public BaseDialog widthPx(int width) {
        this.width = width;
        return this;
    }

    public BaseDialog heightDimen(@DimenRes int dimenId){
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        height = context.getResources().getDimensionPixelOffset(dimenId);
        return this;
    }

    public BaseDialog widthDimen(@DimenRes int dimenId){
        width = context.getResources().getDimensionPixelOffset(dimenId);
        return this;
    }
    @StyleRes
    public int getStyle() {
        return resStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public View getView(@IdRes int id) {
        return view.findViewById(id);
    }
}
