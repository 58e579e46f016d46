/*
 * Configurable confirm dialog. Chained setters store the title, two messages, button labels,
 * cancel flags and button styling, and bindView applies them once when the dialog is first
 * created, so they take effect only if set before the first show. Empty texts fall back to fixed
 * default labels. Both buttons report to one ViewListener, after which the dialog closes itself.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class CommenDialog extends BaseDialog implements View.OnClickListener {

    private String title;
    private String message;
    private String message1;
    private String navi;

    private String next;
    private int width = 310;
    private boolean mCancelable = false;
    private boolean mCancelableOut = false;
    private boolean mIsBackforword = false;
    private boolean mIsShowNiv = true;
    private ViewListener mViewListener;
    public CommenDialog(@NonNull Context context) {
        super(context, R.layout.commen_dialog_layout);
       widthDimen(R.dimen.dp_310);
    }


    @Override
    public void bindView(View view) {
        TextView titleview = (TextView) view.findViewById(R.id.title);
        TextView messageview = (TextView) view.findViewById(R.id.message);
        TextView message1view = (TextView) view.findViewById(R.id.message1);
        TextView niview = (TextView) view.findViewById(R.id.btn_navi);
        TextView nextview = (TextView) view.findViewById(R.id.btn_next);
        titleview.setText(TextUtils.isEmpty(title)?"温馨提示":title);
        messageview.setText(message);
        message1view.setText(message1);
        // message1 is optional: with no text, its view is GONE and takes no space.
        message1view.setVisibility(TextUtils.isEmpty(message1)?View.GONE : View.VISIBLE);

        niview.setText(TextUtils.isEmpty(navi)?"取消":navi);
        nextview.setText(TextUtils.isEmpty(next)?"确定":next);

        // GONE removes the cancel button from the layout and leaves only the confirm button.
        niview.setVisibility(mIsShowNiv ? View.VISIBLE : View.GONE);

        // When set, the cancel text turns grey and the confirm text turns to the primary colour;
        // otherwise both keep their layout colours.
        if(mIsBackforword){
            niview.setTextColor(ContextCompat.getColor(getContext(),R.color.color_99));
            nextview.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        }

        niview.setOnClickListener(this);
        nextview.setOnClickListener(this);
    }

    public CommenDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommenDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public CommenDialog setIsShowNavi(boolean isShowNavi){
        this.mIsShowNiv = isShowNavi;
        return this ;
    }

    public CommenDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommenDialog setMessage1(String message1) {
        this.message1 = message1;
        return this;
    }

    public CommenDialog setNavi(String navi) {
        this.navi = navi;
        return this;
    }

    public CommenDialog setNext(String next) {
        this.next = next;
        return this;
    }


       public CommenDialog setViewListener(ViewListener viewListener) {
        mViewListener = viewListener;
        return this;
    }

    /**
     * Read by BaseDialog.onCreate through getCancelable, so it must be set before the first show.
     */
    public CommenDialog setCanceled(boolean cancelable){
        this.mCancelable = cancelable ;
        return  this ;
    }

    public CommenDialog setCancelOutside(boolean cancelableOut){
        this.mCancelableOut = cancelableOut ;
        return  this ;
    }

    public CommenDialog setBackforword(boolean backforword){
        this.mIsBackforword = backforword ;
        return  this ;
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return mCancelableOut;
    }

    @Override
    public boolean getCancelable() {
        return mCancelable;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing, and that includes not closing the dialog.
        if(mViewListener == null)
            return;
        mViewListener.clickView(v);
        // The listener may already have dismissed the dialog, so dismiss is called only while it
        // is still showing.
        if(isShowing())
           dismiss();
    }

    public interface ViewListener {
        void clickView(View view);
    }
}
