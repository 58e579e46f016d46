/*
 * Shows call statistics for the signed-in user: three ring charts, two duration figures and an
 * expandable list of days with their calls, all read from local ORMLite tables through
 * StatisticsDao and StatisticsDetailsDao. onDataShow is the central redraw: it reloads the shared
 * static lists, and for the day option onDataStatistics rebuilds the day, week and month beans and
 * the list rows, while the period radio buttons only choose which bean is drawn. Pull-to-refresh,
 * the empty-data sync and EventBus messages rewrite rows in MyAsyncTask jobs that show a
 * ProgressDialog and call onDataShow in onPostExecute. Selection mode gathers record ids in
 * phoneIdSelect for deletion or sharing. Export and transfer events filter records through
 * onScreenData and then onDurationData.
 */
package com.quavoro.dxb.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZUtils;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ContentResolverBean;
import com.quavoro.dxb.bean.statistics.DayStatisticsBean;
import com.quavoro.dxb.bean.statistics.GetCallListBean;
import com.quavoro.dxb.bean.statistics.ListStatisticsBean;
import com.quavoro.dxb.bean.statistics.MapStatisticsBean;
import com.quavoro.dxb.bean.statistics.MonthStatisticsBean;
import com.quavoro.dxb.bean.statistics.WeekStatisticsBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BottomDialogCenter;
import com.quavoro.dxb.custom.CallDurationUtilityClass;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.PopupWindowTool;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ScheduleStatisticsView;
import com.quavoro.dxb.custom.SuperExpandableListView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.UpAndDownMonthTextView;
import com.quavoro.dxb.custom.UpAndDownTextView;
import com.quavoro.dxb.custom.UpBlueAndDownTextView;
import com.quavoro.dxb.custom.contacts.excel.MyECreator;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.custom.view.SelectTextView;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;
import com.quavoro.dxb.dao.utility.UploadDao;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.quavoro.dxb.wxapi.ShareUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.write.WriteException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//通话记录
public class CallHisFragment extends ProgressBaseFragment implements View.OnClickListener {

