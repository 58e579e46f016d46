/*
 * Wraps OkGo requests in a lazily created singleton and turns their raw string responses into
 * calls on an HttpCallBack. The asynchronous post, postCache and postSSL paths check the body for
 * the re-login marker text and call ActivityUtils.exitAccount instead of delivering it. Otherwise,
 * post and postCache hand over the raw text when the callback's mType is String, or parse it with
 * Gson into mType. Library-level errors reach the callback only when the response carries an
 * exception, and every asynchronous request ends by forwarding onFinish. postSync returns the
 * response directly, and downLoad saves a GET into a file while relaying progress.
 */
package com.quavoro.dxb.helper.httpHelper;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpHelper {

    /**
     * Volatile so that the double-checked locking in getsInstance hands other threads a fully
     * built instance.
     */
    private static volatile OkHttpHelper sInstance;

    private OkHttpHelper() {

    }

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static OkHttpHelper getsInstance() {
        if (sInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Sends a POST with NO_CACHE, the given params and tag, and routes the result to callBack
     * according to callBack.mType.
     */
    public <T> void post(String url, HttpParams params, Object tag, final HttpCallBack<T> callBack) {
        // NO_CACHE makes OkGo neither read nor write a cached copy, so every call goes to the
        // network.
        OkGo.<String>post(url)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String json = response.body();

                            // A body with the re-login marker logs the user out, and neither
                            // onSuccess nor onError runs for it. A null body throws a
                            // NullPointerException here, which reaches onError through the catch
                            // below.
                            if (json.contains("重新登录")){
                                ActivityUtils.exitAccount();
                            }else{
                                // mType comes from the callback's type argument. A
                                // HttpCallBack<String> receives the raw text; a
                                // HttpCallBack<Map<String,Object>> receives the body parsed by
                                // Gson into a map.
                                if (String.class == callBack.mType) {
                                    callBack.onSuccess((T) json);
                                } else {
                                    T result = new Gson().fromJson(json, callBack.mType);
                                    // Gson returns null for an empty body, so that case is
                                    // reported as an error rather than as a null success.
                                    if (result == null) {
                                        callBack.onError(new NullPointerException("response null"));
                                    } else {
                                        callBack.onSuccess(result);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Any exception above lands here, including one thrown by
                            // callBack.onSuccess, and is reported through onError.
                            callBack.onError(e);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // callBack.onError runs only when both response and response.getException() are
                        // non-empty; otherwise the error is dropped silently.
                        if (DataUtils.isEmpty(response)) {
                            return;
                        }
                        if (!DataUtils.isEmpty(response.getException())) {
                            callBack.onError(response.getException());
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after onSuccess or onError, so the callback's
                        // onFinish is the last call it gets for the request.
                        callBack.onFinish();
                    }
                });

    }

    /**
     * Blocks the calling thread until the POST completes, so Android rejects it on the main
     * thread. Any exception is printed and null is returned, so callers must check for null before
     * reading the body.
     */
    public Response<String> postSync(String url, HttpParams params, Object tag) {
        Response<String> res = null;//此处不必设置回调监听，因为是同步方式
        try {
            res = OkGo.<String>post(url)
                    .tag(tag)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params(params)
                    .converter(new StringConvert())
                    .adapt().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Parses like post, but the response is stored under cacheKey. When the network request fails,
     * the cached copy is delivered through onCacheSuccess instead of onSuccess.
     */
    public <T> void postCache(String cacheKey, String url, HttpParams params, String tag, final HttpCallBack<T> callBack) {

        OkGo.<String>post(url)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(tag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String json = response.body();
                            if (json.contains("重新登录")){
                                ActivityUtils.exitAccount();
                            }else {
                                if (String.class == callBack.mType) {
                                    callBack.onSuccess((T) json);
                                } else {
                                    T result = new Gson().fromJson(json, callBack.mType);
                                    if (result == null) {
                                        callBack.onError(new NullPointerException("response null"));
                                    } else {
                                        callBack.onSuccess(result);
                                    }
                                }
                            }

                        }catch (Exception e){
                            // A failure here logs, shows a toast and is reported through onError.
                            Log.e("error111111", String.valueOf(e.getMessage()));
                            ToastUtils.showShort("网络异常，请稍后重试");
                            callBack.onError(e);

                        }



                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (DataUtils.isEmpty(response)) {
                            return;
                        }
                        if (!DataUtils.isEmpty(response.getException())) {
                            callBack.onError(response.getException());
                        } else {
                            return;
                        }
                    }

                    // Receives the stored body for cacheKey and applies the same re-login check
                    // and mType parsing. It ends in callBack.onCacheSuccess, which does nothing
                    // unless the caller overrides it.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        try {
                            String json = response.body();

                            if (json.contains("重新登录")){

                                ActivityUtils.exitAccount();

                            }else {

                                if (String.class == callBack.mType) {
                                    callBack.onCacheSuccess((T) json);
                                } else {
                                    T result = new Gson().fromJson(json, callBack.mType);
                                    if (result == null) {
                                        callBack.onError(new NullPointerException("response null"));
                                    } else {
                                        callBack.onCacheSuccess(result);
                                    }
                                }

                            }

                        } catch (Exception e) {
                            // The cache path shows the toast but, unlike the network path, writes
                            // no log line.
                            ToastUtils.showShort("网络异常，请稍后重试");
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs once per request, after either network or cache delivery.
                        callBack.onFinish();
                    }
                });

    }

    /**
     * 文件下载
     */
    public void downLoad(Object tag, String url, String destFileName, final HttpCallBack<File> callBack) {

        // FileCallback saves the downloaded body under destFileName and passes the resulting File
        // to onSuccess.
        OkGo.<File>get(url)
                .tag(tag)
                .execute(new FileCallback(destFileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度

                        super.downloadProgress(progress);
                        // Each progress update goes to callBack.downloadProgress, which is a no-op
                        // unless overridden.
                        callBack.downloadProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Errors follow the same rule as the string requests: the callback hears
                        // of them only when an exception is attached.
                        super.onError(response);
                        if (DataUtils.isEmpty(response)) {
                            return;
                        }
                        if (!DataUtils.isEmpty(response.getException())) {
                            callBack.onError(response.getException());
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });

    }


    /**
     * The platform's default X509 trust manager, looked up once when the helper is constructed.
     */
    X509TrustManager xtm = defaultTrustManager();
    /**
     * Holds HttpsURLConnection's default hostname verifier.
     */
    HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Replaced with a fresh context on every postSSL call and shared by no other method.
     */
    SSLContext sslContext = null;

    /**
     * Initialising the factory with a null KeyStore makes it use the system's default trusted
     * certificates, and the first X509TrustManager it offers is returned. Both a lookup failure
     * and the absence of any X509 manager surface as IllegalStateException, which propagates out
     * of the instance's construction.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Sends params as a JSON request body. The raw response text is cast straight to T without
     * Gson parsing, whatever mType is.
     */
    public <T> void postSSL(String url, String params, final HttpCallBack<T> callBack) {

        try {
            sslContext = SSLContext.getInstance("SSL");
            // The context trusts exactly what xtm trusts, so certificate checks match the platform
            // defaults.
            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // newBuilder copies the shared OkGo client's settings into a new client, so the new socket
        // factory and verifier apply only to this request.
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        builder.sslSocketFactory(sslContext.getSocketFactory(), xtm);
        builder.hostnameVerifier(defaultHostnameVerifier);

        OkGo.<String>post(url).client(builder.build()).upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // Same re-login check as post before the body is delivered.
                        if (json.contains("重新登录")){
                            ActivityUtils.exitAccount();
                        }else{
                            callBack.onSuccess((T) json);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (DataUtils.isEmpty(response)) {
                            return;
                        }
                        if (!DataUtils.isEmpty(response.getException())) {
                            callBack.onError(response.getException());
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onFinish() {
                        callBack.onFinish();
                    }
                });
    }
}
