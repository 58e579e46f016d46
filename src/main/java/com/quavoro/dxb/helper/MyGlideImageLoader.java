/*
 * Banner image loader that uses Glide to load Integer paths as local resources and String paths as
 * image URLs, with the launcher icon as the placeholder. Any other path type loads nothing.
 */
package com.quavoro.dxb.helper;

import android.content.Context;
import android.widget.ImageView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.banner.loader.ImageLoader;
import com.sunfusheng.glideimageview.GlideImageLoader;

public class MyGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            GlideImageLoader.create(imageView)
                    .loadLocalImage((Integer) path, R.mipmap.ic_launcher);
        }else if (path instanceof String){
            GlideImageLoader.create(imageView)
                    .loadImage((String) path, R.mipmap.ic_launcher);
        }
    }
}
