// Stand-in for Umeng Share (com.umeng.socialize), written for this app; not the library's code. No platform is reachable: sign-in and sharing end in onError.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
