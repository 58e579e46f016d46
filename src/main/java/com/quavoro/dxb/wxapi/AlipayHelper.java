/*
 * Runs an Alipay payment through the SDK's PayTask on a worker thread and passes the result map
 * back to the thread that created the helper, where it turns into an EventBus event, a toast, or
 * both. init() must run first: it stores the Activity and builds the Handler in static fields that
 * pay() and paySigned() read, so each later init() replaces both for every caller. paySigned()
 * instead opens payInfo as a URI through an ACTION_VIEW intent.
 */
package com.quavoro.dxb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayHelper
{
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static, so the handler and the activity hold whatever the most recent init() set.
     */
    private static Handler mHandler;
    private static Activity activity;

    private AlipayHelper(Activity activity)
    {
        AlipayHelper.activity = activity;
        // A Handler built with no Looper binds to the calling thread's Looper, so init() must run
        // on a thread that has one, normally the main thread. handleMessage then runs on that
        // thread.
        mHandler = new MyHandler();
    }

    public static AlipayHelper init(Activity activity)
    {
        return new AlipayHelper(activity);
    }

    public static void pay(final String payInfo)
    {
        Runnable payRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment ends, which is why it runs on its own thread. The
                // true argument asks the SDK to show its loading UI.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the map to the handler's thread, so the toasts and posts happen there and
                // not on this worker.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 支付宝标准版签名支付
     * @param payInfo
     */
    public static void paySigned(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(payInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(payInfo);
            // NEW_TASK lets the start succeed from any context. Any failure, such as no app able
            // to open the URI, is caught and only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    // The cast relies on every SDK_PAY_FLAG message carrying the map that payV2
                    // returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Status 9000 posts err_ok with no toast. Status 8000 only shows a toast
                        // and posts no event, so listeners hear nothing while the result is
                        // pending. Every other status shows a toast and posts err_no.
                        EventBus.getDefault().post(new AnyEventType("err_ok", "支付成功"));

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）

                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast(activity,"支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.showToast(activity,"支付取消");
                            Log.i("dquiwuofqfqwfc","err_on支付取消");
                            EventBus.getDefault().post(new AnyEventType("err_no", "支付宝支付取消"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
