/*
 * Runs the sign-in screen. A login name and password come from two fields, or an open id comes
 * from a QQ or WeChat authorization through UMShareAPI, and both kinds are posted through
 * mHelper.logIn. The text watchers keep loginName and password in step with the fields. openId is
 * cleared before a button login but set before third-party and event-driven logins, so one login
 * method serves every path. A successful response stores the user and compares its expiry with the
 * server time. It then either shows a time-out dialog that leads to recharge, or starts the push
 * and data setup and moves on. setLoginPgVisible shows a progress view and locks the inputs while
 * a request runs.
 */
package com.quavoro.dxb.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.OtherUserBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.IMMLeaks;
import com.quavoro.dxb.utils.JpushUtil;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.SPUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

@BindEventBus
public class LoginActivity extends BaseActivity {

    /**
     * Same string as the literal read in getInitData, so the flag is seen both on a fresh start
     * and when a new intent arrives.
     */
    public static final String IS_EXIT = "is_exit";
    /**
     * Read from the starting intent in initData; true opens the time-out dialog at once.
     */
    public static final String IS_TIME_OUT = "is_time_out";
    /**
     * Request code for RechargeActivity started from the time-out dialog; onActivityResult retries
     * the login when it returns, whatever the result code.
     */
    private static final int REQUEST_CODE_G0_RECHARGE = 70;
    @BindView(R.id.fl_clean_phone)
    View mIvCleanPhone;
    @BindView(R.id.fl_clean_password)
    View mCleanPassword;
    @BindView(R.id.tv_forget_pass)
    TextView mForgetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_reg)
    TextView mRegist;
    @BindView(R.id.tv_title)
    TextView mLoginTitle;
    @BindView(R.id.et_mobile)
    TextInputEditText mEtMobile;
    @BindView(R.id.et_password)
    TextInputEditText mEtPassword;
    @BindView(R.id.et_pass_iv)
    ImageView mEtPassIv;
    @BindView(R.id.login_Pg_layout)
    View mLoginPg;
    @BindView(R.id.check_xieyi)
    CheckBox mCheckXieyi;

    /**
     * Mirrors the trimmed password field; set only by the after-text-changed watcher and read by
     * login, so it stays null until the watcher first runs.
     */
    private String password;
    /**
     * When true, a successful login goes to AdsActivity with has_log_out_by_exit set, instead of
     * to MainActivity.
     */
    private boolean mIsExit;
    private String loginName;

    @OnClick({R.id.btn_login, R.id.fl_clean_phone, R.id.fl_clean_password, R.id.fl_see_password,
            R.id.tv_forget_pass, R.id.tv_reg, R.id.qq_login, R.id.wx_login})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_login:
                // Drops any open id left from a third-party attempt, so the button always sends a
                // plain name and password login.
                openId = null;
                login();
                break;
            case R.id.fl_clean_phone:
                mEtMobile.setText("");
                break;
            case R.id.fl_clean_password:
                mEtPassword.setText("");
                break;
            case R.id.fl_see_password:
                resetEtPassIv();
                break;
            case R.id.tv_forget_pass:
                bundle = new Bundle();
                // The forgot-password link passes 1 and the register link passes 0 under the same
                // key, and this flag is what tells RegOrChangePassActivity which use it was opened
                // for.
                bundle.putInt("reg_or_change_pass_flag", 1);
                ActivityUtils.skipActivity(mActivity, RegOrChangePassActivity.class, bundle);
                break;
            case R.id.tv_reg:
                bundle = new Bundle();
                bundle.putInt("reg_or_change_pass_flag", 0);
                ActivityUtils.skipActivity(mActivity, RegOrChangePassActivity.class, bundle);
                break;
            case R.id.qq_login:
                goQQlogin();
                break;
            case R.id.wx_login:
                goWXlogin();
                break;

        }
    }

    private void resetEtPassIv() {
        // Toggles between masked and plain text, and the icon follows the new state.
        if (mEtPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPassIv.setImageResource(R.drawable.pass_vis);
        } else {
            mEtPassIv.setImageResource(R.drawable.pass_gone);
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation moves the cursor, so it is put back at the end; the trimmed
        // length never exceeds the text length, so the selection stays in range.
        String tempPass = mEtPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(tempPass)) {
            mEtPassword.setSelection(tempPass.length());
        }
    }

    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUserTextChangedListener(Editable s) {
        // Shows the clear button on the first non-empty text and hides it when the field empties;
        // the visibility check avoids setting it again on every keystroke.
        if (!TextUtils.isEmpty(s)
                && mIvCleanPhone.getVisibility() == View.GONE) {
            mIvCleanPhone.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            mIvCleanPhone.setVisibility(View.GONE);
        }
        // Once the text passes the simple mobile check, for example when the last digit is typed,
        // focus moves to the password field.
        if (RegexUtils.isMobileSimple(s.toString().trim())) {
            mEtPassword.requestFocus();
        }
        loginName = s.toString().trim();
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasTextChangedListener(Editable s) {
        if (!TextUtils.isEmpty(s)
                && mCleanPassword.getVisibility() == View.GONE) {
            mCleanPassword.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            mCleanPassword.setVisibility(View.GONE);
        }
        password = s.toString().trim();
    }

    @Override
    protected void receiveEvent(EventBean event) {
        // Code 1 carries a Bundle with Mobile, Password and Openid that refills the fields and
        // logs in; code 22 logs in again with the current fields and openId.
        int code = event.getCode();
        switch (code) {
            case 1:
                String mobile;
                String pwd;
                Bundle data = (Bundle) event.getData();
                mobile = data.getString("Mobile");
                pwd = data.getString("Password");
                openId = data.getString("Openid");
                // setText in setMobileAndPassword fires the watchers, which update loginName and
                // password before login reads them.
                setMobileAndPassword(mobile, pwd);
                login();
                break;
            case 22:
                login();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initData();
    }

    @Override
    public void getInitData(Bundle bundle) {
        // Expects a non-null bundle; the key is the same string as IS_EXIT.
        mIsExit = bundle.getBoolean("is_exit");
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are optional here, so mIsExit keeps its earlier value when the new intent has
        // none.
        if(intent.getExtras()!=null){
            mIsExit = intent.getExtras().getBoolean(IS_EXIT);
        }
        initData();
    }

    private void initData() {
        mSwipeBackLayout.setEnableGesture(false);
        mCheckXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = new SpannableStringBuilder(mCheckXieyi.getText().toString());
        // Makes the label clickable from character offset 6 to its end; the label must be at least
        // 6 characters long or setSpan throws.
        ssb.setSpan(new TextClick(), 6, mCheckXieyi.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCheckXieyi.setText(ssb);
        boolean isTimeOut = getIntent().getBooleanExtra(IS_TIME_OUT, false);
        if (isTimeOut) {
            showTimeOutDialog();
        }

        mLoginTitle.setText(R.string.loging);

        // Prefills from the stored user; the watchers fire on setText, so a login can run without
        // any typing.
        setMobileAndPassword(BaseApplication.getInstance().getUserBean().getMobile(), BaseApplication
                .getInstance().getUserBean().getPassword());
    }

    private void setLoginPgVisible(boolean b) {
        // Progress, button and both fields change together, so no second request or edit can start
        // while one runs; false reverses all four.
        mLoginPg.setVisibility(b ? View.VISIBLE : View.GONE);
        mBtnLogin.setEnabled(!b);
        mEtMobile.setEnabled(!b);
        mEtPassword.setEnabled(!b);
    }

    private void setMobileAndPassword(String mobile, String pwd) {
        mEtMobile.setText(mobile);
        // The cursor moves to the end only when there is text to place it after.
        if(!TextUtils.isEmpty(mobile)) {
            mEtMobile.setSelection(mobile.length());
        }
        mEtPassword.setText(pwd);
        if(!TextUtils.isEmpty(pwd)) {
            mEtPassword.setSelection(pwd.length());
        }
    }

    private void login() {
        // The agreement checkbox gates every path into login, including event and third-party
        // ones; hiding progress here also clears what the authorization listener showed.
        if (!mCheckXieyi.isChecked()) {
            ToastUtils.showShort(getString(R.string.read_and_consent_to_the_user_agreement_2));
            setLoginPgVisible(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("LoginName", loginName);
        params.put("Password", password);
        // openId is null for button logins, so Openid carries a value only after a third-party
        // authorization or a code 1 event.
        params.put("Openid", openId);

        setLoginPgVisible(true);
        KeyboardUtils.hideSoftInput(this);
        mHelper.logIn(mTag, params, new HttpCallBack<NetBean<UserBean,UserBean>>() {
            @Override
            public void onSuccess(NetBean<UserBean,UserBean> response) {
                // The reply can arrive after the activity is gone, so the callback stops before
                // touching any views.
                if (isDestroyed()){
                    return;
                }
                if (response.isOk()) {
                    UserBean user = response.getData();
                    // An OK response with no data is treated like a failure and only re-enables
                    // the form.
                    if (user == null) {
                        mBtnLogin.setEnabled(true);
                        setLoginPgVisible(false);
                        return;
                    }

                    // True when no mobile was stored before or the typed name equals it, and the
                    // stored flag is its negation; with stored mobile A and a login as B the flag
                    // becomes true.
                    boolean isSameMobile = DataUtils.isEmpty(mUserBean.getMobile()) || loginName
                            .equals(mUserBean.getMobile());
                    mSPUtils.put("is_can_log_out_by_jpush", !isSameMobile);

                    // The analytics sign-in gets the extra provider argument only for third-party
                    // logins.
                    if(TextUtils.isEmpty(openId)){
                        MobclickAgent.onProfileSignIn(user.getId());
                    }else {
                        MobclickAgent.onProfileSignIn("tx",user.getId());
                    }

                    // A response whose info text contains the checked word stops here without
                    // saving the user or leaving the screen.
                    if (!TextUtils.isEmpty(response.getInfo()) && response.getInfo().contains("冻结")) {
                        mBtnLogin.setEnabled(true);
                        setLoginPgVisible(false);
                        CommenUtils.showSpecialToast("");
                    } else {
                        mSPUtils.put("is_not_login", false);
                        BaseApplication.getInstance().setUser(user);

                        // Expiry is compared with the time supplied in the response, not the
                        // device clock, and equal values count as expired.
                        long expireTime = TimeUtils.toLong(user.getExpireTime());
                        long currentTime = TimeUtils.toLong(user.getCurrentTime());
                        if (currentTime >= expireTime) {
                            mBtnLogin.setEnabled(true);
                            setLoginPgVisible(false);
                            showTimeOutDialog();
                        } else {
                            // Runs only for an account that has not expired and only after
                            // setUser, because initDaoAndJpush reads the user back from
                            // BaseApplication.
                            initDaoAndJpush();
                            if (mIsExit) {
                                mBtnLogin.setEnabled(true);
                                setLoginPgVisible(false);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("has_log_out_by_exit", true);
                                ActivityUtils.skipActivityAndFinish(mActivity, AdsActivity.class, bundle);
                            } else {
                                ActivityUtils.skipActivityAndFinish(mActivity, MainActivity.class);
                                // The activity finishes on the jump, so the form is reset two
                                // seconds later through the button's handler rather than at once.
                                mBtnLogin.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBtnLogin.setEnabled(true);
                                        setLoginPgVisible(false);
                                    }
                                }, 2000);
                            }
                        }
                    }
                } else {
                    mBtnLogin.setEnabled(true);
                    setLoginPgVisible(false);
                    // A failed third-party login opens RegOrChangePassActivity with the open id
                    // instead of showing the server message.
                    if(!TextUtils.isEmpty(openId)){
                        Bundle bundle = new Bundle();
                        bundle.putString("Openid",openId);
                        ActivityUtils.skipActivity(mActivity, RegOrChangePassActivity.class,bundle);
                    }else {
                        ToastUtils.showInfo(response.getInfo());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (isDestroyed()) {
                    return;
                }
                mBtnLogin.setEnabled(true);
                setLoginPgVisible(false);
                // A ConnectException gets the message that asks the user to check the connection;
                // any other error gets the shorter one.
                if (ex instanceof ConnectException) {
                    ToastUtils.showInfo("网络连接失败,请检查网络连接！");
                } else {
                    ToastUtils.showInfo("网络连接失败！");
                }
            }
        });
    }

    private void initDaoAndJpush() {
        // The returned DAOs are not kept; the three getters are only called here after a
        // successful login.
        DaoUtils.getTemplateDao();
        DaoUtils.getMyClockDao();
        DaoUtils.getContactsDao();
        UserBean user = BaseApplication.getInstance().getUserBean();
        // Push is resumed if it was stopped before the user id is registered through JpushUtil.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());     //恢复接收推送
        }
        JpushUtil.addTagOrAlias(getApplicationContext(), 2, true, user.getId(), null);
        // The same stored user is passed on to CommenUtils.loginToHx with this screen's tag.
        CommenUtils.loginToHx(mTag, user, null);
    }

    /**
     * Clickable part of the agreement label, which opens WebActivity with the agreement page;
     * updateDrawState only sets the color and skips super, so the link is drawn without the
     * default underline.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("data_url_from", true);
            bundle.putString("data_url", UrlConstant.server("http://203.0.113.10:8005/Service/UserAgreement/Index"));
            bundle.putString("data_title", getString(R.string.user_agreement));
            ActivityUtils.skipActivity(LoginActivity.this, WebActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
        }
    }

    /*******************************************第三方登录*******************************************/
    private String openId;

    /**
     * One listener serves both platforms: start shows progress, completion stores the profile and
     * logs in, and error or cancel hide progress with a toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            setLoginPgVisible(true);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            user = new OtherUserBean();
            // Prefers uid from the returned map and falls back to mOpenID when uid is absent.
            if (data.get("uid") == null) {
                user.setOpenID(data.get("mOpenID"));
            } else {
                user.setOpenID(data.get("uid"));
            }
            user.setCity(data.get("city"));
            user.setImg(data.get("iconurl"));
            user.setName(data.get("name"));
            user.setPlatform(platform.toString());
            openId = user.getOpenID();
            // The profile is saved as JSON in private preferences before login runs, whether or
            // not the login then succeeds.
            SPUtils.getInstance().putPrivate("QQ_WX_USER", GsonUtils.toGsonString(user));
            login();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            setLoginPgVisible(false);
            ToastUtils.showShort("授权失败，请重新拉取验证信息");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            setLoginPgVisible(false);
            ToastUtils.showShort("登录已取消");
        }
    };

    private void goQQlogin() {
        // Differs from the WeChat call only in the platform passed to the shared listener.
        UMShareAPI
                .get(this)
                .getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    private void goWXlogin() {
        UMShareAPI
                .get(this)
                .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result forwarded so it can finish its authorization flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_G0_RECHARGE) {
            login();
        }
    }

    /**
     * The last third-party profile, replaced on each completed authorization.
     */
    private OtherUserBean user;

    @Override
    protected void onResume() {
        super.onResume();

        // Any floating window is hidden each time this screen comes to the front.
        if (BaseApplication.getInstance().isShowingFloatView()) {
            BaseApplication.getInstance().hideFloatWindow();
        }
    }

    private void showTimeOutDialog() {
        // Kept in mDialogFragment; only a click on btn_next reacts, starting RechargeActivity for
        // the result that onActivityResult handles.
        mDialogFragment = CommenUtils.createTimeOutDialog();
        ((CommenDialogFragment) mDialogFragment).setViewListener(new CommenDialogFragment.ViewListener() {
            @Override
            public void clickView(View v) {
                if (v.getId() == R.id.btn_next) {
                    ActivityUtils.skipActivityForResult(LoginActivity.this,
                            RechargeActivity.class, REQUEST_CODE_G0_RECHARGE);
                }
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMMLeaks.fixFocusedViewLeak(getApplication()); //防止输入法造成的内存泄漏
    }
}
