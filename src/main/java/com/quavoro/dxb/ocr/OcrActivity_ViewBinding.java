/*
 * Connects OcrActivity's annotated fields to its layout: the constructor looks up the title bar,
 * crop button and crop view by id, casts them to their field types and routes crop_iv clicks to
 * ontCropClick. unbind reverses this by clearing the three fields and the click listener. The
 * one-argument constructor searches the activity's decor view.
 */
package com.quavoro.dxb.ocr;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.ocr.croper.CropImageView;
import com.quavoro.dxb.view.widget.TitlebarView;

public class OcrActivity_ViewBinding implements Unbinder {
    private OcrActivity target;
    private View cropIvView;

    @UiThread
    public OcrActivity_ViewBinding(OcrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OcrActivity_ViewBinding(final OcrActivity target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitlebarView.class);
        View view = Utils.findRequiredView(source, R.id.crop_iv, "field 'mCropIv' and method 'ontCropClick'");
        target.mCropIv = Utils.castView(view, R.id.crop_iv, "field 'mCropIv'", ImageView.class);
        cropIvView = view;
        // The debouncing wrapper drops rapid repeated clicks, so one tap starts one crop.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontCropClick(p0);
            }
        });
        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mCropImageView'", CropImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OcrActivity target = this.target;
        // Bindings may be cleared only once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mCropIv = null;
        target.mCropImageView = null;

        cropIvView.setOnClickListener(null);
        cropIvView = null;
    }
}
