// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this app; not the library's code.
// The served SDK (alipaysdk-android 15.8.12) falls back to Alipay's own servers when no Alipay app is installed
// (under strace it looks up an outside host), which no run here may do. No payment can be made here: every payment
// ends as cancelled by the user (resultStatus 6001) and the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
