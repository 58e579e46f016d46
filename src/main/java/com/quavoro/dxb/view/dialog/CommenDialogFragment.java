/*
 * A confirm dialog with two buttons, built on BaseDialogFragment. Callers chain the setters to
 * store a title, two message lines, button labels, button colours and cancel flags. bindView
 * copies that stored state into the inflated layout, and the overridden getters return the size
 * and cancel flags. A tap on either button goes to a single ViewListener, which tells the buttons
 * apart by the View it receives, and the dialog then closes itself.
 */
package com.quavoro.dxb.view.dialog;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class CommenDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Default width returned by getWidth. setWidth replaces it. The unit is whatever the base
     * class applies.
     */
    private int width = 310;
    private String title;
    private String message;
    private String message1;
    private String navi;
    private String next;
    private CommenDialogFragment.ViewListener mViewListener;
    private boolean mCancelable = false;
    private boolean mCancelableOut = false;
    private boolean mIsDismissListen = false;
    private boolean mIsBackforword = false;
    private boolean mIsShowNiv = true;

    @Override
    public int getLayoutRes() {
        return R.layout.commen_dialog_layout;
    }

    @Override
    public void bindView(View v) {
        TextView t = (TextView) v.findViewById(R.id.title);
        TextView m = (TextView) v.findViewById(R.id.message);
        TextView message1View = (TextView) v.findViewById(R.id.message1);
        TextView btn_navi = (TextView) v.findViewById(R.id.btn_navi);
        TextView btn_next = (TextView) v.findViewById(R.id.btn_next);
        View divider1 = v.findViewById(R.id.divider1);

        // A null or empty title falls back to a fixed default text. The two button labels below
        // work the same way, but the main message has no fallback.
        t.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        m.setText(message);
        message1View.setText(message1);
        // The second message row is removed from layout (GONE) when it is empty, so it leaves no
        // blank gap.
        message1View.setVisibility(TextUtils.isEmpty(message1) ? View.GONE : View.VISIBLE);

        btn_navi.setText(TextUtils.isEmpty(navi) ? "取消" : navi);
        btn_next.setText(TextUtils.isEmpty(next) ? "确定" : next);

        // The navi button and its divider are hidden together, which leaves a dialog with only the
        // next button.
        btn_navi.setVisibility(mIsShowNiv ? View.VISIBLE : View.GONE);
        divider1.setVisibility(mIsShowNiv ? View.VISIBLE : View.GONE);

        // The flag only swaps which button gets colorPrimary. With the default false, navi is
        // colorPrimary and next is color_99.
        if (mIsBackforword){
            btn_navi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99));
            btn_next.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }else {
            btn_navi.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            btn_next.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99));
        }

        btn_navi.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean getCancelable() {
        return mCancelable;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return mCancelableOut;
    }

    @Override
    public boolean isDismissListen() {
        return mIsDismissListen;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a button tap does nothing and the dialog also stays open.
        if (mViewListener == null)
            return;

        mViewListener.clickView(v);

        // The dialog is dismissed only while the fragment is visible.
        if (isVisible())
            dismiss();
    }

    public CommenDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommenDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Passing false gives a one-button dialog, as applied in bindView.
     */
    public CommenDialogFragment setIsShowNavi(boolean isShowNiv) {
        mIsShowNiv = isShowNiv;
        return this;
    }

    public CommenDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommenDialogFragment setMessage1(String message) {
        this.message1 = message;
        return this;
    }

    public CommenDialogFragment setNavi(String navi) {
        this.navi = navi;
        return this;
    }

    public CommenDialogFragment setNext(String next) {
        this.next = next;
        return this;
    }

    public CommenDialogFragment setViewListener(CommenDialogFragment.ViewListener listener) {
        this.mViewListener = listener;
        return this;
    }

    /**
     * This value is returned by getCancelable. Like setCancelOutside, it defaults to false.
     */
    public CommenDialogFragment setCanceled(boolean isCanceled) {
        this.mCancelable = isCanceled;
        return this;
    }

    public CommenDialogFragment setCancelOutside(boolean isCanceledOutside) {
        this.mCancelableOut = isCanceledOutside;
        return this;
    }

    public CommenDialogFragment setBackforword(boolean isBackforword) {
        mIsBackforword = isBackforword;
        return this;
    }

    /**
     * Receives the tapped button. Compare its id with R.id.btn_navi or R.id.btn_next to tell which
     * one it was.
     */
    public interface ViewListener {
        void clickView(View v);
    }
}
