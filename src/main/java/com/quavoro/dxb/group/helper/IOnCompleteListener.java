/*
 * Callback pair for an async result, or a failure cause that may be null.
 */
package com.quavoro.dxb.group.helper;

public interface IOnCompleteListener<T> {

    void onSuccess(T t);

    void onFail(Throwable cause);
}
