/*
 * Drives the user-centre screen: it inflates and binds the layout, sends every tap through one
 * onClick switch, and keeps the header (nickname, avatar, validity text) in sync with the server.
 * The profile is fetched again from /login/updateUserInfo whenever the fragment becomes visible.
 * The result is stored under the loginBean preference key and in the static
 * ParamConstant.userBean, which the renewal, update-check and upload code read later. Other taps
 * open activities, start WeChat, check for an app update, or log out. Logout blanks the stored
 * login and token, finishes every activity in ParamConstant.hashSet and opens the phone login
 * screen.
 */
package com.quavoro.dxb.mine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.CustomerInfoBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.AppUtil;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.SysUpdateBean;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.UploadDao;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.quavoro.dxb.mine.credits.MineScorecardActivity;
import com.quavoro.dxb.mine.pay.AutomaticRenewalActivity;
import com.quavoro.dxb.mine.pay.PersonalCenterRechargeActivity;
import com.quavoro.dxb.mine.safety.MineInvitationActivity;
import com.quavoro.dxb.mine.safety.MineSafetyCentreActivity;
import com.quavoro.dxb.mine.set.MineDialUpSetActivity;
import com.quavoro.dxb.mode.BackupsImportActivity;
import com.quavoro.dxb.mode.BlacklistListActivity;
import com.quavoro.dxb.mode.MineServeListActivity;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.quavoro.dxb.wxapi.WXHelper;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;

/**
 * 我的
 */

