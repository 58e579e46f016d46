/*
 * An abstract fragment base that sends HTTP requests through OkGo and screens each reply before
 * passing the raw body to a RequestCallbackData. Every request method builds its address from
 * UrlConstant.server plus a path, adds the stored token as a header, and can show one shared
 * loading dialog. On success it drops empty bodies and HTML pages, and it turns codes 501 and 502
 * into a cleared session plus a dialog that leads to LoginPhoneActivity. onAttach must run before
 * onCreate, because onCreate builds the dialog from mContext and creates mapParam before getUser
 * may start a request with it. Six of the seven success handlers clear mapParam, so it holds
 * parameters for one request only.
 */
package com.quavoro.dxb.okgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.BaseFragment;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.dialog.BaseDialog;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fragment基类，用于OkGo
 *
 */

public abstract class ProgressBaseFragment extends BaseFragment {

    protected static final String TAG = "ProgressBaseFragment";

    /**
     * Built in onCreate with enableComplexMapKeySerialization, so Gson writes a map whose keys are
     * not strings as an array of key/value pairs instead of using each key's toString.
     */
    protected Gson gson;

    /**
     * Set from getActivity in onAttach and reset to null in onDetach, together with mContext.
     */
    protected Activity mActivity;

    /**
     * Only canCleDialog reads or clears this here; it is never assigned in this class.
     */
    protected BaseDialog mDialog;

    /**
     * A parameter map shared by subclasses and the request methods. It is null until onCreate
     * runs. Success handlers of every request method except requestPostToken clear it, so values
     * put in for one request are gone before the next, even when a different map was passed.
     */
    protected Map<String, Object> mapParam = null;

    /**
     * One non-cancelable dialog is shared by all requests of this fragment; showDialog and
     * dismissDialog toggle it, and it is never recreated.
     */
    private AlertDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before getUser below: getUser may call onGetUserUpdates, which passes
        // mapParam to requestGet, and requestGet returns at once without sending anything when the
        // map is null.
        mapParam = new HashMap<>();
        Log.e(TAG, "map size==" + mapParam.size());
        gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();

