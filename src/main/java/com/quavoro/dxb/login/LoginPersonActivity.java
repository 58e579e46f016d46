/*
 * Drives a personal sign-up screen where the user enters a phone number, requests an SMS code,
 * sets and repeats a password, optionally adds an invitation code, and submits. Every edit to the
 * four main inputs re-reads them into fields and switches the send-code and submit buttons on or
 * off. The send-code click validates the number and calls /login/sendMsg, and a successful reply
 * starts a 60-second countdown that blocks resending. Submitting posts to /login/personReg: a 301
 * reply opens a confirm dialog whose button resubmits with insistRegister "1", and a 0 reply
 * stores the user data and token in preferences and opens the renewal or the home screen. The
 * agreement and policy addresses for the two link views are fetched once at creation.
 */
package com.quavoro.dxb.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人注册
 */

public class LoginPersonActivity extends BaseRecedeActivity implements View.OnClickListener, TextWatcher {


    @BindView(R.id.et_login_person_phone)
    EditText etLoginPersonPhone;
    @BindView(R.id.et_login_person_verification_code)
    EditText etLoginPersonVerificationCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.et_login_person_password)
    EditText etLoginPersonPassword;
    @BindView(R.id.et_login_person_password_affirm)
    EditText etLoginPersonPasswordAffirm;
    @BindView(R.id.tv_login_person_enter)
    TextView tvLoginPersonEnter;
    @BindView(R.id.hook_login_checkbox)
    CheckBox hookLoginCheckbox;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;

    /**
     * phone, code, password and passwordConfirm are refreshed by afterTextChanged on every edit,
     * so they mirror the inputs instead of being read at submit time; both password values are
     * trimmed.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Starts as an empty string so the equals call in onClick has a non-null receiver even before
     * the confirm field is edited.
     */
    private String passwordConfirm = "";
    private String IMEI;
    /**
     * Overwritten by each showConfirmDialog call; the dialog's cancel and confirm handlers dismiss
     * whichever dialog is stored here at that moment.
     */
    public Dialog bottomDialog;
    private String inviteCode;
    private String version;
    /**
     * userAgreement and policy stay null until the policy-list request succeeds with data, and the
     * link clicks pass whatever is stored here at that moment.
     */
    private String userAgreement;
    private String policy;
    /**
     * Set to false while the countdown ticks; afterTextChanged checks it so typing cannot
     * re-enable the send button mid-countdown.
     */
    private boolean canSendCode = true;
    /**
     * One bundle is reused for both link screens; each click overwrites both keys before
     * launching.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_person;
    }

    @Override
    protected String getAppBarTitle() {
        return "注册";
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
        // Views must be bound before the listeners below are attached, since the fields are null
        // until then.
        ButterKnife.bind(this);
        onTheFirstLayout("white");
        // Requests the link addresses up front; until the reply arrives, taps on the links carry
        // null addresses.
        onAgreementList();
        version = AppUtil.getVersionName(mContext);
        btnSendCode.setOnClickListener(this);
        tvLoginPersonEnter.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        // One watcher serves four inputs (not the invitation code), so an edit to any of them
        // re-evaluates both buttons.
        etLoginPersonPhone.addTextChangedListener(this);
        etLoginPersonPassword.addTextChangedListener(this);
        etLoginPersonPasswordAffirm.addTextChangedListener(this);
        etLoginPersonVerificationCode.addTextChangedListener(this);
    }


    /**
     * Counts 60 seconds in 1-second steps; for example, with 42,300 ms left, onTick shows
     * "已发送(42s)" because the division truncates.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            long time = millisUntilFinished / 1000;
            // Truncating division can give 0 on the last tick, so that tick resets the button at
            // once instead of showing 0s.
            if (time == 0) {
                downTimer.onFinish();
            } else {
                canSendCode = false;
                btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
                String second = "已发送(" + time + "s)";
                btnSendCode.setText(Html.fromHtml(second));
                btnSendCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);
            // canSendCode was just set to true, so only the phone check decides here; a phone
            // edited into an invalid number during the countdown leaves the button disabled and
            // grey.
            if (ValidatorUtils.isMobile(phone) && canSendCode) {
                btnSendCode.setEnabled(true);
                btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
            } else {
                btnSendCode.setEnabled(false);
                btnSendCode.setTextColor(getResources().getColor(R.color.color999));
            }
        }
    };

    /**
     * Called after a successful send-code reply to begin the 60-second lockout.
     */
    public void startTimer() {
        if (null != downTimer)
            downTimer.start();//开启倒计时
    }

    public void cancelTimer() {
        if (null != downTimer) {
            downTimer.cancel();//取消倒计时
        }
    }

    /**
     * Cancelling before destruction stops later ticks from touching views of a finished screen.
     */
    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Stops the countdown and restores the send label; the last line enables the button whatever
     * the branch above chose.
     */
    public void codeFail() {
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                // Reads the phone directly from the input at click time rather than relying only
                // on the watcher's copy.
                phone = etLoginPersonPhone.getText().toString();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                onSendMsgCode();
                break;
            case R.id.tv_login_person_enter:
                if (!hookLoginCheckbox.isChecked()) {
                    ToastUtil.showToast(mContext, "请阅读并同意相关条款");
                    return;
                }
                // password holds the trimmed value from afterTextChanged, so leading or trailing
                // spaces do not count toward the six characters.
                if (password.length() < 6) {
                    ToastUtil.showToast(mContext, "密码至少为6位数");
                    return;
                }
                inviteCode = etInvitationCode.getText().toString();
                if (TextUtils.isEmpty(inviteCode)) {
                    inviteCode = "";
                }
                if (passwordConfirm.equals(password)) {
                    // "0" marks a first attempt; if the server answers 301, the dialog's confirm
                    // button resubmits with "1".
                    onPersonReg("0");
                } else {
                    ToastUtil.showToast(mContext, "两次输入的密码不一致");
                }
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
        }
    }

    private void onPersonReg(String insistRegister) {
        IMEI = DeviceIdUtil.getDeviceId(mContext);
        mapParam.put("phone", phone);
        mapParam.put("vCode", code);
        mapParam.put("passwd", password);
        mapParam.put("IMEI", IMEI);
        mapParam.put("version", version);
        mapParam.put("insistRegister", insistRegister);
        mapParam.put("brand", FormatUtil.getPhoneBrandInUpperCase());
        mapParam.put("inviteCode", inviteCode);

        requestPostLogin("/login/personReg", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseData) {
                LoginBean bean = JSON.parseObject(responseData, LoginBean.class);
                // Code 301 asks for confirmation: the server message is shown, and only the
                // confirm button resubmits.
                if (bean.getCode() == 301) {
                    TextView tvConfirm = showConfirmDialog("温馨提示", bean.getMsg(),
                            "换个手机号", "继续注册");

                    // showConfirmDialog returns the confirm view without a handler, so the retry
                    // action is attached here.
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                            onPersonReg("1");
                        }
                    });
                } else if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                } else {
                    MobclickAgent.onEvent(mContext, "10044");
                    LoginBean.DataBean dataBean = bean.getData();
                    // Stores the data as JSON under loginBean, then sets ParamConstant.userBean
                    // from getLoginUser; token, mobile and password are also saved under their own
                    // keys.
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(dataBean));
                    ParamConstant.userBean = getLoginUser();
                    SPUtil.saveData(mContext, "token", dataBean.getUserInfo().getToken());
                    SPUtil.saveData(mContext, "phone", dataBean.getUserInfo().getMobile());
                    SPUtil.saveData(mContext, "Password", dataBean.getUserInfo().getPassword());
                    // An account whose state is "到期" goes to the renewal screen with current_date
                    // cleared instead of home; finish closes this screen on both paths.
                    if (dataBean.getUserInfo().getState().equals("到期")) {
                        SPUtil.saveData(mContext, "current_date", "");
                        enterActivity(ExpireRenewActivity.class);
                        finish();
                        return;
                    }

                    enterActivity(HomeActivity.class);
                    finish();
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


    private void onSendMsgCode() {
        mapParam.put("phone", phone);
        mapParam.put("checkType", "0");
        mapParam.put("sendType", "用户注册");

        requestGet("/login/sendMsg", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseData) {
                SendMsgBean sendMsgBean = JSON.parseObject(responseData, SendMsgBean.class);
                // The server message is shown and the analytics event fires on every reply,
                // whether or not the send worked.
                ToastUtil.showToast(mContext, sendMsgBean.getMsg());
                MobclickAgent.onEvent(mContext, "10047");
                // Only code 0 starts the countdown and moves focus into the code input.
                if (sendMsgBean.getCode() == 0) {
                    startTimer();
                    etLoginPersonVerificationCode.setFocusable(true);
                    etLoginPersonVerificationCode.setFocusableInTouchMode(true);
                    etLoginPersonVerificationCode.requestFocus();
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
        // Whichever input changed, all four values are re-read so the fields and both buttons stay
        // consistent.
        phone = etLoginPersonPhone.getText().toString();
        code = etLoginPersonVerificationCode.getText().toString();
        password = etLoginPersonPassword.getText().toString().trim();
        passwordConfirm = etLoginPersonPasswordAffirm.getText().toString().trim();

        // The send button needs a valid phone and no countdown in progress.
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(getResources().getColor(R.color.color999));
        }

        // Submit needs a valid phone and non-empty code, password and confirmation; length and
        // match are checked later in onClick.
        if (ValidatorUtils.isMobile(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(passwordConfirm)) {
            tvLoginPersonEnter.setEnabled(true);
            tvLoginPersonEnter.setBackgroundResource(R.drawable.button_backdrop_login);
        } else {
            tvLoginPersonEnter.setEnabled(false);
            tvLoginPersonEnter.setBackgroundResource(R.drawable.button_backdrop_login_off);
        }
    }

    private void onAgreementList() {
        requestGet("/setCenter/policyList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseData) {
                AgreementListBean agreementListBean = JSON.parseObject(responseData, AgreementListBean.class);
                AgreementListBean.DataBean data = agreementListBean.getData();
                // A reply without data leaves both addresses as they were.
                if (data == null) {
                    return;
                }
                userAgreement = data.getUserAgreement();
                policy = data.getPolicy();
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
     * Builds and shows a centred, full-width dialog with a title, a message and two buttons, and
     * returns the confirm button for the caller to wire up. The cancel button closes the dialog
     * and clears the phone, code and password inputs, which runs the text watcher again.
     */
    public TextView showConfirmDialog(String title, String content, String cancel, String confirm) {
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        TextView tv_bottom_dialog_name = bottomView.findViewById(R.id.tv_bottom_dialog_name);
        TextView tv_bottom_dialog_content = bottomView.findViewById(R.id.tv_bottom_dialog_content);
        TextView tv_bottom_dialog_cancel = bottomView.findViewById(R.id.tv_bottom_dialog_cancel);

        tv_bottom_dialog_name.setText(title);
        tv_bottom_dialog_content.setText(content);
        tv_bottom_dialog_cancel.setText(cancel);
        tv_bottom_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                etLoginPersonPhone.setText("");
                etLoginPersonVerificationCode.setText("");
                etLoginPersonPassword.setText("");
            }
        });
        TextView tv_bottom_dialog_confirm = bottomView.findViewById(R.id.tv_bottom_dialog_confirm);
        tv_bottom_dialog_confirm.setText(confirm);

        bottomDialog.setContentView(bottomView);

        Window window = bottomDialog.getWindow();
        // Removing the decor padding and using MATCH_PARENT width lets the dialog span the whole
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Showing is skipped if the host activity is finishing, since a network reply can arrive
        // after the user has left.
        if (!((Activity) mContext).isFinishing()) {
            bottomDialog.show();
        }
        return tv_bottom_dialog_confirm;
    }

}
