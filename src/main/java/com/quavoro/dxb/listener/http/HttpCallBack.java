/*
 * Base callback for OkHttpHelper requests that records its own type argument at construction. The
 * helper uses that type to choose between delivering raw text and a Gson-parsed object. Only
 * onSuccess must be implemented; onError shows a toast by default and the other hooks do nothing.
 */
package com.quavoro.dxb.listener.http;

import com.lzy.okgo.model.Progress;
import com.quavoro.dxb.utils.ToastUtils;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallBack<T> {
    public Type mType;

    public HttpCallBack() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /** 请求失败 */
    public void onError(Throwable t) {
        ToastUtils.showShort("网络连接失败！");
    }

    /** 请求成功 */
    public abstract void onSuccess(T t);
    /** 请求成功 */
    public  void onCacheSuccess(T t){

    }

    /**请求完成*/
    public void onFinish(){

    }

    /** 用于文件下载的监听 */
    public void downloadProgress(Progress progress){

    }

    /** 通过反射获取Class参数类型 */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        // For a direct subclass such as new HttpCallBack<List<Foo>>(){}, mType becomes List<Foo>.
        // A subclass that names no type argument gets a plain Class here and throws.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }
}
