/*
 * Mirrors in a switch whether the app may draw overlay windows, and sends the user to the system
 * screen where that permission is granted. On API 23 and later the switch is set from
 * Settings.canDrawOverlays, both on create and again after returning from the settings screen. A
 * tap on the switch opens the settings screen for this package with request code 1001.
 * onActivityResult then re-reads the permission and shows a toast with the outcome.
 */
package com.quavoro.dxb.mine.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetFloatingWindowActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.stv_floating_button)
    SwitchStyleTextView stvFloatingButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_floating_window;
    }

    /**
     * This request code ties the settings-screen result back to onActivityResult.
     */
    private static final int OVERLAY_PERMISSION_REQUEST = 1001;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();
        // 初始化时更新开关状态
        updateOverlaySwitchState();
        stvFloatingButton.getHintRightSwitch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOverlayPermission();
            }
        });


    }
    // 根据权限状态更新开关
    private void updateOverlaySwitchState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverlays = Settings.canDrawOverlays(this);
            stvFloatingButton.getHintRightSwitch().setChecked(canDrawOverlays);
        } else {
            // Settings.canDrawOverlays does not exist before API 23, so it is not called here.
            stvFloatingButton.getHintRightSwitch().setChecked(true); // Android 5.1 及以下默认支持
        }
    }

    // 处理悬浮窗权限
    private void handleOverlayPermission() {
        // On older versions a tap starts nothing, so onActivityResult is reached only on API 23
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission();
        }
    }
    // 请求悬浮窗权限
    private void requestOverlayPermission() {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_PERMISSION_REQUEST) {
            if (requestCode == OVERLAY_PERMISSION_REQUEST) {
                updateOverlaySwitchState(); // 确保开关状态与实际权限一致
                // The outcome is read from the system rather than from resultCode. Calling
                // canDrawOverlays here needs API 23, which holds because the request is started
                // only on those versions.
                if (Settings.canDrawOverlays(this)) {
                    ToastUtil.showToast(mContext, "悬浮窗权限已开启");
                } else {
                    ToastUtil.showToast(mContext, "悬浮窗权限未开启，部分功能受限");
                }
            }
        }
    }
    @Override
    protected void onInstantiation() {
        super.onInstantiation();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected String getAppBarTitle() {
        return "电销宝宝";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }
}
