/*
 * Shows a customer-service chat screen by hosting a CustomChatFragment for the IM number passed in
 * the intent extras. Setup hides the top bar, makes the status bar immersive, adds or reuses the
 * fragment and binds the chat client to that number. A saved "new message" flag is cleared, and a
 * delayed event is then posted. A new intent for another number restarts the screen, and Back is
 * offered to the fragment first.
 */
package com.quavoro.dxb.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.customer.base.BaseCustomerActivity;
import com.quavoro.dxb.customer.fragment.CustomChatFragment;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.utils.AndroidBug5497Workaround;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.ThreadUtil;
import com.hyphenate.chat.ChatClient;

public class MyChatActivity extends BaseCustomerActivity {

    protected CustomChatFragment chatFragment = null;
    protected String toChatUsername = null;

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        mTopView.setVisibility(View.GONE);
        StatusBarUtil.immersive(this);
        AndroidBug5497Workaround.assistActivity(this);
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            toChatUsername = intentBundle.getString("extra_service_im_number");
        }
        // Looking the fragment up by tag reuses the one the fragment manager restores after
        // recreation, so a second copy isn't added to the container.
        chatFragment = (CustomChatFragment) getSupportFragmentManager().findFragmentByTag("CustomChatFragment");
        if (chatFragment == null) {
            chatFragment = new CustomChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "CustomChatFragment").commit();
        }

        ChatClient.getInstance().chatManager().bindChat(toChatUsername);
        // The flag is cleared before the event is scheduled, so the event goes out once per set
        // flag, 500 ms later.
        if (mSPUtils.getBooleanPrivate("is_received_cs_new_message")) {
            mSPUtils.putPrivate("is_received_cs_new_message", false);
            ThreadUtil.sleepRun(new Runnable() {
                @Override
                public void run() {
                    // remove new message hint
                    EventBusHelper.sendEvent(new EventBean<>(34, false));
                }
            }, 500);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String toChatUsername = intent.getStringExtra("extra_service_im_number");
        // A null current number or a different one finishes this screen and starts a fresh one, so
        // the old conversation isn't kept.
        if (this.toChatUsername != null && this.toChatUsername.equals(toChatUsername)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the fragment returns true does the activity handle Back itself.
        if (chatFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.my_chat;
    }

}
