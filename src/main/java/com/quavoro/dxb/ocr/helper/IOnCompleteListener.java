package com.quavoro.dxb.ocr.helper;

/**
 * Gets newline-joined recognised text, or "" when nothing was recognised.
 */
public interface IOnCompleteListener {

    void onSuccess(String text);

    void onFail(Throwable throwable);
}
