/*
 * Runs the launch screen: it starts a background data-init job, fetches app config and then the
 * home ad, asks for storage permission, tries to sign the saved account back in, shows a bundled
 * image or the server ad with a countdown, and then opens the login or main screen. Control moves
 * through chained callbacks: config's onFinish starts the ad request, whose onFinish asks for
 * permission, whose grant starts autoLogin, which ends in doWhenLoginSuccess and showAds. The
 * flags mHasLogIn and mIsAfterLogin decide where goNextOption goes, and mTimer is shared by the
 * countdown, the click handler and onDestroy.
 */
package com.quavoro.dxb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.RequestOptions;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.AdsBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.PayConfigBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.AnimationUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.CountDownTimerUtil;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GoSettingUtil;
import com.quavoro.dxb.utils.JpushUtil;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ThreadUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.CommenDialog;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.work.DataInitWorker;
import com.sunfusheng.glideimageview.GlideImageLoader;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class AdsActivity extends BaseActivity {

    private static final int MIN_STAY_TIME = 2000;
    /**
     * Fallback wait in milliseconds; after this long the delayed check in initView may leave the
     * screen even if the countdown never started.
     */
    private static final int MAX_STAY_TIME = 5000;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.skip_ads)
    View skipAds;
    @BindView(R.id.skip_ads_tv)
    TextView skipAdsTv;
    @BindView(R.id.skip_ads_title_tv)
    TextView skipAdsTileTv;
    private CountDownTimerUtil mTimer;
    /**
     * Bundle key read into mIsAfterLogin in getInitData.
     */
    public static final String HAS_LOG_OUT_BY_EXIT = "has_log_out_by_exit";
    /**
     * True means the launch bundle marks an already signed-in user, so autoLogin jumps straight to
     * doWhenLoginSuccess without the DAO and push setup, and goNextOption opens MainActivity.
     */
    private boolean mIsAfterLogin;
    /**
     * Read at the end of onItemClick to decide whether the click ends the splash; image clicks
     * clear it, image1 and skip_ads clicks set it.
     */
    private boolean mCanCancleTimer;
    /**
     * Request code for the ad web page; its result moves on through goNextOption.
     */
    private static final int REQUEST_CODE_G0_WEB = 69;
    /**
     * Request code for the recharge page; its result reruns autoLogin to recheck expiry.
     */
    private static final int REQUEST_CODE_G0_RECHARGE = 70;
    /**
     * Set only when the login request returns ok; goNextOption sends the user to LoginActivity
     * while both this and mIsAfterLogin are false.
     */
    private boolean mHasLogIn;
    /**
     * Home ad from getIndexAds, fresh or cached; stays null when that request fails or is not ok,
     * which hides the skip control and the server image.
     */
    private AdsBean model;
    private RequestOptions mRequestOptions;
    /**
     * True until doWhenLoginSuccess first runs, because it then writes is_show_ads as false; a
     * first run shows the bundled image and a longer countdown.
     */
    private boolean mIsFirstRunApp;
    private boolean mIsNotLogin;
    /**
     * Start of the stay measured by the fallback check; reset when the ad request finishes, which
     * defers that fallback.
     */
    private long mEnterTime;

    @Override
    protected void initBeforeOnCreate() {
        setTheme(R.style.AppTheme);
    }

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // A missing key reads as false, which is the normal cold-start path.
        mIsAfterLogin = savedInstanceState.getBoolean(HAS_LOG_OUT_BY_EXIT);
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT this copy closes at once,
        // so the splash flow does not run again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ads;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mEnterTime = System.currentTimeMillis();
        // Swipe-back is disabled so the splash cannot be dismissed by gesture; dispatchKeyEvent
        // also swallows Back.
        mSwipeBackLayout.setEnableGesture(false);
        mCanCancleTimer = true;
        mHasLogIn = false;
        // The key defaults to true, so a fresh install counts as a first run.
        mIsFirstRunApp = mSPUtils.getBoolean("is_show_ads", true);
        mIsNotLogin = mSPUtils.getBoolean("is_not_login");
        mRequestOptions = new RequestOptions();
        skipAdsTileTv.setText(R.string.skip_ads);
        skipAdsTv.setVisibility(View.VISIBLE);

        startDataInit();

        // Starts the callback chain that leads to permission, login and the countdown.
        getAds();

        //保底停留在5秒
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                long stayTime = System.currentTimeMillis() - mEnterTime;
                // If the ad chain reset mEnterTime, say at 1200 ms, this check at 5000 ms sees
                // 3800, which is below 5000, and leaves navigation to the countdown; only a chain
                // that has not reset the time is forced on.
                if (stayTime >= MAX_STAY_TIME) {
                    goNextOption();
                }
            }
        }, MAX_STAY_TIME);
    }

    /*
    初始化数据
     */
    private void startDataInit() {
        // The worker runs only once a network is connected; WorkManager owns the job, so it is not
        // tied to this activity.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();//联网
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DataInitWorker.class)
                .setConstraints(constraints)//设置约束条件
                .build();
        WorkManager.getInstance().enqueue(workRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any floating window is hidden while this screen is in front.
        if (BaseApplication.getInstance().isShowingFloatView()) {
            BaseApplication.getInstance().hideFloatWindow();
        }
    }

    @OnClick({R.id.image, R.id.image1, R.id.skip_ads})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // An image click never ends the splash by itself: the flag stays false, so the
                // check at the bottom is skipped.
                mCanCancleTimer = false;
                // skipAds is hidden on a first run and when no ad loaded, so the image does not
                // act as an ad then.
                if (skipAds.getVisibility() != View.VISIBLE) {
                    mCanCancleTimer = false;
                    return;
                }
                if (model == null) {
                    return;
                }
                if (TextUtils.isEmpty(model.getType())) {
                    // An empty type is written back into model as 图片 (image), which does nothing
                    // on click.
                    model.setType("图片");//默认按图片处理
                }

                switch (model.getType()) {
                    case "图片":
                        break;
                    // Any other type stops the countdown and opens WebActivity with the ad's link
                    // and title; returning continues through REQUEST_CODE_G0_WEB.
                    default:
                        cancleTimer();
                        Bundle bundle = new Bundle();
                        bundle.putString("data_url", model.getUrlLink());
                        bundle.putString("data_title", model.getTitle());
                        ActivityUtils.skipActivityForResult(mActivity,
                                WebActivity.class, bundle, REQUEST_CODE_G0_WEB);
                        break;
                }
                break;
            case R.id.image1:
                // image1 is the first-run image, so tapping it ends the splash.
                mCanCancleTimer = true;
                break;
            case R.id.skip_ads:
                mCanCancleTimer = true;
                break;
        }

        // The timer is cancelled first so a pending tick cannot call goNextOption a second time.
        if (mCanCancleTimer) {
            cancleTimer();
            goNextOption();
        }
    }

    /**
     * Shown when storage permission is denied: the cancel button closes this screen, the other
     * opens system settings, falling back to ApplicationInfo when GoToSetting throws.
     */
    private void showNotHavePermission() {
        mDialog = new CommenDialog(this);
        ((CommenDialog) mDialog)
                .setTitle("需要存储及电话权限")
                .setMessage("电销宝需要存储及电话权限")
                .setMessage1("否则您将无法正常使用软件")
                .setNavi("取消").setNext("去设置")
                .setBackforword(true)
                .setViewListener(new CommenDialog.ViewListener() {
                    @Override
                    public void clickView(View v) {
                        switch (v.getId()) {
                            case R.id.btn_navi:
                                finish();
                                break;
                            case R.id.btn_next:
                                try {
                                    GoSettingUtil.GoToSetting(mActivity);
                                } catch (Exception e) {
                                    GoSettingUtil.ApplicationInfo(mActivity);
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    private void cancleTimer() {
        // Nulling after cancel makes repeat calls no-ops, which the click, tick and onDestroy
        // paths rely on.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void goNextOption() {
        if (!mHasLogIn && !mIsAfterLogin) {
            ActivityUtils.skipActivityAndFinish(this, LoginActivity.class);
        } else {
            // Before leaving for MainActivity the skip control is reused as a status label with
            // the countdown digits hidden.
            skipAds.setVisibility(View.VISIBLE);
            skipAdsTileTv.setText("正在为您跳转");
            skipAdsTv.setVisibility(View.GONE);
            ActivityUtils.skipActivityAndFinish(this, MainActivity.class);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed for every key action so it cannot close the splash mid-flow; other keys
        // pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }


        return super.dispatchKeyEvent(event);
    }

    private void getAds() {

        Map<String, String> params = new HashMap<>();
        params.put("clienttype", "0");
        mHelper.getConfig(mTag, params, new HttpCallBack<NetBean<PayConfigBean, PayConfigBean>>() {
            @Override
            public void onSuccess(NetBean<PayConfigBean, PayConfigBean> bean) {
                // On success the pay config is stored app-wide and its app id and secret are
                // registered through PlatformConfig.setWeixin.
                if (bean != null && bean.getData() != null) {
                    PayConfigBean data = bean.getData();
                    if (data != null) {
                        BaseApplication.getInstance().setConfigBean(data);
                        PlatformConfig.setWeixin(data.getAppId(), data.getAppSecret());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // Errors are ignored; onFinish runs either way and starts the ad request.
            @Override
            public void onFinish() {
                super.onFinish();
                mHelper.getIndexAds(mTag, new HttpCallBack<NetBean<AdsBean, AdsBean>>() {
                    @Override
                    public void onSuccess(NetBean<AdsBean, AdsBean> bean) {

                        // The callback can arrive after the activity is gone, so it stops here.
                        if (isDestroyed()) {
                            return;
                        }
                        // Only an ok response replaces model; a failed one leaves it as it was.
                        if (bean.isOk()) {
                            model = bean.getData();
                        }
                    }

                    @Override
                    public void onCacheSuccess(NetBean<AdsBean, AdsBean> bean) {
                        super.onCacheSuccess(bean);
                        // A cached response is handled exactly like a fresh one, so an earlier ad
                        // can still show.
                        onSuccess(bean);
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) {
                            return;
                        }
                        // Resetting the start time here defers the five-second fallback in
                        // initView.
                        mEnterTime = System.currentTimeMillis();
                        CommenUtils.setIndustry();
                        // false selects the immediate permission request rather than the delayed
                        // one used after returning from settings.
                        getPsStorage(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

            }
        });

    }

    private void showAds(boolean mIsFirstRun) {
        // Countdown length is 3999 ms, or 5999 ms on a first run, plus 1000 in both cases, giving
        // 4999 or 6999 ms.
        int delayTime = 3999;
        if (mIsFirstRun) {
            delayTime = 5999;
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.GONE);
            // On a first run there is no skip control; image1 takes the tap instead.
            skipAds.setVisibility(View.GONE);
        } else {
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
            // The skip control appears only when an ad was loaded.
            skipAds.setVisibility(model == null ? View.GONE : View.VISIBLE);
        }
        delayTime += 1000;
        time(delayTime);
    }

    private void time(int delayTime) {
        mTimer = CountDownTimerUtil.getCountDownTimer()
                .setMillisInFuture(delayTime)
                .setCountDownInterval(1 * 1000) // 设置间隔时间
                .setDelegate(new CountDownTimerUtil.Delegate() {
                    @Override
                    public void onTick(long untilFinished) {
                        // Whole seconds left, shown minus one: 4999 ms gives 4 and shows 3, 2999
                        // gives 2 and shows 1, and 1999 gives 1 and ends the splash, so 0 is never
                        // shown.
                        long mTime = untilFinished / 1000;
                        if (mTime < 2) {
                            cancleTimer();
                            goNextOption();
                        } else {
                            skipAdsTv.setText(String.valueOf(mTime - 1));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                })
                .create();
        mTimer.start();
    }

    private void autoLogin(final boolean needShowDialog) {

        // needShowDialog only adds a 200 ms delay before opening LoginActivity; no saved mobile or
        // the is_not_login flag means manual login.
        if (mIsNotLogin || DataUtils.isEmpty(mUserBean.getMobile())) {
            //没有登录
            image.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityUtils.skipActivityAndFinish(AdsActivity.this, LoginActivity.class);
                }
            }, needShowDialog ? 200 : 0);
            return;
        }

        // An already signed-in launch skips the network login.
        if (mIsAfterLogin) {
            doWhenLoginSuccess();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("LoginName", mUserBean.getMobile());
        params.put("Password", mUserBean.getPassword());
        params.put("Openid", null);
        mHelper.logIn(mTag, params, new HttpCallBack<NetBean<UserBean, UserBean>>() {

            @Override
            public void onSuccess(NetBean<UserBean, UserBean> bean) {
                if (isDestroyed()) {
                    return;
                }
                if (bean.isOk()) {
                    // mHasLogIn is set as soon as the response is ok, before the user and frozen
                    // checks below.
                    mHasLogIn = true;
                    UserBean user = bean.getData();
                    if (user == null) {
                        // An ok response without user data signs out through exitAccount.
                        ActivityUtils.exitAccount();
                        return;
                    }
                    mSPUtils.put("is_can_log_out_by_jpush", false);
                    // An info message containing 冻结 (frozen) shows the special toast and signs out
                    // instead of continuing.
                    if (!TextUtils.isEmpty(bean.getInfo()) && bean.getInfo().contains("冻结")) {
                        CommenUtils.showSpecialToast("");
                        ActivityUtils.exitAccount();
                        return;
                    }

                    mSPUtils.put("is_not_login", false);
                    BaseApplication.getInstance().setUser(user);
                    // Both times come from the server's user data, so the expiry test does not use
                    // the device clock; equal values count as expired.
                    long expireTime = TimeUtils.toLong(user.getExpireTime());
                    long currentTime = TimeUtils.toLong(user.getCurrentTime());
                    if (currentTime >= expireTime) {//已超时
                        showTimeOutDialog();
                    } else {
                        doWhenLoginSuccess();
                    }
                } else {
                    // Any non-ok response shows its info text, if any, and opens the login screen.
                    if (!TextUtils.isEmpty(bean.getInfo())) {
                        ToastUtils.showShort(bean.getInfo());
                    }
                    ActivityUtils.skipActivityAndFinish(mActivity, LoginActivity.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) {
                    return;
                }
                // A network error also falls back to the login screen.
                ActivityUtils.skipActivityAndFinish(mActivity, LoginActivity.class);
            }
        });
    }


    /*
    登录成功
     */
    private void doWhenLoginSuccess() {
        // Skipped for already signed-in launches, whose setup is not repeated here.
        if (!mIsAfterLogin) {
            //初始化模板数据库
            initDaoAndJpush();
        }

        image.setVisibility(View.VISIBLE);
        if (mIsFirstRunApp) {
            // The first run shows the bundled image and clears is_show_ads so later launches show
            // the server ad.
            image.setImageResource(R.drawable.guanzhu);
            mSPUtils.put("is_show_ads", false);
        } else {
            if (model != null) {
                // The URL is the base from UrlConstant.server plus the ad's picUrl; with no ad the
                // image stays empty.
                GlideImageLoader.create(image).load(UrlConstant.server("http://203.0.113.10:8005/") + model.getPicUrl(), mRequestOptions);
                //对图片进行渐隐渐显效果
                AlphaAnimation animation = AnimationUtils.getAlphaAnimation(0, 1, null);
                // Fade-in from transparent to opaque over 2000 ms.
                animation.setDuration(2000);
                image.startAnimation(animation);
            }
        }
        showAds(mIsFirstRunApp);
    }

    /*
  显示充值弹窗
   */
    private void showTimeOutDialog() {
        // The cancel button signs out; the other opens RechargeActivity for a result, which reruns
        // autoLogin.
        mDialogFragment = CommenUtils.createTimeOutDialog();

        ((CommenDialogFragment) mDialogFragment).setViewListener(new CommenDialogFragment.ViewListener() {
            @Override
            public void clickView(View v) {
                switch (v.getId()) {
                    case R.id.btn_navi:
                        ActivityUtils.exitAccount();
                        break;
                    case R.id.btn_next:
                        ActivityUtils.skipActivityForResult(AdsActivity.this, RechargeActivity.class, REQUEST_CODE_G0_RECHARGE);
                        break;
                }
            }
        }).show(getSupportFragmentManager());
    }


    /*
    初始化数据库
     */
    private void initDaoAndJpush() {
        //初始化数据库
        DaoUtils.getTemplateDao();
        DaoUtils.getMyClockDao();
        DaoUtils.getContactsDao();
        // This is the user autoLogin just stored with setUser, because this method runs only when
        // mIsAfterLogin is false.
        UserBean user = BaseApplication.getInstance().getUserBean();

        //极光推送已停止时恢复推送
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }

        // Binds the user id to push so messages can target this account.
        JpushUtil.addTagOrAlias(getApplicationContext(), 2, true, user.getId(), null);
        //登录环信
        CommenUtils.loginToHx(mTag, user, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are acted on by request code alone; resultCode is not checked.
        switch (requestCode) {
            case REQUEST_CODE_G0_WEB:
                // Returning from the ad web page ends the splash.
                goNextOption();
                break;
            case REQUEST_CODE_G0_RECHARGE:
                //认为用户已续费
                autoLogin(false);
                break;
            case 11111:
                //从权限设置页返回
                getPsStorage(true);
                break;
        }
    }

    private void getPsStorage(boolean needShowDialog) {
        // A grant continues to autoLogin; a denial shows the settings dialog.
        PermissionUtils.RequestPermissionCallBack callBack = new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> grantedList) {
                //登录
                autoLogin(true);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                showNotHavePermission();
            }
        };
        if (needShowDialog) {
            PermissionUtils.requestPermissionStorageDelay(mActivity, callBack);
        } else {
            PermissionUtils.requestPermissionStorage(mActivity, callBack);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from calling goNextOption after the screen is gone.
        cancleTimer();
    }


}
