package com.quavoro.dxb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavoro.dxb.bean.ServiceAdsBean;
import com.quavoro.dxb.view.banner.loader.ImageLoader;

/**
 * Shows a banner page with Glide: a ServiceAdsBean's picture (its built-in art when it has one),
 * or the path itself.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (path instanceof ServiceAdsBean) {
            ServiceAdsBean bean = (ServiceAdsBean) path;
            if (bean.getImgRes() != 0) {
                imageView.setImageResource(bean.getImgRes());
                return;
            }
            path = bean.getPicUrl();
        }
        Glide.with(context).load(path).into(imageView);
    }
}
