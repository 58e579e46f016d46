// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    /** The request first; when it fails, the body last stored under the request's cache key. */
    REQUEST_FAILED_READ_CACHE
}
