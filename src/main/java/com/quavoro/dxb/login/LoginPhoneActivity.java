/*
 * Runs the login screen, which signs a user in by phone and password, by phone and SMS code, or
 * through QQ or WeChat authorization via UMShareAPI. All three paths end in onLoginPhone, which
 * posts one request; the type field ("m", "y" or "o") tells the server which mode it is. The typed
 * values are cached in phone, passwd and verificationCode. afterTextChanged keeps those caches up
 * to date and uses them to enable or disable the send-code and login buttons. A 60-second
 * CountDownTimer locks the send-code button after the server accepts a code request. On a
 * successful login the token and user data are saved to SPUtil, and the user is sent to
 * HomeActivity or to the renewal screen.
 */
package com.quavoro.dxb.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AgreementListBean;
import com.quavoro.dxb.bean.CustomerInfoBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.OtherUserBean;
import com.quavoro.dxb.bean.SendMsgBean;
import com.quavoro.dxb.custom.AppUtil;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.DeviceIdUtil;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.utils.PasswordUtil;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;
import com.quavoro.dxb.wxapi.WXHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * One TextWatcher instance serves all three input fields, so afterTextChanged cannot tell which
 * field changed and re-reads each of them.
 */
public class LoginPhoneActivity extends BaseMapActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_login_qq)
    TextView tvLoginQq;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    @BindView(R.id.tv_login_phone_enter)
    TextView tvLoginPhoneEnter;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_consulting)
    TextView tvLoginConsulting;
    @BindView(R.id.et_login_verification_code)
    EditText etLoginVerificationCode;
    @BindView(R.id.tv_login_forget_verification_code_view)
    TextView tvLoginForgetVerificationCodeView;
    @BindView(R.id.tv_login_password_view)
    TextView tvLoginPasswordView;
    @BindView(R.id.ll_note_view)
    LinearLayout llNoteView;
    @BindView(R.id.et_login_phone_password)
    EditText etLoginPhonePassword;

    @BindView(R.id.tv_login_forget_password_view)
    TextView tvLoginForgetPasswordView;
    @BindView(R.id.rl_verification_code_view)
    RelativeLayout rlVerificationCodeView;

    /**
     * These are cached copies of the input fields. onLoginPhone sends all of them in every
     * request, whatever the mode, so a field that is not used in the current mode still goes out
     * with its last value or null.
     */
    private String phone, passwd, verificationCode, IMEI, version, userAgreement, policy;
    /**
     * The login mode sent to the server: "m" is password, "y" is SMS code, and "o" is third-party
     * authorization. Several failure paths reset it to "m".
     */
    private String type = "m";
    /**
     * Holds the third-party identity filled in by authListener. It is kept across attempts, so a
     * later phone login still carries any openId or unionId from an earlier authorization.
     */
    private OtherUserBean user;
    /**
     * This flag is false while the countdown runs, so afterTextChanged will not re-enable the
     * send-code button early.
     */
    private boolean canSendCode = true;
    /**
     * A shared Bundle for the agreement and privacy pages; each tap overwrites its title and
     * urlAddress keys.
     */
    private Bundle bundle = new Bundle();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        // The policy URLs are fetched at startup so they are ready before the user taps a link.
        // Until the response arrives, userAgreement and policy are null.
        onAgreementList();
        //版本号
        version = AppUtil.getVersionName(mContext);
        //手机号，密码
        String savedPhone = SPUtil.getData(mContext, "phone", "");
        // The fields are prefilled before onInstantiation registers the text watcher, so these
        // setText calls do not trigger afterTextChanged. That is why the login button is enabled
        // by hand just below.
        etLoginPhone.setText(savedPhone);
        String savedPassword = SPUtil.getData(mContext, "Password", "");
        etLoginPhonePassword.setText(savedPassword);
        if (!TextUtils.isEmpty(savedPhone) && !TextUtils.isEmpty(savedPassword)) {
            tvLoginPhoneEnter.setEnabled(true);
            tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login);
        }
        // Listeners are attached last, so the prefilled text leaves the cached phone and passwd
        // null until the user edits or clicks.
        onInstantiation();
    }

    /*初始化数据*/
    private void onInstantiation() {
        user = new OtherUserBean();
        tvLoginQq.setOnClickListener(this);
        tvLoginWx.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);

        tvLoginRegister.setOnClickListener(this);
        tvLoginConsulting.setOnClickListener(this);
        tvLoginPhoneEnter.setOnClickListener(this);
        tvLoginPasswordView.setOnClickListener(this);
        tvLoginForgetPasswordView.setOnClickListener(this);

        // The same watcher is added to the phone, password and code fields.
        etLoginPhone.addTextChangedListener(this);
        tvLoginForgetVerificationCodeView.setOnClickListener(this);

        etLoginPhonePassword.addTextChangedListener(this);
        etLoginVerificationCode.addTextChangedListener(this);
    }


    //验证码倒计时
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so a final tick with under 1000 ms left gives 0. That
            // case goes to onFinish instead of showing "0s".
            long secondsLeft = millisUntilFinished / 1000;
            if (secondsLeft == 0) {
                downTimer.onFinish();
            } else {
                // This is set on every tick, so the button stays locked even if afterTextChanged
                // ran between ticks.
                canSendCode = false;
                btnSendCode.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                String s = "已发送(" + secondsLeft + "s)";
                btnSendCode.setText(Html.fromHtml(s));
                btnSendCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);

            // After the reset, the button stays enabled only if the cached phone is still a valid
            // mobile number; otherwise it is greyed and disabled.
            if (ValidatorUtils.isMobile(phone) && canSendCode) {
                btnSendCode.setEnabled(true);
                btnSendCode.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
            } else {
                btnSendCode.setEnabled(false);
                btnSendCode.setTextColor(mContext.getResources().getColor(R.color.color999));
            }
        }
    };

    // 开始倒计时
    public void startTimer() {
        // Calling start again restarts the count from the full 60 seconds.
        if (downTimer != null) {
            downTimer.start();
        }
    }

    // 取消倒计时
    public void cancelTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    // 失败时调用
    public void codeFail() {
        cancelTimer();
        btnSendCode.setText("发送验证码");
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(mContext.getResources().getColor(R.color.color999));
        }
        // Whichever branch ran above, this final step leaves the button enabled; only the text
        // colour differs.
        btnSendCode.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.btn_send_code:
                // The phone number is read from the field here, not from the watcher cache,
                // because a prefilled number may never have passed through afterTextChanged.
                phone = etLoginPhone.getText().toString().trim();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                // The countdown does not start on the click itself; onSendMsgPhone starts it only
                // when the server answers with code 0.
                onSendMsgPhone();
                break;
            //QQ登录
            case R.id.tv_login_qq:
                // Mode "o" marks a third-party login. onComplete then calls onLoginPhone with this
                // mode, while onError and onCancel reset it to "m".
                type = "o";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            //微信登录
            case R.id.tv_login_wx:
                // When the saved "Statement" value is "YES", the UMeng, WeChat, QQ and Bugly
                // setups run before WeChat authorization. The WeChat credentials are passed
                // through PasswordUtil.decodeDES. The QQ branch above does not run this setup.
                if ((SPUtil.getData(mContext, "Statement", "")).equals("YES")) {
                    //QQ和微信
                    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    PlatformConfig.setWeixin(PasswordUtil.decodeDES("F8FA83AAC430146346C6F2FB2CC51084C74166A8D663801A", "YOUR_DES_KEY"), PasswordUtil.decodeDES("367287A97F9D7E850A02C91B9C0FDFCC9B6FF9FACB1A4FF8EA77F546B19C46823DB892D175ADA489", "YOUR_DES_KEY"));
                    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

                    //腾讯Bugly配置
                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                }

                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                // Authorization is requested only if WeChat is installed. Otherwise a toast is
                // shown and type is left unchanged.
                if (WXHelper.isWxAppInstalled(mContext, api)) {
                    type = "o";
                    UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;

            //登录事件
            case R.id.tv_login_phone_enter:
                // Hides the soft keyboard before the request, so it does not cover the result
                // toast or the dialog.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                phone = etLoginPhone.getText().toString().trim();
                passwd = etLoginPhonePassword.getText().toString().trim();
                verificationCode = etLoginVerificationCode.getText().toString().trim();
                // A leftover "o" from an earlier third-party attempt is reset to password mode,
                // while "y" is kept. For example, after a cancelled WeChat login type is "m"
                // already, and after an unfinished one "o" becomes "m".
                if (type.equals("o")) {
                    type = "m";
                }
                onLoginPhone();
                break;
            //注册
            case R.id.tv_login_register:
                enterActivity(LoginPersonActivity.class);
                break;
            //在线咨询
            case R.id.tv_login_consulting:
                onCustomerInfo();
                break;
            //忘记密码
            case R.id.tv_login_forget_password_view:
                Bundle resetExtras = new Bundle();
                // Type "0" is passed to LoginResetActivity under the key "type".
                resetExtras.putString("type", "0");
                enterActivity(resetExtras, LoginResetActivity.class);
                break;
            //验证码登录
            case R.id.tv_login_forget_verification_code_view:
                // Switches to code mode by hiding the password field and the code-login link and
                // showing the SMS row and the password-login link.
                etLoginPhonePassword.setVisibility(View.GONE);
                llNoteView.setVisibility(View.VISIBLE);
                rlVerificationCodeView.setVisibility(View.GONE);
                tvLoginPasswordView.setVisibility(View.VISIBLE);
                type = "y";
                // type is set to "y" before this setText, so the watcher it triggers stores the
                // restored text into verificationCode, not passwd.
                etLoginVerificationCode.setText(verificationCode);
                break;
            //密码登录
            case R.id.tv_login_password_view:
                // The reverse of the code-mode switch. type is set to "m" before setText, so the
                // watcher refreshes passwd.
                tvLoginPasswordView.setVisibility(View.GONE);
                etLoginPhonePassword.setVisibility(View.VISIBLE);
                llNoteView.setVisibility(View.GONE);
                rlVerificationCodeView.setVisibility(View.VISIBLE);
                type = "m";
                etLoginPhonePassword.setText(passwd);
                break;

            //用户隐私政策
            case R.id.tv_privacy_policy:
                // Passes the policy URL fetched by onAgreementList; if that request has not
                // succeeded, urlAddress is null.
                bundle.putString("title", "隐私政策");
                bundle.putString("urlAddress", policy);
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
            //用户协议
            case R.id.tv_user_agreement:
                bundle.putString("title", "用户协议");
                bundle.putString("urlAddress", userAgreement);
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The openID is taken in this order of preference: "mOpenID", then "uid", then
            // "openid". For example, a result holding only "uid" uses that value, and if none of
            // the three is present the openID becomes null.
            if (!TextUtils.isEmpty(data.get("mOpenID"))) {
                user.setOpenID(data.get("mOpenID"));
            } else if (!TextUtils.isEmpty(data.get("uid"))) {
                user.setOpenID(data.get("uid"));
            } else {
                user.setOpenID(data.get("openid"));
            }
            user.setUnionId(data.get("unionid"));
            user.setCity(data.get("city"));
            user.setCity(data.get("city"));
            user.setImg(data.get("iconurl"));
            user.setName(data.get("name"));
            user.setTel(data.get("tel"));
            user.setPlatform(platform.toString());
            // Logs in right away with type "o", together with whatever phone and password values
            // are currently cached.
            onLoginPhone();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Resetting to "m" means the next tap on the login button uses password mode.
            type = "m";
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(mContext, "登录已取消");
            type = "m";
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the platform's authorization screen to UMShareAPI, which needs it
        // in order to call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that its ticks do not update views after the activity is
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }


    /**
     * 1、发送手机号验证码
     */
    private void onSendMsgPhone() {
        // The phone value here was checked by ValidatorUtils.isMobile in onClick before this
        // method runs; checkType is sent empty.
        mapParam.put("phone", phone);
        mapParam.put("checkType", "");
        requestGet("/login/sendMsg", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                SendMsgBean sendMsgBean = JSON.parseObject(result, SendMsgBean.class);
                ToastUtil.showToast(mContext, sendMsgBean.getMsg());
                // The server message is shown whatever the code; only code 0 locks the send button
                // through the countdown.
                if (sendMsgBean.getCode() == 0) {
                    startTimer();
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


    /* 2.登录*/
    private void onLoginPhone() {
        //获取设备ID
        IMEI = DeviceIdUtil.getDeviceId(mContext);
        // Every mode sends the same set of keys, and the server tells them apart by "type". For
        // example, a password login still sends vCode and openId, possibly as null.
        mapParam.put("type", type);
        mapParam.put("version", version);
        mapParam.put("IMEI", IMEI);
        mapParam.put("phone", phone);
        mapParam.put("passwd", passwd);
        mapParam.put("vCode", verificationCode);
        mapParam.put("openId", user.getOpenID());
        mapParam.put("unionId", user.getUnionId());
        mapParam.put("name", user.getName());
        //手机品牌，大写
        mapParam.put("brand", FormatUtil.getPhoneBrandInUpperCase());
        requestPostLogin("/login/Login", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                // Code 500 shows the server message and falls back to password mode.
                if (loginBean.getCode() == 500) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                    type = "m";
                } else if (loginBean.getCode() == 301) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                    type = "m";
                    Bundle bundle = new Bundle();
                    bundle.putString("openId", user.getOpenID());
                    bundle.putString("unionId", user.getUnionId());
                    bundle.putString("name", user.getName());
                    enterActivity(bundle, LoginBindingWeChatActivity.class);
                } else if (loginBean.getCode() == 0) {
                    LoginBean.DataBean bodyBean = loginBean.getData();
                    // The token is read back after it is saved. If the stored value is empty, the
                    // method stops before saving user data or leaving the screen.
                    SPUtil.saveData(mContext, "token", bodyBean.getUserInfo().getToken());
                    String savedToken = SPUtil.getData(mContext, "token", "");
                    if (TextUtils.isEmpty(savedToken)) {
                        ToastUtil.showToast(mContext, "登录异常，请重试!");
                        return;
                    }
                    //存储当前用户信息
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(bodyBean));
                    //存储用户信息到常量中
                    ParamConstant.userBean = getLoginUser();
                    SPUtil.saveData(mContext, "register", "1");

                    // If there is no unionId, the login is treated as a phone login, and the
                    // server-returned mobile and password are saved to prefill the next launch. If
                    // there is a unionId, both are cleared. Because user persists, a phone login
                    // made after a third-party authorization also clears them.
                    if (TextUtils.isEmpty(user.getUnionId())) {
                        //存储账号和密码
                        SPUtil.saveData(mContext, "phone", bodyBean.getUserInfo().getMobile());
                        SPUtil.saveData(mContext, "Password", bodyBean.getUserInfo().getPassword());
                    } else {
                        SPUtil.saveData(mContext, "phone", "");
                        SPUtil.saveData(mContext, "Password", "");
                    }
                    //友盟，用户账号统计
                    MobclickAgent.onProfileSignIn("" + bodyBean.getUserInfo().getId());
                    //判断是否到期
                    if (bodyBean.getUserInfo().getState().equals("到期")) {
                        bottomDialogCenter.isFastDoubleClick("续费提醒", "您的会员时间已到请尽快续费", "取消", "续费").setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                SPUtil.saveData(mContext, "current_date", "");
                                enterActivity(ExpireRenewActivity.class);
                                finish();
                            }
                        });
                    } else {
                        // finish removes the login screen so that Back from HomeActivity does not
                        // return here.
                        enterActivity(HomeActivity.class);
                        finish();
                    }
                } else {
                    // Any other code, such as an unrecognised error, only shows the server
                    // message; type is left as it was.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any of the three fields changes. The phone is always re-read, and only the
        // secret that belongs to the current mode is re-read. For example, with type "y" and code
        // "1234", verificationCode becomes "1234" and passwd is not touched.
        phone = etLoginPhone.getText().toString().trim();
        if (type.equals("y")) {
            verificationCode = etLoginVerificationCode.getText().toString();
        } else {
            // The password is not trimmed here, but onClick trims it before login.
            passwd = etLoginPhonePassword.getText().toString();
        }

        // The send-code button is enabled only when the phone is valid and no countdown is
        // running.
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(mContext.getResources().getColor(R.color.color999));
        }

        if (ValidatorUtils.isMobile(phone)) {
            // Each edit made while the phone is valid moves focus to the password field.
            etLoginPhonePassword.setFocusable(true);
            etLoginPhonePassword.setFocusableInTouchMode(true);
            etLoginPhonePassword.requestFocus();
            // The login button is enabled only when the phone is valid and the active mode's
            // secret is not empty. For example, in "m" mode with a valid phone and an empty
            // password it stays off.
            if (type.equals("y") && !TextUtils.isEmpty(verificationCode)) {
                tvLoginPhoneEnter.setEnabled(true);
                tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login);
            } else if (!type.equals("y") && !TextUtils.isEmpty(passwd)) {
                tvLoginPhoneEnter.setEnabled(true);
                tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login);
            } else {
                tvLoginPhoneEnter.setEnabled(false);
                tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login_off);
            }
        } else {
            tvLoginPhoneEnter.setEnabled(false);
            tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login_off);
        }
    }


    /* 用户协议、隐私政策 */
    private void onAgreementList() {
        requestGet("/setCenter/policyList", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                AgreementListBean agreementListBean = JSON.parseObject(result, AgreementListBean.class);
                AgreementListBean.DataBean dataBean = agreementListBean.getData();
                // A response with no data leaves both URLs null.
                if (dataBean == null) return;

                // These URLs are read later by the privacy-policy and user-agreement cases in
                // onClick.
                userAgreement = dataBean.getUserAgreement();
                policy = dataBean.getPolicy();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //删除键以外的按键
        if (event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /* 在线咨询 */
    private void onCustomerInfo() {
        requestGet("/setCenter/customerInfo", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                CustomerInfoBean customerInfoBean = JSON.parseObject(result, CustomerInfoBean.class);
                // A non-zero code only shows the server message.
                if (customerInfoBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, customerInfoBean.getMsg());
                } else {
                    CustomerInfoBean.DataBean bodyBean = customerInfoBean.getData();

                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

                    if (bodyBean == null) {
                        ToastUtil.showToast(mContext, "获取客服微信失败，请稍后重试~");
                    } else {
                        // Without WeChat installed, a toast is shown instead of opening the
                        // customer-service chat.
                        if (WXHelper.isWxAppInstalled(mContext, WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID"))) {
                            //微信客服所需的最低版本
                            if (api.getWXAppSupportAPI() >= 671090490) {
                                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                                // The corpId and the service URL both come from the customer-info
                                // response.
                                req.corpId = bodyBean.getAppid(); // 企业ID
                                req.url = bodyBean.getServiceUrl(); // 客服URL
                                api.sendReq(req);
                            }
                        } else {
                            ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                        }
                    }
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
