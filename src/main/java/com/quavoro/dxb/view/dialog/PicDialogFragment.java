/*
 * A picture-source chooser offering camera, album and copy options. A tap on any of the three
 * passes the tapped view to the optional ViewListener and then closes the dialog. It is 310 wide
 * and cancellable by the back key or an outside touch.
 */
package com.quavoro.dxb.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class PicDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private ViewListener mListener;

    @Override
    protected void bindView(View view) {
        TextView cameraTv = (TextView) view.findViewById(R.id.camera_tv);
        TextView albumTv = (TextView) view.findViewById(R.id.album_tv);
        TextView copyTv = (TextView) view.findViewById(R.id.copy_tv);
        cameraTv.setOnClickListener(this);
        albumTv.setOnClickListener(this);
        copyTv.setOnClickListener(this);
    }

    @Override
    protected boolean getCancelable() {
        return true;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_picture_select;
    }

    @Override
    protected int getWidth() {
        return 310;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public PicDialogFragment setListener(ViewListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface ViewListener {
        void onClick(View v);
    }

}
