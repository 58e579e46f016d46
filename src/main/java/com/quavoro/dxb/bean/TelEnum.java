/*
 * Maps one of three fixed label strings to a drawable resource id, and returns 0 for null or any
 * other key.
 */
package com.quavoro.dxb.bean;

import androidx.annotation.DrawableRes;

import com.quavoro.dxb.R;

public class TelEnum {
    @DrawableRes
    private int imgRes;

    /**
     * The result is also stored in imgRes, so that field always holds the outcome of the most
     * recent call.
     */
    public int getImgRes(String key) {
        if (key == null) {
            return 0;
        }
        // Keys must match exactly through String.equals, so a key with extra spaces or text falls
        // through to 0.
        switch (key) {
            case "置底":
                imgRes = R.drawable.icon_sign_03;
                break;
            case "收藏":
                imgRes = R.drawable.icon_sign_04;
                break;
            case "无效":
                imgRes = R.drawable.icon_sign_09;
                break;
            default:
                imgRes = 0;
        }
        return imgRes;
    }
}
