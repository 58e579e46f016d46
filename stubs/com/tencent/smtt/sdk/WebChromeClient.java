// Stand-in for Tencent X5 (tbssdk), written for this app; not the library's code. Pages are shown by the system WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
