/*
 * Final confirmation screen for deleting the account. The confirm button starts disabled, and an
 * eleven-second CountDownTimer relabels it each second with the remaining seconds, enabling it
 * only in onFinish. A tap then checks that the stored login data parses and shows a confirm
 * dialog. On confirmation it calls onCancelAccount(), which sends the request and, on a zero code,
 * wipes the stored credentials and returns to the phone login screen.
 */
package com.quavoro.dxb.mine.safety;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.DeviceIdUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.login.LoginPhoneActivity;

public class MineLogoutNotarizeActivity extends BaseRecedeActivity
        implements View.OnClickListener {

    @BindView(R.id.tv_logout_notarize)
    TextView tvLogoutNotarize;
    private Bundle bundle;
    private CountDownTimer countDownTimer;

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();
        tvLogoutNotarize.setOnClickListener(this);
        // The button stays disabled until the timer's onFinish, so the click handler cannot fire
        // during the countdown.
        tvLogoutNotarize.setEnabled(false);
        // The total is 11000 ms with 1000 ms ticks, so the first tick, just under 11000 ms left,
        // shows 10.
        countDownTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 9500 ms left shows 9.
                String str = millisUntilFinished / 1000 + "  <font color='#FFFFFF'>确认注销</font>";
                Spanned mbspannel = Html.fromHtml(str);
                tvLogoutNotarize.setText(mbspannel);
                tvLogoutNotarize.setBackgroundResource(R.drawable.button_withdraw_ddd_button);
            }

            @Override
            public void onFinish() {
                String str = "<font color='#333333'>确认注销</font>";
                Spanned mbspannel = Html.fromHtml(str);
                tvLogoutNotarize.setText(mbspannel);
                tvLogoutNotarize.setEnabled(true);
                tvLogoutNotarize.setBackgroundResource(R.drawable.button_backdrop_login);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from touching the button after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logout_notarize;
    }

    @Override
    protected String getAppBarTitle() {
        return "注销账户";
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout_notarize:
                // The login data saved under loginBean is parsed on each tap. A null result clears
                // the token, opens the login screen and closes this one before any dialog appears.
                LoginBean.DataBean userBean = GsonUtils.gsonToBean(SPUtil.getData(mContext, "loginBean", ""), LoginBean.DataBean.class);
                if (userBean == null) {
                    ToastUtil.showToast(mContext, "登录过期，请重新登录");
                    SPUtil.saveData(mContext, "token", "");
                    enterActivity(LoginPhoneActivity.class);
                    finish();
                    return;
                }
                //退出提示  底部对话框
                bottomDialogCenter
                        .isFastDoubleClick("温馨提示", "注销后所有信息将被清空\n是否确认注销", "否", "是")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast(mContext, "注销账号");
                                bottomDialogCenter.bottomDialog.dismiss();
                                onCancelAccount();
                            }
                        });

                break;
        }
    }

    /**
     * 注销账户
     */
    private void onCancelAccount() {
        String deviceId = DeviceIdUtil.getDeviceId(mContext);
        // The device id goes into the inherited mapParam as imei before the request is sent.
        mapParam.put("imei", deviceId);
        requestGet("/login/cancelAccount", mapParam,false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onSuccess(String results) {
                BaseBean baseBean = JSON.parseObject(results, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // Only code 0 clears the stored phone, password, token and login data. Any other
                // code leaves storage unchanged after the toast shows the server message.
                if (baseBean.getCode() == 0) {
                    SPUtil.saveData(mContext, "phone", "");
                    SPUtil.saveData(mContext, "Password", "");
                    SPUtil.saveData(mContext, "token", "");
                    SPUtil.saveData(mContext, "loginBean", "");
                    // The login screen is started before BaseActivity.exit() and finish() close
                    // this one.
                    enterActivity(LoginPhoneActivity.class);
                    BaseActivity.exit();
                    finish();

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
