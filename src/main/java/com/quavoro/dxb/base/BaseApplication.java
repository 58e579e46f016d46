/*
 * Sets up process-wide services when the app process starts and keeps shared app state. onCreate
 * runs init first: the instance, preferences, a main-thread handler, push, density, the DAO layer,
 * the web kernel and the customer-service chat with its message and notification callbacks. It
 * then sets up HTTP, analytics and sharing, and the timeout handler inside a try, and builds the
 * login parameters last. The get/set pairs store beans as JSON in the "quavoro" preferences, so
 * they work only after init has assigned mSPUtils. It also owns one overlay call window, whose
 * view, layout params and showing flag change together only through showCallFloatWindow and
 * hideFloatWindow.
 */
package com.quavoro.dxb.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.PayConfigBean;
import com.quavoro.dxb.bean.TemplateModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.customer.activity.MyChatActivity;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.utils.AppUtils;
import com.quavoro.dxb.utils.Density;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.PasswordUtil;
import com.quavoro.dxb.utils.SPUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.TimeoutHandler;
import com.quavoro.dxb.utils.Utils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.quavoro.dxb.view.widget.GroupSafeCallView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import greendao.gen.DaoMaster;
import okhttp3.OkHttpClient;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in init to the first instance that runs onCreate; getInstance returns null before that.
     */
    private static BaseApplication mInstance;
    private SPUtils mSPUtils;
    /**
     * Shared main-thread Handler, created in init, so it is null until onCreate has run.
     */
    public static Handler sHandler;

    private WindowManager mWindowManager;
    private GroupSafeCallView mFloatView;
    private WindowManager.LayoutParams mFloatParams;
    /**
     * True only between the addView in showCallFloatWindow and the removal in hideFloatWindow; it
     * stops the same view being added twice or removed when it is not attached.
     */
    private boolean mIsShowingFloatView;

    @Override
    public void onCreate() {
        super.onCreate();
        // Core setup runs outside the try. A failing SDK step is logged and does not skip
        // setting mLoginParams.
        Utils.init(this);
        init();
        try {
            initOkHttp();
            initUMeng();
            TimeoutHandler.getInstance().init();
        } catch (Exception e) {
            Log.e("BaseApplication", "startup step failed", e);
        }
        // Element 0 is the string "0" and element 1 is the app version code as text, e.g. version
        // code 42 gives {"0", "42"}; getLoginParams returns null until this line runs.
        mLoginParams = new String[]{"0", "" + AppUtils.getAppVersionCode()};
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files as soon as the base context exists, before onCreate starts
        // any setup.
        MultiDex.install(this);
    }

    private void init() {
        // Keeps the first instance; a later call leaves mInstance unchanged.
        if (mInstance == null)
            mInstance = this;
        // The "quavoro" preferences back every get/set accessor below. getSPUtils returns null
        // until this line has run.
        mSPUtils = SPUtils.getInstance("quavoro");
        // Bound to the main looper, so runnables posted through sHandler run on the UI thread.
        sHandler = new Handler(getMainLooper());
        setupDatabase();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Density.setDensity(this);
        DaoUtils.init();
        // x5內核初始化接口
        try {
            // An exception thrown from here on is caught below, so the chat callbacks may stay
            // unregistered while onCreate carries on.
            QbSdk.initX5Environment(getApplicationContext(), null);

            // The UI provider and both callbacks are registered only when ChatClient.init returns
            // true.
            if (ChatClient.getInstance().init(this,
                    new ChatClient.Options().setAppkey("YOUR_HYPHENATE_APPKEY").setTenantId("YOUR_TENANT_ID").setConsoleLog(false))) {
                UIProvider.getInstance().init(this);
                UIProvider.getInstance().setNewMessageCallBack(new UIProvider.NewMessageCallBack() {
                    @Override
                    public void onNewMessages(List<Message> list) {
                        // Each message from the service account posts event 34 with the value
                        // true, so a batch holding three such messages posts three events and
                        // other senders post none.
                        for (Message msg : list) {
                            String from = msg.from();
                            if (from != null && from.equals("YOUR_SERVICE_IM_ID")) {
                                EventBusHelper.sendEvent(new EventBean<>(34, true));
                            }
                        }
                    }
                });
                // Only getLatestText and getLaunchIntent supply content here; the other three
                // methods return null or 0.
                UIProvider.getInstance().getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {
                    @Override
                    public String getTitle(Message message) {
                        return null;
                    }

                    @Override
                    public int getSmallIcon(Message message) {
                        return 0;
                    }

                    @Override
                    public String getDisplayedText(Message message) {
                        return null;
                    }

                    @Override
                    public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                        // The count comes from messageNum, e.g. 3 waiting messages give a text
                        // containing 3; fromUsersNum is not used.
                        return "电销宝客服发来" + messageNum + "条新消息";
                    }

                    @Override
                    public Intent getLaunchIntent(Message message) {
                        // The sender's conversation supplies the service IM number, so tapping the
                        // notification opens MyChatActivity on that conversation.
                        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(message.from());
                        return new IntentBuilder(getApplicationContext())
                                .setTargetClass(MyChatActivity.class)
                                .setServiceIMNumber(conversation.conversationId())
                                .setTitleName("电销宝客服")
                                .build();
                    }
                });
            }

        } catch (Exception e) {
        }
    }

    /**
     * Registers the avatar provider for chat rows: received messages load the agent's avatar,
     * while sent messages load the head image of the user stored in preferences.
     */
    public void setEaseUIProvider(){
        //设置用户信息提供者
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider(){
            @Override
            public void setNickAndAvatar(Context context, Message msg, ImageView imageView, TextView textView) {
                if(imageView == null){
                    return;
                }
                // Starting values: an empty URL and the default avatar drawable, which received
                // messages then replace with the agent drawable.
                String url = "";
                int resId = R.drawable.hd_default_avatar;
                if(msg.direct() == Message.Direct.RECEIVE){
                    //设置客服头像
                    resId = R.drawable.icon_head_default;
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(msg);
                    if(agentInfo != null){
                        url = agentInfo.getAvatar();
                        // Agent avatar values without a scheme get "http:" in front, so a value
                        // starting with "//" becomes an http URL; values that already start with
                        // "http" are left as they are.
                        if(!TextUtils.isEmpty(url) &&!TextUtils.isEmpty(url) &&!url.startsWith("http")){
                            url = "http:" + url;
                        }
                    }
                }else{
                    //访客头像
                    url = getUserBean().getImgHead();
                }
                // getImgHead or the agent may give no URL; replacing null with an empty string
                // means load always receives a string.
                if(url == null){
                    url = "";
                }
                // The image is circle-cropped, with resId shown while it loads and when loading
                // fails; DiskCacheStrategy.ALL caches both the source data and the transformed
                // image on disk.
                Glide.with(context)
                 .load(url)
                 .apply(new RequestOptions()
                     .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                     .placeholder(resId)
                     .error(resId)
                   .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                  .into(imageView);
            }
        });
    }

    /**
     * Fills a new bean with defaults: both payment flags set to 1 and every other field set to one
     * of the encoded strings below, stored exactly as written.
     */
    private void initPayConfigBean(PayConfigBean payConfigBean) {
        payConfigBean.setAliPay(1);
        payConfigBean.setWxPay(1);

        payConfigBean.setAppId("F8FA83AAC430146346C6F2FB2CC51084C74166A8D663801A");
        payConfigBean.setAppSecret("367287A97F9D7E850A02C91B9C0FDFCC9B6FF9FACB1A4FF8EA77F546B19C46823DB892D175ADA489");
        payConfigBean.setAppKey("C60C2D521BF81A135E0D8FE1628F9528D3B33394387407D0681E49AFFE4CECE9AB176236169DC91A");
        payConfigBean.setMchId("EBB23980A77BA4E32F69A362E919BA21");
        payConfigBean.setNotifyurl("D59CEED031BC9B93F148B70755AFA228164EAF5F8D6E10ECEFAC445BDB21955F9833B9894507C63F196E515913A8967FED857A1504DC78CA");
        payConfigBean.setPartner("FB003EA2EB1C46C7BFBF6B13D9082B58E206C6987610FC34");
        payConfigBean.setPrivateKey("8E490F9B8D399308101CA98539A54CCBC9BFE1323F0514905584A093AD70D806EECF88BB13A2EF25DD4428B5BA751CDBA6B8EF1ED232B2F4ACAD4A30C465C735CF6561353E4243E2DD04E457FFF4902A3EC96A7E375D095505C2877F240AFBB609CF347055BFA8E5D9F8F0A32AC1F3856FC60B424C57031CA521AAEA0A67933FCFBA03DF4271C24BA217984B4EBF9885FFDE0B162D9AE8A09CFB9B702470E6DED8DB7E6BE6C356A6D51BE863201073B6AF0EFF9D7B4FBDC2125560DBDAE707A1C737E5D3D4805B9C761BDF3BFF555793BF196546AE392D77B26100E8E6C355ABB112E0A0C15B44C2A8C647CDF7AD13641FFA1ED2BFFDB40B144B2F841793227A4DB3676092402AAE61E2F7F052B3C1C61FD7E5AF12F1D68DF263BD03BEA47C6785CFE7F8757D593D8DCF921247CC27E97993BEFC2FDA746D8C6460C25E799850A98C0194EEF495A7D08FFF0D66301A6B41402546310BD29A486EECC081B1DD1E6EB93207E23A73709E03164F85237102B3281E70D99955662B67F7C008F66BF9B94691A6E48DB2B01E6E3481A58B069BA3093160A6A2008D95C523781B5DC485F8E5D6915DFAA5016319026FC4CB533F58B26FEE0C17FDB1CE9B9EDAAA560313627B61FF8A1AC57A5686E898FCE7D0351A1F189CCEAFC5EFB7042171D03DB604AF176C689F62E16D334CE2A44770C1FD1F9C78916C01BE9DEA7CB84D9D52483DEAAE2790A06200A2A6B7F5D042DF7DA6A049A7E4192EE6D09BB1D3CD46D138E88DB1FAA5F25F9F61D402972C813A8600F3A1BEFD69C5CED3AFC172206C0CB44221601B1DB3FF96B15BB280FFB26D5199D63C6D0C7589AE42CDDB39519F93AEC07BD899E58F88818FB020FB99B260191C95210E31BD4C1B86F96EBEF98A121220BE39668BB02ED6BE5F02150700492618BD8E6B4DF99512536ADF1148C8A38E8A0B6F155A471EE23B457E982D35B91277016913808090157429D5753FA78B6D20084D6E1A75A27BA71AC6A48D99AC89AFBA256406CCA63752686CE10E784F3475463513CA4F162DF2A52AF20F7DEDF441B5B89DCA50A4B98290527B64A65A99BE8FAA321DD97C70BD347D9145D66894ECBFE4A5FCEA98A23C9F60DC62A4458BBE6A3797D44E0E5CB82D5F0679CB96CD01");
        payConfigBean.setPublicKey("B1DC6C951C6E8D3C742C84DFC14BC36D68F49ECEC8A03AD9F6D17D6F9472B32FFE15151127E77D3FB956080DD77AB1AA48C9FEBD8C5C350B5DFF9C1209C459F8F85CD78AD244DE4D96DCF9E60EEDD916440EB9DE2163C0BE53B1A74D9C6440DD9EF02AC82530AD4E4A01C89BAD8A9BD36F93168B8ADD020838803D57E955447F41F70EDC106D44EBC37C73918A1F4AA8E8A1A9F81402FB3549B983B915C495506155DDD166E232FEA52441F46B9597006845207E0BE5F211D538A293E683AC54CD62CCE9CF5AFA30CAF14B5E56115A259412D3240A3C90482DA2F756B1ACB2DC");
        payConfigBean.setAlipaynotifyurl("D59CEED031BC9B93F148B70755AFA228164EAF5F8D6E10ECEFAC445BDB21955F37FA1B41D5D086D050142FCCB0CB1E80");
    }

    /**
     * All requests share five-minute connect, read and write timeouts and keep their cookies in a
     * database-backed store.
     */
    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.MINUTES)//全局的连接超时时间
                .readTimeout(5, TimeUnit.MINUTES)         //全局的读取超时时间
                .writeTimeout(5, TimeUnit.MINUTES)        //全局的写入超时时间
                .cookieJar(new CookieJarImpl(new com.lzy.okgo.cookie.store.DBCookieStore(this)));

        //以下设置的所有参数是全局参数
        com.lzy.okgo.OkGo.getInstance().init(this).setOkHttpClient(builder.build())
                .setCacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE)
                .setRetryCount(0);                                     //全局的超时重试次数
    }

    private void initUMeng() {
        // The Weixin ID and secret are DES-decoded at run time from the same encoded strings that
        // initPayConfigBean stores as appId and appSecret; the QQ keys are then set as plain
        // strings.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        //微信
        PlatformConfig.setWeixin(PasswordUtil.decodeDES("F8FA83AAC430146346C6F2FB2CC51084C74166A8D663801A", "YOUR_DES_KEY"), PasswordUtil.decodeDES("367287A97F9D7E850A02C91B9C0FDFCC9B6FF9FACB1A4FF8EA77F546B19C46823DB892D175ADA489","YOUR_DES_KEY"));
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Reads the stored user JSON; when the conversion gives null it returns a new bean with empty
     * mobile, password and id, so callers never get null. That fallback is not saved.
     */
    public UserBean getUserBean() {
        UserBean userBean = GsonUtils.gsonToBean(getSPUtils().getString("SP_USER_MODEL"), UserBean.class);
        if (userBean == null) {
            userBean = new UserBean();
            userBean.setMobile("");
            userBean.setPassword("");
            userBean.setId("");
        }
        return userBean;
    }

    /**
     * Overwrites the stored user, which also changes the per-user key that setModel and getModel
     * use.
     */
    public void setUser(UserBean userBean) {
        getSPUtils().put("SP_USER_MODEL", GsonUtils.toGsonString(userBean));
    }

    private void setupDatabase() {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(this, "dxb.db", null);
    }

    /**
     * The key is "template" followed by the current user id, e.g. user id "15" writes key
     * "template15", so each user has a separate template.
     */
    public void setModel(TemplateModel model) {
        getSPUtils().put("template" + getUserBean().getId(), GsonUtils.toGsonString(model));
    }

    /**
     * Reads the same per-user key as setModel, so after setUser switches user this returns that
     * user's template.
     */
    public TemplateModel getModel() {
        return GsonUtils.gsonToBean(getSPUtils().getString("template" + getUserBean().getId()), TemplateModel.class);
    }

    public void setHangYe(List<String> hangYes) {
        getSPUtils().put("hang_ye", GsonUtils.toGsonString(hangYes));
    }

    /**
     * A null result from the JSON conversion becomes an empty list, so callers can iterate the
     * result without a null check.
     */
    public List<String> getHangYe() {
        List<String> s = GsonUtils.jsonToList(getSPUtils().getString("hang_ye"), String.class);
        if (s == null) s = new ArrayList<>();
        return s;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    public SPUtils getSPUtils() {
        return mSPUtils;
    }

    /**
     * Any stored value of 0 or below falls back to 200, so setMostNum(0) brings back the default
     * while setMostNum(50) makes this return 50.
     */
    public int getMostNum() {
        int num = getSPUtils().getInt("save_contacts_num_most");
        if (num <= 0) num = 200;
        return num;
    }

    public void setMostNum(int num) {
        getSPUtils().put("save_contacts_num_most", num);
    }

    /**
     * Builds the window manager, a new call view and its layout params; the overlay type depends
     * on the API level.
     */
    private void initFloatWindow() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mFloatView = new GroupSafeCallView(getApplicationContext());
        mFloatParams = new WindowManager.LayoutParams();
        // From Android O (API 26) TYPE_APPLICATION_OVERLAY is used, below that TYPE_SYSTEM_ALERT;
        // both window types need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mFloatParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mFloatParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mFloatParams.format = PixelFormat.RGBA_8888;
        mFloatParams.gravity = Gravity.TOP;
        // Not focusable and not touch-modal, so touches outside the window and key input still
        // reach the app behind it.
        mFloatParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Sized from the screen: 95% of its width and a third of its height, e.g. 1080x2340 gives
        // 1026x780; it is placed 20 px below the top.
        mFloatParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95f);
        mFloatParams.height = ScreenUtils.getScreenHeight() / 3;
        mFloatParams.x = 0;
        mFloatParams.y = 20;
    }

    /**
     * Showing again first removes the current window, and that clears mFloatView, so the loop
     * builds a new view before it is attached and the flag is set.
     */
    public void showCallFloatWindow() {
        if (mIsShowingFloatView) {
            hideFloatWindow();
        }
        while (mWindowManager == null || mFloatView == null || mFloatParams == null) {
            initFloatWindow();
        }
        mWindowManager.addView(mFloatView, mFloatParams);
        mIsShowingFloatView = true;
    }

    /**
     * The view is removed from the window manager and its timer stopped before the reference is
     * dropped; mWindowManager and mFloatParams are kept for the next show.
     */
    public void hideFloatWindow() {
        if (mIsShowingFloatView == false)
            return;
        if (mWindowManager != null)
            mWindowManager.removeView(mFloatView);
        if (mFloatView != null)
            mFloatView.stopTimer();
        mFloatView = null;
        mIsShowingFloatView = false;
    }

    /**
     * Null before the first show and after each hide.
     */
    public GroupSafeCallView getFloatView() {
        return mFloatView;
    }

    public boolean isShowingFloatView() {
        return mIsShowingFloatView;
    }

    private String[] mLoginParams;

    public String[] getLoginParams() {
        return mLoginParams;
    }

    /**
     * When nothing can be read, the defaults are built and saved at once, so later calls read back
     * the saved copy instead of rebuilding it.
     */
    public PayConfigBean getConfigBean() {
        PayConfigBean payConfigBean = GsonUtils.gsonToBean(getSPUtils().getString("SP_PAY_CONFIG_MODEL"), PayConfigBean.class);
        if (payConfigBean == null) {
            payConfigBean = new PayConfigBean();
            initPayConfigBean(payConfigBean);
            setConfigBean(payConfigBean);
        }
        return payConfigBean;
    }

    public void setConfigBean(PayConfigBean payConfigBean) {
        getSPUtils().put("SP_PAY_CONFIG_MODEL", GsonUtils.toGsonString(payConfigBean));
    }

    static {
        // Runs when the class loads, before any instance exists: each SmartRefreshLayout without
        // its own header or footer gets a MaterialHeader using the primary and white colors and a
        // compact ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context)
                        .setDrawableSize(14.0F)
                        .setTextSizeTitle(13.0F)
                        .setDrawableMarginRight(4.0F);
            }
        });
    }

}
