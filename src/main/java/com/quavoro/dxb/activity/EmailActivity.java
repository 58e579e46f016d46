/*
 * Screen where the user binds or unbinds an email account, given as an address plus a client
 * authorization code, on their user profile. Typing an address shows a suggestion list of the same
 * local part with two fixed domains, and tapping a row fills the field. Submitting first validates
 * the inputs; when the stored fix-mode flag is on, the credentials are checked off the main thread
 * before the profile update is sent, otherwise the update is sent right away. A successful update
 * replaces the application's user, posts an event and closes the screen. The background check task
 * is shared state that is cancelled before a new one starts and when the screen is destroyed.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.email.MailUtil;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailActivity extends BaseCommenActivity {
    @BindView(R.id.email_account_et)
    EditText et_email;
    @BindView(R.id.email_password_et)
    EditText et_password;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.account_clear_fl)
    View mAccountClearView;
    @BindView(R.id.password_clear_fl)
    View mPasswordClearView;
    @BindView(R.id.rv_fl)
    View mRvFl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_untying)
    Button btn_untying;
    @BindView(R.id.pw_iv)
    ImageView mPwIv;
    @BindView(R.id.group)
    Group mGroup;
    private String mStrEmail;
    private String mStrPassword;
    private MyAsyncTask mCheckEmailAccountTask;

    private static final String EMAIL_163 = "@163.com";
    private static final String EMAIL_QQ = "@qq.com";
    private List<String> mDatas;
    private MyAdapter mAdapter;
    /**
     * Read once in initView from preferences, defaulting to true; it decides whether bindingEmail
     * checks the credentials first and which FixMode value a bind request sends.
     */
    private boolean mIsUseFixMode;

    @Override
    public void initView(Bundle savedInstanceState, View bindView) {
        mTopView.setLeftString(getString(R.string.yxbd));

        // When the preference has never been written, the default of true turns on the credential
        // check.
        mIsUseFixMode = mSPUtils.getBoolean("is_use_get_email_fix_mode", true);

        initData();

        // initData runs first so mDatas and mAdapter already exist by the time the stored account
        // text is put into the email field.
        initUserData();
    }

    private void initData() {
        mDatas = new ArrayList<>();

        resetDatas("");

        mAdapter = new MyAdapter(mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = (String) adapter.getItem(position);
                if (!TextUtils.isEmpty(content)) {
                    et_email.setText(content);
                    et_email.setSelection(content.length());
                }
            }
        });

        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        // Separates the suggestion rows with a one-unit line in the color_dc color.
        mRv.addItemDecoration(new HorizontalDividerItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .colorResId(R.color.color_dc)));
    }

    private void resetDatas(String account) {
        // Returns without doing anything until initData has created the list.
        if (mDatas == null) {
            return;
        }
        mDatas.clear();
        if (TextUtils.isEmpty(account)) {
            account = "";
        }
        // Only the text before the first @ is kept, so a partly typed domain is replaced rather
        // than doubled.
        if (account.contains("@")) {
            account = account.substring(0, account.indexOf("@"));
        }
        mDatas.add(account + EMAIL_163);
        mDatas.add(account + EMAIL_QQ);
    }

    private void initUserData() {
        if (mUserBean == null) {
            return;
        }
        String emailAccount = mUserBean.getEmailAccount();
        String emailPassword = mUserBean.getEmailPassword();
        if (TextUtils.isEmpty(emailAccount)) {
            emailAccount = "";
        }
        if (TextUtils.isEmpty(emailPassword)) {
            emailPassword = "";
        }
        // The account is only written when one is stored, while the password field is always set,
        // to the empty string when none is stored.
        if (!TextUtils.isEmpty(emailAccount)) {
            et_email.setText(emailAccount);
            et_email.setSelection(emailAccount.length());
        }
        et_password.setText(emailPassword);
    }

    private void getText() {
        mStrEmail = et_email.getText().toString();
        mStrPassword = et_password.getText().toString();
    }

    /**
     * Checks the account first, then the password, showing a toast for the first empty one;
     * returns true only when both are non-empty. The values are not trimmed, so a field of only
     * spaces passes.
     */
    private boolean checkData() {
        getText();
        if (TextUtils.isEmpty(mStrEmail)) {
            ToastUtils.showShort("请输入邮箱账号");
        } else if (TextUtils.isEmpty(mStrPassword)) {
            ToastUtils.showShort("请输入邮箱客户端授权码");
        } else {
            return true;
        }
        return false;
    }

    private void bindingEmail() {
        // The loading indicator shown here is hidden only by a failed check or by the callbacks in
        // binding, so the success path keeps it visible until the server answers.
        loadingShow();

        if (mIsUseFixMode) {
            // Cancels any check still running so that only the newest one can call binding.
            cancleTask(mCheckEmailAccountTask);
            mCheckEmailAccountTask = new MyAsyncTask()
                    .init(this)
                    .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public String doInBackground(Object[] objects) {
                            // The check runs in the background; a result equal to "1" means the
                            // account and code were accepted, and any other result is treated as a
                            // rejection.
                            return MailUtil.checkEmailAccount(mStrEmail, mStrPassword);
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            if ("1".equals(o)) {
                                //密码检测正确 绑定账户
                                binding(false);
                            } else {
                                loadingHide();
                                ToastUtils.showShort("请输入正确的邮箱账号和授权码！");
                            }
                        }

                        @Override
                        public void onProgressUpdate(Object[] values) {

                        }
                    });
            mCheckEmailAccountTask.execute();
        } else {
            //绑定账户
            binding(false);
        }
    }

    /**
     * Sends the profile update for both bind and unbind. The submit button is disabled until
     * onFinish, which blocks repeated submits while a request is in flight.
     */
    private void binding(boolean isUnbind) {
        btn_submit.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        String fixMode = mIsUseFixMode ? "1" : "0";
        // Unbinding overwrites the stored fields with empty strings and always sends FixMode "1",
        // whatever the local flag says.
        if (isUnbind) {
            mStrEmail = "";
            mStrPassword = "";
            fixMode = "1";//默认 使用修复模式获取邮件
        }
        map.put("EmailAccount", mStrEmail);
        map.put("EmailPassword", mStrPassword);
        map.put("FixMode", fixMode);

        mHelper.updateUserIfo(mTag, map,
                new HttpCallBack<NetBean<UserBean, UserBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Every callback returns early if the activity is already destroyed, so no
                        // view is touched after teardown.
                        if (isDestroyed()) {
                            return;
                        }
                        super.onError(e);

                        loadingHide();
                    }

                    @Override
                    public void onSuccess(NetBean<UserBean, UserBean> net) {
                        if (isDestroyed()) {
                            return;
                        }
                        loadingHide();
                        // On success the application's user is replaced only when the response
                        // carries data, then mUserBean is re-read from the application and an
                        // event with code 8 and value true is posted before the screen closes.
                        if (net.isOk()) {
                            if (net.getData() != null) {
                                BaseApplication.getInstance().setUser(net.getData());
                            }
                            mUserBean = BaseApplication.getInstance().getUserBean();

                            EventBean<Boolean> event = new EventBean<>(8);
                            event.setData(true);
                            EventBusHelper.sendEvent(event);

                            finish();
                        }
                        // The server's message is shown for both a successful and an unsuccessful
                        // response.
                        ToastUtils.showShort(net.getInfo());
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) {
                            return;
                        }
                        super.onFinish();
                        btn_submit.setEnabled(true);
                    }
                });
    }

    @OnClick({R.id.btn_submit, R.id.btn_untying, R.id.pw_fl, R.id.password_clear_fl, R.id.account_clear_fl})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The request starts only when both fields are filled.
                if (checkData()) {
                    KeyboardUtils.hideKeyboard(this, et_email);
                    bindingEmail();
                }
                break;
            // Unbinding skips checkData and the credential check and goes straight to the update.
            case R.id.btn_untying:
                //解绑邮箱
                KeyboardUtils.hideKeyboard(this, et_email);
                binding(true);
                break;
            case R.id.pw_fl:
                resetEtPassIv();
                break;

            case R.id.account_clear_fl:
                et_email.setText("");
                break;

            case R.id.password_clear_fl:
                et_password.setText("");
                break;
        }
    }

    private void resetEtPassIv() {
        // Switches between hidden and visible password text and swaps the eye icon to match.
        if (et_password.getTransformationMethod() instanceof PasswordTransformationMethod) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPwIv.setImageResource(R.drawable.pass_vis);
        } else {
            mPwIv.setImageResource(R.drawable.pass_gone);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The trimmed length is never larger than the full text, so the cursor position stays in
        // range; with trailing spaces it lands before them.
        String text = et_password.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            et_password.setSelection(text.length());
        }
    }

    @OnTextChanged(value = R.id.email_account_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailAcccountChanged(Editable s) {
        String content = s.toString().trim();
        String passwordStr = "";
        boolean isNeedMatch = !TextUtils.isEmpty(content);
        if (isNeedMatch && !content.contains(EMAIL_163) && !content.contains(EMAIL_QQ)) {
            isNeedMatch = true;
        } else {
            isNeedMatch = false;
        }

        if (isNeedMatch) {
            resetDatas(content);
            mAdapter.notifyDataSetChanged();
        } else {
            resetDatas("");
            mAdapter.notifyDataSetChanged();
            // The password is read only in the no-list case, because the password clear button is
            // shown only when the list is hidden and a password is present.
            passwordStr = et_password.getText().toString().trim();
        }

        // The list and the group are shown in turn, never both at once, so the suggestions take
        // over that area while the user is typing.
        mRvFl.setVisibility(isNeedMatch ? View.VISIBLE : View.GONE);
        mGroup.setVisibility(isNeedMatch ? View.GONE : View.VISIBLE);
        mPasswordClearView.setVisibility(!isNeedMatch && !TextUtils.isEmpty(passwordStr) ? View.VISIBLE : View.GONE);
        // The account clear button follows only whether the trimmed account text is empty.
        mAccountClearView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.email_password_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onEmailPasswordChanged(Editable s) {
        String content = s.toString().trim();
        mPasswordClearView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a pending credential check so its result is not delivered after the screen is
        // gone.
        cancleTask(mCheckEmailAccountTask);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_email;
    }

    /**
     * Static, so the adapter holds no reference to the activity; each row shows one suggested
     * address in email_item_tv.
     */
    private static class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.activity_email_rv_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.email_item_tv, item);
        }
    }
}
