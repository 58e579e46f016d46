// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code.
package com.lzy.okgo.model;

/** How far a download is: fraction runs from 0 to 1. */
public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;
}
