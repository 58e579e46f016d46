// Stand-in for Tencent X5 (tbssdk), written for this app; not the library's code. Layouts that name the X5 web view
// get the system WebView (see QbSdk).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
