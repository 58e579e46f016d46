/*
 * Receives WeChat Pay results. Each incoming intent, whether it arrives on create or on a new
 * intent, is handed to the WeChat SDK, which calls back onResp. A response of type 5 becomes the
 * same err_ok or err_no EventBus event that the Alipay path posts, with a toast on failure or
 * cancel, and the activity then closes. Responses of any other type are ignored, and the activity
 * stays open.
 */
package com.quavoro.dxb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quavoro.dxb.custom.AnyEventType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler  {
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    private IWXAPI iwxapi;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate");
        // Must run before handleIntent, because it is what creates iwxapi.
        regToWX();
        //微信支付回调
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent" + intent);
        // Keeps getIntent() in step with the newest callback intent.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only responses of type 5 are handled; any other type returns without calling finish().
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case 0:
                    EventBus.getDefault().post(new AnyEventType("err_ok", "支付成功"));
                    finish();
                    break;
                case -1:
                    EventBus.getDefault().post(new AnyEventType("err_no", "支付失败"));
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;

                case -2:
                    EventBus.getDefault().post(new AnyEventType("err_no", "支付取消"));
                    Toast.makeText(this, "微信支付取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;

                // Any other errCode closes the activity without posting an event, so listeners
                // waiting for a result receive none.
                default:
                    finish();
            }
        }
    }

    private void regToWX() {
        // The null check keeps one IWXAPI for each activity instance, while registerApp still runs
        // on every call.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        }
        iwxapi.registerApp(APP_ID);
    }
}
