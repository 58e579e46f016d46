/*
 * Fixed-layout dialog, sized from a width dimension resource, that shows three indicator views
 * matching stored auto-save settings and forwards every button click to one listener. The flags
 * are read from SPUtils in bindView, so they reflect the values at the moment the dialog is first
 * created. The dialog never dismisses itself.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.SPUtils;

public class CallDialog extends BaseDialog implements View.OnClickListener {

    private ViewListener mListener;
    private SPUtils mSPUtils = SPUtils.getInstance() ;
    public CallDialog(@NonNull Context context) {
        super(context, R.layout.call_flag_dialog_layout);
       widthDimen(R.dimen.dp_310);
    }

    @Override
    protected void bindView(View view) {
        View llKulou = view.findViewById(R.id.ll_kulou);
        View llDi = view.findViewById(R.id.ll_di);
        View llSave = view.findViewById(R.id.ll_save);
        View btnCancel = view.findViewById(R.id.btn_cancel);
        View btnSure = view.findViewById(R.id.btn_sure);

        View ivSaveSms = view.findViewById(R.id.iv_save_sms);
        View ivSaveCollect = view.findViewById(R.id.iv_save_collect);
        View ivSaveRecord = view.findViewById(R.id.iv_save_record);

        // INVISIBLE rather than GONE keeps each indicator's space, so the row layout does not
        // shift.
        if(mSPUtils.getBooleanPrivate("auto_msg")){
            ivSaveSms.setVisibility(View.VISIBLE);
        }else{
            ivSaveSms.setVisibility(View.INVISIBLE);
        }

        if(mSPUtils.getBooleanPrivate("auto_add_customer")){
            ivSaveCollect.setVisibility(View.VISIBLE);
        }else{
            ivSaveCollect.setVisibility(View.INVISIBLE);
        }

        if(mSPUtils.getBooleanPrivate("auto_recording")){
            ivSaveRecord.setVisibility(View.VISIBLE);
        }else{
            ivSaveRecord.setVisibility(View.INVISIBLE);
        }

        llKulou.setOnClickListener(this);
        llDi.setOnClickListener(this);
        llSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * Returns BaseDialog, so any call chained after this one can reach only BaseDialog methods.
     */
    public BaseDialog setListener(ViewListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // A click with no listener does nothing. The listener receives the clicked view, and
        // closing the dialog is left to it.
        if(mListener != null){
            mListener.clickView(v);
        }
    }

    public interface ViewListener {
        void clickView(View view);
    }
}