public class MineFragment extends ProgressBaseFragment implements View.OnClickListener {
    /**
     * Kept from the bind call in initView; calling its unbind nulls every bound view field below.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_exit_register)
    TextView ivExitRegister;
    @BindView(R.id.tv_set_update)
    TextView tvSetUpdate;
    @BindView(R.id.tv_mine_backups)
    MarkPhoneTextView tvMineBackups;
    @BindView(R.id.iv_mine_invitation)
    ImageView ivMineInvitation;
    @BindView(R.id.iv_mine_service)
    MarkPhoneTextView ivMineService;
    @BindView(R.id.tv_mine_data)
    MarkPhoneTextView tvMineData;
    @BindView(R.id.tv_mine_help_text)
    MarkPhoneTextView tvMineHelpText;
    @BindView(R.id.tv_mine_consume)
    MarkPhoneTextView tvMineConsume;
    @BindView(R.id.tv_mine_scorecard)
    MarkPhoneTextView tvMineScorecard;
    @BindView(R.id.tv_renew_cost)
    TextView tvRenewCost;
    @BindView(R.id.tv_mine_safety)
    MarkPhoneTextView tvMineSafety;
    @BindView(R.id.tv_mine_set)
    MarkPhoneTextView tvMineSet;
    @BindView(R.id.civ_head_portrait)
    CircleImageView civHeadPortrait;
    @BindView(R.id.tv_personal_describe_name)
    TextView tvPersonalDescribeName;
    @BindView(R.id.tv_personage_type)
    TextView tvPersonageType;
    @BindView(R.id.tv_mine_blacklist)
    MarkPhoneTextView tvMineBlacklist;
    @BindView(R.id.tv_mine_official_accounts)
    MarkPhoneTextView tvMineOfficialAccounts;
    @BindView(R.id.tv_mine_function_serve)
    MarkPhoneTextView tvMineFunctionServe;

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_mine, null);

        // Binding must come before the setOnClickListener calls below, since every view field is
        // null until this returns.
        unbinder = ButterKnife.bind(this, inflate);
        // Every listener is this fragment, so onClick tells views apart by id; a view wired here
        // needs a matching case there or its taps do nothing.
        tvMineBlacklist.setOnClickListener(this);
        tvMineSet.setOnClickListener(this);
        tvMineSafety.setOnClickListener(this);
        tvRenewCost.setOnClickListener(this);
        tvMineData.setOnClickListener(this);
        tvSetUpdate.setOnClickListener(this);
        ivMineService.setOnClickListener(this);
        ivExitRegister.setOnClickListener(this);
        tvMineBackups.setOnClickListener(this);
        tvMineHelpText.setOnClickListener(this);
        tvMineConsume.setOnClickListener(this);
        tvMineScorecard.setOnClickListener(this);
        ivMineInvitation.setOnClickListener(this);
        tvMineOfficialAccounts.setOnClickListener(this);//公众号
        tvMineFunctionServe.setOnClickListener(this);//功能服务
        // The row shows the human-readable versionName, while the update check sends the integer
        // versionCode instead.
        String versionName = AppUtil.getVersionName(mContext);
        tvSetUpdate.setText("版本号：" + versionName);
        onBanner();
        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the shared FragmentView marker names this tab, so resuming the host
        // while another tab is shown fetches nothing.
        if (!ParamConstant.FragmentView.equals("我的"))
            return;
        onUserUpdate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not call onResume, so becoming visible again triggers
        // the same refresh from here.
        if (!hidden) {
            onUserUpdate();
        }
    }

    /**
     * 重新获取用户信息，刷新套餐数据
     */
    private void onUserUpdate() {
        // Sends the shared mapParam as query data; the start, finish and error callbacks are
        // empty, so a failed request leaves the header showing its old values.
        requestGet("/login/updateUserInfo", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String s) {
                LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                // Code 0 means success; any other code only toasts the server message and keeps
                // the cached profile and static userBean unchanged.
                if (loginBean.getCode() == 0) {
                    // Persisted as a JSON string under the same loginBean key that logout blanks,
                    // and the static userBean is replaced so later reads see the new profile.
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean.getData()));
                    ParamConstant.userBean = loginBean.getData();
                    // Concatenating with an empty string turns a null nickname into the text
                    // "null" rather than throwing.
                    tvPersonalDescribeName.setText("" + ParamConstant.userBean.getUserInfo().getNickName());
                    // A null or empty avatar URL skips Glide, leaving whatever image the view
                    // already shows.
                    if (!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getHeadImgUrl()))
                        Glide.with(mContext).load(ParamConstant.userBean.getUserInfo().getHeadImgUrl()).into(civHeadPortrait);
                    String expireTime = ParamConstant.userBean.getUserInfo().getExpireTime();
                    // The difference between the current time and the expiry time is formatted by
                    // FormatUtil.dateDiff and shown after the validity label.
                    String dateDiff = FormatUtil.dateDiff(FormatUtil.currentTime(), expireTime);
                    tvPersonageType.setText("有效期：" + dateDiff);
                } else {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine_invitation://邀请好友
                enterActivity(MineInvitationActivity.class);
                break;
            case R.id.iv_mine_service://咨询
                onCustomerInfo();
                break;
            case R.id.tv_mine_help_text://帮助
                enterActivity(MineCustomerServiceActivity.class);
                break;
            case R.id.tv_mine_set://通话设置
                enterActivity(MineDialUpSetActivity.class);
                break;
            case R.id.tv_mine_backups://备份导入
                enterActivity(BackupsImportActivity.class);
                break;
            case R.id.tv_mine_data://个人资料
                enterActivity(MineChangeInfoActivity.class);
                break;
            case R.id.tv_renew_cost://续费
                // userBean and its user info must already be loaded here. A null or empty type
                // makes the tap do nothing, type "0" opens the recharge screen, and any other
                // value opens automatic renewal.
                if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getType())) {
                    return;
                }
                if (ParamConstant.userBean.getUserInfo().getType().equals("0")) {
                    enterActivity(PersonalCenterRechargeActivity.class);
                } else {
                    enterActivity(AutomaticRenewalActivity.class);
                }
                break;
            case R.id.iv_exit_register://退出登录
                // The listener is set on whatever isFastDoubleClick returns. It dismisses the
                // dialog first and only then sends the logout request.
                bottomDialogCenter.isFastDoubleClick("温馨提示", "确认退出当前账号", "取消", "退出")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                onSetCenterLogOut();
                            }
                        });
                break;
            case R.id.tv_set_update://版本更新
                onSysUpdateService();
                break;
            case R.id.tv_mine_blacklist://黑名单
                enterActivity(BlacklistListActivity.class);
                break;
            case R.id.tv_mine_safety://安全中心
                enterActivity(MineSafetyCentreActivity.class);
                break;
            case R.id.tv_mine_consume://消费记录
                enterActivity(MineConsumeActivity.class);
                break;
            case R.id.tv_mine_scorecard://个人积分
                enterActivity(MineScorecardActivity.class);
                break;
            case R.id.tv_mine_official_accounts://公众号
                // Unlike onCustomerInfo, no WeChat install or version check runs before sendReq.
                // The request targets the release build of the mini program at the FocusOn page.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID"); // AppID为注册到微信的AppID

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "pages/FocusOn/FocusOn";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.tv_mine_function_serve://功能服务
                enterActivity(MineServeListActivity.class);
                break;

        }
    }

    //系统更新
    protected void onSysUpdateService() {
        // The integer versionCode is sent as a decimal string, for example 42 becomes "42".
        int versionCode = AppUtil.getVersionCode(mContext);
        String version = "" + versionCode;
        // These keys go into the fragment's shared mapParam, which the other requests here also
        // send, and nothing in this class removes them afterwards.
        mapParam.put("provinceCode", ParamConstant.userBean.getUserInfo().getAreaProvinceCode());
        mapParam.put("versionCode", version);
        mapParam.put("platForm", "安卓");
        mapParam.put("type", "");
        requestPostJson("/setCenter/checkUpdate", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String s) {
                SysUpdateBean sysUpdateBean = JSON.parseObject(s, SysUpdateBean.class);
                // Code 0 only shows the server message, and any other code passes the data block
                // to the dialog helper's onSysUpdate. For example, a response with code 1 opens
                // the update dialog instead of a toast.
                if (sysUpdateBean.getCode() == 0) {
                    ToastUtil.showToast(mContext, sysUpdateBean.getMsg());
                } else {
                    SysUpdateBean.DataBean data = sysUpdateBean.getData();
                    bottomDialogCenter.onSysUpdate(data);

                }
            }
        });
    }

    //退出登录
    protected void onSetCenterLogOut() {
        // The only request here that passes true as the third argument to requestGet.
        requestGet("/setCenter/logOut", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                // A nonzero code keeps the session and shows the message; only code 0 clears local
                // state and leaves the screen.
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                } else {
                    // Both entries are overwritten with empty strings rather than removed from
                    // preferences.
                    SPUtil.saveData(mContext, "loginBean", "");
                    SPUtil.saveData(mContext, "token", "");
                    // Activities are finished first and the login screen is started after the
                    // loop, so the loop cannot finish the new login screen.
                    exit();
                    enterActivity(LoginPhoneActivity.class);
                }
            }
        });
    }

    /**
     * 退出应用
     */
    public void exit() {
        try {
            // Each non-null activity registered in ParamConstant.hashSet is finished. An exception
            // stops the loop, is printed, and leaves the remaining activities running.
            for (Activity activity : ParamConstant.hashSet) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced with a new instance on each onUploadTask call.
     */
    public UploadDao uploadDao;

    /**
     * Writes to the database on a background task while a progress dialog is shown. onPreExecute
     * opens the dialog, doInBackground inserts inside a manual transaction, and onPostExecute
     * closes it.
     */
    public void onUploadTask() {
        uploadDao = new UploadDao(mContext);
        final MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(100).setProgress(0).setTitle("正在生成").show();
            }

            @Override
            public Integer doInBackground(Object... params) {
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(mContext);
                // Auto-commit is switched off on this connection below, so the writes in the loop
                // are held until the commit after it.
                AndroidDatabaseConnection connection = new AndroidDatabaseConnection(databaseHelper.getWritableDatabase(), true);

                Dao dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(Upload.class);
                    dao.setAutoCommit(connection, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // The loop bound of 1 means exactly one record is written, reported as progress 0.
                for (int j = 0; j < 1; j++) {
                    mSaveDataTask.onPublishProgress(j);
                    // The user id is read from the static userBean, so a profile must be loaded
                    // before this task runs.
                    Upload upload = new Upload(null, "13800000000", "通话键盘拨打", 0, 0, 0, 0, FormatUtil.currentTime(), "0", "0", ParamConstant.userBean.getUserInfo().getId(), FormatUtil.currentTimestampInt());
                    upload.setReserve("0");
                    upload.setUserId(ParamConstant.userBean.getUserInfo().getId());
                    uploadDao.insert(upload, mContext);
                    uploadDao.updateTaskAll(upload);
                }

                try {
                    // Commits and then turns auto-commit back on for the connection; a failure
                    // here is only printed, and the method still returns 0.
                    dao.commit(connection);
                    dao.setAutoCommit(connection, true);
                } catch (SQLException es) {
                    es.printStackTrace();
                }

                return 0;
            }

            @Override
            public void onProgressUpdate(Object... value) {
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
            }
        }).execute();
    }


    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }

    }

    private void onBanner() {
    }


    //打开微信客服
    private void onCustomerInfo() {
        // Asks the server for the customer-service corp id and URL, then opens a WeChat
        // customer-service chat with them.
        requestGet("/setCenter/customerInfo", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String s) {
                CustomerInfoBean bean = JSON.parseObject(s, CustomerInfoBean.class);
                // Nonzero codes are dropped with no toast, unlike the other requests in this
                // class.
                if (bean.getCode() == 0) {
                    CustomerInfoBean.DataBean data = bean.getData();
                    //微信
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID");
                    // The install check runs before the version test; without WeChat a toast is
                    // shown and no request is sent.
                    if (!WXHelper.isWxAppInstalled(mContext, WXAPIFactory.createWXAPI(mContext, "WX_APP_ID"))) {
                        ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                        return;
                    }
                    // 微信客服所需的最低版本
                    if (iwxapi.getWXAppSupportAPI() >= 671090490) {
                        // Reached only when the installed WeChat reports a supported API level at
                        // or above the threshold above; a lower level makes the tap do nothing,
                        // with no message.
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        // corpId is filled from the response's appid field and url from its
                        // serviceUrl field.
                        req.corpId = data.getAppid();
                        // 开发者设置专属客服URL
                        req.url = data.getServiceUrl();
                        iwxapi.sendReq(req);
                    }
                }
            }
        });
    }
}
