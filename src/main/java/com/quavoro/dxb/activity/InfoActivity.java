/*
 * Shows one customer's detail screen: a header with name, phone, star rating and up to four tags,
 * and a list that puts the customer's voice recordings first and follow-up records after them. The
 * customer model is held in a static field. It is filled from the launch bundle, restored from
 * saved state, and replaced each time getCustomerByTel succeeds, after which initCustomer redraws
 * the header and the list. Adding a follow-up, deleting one, or deleting the customer each goes
 * through the shared request helper, then re-fetches the customer or closes the screen. Voice rows
 * share one AudioPlayer through onPlay, and a handler stored in a static field turns progress and
 * duration messages into seek-bar updates. Clock follow-ups also get local alarm records and
 * scheduled clocks.
 */
package com.quavoro.dxb.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.MyTelAudioModel;
import com.quavoro.dxb.bean.MyTelCollectChildBean;
import com.quavoro.dxb.bean.MyTelCollectModel;
import com.quavoro.dxb.bean.MyTelFollowModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.MyClockDao;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.AndroidBug5497Workaround;
import com.quavoro.dxb.utils.AudioPlayer;
import com.quavoro.dxb.utils.ClockUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.view.SimpleRatingBar;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.widget.TitlebarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class InfoActivity extends BaseCommenActivity implements OnAccountsUpdateListener {
    /**
     * Bundle and saved-state key under which the customer model arrives and is kept across
     * recreation; it is also used when handing the model to the edit screen.
     */
    public static final String TEL_COLLECT_MODEL = "tel_collect_model";
    /**
     * Customer being shown. It is written by getInitData, initView, getCustomerByTel and event
     * code 5, and read by every click handler and request, so all of them act on whichever model
     * arrived last.
     */
    public static MyTelCollectModel sTelCollectModel;
    /**
     * Assigned in initView to a MyHandler bound to this activity; onDestroy drops its pending
     * messages. Being public and static, it can be reached without a reference to this activity.
     */
    public static Handler mHandler;
    /**
     * Rows backing the adapter; getBean clears and refills this same list, so the adapter never
     * needs a new list instance.
     */
    private List<MyTelCollectChildBean> mDatas;
    private AudioPlayer mAudioPlayer;
    private AudioPlayer.AudioController mAudioController;
    private MyAdapter mAdapter;
    /**
     * Adapter position of the voice row last passed to onPlay; -1 until the first play.
     */
    private int postion = -1;
    /**
     * Time label, seek bar and play icon of the row that currently owns playback; set by onPlay,
     * play and downloadAndPlay, and read by pause, continuePlay and MyHandler.
     */
    private TextView sTimeProgress;
    private AppCompatSeekBar sSeekBar;
    private ImageView sPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.rb_level)
    SimpleRatingBar rbLevel;
    @BindView(R.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R.id.tv_tag_2)
    TextView tvTag2;
    @BindView(R.id.tv_tag_3)
    TextView tvTag3;
    @BindView(R.id.tv_tag_4)
    TextView tvTag4;
    @BindView(R.id.moudule_cm_info_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_do)
    EditText et_do;
    @BindView(R.id.btn_s)
    Button btn_s;
    @BindView(R.id.input)
    View mInputView;
    @BindView(R.id.khxq_weixin_tv)
    TextView tvGoWx;
    @BindView(R.id.khxq_yuyin_tv)
    TextView tvGoWxYy;
    @BindView(R.id.imgbtn_edit)
    ImageButton imgbtnEdit;
    @BindView(R.id.khxq_tel_tv)
    TextView tvTelCall;
    @BindView(R.id.khxq_duanxin_tv)
    TextView tvSmsSend;
    @BindView(R.id.fl_clock)
    View img_clock;
    /**
     * Data-row ids for the contact's chat-profile and video-call entries. The value -1 means not
     * found, which greys the matching icon and makes its click show a toast instead of launching.
     */
    private int mWID1, mWID2;
    /**
     * True until onPlay has run once; while it is true, onPlay skips resetting a previous row
     * whose views would still be null.
     */
    private boolean isFirst = true;
    /**
     * Local alarm store, used to find, save and delete clock records tied to follow-ups and to the
     * customer's phone.
     */
    private MyClockDao mClockDao;

    @Override
    public int bindLayout() {
        return R.layout.activity_info;
    }

    @Override
    public void getInitData(Bundle bundle) {
        // Takes the customer from the launch bundle; initView replaces it with the saved-state
        // copy when the activity is recreated.
        sTelCollectModel = bundle.getParcelable(TEL_COLLECT_MODEL);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the static model so that initView of a recreated activity can read it back.
        outState.putParcelable(TEL_COLLECT_MODEL, sTelCollectModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        AndroidBug5497Workaround.assistActivity(this);
        if (null != savedInstanceState) {
            sTelCollectModel = savedInstanceState.getParcelable(TEL_COLLECT_MODEL);
        }
        // Without a customer there is nothing to show or request, so the screen closes before any
        // listener, request or player is set up.
        if (sTelCollectModel == null) {
            finish();
            return;
        }
        mClockDao = DaoUtils.getMyClockDao();
        mTopView.setLeftString(getString(R.string.moudule_cm_info))
                .setRightIcon(R.drawable.ic_khxq_delete)
                .setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
                    @Override
                    public void onRightViewClick(TextView rightView) {
                        // The title's right icon opens a confirmation dialog; only a click on
                        // btn_next deletes, sending the model id as a string.
                        mDialogFragment = new CommenDialogFragment();
                        ((CommenDialogFragment) mDialogFragment).setMessage("")
                                .setMessage1("确认是否删除此人？")
                                .setViewListener(new CommenDialogFragment.ViewListener() {

                                    @Override
                                    public void clickView(View view) {
                                        if (view.getId() == R.id.btn_next) {// 删除功能
                                            delCustomer(sTelCollectModel.getId() + "");
                                        }
                                    }
                                }).show(getSupportFragmentManager());
                    }
                });
        // The player is created eagerly here; initAudioPlayer recreates either part lazily if it
        // is missing.
        mAudioPlayer = new AudioPlayer();
        mAudioController = mAudioPlayer.init();
        // Both messaging icons start grey until the contact lookup in the permission callback
        // finds ids.
        mWID1 = mWID2 = -1;
        setWxVisable();
        mDatas = new ArrayList<>();
        mAdapter = new MyAdapter(mDatas);
        // A long press deletes a follow-up. Voice rows (type 4) carry no follow-up model, so they
        // consume the press and do nothing.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItemViewType(position) == 4) {
                    return true;
                }
                MyTelCollectChildBean bean = mAdapter.getItem(position);
                deleteFollow(bean.getTelFollowModel());
                return true;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Never assigned, so it keeps its default of 0 and any nonzero dy counts as
            // significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Positive dy shows the input bar and negative dy hides it; the visibility
                    // checks avoid redundant setVisibility calls on every scroll frame.
                    if (dy > 0) {//上滑
                        if (mInputView.getVisibility() != View.VISIBLE) {
                            mInputView.setVisibility(View.VISIBLE);
                        }
                    } else {//下滑
                        if (mInputView.getVisibility() != View.GONE) {
                            mInputView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Draws the model already held, then refreshes it from the server by phone; the refresh
        // redraws through initCustomer.
        initCustomer();

        getCustomerByTel(sTelCollectModel.getTel());

        mHandler = new MyHandler(this);

        // Registers for account-change callbacks on the main thread without an immediate first
        // call; onDestroy removes the registration.
        AccountManager.get(this).addOnAccountsUpdatedListener(InfoActivity.this, null, false);
        // After contacts permission is granted, the two chat data rows are looked up only if an
        // account of the given type exists on the device; otherwise both icons stay grey.
        PermissionUtils.requestPermissionContactsDelay(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(@NonNull List<String> grantedList) {
                AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
                Account[] localWXAccounts = accountManager.getAccountsByType("com.tencent.mm.account");
                if (DataUtils.isEmpty(localWXAccounts)) {
                    return;
                }
                mWID1 = CommenUtils.getChattingID(mActivity, sTelCollectModel.getTel(), "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile");
                mWID2 = CommenUtils.getChattingID(mActivity, sTelCollectModel.getTel(), "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video");
                setWxVisable();
            }

            @Override
            public void onDenied(@NonNull List<String> deniedList) {
                ToastUtils.showShort("请打开读取联系人权限，否则将无法进行微信相关操作！");
            }
        });

    }

    /**
     * Loads all four drawables on each call and puts the active or the grey one above each label,
     * depending on whether its id is -1.
     */
    private void setWxVisable() {
        Drawable wxActive = ContextCompat.getDrawable(this, R.drawable.ic_khxq_weixin);
        Drawable wxGrey = ContextCompat.getDrawable(this, R.drawable.ic_khxq_weixin_un);
        Drawable voiceActive = ContextCompat.getDrawable(this, R.drawable.ic_khxq_yuyin);
        Drawable voiceGrey = ContextCompat.getDrawable(this, R.drawable.ic_khxq_yuyin_u);
        tvGoWx.setCompoundDrawablesWithIntrinsicBounds(null, mWID1 == -1 ? wxGrey : wxActive, null, null);
        tvGoWxYy.setCompoundDrawablesWithIntrinsicBounds(null, mWID2 == -1 ? voiceGrey : voiceActive, null, null);
    }

    /**
     * Asks for confirmation, then posts the follow-up id. On success, a clock follow-up (type 2)
     * loses its local alarm and scheduled clock, then the customer is re-fetched; a failed result
     * hides loading and shows the server message.
     */
    private void deleteFollow(final MyTelFollowModel model) {
        mDialogFragment = new CommenDialogFragment();
        ((CommenDialogFragment) mDialogFragment).setMessage("确定删除这条跟进记录吗")
                .setViewListener(new CommenDialogFragment.ViewListener() {
                    @Override
                    public void clickView(View view) {
                        if (view.getId() == R.id.btn_next) {
                            loadingShow();
                            Map<String, String> params = new HashMap<>();
                            params.put("Id", String.valueOf(model.getId()));
                            mHelper.delCustomerFollow(mTag, params, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

                                @Override
                                public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> result) {
                                    // The response can arrive after the screen is destroyed; views
                                    // are then left untouched.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (result.isOk()) {
                                        if (model.getType() == 2) {
                                            // The alarm is looked up by the follow-up id because
                                            // creatMyclockModel stores alarms under that same id.
                                            ClockBean clockModel = mClockDao.getClockModel(model.getId());
                                            if (clockModel != null) {
                                                mClockDao.deleteClock(clockModel.getId());
                                                ClockUtils.cancelClock(clockModel);
                                            }
                                        }
                                        // getCustomerByTel hides the loading view in its onFinish,
                                        // so loading is hidden here only when no re-fetch starts.
                                        if (sTelCollectModel != null) {
                                            getCustomerByTel(sTelCollectModel.getTel());
                                        } else {
                                            loadingHide();
                                        }
                                        // Shows the input bar again, since scrolling may have
                                        // hidden it.
                                        if (mInputView.getVisibility() != View.VISIBLE) {
                                            mInputView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        loadingHide();
                                        ToastUtils.showShort(result.getInfo());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    loadingHide();
                                    super.onError(e);
                                }
                            });
                        }
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Rebuilds the rows from the current model. For example, 2 recordings and 3 follow-ups give 5
     * rows, with indices 0 and 1 as voice rows. A follow-up row's item type is the follow-up's own
     * type, matched against the 0, 2 and 4 layouts that MyAdapter registers.
     */
    private void getBean() {
        List<MyTelAudioModel> audioModels = sTelCollectModel.getAudioList();
        List<MyTelFollowModel> telFollowModels = sTelCollectModel.getFollowList();
        // Cleared in place because the adapter holds this same list instance.
        mDatas.clear();
        if (!DataUtils.isEmpty(audioModels)) {
            for (int i = 0; i < audioModels.size(); i++) {
                MyTelCollectChildBean mMyTelCollectModel = new MyTelCollectChildBean();
                mMyTelCollectModel.setItemType(4);
                mMyTelCollectModel.setAudioModel(audioModels.get(i));
                mDatas.add(mMyTelCollectModel);
            }
        }
        if (!DataUtils.isEmpty(telFollowModels)) {
            for (int i = 0; i < telFollowModels.size(); i++) {
                MyTelCollectChildBean mMyTelCollectModel = new MyTelCollectChildBean();
                mMyTelCollectModel.setItemType(telFollowModels.get(i).getType());
                mMyTelCollectModel.setTelFollowModel(telFollowModels.get(i));
                mDatas.add(mMyTelCollectModel);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header and then the list. An empty name shows a placeholder label. It runs on
     * first show, after each successful fetch, and on event code 5.
     */
    private void initCustomer() {
        String name = TextUtils.isEmpty(sTelCollectModel.getName()) ? "未备注" : sTelCollectModel.getName();
        String tel = sTelCollectModel.getTel();
        tvName.setText(name);
        tvTel.setText(tel);
        rbLevel.setRating((float) sTelCollectModel.getStarNum());
        setTags(sTelCollectModel.getTags());
        getBean();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row, which reruns convert; clock follow-ups therefore re-check expiry and
        // local alarms each time the screen returns.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single click handler for all bound views: send follow-up, call, SMS, the two messaging
     * actions, edit, and new clock.
     */
    @OnClick({R.id.btn_s, R.id.khxq_tel_tv, R.id.khxq_weixin_tv, R.id.khxq_yuyin_tv, R.id.khxq_duanxin_tv, R.id.imgbtn_edit, R.id.fl_clock})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.btn_s:
                String mContent = et_do.getText().toString().trim();
                // Blank input is rejected with a toast; onFollowTextChanged also keeps the button
                // disabled while the trimmed text is empty.
                if (TextUtils.isEmpty(mContent)) {
                    ToastUtils.showShort("内容不能为空");
                    return;
                }
                KeyboardUtils.hideKeyboard(InfoActivity.this, btn_s);
                et_do.setText("");
                // Sends a plain text follow-up: type 0, zero stars, voice length 0, null tags and
                // tip time, and an empty theme.
                addFollow(UrlConstant.server("http://203.0.113.10:8005/Service/Tel/AddFollow"), sTelCollectModel.getTel(), 0, mContent, 0, null, 0, null, "");
                break;
            case R.id.khxq_tel_tv://电话
                // Dialing starts only after call permission is granted; on denial a notice from
                // the shared strings is shown.
                PermissionUtils.requestPermissionCallPhone(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onGranted(@NonNull List<String> grantedList) {
                        String tel = sTelCollectModel.getTel();
                        ActivityUtils.skipTelActivity(mActivity, tel);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedList) {
                        ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                    }
                });
                break;
            case R.id.khxq_duanxin_tv://短信
                // The SMS dialog is built for the customer's phone only after SMS permission is
                // granted.
                PermissionUtils.requestPermissionSendSms(this, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onGranted(@NonNull List<String> grantedList) {
                        mDialogFragment = CommenUtils.createSmsDialog(mActivity, sTelCollectModel.getTel());
                        mDialogFragment.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedList) {
                        ToastUtils.showShort(mStringConstonsEnum.getNoticeSms());
                    }
                });
                break;
            case R.id.khxq_weixin_tv:// 微信
                // A value of -1 means the contact lookup found no chat-profile row, so a toast
                // explains why nothing opens.
                if (mWID1 != -1) {
                    CommenUtils.shareToFriend(mActivity, mWID1, "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile");
                } else {
                    ToastUtils.showShort("Ta还没在微信中绑定手机号码或Ta还不是您微信好友，无法直接和Ta发微信");
                }
                break;
            case R.id.khxq_yuyin_tv:// 语音
                if (mWID2 != -1) {
                    CommenUtils.shareToFriend(mActivity, mWID2, "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video");
                } else {
                    ToastUtils.showShort("Ta还没在微信中绑定手机号码或他还不是您微信好友，无法直接和Ta发语音");
                }
                break;
            case R.id.imgbtn_edit:
                // Passes the current model under the same key that getInitData reads.
                Bundle bundle = new Bundle();
                bundle.putParcelable(TEL_COLLECT_MODEL, sTelCollectModel);
                ActivityUtils.skipActivity(this, EditCustomerActivity.class, bundle);
                break;
            case R.id.fl_clock:
                // Starts from an empty clock; addClock fills in the customer's phone.
                addClock(null);
                break;
        }
    }

    /**
     * Runs after every edit: non-empty trimmed input enables the send button with dark text;
     * anything else disables it with grey text.
     */
    @OnTextChanged(value = R.id.et_do, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onFollowTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            btn_s.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            btn_s.setEnabled(true);
        } else {
            btn_s.setTextColor(ContextCompat.getColor(this, R.color.color_bb));
            btn_s.setEnabled(false);
        }
    }

    /**
     * Code 4 turns a saved clock into a type-2 follow-up using the clock's content, time and
     * theme. Code 5 replaces the customer model and redraws. Other codes are ignored here.
     */
    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 4:// 更新闹钟
                ClockBean model = (ClockBean) event.getData();
                addFollow(UrlConstant.server("http://203.0.113.10:8005/Service/Tel/AddFollow"), sTelCollectModel.getTel(), 2, model.getContent(), 0, "", 0, model.getTime(), model.getTheme());
                break;
            case 5:// 更新用户信息
                sTelCollectModel = (MyTelCollectModel) event.getData();
                initCustomer();
                break;
        }
    }

    /**
     * Opens the clock editor with the customer's phone and the chat-profile id, which may be -1,
     * under the keys shown.
     */
    private void addClock(ClockBean clockBean) {
        if (clockBean == null) {
            clockBean = new ClockBean();
        }
        clockBean.setPhone(sTelCollectModel.getTel());
        Bundle bundle = new Bundle();
        bundle.putInt(AddClockActivity.WX_ID, mWID1);
        bundle.putParcelable("data_model", clockBean);
        ActivityUtils.skipActivity(this, AddClockActivity.class, bundle);
    }

    /**
     * Repeats the permission callback's lookup whenever device accounts change. It ignores the
     * passed array and queries the account type itself.
     */
    @Override
    public void onAccountsUpdated(Account[] accounts) {
        AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
        Account[] localWXAccounts = accountManager.getAccountsByType("com.tencent.mm.account");
        if (DataUtils.isEmpty(localWXAccounts)) {
            return;
        }
        mWID1 = CommenUtils.getChattingID(this, sTelCollectModel.getTel(), "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile");
        mWID2 = CommenUtils.getChattingID(this, sTelCollectModel.getTel(), "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video");
        setWxVisable();
    }

    /**
     * @data 继续播放
     */
    public void continuePlay() {
        // sPlay is null before any row has started playing; the controller is still told to
        // resume.
        if (sPlay != null) {//还没初始化时
            sPlay.setImageResource(R.drawable.pause_play);
        }
        initAudioPlayer();
        mAudioController.continuePlay();
    }

    /**
     * @data 暂停
     */
    public void pause() {
        if (sPlay != null) {
            sPlay.setImageResource(R.drawable.play);
        }
        // initAudioPlayer guarantees a controller here, so pause is safe to call from onPause even
        // before any play.
        initAudioPlayer();
        mAudioController.pause();
    }

    /**
     * @data 退出处理
     */
    public void exit() {
        // Called from onDestroy; making sure a player exists means onDestroy is always called on a
        // non-null instance.
        initAudioPlayer();
        mAudioPlayer.onDestroy();
    }

    private void initAudioPlayer() {
        if (mAudioPlayer == null) {
            mAudioPlayer = new AudioPlayer();
        }
        if (mAudioController == null) {
            mAudioController = mAudioPlayer.init();
        }
    }

    /**
     * Posts the customer id. On success, every local alarm for the customer's phone is deleted and
     * cancelled, RESULT_OK is returned and the screen finishes. The server's message is shown as a
     * toast in either outcome.
     */
    public void delCustomer(final String id) {
        // The phone is captured before the request so the alarm cleanup uses this customer's
        // number even if the static model is replaced meanwhile.
        final String tel = sTelCollectModel.getTel();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        mHelper.delCustomer(mTag, params, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> result) {
                if (isDestroyed()) {
                    return;
                }
                if (result.isOk()) {
                    List<ClockBean> clocks = mClockDao.getListByTel(tel);
                    if (clocks != null) {
                        for (int i = 0; i < clocks.size(); i++) {
                            ClockBean clockBean = clocks.get(i);
                            mClockDao.deleteClock(clockBean.getId());
                            ClockUtils.cancelClock(clockBean);
                        }
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.showShort(result.getInfo());
            }
        });
    }

    /**
     * Fetches the customer by phone and, only when the result is ok with non-null data, replaces
     * the static model and redraws. Loading is hidden in onFinish whatever the outcome.
     */
    public void getCustomerByTel(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("Tel", tel);
        mHelper.getCustomer(mTag, params, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> result) {
                if (isDestroyed()) {
                    return;
                }
                if (result.isOk()) {
                    if (result.getData() != null) {
                        sTelCollectModel = result.getData();
                        if (sTelCollectModel != null) {
                            initCustomer();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) {
                    return;
                }
                super.onFinish();
                loadingHide();
            }
        });
    }

    /**
     * @data 取缓存文件
     */
    private boolean isVoiceCached(String fileUrl) {
        // Checks the record directory for a file named by getFileName of the url.
        String fileNameNew = FileUtils.getRecordPath() + CommenUtils.getFileName(fileUrl);
        File file = new File(fileNameNew);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 下载并且播放
     */
    public void downloadAndPlay(String url, final String pathNew, final ImageView playIv) {
        // Downloads into pathNew under the url's file name, then marks the icon as playing, makes
        // it the current icon, and plays the saved file. On failure only a toast is shown and the
        // icon is left as it was.
        final String fileName = CommenUtils.getFileName(url);
        OkGo.<File>get(url).execute(new FileCallback(pathNew, fileName) {

            @Override
            public void onSuccess(Response<File> response) {
                if (playIv != null) {
                    playIv.setImageResource(R.drawable.pause_play);
                }
                sPlay = playIv;
                initAudioPlayer();
                mAudioController.play(pathNew + fileName);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.showShort("下载音频文件失败，请检查网络连接");
            }
        });
    }

    public void play(String fileUrl, ImageView playIv) {
        // The cached path uses getFileNameForAudio, while the cache check and the download use
        // getFileName; playback reads the first name and the download branch plays under the
        // second.
        String fileNameNew = FileUtils.getRecordPath() + CommenUtils.getFileNameForAudio(fileUrl);
        if (isVoiceCached(fileUrl)) {
            if (playIv != null) {
                playIv.setImageResource(R.drawable.pause_play);
            }
            sPlay = playIv;
            initAudioPlayer();
            mAudioController.play(fileNameNew);
        } else {
            downloadAndPlay(fileUrl, FileUtils.getRecordPath(), playIv);
        }
    }

    /**
     * Splits a comma-separated list into the four tag views. With four or more entries the last
     * four are shown; with fewer, the first slots are filled and the rest hidden. For example,
     * "a,b,c,d,e" shows b, c, d, e, and "a,b" shows a and b with slots 3 and 4 invisible.
     */
    private void setTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            tags = "";
        }
        String[] tegs = tags.split(",");
        // Checked on the normalized string because "".split(",") yields one empty element; without
        // this branch one blank tag would be shown.
        if (TextUtils.isEmpty(tags)) {
            tvTag1.setVisibility(View.INVISIBLE);
            tvTag2.setVisibility(View.INVISIBLE);
            tvTag3.setVisibility(View.INVISIBLE);
            tvTag4.setVisibility(View.INVISIBLE);
        } else {
            if (tegs.length >= 4) {
                int length = tegs.length;
                tvTag1.setText(tegs[length - 4]);
                tvTag2.setText(tegs[length - 3]);
                tvTag3.setText(tegs[length - 2]);
                tvTag4.setText(tegs[length - 1]);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag4.setVisibility(View.VISIBLE);
            } else if (tegs.length == 3) {
                tvTag1.setText(tegs[0]);
                tvTag2.setText(tegs[1]);
                tvTag3.setText(tegs[2]);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag4.setVisibility(View.INVISIBLE);
            } else if (tegs.length == 2) {
                tvTag1.setText(tegs[0]);
                tvTag2.setText(tegs[1]);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
                tvTag4.setVisibility(View.INVISIBLE);
            } else if (tegs.length == 1) {
                tvTag1.setText(tegs[0]);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
                tvTag4.setVisibility(View.INVISIBLE);
            } else {
                tvTag1.setVisibility(View.INVISIBLE);
                tvTag2.setVisibility(View.INVISIBLE);
                tvTag3.setVisibility(View.INVISIBLE);
                tvTag4.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 播放、暂停
     */
    public void onPlay(TextView sTimeText, AppCompatSeekBar seekBar, ImageView playBtn, String url, TextView tv, int postion) {
        if (this.postion != postion && !isFirst) {
            this.sSeekBar.setProgress(0);
            seekBar.setProgress(0);
            this.sTimeProgress.setText("00:00");
            this.sPlay.setImageResource(R.drawable.play);
            this.postion = postion;
            this.sSeekBar = seekBar;
            this.sTimeProgress = sTimeText;
            play(url, playBtn);
            return;
        }
        this.postion = postion;
        this.sSeekBar = seekBar;
        this.sTimeProgress = sTimeText;
        this.sPlay = playBtn;
        isFirst = false;
        initAudioPlayer();
        if (mAudioController.isPlaying()) {
            pause();
        } else {
            //播放过程中的意外终止
            int currentPosition = mAudioController.getCurrentPosition();
            // Resumes only when the player has a position and the bar sits strictly between 0 and
            // max. For example, with max 60000 and progress 12000 it resumes; at 0, or at 60000
            // after completion, it starts a fresh play.
            if (currentPosition > 0 && seekBar.getProgress() != seekBar.getMax() && seekBar.getProgress() != 0) {
                continuePlay();
            } else {//第一次播放
                seekBar.setProgress(0);
                play(url, playBtn);
            }
        }
    }

    public void onStopTouch(TextView sTimeText, AppCompatSeekBar seekBar, ImageView playBtn) {
        initAudioPlayer();
        // The seek bar's progress is used directly as the seek target, in the same units the
        // handler writes into the bar.
        mAudioController.seekTo(seekBar.getProgress());
        // The thumb offset is 15 while the user drags and returns to 0 on release.
        seekBar.setThumbOffset(0);
    }

    public void onStartTouch(TextView sTimeText, AppCompatSeekBar seekBar, ImageView playBtn) {
        seekBar.setThumbOffset(15);
    }

    public void onChanged(SeekBar seekBar, int progress, boolean fromUser, TextView sTimeText, ImageView playBtn) {
        // The time label follows every progress change, whether from a user drag or from handler
        // updates.
        sTimeText.setText(CommenUtils.showTime(progress));
    }

    /**
     * Sends all fields as strings, numbers by concatenation; for example, starNum 0 becomes "0.0"
     * and type 2 becomes "2". An ok result re-fetches the customer; otherwise a non-empty server
     * message is shown.
     */
    public void addFollow(String url, String tel, int type, String content, float starNum, String tags, int voiceLength, String tipTime, String theme) {
        Map<String, String> params = new HashMap<>();
        params.put("Tel", tel);
        params.put("Type", type + "");
        params.put("Content", content);
        params.put("starNum", starNum + "");
        params.put("Tags", tags);
        params.put("VoiceLength", voiceLength + "");
        params.put("TipTime", tipTime);
        params.put("Theme", theme);
        mHelper.editCustomerFollow(mTag, url, params, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> result) {
                if (isDestroyed()) {
                    return;
                }
                if (result.isOk()) {
                    getCustomerByTel(sTelCollectModel.getTel());
                } else if (!TextUtils.isEmpty(result.getInfo())) {
                    ToastUtils.showShort(result.getInfo());
                }
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) {
                    return;
                }
                super.onFinish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing whenever the screen leaves the foreground also turns the current row's icon back
        // to play.
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the account listener, releases the player, and drops any queued progress
        // messages so none arrive after destruction.
        AccountManager.get(this).removeOnAccountsUpdatedListener(this);
        exit();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep it alive. Message
     * 1 carries isPlayComplete and currentPosition: completion resets the icon and the bar to 0,
     * otherwise the bar moves to the position. Message 2 sets the bar's max from duration.
     */
    private static class MyHandler extends Handler {
        WeakReference<InfoActivity> mWeakReference;

        public MyHandler(InfoActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    boolean isPlayComplete = bundle.getBoolean("isPlayComplete");//是否播放完毕
                    int currentPosition = bundle.getInt("currentPosition");
                    if (isPlayComplete) {
                        if (mWeakReference.get().sPlay != null) {
                            mWeakReference.get().sPlay.setImageResource(R.drawable.play);
                        }
                        if (mWeakReference.get().sSeekBar != null) {
                            mWeakReference.get().sSeekBar.setProgress(0);
                        }
                    } else {
                        mWeakReference.get().sSeekBar.setProgress(currentPosition);
                    }
                    break;
                case 2:
                    int duration = msg.getData().getInt("duration");
                    mWeakReference.get().sSeekBar.setMax(duration);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds the three row kinds: 0 is a text follow-up, 2 a clock follow-up, and 4 a voice
     * recording, each with its own layout.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<MyTelCollectChildBean, BaseViewHolder> {
        public MyAdapter(List<MyTelCollectChildBean> data) {
            super(data);
            addItemType(0, R.layout.item_info_text);
            addItemType(2, R.layout.item_info_clock);
            addItemType(4, R.layout.item_info_voice);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MyTelCollectChildBean item) {
            // The position captured at bind time is used for the divider and passed to onPlay as
            // the row's identity.
            final int position = helper.getAdapterPosition();
            // Hides the divider only on the last row.
            helper.setVisible(R.id.line, position != getItemCount() - 1);
            switch (helper.getItemViewType()) {
                case 0:
                    MyTelFollowModel infoModel = item.getTelFollowModel();
                    helper.setText(R.id.tv_time, TimeUtils.toString(infoModel.getCreateTime(), TimeConstants.FORMAT2));
                    helper.setText(R.id.tv_content, infoModel.getMtContent());
                    break;
                case 2:
                    MyTelFollowModel followModel = item.getTelFollowModel();
                    String mtContent = followModel.getMtContent();
                    // A clock follow-up with empty content shows the same placeholder used for an
                    // empty name.
                    helper.setText(R.id.tv_content, TextUtils.isEmpty(mtContent) ? "未备注" : mtContent);
                    helper.setText(R.id.tv_time, TimeUtils.toString(followModel.getTipTime(), TimeConstants.FORMAT2));
                    addClock(helper, followModel);
                    break;
                case 4:
                    final MyTelAudioModel audioModel = item.getAudioModel();
                    helper.setText(R.id.tv_time, TimeUtils.toString(audioModel.getCreateTime(), TimeConstants.FORMAT2));
                    final AppCompatSeekBar mSeekBar = (AppCompatSeekBar) helper.getView(R.id.seekbar);
                    // Each bind resets the bar to 0, so a full rebind, as in onResume, clears
                    // visible progress.
                    mSeekBar.setProgress(0);
                    View playBtn = helper.getView(R.id.play_p);
                    final TextView timeProgressTv = (TextView) helper.getView(R.id.progress_time);
                    final TextView timeTotalTv = (TextView) helper.getView(R.id.total_time);
                    timeProgressTv.setText(CommenUtils.getLength(0));
                    timeTotalTv.setText(CommenUtils.getLength(audioModel.getLength()));
                    final ImageView imgVoice = (ImageView) helper.getView(R.id.play);
                    // The listeners capture this row's views and url, which lets onPlay switch
                    // playback between rows.
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onPlay(timeProgressTv, mSeekBar, imgVoice, audioModel.getFileUrl(), timeTotalTv, position);
                        }
                    });
                    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            onStopTouch(timeProgressTv, mSeekBar, imgVoice);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            onStartTouch(timeProgressTv, mSeekBar, imgVoice);
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            onChanged(seekBar, progress, fromUser, timeProgressTv, imgVoice);
                        }
                    });
                    break;
            }
        }

        /**
         * Shows the clock's theme and when it runs. An upcoming time shows the formatted text plus
         * a suffix in the primary colour and makes sure a local alarm exists; otherwise the
         * expired label is shown in red.
         */
        private void addClock(BaseViewHolder helper, MyTelFollowModel followModel) {
            helper.setText(R.id.theme_tv, followModel.getTheme());
            String tipTime = TimeUtils.formationDate(TimeUtils.string2Date(followModel.getTipTime()));
            // The formatted time is compared with the same literal used for the expired label
            // below; any other value is treated as upcoming.
            if (!"已过期".equals(tipTime)) {
                helper.setText(R.id.tv_time_delay, tipTime + "执行");
                helper.setTextColor(R.id.tv_time_delay, ContextCompat.getColor(mContext, R.color.colorPrimary));
                // convert runs on every bind, so this check by tip time and phone keeps repeated
                // binds from saving the same alarm twice.
                if (!mClockDao.isExcit(followModel.getTipTime(), followModel.getTel())) {
                    //创建闹钟
                    ClockBean clockModel = creatMyclockModel(followModel);
                    // The clock is scheduled only after the save succeeds; a failed save leaves
                    // nothing scheduled and shows a toast.
                    if (mClockDao.saveClock(clockModel)) {
                        //取消原始闹钟
                        ClockUtils.cancelClock(clockModel);
                        //创建此次闹钟
                        ClockUtils.greatDelayClock(0, clockModel, 0, 2, "普通闹钟", 0L);
                    } else {
                        ToastUtils.showShort("闹钟创建失败");
                    }
                }
            } else {
                helper.setText(R.id.tv_time_delay, "已过期");
                helper.setTextColor(R.id.tv_time_delay, ContextCompat.getColor(mContext, R.color.color_d04a3c));
            }
        }

        /**
         * Builds an alarm record from a follow-up. Both the record id and the follow-up link come
         * from the follow-up id, which deleteFollow relies on to find it. If the tip time does not
         * parse, it returns without date fields.
         */
        private ClockBean creatMyclockModel(MyTelFollowModel followModel) {
            ClockBean mClockBean = new ClockBean();
            mClockBean.setTheme("定时任务");
            mClockBean.setId(followModel.getId());
            mClockBean.setPhone(followModel.getTel());
            mClockBean.setTime(followModel.getTipTime());
            mClockBean.setCreatMan(mUserBean.getId());
            mClockBean.setContent(followModel.getMtContent());
            mClockBean.setMyTelFollowModelId(followModel.getId() + "");
            mClockBean.setStatus("1");
            mClockBean.setTheme(followModel.getTheme());
            Date data = TimeUtils.string2Date(followModel.getTipTime());
            Calendar mCalendar = Calendar.getInstance();
            if (mCalendar == null || data == null) {
                return mClockBean;
            }
            mCalendar.setTime(data);
            mClockBean.setYear(mCalendar.get(Calendar.YEAR));
            // Calendar months start at 0, so March reads as 2 and is stored as 3.
            mClockBean.setMonth(mCalendar.get(Calendar.MONTH) + 1);
            mClockBean.setDay(mCalendar.get(Calendar.DAY_OF_MONTH));
            mClockBean.setHour(mCalendar.get(Calendar.HOUR_OF_DAY));
            mClockBean.setMinute(mCalendar.get(Calendar.MINUTE));
            return mClockBean;
        }
    }
}
