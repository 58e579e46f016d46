/*
 * Gives subclasses a shared loading dialog and a set of OkGo request helpers (PUT, form POST, JSON
 * POST, GET, DELETE) whose URLs are the result of UrlConstant.server plus a relative action. Most
 * helpers follow the same flow: they drop out on bad input, copy File and String entries from a
 * parameter map into the request, and usually add the stored token as a header. They then relay
 * start, finish, error and success to a RequestCallbackData. Success handlers reject empty and
 * HTML bodies, and most parse the body into BaseBean. Codes 501/502 wipe the stored token and
 * loginBean and show a prompt that leads to LoginPhoneActivity. mapParam and the dialog exist only
 * after onCreate, and most success handlers clear mapParam, so subclasses must refill it before
 * each request.
 */
package com.quavoro.dxb.custom;

import com.quavoro.dxb.okgo.UrlConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.dialog.BaseDialog;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：公共网络请求处理
 */

public class MyProgressBaseActivity extends BaseActivity {
    /**
     * Progress dialog built in onCreate and shared by every request helper. It stays null until
     * onCreate runs, and showDialog and dismissDialog check for that.
     */
    private AlertDialog loadingDialog;
    /**
     * Tag for every Log call in this class. It comes from this class's own simple name, so logs
     * written through these helpers carry the same tag whichever subclass makes the call.
     */
    protected static final String TAG = MyProgressBaseActivity.class.getSimpleName();
    /**
     * Shared parameter map that subclasses fill before calling a helper. The two-argument
     * requestGet reads it directly instead of taking a map argument. Most success handlers clear
     * it once a response arrives, so it is empty again after a successful request and must be
     * refilled for the next one.
     */
    protected Map<String, Object> mapParam = null;//请求参数
    /**
     * Second parameter map, created empty in onCreate. Unlike mapParam, no handler in this class
     * clears it.
     */
    protected Map<String, Object> mapParamPhone = null;//请求参数
    /**
     * Gson with complex map key serialization enabled. Maps whose keys are not strings are written
     * as arrays of key/value pairs instead of using the key's toString.
     */
    protected Gson gson;
    /**
     * Optional dialog held by subclasses. Nothing in this class assigns it; canCleDialog is the
     * only place here that dismisses it or clears the reference.
     */
    protected BaseDialog mDialog;

