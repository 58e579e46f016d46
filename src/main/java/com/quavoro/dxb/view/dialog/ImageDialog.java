/*
 * Shows the layout set by setLayRes as a full-screen fragment dialog. Width and height are both
 * -1, the value of MATCH_PARENT. The background dims by 0.85 and the dialog sits at the top unless
 * setGravity changes it. A tap on either the root view or the image button reports that view to
 * the ViewListener and then closes the dialog. mLayId starts at 0, so setLayRes must be called
 * before showing.
 */
package com.quavoro.dxb.view.dialog;

import androidx.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.quavoro.dxb.R;

public class ImageDialog extends BaseDialogFragment implements View.OnClickListener {
    private ViewListener mViewListener;
    private int mGravity = Gravity.TOP;
    @LayoutRes
    private int mLayId;

    @Override
    public int getLayoutRes() {
        return mLayId;
    }

    @Override
    public void bindView(View v) {
        View root = v.findViewById(R.id.view_root);
        ImageView btn = (ImageView) v.findViewById(R.id.button);
        btn.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return mGravity;
    }

    /**
     * The back key cancels this dialog. Touch-outside behaviour is left to the base class.
     */
    @Override
    protected boolean getCancelable() {
        return true;
    }



    @Override
    public int getHeight() {
        return -1;
    }

    @Override
    public int getWidth() {
        return -1;
    }

    @Override
    public float getDimAmount() {
        return 0.85f;
    }


    @Override
    public boolean isDismissListen() {
        return false;
    }

    @Override
    public void onClick( View v) {
        // The listener is called without a null check, so setViewListener must precede any tap.
        mViewListener.clickView(v);
        if (isVisible()) {
                dismiss();
        }

    }

    public ImageDialog setViewListener(ViewListener vl) {
        this.mViewListener = vl;
        return this;
    }

    public ImageDialog setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    public ImageDialog setLayRes(@LayoutRes int layId) {
        this.mLayId = layId;
        return this;
    }

    public interface ViewListener {
        void clickView(View v);
    }
}
