/*
 * Runs a two-step mobile-number change on one screen. In step one a code is sent to the stored
 * number and checked with makeSureSms, and success switches mIsBindingNewMobile to true and
 * relabels the views. In step two the user enters a new number, requests a code for it and submits
 * changeMobile with the old number, the new number and the code. On success the stored user is
 * updated, AdsActivity opens and all activities are finished. A countdown locks the code button
 * between requests, the step survives recreation through saved state, and Back in step two returns
 * to step one.
 */
package com.quavoro.dxb.group.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quavoro.dxb.R;
import com.quavoro.dxb.activity.AdsActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CountDownTimerUtil;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GroupChangeMobileActivity extends BaseCommenActivity {

    /**
     * Labels shown on the code button; GET_AGAIN replaces GET_TZM when a countdown ends.
     */
    private static final String GET_TZM = "获取验证码";
    private static final String MOBILE = "手机号";
    private static final String GET_AGAIN = "重新获取";
    private static final String IS_IN_BINDING = "is_in_binding";
    /**
     * Resolved colours are cached by getTimerColor, and 0 marks one as not yet loaded.
     */
    private int mColorCd;
    private int mColorPrimary;
    /**
     * Non-null only while a countdown runs. cancleTimer sets it back to null, and the text watcher
     * relies on that to re-enable the button.
     */
    private CountDownTimerUtil mTimer;
    /**
     * false means step one (verify the stored number) and true means step two (bind a new number).
     */
    private boolean mIsBindingNewMobile;

    @BindView(R.id.change_tel_tv)
    TextView mChangeTelTitleTv;
    @BindView(R.id.change_tel_content_etv)
    EditText mChangeTelContentEtv;
    @BindView(R.id.get_verification_code_etv)
    EditText mGetVerificationCodeEtv;
    @BindView(R.id.change_tel_timer_tv)
    TextView mChangeTelTimerTv;
    @BindView(R.id.get_verification_code_tv)
    TextView mGetVerificationCodeTv;
    @BindView(R.id.next_btn)
    Button mNextBtn;


    @Override
    public int bindLayout() {
        return R.layout.activity_group_change_mobile;
    }

    @Override
    public void initView(Bundle saveInstanceState, View view) {
        // The step is restored before setText so the labels and field states match it.
        if (saveInstanceState != null) {
            mIsBindingNewMobile = saveInstanceState.getBoolean(IS_IN_BINDING);
            Log.e("testsave", "" + mIsBindingNewMobile);
        }
        mChangeTelTimerTv.setText(GET_TZM);
        setText();
        setTimerEnabled(true);
    }

    private void setTimerEnabled(boolean enabled) {
        getTimerColor();
        mChangeTelTimerTv.setEnabled(enabled);
        mChangeTelTimerTv.setTextColor(enabled ? mColorPrimary : mColorCd);
    }

    private void getTimerColor() {
        if (mColorPrimary == 0) {
            mColorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        }
        if (mColorCd == 0) {
            mColorCd = ContextCompat.getColor(this, R.color.color_cd);
        }
    }

    @OnClick({R.id.change_tel_timer_tv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_tel_timer_tv:
                // 获取验证码
                String mobile = mIsBindingNewMobile ? mChangeTelContentEtv.getText().toString().trim() : mUserBean.getMobile();
                getVerificationCode(mobile);
                break;
            case R.id.next_btn:
                onClickNextBtn();
                break;
        }
    }

    private void setText() {
        // Step one shows "验证原手机号", "原手机号" and "下一步"; step two shows "绑定新手机号", "新手机号" and "确认绑定".
        String title = (mIsBindingNewMobile ? "绑定新" : "验证原") + MOBILE;
        String tvString = (mIsBindingNewMobile ? "新" : "原") + MOBILE;
        String buttonString = mIsBindingNewMobile ? "确认绑定" : "下一步";
        int colorRes = mIsBindingNewMobile ? R.color.color_black : R.color.color_cd;
        mTopView.setLeftString(title);
        mChangeTelTitleTv.setText(tvString);
        mNextBtn.setText(buttonString);
        // The number field is editable only in step two. In step one it shows the masked old
        // number, and focus moves to the code field.
        mChangeTelContentEtv.setEnabled(mIsBindingNewMobile);
        mChangeTelContentEtv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        if (mIsBindingNewMobile) {
            mChangeTelContentEtv.setFocusable(true);
            mChangeTelContentEtv.setFocusableInTouchMode(true);
            mChangeTelContentEtv.requestFocus();
        } else {
            String phoneOld = mUserBean.getMobile();
            String mobile = DataUtils.getSafeCallNumber(phoneOld);
            mChangeTelContentEtv.setText(mobile);
            mGetVerificationCodeEtv.setFocusable(true);
            mGetVerificationCodeEtv.setFocusableInTouchMode(true);
            mGetVerificationCodeEtv.requestFocus();
        }
    }

    private void onClickNextBtn() {
        String tzm = mGetVerificationCodeEtv.getText().toString().trim();
        // A code is required in both steps. Step two also needs a non-empty new number, but the
        // mobile pattern is not checked here.
        if (DataUtils.isEmpty(tzm)) {
            ToastUtils.showShort("请输入验证码！");
            return;
        }

        if (mIsBindingNewMobile) {//点击为绑定新号码
            String newPhone = mChangeTelContentEtv.getText().toString().trim();
            if (DataUtils.isEmpty(newPhone)) {
                ToastUtils.showShort("请输入手机号！");
                return;
            }
            changeUserMobile(newPhone, tzm);
        } else {//点击为验证原号码
            checkOldMobile(tzm);
        }
    }

    private void getVerificationCode(String mobile) {
        if (DataUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机不能为空！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", mobile);
        map.put("imme", mobile);
        mHelper.getVerifyCode(mTag, map, new HttpCallBack<NetBean<Integer, Integer>>() {
            @Override
            public void onSuccess(NetBean<Integer, Integer> result) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (!result.isOk()) {
                    ToastUtils.showShort(result.getInfo());
                }
            }
        });
        // The countdown starts as soon as the request is sent, without waiting for the reply, so a
        // failed request still locks the button.
        startTimer();
    }

    private void checkOldMobile(String code) {
        // The button stays disabled until the success or error callback re-enables it, which
        // blocks duplicate submissions.
        mNextBtn.setEnabled(false);
        String phoneOld = mUserBean.getMobile();
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", phoneOld);
        map.put("verifyCode", code);
        mHelper.makeSureSms(mTag, map, new HttpCallBack<NetBean<Integer, Integer>>() {
            @Override
            public void onSuccess(NetBean<Integer, Integer> result) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (result.isOk()) {
                    // Moving to step two clears both fields, resets the button label, disables it
                    // and cancels any countdown. Because mTimer is then null, typing a valid
                    // number re-enables the button through the text watcher.
                    mIsBindingNewMobile = true;
                    mGetVerificationCodeEtv.setText("");
                    mChangeTelContentEtv.setText("");
                    setText();
                    mChangeTelTimerTv.setText(GET_TZM);
                    setTimerEnabled(false);
                    cancleTimer();
                } else {
                    ToastUtils.showShort(result.getInfo());
                }
                mNextBtn.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                super.onError(e);
                mNextBtn.setEnabled(true);
            }
        });
    }

    private void changeUserMobile(String newPhone, String code) {
        mNextBtn.setEnabled(false);
        String oldPhone = mUserBean.getMobile();
        Map<String, String> map = new HashMap<>();
        map.put("oldMobile", oldPhone);
        map.put("newMobile", newPhone);
        map.put("verifyCode", code);
        mHelper.changeMobile(mTag, map, new HttpCallBack<NetBean<Integer, Integer>>() {
            @Override
            public void onSuccess(NetBean<Integer, Integer> result) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                // The server's message is shown whether or not the change succeeded.
                ToastUtils.showShort(result.getInfo());
                mNextBtn.setEnabled(true);
                if (result.isOk()) {

                    // The new number is written into the shared user object and saved through
                    // BaseApplication before the activities are replaced.
                    mUserBean.setMobile(newPhone);
                    BaseApplication.getInstance().setUser(mUserBean);

                    ActivityUtils.skipActivity(mActivity, AdsActivity.class);
                    ActivityUtils.finishAllActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                super.onError(e);
                mNextBtn.setEnabled(true);
            }
        });
    }

    private void startTimer() {
        mChangeTelTimerTv.setEnabled(false);
        // The countdown runs for 61,999 ms in 1 s ticks. The first tick sees about 61 s left and
        // shows "60s后重新获取", and once fewer than 2 full seconds remain the button text becomes
        // GET_AGAIN.
        mTimer = CountDownTimerUtil.getCountDownTimer()
                .setMillisInFuture(62 * 1000 - 1)
                .setCountDownInterval(1000)
                .setDelegate(new CountDownTimerUtil.Delegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long leftTime = millisUntilFinished / 1000;
                        // Below 2 s the timer re-enables its button (in step two only for a valid
                        // number) and cancels itself, so onFinish is not relied on.
                        if (leftTime < 2) {
                            mChangeTelTimerTv.setText(GET_AGAIN);
                            // In step one the button always re-enables. In step two it re-enables
                            // only if the field holds a number matching RegexUtils.isMobileSimple.
                            setTimerEnabled(!mIsBindingNewMobile || RegexUtils.isMobileSimple(mChangeTelContentEtv.getText().toString().trim()));
                            cancleTimer();
                        } else {
                            mChangeTelTimerTv.setText((leftTime - 1) + "s后重新获取");
                            setTimerEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }).create();
        mTimer.start();
    }

    /**
     * With no countdown running this only leaves mTimer null.
     */
    private void cancleTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    @OnTextChanged(value = R.id.change_tel_content_etv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUserTextChangedListener(Editable s) {
        String content = s.toString().trim();
        // The code button works only while the field matches a simple mobile-number pattern and
        // no countdown is running.
        setTimerEnabled(mTimer == null && RegexUtils.isMobileSimple(content));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the step flag that initView reads back after recreation.
        outState.putBoolean(IS_IN_BINDING, mIsBindingNewMobile);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // In step two, Back returns to step one instead of leaving. setText then refills the
        // number field with the masked old number.
        if (mIsBindingNewMobile) {
            mIsBindingNewMobile = false;
            cancleTimer();
            mGetVerificationCodeEtv.setText("");
            setText();
            mChangeTelTimerTv.setText(GET_TZM);
            setTimerEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick updates views after the activity is destroyed.
        cancleTimer();
    }
}
