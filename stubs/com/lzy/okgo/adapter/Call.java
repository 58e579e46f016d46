// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    /** Runs the request on this thread. */
    Response<T> execute() throws Exception;
}
