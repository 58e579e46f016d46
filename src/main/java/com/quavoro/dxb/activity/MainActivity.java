/*
 * Runs the app's main screen: a tab pager of two or four fragments with a matching bottom bar, a
 * left drawer showing the user's profile and settings, and the entry points for importing phone
 * numbers. initView sets up the DAOs, tabs, drawer listeners and remaining listeners in that
 * order, and checkPersonArea lets getData run only once the user has an area. Event bus codes 7
 * and 33 hand in number lists that saveData and saveGroupTaskData store through TelDao in a
 * background task, while a DelLocitionDataThread deletes the matching table-store rows. The
 * inherited mDialog, mDialogFragment and mUserBean are shared, and the handlers replace them
 * freely.
 */
package com.quavoro.dxb.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.MyFragmentPagerAdapter;
import com.quavoro.dxb.base.BaseActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.DxbEnum;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.SysDataARecord;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.bean.VersionModel;
import com.quavoro.dxb.dao.BaseDao;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.dao.TelHisDao;
import com.quavoro.dxb.fragment.CMFragment;
import com.quavoro.dxb.fragment.DXBFragment;
import com.quavoro.dxb.fragment.ExchangeFragment;
import com.quavoro.dxb.fragment.ServiceStationFragment;
import com.quavoro.dxb.group.activity.GroupMyCustomerServiceActivity;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.PhotoHelper;
import com.quavoro.dxb.helper.email.MailUtil;
import com.quavoro.dxb.listener.OnKeyBoardStateListener;
import com.quavoro.dxb.listener.OnUpDateListener;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.ocr.OcrActivity;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.GoSettingUtil;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.QRCodeUtil;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.ThreadUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.view.dialog.BaseDialog;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.dialog.DownLoadDialog;
import com.quavoro.dxb.view.dialog.KeyBoardDialog;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.dialog.PicDialogFragment;
import com.quavoro.dxb.view.dialog.ProgressDialog;
import com.quavoro.dxb.view.dialog.PublishDialog;
import com.quavoro.dxb.view.dialog.SendEmailDialog;
import com.quavoro.dxb.view.dialog.ShareDialog;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.work.DataInitAfterLoginWorker;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.sunfusheng.glideimageview.GlideImageView;
import com.tencent.mm.opensdk.utils.Log;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 主页
 */
