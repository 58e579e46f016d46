/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits. One TextWatcher on all four inputs re-reads every field into the
 * cached phone, code and password strings and toggles the send and submit buttons. The click
 * handler validates those cached strings before sending the reset request. A 60-second countdown
 * shares the canSendCode flag with the watcher, so the send button stays disabled while a code is
 * pending. The 'type' extra decides the submit label and whether the signed-in user's mobile is
 * prefilled and their bean saved again.
 */
package com.quavoro.dxb.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.SendMsgBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginResetActivity extends BaseRecedeActivity implements View.OnClickListener,TextWatcher {
    @BindView(R.id.et_login_phone)//手机号
    EditText etLoginPhone;
    @BindView(R.id.et_login_reset_verification_code)//验证码
    EditText etLoginResetVerificationCode;
    @BindView(R.id.btn_send_code)//发送验证码
    TextView btnSendCode;
    @BindView(R.id.et_login_reset_password)//新密码
    EditText etLoginResetPassword;
    @BindView(R.id.et_login_reset_password_affirm)//再一次新密码
    EditText etLoginResetPasswordAffirm;
    @BindView(R.id.tv_login_phone_enter)//重置并登录
    TextView tvLoginPhoneEnter;
    private String phone;
    private String code;
    private String newPassword;//密码
    private String passwordConfirm;


    /**
     * Overwritten in onCreate from the intent extras. "0" is the plain reset; any other value
     * prefills the mobile from ParamConstant.userBean and stores that bean again after a
     * successful reset.
     */
    private String type = "0";
    // 默认可以发送验证码
    private boolean canSendCode = true;
    // 秒数倒计时
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time. With a 60000 ms timer ticking every 1000
            // ms, the first tick (about 59990 ms left) shows 59, and a final tick under 1000 ms
            // gives 0, which resets the button at once instead of showing 0s.
            long secondsLeft = millisUntilFinished / 1000;
            if (secondsLeft == 0) {
                downTimer.onFinish();
            } else {
                // Clearing canSendCode on every tick stops afterTextChanged from enabling the
                // button again while the user edits the phone number during the countdown.
                canSendCode = false;
                btnSendCode.setTextColor(getResources().getColor(R.color.color999));
                String send = "已发送<font color='#A93939'>" + secondsLeft + "</font>s";
                btnSendCode.setText(Html.fromHtml(send));
                //禁止发送短信
                btnSendCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // canSendCode is now true, so the check below depends only on the cached phone. An
            // invalid number disables the button that was enabled two lines earlier.
            canSendCode = true;
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);
            if (ValidatorUtils.isMobile(phone) && canSendCode) {
                btnSendCode.setEnabled(true);
                btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
            } else {
                //禁止发送短信
                btnSendCode.setEnabled(false);
                btnSendCode.setTextColor(getResources().getColor(R.color.color999));
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        onTheFirstLayout("white");
        // Callers must pass a 'type' string extra, because it is read and compared without a
        // fallback.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        if (type.equals("0")) {
            tvLoginPhoneEnter.setText("重置并登录");
        }else {
            tvLoginPhoneEnter.setText("确定");
            etLoginPhone.setText(ParamConstant.userBean.getUserInfo().getMobile());
        }
        btnSendCode.setOnClickListener(this);
        tvLoginPhoneEnter.setOnClickListener(this);
        //文字监听
        etLoginPhone.addTextChangedListener(this);
        // All four inputs share this activity as their TextWatcher, and afterTextChanged re-reads
        // every field whichever one changed.
        etLoginResetPassword.addTextChangedListener(this);
        etLoginResetPasswordAffirm.addTextChangedListener(this);
        etLoginResetVerificationCode.addTextChangedListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                // The phone is read again here instead of taken from the cache, so the request
                // uses exactly what the field holds at click time, trimmed.
                phone = etLoginPhone.getText().toString().trim();
                //1.验证手机号
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext,"请正确填写手机号");
                    return;
                }
                //2.发送验证码接口
                onSendMsgCode();
                break;
            case R.id.tv_login_phone_enter://重置密码
                // newPassword and passwordConfirm are filled by afterTextChanged. The first field needs
                // at least 6 characters, then it must equal the confirmation field.
                if (newPassword.length() < 6) {
                    ToastUtil.showToast(mContext,"为了您的账号安全，密码至少为6位数");
                    return;
                }
                if (!newPassword.equals(passwordConfirm)) {
                    ToastUtil.showToast(mContext,"两次输入的密码不一致");
                    return;
                }
                //设置密码
                onForgetPassword();
                break;

            default:
                break;
        }
    }

    /**
     * 重置密码
     */
    private void onForgetPassword() {
        mapParam.put("phone", phone);//手机号码
        mapParam.put("vCode", code);//验证码
        // Sends passwordConfirm as the new password; onClick has already required it to equal
        // newPassword, so both hold the same text here.
        mapParam.put("passwd", passwordConfirm);//密码
        requestPut("/login/forgetPasswd", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The reply is parsed twice. The status code is read through SendMsgBean and the
                // message through LoginBean, so a nonzero code shows the server's message and
                // keeps the screen open.
                LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                if (JSON.parseObject(result, SendMsgBean.class).getCode() != 0) {
                    ToastUtil.showToast(mContext,loginBean.getMsg());
                    return;
                }
                MobclickAgent.onEvent(mContext,"10045");
                // For any type other than "0", the current ParamConstant.userBean is written back
                // under "loginBean". Every successful reset also blanks the stored "Password"
                // entry before the activity finishes.
                if (!type.equals("0")) {
                    SPUtil.saveData(mContext,"loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                }
                SPUtil.saveData(mContext,"Password","");
                ToastUtil.showToast(mContext,loginBean.getMsg());
                finish();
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
     * 发送手机验证码
     */
    private void onSendMsgCode() {
        mapParam.put("phone", phone);//手机号码
        mapParam.put("checkType", "1");
        mapParam.put("sendType", "密码重置");
        requestGet("/login/sendMsg", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                SendMsgBean sendMsgBean = JSON.parseObject(result, SendMsgBean.class);
                // The server's message is shown and the analytics event is logged whatever the
                // result. Only code 0 below starts the countdown and moves focus to the code
                // input.
                ToastUtil.showToast(mContext,sendMsgBean.getMsg());
                MobclickAgent.onEvent(mContext,"10048");
                if (sendMsgBean.getCode() == 0) {
                    startTimer();
                    // The field is made focusable in both modes before requestFocus so that the
                    // focus request can take effect.
                    etLoginResetVerificationCode.setFocusable(true);
                    etLoginResetVerificationCode.setFocusableInTouchMode(true);
                    etLoginResetVerificationCode.requestFocus();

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
    protected int getLayoutResId() {
        return R.layout.activity_login_reset;
    }

    @Override
    protected String getAppBarTitle() {
        return "密码重置";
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Phone and both password fields are trimmed, the code is not.
        phone = etLoginPhone.getText().toString().trim();
        code = etLoginResetVerificationCode.getText().toString();
        newPassword = etLoginResetPassword.getText().toString().trim();
        passwordConfirm = etLoginResetPasswordAffirm.getText().toString().trim();
        // The send button is live only for a valid mobile while no countdown is running. For
        // example, typing a valid number during the countdown leaves it grey, because onTick has
        // set canSendCode to false.
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            //禁止发送短信
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(getResources().getColor(R.color.color999));
        }
        // Submit needs a valid mobile, a non-empty code and both passwords non-empty. Length and
        // match checks wait for onClick, so a 3-character password enables the button and is then
        // rejected with a toast.
        if (ValidatorUtils.isMobile(phone) && !TextUtils.isEmpty(code)
                    && !TextUtils.isEmpty(passwordConfirm) && !TextUtils.isEmpty(newPassword)) {
            tvLoginPhoneEnter.setEnabled(true);
            tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login);
        } else {
            tvLoginPhoneEnter.setEnabled(false);
            tvLoginPhoneEnter.setBackgroundResource(R.drawable.button_backdrop_login_off);
        }
    }
    /**
     * startTimer is called from onSendMsgCode's success path to begin the 60-second count.
     */
    public void startTimer() {
        if (downTimer != null) {
            downTimer.start();
        }
    }

    public void cancelTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * Cancelling does not run onFinish, so canSendCode keeps the value left by the last tick. The
     * final line leaves the button enabled whichever branch ran, and only the text color reflects
     * the phone and canSendCode check.
     */
    public void codeFail() {
        cancelTimer();
        btnSendCode.setText("发送验证码");
        if (ValidatorUtils.isMobile(phone) && canSendCode) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            //禁止发送短信
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(getResources().getColor(R.color.color999));
        }
        btnSendCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from touching btnSendCode after the activity is
        // torn down.
        cancelTimer();
        super.onDestroy();
    }

}
