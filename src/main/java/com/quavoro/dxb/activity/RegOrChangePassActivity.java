/*
 * Drives one screen with three modes: registering a new account, changing a password, and binding
 * a phone number to an OpenID passed in the launch bundle. getInitData reads the OpenID and an int
 * flag, and initView then shows or hides the password rows and the agreement box for that mode.
 * The submit button routes to register or findPassWord, and both first pass through isInputValid.
 * The verify-code button sends a mode-specific flag to the server and, on success, starts a
 * countdown that disables the button until it runs out. Each network callback returns early once
 * the activity is destroyed, and each success posts an event with code 1 carrying the account
 * details before finishing.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CountDownTimerUtil;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Mode is held in two fields: a non-null mOpenID means binding; otherwise mFlag 0 means register
 * and any other value means password change.
 */
public class RegOrChangePassActivity extends BaseCommenActivity {


    @BindView(R.id.et_rgst_username)
    EditText mEtRgstUsername;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_rgst_password)
    TextView mTvPass;
    @BindView(R.id.et_newpsws)
    EditText mEtNewPsws;

    @BindView(R.id.tv_rgst_ensurepsw)
    TextView mTvNewPass;

    @BindView(R.id.et_ensurepsw)
    EditText mEtEnsurePsw;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_rgst_reg_code)
    TextView mTvRgstRegCode;
    @BindView(R.id.check_xieyi)
    CheckBox mCheckXieyi;
    //标记当前处于什么状态

    private int mFlag;

    /**
     * These are the server-side code flags chosen in getVerifyCode: REGISTER_FLAG when mFlag is 0,
     * CHANGE_PASS_FLAG for any other mFlag, and BINDING_FLAG whenever mOpenID is set, which takes
     * precedence over mFlag.
     */
    private static final String REGISTER_FLAG = "1";

    private static final String BINDING_FLAG = "3";

    private static final String CHANGE_PASS_FLAG = "2";

    /**
     * Null whenever no countdown is running; cancleTimer checks for null, so cancelling repeatedly
     * is harmless.
     */
    private CountDownTimerUtil mTimer;


    private String mOpenID;
    /**
     * isInputValid fills these through getText. register, findPassWord and bindingAccount then
     * read the fields rather than the views, and the callbacks reuse them for the result event.
     */
    private String mStrUser, mStrCode, mStrPass, mStrSurePass;


    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void getInitData(Bundle bundle) {
        // getString returns null when the key is absent, which selects register or change-password
        // mode; getInt returns 0 when absent, so a missing flag means register.
        mOpenID = bundle.getString("Openid");
        mFlag = bundle.getInt("reg_or_change_pass_flag");

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //如果是绑定手机号
        if (mOpenID != null) {
            // Binding needs only phone and code, so both password rows are hidden;
            // isInputValid skips the password checks in the same case.
            mTopView.setLeftString(getString(R.string.binding_cell_phone_numbe));
            mTvPass.setVisibility(View.GONE);
            mEtNewPsws.setVisibility(View.GONE);
            mTvNewPass.setVisibility(View.GONE);
            mEtEnsurePsw.setVisibility(View.GONE);
            mBtnSubmit.setText(R.string.binding_cell);

        } else {
            mTvPass.setVisibility(View.VISIBLE);
            mEtNewPsws.setVisibility(View.VISIBLE);
            mTvNewPass.setVisibility(View.VISIBLE);
            mEtEnsurePsw.setVisibility(View.VISIBLE);
            // mFlag 0 picks the registration title and button text; any other value picks the
            // change-password ones.
            mTopView.setLeftString(getString(mFlag == 0 ? R.string.user_reg : R.string.changpass));
            mBtnSubmit.setText(getString(mFlag == 0 ? R.string.reg : R.string.sure_change));
        }

        // The agreement box shows for register and binding and hides only for password change
        // without an OpenID. isInputValid requires it ticked only while it is visible.
        mCheckXieyi.setVisibility(mOpenID == null && mFlag != 0 ? View.GONE : View.VISIBLE);
        mCheckXieyi.setMovementMethod(LinkMovementMethod
                .getInstance());

        SpannableStringBuilder builder = new SpannableStringBuilder(mCheckXieyi.getText().toString());
        // The span covers everything from character 6 to the end of the label, so only that tail
        // opens the agreement page; the label needs at least six characters or setSpan throws.
        builder.setSpan(new TextClick(), 6, mCheckXieyi.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCheckXieyi.setText(builder);

    }

    private void getText() {
        mStrUser = mEtRgstUsername.getText().toString();
        mStrCode = mEtCode.getText().toString();
        mStrPass = mEtNewPsws.getText().toString();
        mStrSurePass = mEtEnsurePsw.getText().toString();
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, password
     * "abc" typed twice passes the match check and then fails the 6-16 length check. The three
     * password checks are skipped when binding, and the agreement check applies only while the box
     * is visible.
     */
    private boolean isInputValid() {
        getText();
        if (TextUtils.isEmpty(mStrUser)) {
            ToastUtils.showShort("请填写手机号");
        } else if (TextUtils.isEmpty(mStrCode)) {
            ToastUtils.showShort("请输入验证码");
        } else if (mOpenID == null && TextUtils.isEmpty(mStrPass)) {
            ToastUtils.showShort("请输入密码");
        } else if (mOpenID == null && !mStrPass.equals(mStrSurePass)) {
            ToastUtils.showShort("两次输入密码不一致");
        } else if (mOpenID == null && (6 > mStrPass.length() || mStrPass.length() > 16)) {
            ToastUtils.showShort("请输入6-16位密码");
        } else if (mCheckXieyi.getVisibility() == View.VISIBLE && !mCheckXieyi.isChecked()) {
            ToastUtils.showShort(getString(R.string.read_and_consent_to_the_user_agreement_2));
        } else {
            return true;
        }
        return false;
    }


    /**
     * 点获取验证码是获取验证码
     *
     * @param phone
     */
    protected void getVerifyCode(String phone, String imme) {
        String flag = mOpenID != null ? BINDING_FLAG : mFlag == 0 ? REGISTER_FLAG : CHANGE_PASS_FLAG;
        Map<String, Object> map = new HashMap<>();

        // In the only shown caller, Mobile and imme both carry the same phone text.
        map.put("Mobile", phone);
        map.put("imme", imme);
        map.put("registerFlag", flag);
        mHelper.getVerifyCode(mTag, map, new HttpCallBack<NetBean<Integer, Integer>>() {
            @Override
            public void onSuccess(NetBean<Integer, Integer> bean) {
                // Returns before touching views or the timer if the response arrives after the
                // screen was destroyed.
                if (isDestroyed())
                    return;
                // Only a successful response starts the countdown; otherwise the server's info
                // text is shown and the button is left as it was.
                if (bean.isOk()) {
                    //验证码计时器开始
                    startTimer();

                } else {
                    ToastUtils.showShort(bean.getInfo());
                }
            }
        });

    }

    /**
     * 注册事件处理
     */
    public void register() {
        //验证数据是否为空
        if (isInputValid()) {
            // The loader stays up if the flow continues into bindingAccount, so each exit path
            // below has to hide it itself.
            loadingShow();
            Map<String, Object> map = new HashMap<>();
            // The phone number doubles as login name, mobile and imme.
            map.put("LoginName", mStrUser);
            map.put("Password", mStrPass);
            map.put("Mobile", mStrUser);
            map.put("imme", mStrUser);
            map.put("verifyCode", mStrCode);

            // Only the binding flow sends the OpenID along with the registration.
            if (mOpenID != null)
                map.put("Openid", mOpenID);

            mHelper.register(mTag, map, new HttpCallBack<NetBean<Object, Object>>() {
                @Override
                public void onSuccess(NetBean<Object, Object> bean) {
                    if (isDestroyed())
                        return;
                    if (bean.isOk()) {
                        // TextUtils.isEmpty treats both a null and an empty OpenID as plain
                        // registration here.
                        if (TextUtils.isEmpty(mOpenID)) {
                            loadingHide();
                            ToastUtils.showShort("注册成功");
                            //发送账号信息事件
                            Bundle bundle = new Bundle();
                            // Event code 1 carries the phone and password; findPassWord and
                            // bindingAccount post the same code with the same keys.
                            bundle.putString("Mobile", mStrUser);
                            bundle.putString("Password", mStrPass);
                            EventBusHelper.sendEvent(new EventBean<>(1, bundle));
                            finish();
                        } else {
                            //绑定手机号事件
                            bindingAccount(mOpenID);
                        }
                    } else {
                        //手机号已被注册时走绑定账号
                        if ("该手机号已被注册！".equals(bean.getInfo()) && !TextUtils.isEmpty(mOpenID)) {
                            // When binding, an already-registered phone is not treated as an
                            // error: the exact server message is matched and the flow goes
                            // straight to binding that phone.
                            bindingAccount(mOpenID);
                        } else {
                            loadingHide();
                            ToastUtils.showShort(bean.getInfo());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isDestroyed())
                        return;
                    super.onError(e);
                    loadingHide();
                }
            });
        }
    }

    /**
     * 修改密码
     */
    public void findPassWord() {
        //修改密码逻辑
        if (isInputValid()) {
            loadingShow();
            // Unlike register, no Mobile or Openid key is sent; the phone goes as LoginName and
            // imme.
            Map<String, Object> map = new HashMap<>();
            map.put("LoginName", mStrUser);
            map.put("Password", mStrPass);
            map.put("imme", mStrUser);
            map.put("verifyCode", mStrCode);
            mHelper.ChangePassWord(mTag, map, new HttpCallBack<NetBean<UserBean, UserBean>>() {
                @Override
                public void onSuccess(NetBean<UserBean, UserBean> bean) {
                    if (isDestroyed())
                        return;
                    // The loader is hidden before either outcome because no follow-on request is
                    // made.
                    loadingHide();
                    if (bean.isOk()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Mobile", mStrUser);
                        bundle.putString("Password", mStrPass);
                        EventBusHelper.sendEvent(new EventBean<>(1, bundle));

                        ToastUtils.showShort("修改成功！");
                        finish();
                    } else {
                        ToastUtils.showShort(bean.getInfo());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isDestroyed())
                        return;
                    super.onError(e);
                    loadingHide();
                }
            });
        }

    }


    @OnClick({R.id.btn_submit, R.id.tv_rgst_reg_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                KeyboardUtils.hideSoftInput(this);
                // Routes only on mFlag, so a binding launch with mFlag 0 goes through register,
                // which then ends in bindingAccount.
                if (mFlag == 0) {
                    register();
                } else {
                    findPassWord();
                }
                break;
            case R.id.tv_rgst_reg_code:
                String phone = mEtRgstUsername.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else {
                    getVerifyCode(phone, phone);
                }
                break;
        }
    }

    /**
     * 绑定手机号
     *
     * @param openID
     */
    protected void bindingAccount(final String openID) {
        // Validates again because this is reached from register's callback. When validation fails,
        // the else branch hides the loader that register left showing.
        if (isInputValid()) {
            Map<String, Object> map = new HashMap<>();

            map.put("Mobile", mStrUser);
            map.put("Openid", openID);

            mHelper.bindingAccount(mTag, map, new HttpCallBack<NetBean<Integer, Integer>>() {
                @Override
                public void onSuccess(NetBean<Integer, Integer> bean) {
                    if (isDestroyed())
                        return;
                    loadingHide();
                    if (bean.isOk()) {
                        ToastUtils.showShort("绑定成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("Mobile", mStrUser);
                        // A binding event carries an empty password and adds the OpenID, unlike
                        // the other two events.
                        bundle.putString("Password", "");
                        bundle.putString("Openid", openID);

                        EventBusHelper.sendEvent(new EventBean<>(1, bundle));
                        finish();
                    } else {
                        ToastUtils.showShort(bean.getInfo());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isDestroyed())
                        return;
                    super.onError(e);
                    loadingHide();
                }
            });
        }else{
            loadingHide();
        }
    }


    @SuppressWarnings("WrongConstant")
    @OnTextChanged(value = R.id.et_rgst_username, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUserTextChangedListener(Editable s) {
        // Trimmed text is tested, so surrounding spaces don't block the code button; its enabled
        // state and colour always change together.
        String phone = s.toString().trim();
        if (RegexUtils.isMobileSimple(phone)) {
            mTvRgstRegCode.setEnabled(true);
            mTvRgstRegCode.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mTvRgstRegCode.setEnabled(false);
            mTvRgstRegCode.setTextColor(ContextCompat.getColor(this, R.color.color_cd));
        }
    }

    /**
     * Opens the user agreement in WebActivity, passing a server-built URL, a title and a boolean
     * flag set to true.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("data_url_from", true);
            bundle.putString("data_url", UrlConstant.server("http://203.0.113.10:8005/Service/UserAgreement/Index"));
            bundle.putString("data_title", getString(R.string.user_agreement));

            ActivityUtils.skipActivity(RegOrChangePassActivity.this, WebActivity.class, bundle);
        }


        @Override
        public void updateDrawState(TextPaint paint) {
            // super.updateDrawState isn't called, so only the colour is applied and the default
            // link underline is not drawn.
            paint.setColor(ContextCompat.getColor(RegOrChangePassActivity.this, R.color.colorPrimary));
        }
    }


    private void cancleTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = null;
    }

    /**
     * Any running countdown is cancelled first, so repeated code requests never leave two timers
     * updating the same label.
     */
    private void startTimer() {
        cancleTimer();

        // A tick reporting 61999 ms gives second 61 and shows "60s"; a tick at 2500 ms shows "1s".
        // Once a tick falls below 2000 ms, the label resets, the button re-enables and the timer
        // cancels itself, which is why onFinish is empty.
        mTimer = CountDownTimerUtil.getCountDownTimer().setMillisInFuture(61999L).setCountDownInterval(1000L)
                .setDelegate(new CountDownTimerUtil.Delegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long second = millisUntilFinished / 1000;
                        if (second < 2) {
                            mTvRgstRegCode.setText("重新获取");
                            mTvRgstRegCode.setEnabled(true);
                            cancleTimer();
                        } else {
                            mTvRgstRegCode.setText(String.valueOf(second - 1) + "s");
                            mTvRgstRegCode.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                }).create();
        mTimer.start();
    }


    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps ticks from updating the label of a destroyed screen.
        super.onDestroy();
        //取消验证码计时器
        cancleTimer();
    }
}