    /**
     * Creates the parameter maps, the Gson instance and the loading dialog, so none of the helpers
     * or showDialog should be called before this has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapParam = new HashMap<>();
        mapParamPhone = new HashMap<>();
        Log.e(TAG, "map size==" + mapParam.size());
        // Built once per activity and kept for subclasses; the request helpers here parse
        // responses with fastjson instead.
        gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        View builderView = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        // Non-cancelable, so back presses and outside taps cannot close it. Only dismissDialog,
        // its delayed runnable and onDestroy hide it.
        loadingDialog = new AlertDialog.Builder(this, R.style.ProgressDialog).setView(builderView).setCancelable(false).create();
        // Android calls this after the dialog has already closed. isShowing is then false, so
        // dismissDialog posts nothing and the listener does not loop back on itself.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });

    }

    /**
     * Shows the dialog only if it exists, is not already on screen and mContext is set.
     * Overlapping requests that each ask for the dialog therefore share one window, and extra
     * calls do nothing.
     */
    public void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing() && mContext != null) {
            // Set to non-cancelable again before every show, so the rule holds even if other code
            // changed it after onCreate.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses the dialog before the activity is torn down, so its window is not left attached to
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Closes mDialog only while it is showing, and clears the reference in that case only. A
     * dialog that exists but is hidden keeps its reference.
     */
    public void canCleDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Hides the loading dialog 500 ms after the call rather than at once. The isShowing check
     * happens at call time, so several calls inside that window each post their own runnable.
     * Later runnables find the dialog already closed, and dismissing a closed dialog does nothing.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // new Handler() binds to the calling thread's Looper, so callers must be on a thread
            // that has one, such as the main thread where lifecycle methods run.
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    try {
                        // The dismiss can throw when the activity's window has gone by the time
                        // the delayed runnable runs; the exception is caught and printed so the
                        // app does not crash.
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            handler.postDelayed(r, 500);// 延迟500毫秒
        }
    }

    /**
     * Connect timeout in seconds for mOkHttpClient. The read and write timeouts below are in
     * seconds as well.
     */
    public static final int CONNECT_TIMEOUT = 6;
    public static final int READ_TIMEOUT = 10;
    public static final int WRITE_TIMEOUT = 6;
    /**
     * Client with 6 s connect, 10 s read and 6 s write timeouts. It applies only to
     * requestPostLogin, requestPostTokenLogin, the four-argument requestGet and requestGetLogin,
     * which pass it to client(...). The other helpers use OkGo's global client. Because this is an
     * instance field, each activity builds its own client.
     */
    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * Sends a PUT with the token header. It returns without firing any callback if the URL is
     * empty, the map is null or the callback is null. It is the only helper that skips the 501/502
     * prompt when one is already open.
     */
    protected void requestPut(String strUrl, Map<String, Object> param, final boolean isShowDialog,
                              final RequestCallbackData callback) {
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Log.e(TAG, "post map size==" + param.size());
        // strUrl is appended to the server base as-is; no separator is added here.
        final PutRequest<String> request = OkGo.put(UrlConstant.server("http://api.backend.example:8086/app2") + strUrl);
        // Token read from stored data with "" as the default, so a missing token still sends a
        // token header, just an empty one.
        request.headers("token", SPUtil.getData(mContext, "token", ""));

        // Only File and String values are copied; any other type is skipped without notice. For
        // example, {"page": 1} with an Integer value sends no page field at all, so callers must
        // pass numbers as strings.
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            // A File value is added as a file part, which makes the request body multipart.
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after onSuccess or onError, so the dialog is asked to hide
                // again here even if a handler already did it. The isShowing check in
                // dismissDialog makes the repeat harmless.
                super.onFinish();
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                if (isShowDialog) {
                    dismissDialog();
                }
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isShowDialog) {
                    dismissDialog();
                }
                // This clears the shared map after the request has already been sent, so it does
                // not change what was sent even when param and mapParam are the same map.
                if (mapParam != null) {
                    mapParam.clear();
                }
                // An empty body shows a toast and returns. The caller gets neither onSuccess nor
                // onError, only onFinish.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                // A body containing "DOCTYPE html" is treated as an HTML page rather than JSON and
                // is never parsed. The match is case-sensitive, so "<!doctype html>" continues on
                // to JSON parsing.
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                // Only code and msg are read from the bean. The callback receives the raw body
                // string, not the bean.
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    // Returns when the bottom prompt already exists, so several 501/502 responses
                    // arriving together do not stack prompts.
                    if (bottomDialogCenter.bottomDialog != null) {
                        return;
                    }
                    // The stored token and loginBean are blanked before the prompt appears, so any
                    // request sent from now on carries an empty token header.
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    // The server message is rendered through Html.fromHtml, so markup in msg shows
                    // as formatted text.
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button closes the prompt, opens LoginPhoneActivity,
                                    // calls exit() and then finishes this activity.
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        // A JSONException thrown by the callback is caught and printed. Other
                        // exception types are not caught here.
                        callback.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 请求方式--Post--登录
     *
     * @param action        请求地址的相对路径
     * @param param         请求参数
     * @param isShowDialog  是否显示进度
     * @param callbackRetry 请求回调
     */
    protected void requestPostLogin(String action, Map<String, Object> param, final boolean isShowDialog,
                                    final RequestCallbackData callbackRetry) {
        // Form POST that sends no token header and uses mOkHttpClient's short timeouts. The same
        // validation and parameter copying as requestPut apply.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        final PostRequest<String> request = OkGo.post(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        // Only File and String values are copied. String values are not written to the log in this
        // method, only their keys.
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key);
            }
        }
        // mOkHttpClient gives this request a 6 s connect timeout and a 10 s read timeout instead
        // of the global client's settings.
        request.client(mOkHttpClient).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isShowDialog) {
                    dismissDialog();
                }
                // An empty body gets a different toast from the network message used by the other
                // helpers, and returns without calling the callback.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "请求存在异常!");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                // There is no check for an open prompt here, so each 501/502 response shows
                // another prompt.
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        // Every code except 501/502, including non-zero ones, reaches onSuccess
                        // without a toast, so the caller must check code itself.
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 请求方式--Post--登录
     *
     * @param action        请求地址的相对路径
     * @param param         请求参数
     * @param isShowDialog  是否显示进度
     * @param callbackRetry 请求回调
     */
    protected void requestPostTokenLogin(String action, Map<String, Object> param, final boolean isShowDialog,
                                         final RequestCallbackData callbackRetry) {
        // Form POST without a token header that uses mOkHttpClient. A failed request ends the
        // session, and non-zero codes produce a toast but still reach onSuccess.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        // No token header is added, even though the request is POSTed the same way as
        // requestPostToken.
        final PostRequest<String> request = OkGo.post(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                // Both the key and the String value are logged for each parameter.
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        request.client(mOkHttpClient).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                SPUtil.saveData(mContext, "token", "");
                SPUtil.saveData(mContext, "loginBean", "");
                enterActivity(LoginPhoneActivity.class);
                exit();
                finish();
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isShowDialog) {
                    dismissDialog();
                }
                // mapParam is cleared before the body checks, so it is emptied even when the body
                // turns out to be empty or HTML.
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "请求存在异常!");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    // A code other than 0 shows msg as a toast, yet the body still goes to
                    // onSuccess. For example, code 1 with a message gives a toast and then
                    // onSuccess with that same body.
                    if (bean.getCode() != 0) {
                        ToastUtil.showToast(mContext, bean.getMsg());
                    }
                    try {
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /*
    * 请求方式--带令牌Post请求
    * @param action 请求地址的相对路径
    * @param param 请求参数
    * */
    protected void requestPostToken(String action, Map<String, Object> param, final boolean isShowDialog,
                                    final RequestCallbackData callbackRetry) {
        // Form POST with the token header, sent through OkGo's global client rather than
        // mOkHttpClient.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        PostRequest<String> request = OkGo.post(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        // The token header is read at send time, so a token blanked by an earlier 501/502 response
        // goes out empty.
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Both the dialog and the callback's onStart are started from this library start
                // event.
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isShowDialog) {
                    dismissDialog();
                }
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                // On 501/502 the callback gets no onSuccess. Only the prompt and the cleared
                // session result.
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        // Only codes other than 501/502 arrive here. Non-zero codes get no toast,
                        // so callers must check them.
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 请求方式--带头Post请求
     *
     * @param action        请求地址
     * @param params        请求参数
     * @param headers        请求头
     * @param isShowDialog  是否显示进度
     * @param callbackRetry 请求回调
     */
    protected void requestPostHeaders(String action, Map<String, Object> params, HttpHeaders headers, final boolean isShowDialog,
                                      final RequestCallbackData callbackRetry) {
        // POSTs a JSON body to action taken as a complete URL. The server base is not prefixed and
        // no token header is added, so the caller must supply both the full address and any
        // headers.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (params == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + params.size());
        PostRequest<String> request = OkGo.post(action);
        // The caller's HttpHeaders are added as given; the stored token is not among them unless
        // the caller put it there.
        request.headers(headers);
        // The whole map becomes a single JSON object through org.json, so the data travels as one
        // JSON body rather than as form fields, and File values are not uploaded as file parts.
        request.upJson(new JSONObject(params));

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                String strResult = response.body();
                // The dialog is hidden here only after the empty-body check has passed, unlike the
                // helpers that hide it at the start of the handler.
                if (isShowDialog) {
                    dismissDialog();
                }
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    // The 501/502 prompt works as it does elsewhere, even though the request went
                    // to a caller-supplied URL.
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
    * 请求方式--带令牌Get请求，参数取自mapParam
    * @param action 请求地址的相对路径
    * */
    protected void requestGet(String action, final RequestCallbackData callbackRetry) {
        // GET with the token header whose parameters come from mapParam instead of an argument.
        // onStart and onFinish neither show the dialog nor reach the callback, so only onError and
        // onSuccess are ever relayed.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        GetRequest<String> request = OkGo.get(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        // mapParam is read as it is when the call is made; a subclass must fill it right before
        // calling, because the last successful request emptied it.
        for (Map.Entry<String, Object> m : mapParam.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                // A File value is sent as its path string through String.valueOf, since a GET
                // query cannot carry file content.
                request.params(key, String.valueOf(value));
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error mapParam is not cleared, so the same parameters are still there for a
                // retry.
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                callbackRetry.onError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Cleared at the start of every successful response, even an empty or HTML one.
                mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    // For an HTML body, this helper shows the HTML text itself as the toast
                    // instead of the fixed network message.
                    ToastUtil.showToast(mContext, strResult);
                    return;
                }
                // The body is not parsed into BaseBean here, so 501/502 responses are not
                // intercepted and go straight to the callback like any other body.
                try {
                    callbackRetry.onSuccess(response.body());//后续为成功
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 请求方式--Get 请求
     * @param action 请求地址的相对路径
     * @param param  请求参数
     * */
    protected void requestGet(String action, Map<String, Object> param, final boolean isShowDialog, final RequestCallbackData callbackRetry) {
        // GET with the token header and mOkHttpClient's timeouts. It is the only GET that takes
        // both a parameter map and a dialog flag and goes through the shorter-timeout client.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        final GetRequest<String> request = OkGo.get(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                // A File value is turned into its path string, because GET parameters are query
                // text.
                request.params(key, String.valueOf(value));
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        // mOkHttpClient limits the wait to 6 s for connecting and 10 s for reading.
        request.client(mOkHttpClient).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                // Also logs under a separate "MailList" tag, the same as requestGetMailbox.
                Log.i("MailList", "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (isShowDialog) {
                    dismissDialog();
                }

                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This second dismissDialog runs whatever isShowDialog says, so it also hides
                    // a dialog shown by another request that is still in flight.
                    dismissDialog();
                }
            }
        });
    }

    /*
     * 请求方式--Get 请求-登录接口
     * @param action 请求地址的相对路径
     * @param param  请求参数
     * */
    protected void requestGetLogin(String action, Map<String, Object> param, final boolean isShowDialog, final RequestCallbackData callbackRetry) {
        // GET with the token header through mOkHttpClient. Like requestPostTokenLogin, any network
        // error clears the session and sends the user to LoginPhoneActivity.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        final GetRequest<String> request = OkGo.get(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        // Sends the stored token, even though this is a login-style call.
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                request.params(key, String.valueOf(value));
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        request.client(mOkHttpClient).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                SPUtil.saveData(mContext, "token", "");
                SPUtil.saveData(mContext, "loginBean", "");
                enterActivity(LoginPhoneActivity.class);
                exit();
                finish();
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before the body checks, the same as in the four-argument requestGet.
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (isShowDialog) {
                    dismissDialog();
                }

                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Hides the shared dialog after the callback whatever the value of
                    // isShowDialog, so a dialog shown by another request is closed as well.
                    dismissDialog();
                }
            }
        });
    }


    /*
    * 请求方式--带令牌Delete请求
    * @param action 请求地址的相对路径
    * @param param 请求参数
    * */
    protected void requestDelete(String action, Map<String, Object> param, final boolean isShowDialog, final RequestCallbackData callbackRetry) {
        // DELETE with the token header through OkGo's global client. Only code 0 responses reach
        // onSuccess.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        DeleteRequest<String> request = OkGo.delete(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                // A File value is attached as a file, not as its path string as the GET helpers
                // do.
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before the body checks, so the shared map is empty again after any
                // successful response.
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (isShowDialog) {
                    dismissDialog();
                }

                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    // Any code other than 0 (and other than 501/502) shows msg and returns, so the
                    // callback never sees it. For example, code 1 gives a toast, no onSuccess, and
                    // then onFinish.
                    if (bean.getCode() != 0) {
                        ToastUtil.showToast(mContext, bean.getMsg());
                        return;
                    }
                    try {
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * application/json写法
     */
    protected void requestPostJson(String action, Map<String, Object> param, final boolean isShowDialog,
                                   final RequestCallbackData callbackRetry) {
        // POSTs the map as an application/json body with the token header, sent through the global
        // client. Unlike the form helpers, values of any type are serialized rather than skipped.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        final PostRequest<String> request = OkGo.post(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        // fastjson writes the whole map as JSON text with a UTF-8 charset, so numbers, lists and
        // nested maps keep their structure. For example, {"ids": [1, 2]} is sent as {"ids":[1,2]},
        // whereas a form helper would drop that list.
        request.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new com.alibaba.fastjson.JSONObject(param).toJSONString()));
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isShowDialog) {
                    dismissDialog();
                }
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This prompt only closes itself and opens LoginPhoneActivity.
                                    // It calls neither exit() nor finish(), so this activity stays
                                    // open under the login screen.
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                }
                            });
                } else {
                    try {
                        // Every code except 501/502 reaches onSuccess, including non-zero ones,
                        // with no toast.
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 邮箱列表的Get请求
     */
    protected void requestGetMailbox(String action, Map<String, Object> param, final boolean isShowDialog,
                                     final RequestCallbackData callbackRetry) {
        // GET with the token header through OkGo's global client. Otherwise it matches the
        // four-argument requestGet, including the "MailList" log and the extra dismiss after the
        // callback.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        if (callbackRetry == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        final GetRequest<String> request = OkGo.get(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                // A File value goes out as its path string, the same as in the other GET helpers.
                request.params(key, String.valueOf(value));
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        // Uses the global client, so its timeouts are not the 6/10/6 seconds of mOkHttpClient.
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                Log.i("MailList", "onStart");
                if (isShowDialog) {
                    showDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }
                if (callbackRetry != null) {
                    callbackRetry.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callbackRetry != null) {
                    callbackRetry.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (mapParam != null) {
                    mapParam.clear();
                }
                if (isShowDialog) {
                    dismissDialog();
                }
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String strResult = response.body();
                if (strResult.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                final BaseBean bean = JSON.parseObject(strResult, BaseBean.class);
                if (bean.getCode() == 501 || bean.getCode() == 502) {//令牌失效、账号不可用
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(bean.getMsg()), "我知道了")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    enterActivity(LoginPhoneActivity.class);
                                    exit();
                                    finish();
                                }
                            });
                } else {
                    try {
                        callbackRetry.onSuccess(response.body());//后续为成功
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Called whatever the value of isShowDialog, so it also hides a dialog started
                    // by another request.
                    dismissDialog();
                }
            }
        });
    }

    //上传导入日志，不回调结果
    protected void requestPostUpImportLog(String action, Map<String, Object> param, final boolean isShowDialog) {
        // Sends a form POST with the token header and no result callback. Callers learn nothing
        // about the outcome, apart from the toast that appears on error.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (param == null) {
            return;
        }
        Log.e(TAG, "post map size==" + param.size());
        // The request goes through the global client and copies only File and String values, as
        // the other form helpers do.
        PostRequest<String> request = OkGo.post(UrlConstant.server("http://api.backend.example:8086/app2") + action);
        request.headers("token", SPUtil.getData(mContext, "token", ""));
        for (Map.Entry<String, Object> m : param.entrySet()) {
            String key = m.getKey();
            if (m.getValue() instanceof File) {
                File value = (File) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value.getPath());
            } else if (m.getValue() instanceof String) {
                String value = (String) m.getValue();
                request.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\tvalue=" + value);
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isShowDialog) {
                    showDialog();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isShowDialog) {
                    dismissDialog();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启!");
                if (isShowDialog) {
                    dismissDialog();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isShowDialog) {
                    dismissDialog();
                }
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                String strResult = response.body();
            }
        });
    }

    /**
     * Receives the lifecycle events the helpers relay. When a helper relays all four, the order is
     * onStart, then onSuccess or onError, then onFinish. onSuccess is skipped for empty bodies,
     * HTML bodies and 501/502 codes, and in requestDelete also for any non-zero code.
     */
    public interface RequestCallbackData {

        /**
         * 网络请求结束后触发
         */
        void onFinish();

        /**
         * 请求成功
         */
        void onSuccess(String strResult) throws JSONException;

        /**
         * 请求失败
         */
        void onError();

        /**
         * Runs when the request starts, after the loading dialog has been shown if it was asked
         * for. The two-argument requestGet never calls it.
         */
        void onStart();

    }
}
