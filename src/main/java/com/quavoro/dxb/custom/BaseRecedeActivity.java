package com.quavoro.dxb.custom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.utils.GsonUtils;

/**
 * 带返回栏的页面：标题栏 + getLayoutResId() 的内容
 */
public abstract class BaseRecedeActivity extends MyProgressBaseActivity {

    private RelativeLayout rlAppBarBack;
    private TextView tvAppBarTitle;
    private TextView tvAppBarRight;
    private ImageView ivAppBarRight;

    protected abstract int getLayoutResId();

    protected abstract String getAppBarTitle();

    protected abstract String getAppBarRight();

    protected abstract View.OnClickListener getClickBarRight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in BaseMapActivity, the global user is the cached login.
        ParamConstant.userBean = getLoginUser();
        setContentView(R.layout.activity_base_recede);
        FrameLayout flBaseContent = findViewById(R.id.fl_base_content);
        getLayoutInflater().inflate(getLayoutResId(), flBaseContent, true);

        rlAppBarBack = findViewById(R.id.rl_app_bar_back);
        tvAppBarTitle = findViewById(R.id.tv_app_bar_title);
        tvAppBarRight = findViewById(R.id.tv_app_bar_right);
        ivAppBarRight = findViewById(R.id.iv_app_bar_right);

        rlAppBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAppBarTitle.setText(getAppBarTitle());
        String appBarRight = getAppBarRight();
        if (!TextUtils.isEmpty(appBarRight)) {
            tvAppBarRight.setText(appBarRight);
            tvAppBarRight.setVisibility(View.VISIBLE);
        }
        View.OnClickListener clickBarRight = getClickBarRight();
        if (clickBarRight != null) {
            tvAppBarRight.setOnClickListener(clickBarRight);
        }

        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
    }

    protected void onInstantiation() {
    }

    /**
     * 子类绑定控件后调用，isInstantiation 为 true 时执行 onInstantiation()
     */
    protected void viewViewById(boolean isInstantiation) {
        if (isInstantiation) {
            onInstantiation();
        }
    }

    protected void setAppBarTitle(String title) {
        tvAppBarTitle.setText(title);
    }

    protected ImageView getIvAppBarRight() {
        return ivAppBarRight;
    }

    /**
     * 返回按钮的点击区域
     */
    protected View onImageView() {
        return rlAppBarBack;
    }

    /**
     * 获取用户登录对象
     */
    public LoginBean.DataBean getLoginUser() {
        String loginBean = SPUtil.getData(mContext, "loginBean", "");
        return GsonUtils.gsonToBean(loginBean, LoginBean.DataBean.class);
    }

    /**
     * 本应用的无障碍服务是否已开启
     */
    public boolean isAccessibilitySettingsOn(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        for (String service : services.split(":")) {
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自动加微信：号码放入剪贴板后打开微信，由无障碍服务完成添加
     */
    protected void onWeChatAdd(String phone) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", phone));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        startActivity(intent);
    }
}
