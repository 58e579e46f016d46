// Stand-in for ImagePicker (com.lcw.library.imagepicker), written for this app; not the library's code.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
