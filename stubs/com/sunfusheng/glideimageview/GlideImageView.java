// Stand-in for GlideImageView (com.sunfusheng.glideimageview), written for this app over Glide; not the library's code.
package com.sunfusheng.glideimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, int placeholderResId) {
        GlideImageLoader.create(this).loadImage(url, placeholderResId);
    }
}
