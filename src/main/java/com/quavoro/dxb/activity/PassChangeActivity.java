/*
 * Lets the signed-in user change their password. A submit click hides the keyboard, checks the
 * three text boxes, then sends the old and new passwords to the server. The button stays disabled
 * while the request runs and is enabled again on a failed result or an error. On success the
 * stored user is replaced and the screen closes.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码修改界面
 */
public class PassChangeActivity extends BaseCommenActivity {
    @BindView(R.id.et_oldpsw)
    EditText mEtOldpsw;
    @BindView(R.id.et_newpsw)
    EditText mEtNewpsw;
    @BindView(R.id.et_ensurepsw)
    EditText mEtEnsurepsw;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Snapshots of the three boxes, refreshed by getText at each validation. Change reads them
     * only after validation has passed.
     */
    private String mStrOldpass, mStrNewpass, mStrSurepass;

    @Override
    public int bindLayout() {
        return R.layout.activity_modifypsw;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.changpass));
    }

    private void getText() {
        mStrOldpass = mEtOldpsw.getText().toString();
        mStrNewpass = mEtNewpsw.getText().toString();
        mStrSurepass = mEtEnsurepsw.getText().toString();
    }

    /**
     * Checks run in order and only the first failure is shown: old password non-empty, new
     * password length 6 to 16 inclusive, confirmation non-empty, then both new entries equal.
     * Lengths 5 and 17 fail, while 6 and 16 pass, and an empty new password fails the length test.
     */
    private boolean isInputValid() {
        getText();

        if (TextUtils.isEmpty(mStrOldpass)) {
            ToastUtils.showShort("请输入旧密码");

        } else if(mStrNewpass.length() < 6 || mStrNewpass.length() > 16) {
            ToastUtils.showShort("请输入6--16位密码");

        } else if (TextUtils.isEmpty(mStrSurepass)) {
            ToastUtils.showShort("请再次输入密码");

        } else if (!mStrNewpass.equals(mStrSurepass)) {
            ToastUtils.showShort("密码两次输入不一致");

        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(mActivity,mEtEnsurepsw);
        if (isInputValid()) {
            // Disabled before the request so repeated taps cannot send a second change.
            mBtnSubmit.setEnabled(false);
            Change();
        }
    }

    private void Change() {
        loadingShow();

        Map<String,String> map = new HashMap<>();
        map.put("oldPassword",mStrOldpass);
        map.put("newPassword",mStrNewpass);

        mHelper.updateUserPas(mTag, map, new HttpCallBack<NetBean<UserBean, UserBean>>() {
            @Override
            public void onSuccess(NetBean<UserBean, UserBean> result) {
                if(isDestroyed()) return;
                loadingHide();
                if (result.isOk()){
                    // When the server returns no user, the local copy takes the new password so
                    // the stored user still matches.
                    if (result.getData()!=null){
                        BaseApplication.getInstance().setUser(result.getData());
                    }else{
                        mUserBean.setPassword(mStrNewpass);
                        BaseApplication.getInstance().setUser(mUserBean);
                    }
                    finish();
                }else{
                    mBtnSubmit.setEnabled(true);
                }
                // The server message is shown in both outcomes, after finish() on success.
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            public void onError(Throwable error) {
                if(isDestroyed()) return;
                super.onError(error);
                mBtnSubmit.setEnabled(true);
                loadingHide();
            }
        });
    }
}
