/*
 * Decides where the app goes after launch. On first run, when the stored "Statement" is not "YES",
 * it fetches the privacy policy and user agreement and shows them in a dialog. Tapping the
 * dialog's button, or any later launch, routes by the stored token and records the agreement. With
 * a token it logs in through the server and opens the home screen, the renewal screen for an
 * expired account, or phone login on failure; without a token it opens phone login after one
 * second. Delayed jumps go through a Handler whose messages are dropped in onDestroy.
 */
package com.quavoro.dxb.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AgreementListBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.LoginChargeAdBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AppUtil;
import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.DeviceIdUtil;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.mine.pay.ExpireRenewActivity;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseMapActivity {
    @BindView(R.id.fl_splash)
    FrameLayout mSplashContainer;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    private Handler.Callback callback;
    private Handler handler;
    /**
     * Fixed value sent as the 'type' parameter of the token login.
     */
    private String type = "t";
    private String version;
    private String IMEI;
    /**
     * Gates the home jump scheduled by onLoginChargeAd, and it starts true.
     */
    private boolean canJump = true;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Both values default to empty strings, so a first install has no agreement flag and no
        // token.
        String statement = SPUtil.getData(mContext,"Statement","");
        token = SPUtil.getData(mContext,"token","");
        if (!statement.equals("YES")) {
            //初始化协议接口调取
            requestGetLogin("/setCenter/policyList",mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    AgreementListBean agreementListBean = JSON.parseObject(result, AgreementListBean.class);
                    AgreementListBean.DataBean data = agreementListBean.getData();
                    // A reply without data leaves the splash showing with no dialog and no
                    // scheduled jump.
                    if (data == null) return;
                    //协议弹出
                    bottomDialogCenter.onStatement(data.getPolicy(),data.getUserAgreement()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            if (!TextUtils.isEmpty(token)) {
                                onLoginPhone();
                            }else {
                                jumpSplash();
                            }
                            SPUtil.saveData(mContext,"Statement","YES");
                        }
                    });
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }

            });

        }else {
            onAgreementAccepted();
        }

    }

    /**
     * 获取收费启动页广告
     */
    private void onLoginChargeAd() {
        // The ad request is asynchronous, so the two-second jump below is scheduled at once and
        // fires whether or not the image has loaded. A nonzero code or an ad flag of 0 leaves the
        // default splash image.
        requestGet("/login/chargeAd",mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                LoginChargeAdBean loginChargeAdBean = JSON.parseObject(result, LoginChargeAdBean.class);
                if (loginChargeAdBean.getCode() != 0) return;
                LoginChargeAdBean.DataBean data = loginChargeAdBean.getData();
                if (data.getAd() == 0) return;
                try {
                    Glide.with(mContext).load(data.getUrl()).into(ivSplash);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

        });
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (canJump) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
                // Returning false lets the Handler fall through to its own handleMessage, which
                // does nothing for a plain Handler.
                return false;
            }
        };
        handler = new Handler(callback);
        handler.sendEmptyMessageDelayed(0,2000);


    }

    /**
     * 使用 token 登录
     */
    private void onLoginPhone() {
        version = AppUtil.getVersionName(mContext);
        IMEI = DeviceIdUtil.getDeviceId(mContext);
        mapParam.put("type",type);
        mapParam.put("token",token);
        mapParam.put("IMEI",IMEI);
        mapParam.put("version",version);
        mapParam.put("brand", FormatUtil.getPhoneBrandInUpperCase());
        requestPostTokenLogin("/login/Login",mapParam, false,new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                // A nonzero code means the token was refused. It is cleared from storage so the
                // next launch goes straight to phone login, and phone login opens now.
                if (loginBean.getCode() != 0) {
                    ToastUtil.showToast(mContext,loginBean.getMsg());
                    SPUtil.saveData(mContext,"token","");
                    startActivity(new Intent(SplashActivity.this, LoginPhoneActivity.class));
                    finish();
                    return;
                }
                LoginBean.DataBean data = loginBean.getData();
                SPUtil.saveData(mContext,"loginBean", GsonUtils.toGsonString(data));
                ParamConstant.userBean = getLoginUser();
                // The saved token is replaced by the one in the reply, so each successful launch
                // refreshes it.
                SPUtil.saveData(mContext,"token",data.getUserInfo().getToken());
                MobclickAgent.onProfileSignIn(data.getUserInfo().getId()+"");
                // An account whose state is "到期" has its "current_date" entry cleared and is sent
                // to ExpireRenewActivity; any other state goes to HomeActivity.
                if (data.getUserInfo().getState().equals("到期")) {
                    SPUtil.saveData(mContext,"current_date","");
                    startActivity(new Intent(SplashActivity.this,ExpireRenewActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
            }

            @Override
            public void onError() {
                // A request error, unlike a refused token, keeps the stored token.
                // BaseActivity.exit() is called before this screen finishes.
                enterActivity(LoginPhoneActivity.class);
                BaseActivity.exit();
                finish();
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    private void jumpSplash () {
        // Unlike onLoginChargeAd's jump, this callback ignores canJump and opens phone login once
        // the 1000 ms delay passes.
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                    startActivity(new Intent(SplashActivity.this, LoginPhoneActivity.class));
                    finish();
                    return false;


            }
        };
        handler = new Handler(callback);
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops a pending delayed jump from starting another
        // activity after this one is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 获取启动页广告
     */
    private void onStartAd() {
        requestGet("/login/startAd",mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                AgentRuleBean adBean = JSON.parseObject(result, AgentRuleBean.class);
                if (adBean.getCode() != 0) return;
                // The image load is skipped once the activity is finishing, so no load starts for
                // a screen that is closing.
                if(SplashActivity.this.isFinishing()){
                    return;
                }
                try {
                    // The response's data field is used directly as the image source; any
                    // exception from Glide is printed and ignored.
                    Glide.with(mContext).load(adBean.getData()).into(ivSplash);
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Reached only when the agreement was accepted on an earlier launch. Routing and saving the
     * flag again happen in onLoginCheckout.
     */
    private void onAgreementAccepted() {
        //token判断跳转页面
        onLoginCheckout();
    }
    /**
     * 根据 token 决定跳转页面，并记录已同意协议
     */
    private void onLoginCheckout() {
        if (!TextUtils.isEmpty(token)) {
            onLoginPhone();
        }else {
            jumpSplash();
        }
        // The token login is asynchronous and the no-token jump is delayed, so this flag is
        // written before either jump leaves the screen.
        SPUtil.saveData(mContext,"Statement","YES");
    }
}
