/*
 * Adapts a Glide bitmap load to ImageWatcher's LoadCallback. Each of the three Glide target events
 * is forwarded to the callback method of the same name. A null callback is allowed, and in that
 * case the events are simply dropped.
 */
package com.quavoro.dxb.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;

/**
 * @describe 加载图片监听模型
 */

public class GlideSimpleTarget extends SimpleTarget<Bitmap> {

    /**
     * May be null; every forwarding method checks it before calling.
     */
    private ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if(mLoadCallback != null){
            mLoadCallback.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (mLoadCallback != null) {
            mLoadCallback.onResourceReady(resource);
        }
    }
}
