/*
 * Shows a picture loaded from the urlAddress extra and offers one button that opens WeChat's
 * launcher screen. onCreate binds the views, hides button A, relabels button B, and loads the
 * picture with Glide only when the extra is present and non-empty. onClick handles only button B.
 * It asks WXHelper whether WeChat is installed. If it is, it starts WeChat in a new task and
 * closes this screen; if not, it shows a toast asking the user to install it.
 */
package com.quavoro.dxb.mode;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.wxapi.WXHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信导入页
 */
public class WebChatWebViewActivity extends BaseRecedeActivity implements View.OnClickListener {
    /**
     * Despite the id, this is an ImageView that holds the loaded picture; it stays null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.web_view)
    ImageView imageView;
    @BindView(R.id.tv_web_button_a)
    TextView tvWebButtonA;
    @BindView(R.id.tv_web_button_b)
    TextView tvWebButtonB;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_import;
    }

    @Override
    protected String getAppBarTitle() {
        return "微信导入";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, because every bound field is null until this
        // call.
        ButterKnife.bind(this);
        viewViewById(true);
        tvWebButtonB.setText("跳转微信");
        // Button A keeps its click listener but stays hidden, and onClick has no case for it
        // anyway.
        tvWebButtonA.setVisibility(View.GONE);
        tvWebButtonB.setVisibility(View.VISIBLE);

        tvWebButtonA.setOnClickListener(this);
        tvWebButtonB.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String urlAddress = bundle.getString("urlAddress");
            // A missing or empty address leaves the image view blank instead of passing Glide an
            // empty string.
            if (TextUtils.isEmpty(urlAddress)) return;
            Glide.with(mContext).load(urlAddress).into(imageView);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_web_button_b:
                // A new API object is created on each tap and used only for the install check.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                boolean wxAppInstalled = WXHelper.isWxAppInstalled(mContext, wxapi);
                if (wxAppInstalled) {
                    Intent intent = new Intent();
                    // Names WeChat's launcher activity directly by package and class, so the app
                    // opens on its main screen.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Required because the other app is started from this activity as a separate
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                    // Closing this screen means that coming back from WeChat lands on the screen
                    // that opened this one.
                    finish();
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;
            default:
                break;
        }
    }
}
