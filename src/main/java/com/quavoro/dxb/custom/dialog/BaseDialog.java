package com.quavoro.dxb.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.quavoro.dxb.R;

/**
 * 居中对话框：内容视图由子类给出，宽度为屏幕的八成，不可取消。
 */
public abstract class BaseDialog extends Dialog {

    private View view;

    public BaseDialog(Context context, View view) {
        super(context, R.style.Dialog);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }
}
