/*
 * Pairs a source-only marker annotation with getDes, which maps a DxbEnum pay status int to a
 * Chinese message.
 */
package com.quavoro.dxb.bean.annotation;

import com.quavoro.dxb.bean.DxbEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单支付状态
 */
public class PayStatus {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayStatusEnum {
    }

    /**
     * Four listed constants get their own text; any other value, such as an unknown code, falls to
     * the default failure message.
     */
    public static String getDes(int status) {
        String orderStatus;
        switch (status) {
            case DxbEnum.PAY_STATUS_SUCCESS:
                orderStatus = "支付成功";
                break;
            case DxbEnum.PAY_STATUS_WAIT:
                orderStatus = "等待支付";
                break;
            case DxbEnum.PAY_STATUS_GIVEUP:
                orderStatus = "您取消了支付";
                break;
            case DxbEnum.PAY_STATUS_UNINSTALLED:
                orderStatus = "您手机还未安装微信或支付宝";
                break;
            default:
                orderStatus = "支付失败";
                break;
        }
        return orderStatus;
    }
}