    @BindView(R.id.tree_view_simple)
    SuperExpandableListView listview;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * First of the three ring charts. Together they show calls against a fixed scale, the answered
     * share and the collected share, and onDayShowView, onWeekShowView and onMonthShowView fill
     * them from the matching bean.
     */
    @BindView(R.id.statistics_call_ratio)
    ScheduleStatisticsView statisticsCallRatio;
    @BindView(R.id.statistics_connect_ratio)
    ScheduleStatisticsView statisticsConnectRatio;
    @BindView(R.id.statistics_collect_ratio)
    ScheduleStatisticsView statisticsCollectRatio;
    /**
     * Shows the total call duration for the selected period, formatted with
     * FormatUtil.formatSecondsAsClock from the bean's total.
     */
    @BindView(R.id.tv_total_call_duration)
    UpBlueAndDownTextView tvTotalCallDuration;
    /**
     * Shows the average duration, which is the period total divided by the answered count (or by 1
     * when nothing was answered).
     */
    @BindView(R.id.tv_average_call_duration)
    UpBlueAndDownTextView tvAverageCallDuration;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.ll_linear_graph)
    LinearLayout llLinearGraph;
    /**
     * The three period buttons only set option and redraw from beans that were already computed;
     * they run no database query.
     */
    @BindView(R.id.rb_call_his_today)
    RadioButton rbCallHisToday;
    @BindView(R.id.rb_call_his_week)
    RadioButton rbCallHisWeek;
    @BindView(R.id.rb_call_his_month)
    RadioButton rbCallHisMonth;
    @BindView(R.id.rg_call_his)
    RadioGroup rgCallHis;
    /**
     * Not bound by ButterKnife but looked up in initView. Because the field is static, it refers
     * to the view of the most recently inflated instance, and getChildView and onClick both write
     * its checkbox and count text.
     */
    public static SelectTextView tvCallHis;
    /**
     * Bar holding the delete and share confirm buttons during selection mode; confirming either
     * action hides it again.
     */
    @BindView(R.id.rl_call_his_select)
    RelativeLayout rlCallHisSelect;
    @BindView(R.id.tv_call_his_confirm_derive)
    TextView tvCallHisConfirmDerive;
    @BindView(R.id.tv_call_phone_menu)
    TextView tvCallPhoneMenu;
    @BindView(R.id.tv_call_phone_empty)
    TextView tvCallPhoneEmpty;
    @BindView(R.id.tv_call_his_confirm_delete)
    TextView tvCallHisConfirmDelete;
    @BindView(R.id.tv_upload_temporary_storage)
    TextView tvUploadTemporaryStorage;
    /**
     * Banner that onUploadTemporaryStorage shows with the count of pending uploads; tapping it
     * requests permissions and opens UploadCallRecordsActivity.
     */
    @BindView(R.id.rl_upload_temporary_storage)
    RelativeLayout rlUploadTemporaryStorage;

    /**
     * Rebuilt by initViewRadioGroup on every day-statistics pass; onClick calls
     * notifyDataSetChanged on it, so those actions expect at least one pass to have run.
     */
    private ClassesExpandableListViewAdapter adapter;
    private Unbinder unbinder;
    /**
     * Root view inflated in initView, returned to the base class and exposed through getAlphaView;
     * it is null until initView runs.
     */
    private View mAlphaView;
    /**
     * Built in initView with the user id, so all of its day-row queries and inserts work for that
     * one user.
     */
    private StatisticsDao statisticsDao;
    /**
     * Day rows loaded through statisticsDao. onDataStatistics and onScreenData index them by
     * position and treat index 0 as the current day, index 1 as the previous day, and so on.
     */
    public static List<Statistics> statisticsAllList;
    /**
     * Every detail row of the user from queryAllA. Its size becomes ParamConstant.AllNum, and
     * select-all copies its ids into phoneIdSelect.
     */
    public static List<StatisticsDetails> statisticsDetails;
    /**
     * Selected record ids kept as decimal strings, so contains and remove compare strings; for
     * example, id 42 is stored as "42".
     */
    private ArrayList<String> phoneIdSelect = new ArrayList<>();
    /**
     * One of "本日", "本周" or "本月". It starts as today, is set by the radio buttons and decides which
     * bean onDataShow draws.
     */
    private String option = "本日";
    private UploadDao uploadDao;
    /**
     * Three equal color stops passed to every ring's progress view in initView.
     */
    private int[] mShaderColors = new int[]{0xFF46AEF7, 0xFF46AEF7, 0xFF46AEF7};
    /**
     * The day, week and month beans are refilled together by each onDataStatistics run and then
     * read by the matching show-view method.
     */
    private DayStatisticsBean dayStatisticsBean = new DayStatisticsBean();
    private WeekStatisticsBean weekStatisticsBean = new WeekStatisticsBean();
    private MonthStatisticsBean monthStatisticsBean = new MonthStatisticsBean();
    /**
     * Static, so the detail DAO created by the latest initView is the one other code reaches.
     */
    public static StatisticsDetailsDao statisticsDetailsDao;
    /**
     * Read by getChildView to decide whether rows show a checkbox and toggle selection on click;
     * the confirm actions in onClick set it back to false.
     */
    private Boolean isSelectMode = false;//选择状态
    /**
     * One chart point per day row. onDataStatistics assigns a new list on each run rather than
     * clearing the old one, so an earlier reference keeps the earlier data.
     */
    public static List<MapStatisticsBean> mapStatisticsBeans;
    /**
     * The same list instance is handed to the adapter. onDataShow clears it and onDataStatistics
     * refills it in place.
     */
    public static List<ListStatisticsBean> dayStatisticsList = new ArrayList<>();
    public static String callRecordsOperation = "";
    public static TextView tvCallHisConfirm;

    @Override
    public View initView() {
        // The layout is inflated without a parent, and ButterKnife binds the annotated fields to
        // it; every use of a @BindView field must come after the bind call.
        mAlphaView = View.inflate(mContext, R.layout.fragment_call_his, null);
        unbinder = ButterKnife.bind(this, mAlphaView);
        // Registration pairs with the unregister in onDestroy. Until then, any posted AnyEventType
        // reaches onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
        tvCallHis = mAlphaView.findViewById(R.id.tv_call_his);
        // The three rings receive the same color array, so they share one look.
        statisticsCallRatio.getCircleProgressView().setProgressColor(mShaderColors);
        statisticsConnectRatio.getCircleProgressView().setProgressColor(mShaderColors);
        statisticsCollectRatio.getCircleProgressView().setProgressColor(mShaderColors);
        // Every click listener set here is this fragment, so all of them end in onClick, which
        // branches on the view id.
        tvCallHis.setOnClickListener(this);
        llEmptyData.setOnClickListener(this);
        rbCallHisToday.setOnClickListener(this);
        rbCallHisWeek.setOnClickListener(this);
        rbCallHisMonth.setOnClickListener(this);
        tvCallHisConfirmDerive.setOnClickListener(this);
        tvCallPhoneMenu.setOnClickListener(this);
        tvCallPhoneEmpty.setOnClickListener(this);
        tvCallHisConfirmDelete.setOnClickListener(this);
        rlUploadTemporaryStorage.setOnClickListener(this);
        //设置 Header 为经典样式
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //禁止自动加载更多
        swipeRefreshLayout.setEnableAutoLoadMore(false);
        // A pull resets the period to today. It then either redraws directly or, when abnormal
        // records exist, asks for permissions and re-reads those records from the call log before
        // redrawing.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed at once, so its spinner does not track the work; progress
                // shows in the dialog opened by onUploadAbnormal.
                refreshlayout.finishRefresh();
                option = "本日";
                rbCallHisToday.setChecked(true);
                // queryAbnormalAll returns this user's records that still need a call-log check;
                // an empty result skips the permission request.
                List<StatisticsDetails> statisticsDetailsList = statisticsDetailsDao.queryAbnormalAll(ParamConstant.userBean.getUserInfo().getId());
                if (statisticsDetailsList.size() == 0) {
                    //数据展示
                    onDataShow();
                } else {
                    onUploadPermission(statisticsDetailsList);//获取权限
                }
            }
        });
        // Must exist before onResume, because onUploadTemporaryStorage queries it there.
        uploadDao = new UploadDao(mContext);//上传临存数据
        // The day rows' line graph (StatisticsChartFragment) has its place in ll_linear_graph.
        getChildFragmentManager().beginTransaction().replace(R.id.ll_linear_graph, new StatisticsChartFragment()).commit();

        // Both DAOs are created here, before the first onDataShow can run, because that method and
        // the event handlers use them without null checks.
        statisticsDetailsDao = new StatisticsDetailsDao(mContext);
        statisticsDao = new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId());
        statisticsDetails = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
        // The count is published only when records exist; on an empty table AllNum keeps whatever
        // value it had.
        if (statisticsDetails.size() != 0) {
            ParamConstant.AllNum = statisticsDetails.size();
            // AllNum is assigned before the post, so the new value is already in place when "通话记录"
            // is delivered.
            EventBus.getDefault().post(new AnyEventType("通话记录"));
        }

        return mAlphaView;
    }


    /**
     * Shows an explanation dialog only when checkSelfPermission reports a missing permission, then
     * requests the six permissions through Acp. When they are granted, onUploadAbnormal re-reads
     * the given records; when any is denied, a toast and a dialog list the refused permission
     * names.
     */
    private void onUploadPermission(List<StatisticsDetails> statisticsDetailsList) {
        Dialog finalDialog = null;
        String[] permissionGet = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CALL_LOG
        };
        if (!checkSelfPermission(permissionGet)) {
            finalDialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据\n\n获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏\n\n获取拨打电话权限，用于软件拨打电话\n\n获取访问媒体存储权限，用于获取指定文件进行号码识别导入\n\n获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
        }
        // The listener needs an effectively final copy. It is null when all permissions were
        // already held, so both callbacks check it before dismissing.
        Dialog finalDialog1 = finalDialog;
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_CALL_LOG
                ).build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (finalDialog1 != null) {
                    finalDialog1.dismiss();
                }

                onUploadAbnormal(statisticsDetailsList);
            }

            @Override
            public void onDenied(List<String> permissions) {
                if (finalDialog1 != null) {
                    finalDialog1.dismiss();
                }
                ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行统计刷新");
                // Joins the denied names with a trailing comma each, so two denials give "A,B,".
                // The result is shown through Html.fromHtml.
                String nopermission = "";
                for (String permission : permissions) {
                    nopermission += permission + ",";
                }
                BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(nopermission), "我知道了").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialogCenter.bottomDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 事件处理（统计刷新、微信导出、转入待拨）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // The tags are compared in separate ifs, not else-if, but since the strings differ at most
        // one branch runs for each event. A missing event is skipped by the null checks.
        if (event != null && event.getDataA().equals("通话记录统计")) {
            // The dialog opens now. The Handler is created on the main thread, so 600 ms later
            // onDataShow and the pending-upload check also run there, and onDataShow closes the
            // dialog.
            showDialog();//开启加载框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //数据展示
                    onDataShow();
                    //上传临存
                    onUploadTemporaryStorage();
                }
            }, 600);
        }
        if (event != null && event.getDataA().equals("通话记录微信")) {
            // On Android 11 and later, without all-files access, the system settings page for this
            // package opens with request code 3 and no export happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                startActivityForResult(intent, 3);
            } else {
                // DataB, DataC and DataD are passed unchanged to the export dialog.
                bottomDialogCenter.onWechatExport(event.getDataB(), event.getDataC(), event.getDataD());
            }
        }
        // Export request: DataB is the file title, DataC the date range, DataD the state and DataE
        // the duration range. Records are filtered by date and state first, then by duration, and
        // written as title plus ".xls".
        if (event != null && event.getDataA().equals("微信文档标题")) {
            if (TextUtils.isEmpty(event.getDataB())) {
                ToastUtil.showToast(mContext, "微信分享异常，请重试");
                return;
            }
            // Date "全部" returns a DAO list for the whole user; any other range walks day rows by
            // position (see onScreenData).
            List<StatisticsDetails> statisticsDetailsList = onScreenData(event.getDataC(), event.getDataD());
            List<StatisticsDetails> filteredDetails = onDurationData(event.getDataE(), statisticsDetailsList);
            if (filteredDetails.size() == 0) {
                ToastUtil.showToast(mContext, "未查询到符合条件的数据");
                return;
            }
            // onMakeFile clears the list it is given once the cells are built.
            onMakeFile(event.getDataB() + ".xls", filteredDetails);
        }
        // Transfer request: DataB is the date range, DataC the state and DataD the duration range.
        // The matching phones are joined into one comma-terminated string and posted under "管理导入".
        if (event != null && event.getDataA().equals("通话记录待拨")) {
            if (TextUtils.isEmpty(event.getDataB())) {
                ToastUtil.showToast(mContext, "通话记录待拨异常，请重试");
                return;
            }
            List<StatisticsDetails> statisticsDetailsList = onScreenData(event.getDataB(), event.getDataC());
            List<StatisticsDetails> transNumbersRecords = onDurationData(event.getDataD(), statisticsDetailsList);
            String transNumbers = "";
            MobclickAgent.onEvent(mContext, "10018");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Each entry already ends with its comma, so the join uses an empty separator;
                // phones A and B give "A," and "B,", joined as "A,B,".
                List<String> phoneList_Convert = new ArrayList<>();
                for (int i = 0; i < transNumbersRecords.size(); i++) {
                    phoneList_Convert.add(transNumbersRecords.get(i).getPhone() + ",");
                }
                // String.join needs API 26, which is why older devices use the loop below. That
                // loop appends "," after each number as well.
                transNumbers = String.join("", phoneList_Convert);
            } else {
                for (int i = 0; i < transNumbersRecords.size(); i++) {
                    transNumbers += transNumbersRecords.get(i).getPhone() + ",";
                }
            }
            // The list is cleared only after the string is built. When the duration range is "全部",
            // onDurationData returns its input, so this also clears the list from onScreenData.
            transNumbersRecords.clear();
            // An empty string means no record passed both filters, so nothing is posted.
            if (TextUtils.isEmpty(transNumbers)) {
                ToastUtil.showToast(mContext, "未查询到符合条件的数据");
                return;
            }
            EventBus.getDefault().post(new AnyEventType("管理导入", transNumbers));
        }
    }

    @Override
    public void onResume() {
        // The pending-upload banner is re-evaluated on each resume, so uploads that finished
        // elsewhere drop out of the count.
        super.onResume();
        //上传临存
        onUploadTemporaryStorage();
    }

    /**
     * 上传临存
     */
    private void onUploadTemporaryStorage() {
        // Hidden first, so every early return below leaves the banner hidden.
        rlUploadTemporaryStorage.setVisibility(View.GONE);
        List<Upload> uploadList = uploadDao.queryAll(ParamConstant.userBean.getUserInfo().getId());
        if (uploadList == null) {
            return;
        }
        if (uploadList.size() == 0) {
            return;
        }
        // "uploadProblem" holds upload ids separated by commas; "12,15" deletes ids 12 and 15.
        // Each item must parse as an int.
        String problemList = SPUtil.getData(mContext, "uploadProblem", "");
        if (!TextUtils.isEmpty(problemList)) {
            List<String> uploadProblemList = Arrays.asList(problemList.split(","));
            for (int i = 0; i < uploadProblemList.size(); i++) {
                uploadDao.deleteById(Integer.parseInt(uploadProblemList.get(i)));
            }
        }

        // Emptied after the purge, so the same ids are not deleted again on the next call.
        SPUtil.saveData(mContext, "uploadProblem", "");

        // Queried again after the purge, so the banner count leaves out the rows just deleted.
        List<Upload> remainingUploads = uploadDao.queryAll(ParamConstant.userBean.getUserInfo().getId());
        if (remainingUploads == null) {
            return;
        }
        if (remainingUploads.size() == 0) {
            return;
        }

        rlUploadTemporaryStorage.setVisibility(View.VISIBLE);
        // With 3 rows left, the text reads "您有3条通话记录未上传成功".
        tvUploadTemporaryStorage.setText("您有" + remainingUploads.size() + "条通话记录未上传成功");

    }


    /**
     * 数据展示
     */
    public void onDataShow() {
        // Both shared lists are reloaded from the database, and the adapter's list is cleared
        // before any branch; only onDataStatistics refills it.
        statisticsAllList = statisticsDao.queryDayAll();
        statisticsDetails = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
        dayStatisticsList.clear();
        // There are three early exits: no day rows at all, an empty day list, or no detail rows.
        // Each hides the list, closes the dialog and publishes the record count, but does not
        // redraw the rings.
        if (statisticsAllList == null) {
            listview.setVisibility(View.GONE);
            dismissDialog();
            ParamConstant.AllNum = statisticsDetails.size();//记录数量
            EventBus.getDefault().post(new AnyEventType("通话记录"));
            return;
        }
        if (statisticsAllList.size() == 0) {
            // Adds a zero-valued day row stamped with the current time and date, using a fresh
            // DAO. statisticsAllList is not read again here, so this call still takes the empty
            // path.
            Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), 0L, 0, 0, FormatUtil.formatTimeDate(FormatUtil.currentTimestamp()), ParamConstant.userBean.getUserInfo().getId());
            new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId()).insert(statistics);
            listview.setVisibility(View.GONE);
            dismissDialog();
            ParamConstant.AllNum = statisticsDetails.size();//记录数量
            EventBus.getDefault().post(new AnyEventType("通话记录"));
            return;
        }
        if (statisticsDetails.size() == 0) {
            listview.setVisibility(View.GONE);
            dismissDialog();
            ParamConstant.AllNum = statisticsDetails.size();//记录数量
            EventBus.getDefault().post(new AnyEventType("通话记录"));
            return;
        }
        // From here on there are day rows and at least one record, so the list is shown and the
        // count published before the period view is chosen.
        listview.setVisibility(View.VISIBLE);
        ParamConstant.AllNum = statisticsDetails.size();//记录数量
        EventBus.getDefault().post(new AnyEventType("通话记录"));
        // Only the day option recomputes through onDataStatistics. The week and month branches
        // draw the beans left by its latest run and leave dayStatisticsList empty.
        if (option.equals("本日")) {
            onDataStatistics();
        } else if (option.equals("本周")) {
            onWeekShowView();
        } else {
            onMonthShowView();
        }


        dismissDialog();
    }


    /**
     * 统计本日、本周、本月数据
     */
    private void onDataStatistics() {
        // These counts limit how many leading day rows can fall into the week and month totals;
        // for example, if getWeek gives 3, only rows 0 to 2 are checked.
        int total_week = FormatUtil.getWeek();//一周数量
        int total_day = FormatUtil.getDay();//一月数量

        //采用事务方式提高多条数据操作速度
        AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);

        // The DAO stays null if getDao throws, and the commit after the loop uses it.
        Dao<StatisticsDetails, Integer> dao = null;
        try {
            dao = DatabaseHelper.getInstance(mContext).getDao(StatisticsDetails.class);
            dao.setAutoCommit(conn, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int total_day_call = 0;//本日拨打量
        int total_day_answer = 0;//本日接通量
        int total_day_collect = 0;//本日收藏量
        int total_week_call = 0;//本周拨打量
        int total_week_answer = 0;//本周接通量
        int total_week_collect = 0;//本周收藏量
        int total_month_call = 0;//本月拨打量
        int total_month_answer = 0;//本月接通量
        int total_month_collect = 0;//本月收藏量
        long total_day_call_long = 0;//本日通话时长
        long total_week_call_long = 0;//本周通话时长
        long total_month_call_long = 0;//本月通话时长

        mapStatisticsBeans = new ArrayList<>();//日历折线图
        // For each day row, three lists are fetched by that row's id: all calls, answered calls
        // and collected calls. They feed the month totals, the chart point and the list row.
        for (int i = 0; i < statisticsAllList.size(); i++) {
            List<StatisticsDetails> statisticsDetailsList = statisticsDetailsDao.queryAll(statisticsAllList.get(i).getId());
            List<StatisticsDetails> answer_rate = statisticsDetailsDao.queryAnswerRateAll(statisticsAllList.get(i).getId());
            List<StatisticsDetails> collect_day = statisticsDetailsDao.queryCollectDayAll(statisticsAllList.get(i).getId());

            // Only index 0 feeds the day totals, so the first row returned by queryDayAll is taken
            // as the current day.
            if (i < 1) {
                total_day_call = total_day_call + statisticsDetailsDao.queryAll(statisticsAllList.get(i).getId()).size();
                total_day_answer = total_day_answer + statisticsDetailsDao.queryAnswerRateAll(statisticsAllList.get(i).getId()).size();
                total_day_collect = total_day_collect + statisticsDetailsDao.queryCollectDayAll(statisticsAllList.get(i).getId()).size();
                total_day_call_long = total_day_call_long + statisticsDetailsDao.queryCallLongAll(statisticsAllList.get(i).getId());
            }
            // A row counts toward the week only if it is within the first total_week rows and its
            // call date is later than the week-start timestamp; an older row inside that index
            // range is skipped.
            if (i < total_week) {
                if (statisticsAllList.get(i).getCallDate() > FormatUtil.getTimeOfWeekStart()) {
                    total_week_call = total_week_call + statisticsDetailsDao.queryAll(statisticsAllList.get(i).getId()).size();
                    total_week_answer = total_week_answer + statisticsDetailsDao.queryAnswerRateAll(statisticsAllList.get(i).getId()).size();
                    total_week_collect = total_week_collect + statisticsDetailsDao.queryCollectDayAll(statisticsAllList.get(i).getId()).size();
                    total_week_call_long = total_week_call_long + statisticsDetailsDao.queryCallLongAll(statisticsAllList.get(i).getId());
                }
            }
            // The month check matches the week check, bounded by total_day and the month-start
            // timestamp, and it reuses the three lists already fetched for this row.
            if (i < total_day) {
                if (statisticsAllList.get(i).getCallDate() > FormatUtil.getTimeOfMonthStart()) {
                    total_month_call = total_month_call + statisticsDetailsList.size();
                    total_month_answer = total_month_answer + answer_rate.size();
                    total_month_collect = total_month_collect + collect_day.size();
                    total_month_call_long = total_month_call_long + statisticsDetailsDao.queryCallLongAll(statisticsAllList.get(i).getId());
                }
            }

            // Carries call, answered and collected counts with the call date for this row's chart
            // point.
            MapStatisticsBean mapStatisticsBean = new MapStatisticsBean(statisticsDetailsList.size(), answer_rate.size(), statisticsAllList.get(i).getCallDate(), collect_day.size());

            mapStatisticsBeans.add(mapStatisticsBean);
            /**
             *相同月份日期化成一组
             * */
            long groupId = statisticsAllList.get(i).getCallDate();
            /**
             *转换月、日
             * */
            ListStatisticsBean bean = new ListStatisticsBean(
                    FormatUtil.formatTimeMonth(groupId),
                    FormatUtil.formatTimeDay(groupId),
                    statisticsDetailsList.size(),
                    answer_rate.size(),
                    collect_day.size(),
                    statisticsDetailsList);
            dayStatisticsList.add(bean);
        }
        /**
         * 提交事务，多条sql只执行一次
         */
        try {
            // Commits the work done while auto-commit was off and then turns auto-commit back on
            // for the shared connection.
            dao.commit(conn);
            dao.setAutoCommit(conn, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A zero denominator becomes 1 so the divisions below cannot fail; the numerator is still
        // 0, so a day without calls gives 0%.
        int new_total_day_call = total_day_call == 0 ? 1 : total_day_call;
        int new_total_day_answer = total_day_answer == 0 ? 1 : total_day_answer;
        int new_total_week_call = total_week_call == 0 ? 1 : total_week_call;
        int new_total_week_answer = total_week_answer == 0 ? 1 : total_week_answer;
        int new_total_month_call = total_month_call == 0 ? 1 : total_month_call;
        int new_total_month_answer = total_month_answer == 0 ? 1 : total_month_answer;

        dayStatisticsBean.setCall_day(total_day_call);
        // The call ring compares against 500 with integer math: 50 calls give 10 and 600 give 120,
        // since nothing limits the value here.
        dayStatisticsBean.setCall_rate_day(total_day_call * 100 / 500);
        dayStatisticsBean.setAnswer_rate_day(total_day_answer);
        dayStatisticsBean.setCollect_day(total_day_collect);
        // Collected calls as a truncated percentage of calls: 3 of 12 gives 25, and 1 of 3 gives
        // 33.
        dayStatisticsBean.setCollect_rate_day(total_day_collect * 100 / new_total_day_call);
        dayStatisticsBean.setCall_long_day(total_day_call_long);
        // The cast applies to the total before the division, so a total of 125 over 2 answered
        // calls gives 62.
        dayStatisticsBean.setCall_long_avg_day((int) total_day_call_long / new_total_day_answer);
        // Answered calls as a percentage of calls; 4 of 10 gives 40. The answered count itself is
        // stored separately through setAnswer_rate_day.
        dayStatisticsBean.setAnswer_day(total_day_answer * 100 / new_total_day_call);

        weekStatisticsBean.setCall_week(total_week_call);
        // The week scale is 3000, so 300 calls give 10; the other week figures follow the day
        // formulas.
        weekStatisticsBean.setCall_rate_week(total_week_call * 100 / 3000);
        weekStatisticsBean.setAnswer_rate_week(total_week_answer);
        weekStatisticsBean.setCollect_week(total_week_collect);
        weekStatisticsBean.setCollect_rate_week(total_week_collect * 100 / new_total_week_call);
        weekStatisticsBean.setCall_long_week(total_week_call_long);
        weekStatisticsBean.setCall_long_avg_week((int) total_week_call_long / new_total_week_answer);
        weekStatisticsBean.setAnswer_week(total_week_answer * 100 / new_total_week_call);

        monthStatisticsBean.setCall_month(total_month_call);
        // The month scale is 10000, so 2500 calls give 25.
        monthStatisticsBean.setCall_rate_month(total_month_call * 100 / 10000);
        monthStatisticsBean.setAnswer_rate_month(total_month_answer);
        monthStatisticsBean.setCollect_month(total_month_collect);
        monthStatisticsBean.setCollect_rate_month(total_month_collect * 100 / new_total_month_call);
        monthStatisticsBean.setCall_long_month(total_month_call_long);
        monthStatisticsBean.setCall_long_avg_month((int) total_month_call_long / new_total_month_answer);
        monthStatisticsBean.setAnswer_month(total_month_answer * 100 / new_total_month_call);
        // The day view is drawn after all three beans are filled, so switching to week or month
        // later needs no new query.
        onDayShowView();
        // The list and its adapter are rebuilt only when at least one day row was produced.
        if (dayStatisticsList.size() != 0) {
            //二级列表
            initViewRadioGroup();
        }
    }


    /**
     * The rings animate over 3000 ms to the day bean's percentages. The captions under them are
     * fixed HTML strings with font colors and do not depend on the bean.
     */
    private void onDayShowView() {
        statisticsCallRatio.getCircleProgressView().showAnimation(dayStatisticsBean.getCall_rate_day(), 3000);
        statisticsConnectRatio.getCircleProgressView().showAnimation(dayStatisticsBean.getAnswer_day(), 3000);
        statisticsCollectRatio.getCircleProgressView().showAnimation(dayStatisticsBean.getCollect_rate_day(), 3000);
        statisticsCallRatio.getMiddleDown().setText("拨打量" + dayStatisticsBean.getCall_day());
        statisticsConnectRatio.getMiddleDown().setText("接通量" + dayStatisticsBean.getAnswer_rate_day());
        statisticsCollectRatio.getMiddleDown().setText("收藏量" + dayStatisticsBean.getCollect_day());
        statisticsCallRatio.getTvDown().setText(Html.fromHtml("昨日同期<font color='#65A53F'>-12%</font>"));
        statisticsConnectRatio.getTvDown().setText(Html.fromHtml("昨日同期<font color='#B94B4B'>+12%</font>"));
        statisticsCollectRatio.getTvDown().setText(Html.fromHtml("昨日同期<font color='#B94B4B'>+82%</font>"));
        tvTotalCallDuration.getTvUp().setText(FormatUtil.formatSecondsAsClock(dayStatisticsBean.getCall_long_day()));
        tvAverageCallDuration.getTvUp().setText(FormatUtil.formatSecondsAsClock(dayStatisticsBean.getCall_long_avg_day()));
    }

    /**
     * A call rate below 10 animates in 300 ms instead of 3000; the other two rings use 2000 ms.
     */
    private void onWeekShowView() {
        statisticsCallRatio.getCircleProgressView().showAnimation(weekStatisticsBean.getCall_rate_week(), weekStatisticsBean.getCall_rate_week() < 10 ? 300 : 3000);
        statisticsConnectRatio.getCircleProgressView().showAnimation(weekStatisticsBean.getAnswer_week(), 2000);
        statisticsCollectRatio.getCircleProgressView().showAnimation(weekStatisticsBean.getCollect_rate_week(), 2000);
        statisticsCallRatio.getMiddleDown().setText("拨打量" + weekStatisticsBean.getCall_week());
        statisticsConnectRatio.getMiddleDown().setText("接通量" + weekStatisticsBean.getAnswer_rate_week());
        statisticsCollectRatio.getMiddleDown().setText("收藏量" + weekStatisticsBean.getCollect_week());
        statisticsCallRatio.getTvDown().setText(Html.fromHtml("上周同期<font color='#65A53F'>-12%</font>"));
        statisticsConnectRatio.getTvDown().setText(Html.fromHtml("上周同期<font color='#B94B4B'>+12%</font>"));
        statisticsCollectRatio.getTvDown().setText(Html.fromHtml("上周同期<font color='#B94B4B'>+82%</font>"));
        tvTotalCallDuration.getTvUp().setText(FormatUtil.formatSecondsAsClock(weekStatisticsBean.getCall_long_week()));
        tvAverageCallDuration.getTvUp().setText(FormatUtil.formatSecondsAsClock(weekStatisticsBean.getCall_long_avg_week()));
    }

    /**
     * The month view uses the same timings as the week view, with its own bean and captions.
     */
    private void onMonthShowView() {
        statisticsCallRatio.getCircleProgressView().showAnimation(monthStatisticsBean.getCall_rate_month(), monthStatisticsBean.getCall_rate_month() < 10 ? 300 : 3000);
        statisticsConnectRatio.getCircleProgressView().showAnimation(monthStatisticsBean.getAnswer_month(), 2000);
        statisticsCollectRatio.getCircleProgressView().showAnimation(monthStatisticsBean.getCollect_rate_month(), 2000);
        statisticsCallRatio.getMiddleDown().setText("拨打量" + monthStatisticsBean.getCall_month());
        statisticsConnectRatio.getMiddleDown().setText("接通量" + monthStatisticsBean.getAnswer_rate_month());
        statisticsCollectRatio.getMiddleDown().setText("收藏量" + monthStatisticsBean.getCollect_month());
        statisticsCallRatio.getTvDown().setText(Html.fromHtml("上月同期<font color='#65A53F'>-12%</font>"));
        statisticsConnectRatio.getTvDown().setText(Html.fromHtml("上月同期<font color='#B94B4B'>+12%</font>"));
        statisticsCollectRatio.getTvDown().setText(Html.fromHtml("上月同期<font color='#B94B4B'>+82%</font>"));
        tvTotalCallDuration.getTvUp().setText(FormatUtil.formatSecondsAsClock(monthStatisticsBean.getCall_long_month()));
        tvAverageCallDuration.getTvUp().setText(FormatUtil.formatSecondsAsClock(monthStatisticsBean.getCall_long_avg_month()));
    }

    protected void initViewRadioGroup() {
        // The adapter holds dayStatisticsList itself, so the next statistics pass clears and refills the
        // same list it shows.
        adapter = new ClassesExpandableListViewAdapter(dayStatisticsList, mContext);
        /**
         * 当至少两组的时候，要展开一个需要收起另一个*/
        listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group index except the one just expanded, so at most one day is
                // open at a time.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i)
                        listview.collapseGroup(i);
                }
            }
        });

        listview.setAdapter(adapter);//设置适配器
    }

    /**
     * An inner class, so it reads the fragment's isSelectMode, phoneIdSelect, adapter and
     * tvCallHis directly. Groups are ListStatisticsBean days, and children are the call records
     * each day carries.
     */
    public class ClassesExpandableListViewAdapter extends BaseExpandableListAdapter {

        private List<ListStatisticsBean> listStatisticsBeans;
        /**
         * Shadows the fragment's context field of the same name inside this class.
         */
        private Context mContext;

        public ClassesExpandableListViewAdapter(List<ListStatisticsBean> listStatisticsBeans, Context mContext) {
            this.listStatisticsBeans = listStatisticsBeans;
            this.mContext = mContext;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child is a record from the call list that onDataStatistics gave to
            // ListStatisticsBean.
            return listStatisticsBeans.get(groupPosition).getCallList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, ignoring convertView, so each row gets a fresh
            // holder and fresh listeners.
            convertView = View.inflate(mContext, R.layout.item_lte_relate_child, null);
            ChildRowHolder holder = new ChildRowHolder(convertView);
            holder.tvRelateChildPhone.setText(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getPhone());
            // The stored duration string must parse as an int and is multiplied by 1000 before
            // formatting; "75" becomes 75000.
            holder.tvRelateChildLong.setText(JZUtils.stringForTime(Integer.parseInt(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getLastCallLong()) * 1000));
            // The stored call time string must parse as a long.
            holder.tvRelateChildTime.setText(FormatUtil.formatHourMinute(Long.valueOf(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getLastCallTime())));
            //初始值
            holder.ivPhoneToDial.setImageResource(R.drawable.icon_home_phone_to_dial);
            //保存联系人
            if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getIsSave() == ParamConstant.DATA_ARE) {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_save_call);
            }
            //黑名单
            if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getBlacklist() == ParamConstant.DATA_ARE) {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_missed_call);
            }
            //微信
            String weixin = listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getReserve();
            if (!TextUtils.isEmpty(weixin)) {
                if (weixin.equals("1")) {
                    holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_wx);
                }
            }
            //收藏
            if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getIsCollect() == ParamConstant.DATA_ARE) {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_collect_call);
            }

            // The popup receives the row's phone number and is anchored to the menu icon.
            holder.ivHomePhoneMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupWindowTool popupWindowTool = new PopupWindowTool(mContext);
                    popupWindowTool.showPopupWindowCallRight(holder.ivHomePhoneMenu, listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getPhone());
                }
            });
            // In selection mode the checkbox is visible, and tapping the row toggles its id and
            // redraws every row through notifyDataSetChanged.
            if (isSelectMode) {
                holder.hcbCallPhone.setVisibility(View.VISIBLE);
                holder.llCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The argument is a String, so remove deletes the matching element, not an
                        // index.
                        if (phoneIdSelect.contains("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId())) {
                            phoneIdSelect.remove("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId());
                        } else {
                            phoneIdSelect.add("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // The checkbox state is rebuilt from phoneIdSelect on each bind, so it follows the
                // set even after rows are recreated.
                if (phoneIdSelect.contains("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId())) {
                    holder.hcbCallPhone.setCheck(true);
                } else {
                    holder.hcbCallPhone.setCheck(false);
                }
                // Every bound child rewrites the header count; 5 selected ids show "全选（已选5条）".
                tvCallHis.getText().setText("全选（已选" + phoneIdSelect.size() + "条）");

            } else {
                // Outside selection mode no row click listener is set on the freshly inflated row.
                holder.hcbCallPhone.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return listStatisticsBeans.get(groupPosition).getCallList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listStatisticsBeans.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return listStatisticsBeans.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows reuse convertView but still look up their views through a new holder on
            // each call.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_lte_relate_group, null);
            }
            GroupRowHolder holder = new GroupRowHolder(convertView);
            // The day number goes above and the month with a "月" suffix below, both taken from the
            // labels built from the call date.
            holder.tvRelateGroupDate.getTvUp().setText(listStatisticsBeans.get(groupPosition).getDay() + "");
            holder.tvRelateGroupDate.getTvDown().setText(listStatisticsBeans.get(groupPosition).getMonth() + "月");
            holder.tvRelateGroupCall.getTvUp().setText(listStatisticsBeans.get(groupPosition).getCall() + "");
            holder.tvRelateGroupAnswer.getTvUp().setText(listStatisticsBeans.get(groupPosition).getAnswer() + "");
            holder.tvRelateGroupCollect.getTvUp().setText(listStatisticsBeans.get(groupPosition).getCollect() + "");

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // False, because ids are positions that change whenever dayStatisticsList is refilled.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the views of one group row, looked up when the holder is created.
         */
        class GroupRowHolder {
            private UpAndDownMonthTextView tvRelateGroupDate;
            private TextView tvRelateGroupDateA;
            private UpAndDownTextView tvRelateGroupCall;
            private UpAndDownTextView tvRelateGroupAnswer;
            private UpAndDownTextView tvRelateGroupCollect;

            public GroupRowHolder(View itemView) {
                tvRelateGroupDateA = itemView.findViewById(R.id.tv_relate_group_date_a);
                tvRelateGroupDate = itemView.findViewById(R.id.tv_relate_group_date);
                tvRelateGroupCall = itemView.findViewById(R.id.tv_relate_group_call);
                tvRelateGroupAnswer = itemView.findViewById(R.id.tv_relate_group_answer);
                tvRelateGroupCollect = itemView.findViewById(R.id.tv_relate_group_collect);
            }
        }

        /**
         * Holds the views of one child row. Each getChildView call creates one for a newly
         * inflated view.
         */
        class ChildRowHolder {
            private TextView tvRelateChildPhone;
            private TextView tvRelateChildLong;
            private TextView tvRelateChildTime;
            private ImageView ivHomePhoneMenu;
            private HookCheckBox hcbCallPhone;
            private LinearLayout llCallPhone;
            private ImageView ivPhoneToDial;

            public ChildRowHolder(View itemView) {
                llCallPhone = itemView.findViewById(R.id.ll_call_phone);
                ivPhoneToDial = itemView.findViewById(R.id.iv_phone_to_dial);
                hcbCallPhone = itemView.findViewById(R.id.hcb_call_phone);
                ivHomePhoneMenu = itemView.findViewById(R.id.iv_home_phone_menu);
                tvRelateChildPhone = itemView.findViewById(R.id.tv_relate_child_phone);
                tvRelateChildLong = itemView.findViewById(R.id.tv_relate_child_long);
                tvRelateChildTime = itemView.findViewById(R.id.tv_relate_child_time);
                tvRelateChildTime = itemView.findViewById(R.id.tv_relate_child_time);
            }
        }

    }

    /**
     * Returns the root view built in initView; it is null before initView has run.
     */
    public View getAlphaView() {
        return mAlphaView;
    }


    @Override
    public void onClick(View view) {
        // The period cases only switch option and redraw. The other cases open dialogs, change
        // selection state or start background jobs, and most of those end in onDataShow.
        switch (view.getId()) {
            case R.id.rb_call_his_today:
                option = "本日";
                onDayShowView();
                break;
            case R.id.rb_call_his_week:
                option = "本周";
                onWeekShowView();
                break;
            case R.id.rb_call_his_month:
                option = "本月";
                onMonthShowView();
                break;
            case R.id.tv_call_phone_menu:
                // The menu button opens the same share sheet used after confirming a selection.
                bottomDialogBottom.onCallRecordsShare();
                break;
            case R.id.tv_call_phone_empty:
                // After confirmation, all day rows and this user's detail rows are deleted, a
                // zero-valued row for today is inserted when queryTimeDate returns true, and the
                // view is redrawn for today.
                bottomDialogCenter.isFastDoubleClick("温馨提示", "确定清空全部通话记录", "取消", "清空").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialogCenter.bottomDialog.dismiss();

                        statisticsDao.deleteAll();
                        statisticsDetailsDao.deleteAll(ParamConstant.userBean.getUserConfig().getUserId());
                        MobclickAgent.onEvent(mContext, "10019");

                        String longTime = FormatUtil.formatTimeDate(FormatUtil.currentTimestamp());
                        if (statisticsDao.queryTimeDate(longTime)) {
                            Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), 0L, 0, 0, longTime, ParamConstant.userBean.getUserInfo().getId());
                            new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId()).insert(statistics);

                        }
                        statisticsAllList = statisticsDao.queryDayAll();
                        option = "本日";
                        // The option is reset before onDataShow, so the day totals are recomputed
                        // rather than a stale week or month bean being drawn.
                        rbCallHisToday.setChecked(true);
                        onDataShow();
                        statisticsDetails = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
                        ParamConstant.AllNum = statisticsDetails.size();
                        EventBus.getDefault().post(new AnyEventType("通话记录"));

                    }
                });
                break;
            // Delete needs a selection. Selection mode is left first (flag, header checkbox, menu
            // text, bar), and phoneIdSelect is kept because onCallRecordsDelete reads it.
            case R.id.tv_call_his_confirm_delete:
                if (phoneIdSelect.size() == 0) {
                    ToastUtil.showToast(mContext, "暂未选择需要删除的号码");
                    return;
                }
                isSelectMode = false;
                tvCallHis.getCheckBox().setCheck(false);
                tvCallPhoneMenu.setText("编辑");
                rlCallHisSelect.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                onCallRecordsDelete();
                break;
            // Share leaves selection mode the same way as delete but keeps phoneIdSelect, so the
            // selection is still in place afterwards.
            case R.id.tv_call_his_confirm_derive:
                if (phoneIdSelect.size() == 0) {
                    ToastUtil.showToast(mContext, "暂未选择需要分享的号码");
                    return;
                }
                isSelectMode = false;
                tvCallHis.getCheckBox().setCheck(false);
                tvCallPhoneMenu.setText("编辑");
                rlCallHisSelect.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                bottomDialogBottom.onCallRecordsShare();
                break;
            // Toggles between none and all. Select-all copies every id from statisticsDetails,
            // which covers the user's records on all days, not only the expanded group.
            case R.id.tv_call_his:
                if (tvCallHis.getCheckBox().getCheck()) {
                    //全不选
                    tvCallHis.getCheckBox().setCheck(false);
                    phoneIdSelect.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    //全选
                    tvCallHis.getCheckBox().setCheck(true);
                    phoneIdSelect.clear();
                    for (int i = 0; i < statisticsDetails.size(); i++) {
                        phoneIdSelect.add("" + statisticsDetails.get(i).getId());
                    }

                    adapter.notifyDataSetChanged();
                }
                // The count text reflects the new set size; after select-all with 40 records it
                // reads "全选（已选40条）".
                tvCallHis.getText().setText("全选（已选" + phoneIdSelect.size() + "条）");
                break;
            // This permission set adds the two storage permissions and drops GET_ACCOUNTS compared
            // with the refresh path.
            case R.id.rl_upload_temporary_storage:
                String[] uploadOperation = new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                Dialog uploadDialog = null;
                if (!checkSelfPermission(uploadOperation)) {
                    uploadDialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据\n\n获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏\n\n获取拨打电话权限，用于软件拨打电话\n\n获取访问媒体存储权限，用于获取指定文件进行号码识别导入\n\n获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
                }
                Dialog uploadDialogFinal = uploadDialog;
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.WRITE_CONTACTS,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (uploadDialogFinal != null) {
                            uploadDialogFinal.dismiss();
                        }
                        // UploadCallRecordsActivity opens only after all seven permissions are
                        // granted.
                        enterActivity(UploadCallRecordsActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (uploadDialogFinal != null) {
                            uploadDialogFinal.dismiss();
                        }
                        ToastUtil.showToast(mContext, "因您拒绝此权限，无法上传通话记录");
                    }

                });
                break;
            // With no pending uploads, the dialog offers a server sync through onGetCallList;
            // otherwise it asks the user to upload the pending rows first.
            case R.id.ll_empty_data:
                //上传临存
                uploadDao = new UploadDao(mContext);
                // The DAO is recreated and the pending rows read when the tap happens; that list
                // is the one later passed to onUploadTask.
                List<Upload> uploads = uploadDao.queryAll(ParamConstant.userBean.getUserInfo().getId());
                if (uploads == null || uploads.size() == 0) {
                    bottomDialogCenter.isFastDoubleClick("温馨提示", "数据同步仅可恢复近30天的通话记录，通话记录统计异常可先下拉刷新尝试恢复数据，", "以后再说", "立即同步").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            onGetCallList();//拉取所有通话
                        }
                    });
                } else {
                    bottomDialogCenter.isFastDoubleClick("温馨提示", "您存在" + uploads.size() + "条未上传的通话记录，请先上传通话记录", "以后再说", "立即上传").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            //网络判断
                            if (FormatUtil.getNetWorkStart(mContext) == 1) {
                                bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml("当前暂无网络连接，请检查您的网络环境!"), "我知道了").setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bottomDialogCenter.bottomDialog.dismiss();
                                    }
                                });
                                return;
                            }
                            String[] permissionOperation = new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.WRITE_CONTACTS,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.GET_ACCOUNTS,
                                    Manifest.permission.READ_CALL_LOG
                            };
                            Dialog finalDialog = null;
                            if (!checkSelfPermission(permissionOperation)) {
                                finalDialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据\n\n获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏\n\n获取拨打电话权限，用于软件拨打电话\n\n获取访问媒体存储权限，用于获取指定文件进行号码识别导入\n\n获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
                            }
                            Dialog finalDialog1 = finalDialog;
                            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.CALL_PHONE,
                                            Manifest.permission.WRITE_CONTACTS,
                                            Manifest.permission.READ_CONTACTS,
                                            Manifest.permission.GET_ACCOUNTS,
                                            Manifest.permission.READ_CALL_LOG
                                    ).build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    if (finalDialog1 != null) {
                                        finalDialog1.dismiss();
                                    }

                                    // Uploads the list captured when the dialog was built, not a
                                    // fresh query.
                                    onUploadTask(uploads);//直接上传
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    if (finalDialog1 != null) {
                                        finalDialog1.dismiss();
                                    }
                                    ToastUtil.showToast(mContext, "因您拒绝此权限，通话记录可能存在异常!");
                                    String nopermission = "";
                                    for (String permission : permissions) {
                                        nopermission += permission + ",";
                                    }
                                    BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                                    bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(nopermission), "我知道了").setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                        }
                                    });
                                }
                            });

                        }
                    });
                }
                break;
        }
    }

    /**
     * 获取通话记录列表
     */
    private void onGetCallList() {
        // Fetches the server's call list with the shared mapParam. After a code-0 answer, both
        // local tables are emptied and rebuilt from the response in a background task with a
        // progress dialog.
        MobclickAgent.onEvent(mContext, "10035");
        requestGet("/task/getCallList", mapParam, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                GetCallListBean getCallListBean = JSON.parseObject(response, GetCallListBean.class);
                // A nonzero code shows the server message and leaves the local tables untouched.
                if (getCallListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, getCallListBean.getMsg());
                    return;
                }
                // The tables are wiped before the data list is checked, so an empty response
                // leaves only the placeholder row for today.
                statisticsDao.deleteAll();
                statisticsDetailsDao.deleteAll(ParamConstant.userBean.getUserConfig().getUserId());
                List<GetCallListBean.DataBean> data = getCallListBean.getData();
                // Null and empty data follow the same path: add today's placeholder and post
                // "統计更新"-style tag "统计更新", without calling onDataShow here.
                if (data == null) {
                    String longTime = FormatUtil.formatTimeDate(FormatUtil.currentTimestamp());
                    if (statisticsDao.queryTimeDate(longTime)) {
                        Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), 0L, 0, 0, longTime, ParamConstant.userBean.getUserInfo().getId());
                        new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId()).insert(statistics);

                    }
                    EventBus.getDefault().post(new AnyEventType("统计更新"));
                    return;
                }
                if (data.size() == 0) {
                    String longTime = FormatUtil.formatTimeDate(FormatUtil.currentTimestamp());
                    if (statisticsDao.queryTimeDate(longTime)) {
                        Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), 0L, 0, 0, longTime, ParamConstant.userBean.getUserInfo().getId());
                        new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId()).insert(statistics);
                    }
                    EventBus.getDefault().post(new AnyEventType("统计更新"));
                    return;
                }
                // Read again after the wipe; in the background loop it decides whether the first
                // record creates the first day row.
                statisticsAllList = statisticsDao.queryDayAll();
                MyAsyncTask mSaveDataTask = new MyAsyncTask();
                mSaveDataTask.init(mActivity).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                    @Override
                    public void onPreExecute() {
                        // mDialog is the shared dialog field; its maximum equals the number of
                        // server records.
                        mDialog = new ProgressDialog(mContext);
                        ((ProgressDialog) mDialog)
                                .setMax(data.size())
                                .setTitle("正在同步")
                                .setProgress(0).show();
                    }

                    @Override
                    public Integer doInBackground(Object... obj) {
                        AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).
                                getWritableDatabase(), true);
                        Dao<StatisticsDetails, Integer> dao = null;
                        try {
                            dao = DatabaseHelper.getInstance(mContext).getDao(StatisticsDetails.class);
                            dao.setAutoCommit(conn, false);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < data.size(); i++) {
                            // The server time is turned into milliseconds by appending "000" as
                            // text; a t of 12 becomes 12000.
                            String timeDate = FormatUtil.formatTimeDate(Long.valueOf(data.get(i).getT() + "000"));
                            // Progress is published before the insert, so the dialog shows i,
                            // counting from 0.
                            mSaveDataTask.onPublishProgress(i);
                            // The first record on an empty table creates a day row, then
                            // queryDayInsertion is read again and element 0's id becomes the
                            // record's day id.
                            if (statisticsAllList.size() == 0) {
                                Statistics statistics = new Statistics(Long.valueOf(data.get(i).getT() + "000"), 0L, 0, 0, timeDate, ParamConstant.userBean.getUserInfo().getId());
                                statisticsDao.insert(statistics);
                                statisticsAllList = statisticsDao.queryDayInsertion();
                                StatisticsDetails statisticsDetails = new StatisticsDetails(data.get(i).getP(), data.get(i).getP(), data.get(i).getCo(), data.get(i).getCt(), data.get(i).getS(), data.get(i).getB(), "" + (Long.valueOf(data.get(i).getT() + "000")), data.get(i).getC(), data.get(i).getCo(), statisticsAllList.get(0).getId(), ParamConstant.userBean.getUserInfo().getId(), data.get(i).getWeixin());
                                statisticsDetailsDao.insert(statisticsDetails);
                            } else {
                                statisticsAllList = statisticsDao.queryDayInsertion();
                                // When queryTimeDate returns true for the record's date, a day row
                                // is inserted first. In either branch the record attaches to
                                // element 0 of queryDayInsertion, so grouping depends on that row
                                // being the one for this date.
                                if (statisticsDao.queryTimeDate(timeDate)) {
                                    Statistics statistics = new Statistics(Long.valueOf(data.get(i).getT() + "000"), 0L, 0, 0, timeDate, ParamConstant.userBean.getUserInfo().getId());
                                    statisticsDao.insert(statistics);
                                    statisticsAllList = statisticsDao.queryDayInsertion();
                                    StatisticsDetails statisticsDetails = new StatisticsDetails(data.get(i).getP(), data.get(i).getP(), data.get(i).getCo(), data.get(i).getCt(), data.get(i).getS(), data.get(i).getB(), "" + (Long.valueOf(data.get(i).getT() + "000")), data.get(i).getC(), data.get(i).getCo(), statisticsAllList.get(0).getId(), ParamConstant.userBean.getUserInfo().getId(), data.get(i).getWeixin());
                                    statisticsDetailsDao.insert(statisticsDetails);
                                } else {
                                    StatisticsDetails statisticsDetails = new StatisticsDetails(data.get(i).getP(), data.get(i).getP(), data.get(i).getCo(), data.get(i).getCt(), data.get(i).getS(), data.get(i).getB(), "" + (Long.valueOf(data.get(i).getT() + "000")), data.get(i).getC(), data.get(i).getCo(), statisticsAllList.get(0).getId(), ParamConstant.userBean.getUserInfo().getId(), data.get(i).getWeixin());
                                    statisticsDetailsDao.insert(statisticsDetails);
                                }
                            }
                        }
                        /**
                         * 提交事务，多条sql只执行一次*/
                        try {
                            dao.commit(conn);
                            dao.setAutoCommit(conn, true);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Returns the record count; onPostExecute does not use it.
                        return data.size();
                    }

                    @Override
                    public void onProgressUpdate(Object... obj) {
                        // The published index arrives as an Integer, and the null check covers a
                        // publish without a value.
                        if (obj[0] == null) return;
                        int number = (int) obj[0];
                        if (mDialog != null)
                            ((ProgressDialog) mDialog).setProgress(number);
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        // After closing the dialog, today's row is made sure of, the day rows
                        // reloaded and the view reset to today before onDataShow recomputes
                        // everything.
                        canCleDialog();
                        String longTime = FormatUtil.formatTimeDate(FormatUtil.currentTimestamp());
                        if (statisticsDao.queryTimeDate(longTime)) {
                            Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), 0L, 0, 0, longTime, ParamConstant.userBean.getUserInfo().getId());
                            new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId()).insert(statistics);

                        }
                        statisticsAllList = statisticsDao.queryDayAll();
                        option = "本日";
                        rbCallHisToday.setChecked(true);
                        onDataShow();
                        statisticsDetails = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
                        ParamConstant.AllNum = statisticsDetails.size();
                        EventBus.getDefault().post(new AnyEventType("通话记录"));
                    }
                }).execute();
            }
        });
    }

    /**
     * 上传临存
     */
    private void onUploadTask(List<Upload> uploads) {

        // Null or empty input returns before any dialog opens.
        if (uploads == null || uploads.size() == 0) {
            return;
        }
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog)
                        .setMax(uploads.size())
                        .setProgress(0)
                        .setTitle("正在上传").show();
            }

            @Override
            public Integer doInBackground(Object... obj) {
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).
                        getWritableDatabase(), true);
                Dao<Upload, Integer> dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(Upload.class);
                    dao.setAutoCommit(conn, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < uploads.size(); i++) {
                    Upload upload = uploads.get(i);
                    ArrayList<ContentResolverBean> contentResolverBeans;
                    // When the "Take_IP" preference is "开", the call log is searched with the
                    // phoneIp value instead of the phone.
                    if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
                        contentResolverBeans = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp(), upload.getLastCallTime());
                    } else {
                        contentResolverBeans = CallDurationUtilityClass.getDataList(mContext, upload.getPhone(), upload.getLastCallTime());
                    }
                    // With no call-log match, the duration is "0" and the row is not connected.
                    // Otherwise the first match supplies the duration and time, and an empty
                    // duration also counts as "0".
                    if (contentResolverBeans.size() == 0) {
                        upload.setLastCallLong("0");
                        upload.setIsCalled(ParamConstant.DATA_NO);
                    } else {
                        String callLong = contentResolverBeans.get(0).getDuration();
                        if (TextUtils.isEmpty(callLong)) {
                            callLong = "0";
                        }
                        upload.setLastCallLong(callLong);
                        upload.setLastCallTime(contentResolverBeans.get(0).getDate());
                        if (callLong.equals("0")) {
                            upload.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            upload.setIsCalled(ParamConstant.DATA_ARE);
                        }
                    }
                    mSaveDataTask.onPublishProgress(i);

                    // mapParam is shared, so each iteration overwrites the same keys before
                    // posting that row's request.
                    mapParam.put("id", upload.getId() + "");
                    mapParam.put("time", upload.getLastCallTime() + "");
                    mapParam.put("phone", upload.getPhone());
                    mapParam.put("callLong", upload.getLastCallLong());
                    // The server receives "0" for DATA_NO and "1" for any other called state.
                    mapParam.put("connect", (upload.getIsCalled() == ParamConstant.DATA_NO ? "0" : "1"));
                    mapParam.put("collect", upload.getIsCollect() + "");
                    mapParam.put("save", upload.getIsSave() + "");
                    mapParam.put("black", upload.getBlacklist() + "");
                    mapParam.put("weixin", upload.getReserve() + "");

                    // Both outcomes remove the pending row: code 0 deletes the id returned in msg,
                    // so "57" deletes 57, and any other code deletes the row's own id.
                    requestPostToken("/task/uploadCallLog", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            AgentRuleBean agentRuleBean = JSON.parseObject(response, AgentRuleBean.class);
                            if (agentRuleBean.getCode() == 0) {
                                uploadDao.deleteById(Integer.parseInt(agentRuleBean.getMsg()));
                            } else {
                                uploadDao.deleteById(upload.getId());
                            }
                        }
                    });
                }
                /**
                 * 提交事务，多条sql只执行一次*/
                try {
                    // Commits on the Upload DAO's connection and then restores auto-commit.
                    dao.commit(conn);
                    dao.setAutoCommit(conn, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void onProgressUpdate(Object... obj) {
                if (obj[0] == null) return;
                int number = (int) obj[0];
                if (mDialog != null)
                    ((ProgressDialog) mDialog).setProgress(number);
            }

            @Override
            public void onPostExecute(Object o) {
                // The banner is hidden and the view redrawn once the loop has finished.
                canCleDialog();
                rlUploadTemporaryStorage.setVisibility(View.GONE);
                //数据展示
                onDataShow();
            }
        }).execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the fragment receives events until it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 通话记录刷新
     */
    public void onUploadAbnormal(List<StatisticsDetails> statisticsDetailsList) {
        // Null or empty input returns before any dialog, so a pull with no abnormal records never
        // reaches here.
        if (statisticsDetailsList == null || statisticsDetailsList.size() == 0) {
            return;
        }
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog)
                        .setMax(statisticsDetailsList.size())
                        .setProgress(0)
                        .setTitle("正在刷新").show();
            }

            @Override
            public Integer doInBackground(Object... obj) {
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).
                        getWritableDatabase(), true);
                Dao<Upload, Integer> dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(Upload.class);
                    dao.setAutoCommit(conn, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < statisticsDetailsList.size(); i++) {
                    StatisticsDetails statisticsDetails = statisticsDetailsList.get(i);
                    ArrayList<ContentResolverBean> contentResolverBeans;
                    if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
                        // When "Take_IP" is "开", the record's name field is the lookup key,
                        // otherwise its phone. The stored millisecond time is converted with
                        // formatDateTime for the search.
                        contentResolverBeans = CallDurationUtilityClass.getDataList(mContext, statisticsDetails.getName(), FormatUtil.formatDateTime(Long.valueOf(statisticsDetails.getLastCallTime())));
                    } else {
                        contentResolverBeans = CallDurationUtilityClass.getDataList(mContext, statisticsDetails.getPhone(), FormatUtil.formatDateTime(Long.valueOf(statisticsDetails.getLastCallTime())));
                    }
                    // Only records with a call-log match change; a duration of "0" marks the
                    // record unanswered and not called, and any other value marks it answered and
                    // called.
                    if (contentResolverBeans.size() != 0) {
                        String callLong = contentResolverBeans.get(0).getDuration();
                        if (TextUtils.isEmpty(callLong)) {
                            callLong = "0";
                        }
                        if (callLong.equals("0")) {
                            statisticsDetails.setAnswerRate(ParamConstant.DATA_NO);
                            statisticsDetails.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            statisticsDetails.setAnswerRate(ParamConstant.DATA_ARE);
                            statisticsDetails.setIsCalled(ParamConstant.DATA_ARE);
                        }
                        statisticsDetails.setLastCallLong(callLong);
                        try {
                            // The call-log date is converted back to a timestamp; on a
                            // ParseException the stored time stays as it was.
                            statisticsDetails.setLastCallTime(FormatUtil.dateToStamp(contentResolverBeans.get(0).getDate() + ""));//时间
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only matched records are set to "正常"; unmatched ones keep their previous
                        // value.
                        statisticsDetails.setAbnormal("正常");
                    }

                    mSaveDataTask.onPublishProgress(i);
                    // Every record is written back, changed or not.
                    statisticsDetailsDao.updateTaskAll(statisticsDetails);
                }
                /**
                 * 提交事务，多条sql只执行一次*/
                try {
                    dao.commit(conn);
                    dao.setAutoCommit(conn, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void onProgressUpdate(Object... obj) {
                if (obj[0] == null) return;
                int number = (int) obj[0];
                if (mDialog != null)
                    ((ProgressDialog) mDialog).setProgress(number);
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
                //数据展示
                onDataShow();
            }
        }).execute();
    }

    /**
     * 删除
     */
    private void onCallRecordsDelete() {
        // Deletes the selected ids in the background; deleteSelect is given the task so it can
        // publish progress. Afterwards the selection is cleared and the view redrawn.
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog)
                        .setMax(phoneIdSelect.size())
                        .setProgress(0)
                        .setTitle("正在删除").show();
            }

            @Override
            public Integer doInBackground(Object... obj) {
                statisticsDetailsDao.deleteSelect(phoneIdSelect, mSaveDataTask);
                // Returns the selection size; onPostExecute does not use it.
                return phoneIdSelect.size();
            }

            @Override
            public void onProgressUpdate(Object... obj) {
                if (obj[0] == null) return;
                int number = (int) obj[0];
                if (mDialog != null)
                    ((ProgressDialog) mDialog).setProgress(number);
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
                phoneIdSelect.clear();
                onDataShow();
            }
        }).execute();
    }

    /**
     * 创建导出文件
     */
    private void onMakeFile(String title, List<StatisticsDetails> statisticsDetailsList) {
        // Writes to "android/" under the external storage root, and the title is expected to
        // already carry the ".xls" extension.
        File sdDir = Environment.getExternalStorageDirectory();//获取外部存储目录
        String pathFile = sdDir + File.separator + "android/";
        //文件标题
        ArrayList<String> dataTitle = new ArrayList<>();
        // Four headers, so every record must add exactly four cells, in this order, for the flat
        // content list to line up.
        dataTitle.add("被叫号码");
        dataTitle.add("拨打时间");
        dataTitle.add("通话时长");
        dataTitle.add("收藏");
        //文件内容
        ArrayList<String> dataContent = new ArrayList<>();

        new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog)
                        .setMax(statisticsDetailsList.size())
                        .setProgress(0)
                        .setTitle("正在生成文件").show();
            }

            @Override
            public Integer doInBackground(Object... obj) {
                for (int i = 0; i < statisticsDetailsList.size(); i++) {
                    StatisticsDetails bean = statisticsDetailsList.get(i);
                    dataContent.add(bean.getPhone());
                    // The stored call time must parse as a long and the duration as an int; two
                    // records give eight cells.
                    dataContent.add(FormatUtil.formatDialTime(Long.valueOf(bean.getLastCallTime())));
                    dataContent.add(FormatUtil.formatSecondsAsChinese(Integer.parseInt(bean.getLastCallLong())));
                    // Writes "否" for DATA_NO and "是" for any other value.
                    dataContent.add(bean.getIsCollect() == ParamConstant.DATA_NO ? "否" : "是");
                }
                return statisticsDetailsList.size();
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
                // Clears the caller's list once the cells have been copied into dataContent.
                statisticsDetailsList.clear();
                boolean fileCreated = true;
                try {
                    MyECreator
                            .getInstance()
                            .createExcel(pathFile, title)
                            .createSheet("电销宝")
                            .fillAll(dataTitle, dataContent)
                            .close();
                } catch (IOException e) {
                    e.printStackTrace();
                    fileCreated = false;
                } catch (WriteException e) {
                    e.printStackTrace();
                    fileCreated = false;
                }
                // A failed write shows the permission hint toast; on success the same file path is
                // rebuilt and passed to ShareUtils.shareWechatFriend.
                if (!fileCreated) {
                    ToastUtil.showToast(mContext, "文件生成失败，请检查权限是否开启!");
                } else {
                    //文件路径
                    File pathFileTwo = new File(sdDir + File.separator + "android/" + title);
                    ShareUtils.shareWechatFriend(mContext, pathFileTwo);

                }
            }

            // No progress is published, so the dialog stays at 0 until onPostExecute closes it.
            @Override
            public void onProgressUpdate(Object... obj) {

            }
        }).execute();
    }


    /**
     * 筛选（日期、状态）
     *
     * @param timeDate 日期范围
     * @param state    状态
     */
    private List<StatisticsDetails> onScreenData(String timeDate, String state) {
        // Selects records by date range and state. "全部" uses one user-wide query; any other range
        // walks statisticsAllList by position, and an unknown range walks every row and returns an
        // empty list.
        List<StatisticsDetails> resultsLTE = new ArrayList<>();
        resultsLTE.clear();
        // For "全部" the state picks the query, and any state other than the four known ones returns
        // every record of the user.
        if (timeDate.equals("全部")) {
            //先判断状态列表
            List<StatisticsDetails> statisticsDetailsList;
            switch (state) {
                case "未接通"://未接通
                    statisticsDetailsList = statisticsDetailsDao.queryRateNoAll(ParamConstant.userBean.getUserInfo().getId());
                    break;
                case "接通"://已接通
                    statisticsDetailsList = statisticsDetailsDao.queryRateAll(ParamConstant.userBean.getUserInfo().getId());
                    break;
                case "未收藏"://未收藏
                    statisticsDetailsList = statisticsDetailsDao.queryCollectNoAll(ParamConstant.userBean.getUserInfo().getId());
                    break;
                case "收藏"://已收藏
                    statisticsDetailsList = statisticsDetailsDao.queryCollectAll(ParamConstant.userBean.getUserInfo().getId());
                    break;
                default:
                    statisticsDetailsList = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
                    break;
            }
            return statisticsDetailsList;
        }
        //不是全部
        for (int i = 0; i < statisticsAllList.size(); i++) {
            List<StatisticsDetails> statisticsDetails = new ArrayList<>();
            statisticsDetails.clear();
            List<StatisticsDetails> answer_rate_success = new ArrayList<>();
            answer_rate_success.clear();
            List<StatisticsDetails> answer_rate_no = new ArrayList<>();
            answer_rate_no.clear();
            List<StatisticsDetails> collect_success = new ArrayList<>();
            collect_success.clear();
            List<StatisticsDetails> collect_no = new ArrayList<>();
            collect_no.clear();

            //状态
            switch (state) {
                case "未接通"://未接通
                    answer_rate_no = statisticsDetailsDao.queryAnswerRateAllNo(statisticsAllList.get(i).getId());
                    break;
                case "接通"://已接通
                    answer_rate_success = statisticsDetailsDao.queryAnswerRateAll(statisticsAllList.get(i).getId());
                    break;
                case "未收藏"://未收藏
                    collect_no = statisticsDetailsDao.queryCollectDayAllNo(statisticsAllList.get(i).getId());
                    break;
                case "收藏"://已收藏
                    collect_success = statisticsDetailsDao.queryCollectDayAll(statisticsAllList.get(i).getId());
                    break;
                default:
                    statisticsDetails = statisticsDetailsDao.queryAll(statisticsAllList.get(i).getId());
                    break;
            }
            //日期
            switch (timeDate) {
                // "本日" returns the list of row 0 on the first pass; if there are no day rows, the
                // empty resultsLTE is returned at the end.
                case "本日"://本日
                    //状态
                    switch (state) {
                        case "接通"://已接通
                            if (i == 0) {
                                return answer_rate_success;
                            }
                            break;
                        case "未接通"://未接通
                            if (i == 0) {
                                return answer_rate_no;
                            }
                            break;
                        case "收藏":
                            if (i == 0) {
                                return collect_success;
                            }
                            break;
                        case "未收藏":
                            if (i == 0) {
                                return collect_no;
                            }
                            break;
                        default:
                            if (i == 0) {
                                return statisticsDetails;
                            }
                            break;
                    }
                    break;
                // "昨日" returns on the second pass with row 1's list; with only one row, the loop
                // ends and the empty list is returned.
                case "昨日"://昨日
                    //状态
                    switch (state) {
                        case "接通"://已接通
                            if (i == 1) {
                                return answer_rate_success;
                            }
                            break;
                        case "未接通"://未接通
                            if (i == 1) {
                                return answer_rate_no;
                            }
                            break;
                        case "收藏"://已收藏
                            if (i == 1) {
                                return collect_success;
                            }
                            break;
                        case "未收藏"://未收藏
                            if (i == 1) {
                                return collect_no;
                            }
                            break;
                        default:
                            if (i == 1) {
                                return statisticsDetails;
                            }
                            break;

                    }
                    break;
                // "近7天" adds rows 0 to 6 and returns at row 7 after that row's query has run; with
                // fewer than 7 rows, the final return gives what was gathered.
                case "近7天":
                    //状态
                    switch (state) {
                        case "未接通"://未接通
                            if (i < 7) {
                                for (StatisticsDetails statisticsDetailsBean : answer_rate_no) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        case "接通"://已接通
                            if (i < 7) {
                                for (StatisticsDetails statisticsDetailsBean : answer_rate_success) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        case "未收藏"://未收藏
                            if (i < 7) {
                                for (StatisticsDetails statisticsDetailsBean : collect_no) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        case "收藏"://已收藏
                            if (i < 7) {
                                for (StatisticsDetails statisticsDetailsBean : collect_success) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        default:
                            if (i < 7) {
                                for (StatisticsDetails statisticsDetailsBean : statisticsDetails) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                    }
                    break;
                // "近30天" works like the 7-day case with a limit of 30, returning at row 30 or at
                // the end of the list.
                case "近30天":
                    //状态
                    switch (state) {
                        case "未接通"://未接通
                            if (i < 30) {
                                for (StatisticsDetails statisticsDetailsBean : answer_rate_no) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        case "接通"://已接通
                            if (i < 30) {
                                for (StatisticsDetails statisticsDetailsBean : answer_rate_success) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        case "未收藏"://未收藏
                            if (i < 30) {
                                for (StatisticsDetails statisticsDetailsBean : collect_no) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        case "收藏"://已收藏
                            if (i < 30) {
                                for (StatisticsDetails statisticsDetailsBean : collect_success) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                        default:
                            if (i < 30) {
                                for (StatisticsDetails statisticsDetailsBean : statisticsDetails) {
                                    resultsLTE.add(statisticsDetailsBean);
                                }
                            } else {
                                return resultsLTE;
                            }
                            break;
                    }
                    break;
            }
        }
        return resultsLTE;
    }

    /**
     * 按通话时长筛选
     *
     * @param durationRange 通话时长范围
     */
    private List<StatisticsDetails> onDurationData(String durationRange, List<StatisticsDetails> statisticsDetailsList) {
        // "全部" returns the input list itself, not a copy.
        if (durationRange.equals("全部")) {
            return statisticsDetailsList;
        }
        List<StatisticsDetails> resultsLTE = new ArrayList<>();//筛选之后的数据集合
        for (StatisticsDetails st : statisticsDetailsList) {
            // The stored duration must parse as an int; the buckets are below 1, 1 to 30, 31 to 60
            // and above 60.
            int timeLong = Integer.parseInt(st.getLastCallLong());//通话时长
            //未接通
            if (durationRange.equals("未接通") && (timeLong < 1)) {
                resultsLTE.add(st);
                //1至30秒
            } else if (durationRange.equals("1-30秒") && (timeLong > 0 && timeLong < 31)) {
                resultsLTE.add(st);
                //31至60秒
            } else if (durationRange.equals("31-60秒") && (timeLong > 30 && timeLong < 61)) {
                resultsLTE.add(st);
            }
            //大于60秒
            if (durationRange.equals("60秒以上") && (timeLong > 60)) {
                resultsLTE.add(st);
            }

        }
        return resultsLTE;
    }
}
