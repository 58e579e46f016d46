package com.quavoro.dxb.ocr.helper;

public interface BaseDoOCRHelper {

    /**
     * listener may be null; every implementation checks it before calling.
     */
    void doOCR(String base64, String tag, IOnCompleteListener listener);
}
