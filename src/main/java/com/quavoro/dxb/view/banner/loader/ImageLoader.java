/*
 * Supplies a plain ImageView as each banner page view; subclasses implement only displayImage to
 * load a path into it.
 */
package com.quavoro.dxb.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
