/*
 * Contract for banner image loading: createImageView builds a page view, and displayImage fills it
 * from an untyped path.
 */
package com.quavoro.dxb.view.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View>  extends Serializable{

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
