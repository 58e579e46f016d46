/*
 * Screen for moving the account to a new mobile number in two steps: request an SMS code for the
 * entered number, then submit the number with that code. Sending a code goes through
 * onSendMsgPhone. On success it starts a 60-second countdown that keeps the send button disabled
 * and shows the seconds left. Submitting goes through onUpdatePhone. On success it empties the
 * stored login data and returns to the phone login screen, so the user must sign in again with the
 * new number. The phone and vCode fields carry the values checked in onClick into the request
 * methods.
 */
package com.quavoro.dxb.mine.safety;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.SendMsgBean;
import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.DeviceIdUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机绑定界面
 *
 */

public class MineBindingPhoneActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.et_binding_phone)
    EditText etBindingPhone;
    @BindView(R.id.et_login_person_verification_code)
    EditText etLoginPersonVerificationCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_login_person_enter)
    TextView tvLoginPersonEnter;
    private Bundle bundle;
    /**
     * Trimmed number taken from the input on each click, then read by both request methods.
     */
    private String phone;
    /**
     * Trimmed code, checked only for being non-empty before onUpdatePhone sends it.
     */
    private String vCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        btnSendCode.setOnClickListener(this);
        tvLoginPersonEnter.setOnClickListener(this);
    }

    @Override
    protected String getAppBarTitle() {
        return "手机换绑";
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
            case R.id.btn_send_code:
                // The number is checked by ValidatorUtils.isMobile before any request is made. An
                // invalid number only shows a toast, so no SMS is requested and the timer does not
                // start.
                phone = etBindingPhone.getText().toString().trim();
                boolean bPhone = ValidatorUtils.isMobile(phone);
                if (!bPhone) {
                    ToastUtil.showToast(mContext, "请正确填写手机号!");
                } else {
                    onSendMsgPhone();
                }

                break;
            case R.id.tv_login_person_enter:
                phone = etBindingPhone.getText().toString().trim();
                boolean b_phone = ValidatorUtils.isMobile(phone);
                if (!b_phone) {
                    ToastUtil.showToast(mContext, "请正确填写手机号!");
                } else {
                    // The number is validated again here because the field may have been edited
                    // since the code was sent.
                    vCode = etLoginPersonVerificationCode.getText().toString().trim();
                    if (TextUtils.isEmpty(vCode)) {
                        ToastUtil.showToast(mContext, "请正确填写验证码!");
                    } else {
                        onUpdatePhone();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onUpdatePhone() {
        // Writes into the inherited mapParam, which onSendMsgPhone also fills. The keys in this
        // request are whatever that map holds at the time, plus the two put here.
        mapParam.put("phone", phone);
        mapParam.put("vCode", vCode);
        requestPut("/login/updatePhone", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

			@Override
			public void onSuccess(String data) {
				BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
				// Code 0 means the change was accepted. Any other code shows the server's message
				// and leaves the user on this screen.
				if (baseBean.getCode() == 0) {
					ToastUtil.showToast(mContext, "手机换绑成功，请重新登录");
					// Saves empty strings over the token, saved login data, phone and password, so
					// the next start finds no stored session for the old number.
					SPUtil.saveData(mContext, "token", "");
					SPUtil.saveData(mContext, "loginBean", "");
					SPUtil.saveData(mContext, "phone", "");
					SPUtil.saveData(mContext, "Password", "");
					enterActivity(LoginPhoneActivity.class);
					BaseActivity.exit();
					finish();
				} else {
					ToastUtil.showToast(mContext, baseBean.getMsg());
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
     * Asks the server to text a code to the entered number, sending the device id along with the
     * number.
     */
    private void onSendMsgPhone() {
        mapParam.put("phone", phone);
        mapParam.put("checkType", "否");
        mapParam.put("IMEI", DeviceIdUtil.getDeviceId(mContext));
        mapParam.put("sendType", "手机换绑");
        requestGet("/login/sendMsg", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

			@Override
			public void onSuccess(String data) {
				SendMsgBean sendMsgBean = JSON.parseObject(data, SendMsgBean.class);
				// The server message is shown for every result, so failures report their own
				// reason. The timer starts only when the code is 0.
				ToastUtil.showToast(mContext, sendMsgBean.getMsg());
				// The analytics event is logged whether or not the send succeeded.
				MobclickAgent.onEvent(mContext, "10050");
				if (sendMsgBean.getCode() == 0) {
					startTimer();
					// Makes the code field focusable and focuses it, so the user can type the code
					// right after it is sent.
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


    /**
     * 60 000 ms total with a tick every 1 000 ms. It is created once with the activity, and
     * start() restarts the same timer.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second. For example, 59 400 ms gives 59, and
            // anything under 1 000 ms gives 0.
            long secondsLeft = millisUntilFinished / 1000;
            // On the last tick, with less than a second left, the button is reset at once by
            // calling onFinish directly. It is not left showing 0s until the timer's own finish
            // callback.
            if (secondsLeft == 0) {
                downTimer.onFinish();
            } else {
                btnSendCode.setTextColor(getResources().getColor(R.color.color999));
                // Only the number is coloured, through an HTML font tag that Html.fromHtml turns
                // into styled text.
                String s = "已发送<font color='#A93939'>" + secondsLeft + "</font>s";
                btnSendCode.setText(Html.fromHtml(s));
                // Disabling the button for the whole countdown stops new SMS requests until it
                // ends.
                btnSendCode.setEnabled(false);
            }

        }

        @Override
        public void onFinish() {
            // Puts the button back to its enabled send state: original label, enabled, and the
            // blue colour.
            btnSendCode.setText("发送验证码");
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
        }

    };


    public void startTimer() {
        // startTimer and cancelTimer both skip the call when the field is null.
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
     * Stops the countdown and restores the send button at once, as onFinish does, for a failed
     * code request.
     */
    public void codeFail() {
        cancelTimer();
        btnSendCode.setText("发送验证码");
        btnSendCode.setEnabled(true);
        btnSendCode.setTextColor(getResources().getColor(R.color.color359ED5));
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks from updating the button after the activity is gone.
        cancelTimer();
        super.onDestroy();
    }

}
