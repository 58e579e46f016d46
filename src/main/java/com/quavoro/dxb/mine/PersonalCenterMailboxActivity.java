/*
 * Lets the user bind a mail account and its client authorization code, or unbind them, and links
 * to how-to videos. onCreate checks the stored login JSON and fills both fields from it. If either
 * value is present, it relabels the save button with the unbind text. That label then chooses the
 * action in onClick: unbind calls /setCenter/unBindEmail, while save needs both fields non-empty
 * before calling /setCenter/updateEmail. On code 0, either request updates ParamConstant.userBean,
 * saves it under "loginBean", reloads it and finishes.
 */
package com.quavoro.dxb.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.quavoro.dxb.okgo.UrlConstant;

public class PersonalCenterMailboxActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.tv_center_mailbox)
    TextView tvCenterMailbox;
    @BindView(R.id.et_mailbox_account_number)
    EditText etMailboxAccountNumber;
    @BindView(R.id.et_mailbox_authorization_code)
    EditText etMailboxAuthorizationCode;
    @BindView(R.id.tv_we_mailbox_video)
    TextView tvWeMailboxVideo;
    @BindView(R.id.tv_qq_mailbox_video)
    TextView tvQqMailboxVideo;
    @BindView(R.id.tv_mailbox_content)
    TextView tvMailboxContent;

    /**
     * Filled only in onClick before onBindEmail, and read again in its success callback. The
     * same-named locals in onCreate do not set them.
     */
    private String email;
    private String emailCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        LoginBean.DataBean dataBean = GsonUtils.gsonToBean(SPUtil.getData(mContext, "loginBean", ""), LoginBean.DataBean.class);
        // Missing login data clears the token and routes to phone login, returning before any
        // field is filled.
        if (null == dataBean) {
            ToastUtil.showToast(mContext, "登录过期，请重新登录");
            SPUtil.saveData(mContext, "token", "");
            enterActivity(LoginPhoneActivity.class);
            finish();
            return;
        }
        String email = dataBean.getUserInfo().getEmail();
        String emailCode = dataBean.getUserInfo().getEmailCode();
        if (!TextUtils.isEmpty(email)) {
            etMailboxAccountNumber.setText(email);
            // The button label doubles as the mode flag that onClick compares against, so it must
            // match that string exactly.
            tvCenterMailbox.setText("解绑账号");
        }
        if (!TextUtils.isEmpty(emailCode)) {
            etMailboxAuthorizationCode.setText(emailCode);
            tvCenterMailbox.setText("解绑账号");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center_mailbox;
    }

    @Override
    protected String getAppBarTitle() {
        return "我的邮箱";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onInstantiation() {
        tvCenterMailbox.setOnClickListener(this);
        tvWeMailboxVideo.setOnClickListener(this);
        tvQqMailboxVideo.setOnClickListener(this);
        // A scrolling movement method lets long help text scroll inside the TextView, and the
        // scrollbar stays visible instead of fading.
        tvMailboxContent.setMovementMethod(new ScrollingMovementMethod());
        tvMailboxContent.setScrollbarFadingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_center_mailbox:        //保存+解绑
                String unbind = tvCenterMailbox.getText().toString();
                // The unbind path sends no field values; editing the fields while in unbind mode
                // has no effect.
                if ("解绑账号".equals(unbind)) {
                    onSetCenterUnBindEmail();
                } else {
                    email = etMailboxAccountNumber.getText().toString();
                    // Only emptiness is checked, so any non-empty text is sent as the account and
                    // code.
                    if (TextUtils.isEmpty(email)) {
                        ToastUtil.showToast(mContext, "请正确填写邮箱账号");
                        return;
                    }
                    emailCode = etMailboxAuthorizationCode.getText().toString();
                    if (TextUtils.isEmpty(emailCode)) {
                        ToastUtil.showToast(mContext, "请正确填写邮箱客户端授权码");
                        return;
                    }
                    onBindEmail();
                }
                break;
            case R.id.tv_we_mailbox_video:      //如何获取网易邮箱授权码？
                // Both video buttons open the full-screen player, each with its own clip URL.
                onCollectTransfer(UrlConstant.server("http://media.example/video/dxb_163Mail.mp4"));
                break;
            case R.id.tv_qq_mailbox_video:      //如何获取QQ邮箱授权码？
                onCollectTransfer(UrlConstant.server("http://media.example/video/qqMail02.mp4"));
                break;
        }
    }


    private void onSetCenterUnBindEmail() {
        // A PUT with the shared mapParam. The success branch runs only when the response code is
        // 0.
        requestPut("/setCenter/unBindEmail", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String requestResultStr) {
                BaseBean baseBean = JSON.parseObject(requestResultStr, BaseBean.class);
                // The server's message is shown for every parsed response, whether or not it
                // succeeded.
                ToastUtil.showToast(mContext, baseBean.getMsg());
                switch (baseBean.getCode()) {
                    case 0:
                        // Clears the email in the in-memory user, writes it back under "loginBean"
                        // (the key onCreate reads), and only then reassigns userBean from
                        // getLoginUser().
                        ParamConstant.userBean.getUserInfo().setEmail("");
                        ParamConstant.userBean.getUserInfo().setEmailCode("");
                        SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                        // Reassigns userBean from getLoginUser() after the save, so the in-memory
                        // copy is whatever that method returns from the stored data.
                        ParamConstant.userBean = getLoginUser();
                        finish();
                        break;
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

    private void onBindEmail() {
        // Puts the account and code into the shared mapParam under "email" and "code" before the
        // PUT.
        mapParam.put("email", email);
        mapParam.put("code", emailCode);
        requestPut("/setCenter/updateEmail", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String requestResultStr) {
                BaseBean baseBean = JSON.parseObject(requestResultStr, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                switch (baseBean.getCode()) {
                    case 0:
                        // Copies the field values into the in-memory user only after the server
                        // returns code 0. Other codes leave the stored login data unchanged.
                        ParamConstant.userBean.getUserInfo().setEmail(email);
                        ParamConstant.userBean.getUserInfo().setEmailCode(emailCode);
                        SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                        ParamConstant.userBean = getLoginUser();
                        finish();

                        break;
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

    /**
     * Passes the clip URL and the orientation under "url" and "direction" to
     * VideoDisplayFullActivity.
     */
    public void onCollectTransfer(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("direction", "横向");
        enterActivity(bundle, VideoDisplayFullActivity.class);
    }
}
