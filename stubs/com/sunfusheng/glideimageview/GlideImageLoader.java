// Stand-in for GlideImageView's GlideImageLoader (com.sunfusheng.glideimageview), written for this app over Glide; not the library's code.
package com.sunfusheng.glideimageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {
    private final ImageView imageView;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public void load(Object uri, RequestOptions options) {
        Glide.with(imageView.getContext()).load(uri).apply(options).into(imageView);
    }

    public void loadImage(String url, int placeholderResId) {
        load(url, new RequestOptions().placeholder(placeholderResId));
    }

    public void loadLocalImage(int resId, int placeholderResId) {
        load(resId, new RequestOptions().placeholder(placeholderResId));
    }
}
