/*
 * Shows the numbers waiting to be dialled and drives dialling through them. A left swipe or a
 * keyboard event places a call. A PhoneStateListener records the call when the line goes off-hook
 * and finishes it when the line returns to idle. After each call the call log is read for its
 * duration, and the local Upload, TaskDetail and statistics rows are updated. The record is then
 * posted to the server, which deletes the Upload row on success. ParamConstant.CALL_OUT and
 * CALL_PHONE, checkIndex and taskDetails are the state shared by the list, the listener and the
 * post-call dialog, and EventBus events link the other home screens.
 */
package com.quavoro.dxb.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.CollectListBean;
import com.quavoro.dxb.bean.ContentResolverBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.TaskCallNumBean;
import com.quavoro.dxb.bean.TaskListBlackBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BottomDialogCenter;
import com.quavoro.dxb.custom.CallDurationUtilityClass;
import com.quavoro.dxb.custom.CountDownTimerUtil;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.PopupWindowTool;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.utils.SimUtils;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.contacts.helper.CallPhoneUtils;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.quavoro.dxb.dao.utility.UploadDao;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.quavoro.dxb.wxapi.pay.OptimizePhoneActivity;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * desc   : 待拨电话
 */
public class NotCallFragment extends HomeBaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    /**
     * Each of the six toolbar buttons refuses to act when taskDetails is null or empty. Otherwise
     * it posts an event or opens a screen, as handled in onClick.
     */
    @BindView(R.id.tv_number_chaos)
    DrawableCenterTextView tvNumberChaos;
    @BindView(R.id.tv_number_optimization)
    DrawableCenterTextView tvNumberOptimization;
    @BindView(R.id.tv_number_backup)
    DrawableCenterTextView tvNumberBackup;
    @BindView(R.id.tv_number_derive)
    DrawableCenterTextView tvNumberDerive;
    @BindView(R.id.tv_number_empty)
    DrawableCenterTextView tvNumberEmpty;
    @BindView(R.id.tv_number_more)
    DrawableCenterTextView tvNumberMore;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_task_list)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    /**
     * rlTaskSelect is the bar shown in selection mode. tvSelectTask counts the chosen rows, and
     * tvTaskSelectConfirm carries the action's label, which onClick reads back to decide what to
     * run.
     */
    @BindView(R.id.rl_task_select)
    RelativeLayout rlTaskSelect;
    @BindView(R.id.tv_select_task)
    TextView tvSelectTask;
    @BindView(R.id.tv_task_select_confirm)
    TextView tvTaskSelectConfirm;
    @BindView(R.id.tv_task_select_dismiss)
    TextView tvTaskSelectDismiss;

    private View mAlphaView;//主布局
    private Unbinder unbinder;
    private MyAdapter adapter;
    /**
     * Built once in initView by onTimer. onResume later changes its length through
     * setMillisInFuture, and it is started, cancelled and paused only through the null-checked
     * wrappers below.
     */
    private CountDownTimerUtil downTimer;
    /**
     * Both text views belong to the post-call dialog and are assigned only in onHangUpPhone. The
     * timer's onTick writes to them, so the timer must only run after that dialog has been built.
     */
    private TextView tvCallDialogContent;
    private TextView tvCallCountDown;
    /**
     * Seconds between a finished call and the automatic next call. It is multiplied by 1000 for
     * the timer, and a configured 0 is replaced by 10 both here and in onResume.
     */
    public long blankTime;// 通话拨打间隔，默认10
    /**
     * The post-call dialog most recently built by onHangUpPhone. The timer's onFinish dismisses
     * this field, so it has to point at the dialog whose countdown is running.
     */
    public Dialog bottomDialog;
    /**
     * Label of the current selection action, one of "置底", "删除" or "复制". It is written back onto
     * the confirm button each time a row is toggled in convert.
     */
    private String confirm = "";
    /**
     * Filled by refreshUserBlackList and read by refreshTask. Both caches are cleared at the start
     * of their request, so a refresh never reuses numbers from an earlier one.
     */
    private ArrayList<String> userUpdateList = new ArrayList<>();//用户黑名单缓存
    private ArrayList<String> collectList = new ArrayList<>();//用户收藏缓存
    /**
     * Time of the last accepted pull-to-refresh. It is compared with ValidatorUtils.getTimeMillis,
     * and it starts at 0 so the first pull opens the refresh dialog.
     */
    private long currentTime = 0;
    /**
     * 电话管理者
     */
    private TelephonyManager telephonyManager;
    /**
     * 电话状态监听者
     */
    private PhoneStateListener phoneStateListener;
    /**
     * Written by the second scroll listener and shown in tvTop while the list moves.
     */
    int lastVisibleItem;
    private Boolean beforeFirstScroll = true;
    /**
     * Upload rows still stored for the current user when the view is built, that is, calls not yet
     * accepted by the server. More than 10 of them triggers the upload prompt.
     */
    private List<Upload> uploads = new ArrayList<>();
    /**
     * Position in taskDetails of the number being dialled. A swipe sets it, onUpdateDeleteView
     * keeps or advances it, and onCallPhoneBlacklist wraps it to 0 when it runs past the end of a
     * list of two or more rows.
     */
    public int checkIndex = 0;//拨号下标
    /**
     * Holds the id of the Upload inserted when the current call went off-hook. The idle branch of
     * the listener and onUploadOperate use it to find that record again.
     */
    public int taskDetailsId = 0;//任务详情数据库ID
    /**
     * Used only for the 5-second move-to-bottom of a heavily disturbed number. The handler and
     * runnable are kept in fields so the dialog's dial button can remove the pending runnable.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Reset to "1" on every swipe and set to "0" by the dialog's cancel button. The retain and
     * blacklist marks pass it on as MarkCall, and onResume resumes dialling only while it is "1".
     */
    private String closeContinuous = "1";//点击"取消"按钮后关闭连续拨打"1"关闭"0"
    /**
     * Cleared by the first onOpen of a swipe and restored 1500 ms later, so one gesture cannot
     * dial twice.
     */
    private boolean swipeBoolean = true;
    /**
     * Cleared when a swipe starts, so the tap hint toast is not shown for the same gesture. It is
     * restored together with swipeBoolean.
     */
    private boolean slideBoolean = true;
    /**
     * When true, convert shows checkboxes and turns off swiping, so tapping a row selects it
     * instead of dialling.
     */
    private Boolean isSelectMode = false;
    /**
     * phoneSelect holds TaskDetail ids as strings, used by the DAO to move rows to the bottom or
     * delete them. selectPhone holds the matching numbers for copying. convert toggles both
     * together, and each selection event clears both.
     */
    private ArrayList<String> phoneSelect = new ArrayList<String>();//本地选中缓存
    private ArrayList<String> selectPhone = new ArrayList<String>();//选中的电话
    public TaskDetailDao taskDetailDao;//任务dao操作
    public StatisticsDao statisticsDao;//统计dao操作
    public StatisticsDetailsDao statisticsDetailsDao;//详情统计dao操作
    public UploadDao uploadDao;//拨打电话的对象dao存取
    /**
     * The record handed to onUpdateDeleteView and onCallDuration when the countdown runs out. It
     * is set only in the two timed modes of onHangUpPhone.
     */
    private Upload lastUpload;//最后一通电话
    /**
     * Copied from the user config in onResume. "1" makes a finished call lead straight to the next
     * number. The listener and onUpdateDeleteView call equals on it, so onResume must have set it
     * before the first call ends.
     */
    private String seriesCall;//是否连续拨打
    /**
     * Together with seriesCall this picks the post-call behaviour. The pair "0"/"0" finishes the
     * call at once in onUploadDelay, and any other pair opens the dialog in onHangUpPhone.
     */
    private String markerAssist;//拨打辅助标记
    /**
     * Rebuilt from the IP call config on each onResume that reaches that point. These lists are
     * static, so every instance and any other class reading them sees the same contents.
     */
    public static ArrayList<String> arrayListFixed = new ArrayList<>();
    public static ArrayList<String> arrayListCardA = new ArrayList<>();
    public static ArrayList<String> arrayListCardB = new ArrayList<>();
    /**
     * A single permit. performTask takes it before each request, and the request's callback or the
     * skip branch returns it, so batch uploads are sent one at a time.
     */
    private Semaphore semaphore = new Semaphore(1);//信号量
    /**
     * Ids to delete from the Upload table after a batch. performTask fills it, and the batch reads
     * it once after its loop.
     */
    private ArrayList<Integer> arrayListUpload = new ArrayList<>();
    /**
     * Comma-terminated ids of handled records, mirrored into the "uploadProblem" preference so
     * that initView can delete those rows on the next start.
     */
    private String uploadedIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered in onCreate, before initView runs, and it watches call states
        // until onDestroy stops it.
        initPhoneStateListener();
    }

    /**
     * Builds the view, wires the toolbar and refresh controls, and creates the DAOs for the
     * logged-in user. It also reads the blank time and looks for Upload rows left from an earlier
     * session. ParamConstant.userBean, with its user info and config, must be set before this
     * runs.
     */
    @Override
    public View initView() {
        mAlphaView = View.inflate(mContext, R.layout.fragment_not_call, null);
        // 绑定框架
        unbinder = ButterKnife.bind(this, mAlphaView);
        // 监听点击事件
        rlTop.setOnClickListener(this);
        tvNumberChaos.setOnClickListener(this);
        tvNumberOptimization.setOnClickListener(this);
        tvNumberBackup.setOnClickListener(this);
        tvNumberMore.setOnClickListener(this);
        tvNumberDerive.setOnClickListener(this);
        tvNumberEmpty.setOnClickListener(this);
        //刷新控制
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshlayout.finishRefresh();
                long timeMillis = ValidatorUtils.getTimeMillis();
                // Pulling down only redraws the current list. The real refresh runs after the user
                // confirms onDerangementDialog, and a new dialog is allowed only when more than
                // 10000 has passed since the last accepted pull. For example, a pull 4000 after
                // the last one shows a toast with getCountDown(10, 4) instead.
                if (timeMillis - currentTime > 10000) {
                    currentTime = ValidatorUtils.getTimeMillis();
                    onDerangementDialog();
                } else {
                    long countDown = ValidatorUtils.getCountDown(10, (timeMillis - currentTime) / 1000);
                    ToastUtil.showToast(mContext, "请求频繁，请" + countDown + "秒后再刷新");
                }
            }
        });
        //上拉加载控制
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // There is nothing to page, so the footer is closed at once.
                refreshlayout.finishLoadMore();
            }
        });
        //监听滑动条件，主要与刷新相关联
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only when the list is empty or its first child's top
                // is not above the list's edge. A pull in the middle of the list therefore scrolls
                // instead of refreshing.
                final boolean enable = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0;
                swipeRefreshLayout.setEnabled(enable);
            }
        });
        //缺省处理
        tvEmptyData.setText("点击下方加号，导入待拨电话");
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
        // Registered here and unregistered in onDestroy. Events arrive on the main thread through
        // onEventMainThread.
        EventBus.getDefault().register(this);//注册订阅者
        // The task and statistics DAOs are scoped to the logged-in user's id. The
        // statistics-detail and upload DAOs take a user id in their queries instead.
        taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());// dao任务操作对象(传入当前用户id)
        statisticsDao = new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId());// dao统计操作对象(传入当前用户id)
        statisticsDetailsDao = new StatisticsDetailsDao(mContext);//详情统计dao操作
        uploadDao = new UploadDao(mContext);//拨打电话的对象dao存取
        tvTaskSelectConfirm.setOnClickListener(this);
        tvTaskSelectDismiss.setOnClickListener(this);
        blankTime = Long.parseLong(ParamConstant.userBean.getUserConfig().getBlankTime() + "");
        // A configured 0 falls back to 10 seconds, and the fallback happens before onTimer builds
        // the timer from blankTime.
        if (blankTime == 0) {
            blankTime = 10;
        }
        //获取倒计时工具类的对象
        onTimer();
        //获取未上传的拨打记录
        uploads = uploadDao.queryAll(ParamConstant.userBean.getUserInfo().getId());
        if (uploads != null && uploads.size() != 0) {//闪退未上传的电话
            //用于标记已操作成功的数据ID集合，已备下次重新上传
            String uploadProblem = SPUtil.getData(mContext, "uploadProblem", "");
            // The ids saved by performTask in the previous session are deleted, and the key is
            // cleared, before the table is read again. Records already sent in that batch are
            // therefore neither counted nor sent twice.
            if (!TextUtils.isEmpty(uploadProblem)) {
                List<String> strings = Arrays.asList(uploadProblem.split(","));
                for (int i = 0; i < strings.size(); i++) {
                    uploadDao.deleteById(Integer.parseInt(strings.get(i)));
                }
            }
            SPUtil.saveData(mContext, "uploadProblem", "");
            uploads = uploadDao.queryAll(ParamConstant.userBean.getUserInfo().getId());
            Dialog finalDialog = null;
            // The explanation dialog appears only when some of the listed permissions are missing.
            // Both Acp callbacks dismiss it.
            if (!checkSelfPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_CALL_LOG})) {
                finalDialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据\n\n" +
                        "获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏\n\n" +
                        "获取拨打电话权限，用于软件拨打电话\n\n" +
                        "获取访问媒体存储权限，用于获取指定文件进行号码识别导入\n\n" +
                        "获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
            }
            Dialog finalDialog1 = finalDialog;
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    if (finalDialog1 != null) {
                        finalDialog1.dismiss();
                    }
                    // The prompt appears only with more than 10 pending rows. With 1 to 10 rows
                    // nothing is offered here.
                    if (uploads.size() > 10) {//未上传数据提醒
                        bottomDialogCenter.isFastDoubleClick("温馨提示", "您有" + uploads.size() + "条未上传的通话记录，可能会影响统计的准确性", "以后再说", "立即上传").setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                // A getNetWorkStart result of 1 is treated as having no connection
                                // and only shows a notice. Any other value starts the batch upload
                                // of the list read above.
                                if (FormatUtil.getNetWorkStart(mContext) == 1) {
                                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml("当前暂无网络连接，请检查您的网络环境!"),
                                            "我知道了").setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                        }
                                    });
                                } else {
                                    onUploadTask(uploads);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onDenied(List<String> permissions) {
                    if (finalDialog1 != null) {
                        finalDialog1.dismiss();
                    }
                    ToastUtil.showToast(mContext, "因您拒绝此权限，通话记录可能存在异常!");
                    // Denied permission names are joined, each followed by a comma, and shown
                    // through Html.fromHtml. For example, two denials give "A,B,".
                    String permissionContent = "";
                    for (String per : permissions) {
                        permissionContent += per + ",";
                    }
                    BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                    bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(permissionContent),
                            "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                        }
                    });
                }
            });
        }
        // While scrolling, tvTop shows the last visible position, for example 14, over the
        // icon_top_blank image. When scrolling stops, the text is cleared and icon_top is shown
        // again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                tvTop.setText(lastVisibleItem + "");
                Glide.with(mContext).load(R.drawable.icon_top_blank).into(ivTop);
                // beforeFirstScroll is true only before the first scroll event, so that event shows the
                // plain icon. After that, the last visible position is shown while scrolling and
                // cleared when scrolling stops.
                if (beforeFirstScroll) {
                    beforeFirstScroll = false;
                    tvTop.setText("");
                    Glide.with(mContext).load(R.drawable.icon_top).into(ivTop);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tvTop.setText("");
                    if (ivTop != null) {
                        Glide.with(mContext).load(R.drawable.icon_top).into(ivTop);
                    }
                }
            }
        });
        return mAlphaView;
    }

    public View getAlphaView() {
        return mAlphaView;
    }

    /**
     * event 事件接收订阅
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType messageEvent) {
        // Each branch compares getDataA with a fixed string, so an event matches at most one
        // branch. getDataB carries the argument: a task id, a card value or a number to dial.
        if (messageEvent != null && messageEvent.getDataA().equals("操作完成")) {
            // Redraws from the current taskDetails without reading the database again.
            onUpdateView();
        }
        if (messageEvent != null && messageEvent.getDataA().equals("取消收藏")) {
            //取消收藏通知后台
            Upload upload = uploadDao.queryByTask(Integer.parseInt(messageEvent.getDataB()));
            onUploadCallServer(upload);
        }
        if (messageEvent != null && messageEvent.getDataA().equals("双卡设置")) {//设置卡号
            onCardSelect(messageEvent.getDataB());
        }
        if (messageEvent != null && messageEvent.getDataA().equals("虚拟键盘拨打")) {//虚拟键盘拨打
            // Places the call directly. The listener records it only if CALL_OUT is "task" when
            // the line goes off-hook.
            CallPhoneUtils.callPhone(mContext, messageEvent.getDataB());
            MobclickAgent.onEvent(mContext, "10032");
        }
        // Posted by the 5-second runnable in onCallPhoneBlacklist after it stamped the row's
        // bottom time.
        if (messageEvent != null && messageEvent.getDataA().equals("重度被扰")) {//重度被扰
            /**
             * 读取本地数据库任务详情
             */
            taskDetails = taskDetailDao.queryAll();
            if (taskDetails.size() == 0) {
                llEmptyData.setVisibility(View.VISIBLE);
                return;
            }
            llEmptyData.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new MyAdapter(R.layout.itemt_telmodel_layout, taskDetails);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setNewData(taskDetails);
                adapter.notifyDataSetChanged();
            }
            // checkIndex is kept and used against the re-read list. Unless it is the last
            // position, onCallPhoneBlacklist dials again. For example, with 5 rows and checkIndex
            // 4, 4 + 1 == 5, so only the last-number toast is shown.
            if (checkIndex + 1 == taskDetails.size()) {
                ToastUtil.showToast(mContext, "当前为最后一个手机号");
                return;
            }
            onCallPhoneBlacklist();
        }
        if (messageEvent != null && messageEvent.getDataA().equals("置底")) {//置底
            // The three selection modes share one setup: the previous selection is cleared and
            // isSelectMode switches the rows to checkboxes. confirm is the label the confirm button
            // keeps while rows are toggled.
            confirm = "置底";
            tvTaskSelectConfirm.setText(confirm);
            phoneSelect.clear();
            selectPhone.clear();
            tvSelectTask.setText("已选择 " + 0 + " 个");
            isSelectMode = true;
            rlTaskSelect.setVisibility(View.VISIBLE);
            // Redrawing makes convert swap each row's swipe behaviour for a checkbox.
            adapter.notifyDataSetChanged();
        }
        if (messageEvent != null && messageEvent.getDataA().equals("删除")) {//删除
            confirm = "删除";
            tvTaskSelectConfirm.setText(confirm);
            phoneSelect.clear();
            selectPhone.clear();
            tvSelectTask.setText("已选择 " + 0 + " 个");
            isSelectMode = true;
            rlTaskSelect.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        if (messageEvent != null && messageEvent.getDataA().equals("复制")) {//复制
            confirm = "复制";
            tvTaskSelectConfirm.setText(confirm);
            phoneSelect.clear();
            selectPhone.clear();
            tvSelectTask.setText("已选择 " + 0 + " 个");
            isSelectMode = true;
            MobclickAgent.onEvent(mContext, "10002");
            rlTaskSelect.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws only from the in-memory taskDetails, so callers that changed the database read
     * taskDetails again first. The adapter is created with the first non-empty data and reused
     * afterwards, with setNewData swapping in the current list.
     */
    private void onUpdateView() {//更新视图
        if (taskDetails == null) {//本地数据库缺省视图
            llEmptyData.setVisibility(View.VISIBLE);
            return;
        }
        if (taskDetails.size() == 0) {//本地数据库缺省视图
            llEmptyData.setVisibility(View.VISIBLE);
            return;
        }
        llEmptyData.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new MyAdapter(R.layout.itemt_telmodel_layout, taskDetails);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(taskDetails);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除数据操作
     *
     * @param upload
     */
    private void onUpdateDeleteView(Upload upload, String MarkCall) {
        // MarkCall "1" means dialling continues when seriesCall is "1", and "0" stops after this
        // number. The row index saved in the Upload when the call went off-hook decides which row
        // is affected.
        int dialledIndex = upload.getCheckIndex();
        checkIndex = dialledIndex;
        // Removing the dialled row shifts the next one into its place, so checkIndex stays;
        // keeping it means stepping past it. For example, with rows A, B, C and B dialled at index
        // 1, removal leaves A, C and index 1 is C. Keeping leaves A, B, C and index 2 is C.
        if (upload.getIsSave() == ParamConstant.DATA_NO) {//非保留手机号删除
            taskDetails.remove(dialledIndex);
            taskDetailDao.delete(upload.getTaskDetailId());
        } else {//保留手机号操作
            ++checkIndex;
            if (checkIndex < taskDetails.size()) {
                // Sets "正常" on the in-memory row now at checkIndex and on the stored row of the
                // dialled number. The bound check skips the first when the kept row was the last
                // one.
                taskDetails.get(checkIndex).setAbnormal("正常");
            }
            TaskDetail taskDetail = taskDetailDao.queryById(upload.getTaskDetailId());
            taskDetail.setAbnormal("正常");
            taskDetailDao.updateTaskAll(taskDetail);
        }
        // With the list now empty, both refresh events are posted and continuous dialling ends
        // with a toast instead of another call.
        if (taskDetails.size() == 0) {
            EventBus.getDefault().post(new AnyEventType("操作完成"));
            EventBus.getDefault().post(new AnyEventType("更新数据"));
            if (seriesCall.equals("1") && MarkCall.equals("1")) {
                ToastUtil.showToast(mContext, "暂无号码可拨打");
            }
            return;
        }
        if (adapter == null) {
            adapter = new MyAdapter(R.layout.itemt_telmodel_layout, taskDetails);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(taskDetails);
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new AnyEventType("更新数据"));
        // onCallPhoneBlacklist wraps checkIndex to 0 if the step above moved it past the end.
        if (seriesCall.equals("1") && MarkCall.equals("1")) {//连续拨打重新拨打
            onCallPhoneBlacklist();
        }
    }

    /**
     * 拨打等待计算类
     */
    public void onTimer() {
        // For example, a blankTime of 10 gives a 10000 ms countdown that ticks every 1000 ms, and
        // a tick with 9500 ms left shows 9 because of integer division. The timer is built once,
        // and onResume only changes its length.
        long mMillisInFuture = blankTime * 1000;
        long mCountDownInterval = 1000;
        downTimer = new CountDownTimerUtil(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // markerAssist "0" is the countdown-only dialog, which shows the bare number in
                // tvCallCountDown. Otherwise the seconds are placed in a sentence in
                // tvCallDialogContent.
                if (markerAssist.equals("0")) {//无提示
                    tvCallCountDown.setText(millisUntilFinished / 1000 + "");
                } else {
                    String s = "<font color='#CE3636'>" + millisUntilFinished / 1000 + "</font>秒后自动拨打下一个电话";
                    tvCallDialogContent.setText(Html.fromHtml(s));
                }
            }

            @Override
            public void onFinish() {
                // Running out has the same effect as the confirm button. lastUpload is removed and
                // the next number is dialled.
                bottomDialog.dismiss();
                cancelTimer();
                onUpdateDeleteView(lastUpload, "1");
                onCallDuration(lastUpload);
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void startTimer() {
        if (downTimer != null) {
            downTimer.start();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * 暂停或恢复
     *
     * @param isPause 为ture时暂停，否则恢复。
     */
    public void pause(Boolean isPause) {
        if (downTimer != null) {
            downTimer.pause(isPause);
        }
    }

    /**
     * 监听通话状态
     */
    private void initPhoneStateListener() {
        //创建TelephonyManager
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        //创建PhoneStateListener
        phoneStateListener = new PhoneStateListener() {
            // OFFHOOK records a call only while CALL_OUT is "task" and moves CALL_OUT to
            // "task_Call". IDLE finishes a "task_Call" and sets CALL_OUT to "external". Each app
            // call is therefore recorded once and finished once, and calls made while CALL_OUT has
            // any other value are ignored.
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                Log.i(TAG, "状态改变: " + state);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE: //状态-》空闲状态
                        //未接听电话 为 挂机或空闲状态
                        if (ParamConstant.CALL_OUT.equals("external")) {
                            return;
                        }
                        // A keyboard call has no list row, so only its duration is recorded
                        // through onCallDuration and nothing is removed from the list.
                        if (ParamConstant.CALL_PHONE.equals("键盘拨打") && ParamConstant.CALL_OUT.equals("task_Call")) {//键盘拨打
                            ParamConstant.CALL_OUT = "external";
                            Upload upload = uploadDao.queryByTaskID(taskDetailsId);
                            if (upload == null) {
                                ToastUtil.showToast(mContext, "通话数据异常!  首页键盘拨打");
                                return;
                            }
                            if (upload.getPhone() == null) {
                                ToastUtil.showToast(mContext, "首页键盘拨打数据异常!" + taskDetailsId);
                                return;
                            }
                            onCallDuration(upload);
                            return;
                        }
                        if (ParamConstant.CALL_OUT.equals("task_Call")) {
                            ParamConstant.CALL_OUT = "external";
                            // Only swipe dialling is finished here. Any other CALL_PHONE value
                            // refreshes the page and shows it in a toast.
                            if (!ParamConstant.CALL_PHONE.equals("左滑拨打")) {
                                onUpdateView();//刷新页面
                                ToastUtil.showToast(mContext, "获取记录失败：" + ParamConstant.CALL_PHONE);
                                return;
                            }
                            // An index outside the list aborts with a toast showing the size and
                            // the index. For example, with 3 rows and checkIndex 3 the toast ends
                            // in "3    3".
                            if (taskDetails.size() <= checkIndex) {
                                onUpdateView();//刷新页面
                                ToastUtil.showToast(mContext, "获取记录失败：" + taskDetails.size() + "    " + checkIndex);
                                return;
                            }
                            // With continuous dialling and the marking aid both off, the call is
                            // finished at once without a dialog. Any other pair goes to the
                            // post-call dialog through onUploadOperate.
                            if (seriesCall.equals("0") && markerAssist.equals("0")) {//未标记操作删除
                                onUploadDelay(taskDetailsId, "upload");
                                return;
                            } else {
                                onUploadOperate(taskDetailsId);//标记操作
                            }
                        } else {
                            return;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: //状态 -》摘机或接通状态
                        // CALL_OUT is switched to "task_Call" before anything else, so a second
                        // off-hook event for the same call cannot create a second record.
                        if (!ParamConstant.CALL_OUT.equals("task")) {
                            return;
                        }
                        if (ParamConstant.CALL_PHONE.equals("左滑拨打") || ParamConstant.CALL_PHONE.equals("键盘拨打")) {
                            ParamConstant.CALL_OUT = "task_Call";
                            Upload upload;
                            // Without login data, the user is fetched again and onGetUserUpdate
                            // builds the same records once the response arrives.
                            if (ParamConstant.userBean == null) {
                                onGetUserUpdate();
                                return;
                            }
                            if (ParamConstant.CALL_PHONE.equals("左滑拨打")) {
                                /**
                                 * 左滑拨打生成上传统计数据
                                 */
                                TaskDetail taskDetail = taskDetails.get(checkIndex);
                                // The row is stored as "异常" and not kept before the call ends.
                                // onUpdateDeleteView later either deletes it or marks it "正常" once
                                // the user acts on it.
                                taskDetail.setAbnormal("异常");
                                taskDetail.setIsSave(ParamConstant.DATA_NO);
                                taskDetailDao.updateTaskAll(taskDetail);
                                String phoneIP = taskDetail.getPhone();
                                // When fixed or looped IP dialling is on, ParamConstant.phoneIP is
                                // put in front of the number to form phoneIp. The call-log lookup
                                // uses phoneIp when "Take_IP" is "开".
                                if (ParamConstant.userBean.getIpCallConfig().getFixed().equals("1") || ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
                                    phoneIP = ParamConstant.phoneIP + taskDetail.getPhone();
                                }
                                // checkIndex is stored in the Upload, so the post-call code
                                // removes the row that was actually dialled.
                                upload = new Upload(taskDetail.getPhone(), phoneIP, taskDetail.getName(), taskDetail.getIsCalled(), taskDetail.getIsCollect(), taskDetail.getIsSave(),
                                        taskDetail.getBlacklist(), FormatUtil.currentTime(), taskDetail.getLastCallLong(), taskDetail.getNum(), taskDetail.getId(),
                                        ParamConstant.userBean.getUserInfo().getId(), taskDetail.getReserve(), checkIndex, FormatUtil.currentTimestampInt());
                            } else {//键盘拨打
                                String phoneIP = ParamConstant.phone;
                                if (ParamConstant.userBean.getIpCallConfig().getFixed().equals("1") || ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
                                    phoneIP = ParamConstant.phoneIP + ParamConstant.phone;
                                }
                                // The name "通话键盘拨打" marks a keyboard call. onUploadDelay checks it
                                // so that no task row is deleted for such a call.
                                upload = new Upload(ParamConstant.phone, phoneIP, "通话键盘拨打", 0, 0, 0, 0, FormatUtil.currentTime(), "0", "0",
                                        ParamConstant.userBean.getUserInfo().getId(), FormatUtil.currentTimestampInt());
                                upload.setReserve("0");
                                upload.setUserId(ParamConstant.userBean.getUserInfo().getId());
                            }
                            // The id read back after the insert becomes taskDetailsId, the key the
                            // idle branch uses to find this record.
                            uploadDao.insert(upload, mContext);
                            taskDetailsId = upload.getId();
                            try {
                                List<Statistics> statisticsList = statisticsDao.queryDayAll();
                                // When no daily row exists yet, one is created with zero counts
                                // and the date is stored under "current_date". The detail row
                                // below is linked to the first daily row returned by queryDayAll.
                                if (statisticsList.size() == 0) {
                                    //条件清空，新增一条每日统计
                                    Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), Long.valueOf(0), 0, 0, FormatUtil.formatTimeDate(FormatUtil.currentTimestamp()), ParamConstant.userBean.getUserInfo().getId());
                                    statisticsDao.insert(statistics);
                                    SPUtil.saveData(mContext, "current_date", FormatUtil.currentDate());
                                }
                                //保存详情
                                StatisticsDetails details = new StatisticsDetails(upload.getPhone(), upload.getPhoneIp(), upload.getIsCalled(), upload.getIsCollect(), upload.getIsSave(),
                                        upload.getBlacklist(), FormatUtil.dateToStamp(upload.getLastCallTime()), upload.getLastCallLong(), upload.getIsCalled(),
                                        statisticsDao.queryDayAll().get(0).getId(), ParamConstant.userBean.getUserInfo().getId(), upload.getReserve());
                                // Details start as "异常" and carry the Upload id, so onCallDuration
                                // and onUploadDelay can find them with queryByUploadId and set the
                                // final values.
                                details.setAbnormal("异常");
                                details.setUploadSessionId(upload.getId());
                                statisticsDetailsDao.insert(details);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
                super.onCallStateChanged(state, phoneNumber);
            }
        };
        //开启监听
        if (telephonyManager != null) {
            // Only LISTEN_CALL_STATE is requested. onDestroy stops it by passing LISTEN_NONE.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Recomputes every stored task row's dial count and its blacklist and collect flags on a
     * background task. It runs after refreshUserBlackList and refreshCollectList have filled their
     * lists, and it returns without any dialog when no rows exist.
     */
    private void refreshTask(boolean isChaos) {
        final List<TaskDetail> dataBeans = taskDetailDao.queryAll();
        if (dataBeans == null) return;
        if (dataBeans.size() == 0) return;
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                HomeFragment.mNumberDialog = new ProgressDialog(NotCallFragment.this.mContext);
                ((ProgressDialog) HomeFragment.mNumberDialog).setMax(dataBeans.size());
                ((ProgressDialog) HomeFragment.mNumberDialog).setTitle("正在刷新").setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object... params) {
                int i;
                // The JSONObject serves as a map from phone number to the number of detail rows.
                // For example, detail phones a, a, b give {a: 2, b: 1}, and a task row with phone
                // c gets "0".
                List<StatisticsDetails> statisticsDetailList = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
                JSONObject jsonObject = new JSONObject();
                for (StatisticsDetails statisticsDetails : statisticsDetailList) {
                    String key = statisticsDetails.getPhone();
                    if (jsonObject.containsKey(key)) {
                        int value = jsonObject.getIntValue(key);
                        jsonObject.put(key, value + 1);
                    } else {
                        jsonObject.put(key, 1);
                    }
                }
                for (i = 0; i < dataBeans.size(); i++) {
                    TaskDetail item = dataBeans.get(i);
                    item.setNum(jsonObject.containsKey(item.getPhone()) ? jsonObject.getIntValue(item.getPhone()) + "" : "0");
                    // The blacklist flag is only ever set here, never cleared. The collect flag is
                    // set or cleared to match the server list.
                    if (userUpdateList.contains(item.getPhone())) {//号码黑名单
                        item.setBlacklist(ParamConstant.DATA_ARE);
                    }
                    if (collectList.contains(item.getPhone())) {//全部收藏
                        item.setIsCollect(ParamConstant.DATA_ARE);
                    } else {
                        item.setIsCollect(ParamConstant.DATA_NO);
                    }
                    taskDetailDao.updateTaskAll(item);
                    // Progress is published with the 0-based index, so the last value is size - 1
                    // against a maximum of size.
                    mSaveDataTask.onPublishProgress(i);
                }
                return dataBeans.size();
            }

            @Override
            public void onProgressUpdate(Object... values) {
                Object value = values[0];
                if (value == null) return;
                int current = (int) value;
                if (HomeFragment.mNumberDialog != null) {
                    ((ProgressDialog) HomeFragment.mNumberDialog).setProgress(current);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                // With the shuffle box ticked, the "号码乱序" event is posted instead of reading the
                // list again and redrawing here.
                if (isChaos) {
                    EventBus.getDefault().post(new AnyEventType("号码乱序"));
                } else {
                    taskDetails = taskDetailDao.queryAll();
                    EventBus.getDefault().post(new AnyEventType("更新数据"));
                    HomeFragment.canCleNumberDialog();
                    ToastUtil.showToast(mContext, "号码刷新完成");
                    onUpdateView();
                }
            }
        }).execute();
    }

    /**
     * 用户黑名单
     */
    private void refreshUserBlackList(boolean isChaos) {
        // This is the first of three chained steps. On success the blacklist request starts the
        // collect-list request, which in turn starts refreshTask. A failed request ends the chain,
        // while a non-zero code still moves on with an empty list.
        userUpdateList.clear();
        requestGet("/task/listBlack", mapParam, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                TaskListBlackBean listBlack = JSON.parseObject(data, TaskListBlackBean.class);
                if (listBlack.getCode() == 0) {
                    List<TaskListBlackBean.DataBean> dataBeans = listBlack.getData();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        userUpdateList.add(dataBeans.get(i).getPhone());
                    }
                }
                refreshCollectList(isChaos);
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
     * 用户收藏
     */
    private void refreshCollectList(boolean isChaos) {
        // The list is emptied before the request, so refreshTask sees only the numbers from this
        // response.
        collectList.clear();
        requestGet("/collect/List", mapParam, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                CollectListBean mCollectList = JSON.parseObject(data, CollectListBean.class);
                if (mCollectList.getCode() == 0) {
                    List<CollectListBean.DataBean> dataBeans = mCollectList.getData();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        collectList.add(dataBeans.get(i).getPhone());
                    }
                }
                refreshTask(isChaos);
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
     * 单个操作处理
     */
    private void onUploadOperate(int taskID) {
        // Finds the record of the call that just ended. It is marked as not kept before the
        // dialog, so only the retain mark makes it kept again.
        Upload upload = uploadDao.queryByTask(taskID);
        if (upload == null) {
            onUpdateView();//异常刷新页面
            return;
        }
        if (upload.getPhone() == null) {
            onUpdateView();//异常刷新页面
            ToastUtil.showToast(mContext, "数据异常!" + taskDetailsId);
            return;
        }
        upload.setIsSave(ParamConstant.DATA_NO);
        //挂断动画
        onHangUpPhone(upload);
    }

    /**
     * Builds a post-call dialog that cannot be cancelled. markerAssist/seriesCall "0"/"1" counts
     * down without marks, "1"/"1" counts down beside the marks, and "1"/"0" shows the marks with a
     * single finish button. Apart from the cancel button outside countdown-only mode, each button
     * dismisses the dialog, stops the timer and hands the record to onUpdateDeleteView.
     */
    private void onHangUpPhone(Upload upload) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_operate_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(false);
        bottomDialog.setContentView(view);
        //手机号
        TextView tvCallDialogName = (TextView) view.findViewById(R.id.tv_call_dialog_name);
        tvCallDialogName.setText(upload.getPhone());
        LinearLayout llCallDialogBottom = (LinearLayout) view.findViewById(R.id.ll_call_dialog_bottom);
        TextView tvCallDialogBottom = (TextView) view.findViewById(R.id.tv_call_dialog_bottom);
        TextView tvCallDialogIntroduce = (TextView) view.findViewById(R.id.tv_call_dialog_introduce);
        //标记布局
        LinearLayout llCallMark = (LinearLayout) view.findViewById(R.id.ll_call_mark);
        //倒计时提示
        tvCallCountDown = (TextView) view.findViewById(R.id.tv_call_count_down);
        tvCallDialogContent = (TextView) view.findViewById(R.id.tv_call_dialog_content);
        if (markerAssist.equals("0") && seriesCall.equals("1")) {//多次拨打无提示
            tvCallDialogIntroduce.setText("此号码已呼叫完成");
            tvCallDialogContent.setText("秒后自动拨打下一个电话");
            llCallMark.setVisibility(View.GONE);
            tvCallCountDown.setVisibility(View.VISIBLE);//数字提示
            llCallDialogBottom.setVisibility(View.VISIBLE);
            tvCallDialogBottom.setVisibility(View.GONE);
            startTimer();
            // onFinish reads lastUpload, not this local upload, so lastUpload is set whenever the timer
            // starts.
            lastUpload = upload;
        } else if (markerAssist.equals("1") && seriesCall.equals("1")) {//多次拨打有提示
            llCallMark.setVisibility(View.VISIBLE);
            tvCallCountDown.setVisibility(View.GONE);//数字提示
            llCallDialogBottom.setVisibility(View.VISIBLE);
            tvCallDialogBottom.setVisibility(View.GONE);
            tvCallDialogIntroduce.setText("此号码标记为");
            startTimer();
            lastUpload = upload;
        } else if (markerAssist.equals("1") && seriesCall.equals("0")) {//单次拨打有提示
            tvCallDialogContent.setText("");
            tvCallDialogIntroduce.setText("此号码标记为");
            llCallMark.setVisibility(View.VISIBLE);
            tvCallCountDown.setVisibility(View.GONE);//数字提示
            llCallDialogBottom.setVisibility(View.GONE);
            tvCallDialogBottom.setVisibility(View.VISIBLE);
        }
        //标记收藏
        MarkPhoneTextView tvCallMarkCollect = (MarkPhoneTextView) view.findViewById(R.id.tv_call_mark_collect);
        // The collect mark is hidden only when markerCollect is "0", and an empty setting shows
        // it. The blacklist mark and the reserve mark below change visibility only when their
        // setting is non-empty; otherwise the layout's own visibility stands.
        if (ParamConstant.userBean != null) {
            if (!TextUtils.isEmpty(ParamConstant.userBean.getUserConfig().getMarkerCollect())) {
                if (ParamConstant.userBean.getUserConfig().getMarkerCollect().equals("0")) {
                    tvCallMarkCollect.setVisibility(View.GONE);
                } else {
                    tvCallMarkCollect.setVisibility(View.VISIBLE);
                }
            } else {//默认显示
                tvCallMarkCollect.setVisibility(View.VISIBLE);
            }
        }
        tvCallMarkCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                cancelTimer();
                // FragmentCollect "是" makes onResume continue dialling after the editor screen
                // closes, provided seriesCall and closeContinuous are both "1". MarkCall "0" keeps
                // onUpdateDeleteView from dialling straight away.
                ParamConstant.FragmentCollect = "是";
                onUpdateDeleteView(upload, "0");
                // A number that is already collected goes through onTaskCallNum, which asks the
                // server before choosing the editor screen. Others open the phone editor with the
                // Upload id.
                if (upload.getIsCollect() != ParamConstant.DATA_NO) {
                    onTaskCallNum(upload);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("id", upload.getId());
                enterActivity(bundle, CollectPhoneCompileActivity.class);
            }
        });
        //标记保留
        MarkPhoneTextView tvCallMarkRetain = (MarkPhoneTextView) view.findViewById(R.id.tv_call_mark_retain);
        if (ParamConstant.userBean.getUserConfig().getMarkerSave().equals("0")) {
            tvCallMarkRetain.setVisibility(View.GONE);
        } else {
            tvCallMarkRetain.setVisibility(View.VISIBLE);
        }
        tvCallMarkRetain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                cancelTimer();
                // Marking the record as kept makes onUpdateDeleteView step past the row instead of
                // removing it. It also lets onCallDuration copy the call result back to that row.
                upload.setIsSave(ParamConstant.DATA_ARE);
                onUpdateDeleteView(upload, closeContinuous);//保留电话 拨打下一个
                onCallDuration(upload);
            }
        });
        //标记黑名单
        MarkPhoneTextView tvCallMarkBlacklist = (MarkPhoneTextView) view.findViewById(R.id.tv_call_mark_blacklist);
        if (!TextUtils.isEmpty(ParamConstant.userBean.getUserConfig().getMarkerBlack())) {
            if (ParamConstant.userBean.getUserConfig().getMarkerBlack().equals("0")) {
                tvCallMarkBlacklist.setVisibility(View.GONE);
            } else {
                tvCallMarkBlacklist.setVisibility(View.VISIBLE);
            }
        }
        tvCallMarkBlacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                cancelTimer();
                // Only the upload record gets the blacklist flag. The row is still removed from
                // the list, because the record is not kept.
                upload.setBlacklist(ParamConstant.DATA_ARE);
                onUpdateDeleteView(upload, closeContinuous);
                onCallDuration(upload);
            }
        });
        //标记微信
        MarkPhoneTextView tvCallMarkWx = (MarkPhoneTextView) view.findViewById(R.id.tv_call_mark_wx);
        if (!TextUtils.isEmpty(ParamConstant.userBean.getUserConfig().getMarkerWexin())) {
            if (ParamConstant.userBean.getUserConfig().getMarkerWexin().equals("0")) {
                tvCallMarkWx.setVisibility(View.GONE);
            } else {
                tvCallMarkWx.setVisibility(View.VISIBLE);
            }
        }
        tvCallMarkWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                cancelTimer();
                // Reserve "1" is the value convert shows with icon_phone_wx. The row is removed,
                // the number is copied to the clipboard, and the launcher activity named by the
                // ComponentName is started in a new task. FragmentCollect "是" resumes dialling
                // when the user returns.
                upload.setReserve("1");
                onUpdateDeleteView(upload, "0");
                onCallDuration(upload);
                ParamConstant.FragmentCollect = "是";
                SPUtil.saveData(mContext, ParamConstant.AddWx, "是");
                ToastUtil.showToast(mContext, "该号码已复制到剪贴板~");
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", upload.getPhone()));
                //将微信切换至最前端
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }
        });
        //操作部分  左 取消
        view.findViewById(R.id.tv_call_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In countdown-only mode, cancel finishes this number without dialling the next.
                // Otherwise the dialog stays open: continuous dialling is switched off for the
                // retain and blacklist marks, the countdown stops, and the single finish button
                // replaces the countdown footer.
                if (markerAssist.equals("0") && seriesCall.equals("1")) {//多次拨打无提示取消外呼
                    bottomDialog.dismiss();
                    cancelTimer();
                    onUpdateDeleteView(upload, "0");
                    onCallDuration(upload);
                } else {//关闭连续拨打
                    closeContinuous = "0";
                    tvCallDialogContent.setText("连续拨打已结束");
                    llCallDialogBottom.setVisibility(View.GONE);
                    tvCallDialogBottom.setVisibility(View.VISIBLE);
                    tvCallCountDown.setText("连续拨打已结束");
                    tvCallDialogIntroduce.setText("此号码标记为");
                    cancelTimer();
                }
            }
        });
        //单次拨打
        tvCallDialogBottom.setOnClickListener(new View.OnClickListener() {
            // Finishes this number. MarkCall "0" means no further call follows.
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                cancelTimer();
                onUpdateDeleteView(upload, "0");
                onCallDuration(upload);
            }
        });
        //右 确定
        view.findViewById(R.id.tv_call_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            // Does the same as the countdown running out: finishes the number and, when seriesCall
            // is "1", dials the next one.
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                cancelTimer();
                onUpdateDeleteView(upload, "1");
                onCallDuration(upload);
            }
        });
        // Sets the dialog to full width and content height, centred on screen.
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * 记录并更新拨打次数
     *
     * @param upload
     */
    public void onCallDuration(Upload upload) {
        // The count and a refresh event go out at once. 800 ms later the call log is read for this
        // number's entries since the call's start time, and the record, any kept row and the
        // statistics detail are updated from the first entry.
        ParamConstant.AllNum = ++ParamConstant.AllNum;
        EventBus.getDefault().post(new AnyEventType("更新数据"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String abnormal = "异常";
                    List<ContentResolverBean> Data;
                    String state = SPUtil.getData(mContext, "Take_IP", "");
                    // With "Take_IP" set to "开", the log is searched by the prefixed number;
                    // otherwise it is searched by the plain one.
                    if (state.equals("开")) {
                        Data = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp(), upload.getLastCallTime());
                    } else {
                        Data = CallDurationUtilityClass.getDataList(mContext, upload.getPhone(), upload.getLastCallTime());
                    }
                    // With no log entry, the duration is "0", the call counts as not connected and
                    // the state stays "异常". With an entry, its duration and date replace the
                    // record's, and only a duration other than "0" counts as connected. For
                    // example, "37" is connected, while "0" or empty is not.
                    if (Data.size() == 0) {
                        upload.setLastCallLong("0");
                        upload.setIsCalled(ParamConstant.DATA_NO);
                    } else {
                        abnormal = "正常";
                        String LastCallLong = Data.get(0).getDuration();
                        if (TextUtils.isEmpty(LastCallLong)) {
                            LastCallLong = "0";
                        }
                        upload.setLastCallLong(LastCallLong);
                        upload.setLastCallTime(Data.get(0).getDate());
                        if (LastCallLong.equals("0")) {
                            upload.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            upload.setIsCalled(ParamConstant.DATA_ARE);
                        }
                    }
                    uploadDao.updateTaskAll(upload);
                    // Only a kept number whose task row still exists gets the call result copied
                    // back. The list is then read again and both refresh events are posted.
                    if (upload.getIsSave() == ParamConstant.DATA_ARE && taskDetailDao.queryById(upload.getTaskDetailId()) != null) {
                        TaskDetail taskDetail = taskDetailDao.queryById(upload.getTaskDetailId());
                        taskDetail.setIsSave(upload.getIsSave());
                        taskDetail.setLastCallTime(upload.getLastCallTime());
                        taskDetail.setLastCallLong(upload.getLastCallLong());
                        taskDetail.setIsCalled(upload.getIsCalled());
                        taskDetailDao.updateTaskAll(taskDetail);
                        taskDetails = taskDetailDao.queryAll();
                        EventBus.getDefault().post(new AnyEventType("操作完成"));
                        EventBus.getDefault().post(new AnyEventType("更新数据"));
                    }
                    //此处需保留详情异常数据，后续根据上一次是否保留而进行刷新
                    StatisticsDetails details = statisticsDetailsDao.queryByUploadId(upload.getId());
                    if (details != null) {
                        details.setIsCalled(upload.getIsCalled());
                        details.setIsCollect(upload.getIsCollect());
                        details.setIsSave(upload.getIsSave());
                        details.setBlacklist(upload.getBlacklist());
                        details.setLastCallLong(upload.getLastCallLong());
                        details.setAnswerRate(upload.getIsCalled());//是否接通
                        details.setReserve(upload.getReserve());
                        details.setAbnormal(abnormal);//异常/正常
                        details.setLastCallTime(FormatUtil.dateToStamp(upload.getLastCallTime()));
                        statisticsDetailsDao.updateTaskAll(details);
                    }
                    // Only records found in the call log are sent. The others stay in the Upload
                    // table and count toward the pending-upload prompt in initView.
                    if (abnormal.equals("正常")) {
                        onUploadCallServer(upload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 800);
    }

    /**
     * 上传拨打的电话数据
     */
    public void onUploadCallServer(final Upload upload) {
        // Fills the shared mapParam with the record and posts it. connect is "0" only for DATA_NO.
        // On code 0, the Upload row whose id is in the response msg is deleted; other outcomes
        // leave the row in place.
        mapParam.put("id", upload.getId() + "");
        mapParam.put("time", upload.getLastCallTime() + "");
        mapParam.put("phone", upload.getPhone());
        mapParam.put("callLong", upload.getLastCallLong());
        mapParam.put("connect", upload.getIsCalled() == ParamConstant.DATA_NO ? "0" : "1");
        mapParam.put("collect", upload.getIsCollect() + "");
        mapParam.put("save", upload.getIsSave() + "");
        mapParam.put("black", upload.getBlacklist() + "");
        mapParam.put("weixin", upload.getReserve() + "");
        requestPostToken("/task/uploadCallLog", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                AgentRuleBean mAgentRule = JSON.parseObject(data, AgentRuleBean.class);
                if (mAgentRule.getCode() == 0) {
                    uploadDao.deleteById(Integer.parseInt(mAgentRule.getMsg()));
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
     * 批量上传、同步
     */
    public void onUploadTask(final List<Upload> MarkUploads) {
        // Runs the batch on a background task inside one transaction on the Upload DAO.
        // Auto-commit is switched off, performTask runs for each record in order, rows confirmed
        // so far are deleted, and the transaction is committed. A null or empty list does nothing.
        if (MarkUploads == null) return;
        if (MarkUploads.size() == 0) return;
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(MarkUploads.size());
                ((ProgressDialog) mDialog).setProgress(0).setTitle("正在上传").show();
            }

            @Override
            public Integer doInBackground(Object... params) {
                AndroidDatabaseConnection connection = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                Dao dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(Upload.class);
                    dao.setAutoCommit(connection, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    arrayListUpload.clear();
                    for (int i = 0; i < MarkUploads.size(); i++) {
                        // Progress is published before each record with its 0-based index.
                        mSaveDataTask.onPublishProgress(i);
                        Upload upload = MarkUploads.get(i);
                        performTask(upload);
                    }
                    // Gives the last request's callback a second to add its id before the delete
                    // loop reads arrayListUpload. Ids added after that are still saved under
                    // "uploadProblem", so initView deletes those rows on the next start.
                    Thread.sleep(1000);
                    //删除已经成功上传的数据
                    for (int i = 0; i < arrayListUpload.size(); i++) {
                        uploadDao.deleteById(arrayListUpload.get(i));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    dao.commit(connection);
                    dao.setAutoCommit(connection, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return MarkUploads.size();
            }

            @Override
            public void onProgressUpdate(Object... values) {
                Object value = values[0];
                if (value == null) return;
                int current = (int) value;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(current);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                canCleDialog();
            }
        }).execute();
    }

    //拨打记录上传
    private void performTask(Upload upload) {
        // Blocks the background thread until the previous request's callback has returned the
        // permit.
        try {
            semaphore.acquire();
            String state = SPUtil.getData(mContext, "Take_IP", "");
            // A record with no number or no prefixed number cannot be matched in the call log. It
            // counts as handled, is deleted with the rest, and returns the permit at once.
            if (TextUtils.isEmpty(upload.getPhone()) || TextUtils.isEmpty(upload.getPhoneIp())) {
                semaphore.release();
                arrayListUpload.add(upload.getId());
                // uploadedIds accumulates ids such as "12,15," and is saved under uploadProblem at
                // every step. Rows already handled are then deleted at the next start, even if the
                // app stops before the batch delete.
                uploadedIds += upload.getId() + ",";
                SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                return;
            }
            List<ContentResolverBean> Data;
            if (state.equals("开")) {
                Data = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp(), upload.getLastCallTime());
            } else {
                Data = CallDurationUtilityClass.getDataList(mContext, upload.getPhone(), upload.getLastCallTime());
            }
            // Unlike onCallDuration, this path sends the record even when the call log has no
            // entry, with duration "0" and connect "0".
            if (Data.size() == 0) {
                upload.setLastCallLong("0");
                upload.setIsCalled(ParamConstant.DATA_NO);
            } else {
                String LastCallLong = Data.get(0).getDuration();
                if (TextUtils.isEmpty(LastCallLong)) {
                    LastCallLong = "0";
                }
                upload.setLastCallLong(LastCallLong);
                upload.setLastCallTime(Data.get(0).getDate());
                if (LastCallLong.equals("0")) {
                    upload.setIsCalled(ParamConstant.DATA_NO);
                } else {
                    upload.setIsCalled(ParamConstant.DATA_ARE);
                }
            }
            mapParam.put("id", upload.getId() + "");
            mapParam.put("time", upload.getLastCallTime() + "");
            mapParam.put("phone", upload.getPhone());
            mapParam.put("callLong", upload.getLastCallLong());
            mapParam.put("connect", upload.getIsCalled() == ParamConstant.DATA_NO ? "0" : "1");
            mapParam.put("collect", upload.getIsCollect() + "");
            mapParam.put("save", upload.getIsSave() + "");
            mapParam.put("black", upload.getBlacklist() + "");
            mapParam.put("weixin", upload.getReserve() + "");
            requestPostToken("/task/uploadCallLog", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    // The permit is returned first, so any response lets the next upload start. An
                    // empty body or an HTML page is not counted as uploaded. On code 0, an id in
                    // data is preferred over the local id.
                    semaphore.release();
                    AgentRuleBean mAgentRule = JSON.parseObject(data, AgentRuleBean.class);
                    if (TextUtils.isEmpty(data)) return;
                    if (data.contains("DOCTYPE html")) {
                        return;
                    }
                    if (mAgentRule.getCode() == 0) {
                        if (!TextUtils.isEmpty(mAgentRule.getData())) {
                            arrayListUpload.add(Integer.parseInt(mAgentRule.getData()));
                            uploadedIds += mAgentRule.getData() + ",";
                            SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                        } else {
                            arrayListUpload.add(upload.getId());
                            uploadedIds += upload.getId() + ",";
                            SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                        }
                    }
                }

                @Override
                public void onError() {
                    // On error the permit is returned and the record is not listed, so its row
                    // stays in the table.
                    semaphore.release();
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟操作
     *
     * @param taskID
     */
    public void onUploadDelay(int taskID, String mode) {
        // Finishes a call without the dialog. The task row is deleted unless the record is kept or
        // is a keyboard call, and unless mode is "NoUpload" the row at checkIndex leaves the list.
        // 1500 ms later the call-log result is written to the record, and outside "NoUpload" also
        // to its statistics detail, before the record is sent.
        final Upload upload = uploadDao.queryByTask(taskID);
        if (upload == null) {
            return;
        }
        if (!upload.getName().equals("通话键盘拨打")) {//键盘拨打不删除任务数据
            if (upload.getIsSave() == ParamConstant.DATA_NO) {//非保留手机号删除
                taskDetailDao.delete(upload.getTaskDetailId());
            }
        }
        if (!mode.equals("NoUpload")) {
            // The row removed here is chosen by checkIndex, not by the index stored in the Upload.
            taskDetails.remove(checkIndex);
        }
        if (taskDetails.size() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setNewData(taskDetails);
            adapter.notifyDataSetChanged();
        }
        // ParamConstant.AllNum is raised once for each finished call, here and in onCallDuration.
        ParamConstant.AllNum = ++ParamConstant.AllNum;
        EventBus.getDefault().post(new AnyEventType("更新数据"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String abnormal = "异常";
                    List<ContentResolverBean> Data;
                    String state = SPUtil.getData(mContext, "Take_IP", "");
                    if (state.equals("开")) {
                        Data = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp(), upload.getLastCallTime());
                    } else {
                        Data = CallDurationUtilityClass.getDataList(mContext, upload.getPhone(), upload.getLastCallTime());
                    }
                    if (Data.size() == 0) {
                        upload.setLastCallLong("0");
                        upload.setIsCalled(ParamConstant.DATA_NO);
                    } else {
                        abnormal = "正常";
                        String LastCallLong = Data.get(0).getDuration();
                        if (TextUtils.isEmpty(LastCallLong)) {
                            LastCallLong = "0";
                        }
                        upload.setLastCallLong(LastCallLong);
                        upload.setLastCallTime(Data.get(0).getDate());
                        if (LastCallLong.equals("0")) {
                            upload.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            upload.setIsCalled(ParamConstant.DATA_ARE);
                        }
                    }
                    if (!mode.equals("NoUpload")) {
                        /**
                         * 更新对应的统计详情数据
                         */
                        StatisticsDetails details = statisticsDetailsDao.queryByUploadId(upload.getId());
                        if (details != null) {
                            details.setIsCalled(upload.getIsCalled());
                            details.setIsCollect(upload.getIsCollect());
                            details.setIsSave(upload.getIsSave());
                            details.setBlacklist(upload.getBlacklist());
                            details.setLastCallLong(upload.getLastCallLong());
                            details.setAnswerRate(upload.getIsCalled());//是否接通
                            details.setReserve(upload.getReserve());
                            details.setAbnormal(abnormal);//异常/正常
                            details.setLastCallTime(FormatUtil.dateToStamp(upload.getLastCallTime()));
                            statisticsDetailsDao.updateTaskAll(details);
                        }
                    }
                    uploadDao.updateTaskAll(upload);
                    // Sent whatever the call log showed, whereas onCallDuration sends only "正常"
                    // records.
                    onUploadCallServer(upload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    /**
     * 卡号设置
     */
    public void onCardSelect(final String card) {
        // Saves the chosen card on the server. In onSuccess the response msg is shown, the card is
        // written into the cached user config, the user JSON is stored under "loginBean", and
        // userBean is reloaded through getUser.
        mapParam.put("card", card);
        requestPut("/setCenter/cardSelect", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                ParamConstant.userBean.getUserConfig().setCardSelect(card);
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getUser();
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
     * 拨打电话权限
     */
    public void onCallPhonePower() {
        // After the permissions are granted, dials the number at checkIndex. An index past the end
        // wraps to 0 when at least two rows exist; with 0 or 1 rows only the last-number toast is
        // shown.
        Dialog finalDialog = null;
        if (!checkSelfPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CALL_LOG})) {
            finalDialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据\n\n" +
                    "获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏\n\n" +
                    "获取拨打电话权限，用于软件拨打电话\n\n" +
                    "获取访问媒体存储权限，用于获取指定文件进行号码识别导入\n\n" +
                    "获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
        }
        Dialog finalDialog1 = finalDialog;
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
                                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (finalDialog1 != null) {
                            finalDialog1.dismiss();
                        }
                        if (checkIndex >= taskDetails.size()) {
                            if (taskDetails.size() == 0) {
                                ToastUtil.showToast(mContext, "当前为最后一个手机号");
                                return;
                            }
                            if (taskDetails.size() == 1) {
                                ToastUtil.showToast(mContext, "当前为最后一个手机号");
                                return;
                            }
                            checkIndex = 0;
                        }
                        MobclickAgent.onEvent(mContext, "10033");
                        // Places the call. Recording starts when the listener sees the line go
                        // off-hook with CALL_OUT "task".
                        CallPhoneUtils.callPhone(mContext, taskDetails.get(checkIndex).getPhone());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (finalDialog1 != null) {
                            finalDialog1.dismiss();
                        }
                        String permissionContent = "";
                        for (String per : permissions) {
                            permissionContent += per + ",";
                        }
                        bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(permissionContent),
                                "我知道了").setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomDialogCenter.bottomDialog.dismiss();
                            }
                        });
                        ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行拨打电话");
                    }
                });
    }

    /**
     * 左滑清单拨打提示
     */
    public void onCallPhoneBlacklist() {
        // Entry point for dialling the number at checkIndex. CALL_PHONE "左滑拨打" makes the listener
        // treat the call as a list call, and FragmentCollect "否" stops onResume from starting
        // another round. It may then ask for a SIM choice, warn about a blacklisted number, or
        // start the 5-second move-to-bottom, before onCallPhonePower dials.
        ParamConstant.FragmentCollect = "否";
        ParamConstant.CALL_PHONE = "左滑拨打";
        if (checkIndex >= taskDetails.size()) {
            if (taskDetails.size() == 0) {
                ToastUtil.showToast(mContext, "当前为最后一个手机号");
                return;
            }
            if (taskDetails.size() == 1) {
                ToastUtil.showToast(mContext, "当前为最后一个手机号");
                return;
            }
            checkIndex = 0;
        }
        if (ParamConstant.userBean == null) return;
        // Asked only when no card is stored and isDoubleSim is true, and this path does not dial.
        // The returned view posts "双卡设置" with "s", which onEventMainThread passes to onCardSelect.
        if (TextUtils.isEmpty(ParamConstant.userBean.getUserConfig().getCardSelect()) && SimUtils.isDoubleSim()) {
            bottomDialogCenter.setDialSelect("温馨提示", "您还未进行拨号卡设置\n若不设置将跟随系统", "取消", "确定").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialogCenter.bottomDialog.dismiss();
                    EventBus.getDefault().post(new AnyEventType("双卡设置", "s"));
                }
            });
        } else {
            // For a number the user blacklisted, the view returned by isBlacklistClick still dials
            // through onCallPhonePower.
            if (taskDetails.get(checkIndex).getBlacklist() == ParamConstant.DATA_ARE) {//用户自己标记黑名单
                String message = "此号码已被你标记为黑名单<br>是否删除“<font color='#359ED5FF'>" + taskDetails.get(checkIndex).getPhone() + "</font>”";
                bottomDialogCenter.isBlacklistClick("温馨提示", Html.fromHtml(message), "拨打", "删除", taskDetails.get(checkIndex).getId()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialogCenter.bottomDialog.dismiss();
                        onCallPhonePower();
                    }
                });
            } else {//是否根据设置进行提示
                String isDisturb = ParamConstant.userBean.getUserConfig().getShowDisturb();
                // Applies only when the row's disturb value is 1 and showDisturb is "1". The
                // runnable stamps the row's bottom field with the current time, reads the list
                // again and posts "重度被扰", which dials again. Pressing the returned view cancels
                // the runnable and dials this number instead.
                if (taskDetails.get(checkIndex).getDisturb() == 1 && isDisturb.equals("1")) {//重度被扰，5秒后置底
                    if (handler == null) {
                        handler = new Handler();
                    }
                    runnable = () -> {
                        handler.removeCallbacks(runnable);
                        TaskDetail taskDetail = taskDetailDao.queryById(taskDetails.get(checkIndex).getId());
                        taskDetail.setBottom(System.currentTimeMillis());
                        taskDetailDao.updateTaskAll(taskDetail);
                        bottomDialogCenter.bottomDialog.dismiss();
                        taskDetails = taskDetailDao.queryAll();
                        EventBus.getDefault().post(new AnyEventType("重度被扰"));
                        EventBus.getDefault().post(new AnyEventType("更新数据"));
                    };
                    handler.postDelayed(runnable, 5000);
                    bottomDialogCenter.isDisturbClick("温馨提示", Html.fromHtml("此号码<font color='#881D1D'>重度被扰</font>5秒后置底"), "拨打", "删除",
                            taskDetails.get(checkIndex).getId(), handler, runnable).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.removeCallbacks(runnable);
                            bottomDialogCenter.bottomDialog.dismiss();
                            onCallPhonePower();
                        }
                    });
                } else {//不需要提示直接拨打
                    onCallPhonePower();
                }
            }
        }
    }

    /**
     * 获取用户信息（用于获取用户信息重新赋值）
     */
    public void onGetUserUpdate() {
        // Fallback for an off-hook event that found no login data. It reloads the user, stores it
        // with its token, then builds the same Upload, daily Statistics and StatisticsDetails rows
        // as the listener's off-hook branch; any change to one copy has to be made in both.
        requestGet("/login/updateUserInfo", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
                if (loginBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                    return;
                }
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean.getData()));
                ParamConstant.userBean = loginBean.getData();
                SPUtil.saveData(mContext, "token", loginBean.getData().getUserInfo().getToken());
                Upload upload;
                if (ParamConstant.CALL_PHONE.equals("左滑拨打")) {
                    /**
                     * 左滑拨打生成上传统计数据
                     */
                    TaskDetail taskDetail = taskDetails.get(checkIndex);
                    String phoneIP = taskDetail.getPhone();
                    if (ParamConstant.userBean.getIpCallConfig().getFixed().equals("1") || ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
                        phoneIP = ParamConstant.phoneIP + taskDetail.getPhone();
                    }
                    upload = new Upload(taskDetail.getPhone(), phoneIP, taskDetail.getName(), taskDetail.getIsCalled(), taskDetail.getIsCollect(), taskDetail.getIsSave(),
                            taskDetail.getBlacklist(), FormatUtil.currentTime(), taskDetail.getLastCallLong(), taskDetail.getNum(), taskDetail.getId(),
                            ParamConstant.userBean.getUserInfo().getId(), taskDetail.getReserve(), checkIndex, FormatUtil.currentTimestampInt());
                } else {
                    String phoneIP = ParamConstant.phone;
                    if (ParamConstant.userBean.getIpCallConfig().getFixed().equals("1") || ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
                        phoneIP = ParamConstant.phoneIP + ParamConstant.phone;
                    }
                    upload = new Upload(ParamConstant.phone, phoneIP, "通话键盘拨打", 0, 0, 0, 0, FormatUtil.currentTime(), "0", "0",
                            ParamConstant.userBean.getUserInfo().getId(), FormatUtil.currentTimestampInt());
                    upload.setReserve("0");
                    upload.setUserId(ParamConstant.userBean.getUserInfo().getId());
                }
                uploadDao.insert(upload, mContext);
                taskDetailsId = upload.getId();
                try {
                    List<Statistics> statisticsList = statisticsDao.queryDayAll();
                    if (statisticsList.size() == 0) {
                        //条件清空，新增一条每日统计
                        Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), Long.valueOf(0), 0, 0, FormatUtil.formatTimeDate(FormatUtil.currentTimestamp()), ParamConstant.userBean.getUserInfo().getId());
                        statisticsDao.insert(statistics);
                        SPUtil.saveData(mContext, "current_date", FormatUtil.currentDate());
                    }
                    //保存详情
                    StatisticsDetails details = new StatisticsDetails(upload.getPhone(), upload.getPhoneIp(), upload.getIsCalled(), upload.getIsCollect(), upload.getIsSave(),
                            upload.getBlacklist(), FormatUtil.dateToStamp(upload.getLastCallTime()), upload.getLastCallLong(), upload.getIsCalled(),
                            statisticsDao.queryDayAll().get(0).getId(), ParamConstant.userBean.getUserInfo().getId(), upload.getReserve());
                    details.setAbnormal("异常");
                    details.setUploadSessionId(upload.getId());
                    statisticsDetailsDao.insert(details);
                } catch (ParseException e) {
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

    @Override
    public void onClick(View view) {
        // Every toolbar action needs a non-empty taskDetails, and null and empty give the same
        // toast.
        switch (view.getId()) {
            case R.id.rl_top://回到顶部
                recyclerView.scrollToPosition(0);
                break;
            case R.id.tv_number_chaos://号码乱序
                if (taskDetails == null) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                if (taskDetails.size() == 0) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                EventBus.getDefault().post(new AnyEventType("号码乱序"));
                break;
            case R.id.tv_number_optimization://号码优化
                if (taskDetails == null) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                if (taskDetails.size() == 0) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("size", taskDetails.size());
                // The optimizer screen receives only the number of rows, under "size".
                Intent intent = new Intent(mContext, OptimizePhoneActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.tv_number_backup://号码备份
                if (taskDetails == null) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                if (taskDetails.size() == 0) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                EventBus.getDefault().post(new AnyEventType("号码备份"));
                break;
            case R.id.tv_number_more://号码更多
                if (taskDetails == null) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                if (taskDetails.size() == 0) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                popupWindowTool.showPopupWindow(tvNumberMore, taskDetails.size(), bottomDialogBottom);
                break;
            case R.id.tv_number_derive://号码导出
                if (taskDetails == null) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                if (taskDetails.size() == 0) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                bottomDialogBottom.onNumberDerived();
                break;
            case R.id.tv_number_empty://号码清空
                if (taskDetails == null) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                if (taskDetails.size() == 0) {
                    ToastUtil.showToast(mContext, "暂无待拨电话");
                    return;
                }
                EventBus.getDefault().post(new AnyEventType("号码清空"));
                break;
            case R.id.tv_task_select_confirm://底部选择
                // Selection mode ends before the action runs. The action is chosen by the confirm
                // button's label, which convert keeps equal to confirm.
                rlTaskSelect.setVisibility(View.GONE);
                isSelectMode = false;
                adapter.notifyDataSetChanged();
                if (tvTaskSelectConfirm.getText().equals("置底")) {
                    // phoneSelect holds row ids as strings. The list is read from the database
                    // again after the DAO change.
                    taskDetailDao.installBottom(phoneSelect);
                    taskDetails = taskDetailDao.queryAll();
                    MobclickAgent.onEvent(mContext, "10011");
                    onUpdateView();
                    ToastUtil.showToast(mContext, "置底完成");
                } else if (tvTaskSelectConfirm.getText().equals("删除")) {
                    taskDetailDao.deleteSelect(phoneSelect);
                    taskDetails = taskDetailDao.queryAll();
                    onUpdateView();
                    ToastUtil.showToast(mContext, "删除完成");
                    EventBus.getDefault().post(new AnyEventType("更新数据"));
                } else if (tvTaskSelectConfirm.getText().equals("复制")) {
                    ToastUtil.showToast(mContext, "复制完成");
                    // For example, selected numbers a and b give "a\nb\n" on the clipboard, in the
                    // order they were selected.
                    String availabilityPhone = "";
                    for (String phone : selectPhone) {
                        availabilityPhone += phone + "\n";
                    }
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", availabilityPhone));
                }
                break;
            case R.id.tv_task_select_dismiss:
                rlTaskSelect.setVisibility(View.GONE);
                isSelectMode = false;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing unless the home tab is showing. It redraws the list and reloads seriesCall,
        // blankTime and markerAssist, which the listener and the timer rely on. After a collect or
        // reserve mark, with continuous dialling on and not cancelled, it dials the next number.
        // Finally it rebuilds the static IP number lists.
        if (!ParamConstant.FragmentView.equals("首页")) {
            return;
        }
        onUpdateView();//刷新页面
        if (ParamConstant.userBean == null) return;
        if (ParamConstant.userBean.getUserConfig() == null) {
            return;
        }
        seriesCall = ParamConstant.userBean.getUserConfig().getSeriesCall();
        if (TextUtils.isEmpty(ParamConstant.userBean.getUserConfig().getBlankTime() + "")) {
            ToastUtil.showToast(mContext, "连续拨打时间异常");
            return;
        }
        blankTime = Long.parseLong(ParamConstant.userBean.getUserConfig().getBlankTime() + "");
        if (blankTime == 0) {
            blankTime = 10;
        }
        // A new blankTime reaches the existing timer through setMillisInFuture.
        downTimer.setMillisInFuture(blankTime * 1000);
        markerAssist = ParamConstant.userBean.getUserConfig().getMarkerAssist();
        if (seriesCall.equals("1") && ParamConstant.FragmentCollect.equals("是") && closeContinuous.equals("1")) {//启动多次拨打检测
            ParamConstant.FragmentCollect = "否";
            onCallPhoneBlacklist();
        }
        if (ParamConstant.userBean.getIpCallConfig() == null) return;
        arrayListFixed.clear();
        arrayListCardA.clear();
        arrayListCardB.clear();
        //固定号的配置
        if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixed()) && ParamConstant.userBean.getIpCallConfig().getFixed().equals("1")) {
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixedNumberOne())) {
                arrayListFixed.add(ParamConstant.userBean.getIpCallConfig().getFixedNumberOne());
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixedNumberTwo())) {
                arrayListFixed.add(ParamConstant.userBean.getIpCallConfig().getFixedNumberTwo());
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixedNumberThree())) {
                arrayListFixed.add(ParamConstant.userBean.getIpCallConfig().getFixedNumberThree());
            }
            if (ParamConstant.userBean.getIpCallConfig().getFixedNumber().equals("1")) {
                arrayListFixed.add("");
            }
        }
        //一些轮询IP的配置
        if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getLooped()) && ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
            //轮询卡一的配置
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardOneNumOne())) {
                arrayListCardA.add(ParamConstant.userBean.getIpCallConfig().getCardOneNumOne());
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardOneNumTwo())) {
                arrayListCardA.add(ParamConstant.userBean.getIpCallConfig().getCardOneNumTwo());
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardOneNumThree())) {
                arrayListCardA.add(ParamConstant.userBean.getIpCallConfig().getCardOneNumThree());
            }
            if (ParamConstant.userBean.getIpCallConfig().getCardOneNum().equals("1")) {
                arrayListCardA.add("");
            }
            //轮询卡二的配置
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardTwoNumOne())) {
                arrayListCardB.add(ParamConstant.userBean.getIpCallConfig().getCardTwoNumOne());
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardTwoNumTwo())) {
                arrayListCardB.add(ParamConstant.userBean.getIpCallConfig().getCardTwoNumTwo());
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardTwoNumThree())) {
                arrayListCardB.add(ParamConstant.userBean.getIpCallConfig().getCardTwoNumThree());
            }
            if (ParamConstant.userBean.getIpCallConfig().getCardTwoNum().equals("1")) {
                arrayListCardB.add("");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreate and initView: the call-state listener, the
        // countdown and the EventBus subscription.
        super.onDestroy();
        //注销电话状态监听者
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        //取消计时器
        cancelTimer();
        //解注册订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询号码收藏状态
     */
    public void onTaskCallNum(final Upload upload) {
        // Asks the server about this number. A non-zero collect value in the first item opens
        // CollectCompileTaskActivity. Anything else, including an error code, no data or zero,
        // opens CollectPhoneCompileActivity. Both screens receive the Upload id under "id".
        mapParam.put("phones", upload.getPhone());
        requestPostJson("/task/getCalledNum", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                TaskCallNumBean taskCallNum = JSON.parseObject(data, TaskCallNumBean.class);
                if (taskCallNum.getCode() == 0 && taskCallNum.getData() != null && !taskCallNum.getData().isEmpty() && taskCallNum.getData().get(0).getCollect() != 0) {
                    ToastUtil.showToast(mContext, "该号码已收藏");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", upload.getId());
                    enterActivity(bundle, CollectCompileTaskActivity.class);
                } else {
                    navigateToCollectPhoneCompileActivity(upload.getId());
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

    private void navigateToCollectPhoneCompileActivity(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        enterActivity(bundle, CollectPhoneCompileActivity.class);
    }

    /**
     * @param
     * @Description : 下拉刷新框
     */
    public void onDerangementDialog() {
        // Asks the user to confirm a full refresh. The checkbox state becomes isChaos, so a ticked
        // box ends in a "号码乱序" event instead of a redraw. The dialog is as wide as the screen and
        // is shown only while the hosting Activity, cast from mContext, is not finishing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_derangement, null);
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        CheckBox hookLoginCheckbox = view.findViewById(R.id.hook_login_checkbox);
        LinearLayout llCheckboxDerangement = view.findViewById(R.id.ll_checkbox);
        view.findViewById(R.id.tv_bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_bottom_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                refreshUserBlackList(hookLoginCheckbox.isChecked());
            }
        });
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (!((Activity) mContext).isFinishing()) {
            bottomDialog.show();
        }
    }

    //自定义adapter
    private class MyAdapter extends BaseItemDraggableAdapter<TaskDetail, BaseViewHolder> {

        /**
         * Binds TaskDetail rows. Row views are recycled, so each branch in convert sets every view
         * it touches.
         */
        public MyAdapter(int layoutResId, List<TaskDetail> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TaskDetail item) {
            TextView tvLayoutCallPhone = helper.getView(R.id.tv_not_call_phone);
            tvLayoutCallPhone.setText(item.getPhone());
            TextView tvLayoutCallConnect = helper.getView(R.id.tv_not_call_num);
            TextView tvLayoutCallNumber = helper.getView(R.id.tv_not_call_disturb);
            // Kept rows show the last call's duration and time; getLastCallLong is in seconds and
            // is multiplied by 1000 for stringForTime. Other rows show how often the number was
            // dialled, worded by the "save" setting, and any save value other than the three
            // handled ones is inserted after 近.
            if (item.getIsSave() == ParamConstant.DATA_ARE) {
                String time = JZUtils.stringForTime(Integer.parseInt(item.getLastCallLong()) * 1000) + "</font>" + "&emsp " + item.getLastCallTime();
                tvLayoutCallConnect.setText(Html.fromHtml("<font color='#319BD5'>" + time));
                tvLayoutCallNumber.setText("");
            } else {
                String save = ParamConstant.userBean.getUserConfig().getSave();
                if (TextUtils.isEmpty(save)) {
                    tvLayoutCallConnect.setText(Html.fromHtml("近30天被您拨打过<font color='#B83636'>" + item.getNum() + "</font>次"));
                } else if (save.equals("当天")) {
                    tvLayoutCallConnect.setText(Html.fromHtml("今日被您拨打过<font color='#B83636'>" + item.getNum() + "</font>次"));
                } else if (save.equals("永久")) {
                    tvLayoutCallConnect.setText(Html.fromHtml("以往被您拨打过<font color='#B83636'>" + item.getNum() + "</font>次"));
                } else {
                    tvLayoutCallConnect.setText(Html.fromHtml("近" + save + "被您拨打过<font color='#B83636'>" + item.getNum() + "</font>次"));
                }
            }
            // The disturb suffix is set last, so it overrides the text above for kept rows as well
            // as other rows.
            if (item.getDisturb() == 1) {
                tvLayoutCallNumber.setText("  /  " + "重度被扰");
            } else {
                tvLayoutCallNumber.setText("");
            }
            TextView tvLayoutCallFiled = helper.getView(R.id.tv_not_call_name);
            tvLayoutCallFiled.setText(item.getName());
            ImageView ivLayoutCallState = helper.getView(R.id.iv_home_phone_state);
            // Icon priority runs kept, then blacklist, then collected, then a reserve other than
            // "0", then the to-dial icon. For example, a kept row that is also blacklisted shows
            // the kept icon.
            if (item.getIsSave() == ParamConstant.DATA_ARE) {//保留
                ivLayoutCallState.setImageResource(R.drawable.icon_home_phone_skip);
            } else if (item.getBlacklist() == ParamConstant.DATA_ARE) {//黑名单
                ivLayoutCallState.setImageResource(R.drawable.icon_home_phone_blacklist);
            } else if (item.getIsCollect() != ParamConstant.DATA_NO) {//收藏
                ivLayoutCallState.setImageResource(R.drawable.icon_home_phone_collect);
            } else if (!TextUtils.isEmpty(item.getReserve())) {//微信
                if (!item.getReserve().equals("0")) {
                    ivLayoutCallState.setImageResource(R.drawable.icon_phone_wx);
                } else {
                    ivLayoutCallState.setImageResource(R.drawable.icon_home_phone_to_dial);
                }
            } else {//待拨
                ivLayoutCallState.setImageResource(R.drawable.icon_home_phone_to_dial);
            }
            ImageView ivPhoneMenu = helper.getView(R.id.iv_home_phone_menu);
            ivPhoneMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupWindowTool popupWindowTool = new PopupWindowTool(mContext);
                    popupWindowTool.showPopupWindowRight(ivPhoneMenu, "remark", item.getId() + "");
                }
            });
            SwipeLayout swipe = helper.getView(R.id.swipe_layout);
            HookCheckBox tvLinkMan = helper.getView(R.id.hcb_linkman);
            // In selection mode a tap toggles the row's id and number in phoneSelect and
            // selectPhone, updates the count and redraws, so every checkbox reflects phoneSelect.
            if (isSelectMode) {
                tvLinkMan.setVisibility(View.VISIBLE);
                swipe.setSwipeEnabled(false);
                swipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phoneSelect.contains(item.getId() + "")) {//切换选中状态
                            phoneSelect.remove(item.getId() + "");
                            selectPhone.remove(item.getPhone() + "");
                        } else {
                            phoneSelect.add(item.getId() + "");
                            selectPhone.add(item.getPhone() + "");
                        }
                        tvTaskSelectConfirm.setText(confirm);
                        tvSelectTask.setText("已选择 " + phoneSelect.size() + " 个");
                        NotCallFragment.this.adapter.notifyDataSetChanged();
                    }
                });
                if (phoneSelect.contains(item.getId() + "")) {
                    tvLinkMan.setCheck(true);
                } else {
                    tvLinkMan.setCheck(false);
                }
            } else {
                tvLinkMan.setVisibility(View.GONE);
                swipe.setSwipeEnabled(true);
                swipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//点击事件
                        if (slideBoolean) {
                            ToastUtil.showToast(mContext, "左滑拨打电话");
                        }
                    }
                });
                // The previous listener is stored as a tag on the view and removed before a new
                // one is added. A recycled row thus keeps exactly one swipe listener, bound to its
                // current item.
                swipe.removeSwipeListener((SwipeLayout.SwipeListener) swipe.getTag(R.id.swipe_layout));
                SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {//滑动事件
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        if (slideBoolean) {
                            slideBoolean = false;
                        }
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // A completed swipe resets closeContinuous to "1" and takes the row's
                        // current adapter position as checkIndex before dialling.
                        if (swipeBoolean) {
                            swipeBoolean = false;
                            closeContinuous = "1";
                            checkIndex = helper.getAdapterPosition();
                            String huaWei = SPUtil.getData(mContext, "HuaWei", "");
                            // The first swipe on a device where isHuaweiOrHonor() is true only
                            // shows the hint and saves the flag; that swipe does not dial.
                            if (FormatUtil.isHuaweiOrHonor() && TextUtils.isEmpty(huaWei)) {
                                SPUtil.saveData(mContext, "HuaWei", "开");
                                bottomDialogCenter.onHuaWeiDevolved("温馨提示",
                                        Html.fromHtml("如遇<font color='#B83636'>“左滑无反应”</font>情况请联系软件内在线客服！"), "我知道了").setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bottomDialogCenter.bottomDialog.dismiss();
                                    }
                                });
                            } else {
                                onCallPhoneBlacklist();
                            }
                            /**
                             * 为了避免下次滑动不生效，所以避免方式就是尽可能快的去关闭滑块，然后进行暂停
                             */
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Both flags come back after 1500 ms, so a second swipe within
                                    // that time opens the row without dialling.
                                    layout.close();
                                    swipeBoolean = true;
                                    slideBoolean = true;
                                }
                            }, 1500);
                        }
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }
                };
                swipe.setTag(R.id.swipe_layout, swipeListener);
                swipe.addSwipeListener(swipeListener);
            }
        }
    }
}
