/*
 * Runs a screen that links the WeChat fields passed in the intent extras (openId, unionId, name)
 * to a phone number checked by an SMS code. Text watchers on both inputs keep the send-code button
 * enabled only while the phone is a valid mobile and canSendCode is true, and keep the submit
 * button enabled only while the phone is valid and a code is present. Sending posts to
 * /login/sendMsg and starts a 60-second countdown that clears canSendCode until it ends.
 * Submitting needs the agreement checkbox and posts to /login/personReg, then stores the login
 * result and opens either the home screen or the renewal screen. Agreement URLs are fetched once
 * on create and opened in a web view.
 */
package com.quavoro.dxb.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AgreementListBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.SendMsgBean;
import com.quavoro.dxb.custom.AppUtil;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.DeviceIdUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;
import com.umeng.analytics.MobclickAgent;

public class LoginBindingWeChatActivity extends BaseRecedeActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.et_login_person_phone)
    EditText etLoginPersonPhone;
    @BindView(R.id.et_login_person_verification_code)
    EditText etLoginPersonVerificationCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_login_person_enter)
    TextView tvLoginPersonEnter;
    @BindView(R.id.hook_login_checkbox)
    CheckBox hookLoginCheckbox;

    /**
     * phone and code are refreshed from the inputs on every text change, and phone again when the
     * send button is tapped. IMEI is read fresh on each registration call.
     */
    private String phone, IMEI, code, inviteCode, type = "0";

    private String openId;
    private String unionId;
    private String name;
    private String version;

    private String userAgreement;
    private String policy;

    /**
     * False while the countdown is ticking and true again when it finishes. Together with phone
     * validity, it decides whether the send button is enabled.
     */
    private boolean canSendCode = true;
    /**
     * One bundle is shared by both agreement links, so each tap overwrites the "title" and
     * "urlAddress" keys before it starts the web view.
     */
    private Bundle bundle = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        onTheFirstLayout("white");
        // The request is asynchronous, so userAgreement and policy stay null until its success
        // callback runs. A link tapped before then passes a null URL.
        onAgreementList();
        version = AppUtil.getVersionName(mContext);
        btnSendCode.setOnClickListener(this);
        tvLoginPersonEnter.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        etLoginPersonPhone.addTextChangedListener(this);
        etLoginPersonVerificationCode.addTextChangedListener(this);

        // Without extras, openId, unionId and name stay null and are sent that way in the
        // registration request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openId = extras.getString("openId");
            unionId = extras.getString("unionId");
            name = extras.getString("name");
        }
    }

    /**
     * 开始倒计时
     */
    public void startTimer() {
        if (downTimer != null) {
            downTimer.start();// 开始计时
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * 验证码发送失败时，取消倒计时并恢复发送按钮
     */
    public void codeFail() {
        // Stops the countdown, restores the send label, and recomputes the button state from the
        // current phone and canSendCode, as afterTextChanged does.
        cancelTimer();
        btnSendCode.setText("发送验证码");
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(getResources().getColor(R.color.color999));
        }
        btnSendCode.setEnabled(true);
    }

    /**
     * 发送验证码后的60秒倒计时
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time. For example, 59 400 ms gives 59 and 800
            // ms gives 0.
            long time = (millisUntilFinished / 1000);
            // When less than a second remains, time is 0 and the finish handling runs at once, so
            // the label never shows "0s".
            if (time == 0) {
                downTimer.onFinish();
            } else {
                canSendCode = false;
                // Builds a label with the grey prefix, the seconds in red and a grey "s". With 42
                // s left, only "42" is red.
                String msg = "<font color='#999999'>" + "已发送" + "</font>"
                        + "<font color='#A93939'>" + time + "</font>"//颜色文字
                        + "<font color='#999999'>" + "s" + "</font>";
                btnSendCode.setText(Html.fromHtml(msg));
                btnSendCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // canSendCode is reset before the check below, so the final button state depends only
            // on whether phone is still a valid mobile.
            canSendCode = true;
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);
            if (ValidatorUtils.isMobile(phone) && canSendCode) {
                btnSendCode.setEnabled(true);
                btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
            } else {
                btnSendCode.setEnabled(false);
                btnSendCode.setTextColor(getResources().getColor(R.color.color999));
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_reset_return:
                finish();
                break;
            case R.id.tv_login_person_enter:
                // The agreement checkbox is checked only here, at submit time. The text watcher
                // does not consider it when it enables this button.
                if (!hookLoginCheckbox.isChecked()) {
                    ToastUtil.showToast(mContext, "请阅读并同意相应条款");
                    return;
                }
                // "0" marks a first attempt. The server's 301 reply leads to a retry with "1".
                onPersonReg("0");
                break;
            case R.id.btn_send_code:
                // phone is reread here so that validation uses exactly what is in the field when
                // tapped.
                phone = etLoginPersonPhone.getText().toString();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                    return;
                }
                onSendMsgCode();
                break;
            case R.id.tv_user_agreement:
                bundle.putString("title", "用户协议");
                bundle.putString("urlAddress", userAgreement);
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
            case R.id.tv_privacy_policy:
                bundle.putString("title", "隐私政策");
                bundle.putString("urlAddress", policy);
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the registration parameters in the shared mapParam from the current phone, code,
     * device id, app version and WeChat fields. The password and invite code are sent as empty
     * strings.
     */
    private void onPersonReg(String insistRegister) {
        IMEI = DeviceIdUtil.getDeviceId(mContext);
        mapParam.put("phone", phone);
        mapParam.put("vCode", code);
        mapParam.put("passwd", "");
        mapParam.put("IMEI", IMEI);
        mapParam.put("version", version);
        mapParam.put("openId", openId);
        mapParam.put("unionId", unionId);
        mapParam.put("insistRegister", insistRegister);
        mapParam.put("inviteCode", "");
        mapParam.put("wxName", name);
        requestPostLogin("/login/personReg", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                LoginBean loginResult = JSON.parseObject(data, LoginBean.class);
                // On 301, the server's message is shown in a dialog. The listener dismisses the
                // dialog and calls this method again with insistRegister "1".
                if (loginResult.getCode() == 301) {
                    bottomDialogCenter.isFastDoubleClick("温馨提示", loginResult.getMsg(), "换个手机号", "继续注册").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            onPersonReg("1");
                        }
                    });
                } else if (loginResult.getCode() == 0) {
                    LoginBean.DataBean loginBean = loginResult.getData();
                    // Persists the whole data object as JSON plus the token, and blanks any stored
                    // "phone" and "Password" values.
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean));
                    SPUtil.saveData(mContext, "token", loginBean.getUserInfo().getToken());
                    SPUtil.saveData(mContext, "phone", "");
                    SPUtil.saveData(mContext, "Password", "");
                    // An account whose state is "到期" gets a dialog. Confirming it clears
                    // "current_date" and opens the renewal screen. Any other state goes straight
                    // to the home screen. Both paths close this activity.
                    if (loginBean.getUserInfo().getState().equals("到期")) {
                        bottomDialogCenter.isFastDoubleClick("余额不足", "你的账号已到期，请先进行充值!", "取消", "确定").setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                SPUtil.saveData(mContext, "current_date", "");
                                enterActivity(ExpireRenewActivity.class);
                                finish();
                            }
                        });
                    } else {
                        enterActivity(HomeActivity.class);
                        finish();
                    }
                } else {
                    // Any code other than 0 or 301 only shows the server's message, and the user
                    // stays on this screen.
                    ToastUtil.showToast(mContext, loginResult.getMsg());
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
     * 获取验证码
     */
    private void onSendMsgCode() {
        // Requests a code for the phone validated in onClick, with checkType "0" and the
        // registration sendType label.
        mapParam.put("phone", phone);
        mapParam.put("checkType", "0");
        mapParam.put("sendType", "用户注册");
        requestGet("/login/sendMsg", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                SendMsgBean sendMsg = JSON.parseObject(data, SendMsgBean.class);
                ToastUtil.showToast(mContext, sendMsg.getMsg());
                MobclickAgent.onEvent(mContext, "10047");
                // The toast and analytics event fire for every reply, but the countdown starts
                // only on code 0. A failed send leaves the button usable.
                if (sendMsg.getCode() == 0)
                    startTimer();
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
    protected int getLayoutResId() {
        return R.layout.activity_login_binding;
    }

    @Override
    protected String getAppBarTitle() {
        return "账号绑定";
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
    protected void onDestroy() {
        // Cancelling first stops pending ticks from updating btnSendCode after the activity is
        // torn down.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are reread whichever one changed, so the two button states always reflect
        // the current contents of both inputs.
        phone = etLoginPersonPhone.getText().toString();
        code = etLoginPersonVerificationCode.getText().toString();
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(getResources().getColor(R.color.color999));
        }

        // Submit is enabled only for a valid mobile with a non-empty code. The backgrounds switch
        // between the on and off drawables to match.
        if (!ValidatorUtils.isMobile(phone) || TextUtils.isEmpty(code)) {
            tvLoginPersonEnter.setEnabled(false);
            tvLoginPersonEnter.setBackgroundResource(R.drawable.button_backdrop_login_off);
        } else {
            tvLoginPersonEnter.setEnabled(true);
            tvLoginPersonEnter.setBackgroundResource(R.drawable.button_backdrop_login);
        }
    }

    /**
     * 查询协议
     */
    private void onAgreementList() {
        // Fetches the user agreement and privacy policy URLs used by the two link taps in onClick.
        requestGet("/setCenter/policyList", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                AgreementListBean agreementListBean = JSON.parseObject(data, AgreementListBean.class);
                AgreementListBean.DataBean dataBean = agreementListBean.getData();
                // A reply without data leaves both URLs as they were, null if nothing has been
                // loaded yet.
                if (dataBean == null) return;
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
}