@BindEventBus
public class MainActivity extends BaseActivity {
    /**
     * Static gate for event code 7: receiveEvent imports only when this is true and sets it false
     * first, so a second code 7 event is ignored until the flag is set to true again.
     */
    public static boolean sIsEventBus;
    @BindView(R.id.bingding_email_stv)
    SuperTextView mBindingEmailStv;
    /**
     * Last deletion thread started by saveData or saveGroupTaskData; a newer import replaces the
     * reference, and onDestroy closes whichever thread it holds then.
     */
    private DelLocitionDataThread mThread;
    @BindView(R.id.top_view)
    SuperTextView mTitleView;
    /**
     * Icon and title lists are parallel by index; mSelectedD and mUnSelectedD always get four
     * entries, while mFragments and mTitles get two or four, and Entity objects are built only for
     * the first mFragments.size() indexes.
     */
    private List<Integer> mUnSelectedD;
    private List<Integer> mSelectedD;
    /**
     * Fragments handed to MyFragmentPagerAdapter in tab order: DXB and CM, then Exchange and
     * ServiceStation unless simple show mode is on.
     */
    private List<Fragment> mFragments;
    private List<Integer> mTitles;
    private List<CustomTabEntity> mEntitys;
    @BindView(R.id.bottom_bar)
    CommonTabLayout mBottomBar;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.fabtn)
    ImageView mFabtn;
    @BindView(R.id.drawer_left)
    View mDrawerLeft;
    @BindView(R.id.drawer_left_des)
    View mDrawerLeftDes;
    @BindView(R.id.drawer_left_copy)
    View mDrawerLeftCopy;
    @BindView(R.id.activity_main_content)
    View mContentLayout;
    @BindView(R.id.root_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_left_help_iv)
    View mDrawerLeftHelpIv;
    @BindView(R.id.drawer_left_help_tv)
    View mDrawerLeftHelpTv;
    @BindView(R.id.drawer_left_help_copy)
    View mDrawerLeftHelpCopy;
    @BindView(R.id.cv_jindou)
    CountdownView mCountdownView;
    @BindView(R.id.tv_nick_name)
    TextView mNickNameTv;
    @BindView(R.id.iv_head_sculpture)
    GlideImageView mHeadSculptureIv;
    @BindView(R.id.setting_hangye_stv)
    SuperTextView mSettingHangYeStv;
    @BindView(R.id.setting_area_tv)
    TextView mSettingAreaStv;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.ic_lead_location_tv)
    View mLeadLocationView;
    @BindView(R.id.tip_iv)
    View mTipIv;
    private TelDao mTelDao;
    private TelHisDao mTelHisDao;
    private PhotoHelper mPhotoHelper;
    private UCrop.Options options;
    private PhotoHelper.CropOptions cropOptions;
    private DXBFragment mDXBFragment;
    private CMFragment mCMFragment;
    private ExchangeFragment mExchangeFragment;
    private ServiceStationFragment mServiceStationFragment;
    /**
     * Gravity passed to the last resetDrawer call that opened a drawer; the drawer listener uses
     * it to choose the direction the content slides and which side to unlock.
     */
    private int mOpenedDrawerGravity;
    private List<String> mSplitDatas;
    /**
     * Latest progress count published by the save task; onPreExecute zeroes it and onPostExecute
     * reports it in the import toast, so the toast shows the last progress value rather than the
     * list size.
     */
    private int current;
    /**
     * QR code image built on a background thread started in init; it stays null until that thread
     * finishes and is passed as it is to ShareDialog.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Number of onPause calls seen while the floating view is showing; onResume acts on the values
     * 1 and 2 to decide when to hide the float window, and resets the count to 0.
     */
    private int mPauseCounter;
    /**
     * Set by afterImportOption and consumed by onDrawerClosed, which sends the guide event once
     * and then clears it.
     */
    private boolean mIsNeedShowGuide;//是否需要显示用户引导
    /**
     * Group task beans of the current saveGroupTaskData call, read by its background task.
     */
    private List<TelDataBean.TelGroupBean> mGruopDatas;
    /**
     * Read from the "is_use_simple_show_mode" preference in initData; when true, only the first
     * two tabs are created.
     */
    private boolean mIsUseSimpleShowMode;
    /**
     * Must stay different from the other request codes handled in onActivityResult (PhotoHelper's
     * 5001, 5002 and 5003, DownLoadDialog's 888, 96, 11111).
     */
    private static final int PERSON_AREA_STATE_RUQUEST_CODE = 103;
    /**
     * Location client built in startLocation, which runs only when neither a located city nor a
     * user area exists; onDestroy stops and destroys it if it was created.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationListener mLocationListener;
    /**
     * Chat listener built in init, added on every onResume and removed in onStop, so messages are
     * routed here only between those two calls.
     */
    private ChatManager.MessageListener mMessageListener;
    /**
     * Import task shared by saveData and saveGroupTaskData; the previous task is cancelled before
     * a new one is built, and the new task's progress callback reads this field, so it must be
     * assigned before execute runs.
     */
    private MyAsyncTask mSaveDataTask;
    /**
     * City lookup task started from the location lead entry; onDestroy cancels it.
     */
    private MyAsyncTask mGetCityInfoTask;

    /**
     * Callback registered through setListener; init calls isCancled whenever the soft keyboard
     * hides and ignores the returned value.
     */
    public interface IPanelViewVisListener {
        boolean isCancled();
    }

    private IPanelViewVisListener mListener;
    /**
     * Industry choices for the dialog; rebuilt from BaseApplication's cached list on every tap of
     * the industry row, with CommenUtils.setIndustry as the fallback source when that cache is
     * empty.
     */
    private List<String> mIndustryDatas;
    /**
     * Index currently chosen in the industry dialog; it starts at the row matching the shown
     * industry and is read by the confirm button.
     */
    private int mIndustryDatasIndex;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    /**
     * The order matters: initDao reads the user and location state, initData creates the
     * fragments, adapter and tab data and fills the user views, initDrawer locks the drawers, and
     * init needs the pager to already have its adapter when it adds the page listener and posts
     * the fragment lookup.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initDao();
        initData();
        initDrawer();
        init();
    }

    /**
     * Takes both DAOs from DaoUtils and asks for location permission only when both the located
     * city and the user's area name are empty; a grant starts a one-shot location, and a denial
     * shows the location notice.
     */
    private void initDao() {
        mTelDao = DaoUtils.getTelDao();
        mTelHisDao = DaoUtils.getTelHisDao();
        if (TextUtils.isEmpty(mLocationCity) && TextUtils.isEmpty(mUserBean.getAreaName())) {
            PermissionUtils.requestPermissionLocation(this, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    startLocation();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticeLocation());
                }
            });
        }
    }

    /**
     * Wires the rest of the screen: chat message routing, the unread tip, first-run dialogs and
     * flags, the invite QR code, the pager swipe rules, the fragment references and the keyboard
     * listener.
     */
    private void init() {
        CommenUtils.getAreaData(mTag, mHelper);
        // Splits incoming chat messages by sender: messages from one fixed sender id only raise
        // event 34 with true, which receiveEvent turns into the stored unread flag and the tip
        // icon; every other message goes to UIProvider's notifier.
        mMessageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    String from = message.from();
                    if (from != null && from.equals("kefuchannelimid_776949")) {
                        EventBusHelper.sendEvent(new EventBean<>(34, true));
                        //是意见反馈人员发的消息，不需要走环信内部的刷新机制
                    } else {
                        //非意见反馈人员发的消息，走环信内部的刷新机制
                        UIProvider.getInstance().getNotifier().onNewMsg(message);
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {

            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {

            }
        };
        // Seeds the unread preference from the chat conversation before resetOpinionTitle reads
        // it, so the tip icon matches the stored count at startup.
        getCMUnReadMsg();
        resetOpinionTitle();
        mSPUtils.put("is_can_log_out_by_jpush", true);
        // "is_show_tip" defaults to true and is cleared at once, so the permission dialog appears
        // on a single launch; on that launch checkPersonArea is not called from here, so the area
        // check and getData wait until checkPersonArea is reached another way, as onActivityResult
        // does for request code 11111.
        if (mSPUtils.getBoolean("is_show_tip", true)) {
            mSPUtils.put("is_show_tip", false);
            mDialogFragment = new CommenDialogFragment();
            ((CommenDialogFragment) mDialogFragment).setMessage("请打开电销宝所有权限").setMessage1("否则可能影响电销宝部分功能").setBackforword(true)
                    .setNext("立即开启")
                    .setIsShowNavi(false)
                    .setViewListener(new CommenDialogFragment.ViewListener() {
                        @Override
                        public void clickView(View v) {
                            if (v.getId() == R.id.btn_next) {
                                // Opens the device-specific settings screen and falls back to the
                                // app info screen if that throws.
                                try {
                                    GoSettingUtil.GoToSetting(MainActivity.this);
                                } catch (Exception e) {
                                    GoSettingUtil.ApplicationInfo(MainActivity.this);
                                }
                            }
                        }
                    }).show(getSupportFragmentManager());
        } else {
            checkPersonArea();
        }
        // Private flag that defaults to true and is cleared before use, so initFlager runs once
        // for the stored preferences.
        if (mSPUtils.getBooleanPrivate("sp_is_auto_init_flag", true)) {
            mSPUtils.putPrivate("sp_is_auto_init_flag", false);
            initFlager();
        }
        // The QR bitmap is built off the main thread and the field is written from that worker
        // thread; the check skips the build only when this instance already holds a bitmap.
        if (qrCodeBitmap == null)
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Encodes the server-resolved register address with the user id appended,
                        // at size 140.
                        qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(UrlConstant.server("http://www.invite.example/Service/Register?inviteCode=") + mUserBean.getId(), 140);
                    }
                }).start();
            } catch (Exception e) {

            }

        // Keeps the bottom bar on the selected page and sets swiping: page 0 forbids it, page 2
        // hands ExchangeFragment's drawer to the pager without changing the scroll flag, and every
        // other page allows it.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBottomBar.setCurrentTab(position);
                if (position == 0) {
                    mViewPager.setCanScroll(false);
                } else {
                    if (position == 2){
                        if (mExchangeFragment!=null){
                            mViewPager.setDrawerLayout(mExchangeFragment.getDrawer());
                        }
                    }else {
                        mViewPager.setCanScroll(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is shown first, so swiping starts off, matching what onPageSelected sets for that
        // page.
        mViewPager.setCanScroll(false);
        // Runs after the pager has attached its fragments and replaces the references with the
        // instances the FragmentManager actually holds, which can differ from the ones created in
        // initData when fragments are restored; any exception leaves the earlier references in
        // place.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Fragment> fragments = MainActivity.this.getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DXBFragment) {
                            mDXBFragment = (DXBFragment) fragment;
                        } else if (fragment instanceof CMFragment) {
                            mCMFragment = (CMFragment) fragment;
                        } else if (fragment instanceof ExchangeFragment) {
                            mExchangeFragment = (ExchangeFragment) fragment;
                        } else if (fragment instanceof ServiceStationFragment) {
                            mServiceStationFragment = (ServiceStationFragment) fragment;
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
        // When the keyboard hides, notifies the panel listener if one is set.
        KeyboardUtils.addOnSoftKeyBoardVisibleListener(this, new OnKeyBoardStateListener() {
            @Override
            public void onSoftKeyBoardState(boolean isVisible, int keyBoardHeight) {
                if (!isVisible && mListener != null) {
                    mListener.isCancled();
                }
            }
        }, false);
    }

    /**
     * Stores whether the fixed conversation id that the message listener also checks has unread
     * messages; it runs only once the chat client has logged in before, and any exception leaves
     * the preference unchanged.
     */
    private void getCMUnReadMsg() {
        try {
            if (ChatClient.getInstance().isLoggedInBefore()) {
                int unreadMessagesCount = ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_776949").unreadMessagesCount();
                mSPUtils.putPrivate("is_received_cs_new_message", unreadMessagesCount > 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requests a single high-accuracy fix; on success the city goes into mLocationCity and the
     * "location_city" preference and the client stops, and on failure the error code and text are
     * logged.
     */
    private void startLocation() {
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    //可在其中解析amapLocation获取相应内容。
                    if (aMapLocation.getErrorCode() == 0) {
                        // 解析定位定位
                        mLocationCity = aMapLocation.getCity();
                        // Drops one trailing 市 character, so a six-character name ending in it
                        // becomes five characters; names without it are kept whole.
                        if (mLocationCity.endsWith("市")) {
                            mLocationCity = mLocationCity.substring(0, mLocationCity.length() - 1);
                        }
                        mSPUtils.put("location_city", mLocationCity);
                        mLocationClient.stopLocation();
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Reached only through checkPersonArea once the user has an area: queues the after-login data
     * job, asks for an app update and loads industry data. The update callback shows a
     * DownLoadDialog unless the activity is already destroyed.
     */
    private void getData() {
        startDataInit();
        CommenUtils.getUpdate(mTag, new OnUpDateListener() {
            @Override
            public void onStartUpdate(VersionModel data) {
                if (isDestroyed()) return;
                mDialog = new DownLoadDialog(MainActivity.this);
                ((DownLoadDialog) mDialog).init(mTag, data, mHelper).show();
            }
        }, false);
        getIndustry();
    }

    /**
     * Enqueues a one-time DataInitAfterLoginWorker that WorkManager holds until a network
     * connection exists; each call enqueues a new request.
     */
    private void startDataInit() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DataInitAfterLoginWorker.class).setConstraints(constraints).build();
        WorkManager.getInstance().enqueue(workRequest);
    }

    /**
     * Writes default feature preferences: auto_add_wx_friends is turned on only the first time
     * is_flager1 is seen, while the other switches and the continuity time of 7 are written on
     * every call.
     */
    private void initFlager() {
        if (mSPUtils.getBooleanPrivate("is_flager1", true)) {
            mSPUtils.putPrivate("is_flager1", false);
            mSPUtils.putPrivate("auto_add_wx_friends", true);
        }
        mSPUtils.putPrivate("isContiue", true);
        mSPUtils.putPrivate("flagHelper", true);
        mSPUtils.putPrivate("auto_recording", true);
        mSPUtils.putPrivate("auto_add_customer", true);
        mSPUtils.putPrivate("continuity_time", 7);
    }

    /**
     * Fills the drawer header from mUserBean and starts the remaining-time countdown; returns
     * early when no user is loaded.
     */
    private void initUser() {
        if (mUserBean == null)
            return;
        //剩余时间（天,时,分,秒）换算为毫秒
        String[] timeDifference = TimeUtils.getTimeDifference(TimeUtils.toString(mUserBean.getCurrentTime(), TimeConstants.DEFAULT_FORMAT),
                TimeUtils.toString(mUserBean.getExpireTime(), TimeConstants.DEFAULT_FORMAT)).split(",");
        // getTimeDifference yields a comma-separated string whose first four parts are read as
        // days, hours, minutes and seconds; each part must parse as a long.
        long[] timePoor = new long[timeDifference.length];
        for (int i = 0; i < timeDifference.length; i++) {
            timePoor[i] = Long.valueOf(timeDifference[i]);
        }
        // The arithmetic is done in long because timePoor holds longs, so large day counts do not
        // overflow int. Example: parts 2,3,4,5 give 172800000 + 10800000 + 240000 + 5000 =
        // 183845000 ms.
        long daysMs = timePoor[0] * 24 * 60 * 60 * 1000;
        long hoursMs = timePoor[1] * 60 * 60 * 1000;
        long minutesMs = timePoor[2] * 60 * 1000;
        long secondsMs = timePoor[3] * 1000;
        long result = daysMs + hoursMs + minutesMs + secondsMs;

        mNickNameTv.setText(mUserBean.getNickName());
        // Shows the bound or unbound label depending on whether an email account is present.
        mBindingEmailStv.setRightString(TextUtils.isEmpty(mUserBean.getEmailAccount()) ? "未绑定" : "已绑定");
        mSettingAreaStv.setText(mUserBean.getAreaName());
        mSettingHangYeStv.setRightString(mUserBean.getIndustry());
        mCountdownView.start(result);
        mHeadSculptureIv.loadImage(mUserBean.getImgHead(), R.drawable.icon_head_default);

    }

    /**
     * Both drawers start locked closed, so neither opens by swipe; they open only through
     * resetDrawer, and the listener unlocks just the opened side while it stays open.
     */
    private void initDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the content along with the drawer: a 600 px drawer at offset 0.5 shifts
                // the content 300 px right for START and 300 px left otherwise.
                int drawerViewWidth = drawerView.getWidth();
                float translationX = mOpenedDrawerGravity == Gravity.START ?
                        drawerViewWidth * slideOffset : -(drawerViewWidth * slideOffset);
                mContentLayout.setTranslationX(translationX);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Lets the open drawer be swiped closed while the opposite drawer stays locked.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mOpenedDrawerGravity);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mOpenedDrawerGravity == Gravity.START ? Gravity.END : Gravity.START);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                try {
                    // Relocks both sides, so the next open again has to go through resetDrawer;
                    // exceptions here are ignored.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mOpenedDrawerGravity);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mOpenedDrawerGravity == Gravity.START ? Gravity.END : Gravity.START);
                    // After an import has closed the drawer, sends the guide event once.
                    if (mIsNeedShowGuide) {
                        CommenUtils.sendGuideEvent();
                        mIsNeedShowGuide = false;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * isClose true closes the drawer at that gravity if it is open; false opens it if it is
     * closed, first resetting the left drawer to its main panel when opening START, and records
     * the gravity for the drawer listener. A call that finds the drawer already in the wanted
     * state does nothing.
     */
    private void resetDrawer(int gravity, boolean isClose) {
        if (isClose) {
            if (mDrawerLayout.isDrawerOpen(gravity))
                mDrawerLayout.closeDrawer(gravity);
        } else {
            if (!mDrawerLayout.isDrawerOpen(gravity)) {
                if (gravity == Gravity.START) {
                    setDrawerSomeVisiblity(true);
                }
                mDrawerLayout.openDrawer(gravity);
                mOpenedDrawerGravity = gravity;
            }
        }
    }

    /**
     * Loads industry data through CommenUtils; the progress and completion callbacks are empty, so
     * nothing here waits on the result.
     */
    private void getIndustry() {
        CommenUtils.getIndustryData(mTag, mHelper, new BaseDao.AsyncOptionListener() {
            @Override
            public void onOptionRunning(int num) {

            }

            @Override
            public void onComplete(org.greenrobot.greendao.async.AsyncOperation results) {

            }
        });
    }

    /**
     * Counts a pause only while the application reports a floating view on screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.getInstance().isShowingFloatView()) {
            mPauseCounter++;
        }
    }

    /**
     * With two counted pauses, the float window is hidden after 300 ms and the counter is reset;
     * with one, it is hidden after 500 ms only if the count is still 1 then, so a further pause in
     * that time leaves it to the next resume; other counts take neither branch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPauseCounter == 2) {
            mPauseCounter = 0;
            ThreadUtil.sleepRun(new Runnable() {
                @Override
                public void run() {
                    CommenUtils.hideFloatWindow();
                }
            }, 300);
        } else if (mPauseCounter == 1) {
            ThreadUtil.sleepRun(new Runnable() {
                @Override
                public void run() {
                    if (mPauseCounter == 1) {
                        mPauseCounter = 0;
                        CommenUtils.hideFloatWindow();
                    }
                }
            }, 500);
        }
        // Registers the chat listener on every resume; onStop removes it, and registration errors
        // are ignored.
        try {
            ChatClient.getInstance().chatManager().addMessageListener(mMessageListener);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    /**
     * Single ButterKnife click handler for every listed view, dispatched on the view id.
     */
    @OnClick({R.id.ll_money, R.id.iv_head_sculpture, R.id.bingding_email_stv, R.id.setting_area_stv, R.id.setting_hangye_stv, R.id.help_stv, R.id.drawer_left_help,
            R.id.go_share_stv, R.id.fabtn, R.id.setting_gongneng_stv, R.id.setting_fanben_stv,
            R.id.ic_lead_photo_tv, R.id.ic_lead_wx_tv, R.id.ic_lead_contact_tv, R.id.ic_lead_location_tv, R.id.ic_lead_task_tv, R.id.ic_lead_email_tv, R.id.customer_service_cl,
            R.id.tv_exit})
    void onTopViewClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_money://金额
                ActivityUtils.skipActivity(this, RechargeActivity.class);
                break;
            case R.id.iv_head_sculpture://头像
                showHeadOptionDialog(Gravity.BOTTOM);
                break;
            case R.id.bingding_email_stv://邮箱
                ActivityUtils.skipActivity(this, EmailActivity.class);
                break;
            case R.id.ic_lead_location_tv://地区
                // Looks up number resources for the user's area code before opening the import by
                // place.
                get_place_tel_num(mUserBean.getAreaCode());
                break;
            case R.id.ic_lead_photo_tv://图片
                onPicture();
                break;
            case R.id.ic_lead_wx_tv://微信
                ActivityUtils.skipActivity(this, WeChatDocumentActivity.class);
                break;
            case R.id.ic_lead_contact_tv://通讯录
                PermissionUtils.requestPermissionContacts(this, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        ActivityUtils.skipActivity(mActivity, ImportTelByContactsActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever) {
                        ToastUtils.showShort(mStringConstonsEnum.getNoticContact());
                    }
                });
                break;
            case R.id.ic_lead_task_tv://任务包
                ActivityUtils.skipActivity(this, ImportTelByTaskActivity.class);
                break;
            case R.id.ic_lead_email_tv://邮箱
                ActivityUtils.skipActivity(this, ImportTelByEmailActivity.class);
                break;
            case R.id.setting_hangye_stv://行业
                // Copies the cached industry list; an empty cache makes setIndustry fetch a
                // fallback list before the choice dialog opens.
                final SuperTextView tvHangye = (SuperTextView) v;
                mIndustryDatas = new ArrayList<>();
                mIndustryDatas.addAll(BaseApplication.getInstance().getHangYe());
                if (DataUtils.isEmpty(mIndustryDatas)) {
                    setIndustry(tvHangye);
                } else {
                    showIndustryDialog(tvHangye);
                }
                break;
            case R.id.setting_area_stv://设置我的地区
                ActivityUtils.skipActivity(this, PersonAreaSelectActivity.class);
                break;
            // Toggles the left drawer between its main panel and its help description with a
            // circular reveal. From main to help, the reveal is centred on the tapped view; with
            // mDrawerLeft at left 0, right 800, top 0, bottom 1600, finalRadius is 200 and
            // finalRadius1 is 800, so the circle grows from 400 to about 2 × 824.6 = 1649 px in
            // 200 ms, and mDrawerLeft is hidden at the end.
            case R.id.drawer_left_help://左列表内帮助在那
                if (mDrawerLeftDes.getVisibility() == View.GONE) {
                    mDrawerLeft.post(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            // With the description hidden, this shows the description and help
                            // text and hides the copy layer and help icon before the reveal
                            // starts.
                            setDrawerSomeVisiblity(false);
                            final int cx = (v.getLeft() + v.getRight()) / 2;
                            final int cy = (v.getTop() + v.getBottom()) / 2;
                            final int finalRadius = (mDrawerLeft.getLeft() + mDrawerLeft.getRight()) / 4;
                            final int finalRadius1 = (mDrawerLeft.getTop() + mDrawerLeft.getBottom()) / 2;
                            float si = (float) Math.sqrt((finalRadius * finalRadius + finalRadius1 * finalRadius1));
                            // createCircularReveal needs API 21, which the RequiresApi annotation
                            // records.
                            Animator animator = ViewAnimationUtils.createCircularReveal(mDrawerLeftDes, cx, cy, finalRadius * 2, si * 2);
                            animator.setInterpolator(new AccelerateInterpolator());
                            animator.setDuration(200);
                            animator.start();
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mDrawerLeft.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else {
                    // From help to main: with the description visible, setDrawerSomeVisiblity
                    // shows the copy layer and main panel, the copy layer is revealed from the
                    // centre of the help-copy view in 100 ms, and the description is hidden at the
                    // end.
                    mDrawerLeftDes.post(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            setDrawerSomeVisiblity(false);
                            final int cx = (mDrawerLeftHelpCopy.getLeft() + mDrawerLeftHelpCopy.getRight()) / 2;
                            final int cy = (mDrawerLeftHelpCopy.getTop() + mDrawerLeftHelpCopy.getBottom()) / 2;
                            final int finalRadius = (mDrawerLeftDes.getLeft() + mDrawerLeftDes.getRight()) / 4;
                            final int finalRadius1 = (mDrawerLeftDes.getTop() + mDrawerLeftDes.getBottom()) / 2;
                            float si = (float) Math.sqrt((finalRadius * finalRadius + finalRadius1 * finalRadius1));
                            Animator animator = ViewAnimationUtils.createCircularReveal(mDrawerLeftCopy, cx, cy, finalRadius * 2, si * 2);
                            animator.setInterpolator(new AccelerateInterpolator());
                            animator.setDuration(100);
                            animator.start();
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mDrawerLeftDes.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.go_share_stv://分享
                // Opens the share dialog with the invite QR bitmap, which is still null if its
                // thread has not finished.
                mDialogFragment = new ShareDialog();
                ((ShareDialog) mDialogFragment)
                        .init(this)
                        .setBitmap(qrCodeBitmap)
                        .show(getSupportFragmentManager());
                break;
            // On page 0 this shows the publish menu for the DXB fragment; on page 1 it posts event
            // code 2 with the add-customer label; other pages do nothing, and the tab listener
            // hides the button on them.
            case R.id.fabtn:
                if (mViewPager.getCurrentItem() == 0) {
                    mDialogFragment = new PublishDialog();
                    int nowPage = mDXBFragment.getNowPage();
                    // The DXB fragment's page decides the export title: page 0 exports numbers
                    // still to dial, and any other page exports the call history and also shows
                    // the export entry.
                    final String title = nowPage == 0 ? "待拨电话导出" : "通话记录导出";
                    if (mDXBFragment != null) {
                        ((PublishDialog) mDialogFragment).setTelOutText(title).setIsShowExportTv(nowPage != 0).setViewListener(new PublishDialog.ViewListener() {
                            @Override
                            public void clickView(View view) {
                                switch (view.getId()) {
                                    // Warns when today's import total has reached the app's daily
                                    // limit, then zeroes the daily total on a new day and the
                                    // per-user count on a new user day, and opens
                                    // SaveContactActivity.
                                    case R.id.save_tv:
                                        // "save_contacts_total_num" is reset when isSameDay is
                                        // false, and "save_contacts_num_user" when isSameDayForUser is
                                        // false.
                                        int mostNum = BaseApplication.getInstance().getMostNum();
                                        if (CommenUtils.isSameDay() && mSPUtils.getIntPrivate("save_contacts_total_num") >= mostNum) {
                                            ToastUtils.showShort("您今日的导入条数已经到达上限（每日" + mostNum + "条)");
                                        }
                                        if (CommenUtils.isSameDay() == false) {
                                            mSPUtils.putPrivate("save_contacts_total_num", 0);
                                        }
                                        if (CommenUtils.isSameDayForUser() == false) {
                                            mSPUtils.putPrivate("save_contacts_num_user", 0);
                                        }
                                        startActivity(new Intent(MainActivity.this, SaveContactActivity.class));
                                        break;
                                    case R.id.tel_out_tv:
                                    case R.id.tel_export_tv:
                                        // Both export entries refuse an empty current list (no
                                        // numbers to dial on page 0, no history on page 1) and a
                                        // missing bound email, closing the menu before returning.
                                        if ((nowPage == 0 && mDXBFragment.getTelNum() <= 0) || (nowPage == 1 && mDXBFragment.getHisNum() <= 0)) {
                                            ToastUtils.showShort("没有待导出的号码");
                                            cancleDialogFragment();
                                            return;
                                        }
                                        if (DataUtils.isEmpty(mUserBean.getEmailAccount())) {
                                            ToastUtils.showShort("请先去绑定邮箱！");
                                            cancleDialogFragment();
                                            return;
                                        }
                                        mDialog = new SendEmailDialog(mActivity);
                                        ((SendEmailDialog) mDialog).setTitleString(title).setIsShowFilter(nowPage != 0).setViewListener(new SendEmailDialog.ViewListener() {
                                            @Override
                                            public void clickView(View view) {
                                                if (view.getId() == R.id.confirm) {
                                                    // {-1, -1} means no call-length filter; the bounds
                                                    // are copied from the dialog only on the history
                                                    // page while it is still showing, and they must be
                                                    // read before cancleDialog dismisses it. The final
                                                    // array lets the anonymous task read values filled
                                                    // in after its declaration.
                                                    final Integer[] lengthBounds = {-1, -1};
                                                    if (mDXBFragment.getNowPage() == 1 && mDialog instanceof SendEmailDialog) {
                                                        if (mDialog.isShowing()) {
                                                            Integer[] dialogBounds = ((SendEmailDialog) mDialog).getCalllength();
                                                            lengthBounds[0] = dialogBounds[0];
                                                            lengthBounds[1] = dialogBounds[1];
                                                        }
                                                    }
                                                    // The title and offer text are read from the dialog
                                                    // before it closes; this title shadows the outer
                                                    // menu title.
                                                    final String title = ((SendEmailDialog) mDialog).getTitle();
                                                    final String offer = ((SendEmailDialog) mDialog).getOffer();
                                                    KeyboardUtils.hideKeyboard(mActivity, ((SendEmailDialog) mDialog).getTitleEt());
                                                    cancleDialog();
                                                    // Every export rewrites the same text file under the
                                                    // app's root folder, and that file is then mailed.
                                                    final String logPath = FileUtils.getRootPath() + "/DXB/Email/记录.txt";
                                                    new MyAsyncTask().init(mActivity).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                                                        @Override
                                                        public void onPreExecute() {
                                                            showProgressDialog("导出中，请稍后。。。");
                                                        }

                                                        @Override
                                                        public Object doInBackground(Object[] params) {
                                                            // The string "0" is the failure result;
                                                            // onPostExecute counts only "1" as success, so the
                                                            // mail helper's result is judged the same way.
                                                            if (!FileUtils.createFileByDeleteOldFile(logPath)) {
                                                                return "0";
                                                            }
                                                            final File file = FileUtils.getFileByPath(logPath);
                                                            FileWriter fileWriter = null;
                                                            try {
                                                                if (mDXBFragment == null) {
                                                                    return "0";
                                                                }
                                                                // Append mode still starts from an empty file,
                                                                // because the file was just recreated.
                                                                fileWriter = new FileWriter(logPath, true);
                                                                // Re-reads the page on the worker thread; the list
                                                                // holds numbers not yet called on page 0 and, on
                                                                // other pages, the call history filtered by the
                                                                // fragment's tel enum.
                                                                int nowPage = mDXBFragment.getNowPage();
                                                                String phoneNumber = nowPage == 0 ? "待拨电话号码" : "通话记录电话号码             通话日期                             通话时长";
                                                                List<TelModel> list;
                                                                String telEnum = mDXBFragment.getmTelEnum();
                                                                if (nowPage == 0) {
                                                                    list = mTelDao.findAllNotCall();
                                                                } else {
                                                                    list = mTelHisDao.findAllCallHis(telEnum);
                                                                }
                                                                //通话记录导出时按通话时长区间筛选
                                                                boolean isRestrict = nowPage == 1 && (-1 != lengthBounds[0] || -1 != lengthBounds[1]);
                                                                StringBuilder content = new StringBuilder(phoneNumber);
                                                                content.append("\r\n");
                                                                for (int i = 0; i < list.size(); i++) {
                                                                    TelModel telModel = list.get(i);
                                                                    // Rows with no model or no number are skipped.
                                                                    if (DataUtils.isEmpty(telModel) || DataUtils.isEmpty(telModel.getTel()))
                                                                        continue;
                                                                    if (isRestrict) {
                                                                        int callLengthSecond = CommenUtils.getCallLengthSecond(telModel.getCallLength());
                                                                        if (callLengthSecond < lengthBounds[0] || (-1 != lengthBounds[1] && callLengthSecond > lengthBounds[1]))
                                                                            continue;
                                                                    }
                                                                    String tel = "";
                                                                    // Models whose IsSafeCall is "1" have their number
                                                                    // converted through DataUtils.getSafeCallNumber
                                                                    // before it is written; the others are written as
                                                                    // stored.
                                                                    if ("1".equals(telModel.getIsSafeCall())) {
                                                                        tel = DataUtils.getSafeCallNumber(telModel.getTel());
                                                                    } else {
                                                                        tel = telModel.getTel();
                                                                    }
                                                                    content.append(tel);
                                                                    // History rows add the create time and the call
                                                                    // length after fixed-width gaps, lining up with the
                                                                    // header columns.
                                                                    if (nowPage == 1) {
                                                                        content.append("                  ")
                                                                                .append(telModel.getCreateTime())
                                                                                .append("                  ")
                                                                                .append(telModel.getCallLength());
                                                                    }
                                                                    // Line breaks go between rows, with none after the
                                                                    // last list entry.
                                                                    if (i != list.size() - 1) {
                                                                        content.append("\r\n");
                                                                    }
                                                                }
                                                                // The whole file content is built in memory and
                                                                // written in one call.
                                                                fileWriter.write(content.toString());
                                                            } catch (Exception e) {
                                                                return "0";
                                                            } finally {
                                                                if (fileWriter != null) {
                                                                    try {
                                                                        fileWriter.close();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                            // The writer is closed in the finally block before
                                                            // this line runs, so the mail carries the complete
                                                            // file; the return value is what onPostExecute
                                                            // receives.
                                                            return MailUtil.sendFileMail(file, offer, title);
                                                        }

                                                        @Override
                                                        public void onProgressUpdate(Object[] params) {

                                                        }

                                                        @Override
                                                        public void onPostExecute(Object o) {
                                                            // Any result other than "1", including the "0"
                                                            // failures, is reported as a failure.
                                                            boolean isSuccess = "1".equals(o);
                                                            hideProgressDialog();
                                                            ToastUtils.showShort(isSuccess ? "导出成功" : "导出失败");
                                                        }
                                                    }).execute();
                                                } else {
                                                    KeyboardUtils.hideKeyboard(mActivity, ((SendEmailDialog) mDialog).getTitleEt());
                                                    cancleDialog();
                                                }
                                            }
                                        }).show();
                                        break;
                                    case R.id.call_keyboard_tv:
                                        // The dial pad forwards a typed number to the DXB
                                        // fragment, if one is present, to place the call.
                                        mDialog = new KeyBoardDialog(mActivity);
                                        ((KeyBoardDialog) mDialog).setViewListener(new KeyBoardDialog.ViewListener() {
                                            @Override
                                            public void call(String phoneNumber) {
                                                if (mDXBFragment != null) {
                                                    mDXBFragment.callPhone(phoneNumber);
                                                }
                                            }
                                        }).show();
                                        break;
                                }
                                // Every menu click ends by closing the publish menu; the early
                                // returns above close it themselves.
                                cancleDialogFragment();
                            }
                        }).show(getSupportFragmentManager());
                    }
                } else if (mViewPager.getCurrentItem() == 1) {
                    // Page 1 asks for a new customer through event code 2 instead of showing the
                    // menu.
                    EventBean<String> stringEventBean = new EventBean<>(2);
                    stringEventBean.setData("新增客户");
                    EventBusHelper.sendEvent(stringEventBean);
                }
                break;
            case R.id.setting_gongneng_stv://功能设置
                ActivityUtils.skipActivity(this, FunctionSettingActivity.class);
                break;
            case R.id.setting_fanben_stv://我的话术
                ActivityUtils.skipActivity(this, MyTemplateActivity.class);
                break;
            case R.id.help_stv://帮助
                ActivityUtils.skipActivity(this, HelpActivity.class);
                break;
            case R.id.customer_service_cl://客服
                ActivityUtils.skipActivity(this, GroupMyCustomerServiceActivity.class);
                break;
            case R.id.tv_exit://退出
                // Confirming the exit dialog logs out through ActivityUtils.exitAccount.
                showExitDialog(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Fallback source for the industry list; mIndustryDatas is empty at this point, so it ends up
     * holding only this list, and an empty result shows a network toast without opening the
     * dialog.
     */
    private void setIndustry(final SuperTextView tvHangye) {
        List<String> industryAyrry = CommenUtils.setIndustry();
        if (!DataUtils.isEmpty(industryAyrry)) {
            mIndustryDatas.addAll(industryAyrry);
            showIndustryDialog(tvHangye);
        } else {
            ToastUtils.showShort("行业类别获取失败，请检查网络重试");
        }
    }

    /**
     * Asks for confirmation; only the next button logs out.
     */
    private void showExitDialog(FragmentManager manager) {
        mDialogFragment = new CommenDialogFragment();
        ((CommenDialogFragment) mDialogFragment)
                .setMessage("确定退出登陆账号？")
                .setNavi("取消")
                .setNext("确定")
                .setViewListener(new CommenDialogFragment.ViewListener() {
                    @Override
                    public void clickView(View v) {
                        if (v.getId() == R.id.btn_next) {
                            ActivityUtils.exitAccount();
                        }
                    }
                }).show(manager);
    }

    /**
     * true resets the left drawer to its main panel: the description and copy layer are hidden,
     * and the help text is hidden and the help icon shown, because they copy the visibility just
     * set on the description and main panel. false flips between panels by checking the
     * description: if it is visible, the copy layer and main panel are shown with the icon; if it
     * is hidden, the description is shown with the text.
     */
    private void setDrawerSomeVisiblity(boolean isVis) {
        if (isVis) {
            mDrawerLeft.setVisibility(View.VISIBLE);
            mDrawerLeftDes.setVisibility(View.GONE);
            mDrawerLeftCopy.setVisibility(View.GONE);
            mDrawerLeftHelpTv.setVisibility(this.mDrawerLeftDes.getVisibility());
            mDrawerLeftHelpIv.setVisibility(this.mDrawerLeft.getVisibility());
        } else {
            if (mDrawerLeftDes.getVisibility() == View.VISIBLE) {
                mDrawerLeftCopy.setVisibility(View.VISIBLE);
                mDrawerLeft.setVisibility(View.VISIBLE);
                mDrawerLeftHelpTv.setVisibility(View.GONE);
                mDrawerLeftHelpIv.setVisibility(View.VISIBLE);
            } else {
                mDrawerLeftCopy.setVisibility(View.GONE);
                mDrawerLeftDes.setVisibility(View.VISIBLE);
                mDrawerLeftHelpIv.setVisibility(View.GONE);
                mDrawerLeftHelpTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the tab pager and bottom bar, turns off swipe-back, applies the immersive status bar
     * padding, prepares the head-image crop options and finally fills the user views.
     */
    private void initData() {
        mIsUseSimpleShowMode = mSPUtils.getBoolean("is_use_simple_show_mode");
        mPhotoHelper = PhotoHelper.getInstance();
        mSwipeBackLayout.setEnableGesture(false);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, mTitleView);
        StatusBarUtil.setPaddingSmart(this, mImageWatcher);
        mEntitys = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mSelectedD = new ArrayList<>();
        mUnSelectedD = new ArrayList<>();
        mDXBFragment = new DXBFragment();
        mCMFragment = new CMFragment();
        mExchangeFragment = new ExchangeFragment();
        mServiceStationFragment = new ServiceStationFragment();
        mFragments.add(mDXBFragment);
        mFragments.add(mCMFragment);
        mTitles.add(R.string.fg1_title);
        mTitles.add(R.string.fg2_title);
        // Simple show mode drops the Exchange and ServiceStation tabs, leaving two pages and two
        // bottom-bar entries.
        if (!mIsUseSimpleShowMode) {
            mFragments.add(mExchangeFragment);
            mFragments.add(mServiceStationFragment);
            mTitles.add(R.string.fg3_title);
            mTitles.add(R.string.fg4_title);
        }
        mSelectedD.add(R.drawable.ic_tab1_selected);
        mSelectedD.add(R.drawable.ic_tab2_selected);
        mSelectedD.add(R.drawable.ic_tab3_selected);
        mSelectedD.add(R.drawable.ic_tab4_selected);
        mUnSelectedD.add(R.drawable.ic_tab1_normal);
        mUnSelectedD.add(R.drawable.ic_tab2_normal);
        mUnSelectedD.add(R.drawable.ic_tab3_normal);
        mUnSelectedD.add(R.drawable.ic_tab4_normal);
        // One tab entity per fragment, so in simple mode only the first two icon pairs are taken.
        for (int i = 0; i < mFragments.size(); i++) {
            mEntitys.add(new Entity(mTitles.get(i), mSelectedD.get(i), mUnSelectedD.get(i)));
        }
        // Tapping the title's right image or left text closes the left drawer.
        mTitleView.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                resetDrawer(Gravity.START, true);
            }
        }).setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                resetDrawer(Gravity.START, true);
            }
        }).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // An offscreen limit equal to the page count keeps every page's fragment alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // The cast holds because mEntitys was created as an ArrayList.
        mBottomBar.setTabData((ArrayList<CustomTabEntity>) mEntitys);
        mBottomBar.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // The floating button is shown only on the first two tabs.
                mFabtn.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Head-image crop settings: a circular dimmed layer, a 1:1 aspect ratio and output capped
        // at 360×360, used for both the camera and the gallery results.
        options = PhotoHelper.getBaseOption(this);
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1.0f, 1.0f);
        cropOptions = new PhotoHelper.CropOptions();
        cropOptions.setmMaxOutWidth(360).setmMaxOutHeight(360);
        initUser();
    }

    /**
     * Event codes: 7 imports a number list once per sIsEventBus, 8 refreshes the email row (true)
     * or the area row (false), 9 opens the left drawer (true) or the right one, 33 imports group
     * task data, 34 stores the unread flag and updates the tip icon, and 21 reloads the user and
     * restarts the countdown.
     */
    @Override
    protected void receiveEvent(EventBean event) {
        switch (event.getCode()) {
            case 7:
                if (event.getData() instanceof TelDataBean && sIsEventBus) {
                    sIsEventBus = false;
                    afterInput((TelDataBean) event.getData());
                }
                break;
            case 8:
                updateUserEmailOrArea((Boolean) event.getData());
                break;
            case 9:
                boolean isLeft = (boolean) event.getData();
                resetDrawer(isLeft ? Gravity.START : Gravity.END, false);
                break;
            case 33:
                saveGroupTaskData((TelDataBean) event.getData());
                break;
            case 34:
                mSPUtils.putPrivate("is_received_cs_new_message", (boolean) event.getData());
                resetOpinionTitle();
                break;
            case 21:
                // The callback drops results once the activity is destroyed, ignores an ok
                // response without data and shows the server message on failure.
                mHelper.getUserInfo(mTag, new HttpCallBack<NetBean<UserBean, UserBean>>() {
                    @Override
                    public void onSuccess(NetBean<UserBean, UserBean> bean) {
                        if (isDestroyed()) return;
                        if (bean.isOk()) {
                            UserBean data = bean.getData();
                            if (data == null) {
                                return;
                            }
                            BaseApplication.getInstance().setUser(data);
                            updateUserTime();
                        } else {
                            ToastUtils.showShort(bean.getInfo());
                        }
                    }
                });
            // Code 21 has no break and reaches this default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Shows the tip icon when the stored unread flag is true.
     */
    private void resetOpinionTitle() {
        boolean isNewMsg = mSPUtils.getBooleanPrivate("is_received_cs_new_message");
        mTipIv.setVisibility(isNewMsg ? View.VISIBLE : View.GONE);
    }

    private void afterInput(TelDataBean dataBean) {
        saveData(dataBean);
    }

    /**
     * An empty list only runs the import cleanup. A currentId other than -1 starts a thread that
     * deletes the same number of rows from the table store starting at that id. The save then runs
     * in a new background task with a progress dialog sized to the list, after any previous task
     * has been cancelled.
     */
    public void saveData(TelDataBean dataBean) {
        mSplitDatas = dataBean.getData();
        if (DataUtils.isEmpty(mSplitDatas)) {
            afterImportData();
            return;
        }
        long currentId = dataBean.getCurrentId();
        if (currentId != -1L) {
            mThread = new DelLocitionDataThread();
            mThread.setCurrentId(currentId);
            // Example: currentId 500 with 200 numbers makes the thread delete from 500 up to endId
            // 700.
            mThread.setSize(mSplitDatas.size());
            mThread.start();
        }
        final int num = mSplitDatas.size();
        mDialog = new ProgressDialog(this);
        cancleTask(mSaveDataTask);
        mSaveDataTask = null;
        mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                current = 0;
                ((ProgressDialog) mDialog).setTitle("数据导入中...").setMax(num).setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object[] params) {
                Log.e("saveToMach", "doInBackground");
                // TelDao reports a running count, which is published as task progress for the
                // dialog.
                mTelDao.saveData(mSplitDatas, new BaseDao.AsyncOptionListener() {
                    @Override
                    public void onOptionRunning(int num) {
                        mSaveDataTask.onPublishProgress(num);
                    }

                    @Override
                    public void onComplete(org.greenrobot.greendao.async.AsyncOperation operation) {

                    }
                });
                // The DXB fragment is told to update from inside the background method, after the
                // saveData call returns.
                if (mDXBFragment != null) {
                    mDXBFragment.upDateData();
                }
                // The returned size is not what the toast shows; the toast uses current, the last
                // progress value.
                return num;
            }

            @Override
            public void onProgressUpdate(Object[] values) {
                current = (int) values[0];
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(current);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                // Shows the last progress count, then closes the dialog and drawer and refreshes
                // the list through afterImportData.
                ToastUtils.showShort("已成功导入" + current + "条数据!");
                afterImportData();
            }
        }).execute();
    }

    /**
     * Same flow as saveData, for group task beans stored through TelDao.saveGroupTaskData; it
     * shares mSaveDataTask, mDialog and current with saveData, so a second import of either kind
     * cancels the first.
     */
    public void saveGroupTaskData(TelDataBean dataBean) {
        mGruopDatas = dataBean.getGroupDatas();
        if (DataUtils.isEmpty(mGruopDatas)) {
            afterImportData();
            return;
        }
        long currentId = dataBean.getCurrentId();
        if (currentId != -1L) {
            mThread = new DelLocitionDataThread();
            mThread.setCurrentId(currentId);
            mThread.setSize(mGruopDatas.size());
            mThread.start();
        }
        final int num = mGruopDatas.size();
        mDialog = new ProgressDialog(this);
        cancleTask(mSaveDataTask);
        mSaveDataTask = null;
        mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                current = 0;
                ((ProgressDialog) mDialog).setTitle("数据导入中...").setMax(num).setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object[] params) {
                mTelDao.saveGroupTaskData(mGruopDatas, new BaseDao.AsyncOptionListener() {
                    @Override
                    public void onOptionRunning(int num) {
                        mSaveDataTask.onPublishProgress(num);
                    }

                    @Override
                    public void onComplete(org.greenrobot.greendao.async.AsyncOperation operation) {

                    }
                });
                if (mDXBFragment != null) {
                    mDXBFragment.upDateData();
                }
                return num;
            }

            @Override
            public void onProgressUpdate(Object[] values) {
                current = (int) values[0];
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(current);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                ToastUtils.showShort("已成功导入" + current + "条数据!");
                afterImportData();
            }
        }).execute();
    }

    /**
     * Dismisses and drops whatever dialog mDialog holds, then runs the post-import steps.
     */
    private void afterImportData() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        afterImportOption();
    }

    /**
     * The left drawer is closed before the guide flag is set; its close finishes later, so
     * onDrawerClosed still sees the flag and sends the guide event. If the drawer was not open,
     * the flag waits for the next close.
     */
    private void afterImportOption() {
        resetDrawer(Gravity.START, true);
        if (null != mDXBFragment) {
            mDXBFragment.refreshData();
        }
        mIsNeedShowGuide = true;
    }

    /**
     * Camera (REQUEST_CODE_OPEN_CAMERA) and gallery (REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY) both
     * lead to a crop; the crop result (REQUEST_CODE_CROP_IMAGE) is uploaded as the head image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop result: the output URI is turned into a path; an empty path shows a toast, and an
        // existing file is uploaded under "ImgHead" with a callback that refreshes the head image.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoHelper.REQUEST_CODE_CROP_IMAGE://裁剪结果回调
                if (resultCode == RESULT_OK) {
                    //获得裁剪后的图片files
                    String path = com.zhihu.matisse.internal.utils.PathUtils.getPath(MainActivity.this, UCrop.getOutput(data));
                    if (DataUtils.isEmpty(path)) {
                        ToastUtils.showShort("没有找到裁剪的图片");
                        return;
                    }
                    File file = new File(path);
                    if (file.exists()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ImgHead", file);
                        MyHttpCallBack callBack = new MyHttpCallBack(true);
                        mHelper.updateUserIfo(mTag, map, callBack);
                    }
                }
                break;
            case PhotoHelper.REQUEST_CODE_OPEN_CAMERA://相机
                if (resultCode == RESULT_OK) {
                    // Camera result: the photo path comes from PhotoHelper; a missing file ends
                    // the flow, otherwise the photo is cropped into a new UCrop file with the
                    // shared options.
                    String filePath = mPhotoHelper.getCameraFilePath();

                    File srcFile = new File(filePath);
                    if (!srcFile.exists()) return;
                    Uri srcUri = FileUtils.getUriForFile(srcFile);
                    Uri destUri = Uri.fromFile(mPhotoHelper.createUCropFile());
                    cropOptions.setmSrcUri(srcUri).setmDestUri(destUri);
                    mPhotoHelper.cropImageByUCrop(options, this, cropOptions);
                }
                break;
            case PhotoHelper.REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY:// 相册
                if (resultCode == RESULT_OK) {
                    // Gallery result: missing data or a missing URI ends the flow; the crop target
                    // file is created before the URI check.
                    if (data == null) return;
                    Uri srcUri = data.getData();
                    Uri destUri = Uri.fromFile(mPhotoHelper.createUCropFile());
                    if (srcUri == null) return;
                    cropOptions.setmSrcUri(srcUri).setmDestUri(destUri);
                    mPhotoHelper.cropImageByUCrop(options, this, cropOptions);
                }
                break;
            // Resumes the update install only when the current dialog is a DownLoadDialog.
            case DownLoadDialog.REQUEST_CODE_GET_INSTALL://更新APP
                if (mDialog != null && mDialog instanceof DownLoadDialog) {
                    ((DownLoadDialog) mDialog).requesetInstall(false);
                }
                break;
            case 96://裁剪异常
                ToastUtils.showShort("裁剪失败，请重试！");
                break;
            // Both the 11111 result and the area-selection result rerun checkPersonArea whatever
            // the result code, so the area dialog keeps returning until an area is set.
            case 11111:
                checkPersonArea();
                break;
            case PERSON_AREA_STATE_RUQUEST_CODE://个人地区
                checkPersonArea();
                break;
        }
    }

    /**
     * 更新用户头像
     */
    private void updateUserHeadPic() {
        // Reloads the user from BaseApplication and reloads the head image, with the default
        // drawable as placeholder.
        mUserBean = BaseApplication.getInstance().getUserBean();
        mHeadSculptureIv.loadImage(mUserBean.getImgHead(), R.drawable.icon_head_default);
    }

    /**
     * 更新用户时间
     */
    private void updateUserTime() {
        // Same remaining-time computation as initUser, using the user just reloaded from
        // BaseApplication; there is no null check here.
        mUserBean = BaseApplication.getInstance().getUserBean();
        String[] timeDifference = TimeUtils.getTimeDifference(TimeUtils.toString(mUserBean.getCurrentTime(), TimeConstants.DEFAULT_FORMAT),
                TimeUtils.toString(mUserBean.getExpireTime(), TimeConstants.DEFAULT_FORMAT)).split(",");
        long[] timePoor = new long[timeDifference.length];
        for (int i = 0; i < timeDifference.length; i++) {
            timePoor[i] = Long.valueOf(timeDifference[i]);
        }
        long daysMs = timePoor[0] * 24 * 60 * 60 * 1000;
        long hoursMs = timePoor[1] * 60 * 60 * 1000;
        long minutesMs = timePoor[2] * 60 * 1000;
        long secondsMs = timePoor[3] * 1000;
        long result = daysMs + hoursMs + minutesMs + secondsMs;
        mCountdownView.start(result);
    }

    /**
     * 更新个人信息
     */
    private void updateUserEmailOrArea(boolean isEmail) {
        // true refreshes the email label and false the area text; both read the user freshly from
        // BaseApplication.
        mUserBean = BaseApplication.getInstance().getUserBean();
        if (isEmail) {
            mBindingEmailStv.setRightString(TextUtils.isEmpty(mUserBean.getEmailAccount()) ? "未绑定" : "已绑定");
        } else {
            mSettingAreaStv.setText(mUserBean.getAreaName());
        }

    }

    /**
     * 更新个人信息
     */
    private void updateUserIndustry() {
        // Refreshes the industry label from the stored user after an update.
        mUserBean = BaseApplication.getInstance().getUserBean();
        mSettingHangYeStv.setRightString(mUserBean.getIndustry());
    }

    /**
     * Preselects the entry equal to the shown industry; with several matches the last one wins,
     * and with none the first entry is selected. For a list A, B, C showing B, the index is 1.
     * Confirming shows the choice at once and uploads it as "Industry", with a callback that
     * refreshes the label from the stored user.
     */
    private void showIndustryDialog(final SuperTextView tvHangye) {
        String hangYe = tvHangye.getRightString();
        int index = 0;
        for (int i = 0; i < mIndustryDatas.size(); i++) {
            if (hangYe.equals(mIndustryDatas.get(i))) {
                index = i;
            }
        }
        mIndustryDatasIndex = index;
        new AlertDialog.Builder(this).setTitle("请选择行业类别")
                .setSingleChoiceItems(mIndustryDatas.toArray(new String[mIndustryDatas.size()]), index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIndustryDatasIndex = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String industry = mIndustryDatas.get(mIndustryDatasIndex);
                        tvHangye.setRightString(industry + "");
                        Map<String, Object> map = new HashMap<>();
                        map.put("Industry", industry);
                        MyHttpCallBack callBack = new MyHttpCallBack(false);
                        mHelper.updateUserIfo(mTag, map, callBack);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Lists camera and gallery; each asks for its permission first and starts the matching request
     * code handled in onActivityResult, and the list closes after any tap.
     */
    public void showHeadOptionDialog(int gravity) {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.camera));
        list.add(getString(R.string.pick_pic_form_dcim));
        final ListDialog<String> dialog = new ListDialog<>();
        dialog.init(list, new ListDialog.ViewListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0://相机
                        PermissionUtils.requestPermissionCamera(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                try {
                                    // A failure to start the camera intent shows a toast instead
                                    // of propagating.
                                    startActivityForResult(mPhotoHelper.getTakePhotoIntent(), PhotoHelper.REQUEST_CODE_OPEN_CAMERA);
                                } catch (Exception e) {
                                    ToastUtils.showShort("打开相机错误！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever) {
                                ToastUtils.showShort(mStringConstonsEnum.getNoticCamera());
                            }
                        });

                        break;
                    case 1://相册
                        PermissionUtils.requestPermissionStorage(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                startActivityForResult(Intent
                                        .createChooser(
                                                mPhotoHelper
                                                        .getChooseSystemGalleryIntent(),
                                                "选择图片"), PhotoHelper.REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever) {
                                ToastUtils.showShort(mStringConstonsEnum.getNoticStorage());
                            }
                        });
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void convert(TextView tvItem, String data) {
                tvItem.setText(data);
            }
        }).setGravity(gravity).show(getSupportFragmentManager());
    }

    /**
     * Shared callback for profile updates: on success it stores any returned user and refreshes
     * the head image or the industry label depending on the flag; results that arrive after
     * destruction are dropped, and failures show the server message.
     */
    private class MyHttpCallBack extends HttpCallBack<NetBean<UserBean, UserBean>> {

        private boolean isUpdateHeadPic;

        public MyHttpCallBack(boolean isUpdateHeadPic) {
            this.isUpdateHeadPic = isUpdateHeadPic;
        }

        @Override
        public void onSuccess(NetBean<UserBean, UserBean> bean) {
            if (isDestroyed()) return;
            if (bean.isOk()) {
                if (bean.getData() != null) {
                    BaseApplication.getInstance().setUser(bean.getData());
                }
                if (isUpdateHeadPic) {
                    updateUserHeadPic();
                } else {
                    updateUserIndustry();
                }
            } else {
                ToastUtils.showShort(bean.getInfo());
            }

        }

    }

    /**
     * Deletes a range of table-store rows for the current user's area code on its own thread.
     * close stops the delete only if it runs before run reads mRunning, since the flag is checked
     * once.
     */
    private static class DelLocitionDataThread extends Thread {
        private long currentId;
        private int size;
        private boolean mRunning = true;

        public void setCurrentId(long currentId) {
            this.currentId = currentId;
        }

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public void run() {
            if (mRunning) {
                // The range end is start plus count: 500 and 200 give 700.
                long endId = currentId + size;
                DaoUtils.getTableStoreDao().deleteRow(currentId, endId, BaseApplication.getInstance().getUserBean().getAreaCode());
            }
        }

        public void close() {
            mRunning = false;
        }
    }

    /**
     * Tab data for the bottom bar; it is an inner class so getTabTitle can resolve the string
     * resource through the activity when the bar asks for it.
     */
    class Entity implements CustomTabEntity {
        @StringRes
        public int title;
        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int unSelectedIcon;

        public Entity(@StringRes int title, @DrawableRes int selectedIcon, @DrawableRes int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return getResources().getString(title);
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    /**
     * Exposes the full-screen image watcher; onBackPressed lets it consume back presses before the
     * page and task handling.
     */
    public ImageWatcher getImageWatcher() {
        return mImageWatcher;
    }

    /**
     * Holds one listener; each call replaces the previous one.
     */
    public void setListener(IPanelViewVisListener listener) {
        this.mListener = listener;
    }

    /**
     * 拍照或者照片识别图片
     */
    public void onPicture() {
        // Offers album (type 2) or camera (type 1) for recognition and passes the choice to getPs.
        mDialogFragment = new PicDialogFragment();
        ((PicDialogFragment) mDialogFragment).setListener(new PicDialogFragment.ViewListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.album_tv:
                        getPs(2);
                        break;
                    case R.id.camera_tv:
                        getPs(1);
                        break;
                }
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Type 1 asks for camera permission and type 2 for storage; a grant opens OcrActivity with
     * "action_type" set to the type, and other types request nothing.
     */
    private void getPs(final int type) {
        PermissionUtils.RequestPermissionCallBack callBack = new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                Bundle bundle = new Bundle();
                bundle.putInt("action_type", type);
                ActivityUtils.skipActivity(mActivity, OcrActivity.class, bundle);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever) {
                if (type == 1) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticCamera());
                } else if (type == 2) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticStorage());
                }
            }
        };
        switch (type) {
            case 1:
                PermissionUtils.requestPermissionCamera(this, callBack);
                break;
            case 2:
                PermissionUtils.requestPermissionStorage(this, callBack);
                break;
        }
    }

    /**
     * Disables the location entry while the lookup runs, to block repeat taps, and re-enables it
     * in onPostExecute. Accepted areas open ImportTelByPlaceActivity with the total, city code and
     * current id; a total of 999 is refused and 1000 passes.
     */
    private void get_place_tel_num(final String code) {
        mGetCityInfoTask = new MyAsyncTask();
        mGetCityInfoTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mLeadLocationView.setEnabled(false);
            }

            @Override
            public SysDataARecord doInBackground(Object[] params) {
                return DaoUtils.getTableStoreDao().getCityNumInfo(code);
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }

            @Override
            public void onPostExecute(Object o) {
                mLeadLocationView.setEnabled(true);
                SysDataARecord aCityNumInfo = (SysDataARecord) o;
                // A total of ERROR_CITY_NUM_INFO shows the record's error text; totals under 1000
                // are refused.
                if (aCityNumInfo.getTotalNum() == DxbEnum.ERROR_CITY_NUM_INFO) {
                    ToastUtils.showShort(aCityNumInfo.getErrorInfo());
                } else if (aCityNumInfo.getTotalNum() < 1000) {
                    ToastUtils.showShort("该地区资源不足");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("city_total_num", aCityNumInfo.getTotalNum());
                    bundle.putString("citycode", aCityNumInfo.getPkCityCode());
                    bundle.putLong("city_cuttent_id", aCityNumInfo.getCurrentId());
                    ActivityUtils.skipActivity(mActivity, ImportTelByPlaceActivity.class, bundle);
                }
            }
        }).execute();
    }

    /**
     * getData runs only for users with an area name; otherwise the select-area dialog opens, and
     * its result brings the flow back here.
     */
    private void checkPersonArea() {
        if (TextUtils.isEmpty(mUserBean.getAreaName())) {
            showSelectAreaDialog();
        } else {
            getData();
        }
    }

    /**
     * 进入展示默认选择地区的对话框
     */
    private void showSelectAreaDialog() {
        // The dialog's only button closes it and opens PersonAreaSelectActivity for result with
        // PERSON_AREA_STATE_RUQUEST_CODE, which onActivityResult routes back to checkPersonArea.
        mDialog = new BaseDialog(this) {
            @Override
            protected void bindView(View view) {
                super.bindView(view);
                view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowing())
                            dismiss();
                        ActivityUtils.skipActivityForResult(mActivity, PersonAreaSelectActivity.class, PERSON_AREA_STATE_RUQUEST_CODE);
                    }
                });
            }
        };
        // Uses the area layout at width 310.
        mDialog.view(R.layout.commen_dialog_layout_area).width(310);
        mDialog.show();
    }

    /**
     * Back handling in order: close the left drawer, close the right drawer, leave edit mode on
     * page 0, let the image watcher consume it, return to page 0, and finally move the task to the
     * background instead of finishing; super runs only if moveTaskToBack throws.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (mDrawerLayout.isDrawerOpen(Gravity.END)){
            mDrawerLayout.closeDrawer(Gravity.END);
        }else if (mDXBFragment != null && mDXBFragment.isEdit() && mViewPager.getCurrentItem() == 0) {
            mDXBFragment.setEdit(false);
        } else if (!mImageWatcher.handleBackPressed()) {
            if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            } else {
                ActivityUtils.onBackPressed(this);
                try {
                    moveTaskToBack(false);
                } catch (Exception e) {
                    super.onBackPressed();
                }
            }
        }
    }


    /**
     * On a touch down with a focused view, hides the keyboard when KeyboardUtils judges the touch
     * to be outside the input, and consumes the touch if hiding succeeded; with no focused view
     * every event passes through.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null) {
                return super.dispatchTouchEvent(ev);
            }
            if (v.getId() == R.id.etv_comment) {//去除点击txt框收不起键盘的问题
                return super.dispatchTouchEvent(ev);
            }
            if (KeyboardUtils.isShouldHideInput(v, ev)) {
                if (KeyboardUtils.hideKeyboard(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Releases what this screen started: stops and destroys the location client, closes the last
     * deletion thread and cancels both async tasks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mThread != null) {
            mThread.close();
            mThread = null;
        }
        cancleTask(mSaveDataTask);
        cancleTask(mGetCityInfoTask);
    }

}
