// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Bodies kept for CacheMode.REQUEST_FAILED_READ_CACHE, by cache key (in memory only). */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();
    private OkHttpClient client;
    private Object tag;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String cacheKey;
    private Converter<T> converter;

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
    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            urlParams.putAll(params.urlParamsMap);
            fileParams.putAll(params.fileParamsMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The request as a call run on the caller's thread with the converter. */
    public Call<T> adapt() {
        return new Call<T>() {
            @Override
            public Response<T> execute() throws Exception {
                OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
                okhttp3.Response response = okHttpClient.newCall(build()).execute();
                try {
                    return new Response<>(converter.convertResponse(response));
                } catch (Exception e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IOException(t);
                } finally {
                    response.close();
                }
            }
        };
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
                    public void onFailure(okhttp3.Call call, IOException e) {
                        if (!call.isCanceled() && retries < OkGo.getInstance().getRetryCount()) {
                            retries++;
                            call.clone().enqueue(this);
                            return;
                        }
                        fail(callback, e);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                        try {
                            int code = response.code();
                            if (code == 404 || code >= 500) {
                                fail(callback, new IOException("HTTP " + code + " from " + url));
                                return;
                            }
                            final T body = callback.convertResponse(response);
                            if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null && body != null) {
                                CACHE.put(cacheKey, body);
                            }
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

    @SuppressWarnings("unchecked")
    private void fail(final AbsCallback<T> callback, final Throwable t) {
        Log.w("OkGo", "request failed: " + url, t);
        final Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null ? CACHE.get(cacheKey) : null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cached != null) {
                    callback.onCacheSuccess(new Response<>((T) cached));
                } else {
                    Response<T> response = new Response<>(null);
                    response.setException(t);
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
