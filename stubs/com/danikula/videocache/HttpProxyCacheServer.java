// Stand-in for AndroidVideoCache (com.danikula.videocache), written for this app; not the library's code. It caches nothing: videos play from their own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
