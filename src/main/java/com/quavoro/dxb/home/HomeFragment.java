/*
 * Hosts the home screen's two pages, a to-dial list and a call-history list, in a pager that
 * cannot be swiped, and runs bulk operations on the current user's TaskDetail rows. Requests
 * posted elsewhere on EventBus reach onEventMainThread, keyed by their getDataA string, and branch
 * out to server imports, a backup archive, clearing, shuffling, exporting to contacts or a
 * spreadsheet, and number optimization. Heavy database work runs in MyAsyncTask instances that
 * show a ProgressDialog in mDialog, or in the static mNumberDialog for shuffling. The finishing
 * steps of the imports, clearing and optimization re-read the cached taskDetails list, rewrite the
 * first tab's count and post an "操作完成" event. Optimization chains a local pass and up to two
 * server checks, which share detailsBeans and phonesToCheck across the asynchronous steps.
 */
package com.quavoro.dxb.home;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.OptimizeDetailsBean;
import com.quavoro.dxb.bean.TaskCallNumBean;
import com.quavoro.dxb.bean.TaskImportBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BottomDialogCenter;
import com.quavoro.dxb.custom.EmptyPhoneCheckDeadBean;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.custom.SensitiveBlackCheckBean;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.contacts.excel.MyECreator;
import com.quavoro.dxb.custom.dialog.BaseDialog;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.quavoro.dxb.wxapi.ShareUtils;
import com.quavoro.dxb.wxapi.pay.OptimizePhoneActivity;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jxl.write.WriteException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends HomeBaseFragment {

    /**
     * Only onOptimizeDetails assigns this field. It must do so because deleteRepetition reports
     * progress through it. The other methods declare a local task with the same name, which hides
     * this field inside them.
     */
    private MyAsyncTask mSaveDataTask;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    private Unbinder unbinder;
    private ArrayList<CustomTabEntity> mEntitys = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds a single drawable, and every tab entity is built from element 0.
     */
    private List<Integer> mSelectedD = new ArrayList<>();
    /**
     * Both pages are created up front so that createPopWindow can reach them. Their order in
     * mFragments fixes tab 0 as this page and tab 1 as the history page.
     */
    private NotCallFragment mNotCallFragment = new NotCallFragment();
    private CallHisFragment mCallHisFragment = new CallHisFragment();
    private StatisticsDetailsDao statisticsDetailsDao;
    /**
     * Decides whether selecting the history page posts the call-statistics event. It starts true
     * and onDestroy sets it back to true.
     */
    private Boolean postCallStatsOnSelect = true;

    /**
     * Stamped with FormatUtil.currentTime() once per import batch, so every row inserted in one
     * batch shares the same value. It is written from the background thread of the import tasks.
     */
    String creationDate = "";
    /**
     * Scoped to the logged-in user's id and created in initView, so every method that uses it
     * depends on initView having run.
     */
    private TaskDetailDao taskDetailDao;

    /**
     * Serves pages straight from mFragments by index, so the page count always equals the size of
     * that list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Tab data for the tab layout. The title and icon getters return empty values; the visible
     * titles are written afterwards through getTitleView in setTelNum and in the event handler.
     */
    class Entity implements CustomTabEntity {
        public int selectedIcon;

        public Entity(int selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return "";
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    public HomeFragment() {
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_home, null);
        // Binding has to happen before mTabLayout or mViewPager is touched below.
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister call in onDestroy, so events arrive only
        // while this fragment is alive.
        EventBus.getDefault().register(this);
        statisticsDetailsDao = new StatisticsDetailsDao(mContext);

        taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
        // Abnormal rows are deleted before the first query, so the cached list and the first tab's
        // count never include them.
        taskDetailDao.deleteAbnormal();/*清除异常数据*/
        // This cache backs the tab counts and the maximum of several progress dialogs. Operations
        // that change the table re-query it.
        taskDetails = taskDetailDao.queryAll();

        mFragments.add(mNotCallFragment);
        mFragments.add(mCallHisFragment);
        mSelectedD.add(R.drawable.icon_pull_down);
        // One entity is created per fragment, so the tab count matches the page count (two here).
        for (int i = 0; i < mFragments.size(); i++) {
            mEntitys.add(new HomeFragment.Entity(mSelectedD.get(0)));
        }
        mTabLayout.setTabData(mEntitys);
        // This loop runs only for k = 0, so only the first tab title gets the 17dp drawable
        // padding.
        for (int k = 0; k < 1; k++) {
            mTabLayout.getTitleView(k).setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 17));
        }
        // Swiping is off, so pages change only through tab taps that call setCurrentItem.
        mViewPager.setCanScroll(false);
        // With the limit equal to the page count, both pages stay retained when they are off
        // screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new HomeFragment.MyPagerAdapter(getChildFragmentManager()));
        // Keeps the tab indicator in step with the page and writes shared static state in
        // HomeActivity. Page 1 sets the three position fields to 5 and shows the dial icon. Any
        // other page sets them to 0, shows the plus icon and records the current view name.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                if (position == 1) {
                    HomeActivity.position = 5;
                    HomeActivity.positionHome = 5;
                    HomeActivity.positionPopupWindow = 5;
                    HomeActivity.ivPlusSign.setImageResource(R.drawable.icon_home_dial);
                    // The statistics request goes out only while postCallStatsOnSelect is true.
                    if (postCallStatsOnSelect)
                        EventBus.getDefault().post(new AnyEventType("通话记录统计"));
                } else {
                    HomeActivity.position = 0;
                    HomeActivity.positionHome = 0;
                    HomeActivity.positionPopupWindow = 0;
                    HomeActivity.ivPlusSign.setImageResource(R.drawable.icon_home_plus_sign);
                    ParamConstant.FragmentView = "首页";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Tapping another tab switches the page. Tapping the tab that is already selected calls
        // createPopWindow for that position instead.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                createPopWindow(position);
            }
        });
        // Runs after setTabData, because it reads the title views that setTabData creates.
        setTelNum();
        return view;
    }

    /**
     * Static, so it is shared by every instance. onChaosNumber reuses it when it is already set,
     * and canCleNumberDialog clears it.
     */
    public static BaseDialog mNumberDialog;

    /**
     * Runs on the main thread because most branches touch views or dialogs. Each key is tested in
     * its own if rather than an else-if chain, so a key that matches no branch does nothing, and
     * getDataA must not return null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        //号码导入
        if (event != null && event.getDataA().equals("号码导入"))
            onTaskCallNum(event.getDataB(), event.getMapData(), "show");
        //管理导入
        if (event != null && event.getDataA().equals("管理导入"))
            onTaskCallNum(event.getDataB(), event.getMapData(), "conceal");
        //微信导出
        if (event != null && event.getDataA().equals("微信导出"))
            bottomDialogCenter.onWechatExportDialog();
        //文档标题
        if (event != null && event.getDataA().equals("文档标题")) {
            // An empty title stops here with a toast, before any permission request is made.
            if (TextUtils.isEmpty(event.getDataB())) {
                ToastUtil.showToast(mContext, "微信分享异常，请重试");
                return;
            }
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            // The explanatory dialog appears only when a storage permission is still missing.
            // finalDialog1 exists so that the listener can capture an effectively final reference.
            Dialog finalDialog = null;
            if (!bottomDialogBottom.checkSelfPermission(PERMISSIONS)) {
                finalDialog = bottomDialogBottom.onPermissionDialog(
                        "获取访问媒体存储权限，用于号码导出");
            }
            Dialog finalDialog1 = finalDialog;
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            if (finalDialog1 != null) finalDialog1.dismiss();
                            // On Android 11 and later, even the granted storage permissions do not
                            // give all-files access. When that access is missing, the system
                            // settings screen opens with request code 3, and this pass returns
                            // without creating the file.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!Environment.isExternalStorageManager()) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:"+mActivity.getPackageName()));
                                    startActivityForResult(intent, 3);
                                    return;
                                }
                            }
                            // The file name is the event's title plus ".xls"; for example, a title
                            // of "list" writes "list.xls".
                            onMakeFile(event.getDataB()+".xls");
                        }
                        @Override
                        public void onDenied(List<String> permissions) {
                            if (finalDialog1 != null) finalDialog1.dismiss();
                            ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行此功能");
                            // Joins the denied permission names with commas, leaving a trailing
                            // comma. For example, denying both storage permissions yields "A,B,",
                            // where A and B are the two permission names, and the result is passed
                            // through Html.fromHtml for display.
                            String permissionContent = "";
                            for (String str : permissions) {
                                permissionContent = permissionContent + str + ",";
                            }
                            // This local dialog helper hides the field of the same name, and the
                            // button listener dismisses this local instance's dialog.
                            BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                            View btnAllow = bottomDialogCenter.onCollectDevolved(
                                    "未开启以下权限",
                                    Html.fromHtml(permissionContent),
                                    "我知道了");
                            btnAllow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                }
                            });
                        }
                    });
        }
        //通讯录导出
        if (event != null && event.getDataA().equals("通讯录导出")) {
            MobclickAgent.onEvent(mContext, "10008");
            Dialog finalDialog = null;
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS
            };
            // This check uses this class's checkSelfPermission, not the one on bottomDialogBottom
            // used by the storage branch. The explanatory dialog appears only when a contacts
            // permission is missing.
            if (!checkSelfPermission(PERMISSIONS)) {
                finalDialog = bottomDialogBottom.onPermissionDialog(
                        "获取联系人权限，用于添加通讯录联系人，获取通讯录联系人进行通讯录导出\n\n");
            }
            Dialog finalDialog1 = finalDialog;
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(
                                    Manifest.permission.WRITE_CONTACTS,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.GET_ACCOUNTS)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            if (finalDialog1 != null) finalDialog1.dismiss();
                            // Runs only after all three contact permissions are granted.
                            onAddressBookExport();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            if (finalDialog1 != null) finalDialog1.dismiss();
                            ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行拨打电话");
                            String permissionContent = "";
                            for (String str : permissions) {
                                permissionContent = permissionContent + str + ",";
                            }
                            BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                            View btnAllow = bottomDialogCenter.onCollectDevolved(
                                    "未开启以下权限",
                                    Html.fromHtml(permissionContent),
                                    "我知道了");
                            btnAllow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                }
                            });
                        }
                    });
        }
        //任务导入
        if (event != null && event.getDataA().equals("任务导入")) {
            onTaskImport(event.getDataB());
        }
        //号码清空
        if (event != null && event.getDataA().equals("号码清空")) {
            // Shows a confirmation dialog only; the wipe happens when the confirm button's click
            // listener runs.
            bottomDialogCenter.isFastDoubleClick(
                    "温馨提示", "确认号码清空",
                    "取消", "清空")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            onEmptyPhoneData("清空");
                            MobclickAgent.onEvent(mContext, "10016");/*号码清空*/
                        }
                    });
        }
        //号码优化
        if (event != null && event.getDataA().equals("号码优化"))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onOptimizeDetails(event.getArrayList(), event.getDataB(), "all");
                }
            }, 300);
        //新导入号码优化
        if (event != null && event.getDataA().equals("新导入优化"))
            onOptimizeDetails(event.getArrayList(), event.getDataB(), event.getDataC());
        //号码备份
        if (event != null && event.getDataA().equals("号码备份"))
            bottomDialogCenter.isInputBox();
        //备份昵称
        if (event != null && event.getDataA().equals("备份昵称"))
            onTaskArchive(event.getDataB());

        //更新数据
        if (event != null && event.getDataA().equals("更新数据")) {
            // Counts from 9999 upward are capped. ParamConstant.AllNum = 9998 shows "9998", while
            // 9999 or 12000 shows "9999+". The first tab shows the full size of the cached list.
            mTabLayout.getTitleView(0).setText("待拨电话(" + taskDetails.size() + ")");
            mTabLayout.getTitleView(1).setText("通话记录(" + (ParamConstant.AllNum < 9999 ? ParamConstant.AllNum : "9999+") + ")");
        }

        if (event != null && event.getDataA().equals("通话记录")) {
            mTabLayout.getTitleView(1).setText("通话记录(" + (ParamConstant.AllNum < 9999 ? ParamConstant.AllNum : "9999+") + ")");
        }

        if (event != null && event.getDataA().equals("号码乱序")) {
            onChaosNumber();
            MobclickAgent.onEvent(mContext, "10005");/*号码乱序*/
        }
    }

    /**
     * 号码备份归档
     */
    public void onTaskArchive(String fileName) {
        // Queries the table afresh rather than using the cached taskDetails, so the limit check
        // and the upload reflect the rows stored right now.
        List<TaskDetail> taskDetailAll = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId()).queryAll();
        // More than 10000 rows aborts with a toast; exactly 10000 is still archived.
        if (taskDetailAll.size() > 10000) {
            ToastUtil.showToast(mContext, "最多归档一万条号码");
            return;
        }
        ArrayList<JSONObject> dataList = new ArrayList<>();
        for (int i = 0; i < taskDetailAll.size(); i++) {
            // Each row becomes one JSON object with five fields. A failing put is only logged, and
            // the object is still added, possibly incomplete.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", taskDetailAll.get(i).getName());
                jsonObject.put("phone", taskDetailAll.get(i).getPhone());
                jsonObject.put("isCalled", taskDetailAll.get(i).getIsCalled());
                jsonObject.put("calledLong", taskDetailAll.get(i).getLastCallLong());
                jsonObject.put("lastCallTime", taskDetailAll.get(i).getLastCallTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataList.add(jsonObject);
        }

        // On a response code of 0 the local rows are wiped through onEmptyPhoneData, which also
        // shows the backup notice. Any other code, or a request error, leaves the table untouched
        // with no message.
        requestPostTokenName("/task/Archive", fileName, dataList, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                AgentRuleBean agentRuleBean = JSON.parseObject(s, AgentRuleBean.class);
                if (agentRuleBean.getCode() == 0) {
                    onEmptyPhoneData("备份");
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
     * 获取号码已拨打次数后导入号码
     */
    public void onTaskCallNum(String phoneNum, Map<String, Object> mapData, String type) {
        // mapParam is a map shared by several requests in this class; this call sets only the
        // phones entry before posting it.
        mapParam.put("phones", phoneNum);
        requestPostJson("/task/getCalledNum", mapParam, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // A non-zero code shows the server message and stops. Otherwise the server rows,
                // the caller's phone-to-name map and the "show" or "conceal" mode move on to the
                // insert step.
                TaskCallNumBean resultNumber = JSON.parseObject(response, TaskCallNumBean.class);
                if (resultNumber.getCode() != 0) {
                    ToastUtil.showToast(mContext, resultNumber.getMsg());
                    return;
                } else {
                    List<TaskCallNumBean.DataBean> dataBeanList = resultNumber.getData();
                    onAddPhoneData(dataBeanList, mapData, type);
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

    private void onAddPhoneData(List<TaskCallNumBean.DataBean> dataBeanList, Map<String, Object> mapData, String type) {
        // This local task hides the field of the same name, and the listener publishes progress
        // through this local instance.
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                // The dialog's maximum is the number of server rows, matching the loop index that
                // is published below.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(dataBeanList.size()).setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                // Auto-commit is switched off so that all the inserts run as one transaction. The
                // commit after the loop writes them together, and auto-commit is then restored.
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                Dao dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(TaskDetail.class);
                    dao.setAutoCommit(conn, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Counts statistics rows per phone. For example, rows for A, A and B give {A: 2,
                // B: 1}, and each inserted row stores its phone's count as a string, or "0" when
                // the phone is absent.
                List<StatisticsDetails> detailsList = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
                JSONObject phoneJson = new JSONObject();
                for (StatisticsDetails details : detailsList) {
                    String phoneNum = details.getPhone();
                    phoneJson.put(phoneNum, phoneJson.containsKey(phoneNum) ? phoneJson.getIntValue(phoneNum) + 1 : 1);
                }

                TaskDetailDao taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                // Taken once before the loop, so the whole batch shares one creation time.
                creationDate = FormatUtil.currentTime();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    mSaveDataTask.onPublishProgress(i);
                    String phoneNumber = dataBeanList.get(i).getPhone();
                    // String.valueOf turns a missing map entry into the text "null", which falls
                    // back to the server's name. A name that is literally "null" falls back the
                    // same way.
                    String name = String.valueOf(mapData.get(phoneNumber));
                    if (name.equals("null")) {
                        name = dataBeanList.get(i).getName();
                    }
                    int count = phoneJson.containsKey(phoneNumber) ? phoneJson.getIntValue(phoneNumber) : 0;
                    // Each row takes the server's collect, black, disturb and weixin values, the
                    // user id, the batch time and the status "正常". The remaining fields are set to
                    // zeros or an empty string.
                    taskDetailDao.insert(new TaskDetail(
                            dataBeanList.get(i).getPhone(),
                            name,
                            0, dataBeanList.get(i).getCollect(), 0,
                            dataBeanList.get(i).getBlack(), "", "0", count + "", 0L,
                            dataBeanList.get(i).getDisturb(),
                            ParamConstant.userBean.getUserInfo().getId(),
                            creationDate,
                            dataBeanList.get(i).getWeixin(),
                            "正常"));
                }
                try {
                    dao.commit(conn);
                    dao.setAutoCommit(conn, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return dataBeanList.size();
            }

            @Override
            public void onProgressUpdate(Object[] objects) {
                // objects[0] is the loop index that was published. A null is ignored, and the
                // dialog is updated only while mDialog exists.
                Object progress = objects[0];
                if (progress == null) return;
                int progressNum = (int) progress;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progressNum);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                // The cache is refreshed before the view check, so it stays current even if the
                // views are gone. In that case only the dialog is dismissed.
                taskDetails = taskDetailDao.queryAll();
                EventBus.getDefault().post(new AnyEventType("操作完成"));
                if (mTabLayout == null) {
                    canCleDialog();
                    return;
                }
                mTabLayout.getTitleView(0).setText("待拨电话(" + taskDetails.size() + ")");
                canCleDialog();
                // Mode "show" offers optimization through onOptimize; mode "conceal" only confirms
                // the import with a toast.
                if (type.equals("show")) {
                    onOptimize(dataBeanList.size(), taskDetails.size());
                } else {
                    ToastUtil.showToast(mContext, "已成功导出至待拨电话");
                }
            }
        }).execute();
    }

    /**
     * 任务导入
     */
    private void onTaskImport(String fileName) {
        // The fileName is sent as the ID query value of a GET request.
        mapParam.put("ID", fileName);
        requestGet("/task/Import", mapParam, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                TaskImportBean resultNumber = JSON.parseObject(response, TaskImportBean.class);
                // A non-zero code shows the server message and inserts nothing.
                if (resultNumber.getCode() != 0) {
                    ToastUtil.showToast(mContext, resultNumber.getMsg());
                    return;
                } else {
                    List<TaskImportBean.DataBean> dataBeanList = resultNumber.getData();
                    onAddTaskImport(dataBeanList);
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

    private void onAddTaskImport(List<TaskImportBean.DataBean> dataBeanList) {
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                // The dialog's maximum is the number of imported rows, which the loop reports
                // index by index.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(dataBeanList.size()).setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                // The same one-transaction pattern as onAddPhoneData: auto-commit off, bulk
                // inserts, then commit and restore auto-commit.
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                Dao dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(TaskDetail.class);
                    dao.setAutoCommit(conn, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                TaskDetailDao taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                creationDate = FormatUtil.currentTime();
                // Builds the same phone-to-count map from statistics rows, and each row's count is
                // looked up from it, defaulting to 0.
                List<StatisticsDetails> list = statisticsDetailsDao.queryAllA(ParamConstant.userBean.getUserInfo().getId());
                JSONObject phoneJson = new JSONObject();
                for (StatisticsDetails details : list) {
                    String phoneNum = details.getPhone();
                    phoneJson.put(phoneNum, phoneJson.containsKey(phoneNum) ? phoneJson.getIntValue(phoneNum) + 1 : 1);
                }


                for (int i = 0; i < dataBeanList.size(); i++) {
                    mSaveDataTask.onPublishProgress(i);
                    // A null time is replaced with "0" before the row is built.
                    if (dataBeanList.get(i).getTime() == null)
                        dataBeanList.get(i).setTime("0");
                    int count = phoneJson.containsKey(dataBeanList.get(i).getPhone()) ? phoneJson.getIntValue(dataBeanList.get(i).getPhone()) : 0;
                    // Unlike the other server import, this row keeps the server's called flag,
                    // which fills two fields, along with its time and call length.
                    taskDetailDao.insert(new TaskDetail(
                            dataBeanList.get(i).getPhone(),
                            dataBeanList.get(i).getName(),
                            dataBeanList.get(i).getCalled(), dataBeanList.get(i).getCollect(), dataBeanList.get(i).getCalled(),
                            dataBeanList.get(i).getBlack(), dataBeanList.get(i).getTime(),
                            dataBeanList.get(i).getCallLong(), count + "", 0L,
                            dataBeanList.get(i).getDisturb(),
                            ParamConstant.userBean.getUserInfo().getId(),
                            creationDate,
                            dataBeanList.get(i).getWeixin(),
                            "正常"));
                }
                try {
                    dao.commit(conn);
                    dao.setAutoCommit(conn, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return dataBeanList.size();
            }

            @Override
            public void onProgressUpdate(Object[] objects) {
                Object progress = objects[0];
                if (progress == null) return;
                int progressNum = (int) progress;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progressNum);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                // Here the view check comes first, so when mTabLayout is null the cache is not
                // refreshed and no completion event is posted.
                if (mTabLayout == null) {
                    canCleDialog();
                    return;
                }
                taskDetails = taskDetailDao.queryAll();
                mTabLayout.getTitleView(0).setText("待拨电话(" + taskDetails.size() + ")");
                EventBus.getDefault().post(new AnyEventType("操作完成"));
                canCleDialog();
                // Always offers optimization, reporting both the batch size and the new list size.
                onOptimize(dataBeanList.size(), taskDetails.size());
            }
        }).execute();
    }

    /**
     * numSize appears in the message and size is passed on as the "size" extra. For example,
     * importing 50 rows into a list that now holds 120 shows 50 and sends 120. Only the returned
     * button is wired; it dismisses the dialog and opens OptimizePhoneActivity.
     */
    private void onOptimize(int numSize, int size) {
        bottomDialogCenter.isFastDoubleClick(
                "导入完成", "已成功导入" + numSize + "条号码\n是否对待拨电话进行优化",
                "跳过", "优化")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogCenter.bottomDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("size", size);
                        Intent intent = new Intent(mContext, OptimizePhoneActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
    }


    /**
     * Every row is deleted first, whatever str holds. The callers here pass "清空" for clearing and
     * "备份" after a successful archive.
     */
    public void onEmptyPhoneData(String str) {
        taskDetailDao.deleteAll();
        String backupPrompt = SPUtil.getData(mContext, "BackupPrompt", "");
        // The backup notice appears only after a backup, and only while the "BackupPrompt"
        // preference is not "YES". Clicking the returned button stores "YES", which suppresses the
        // notice from then on.
        if (str.equals("备份") && !backupPrompt.equals("YES")) {
            bottomDialogCenter.onBackupPromptDialog(
                    "备份完成",
                    "1.备份可从下方“加号-备份导入”处重新导入" +
                            "\n2.备份仅保存30天，过期自动删除",
                    "不再提示",
                    "我知道了")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            SPUtil.saveData(mContext, "BackupPrompt", "YES");
                        }
                    });
        }
        ToastUtil.showToast(mContext, "号码" + str + "完成");

        // With the views gone, the cache refresh, the tab title update and the completion event
        // are skipped; the toast is still shown.
        if (mTabLayout == null) return;
        taskDetails = taskDetailDao.queryAll();
        mTabLayout.getTitleView(0).setText("待拨电话(" + taskDetails.size() + ")");
        EventBus.getDefault().post(new AnyEventType("操作完成"));
    }

    /**
     * Collects what each stage removes, across the local pass and both server checks.
     * onOptimizeDetails resets it for every run, and the final summary dialog reads it.
     */
    private OptimizeDetailsBean detailsBeans = null;

    /**
     * Numbers returned by getUnsavedPhones to be sent for checking. Empty means there is
     * nothing to check.
     */
    private String phonesToCheck;

    /**
     * arrayListAll holds the chosen options and orderId is the order id. An empty orderId skips
     * both server checks.
     */
    private void onOptimizeDetails(ArrayList<String> arrayListAll, String orderId, String strAll) {
        // Both shared values are reset before the task starts, so results from an earlier run
        // cannot leak into this one.
        detailsBeans = new OptimizeDetailsBean();
        phonesToCheck = "";
        // Stored in the field, not a local, because deleteRepetition receives it to publish
        // progress.
        mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(taskDetails.size()).setTitle("正在优化").setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                AreaDao areaDao = new AreaDao(mContext);
                // An empty option list skips the local pass, and phonesToCheck stays empty, so
                // onOptimizeDelete ends without server calls.
                if (arrayListAll.size() != 0) {
                    taskDetailDao.deleteRepetition(detailsBeans, mSaveDataTask, areaDao, arrayListAll);
                    // Remaining phones are gathered only when at least one of the two server-side
                    // options was chosen.
                    if (arrayListAll.contains("清除敏感号码") || arrayListAll.contains("清除非实号码")) {
                        phonesToCheck = taskDetailDao.getUnsavedPhones();
                    }
                }
                return 0;
            }

            @Override
            public void onProgressUpdate(Object[] objects) {
                Object progress = objects[0];
                if (progress == null) return;
                int progressNum = (int) progress;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progressNum);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                // Runs on the main thread after the local pass and decides which server checks
                // follow.
                onOptimizeDelete(orderId, arrayListAll);
            }
        }).execute();
    }

    /**
     * Routing: with the views gone, it returns. An empty orderId or nothing left to check shows
     * the summary at once. Otherwise the sensitive check runs first when it was chosen, and it may
     * chain into the empty check; if not, only the empty check runs. For example, both options
     * with orderId "x" and phones left runs the sensitive check, then the empty check.
     */
    private void onOptimizeDelete(String orderId, ArrayList<String> arrayListAll) {
        if (mTabLayout == null) return;
        if (orderId.equals("")) {
            bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
            onTaskRefresh();
            canCleDialog();
        } else if (TextUtils.isEmpty(phonesToCheck)) {
            bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
            onTaskRefresh();
            canCleDialog();
        } else if (arrayListAll.contains("清除敏感号码"))
            onSensitiveBlackCheck(phonesToCheck, detailsBeans, orderId, arrayListAll);
        else
            onEmptyPhoneCheck(phonesToCheck, detailsBeans, orderId, arrayListAll);
    }

    /**
     * 待拨电话号码变化
     */
    private void onTaskRefresh() {
        // Re-reads the table, updates the first tab's count and posts the completion event so that
        // other screens reload.
        taskDetails = taskDetailDao.queryAll();
        mTabLayout.getTitleView(0).setText("待拨电话(" + taskDetails.size() + ")");
        EventBus.getDefault().post(new AnyEventType("操作完成"));
    }

    /**
     * 敏感号码检测接口
     */
    public void onSensitiveBlackCheck(String phonesToCheck, OptimizeDetailsBean detailsBeans, String orderId, ArrayList<String> arrayListAll) {
        // Sends the phone list and the order id through the shared mapParam.
        mapParam.put("mobile", phonesToCheck);
        mapParam.put("orderID", orderId);
        requestPostJson("/task/sensitiveBlackCheck", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                SensitiveBlackCheckBean resultNumber = JSON.parseObject(response, SensitiveBlackCheckBean.class);
                // A failing code still continues the chain: the empty check runs if it was chosen,
                // and otherwise the summary is shown. A null or empty intercept list takes the
                // same two routes.
                if (resultNumber.getCode() != 0) {
                    if (arrayListAll.contains("清除非实号码")) {
                        onEmptyPhoneCheck(phonesToCheck, detailsBeans, orderId, arrayListAll);
                    } else {
                        canCleDialog();
                        bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
                        onTaskRefresh();
                    }
                    return;
                }
                List<String> sensitivity = resultNumber.getData().getIntercept();
                if (sensitivity == null) {
                    if (arrayListAll.contains("清除非实号码")) {
                        onEmptyPhoneCheck(phonesToCheck, detailsBeans, orderId, arrayListAll);
                    } else {
                        canCleDialog();
                        bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
                        onTaskRefresh();
                    }
                    return;
                }
                if (sensitivity.size() == 0) {
                    if (arrayListAll.contains("清除非实号码")) {
                        onEmptyPhoneCheck(phonesToCheck, detailsBeans, orderId, arrayListAll);
                    } else {
                        canCleDialog();
                        bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
                        onTaskRefresh();
                    }
                    return;
                }
                // Every intercepted phone is recorded on detailsBeans and deleted from the local
                // table.
                for (int i = 0; i < sensitivity.size(); i++) {
                    detailsBeans.getSensitivity().add(sensitivity.get(i));
                    taskDetailDao.deletePhone(sensitivity.get(i));
                }
                if (arrayListAll.contains("清除非实号码")) {
                    // Phones are re-read after the deletions, so the empty check is not sent
                    // numbers that were just removed. The earlier branches pass the original list
                    // because nothing was deleted there.
                    onEmptyPhoneCheck(taskDetailDao.getUnsavedPhones(), detailsBeans, orderId, arrayListAll);
                } else {
                    canCleDialog();
                    bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
                    onTaskRefresh();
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
     * 空号检测接口
     */
    public void onEmptyPhoneCheck(String phonesToCheck, OptimizeDetailsBean detailsBeans, String orderId, ArrayList<String> arrayListAll) {
        mapParam.put("mobile", phonesToCheck);
        mapParam.put("orderID", orderId);
        requestPostJson("/task/emptyPhoneCheck", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // data is read before the code check but used only after a code of 0.
                EmptyPhoneCheckDeadBean resultNumber = JSON.parseObject(response, EmptyPhoneCheckDeadBean.class);
                EmptyPhoneCheckDeadBean.DataBean data = resultNumber.getData();
                // A failing code dismisses the dialog and shows the message, with no summary and
                // no refresh, although local deletions from earlier stages remain.
                if (resultNumber.getCode() != 0) {
                    dismissDialog();
                    ToastUtil.showToast(mContext, resultNumber.getMsg());
                    return;
                }
                // The response holds five result lists. Every phone in each list is added to the
                // matching list on the charge object and deleted from the table.
                OptimizeDetailsBean.Charge chargeBeans = detailsBeans.getCharge();
                List<EmptyPhoneCheckDeadBean.DataBean.CmBean> cmBeans = data.getCm();
                for (int i = 0; i < cmBeans.size(); i++) {
                    chargeBeans.getCmBean().add(cmBeans.get(i).getMobile());
                    taskDetailDao.deletePhone(cmBeans.get(i).getMobile());
                }
                List<EmptyPhoneCheckDeadBean.DataBean.FxBean> fxBeans = data.getFx();
                for (int i = 0; i < fxBeans.size(); i++) {
                    chargeBeans.getFxBeans().add(fxBeans.get(i).getMobile());
                    taskDetailDao.deletePhone(fxBeans.get(i).getMobile());
                }
                List<EmptyPhoneCheckDeadBean.DataBean.KhBean> khBeans = data.getKh();
                for (int i = 0; i < khBeans.size(); i++) {
                    chargeBeans.getKhBean().add(khBeans.get(i).getMobile());
                    taskDetailDao.deletePhone(khBeans.get(i).getMobile());
                }
                List<EmptyPhoneCheckDeadBean.DataBean.KwBean> kwBeans = data.getKw();
                for (int i = 0; i < kwBeans.size(); i++) {
                    chargeBeans.getKwBeans().add(kwBeans.get(i).getMobile());
                    taskDetailDao.deletePhone(kwBeans.get(i).getMobile());
                }
                List<EmptyPhoneCheckDeadBean.DataBean.TjBean> tjBeans = data.getTj();
                for (int i = 0; i < tjBeans.size(); i++) {
                    chargeBeans.getTjBeans().add(tjBeans.get(i).getMobile());
                    taskDetailDao.deletePhone(tjBeans.get(i).getMobile());
                }
                // The summary is shown only after all five lists are processed.
                canCleDialog();
                bottomDialogCenter.onMobileOptimization(detailsBeans, arrayListAll);
                onTaskRefresh();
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
     * Reveals the overlay view of the tapped page. Position 0 uses the to-dial page, and any other
     * position uses the history page. Nothing happens when the page returns no view.
     */
    private void createPopWindow(int position) {
        View view = null;
        if (position == 0) {
            view = mNotCallFragment.getAlphaView();
        } else {
            view = mCallHisFragment.getAlphaView();
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // 设置待拨打电话个数
    protected void setTelNum() {
        // Stops when the tab layout is not bound.
        if (mTabLayout == null) return;
        TextView tvOne = mTabLayout.getTitleView(0);
        if (taskDetails == null) {
            // A null cache shows a count of 0 and returns before the font size is applied.
            tvOne.setText("待拨电话(0)");
            return;
        }
        if (tvOne == null)
            return;
        tvOne.setTextSize(16);
        tvOne.setText("待拨电话(" + taskDetails.size() + ")");
        TextView tvTwo = mTabLayout.getTitleView(1);
        tvTwo.setTextSize(16);
        // The history count always starts at 0 here; the "更新数据" and "通话记录" events write the real
        // value later.
        tvTwo.setText("通话记录(" + 0 + ")");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
        // Puts the statistics flag back to true.
        postCallStatsOnSelect = true;
    }

    /**
     * 通讯录导出
     */
    private void onAddressBookExport() {
        // Takes the rows once on the calling thread, so the dialog's maximum and the loop work on
        // the same snapshot.
        List<TaskDetail> details = taskDetailDao.queryAll();
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(details.size()).setTitle("正在分享").setProgress(0).show();
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                for (int i = 0; i < details.size(); i++) {
                    mSaveDataTask.onPublishProgress(i);
                    // Each contact gets a fixed prefix followed by the row's name; a row with an
                    // empty name uses its phone number instead.
                    String name = "电销宝 " + (details.get(i).getName().equals("") ? details.get(i).getPhone() : details.get(i).getName());
                    writeContacts(name, details.get(i).getPhone());
                }
                return details.size();
            }

            @Override
            public void onProgressUpdate(Object[] objects) {
                Object progress = objects[0];
                if (progress == null) return;
                int progressNum = (int) progress;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progressNum);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
                ToastUtil.showToast(mContext, "分享到通讯录完成~");
            }
        }).execute();
    }

    /**
     * Inserts an empty raw contact to obtain its id, then adds a name row and a mobile-type phone
     * row, both linked to that id. Within this class it is called from the export task's
     * background thread.
     */
    public void writeContacts(String name, String phone) {
        ContentValues values = new ContentValues();
        long rawContactId = ContentUris.parseId(mActivity.getContentResolver().insert(
                ContactsContract.RawContacts.CONTENT_URI, values));

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        mActivity.getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        mActivity.getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    }


    private void onMakeFile(String name) {
        // Both the write path and the share path are the external storage root plus "android/".
        File sdDir = Environment.getExternalStorageDirectory();
        String path = sdDir + File.separator + "android/";

        // The single-element array gives the listener an effectively final holder for the list,
        // which is queried before the task starts.
        List<TaskDetail> details[] = new List[]{taskDetailDao.queryAll()};
        // Two header columns, phone and name.
        ArrayList toListTitle = new ArrayList<>();
        toListTitle.add("号码");
        toListTitle.add("昵称");
        ArrayList toListContent = new ArrayList<>();

        new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(details[0].size()).setProgress(0).setTitle("正在生成文件").show();
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                for (int i = 0; i < details[0].size(); i++) {
                    // Content is one flat list with the phone and name of each row taken in turn.
                    // For example, two rows give [p1, n1, p2, n2].
                    toListContent.add(details[0].get(i).getPhone());
                    toListContent.add(details[0].get(i).getName());
                }
                return details[0].size();
            }

            @Override
            public void onProgressUpdate(Object[] objects) {
                Object progress = objects[0];
                if (progress == null) return;
                int progressNum = (int) progress;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progressNum);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
                boolean createstate = false;
                try {
                    // The workbook is written in onPostExecute, on the main thread. createstate
                    // turns true only when the whole create, fill and close chain finishes without
                    // an IOException or WriteException.
                    MyECreator.getInstance().createExcel(path, name)
                            .createSheet("电销宝")
                            .fillAll(toListTitle, toListContent)
                            .close();
                    createstate = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (WriteException e) {
                    e.printStackTrace();
                }
                if (!createstate) {
                    ToastUtil.showToast(mContext, "文件生成失败，请检查权限是否开启!");
                } else {
                    // Rebuilds the same path the workbook was written to and hands that file to
                    // shareWechatFriend.
                    String filePath = sdDir + File.separator + "android/" + name;
                    File file = new File(filePath);
                    ShareUtils.shareWechatFriend(mContext, file);
                }
            }
        }).execute();
    }


    /**
     * 号码乱序
     */
    private void onChaosNumber() {
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                // An existing static dialog is only retitled and reused, keeping its earlier
                // maximum. Otherwise a new one is created with the cached list size as its
                // maximum.
                if (mNumberDialog != null) {
                    ((ProgressDialog) mNumberDialog).setTitleTv("正在乱序");
                } else {
                    mNumberDialog = new ProgressDialog(mContext);
                    ((ProgressDialog) mNumberDialog).setMax(taskDetails.size()).setTitle("正在乱序").setProgress(0).show();
                }
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                Dao dao = null;
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(TaskDetail.class);
                    dao.setAutoCommit(conn, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The shuffle runs inside the manual transaction, committed below, and reports
                // progress through this local task.
                taskDetailDao.installDerangement(mSaveDataTask);

                try {
                    dao.commit(conn);
                    dao.setAutoCommit(conn, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Returns the cached size, which is not refreshed until onPostExecute.
                return taskDetails.size();
            }

            @Override
            public void onProgressUpdate(Object[] objects) {
                Object progress = objects[0];
                if (progress == null) return;
                int progressNum = (int) progress;
                if (mNumberDialog != null) {
                    ((ProgressDialog) mNumberDialog).setProgress(progressNum);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                // The cache is refreshed and the static dialog dismissed before the view check, so
                // the dialog closes even when the views are gone. The toast and the completion
                // event need the views.
                taskDetails = taskDetailDao.queryAll();
                canCleNumberDialog();
                if (mTabLayout == null) return;
                ToastUtil.showToast(mContext, "号码乱序完成");
                EventBus.getDefault().post(new AnyEventType("操作完成"));
            }
        }).execute();
    }

    /**
     * Dismisses and clears the static dialog only while it is showing. A dialog that is set but
     * hidden keeps its reference, so onChaosNumber would retitle and reuse it.
     */
    public static void canCleNumberDialog() {
        if (mNumberDialog != null && mNumberDialog.isShowing()) {
            mNumberDialog.dismiss();
            mNumberDialog = null;
        }
    }
}
