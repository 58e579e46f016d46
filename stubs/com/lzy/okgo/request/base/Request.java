// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        if (httpHeaders != null) {
            headers.putAll(httpHeaders.headersMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = method(new okhttp3.Request.Builder());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    public void execute(final AbsCallback<T> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request request;
                try {
                    request = build();
                } catch (RuntimeException e) {
                    fail(callback, e);
                    return;
                }
                OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    private int retries;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!call.isCanceled() && retries < OkGo.getInstance().getRetryCount()) {
                            retries++;
                            call.clone().enqueue(this);
                            return;
                        }
                        fail(callback, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            int code = response.code();
                            if (code == 404 || code >= 500) {
                                fail(callback, new IOException("HTTP " + code + " from " + url));
                                return;
                            }
                            final T body = callback.convertResponse(response);
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(new Response<>(body));
                                    callback.onFinish();
                                }
                            });
                        } catch (Throwable t) {
                            fail(callback, t);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    private void fail(final AbsCallback<T> callback, Throwable t) {
        Log.w("OkGo", "request failed: " + url, t);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
                callback.onFinish();
            }
        });
    }
}
