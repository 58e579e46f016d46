// Stand-in for Umeng Share (com.umeng.socialize), written for this app; not the library's code. No platform is reachable: sign-in and sharing end in onError.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