        // Inflated with a null root because the view is handed to the AlertDialog and has no
        // parent yet.
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);

        // Uses mContext, which onAttach set from getActivity; the dialog theme and the
        // non-cancelable flag keep the back key from closing it while a request runs.
        loadingDialog = new AlertDialog.Builder(mContext, R.style.ProgressDialog).setView(view).setCancelable(false).create();
        // By the time this listener runs the dialog is no longer showing, so the isShowing guard
        // in dismissDialog stops it from posting another dismiss.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });

        // Holds the cached user, which may be null when nothing parses from storage; in that case
        // getUser has already started an asynchronous refresh that sets this field again later.
        ParamConstant.userBean = getUser();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Request callbacks that arrive after onDetach see mContext and mActivity as null, and the
        // toasts and storage calls in them then receive null.
        mContext = getActivity();
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    /**
     * Dismisses and forgets mDialog only while it is showing; a dialog that exists but is hidden
     * keeps its reference.
     */
    public void canCleDialog(){
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Returns no view at this level.
     */
    @Override
    public View initView() {
        return null;
    }

    /**
     * The isShowing check means overlapping requests share one dialog instead of stacking several;
     * setCancelable is repeated on every show.
     */
    public void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * The isShowing check runs now, while the dismiss runs 500 ms later on a Handler bound to the
     * calling thread's looper. A show in that gap is therefore undone: request A ends at 0 ms,
     * request B starts at 200 ms and skips show because the dialog is still up, and at 500 ms the
     * dialog closes while B still runs.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * 普通 网络请求(带token)方法
     *
     * @param url            请求接口
     * @param map            请求参数封装
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestPostToken(String url, Map<String, Object> map, boolean isProgressShow, final RequestCallbackData callback) {
        // Each of these guards returns without sending and without calling any callback method, so
        // the caller never hears about a blank url, a null map or a null callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Log.e(TAG, "post map size==" + map.size());
        // The path is appended directly to what UrlConstant.server returns, so it must carry its
        // own leading slash.
        PostRequest<String> stringRequest = OkGo.post(UrlConstant.server("http://server.example:8086/api") + url);
        // When no token is stored the header is sent with the empty default instead of being left
        // out.
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        // Keys are cast to String, so a non-String key throws ClassCastException. Only File and
        // String values are added: a File becomes a file parameter and a String a text one, while
        // any other value, such as an Integer or null, is skipped without notice. For example,
        // {"page": 1, "name": "a"} sends only name.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                stringRequest.params(key, file);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + file.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                stringRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }

        }
        // execute is asynchronous and returns at once; OkGo then calls onStart, then either
        // onSuccess or onError, then onFinish.
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                // onSuccess also calls dismissDialog, so a successful request can post two delayed
                // dismisses; the second finds the dialog already closed or closes it again without
                // harm.
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                // The same connection toast is shown for every onError, whatever caused it.
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isProgressShow) {
                    dismissDialog();
                }
                // An empty body ends here with neither callback.onSuccess nor callback.onError;
                // the caller only sees onFinish.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                String body = response.body();
                // A plain substring test: any body containing this text, such as an error page
                // from a proxy, is treated as a failed connection and not given to the callback.
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                // Declared outside the try so the catch below can tell whether parsing finished
                // before the exception.
                BaseBean baseBean = null;
                try {
                    baseBean = JSON.parseObject(body,BaseBean.class);
                    // Codes 501 and 502 end the session: the stored token and login data are
                    // blanked, and the server message is shown as HTML in the shared bottom
                    // dialog. The caller's callback is not called for these codes.
                    if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                        SPUtil.saveData(mContext, "token", "");
                        SPUtil.saveData(mContext, "loginBean", "");
                        bottomDialogCenter.onCollectDevolved("温馨提示",
                                Html.fromHtml(baseBean.getMsg()),
                                "我知道了").setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed before the login screen is entered, and
                                // BaseActivity.exit runs last.
                                bottomDialogCenter.bottomDialog.dismiss();
                                enterActivity(LoginPhoneActivity.class);
                                BaseActivity.exit();
                            }
                        });
                        return;
                    }
                    // The raw body is passed on, not baseBean, so the caller parses it again and
                    // must check the code itself.
                    callback.onSuccess(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a body that is not a result goes to onError; an exception thrown by
                    // onSuccess itself does not, as that callback has already run.
                    if (baseBean == null) callback.onError();
                }
            }


        });
    }

    /**
     * 以JSON数组为请求体的POST请求(带token)
     *
     * @param url            请求接口
     * @param jsonList       请求体数据
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestPostTokenArchive(String url, ArrayList<JSONObject> jsonList, boolean isProgressShow, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (jsonList == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        PostRequest<String> stringRequest = OkGo.post(UrlConstant.server("http://server.example:8086/api") + url);
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        // jsonList.toString() gives ArrayList's form with ", " between elements, and parseArray
        // then toJSONString turn it into compact JSON. For example, two objects {"a":1} and
        // {"b":2} become "[{\"a\":1},{\"b\":2}]"; an empty list becomes "[]".
        stringRequest.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.parseArray(jsonList.toString()).toJSONString()));
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isProgressShow) {
                    dismissDialog();
                }
                // The caller's list is emptied on every success, before the body is checked, so it
                // must be rebuilt before a retry; mapParam is cleared as well although this method
                // does not read it.
                jsonList.clear();
                if (mapParam != null) mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                // Unlike requestPostToken, parsing here is not in a try, so a body that is not
                // JSON throws out of onSuccess and callback.onSuccess is not reached.
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示",
                            Html.fromHtml(baseBean.getMsg()),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                        }
                    });
                    return;
                }
                callback.onSuccess(response.body());
            }


        });
    }

    /**
     * 以JSON数组为请求体、附带name参数的POST请求(带token)
     *
     * @param url            请求接口
     * @param name           name参数
     * @param jsonList       请求体数据
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestPostTokenName(String url, String name, ArrayList<JSONObject> jsonList, boolean isProgressShow, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (jsonList == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Uri.encode percent-encodes the name, so "a b&c" is sent as "a%20b%26c"; a null name
        // makes Uri.encode return null, which concatenation turns into the text "null".
        PostRequest<String> stringRequest = OkGo.post(UrlConstant.server("http://server.example:8086/api") + url + "?name=" + Uri.encode(name));
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        // The body is built in the same way as in requestPostTokenArchive.
        stringRequest.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.parseArray(jsonList.toString()).toJSONString()));
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isProgressShow) {
                    dismissDialog();
                }
                // As in requestPostTokenArchive, the passed list and mapParam are emptied on every
                // success, before the body is checked.
                jsonList.clear();
                if (mapParam != null) mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                // Not wrapped in a try; a body that is not JSON throws out of onSuccess before the
                // callback is reached.
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示",
                            Html.fromHtml(baseBean.getMsg()),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                        }
                    });
                    return;
                }
                callback.onSuccess(response.body());
            }


        });
    }

    /**
     * 普通 get请求(带token)方法
     *
     * @param url            请求接口
     * @param map            请求参数封装
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestGet(String url, Map<String, Object> map, boolean isProgressShow, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Log.e(TAG, "post map size==" + map.size());
        GetRequest<String> stringRequest = OkGo.get(UrlConstant.server("http://server.example:8086/api") + url);
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                // A GET sends its parameters as query values, so a File is sent as
                // String.valueOf(file), which is its path: new File("/sdcard/a.jpg") is sent as
                // "/sdcard/a.jpg". Other value types are skipped as in requestPostToken.
                stringRequest.params(key, String.valueOf(file));
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + file.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                stringRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isProgressShow) {
                    dismissDialog();
                }
                // When this request came from onGetUserUpdates, the map passed in was mapParam
                // itself, so this clears the parameters that request used.
                if (mapParam != null) mapParam.clear();
                // Unlike the POST methods above, an empty body here also shows the connection
                // toast.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示",
                            Html.fromHtml(baseBean.getMsg()),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                        }
                    });
                    return;
                }
                // Only a fastjson JSONException thrown by the caller's own parsing is turned into
                // callback.onError; any other exception from onSuccess is not caught.
                try {
                    callback.onSuccess(response.body());
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    callback.onError();
                }
            }


        });
    }

    /**
     * 以JSON对象为请求体的POST请求(带token)
     *
     * @param url            请求接口
     * @param map            请求体数据
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestPostJson(String url, Map<String, Object> map, boolean isProgressShow, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        PostRequest<String> stringRequest = OkGo.post(UrlConstant.server("http://server.example:8086/api") + url);
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        // Unlike the form methods, the whole map is serialized, numbers and nested values
        // included. For example, {"id": 5, "name": "a"} is sent as {"id":5,"name":"a"}, with keys
        // in the map's iteration order.
        stringRequest.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toJSONString()));
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isProgressShow) {
                    dismissDialog();
                }
                // The body was already serialized when the request was built, so clearing mapParam
                // here does not change what this request sent, even when mapParam was the map
                // passed in.
                if (mapParam != null) mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示",
                            Html.fromHtml(baseBean.getMsg()),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                        }
                    });
                    return;
                }
                // A JSONException from the caller's parsing is only printed here; the caller gets
                // no onError, unlike in requestGet.
                try {
                    callback.onSuccess(response.body());
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * 普通 put请求(带token)方法
     *
     * @param url            请求接口
     * @param map            请求参数封装
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestPut(String url, Map<String, Object> map, boolean isProgressShow, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Log.e(TAG, "post map size==" + map.size());
        PutRequest<String> stringRequest = OkGo.put(UrlConstant.server("http://server.example:8086/api") + url);
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                stringRequest.params(key, file);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + file.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                stringRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // This onStart and onFinish do not log, unlike the other request methods.
                super.onStart(request);
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                // onError dismisses the dialog and onFinish dismisses it again, so a failed PUT
                // posts two delayed dismisses.
                if (isProgressShow) {
                    dismissDialog();
                }
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isProgressShow) {
                    dismissDialog();
                }
                if (mapParam != null) mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示",
                            Html.fromHtml(baseBean.getMsg()),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                        }
                    });
                    return;
                }
                try {
                    // A non-zero code shows the server message and still passes the body on. For
                    // example, code 1 gives a toast and then callback.onSuccess, so callers must
                    // check the code themselves.
                    if (baseBean.getCode() != 0)
                        ToastUtil.showToast(mContext, baseBean.getMsg());
                    callback.onSuccess(response.body());
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * 普通 delete请求(带token)方法
     *
     * @param url            请求接口
     * @param map            请求参数封装
     * @param isProgressShow 请求过程 是否展示加载框
     */
    protected void requestDelete(String url, Map<String, Object> map, boolean isProgressShow, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (map == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Log.e(TAG, "post map size==" + map.size());
        DeleteRequest<String> stringRequest = OkGo.delete(UrlConstant.server("http://server.example:8086/api") + url);
        stringRequest.headers("token", SPUtil.getData(mContext, "token", ""));
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                stringRequest.params(key, file);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + file.getPath());
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                stringRequest.params(key, value);
                Log.e(TAG, "请求参数：\t" + "key=" + key + "\t" + "value=" + value);
            }
        }
        stringRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Log.e(TAG, "onStart");
                if (isProgressShow) {
                    showDialog();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(TAG, "onFinish:");
                if (isProgressShow) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "onError:" + "\n" + response.body());
                ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Here mapParam is cleared before the dismiss; the order has no effect because
                // neither step reads the other's state.
                if (mapParam != null) mapParam.clear();
                if (isProgressShow) {
                    dismissDialog();
                }
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(mContext, "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "网络连接失败，请联系网络服务商");
                    return;
                }
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() == 501 || baseBean.getCode() == 502) {
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    bottomDialogCenter.onCollectDevolved("温馨提示",
                            Html.fromHtml(baseBean.getMsg()),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                        }
                    });
                    return;
                }
                // Unlike requestPut, a non-zero code shows the message and stops, so
                // callback.onSuccess only ever receives bodies with code 0.
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                    return;
                }
                try {
                    callback.onSuccess(response.body());
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * The callback type taken by every request method here; onSuccess receives the raw response
     * body, and for empty, HTML or 501/502 bodies none of its result methods is called.
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String msg);
    }

    /**
     * Carries the response split into code, message and data strings instead of one raw body.
     */
    public interface RequestCallback {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String code, String msg, String data);
    }

    /**
     * Has the same four methods and the same signatures as RequestCallback.
     */
    public interface RequestCallbackFailure {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String code, String msg, String data);
    }

    /**
     * Has the same shape as RequestCallbackData, with onSuccess taking a single string.
     */
    public interface RequestCallbackNoData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String msg);
    }


    /**
     * The value returned is whatever is stored now. When it parses to null, the refresh started
     * here is asynchronous, so this call still returns null, and ParamConstant.userBean is filled
     * in later by onGetUserUpdates.
     */
    public LoginBean.DataBean getUser() {
        LoginBean.DataBean userBean = GsonUtils.gsonToBean(SPUtil.getData(mContext, "loginBean", ""), LoginBean.DataBean.class);
        // Called from onCreate, so this path depends on mContext and mapParam already being set.
        if (userBean == null)
            onGetUserUpdates();
        return userBean;
    }

    /**
     * Refreshes the user with a GET that shows no dialog, using mapParam as its parameters. A 501
     * or 502 reply goes through the session-expiry dialog in requestGet. On a network failure only
     * requestGet's toast appears, since the callbacks below do nothing.
     */
    public void onGetUserUpdates() {
        requestGet("/login/updateUserInfo", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onSuccess(String msg) {
                // A non-zero code shows the server message and leaves the stored user and token as
                // they were.
                LoginBean loginBean = JSON.parseObject(msg, LoginBean.class);
                if (loginBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                    return;
                }
                // The user data is stored before the token, and both are read back by later calls:
                // getUser reads the "loginBean" entry and every request method reads the "token"
                // entry for its header.
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean.getData()));
                ParamConstant.userBean = loginBean.getData();
                // Reaches through getData and getUserInfo, so a code-0 reply must carry both for
                // the new token to be saved.
                SPUtil.saveData(mContext, "token", loginBean.getData().getUserInfo().getToken());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        });
    }
}
