/*
 * Wraps a caller-supplied view inside a frame of the chosen layout, adding a navigation button and
 * a next button whose label defaults to "确定". setView must run before bindView, because the view
 * is added to the subview frame then. That frame must contain a view with id checkbox. Every click
 * is forwarded to the ViewListener, and all except the checkbox close the dialog. Size defaults to
 * 310 wide by MATCH_PARENT tall, and it can be changed with the layout through chained setters.
 */
package com.quavoro.dxb.view.dialog;

import androidx.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class FilterTelDialog extends BaseDialogFragment implements View.OnClickListener {

    private ViewListener mViewListener;
    private String textBtn;
    private View view;
    private int width = 310;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    @LayoutRes
    private int layoutID = R.layout.commen_dialog_layout_check;

    @Override
    public int getLayoutRes() {
        return layoutID;
    }

    @Override
    public void bindView(View v) {
        TextView tvBtn = (TextView) v.findViewById(R.id.btn_navi);
        TextView tvNext = (TextView) v.findViewById(R.id.btn_next);
        tvNext.setText(TextUtils.isEmpty(textBtn) ? "确定" : textBtn);
        FrameLayout subView = (FrameLayout) v.findViewById(R.id.subview);
        // addView throws when the child already has a parent. Binding again with the same view
        // works only if it was first removed from the old frame.
        subView.addView(view);
        // The checkbox is searched for inside the frame, so it may come from the supplied view or
        // from the frame's own layout.
        subView.findViewById(R.id.checkbox).setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        tvNext.setOnClickListener(this);

    }

    /**
     * Neither the back key nor an outside touch cancels this dialog.
     */
    @Override
    protected boolean getCancelable() {
        return false;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isDismissListen() {
        return false;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void onClick(View v) {
        mViewListener.clickView(v);
        // The dialog closes only while visible, and never for the checkbox, so the checkbox can be
        // toggled without losing the dialog.
        if (isVisible()) {
            if (v.getId() != R.id.checkbox)
                dismiss();
        }

    }

    public FilterTelDialog setViewListener(ViewListener vl) {
        this.mViewListener = vl;
        return this;
    }

    public FilterTelDialog setView(View view) {
        this.view = view;
        return this;
    }

    public FilterTelDialog setLayout(@LayoutRes int layoutID) {
        this.layoutID = layoutID;
        return this;
    }

    public FilterTelDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public FilterTelDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public FilterTelDialog setTextBtn(String s) {
        this.textBtn = s;
        return this;
    }


    public interface ViewListener {
        void clickView(View v);
    }
}
