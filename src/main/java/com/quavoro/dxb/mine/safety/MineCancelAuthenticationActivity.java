/*
 * Screen where the user re-enters account and password before going on to the logout confirmation
 * screen. The check is local: the entered values are compared with the login data saved after
 * sign-in, and no request is sent. If no saved login data can be read, the screen treats the
 * session as expired, empties the token and goes to the login screen.
 */
package com.quavoro.dxb.mine.safety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.OtherUserBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.login.LoginPhoneActivity;

/**
 * 注销认证界面
 *
 */

public class MineCancelAuthenticationActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    private Bundle bundle;
    private String openId;
    private OtherUserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The argument differs from the other safety screens, which pass true. What it controls is
        // handled by the base class.
        viewViewById(false);
        bundle = new Bundle();

        tvNextStep.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_authentication;
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
    }

    @Override
    protected String getAppBarTitle() {
        return " ";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step:
                // Reads the login data saved as a string and converts it to a bean. A null result
                // is treated as an expired login.
                LoginBean.DataBean loginBean = GsonUtils.gsonToBean(SPUtil.getData(mContext, "loginBean", ""), LoginBean.DataBean.class);
                if (loginBean == null) {
                    ToastUtil.showToast(mContext, "登录过期，请重新登录");
                    // Only the token is emptied here. The other stored login values are left as
                    // they are.
                    SPUtil.saveData(mContext, "token", "");
                    enterActivity(LoginPhoneActivity.class);
                    finish();
                    return;
                }
                // The inputs are not trimmed, so leading or trailing spaces make the comparison
                // below fail.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写账号!");
                    return;
                }
                String pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(mContext, "请正确填写密码!");
                    return;
                }
                // A wrong account and a wrong password show the same message, so the toast does
                // not say which of the two was wrong.
                if (!phone.equals(loginBean.getUserInfo().getMobile())) {
                    ToastUtil.showToast(mContext, "账号或密码错误，请重试!");
                    return;
                }
                if (!pwd.equals(loginBean.getUserInfo().getPassword())) {
                    ToastUtil.showToast(mContext, "账号或密码错误，请重试!");
                    return;
                }
                // The screen opens the next step only when both values match exactly, and stays
                // open behind it.
                enterActivity(MineLogoutNotarizeActivity.class);
                break;
            default:
                break;
        }
    }
}
