package com.quavoro.dxb.utils;

import android.graphics.Bitmap;

/**
 * Square QR codes (drawn by custom.QRCodeUtil).
 */
public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int size) {
        return com.quavoro.dxb.custom.QRCodeUtil.createQRImage(content, size, size, null);
    }
}
