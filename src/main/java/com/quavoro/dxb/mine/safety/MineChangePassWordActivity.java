/*
 * Screen for changing the password while logged in, with a link to the reset flow for users who
 * forgot the old one. onClick validates the three inputs in order and stores the old and new
 * passwords in fields that onUpdatePwd sends. When the server accepts the change, the stored
 * session is emptied and the user is sent to the login screen to sign in with the new password.
 */
package com.quavoro.dxb.mine.safety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.quavoro.dxb.login.LoginResetActivity;

/**
 * 修改密码
 *
 */
public class MineChangePassWordActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.et_password_former)
    EditText etPasswordFormer;
    @BindView(R.id.et_password_a)
    EditText etPasswordA;
    @BindView(R.id.et_password_b)
    EditText etPasswordB;
    @BindView(R.id.tv_login_person_enter)
    TextView tvLoginPersonEnter;
    @BindView(R.id.tv_login_forget_password_view)
    TextView tvLoginForgetPasswordView;
    private Bundle bundle;
    /**
     * New password read from the first new-password field. It is not trimmed, so spaces are part
     * of it.
     */
    private String passwordA;
    /**
     * Current password as typed, sent for the server to check.
     */
    private String oldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();
        tvLoginPersonEnter.setOnClickListener(this);
        tvLoginForgetPasswordView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
    }

    @Override
    protected String getAppBarTitle() {
        return "密码修改";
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_person_enter:
                passwordA = etPasswordA.getText().toString();
                oldPassword = etPasswordFormer.getText().toString();
                // Checks run in order, and only the first failure is reported. For example, an
                // empty old password with mismatched new ones shows only the old-password message.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.showToast(mContext, "请正确填写旧密码!");
                } else if (TextUtils.isEmpty(passwordA)) {
                    ToastUtil.showToast(mContext, "请正确填写密码!");
                } else if (!passwordA.equals(etPasswordB.getText().toString())) {
                    ToastUtil.showToast(mContext, "两次输入的密码不一致!");
                }else {
                    onUpdatePwd();
                }
                break;
            case R.id.tv_login_forget_password_view:
                // This local Bundle hides the bundle field, and only this one is passed on.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // Opens the reset screen with type "1" in the bundle. How the reset screen uses
                // the value is not handled here.
                enterActivity(bundle, LoginResetActivity.class);
                break;
            default:
                break;
        }
    }


    private void onUpdatePwd() {
        mapParam.put("oldPassword", oldPassword);
        // The keys are oldPassword and newPasswd. They go into the inherited mapParam together
        // with any entries it already holds.
        mapParam.put("newPasswd", passwordA);
        requestPut("/setCenter/updatePwd", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

			@Override
			public void onSuccess(String data) {
				// The response is parsed as LoginBean, but only its code and message are read.
				LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
				if (loginBean.getCode() == 0) {
					ToastUtil.showToast(mContext, "密码修改成功，请重新登录");
					// Empties the token, the saved login data and the saved password, but leaves
					// the stored phone, unlike the phone-change screen.
					SPUtil.saveData(mContext, "token", "");
					SPUtil.saveData(mContext, "loginBean", "");
					SPUtil.saveData(mContext, "Password", "");
					enterActivity(LoginPhoneActivity.class);
					BaseActivity.exit();
					finish();
				} else {
					ToastUtil.showToast(mContext, loginBean.getMsg());
				}
			}

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
