/*
 * Dials the current number in the task list and records the call's outcome locally and on the
 * server. onCallPhoneBlacklist checks the index, the user config and the SIM card setting, then
 * shows a blacklist or heavy-disturb dialog or goes straight to onCallPhonePower, which requests
 * phone permissions and places the call. After a call, onCallDuration or onTaskCallDuration waits
 * a delay, reads the newest call log entry for the number, copies its duration and connected state
 * into the Upload, TaskDetail and StatisticsDetails rows, and posts the record to
 * /task/uploadCallLog. onUploadTask resends a batch of stored Upload rows one request at a time,
 * holding a one-permit semaphore, then deletes the rows the server acknowledged. checkIndex,
 * taskDetails, mapParam and the DAO fields are shared by all of these, and the DAOs are not
 * assigned here, so they must be set before any database step runs.
 */
package com.quavoro.dxb.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ContentResolverBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.CallDurationUtilityClass;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.utils.SimUtils;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.contacts.helper.CallPhoneUtils;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.quavoro.dxb.dao.utility.UploadDao;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * taskDetails, bottomDialogCenter, bottomDialogBottom, mContext, mapParam, mDialog and the request
 * helpers are not declared in this class, so they come from HomeBaseFragment or its parents.
 */
public  abstract  class NotCallBaseFragment extends HomeBaseFragment{

    /**
     * checkIndex indexes taskDetails; when it reaches or passes the list size, the dial paths wrap
     * it back to 0 if the list has more than one entry.
     */
    public int checkIndex = 0, taskDetailsId = 0;//角标（当前第几个），任务详情id

    //dao
    public StatisticsDao statisticsDao;
    /**
     * None of the DAO fields is assigned in this class; every database step below dereferences
     * them directly.
     */
    public StatisticsDetailsDao statisticsDetailsDao;
    public TaskDetailDao taskDetailDao;
    public UploadDao uploadDao;

    /**
     * This pair drives the 5-second auto action of the heavy-disturb dialog; both are built in
     * onCreate, so onCallPhoneBlacklist must not run before it.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler binds to the looper of the thread calling onCreate, so the runnable runs on
        // that thread and can dismiss the dialog and touch the list.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Removing itself drops any other pending copy, so a second post cannot move the
                // same entry twice.
                handler.removeCallbacks(runnable);
                // The row is reloaded by id, stamped with the current time through setBottom and
                // saved; taskDetails is then requeried so list reads see the new order before the
                // events go out.
                TaskDetail taskDetail = taskDetailDao.queryById(taskDetails.get(checkIndex).getId());
                taskDetail.setBottom(System.currentTimeMillis());
                taskDetailDao.updateTaskAll(taskDetail);
                bottomDialogCenter.bottomDialog.dismiss();
                taskDetails = taskDetailDao.queryAll();
                EventBus.getDefault().post(new AnyEventType("重度被扰"));
                EventBus.getDefault().post(new AnyEventType("更新数据"));
            }
        };
    }

    public void onCallPhoneBlacklist() {
        // These globals are set before any check, so they stay set even when a check below returns
        // early.
        ParamConstant.FragmentCollect = "否";
        ParamConstant.CALL_PHONE = "左滑拨打";
        // Wrap rule: with 0 or 1 entries a toast is shown and nothing is dialed; otherwise the
        // index restarts at 0. Example: 3 entries and checkIndex 3 gives checkIndex 0.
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
        // A missing user or user config returns silently, with no dialog or toast.
        if (ParamConstant.userBean == null) {
            return;
        }
        if (ParamConstant.userBean.getUserConfig() == null) {
            return;
        }
        // On a dual-SIM phone with no card chosen, only the reminder is shown; confirming posts
        // the "双卡设置" event and this call still returns without dialing.
        if (TextUtils.isEmpty(ParamConstant.userBean.getUserConfig().getCardSelect()) && SimUtils.isDoubleSim()) {
            bottomDialogCenter.setDialSelect("温馨提示", "您还未进行拨号卡设置\n若不设置将跟随系统", "取消", "确定").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialogCenter.bottomDialog.dismiss();
                    EventBus.getDefault().post(new AnyEventType("双卡设置", "s"));
                }
            });
            return;
        }
        // One branch of three runs: a number with blacklist equal to DATA_ARE asks before dialing,
        // a number with disturb equal to 1 starts the 5-second timer, and any other number is
        // dialed at once.
        if (taskDetails.get(checkIndex).getBlacklist() == ParamConstant.DATA_ARE) {
            String color1 = "<font color='#359ED5FF'>";
            String color2 = "</font>";
            String message = "此号码已被你标记为黑名单<br>是否删除“" + color1 + taskDetails.get(checkIndex).getPhone() + color2 + "”";
            // The message is HTML so the phone number shows in color; the first button's listener
            // below dismisses the dialog and dials.
            bottomDialogCenter.isBlacklistClick("温馨提示", Html.fromHtml(message), "拨打", "删除", taskDetails.get(checkIndex).getId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialogCenter.bottomDialog.dismiss();
                    onCallPhonePower();
                }
            });
        } else if (taskDetails.get(checkIndex).getDisturb() == 1) {
            // The timer is posted before the dialog appears; if nothing is tapped within 5000 ms
            // the runnable moves the entry to the bottom and dismisses the dialog. The dialog also
            // receives handler and runnable.
            handler.postDelayed(runnable, 5000);
            String color1 = "<font color='#881D1DFF'>重度被扰</font>";
            String message = "此号码" + color1 + "5秒后置底”";
            bottomDialogCenter.isDisturbClick("温馨提示", Html.fromHtml(message), "拨打", "删除", taskDetails.get(checkIndex).getId(), handler, runnable).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer is cancelled first so the entry is not moved to the bottom while
                    // the user is dialing it.
                    handler.removeCallbacks(runnable);
                    bottomDialogCenter.bottomDialog.dismiss();
                    onCallPhonePower();
                }
            });
        } else {
            onCallPhonePower();
        }
    }

    /**
     * 弹出dialog拨打
     */
    public void onCallPhonePower() {
        // The explanation dialog is built only if at least one of the six permissions is missing;
        // it is copied to a final local so the listener can close it.
        Dialog dialog = null;
        String hintCallLog = "获取通话记录权限，用于拨打统计的数据";
        String hintContacts = "获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏";
        String hintCallPhone = "获取拨打电话权限，用于软件拨打电话";
        String hintStorage = "获取访问媒体存储权限，用于获取指定文件进行号码识别导入";
        String hintPhoneState = "获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据";
        if (!checkSelfPermission(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.WRITE_CONTACTS"
                , "android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS", "android.permission.READ_CALL_LOG"})) {
            dialog = bottomDialogBottom.onPermissionDialog(hintCallLog + "\n\n" + hintContacts + "\n\n" + hintCallPhone + "\n\n" + hintStorage + "\n\n" + hintPhoneState);
        }
        Dialog finalDialog = dialog;
        // Acp asks for the same six permissions and reports back through onGranted or onDenied.
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.WRITE_CONTACTS"
                , "android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS", "android.permission.READ_CALL_LOG").build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                // The wrap check runs again because taskDetails is reassigned elsewhere in this
                // class and may have changed while the prompt was open.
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
                // The phone at the current index is dialed; checkIndex is not advanced here.
                CallPhoneUtils.callPhone(mContext, taskDetails.get(checkIndex).getPhone());
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denial closes the explanation dialog and shows a toast; no call is placed.
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行拨打电话");
            }
        });
    }

    /**
     * 拨打电话之后
     *
     */
    public void onCallDuration( Upload upload) {
        // The global call counter goes up and "更新数据" is posted at once, before the call log is
        // read.
        ParamConstant.AllNum = ++ParamConstant.AllNum;
        EventBus.getDefault().post(new AnyEventType("更新数据"));
        // The lookup is deferred 800 ms on this thread's looper; any exception in it is caught and
        // printed, and the remaining steps are skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String abnormal = "异常";
                    ArrayList<ContentResolverBean> lists;
                    // When the "Take_IP" setting equals "开", the call log is searched by
                    // getPhoneIp instead of getPhone.
                    if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
                        lists = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp());
                    } else {
                        lists = CallDurationUtilityClass.getDataList(mContext, upload.getPhone());
                    }
                    // No call log entry counts as not connected with length "0". abnormal stays "异常",
                    // so nothing is sent to the server.
                    if (lists.size() == 0) {
                        upload.setLastCallLong("0");
                        upload.setIsCalled(ParamConstant.DATA_NO);
                    } else {
                        // Only the first entry is used, and an empty duration counts as "0".
                        // Example: duration "45" gives lastCallLong "45", isCalled DATA_ARE and
                        // abnormal "正常"; duration "0" gives DATA_NO.
                        String duration = lists.get(0).getDuration();
                        if (TextUtils.isEmpty(duration)) {
                            duration = "0";
                        }
                        upload.setLastCallLong(duration);//总时长（秒）
                        upload.setLastCallTime(lists.get(0).getDate());//最新拨打时间
                        if (duration.equals("0")) {
                            upload.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            upload.setIsCalled(ParamConstant.DATA_ARE);
                        }
                        abnormal = "正常";
                    }
                    // The Upload is saved first, and the TaskDetail and StatisticsDetails rows
                    // below copy their values from it.
                    uploadDao.updateTaskAll(upload);

                    //如果是收藏的数据以及加到本地的通讯录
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

                    // The statistics row is matched by upload id; answerRate receives the isCalled
                    // value and lastCallTime is converted by FormatUtil.dateToStamp.
                    StatisticsDetails statisticsDetails = statisticsDetailsDao.queryByUploadId(upload.getId());
                    if (statisticsDetails != null) {
                        statisticsDetails.setIsCalled(upload.getIsCalled());
                        statisticsDetails.setIsCollect(upload.getIsCollect());
                        statisticsDetails.setIsSave(upload.getIsSave());
                        statisticsDetails.setBlacklist(upload.getBlacklist());
                        statisticsDetails.setLastCallLong(upload.getLastCallLong());
                        statisticsDetails.setAnswerRate(upload.getIsCalled());
                        statisticsDetails.setReserve(upload.getReserve());
                        statisticsDetails.setAbnormal(abnormal);
                        statisticsDetails.setLastCallTime(FormatUtil.dateToStamp(upload.getLastCallTime()));
                        statisticsDetailsDao.updateTaskAll(statisticsDetails);
                    }

                    // A record with no call log entry stays local and is not sent here.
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
     * The shared mapParam is filled with nine fields; connect is "0" when isCalled equals DATA_NO
     * and "1" otherwise.
     */
    public void onUploadCallServer(Upload upload) {
        mapParam.put("id", "" + upload.getId());
        mapParam.put("time", "" + upload.getLastCallTime());
        mapParam.put("phone", upload.getPhone());
        mapParam.put("callLong", upload.getLastCallLong());
        mapParam.put("connect", upload.getIsCalled() == ParamConstant.DATA_NO ? "0" : "1");
        mapParam.put("collect", "" + upload.getIsCollect());
        mapParam.put("save", "" + upload.getIsSave());
        mapParam.put("black", "" + upload.getBlacklist());
        mapParam.put("weixin", "" + upload.getReserve());
        requestPostToken("/task/uploadCallLog", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String result) {
                // On code 0 the local Upload is deleted by the id parsed from msg; on any other
                // code or on error the row stays in the table.
                AgentRuleBean agentRuleBean = JSON.parseObject(result, AgentRuleBean.class);
                if (agentRuleBean.getCode() == 0) {
                    uploadDao.deleteById(Integer.parseInt(agentRuleBean.getMsg()));
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置拨号卡
     *
     * @param card
     */
    public void onCardSelect(final String card) {
        // The card value is added to the shared mapParam and sent with PUT.
        mapParam.put("card", card);
        requestPut("/setCenter/cardSelect", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String result) {
                // The server message is shown, the in-memory config gets the new card, the user is
                // serialized to "loginBean", and ParamConstant.userBean is then replaced by
                // getUser().
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                ParamConstant.userBean.getUserConfig().setCardSelect(card);
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getUser();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /* -----------------------------------------------通话记录失败保存操作------------------------------------------------ */
    private Semaphore semaphore = new Semaphore(1);
    /**
     * Ids of uploads the server accepted during the current batch; it is cleared at the start of
     * each run and read after the last request returns.
     */
    private ArrayList<Integer> arrayListUpload = new ArrayList<>();
    /**
     * Comma-terminated list of accepted ids, saved under "uploadProblem" after each accepted
     * upload.
     */
    private String uploadedIds = "";

    public void onUploadTask(final List<Upload> uploads) {
        // A null or empty batch returns before any dialog or task is created.
        if (uploads == null || uploads.size() == 0) {
            return;
        }
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                // The progress dialog's maximum is the batch size, and onProgressUpdate moves its
                // bar.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(uploads.size()).setProgress(0).setTitle("正在上传").show();
            }

            @Override
            public Integer doInBackground(Object... arg0) {
                Dao dao = null;
                // Auto-commit is turned off on this writable connection so the deletes below are
                // committed together.
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                try {
                    dao = DatabaseHelper.getInstance(mContext).getDao(Upload.class);
                    dao.setAutoCommit(conn, false);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                try {
                    arrayListUpload.clear();
                    for (int i = 0; i < uploads.size(); ++i) {
                        // Progress is published before each upload, so a batch of 5 shows 0
                        // through 4.
                        mSaveDataTask.onPublishProgress(i);
                        Upload upload = uploads.get(i);
                        // performTask blocks on the semaphore until the previous request's
                        // callback releases it, so requests go out one at a time.
                        performTask(upload);
                    }
                    // Deletion starts once the last request has come back.
                    semaphore.acquire();
                    semaphore.release();
                    // Each collected id is either the server's data value or the upload's own id,
                    // as chosen in the callback.
                    for (int i = 0; i < arrayListUpload.size(); ++i) {
                        uploadDao.deleteById(arrayListUpload.get(i));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // The deletes are committed and auto-commit is restored on the same
                    // connection.
                    dao.commit(conn);
                    dao.setAutoCommit(conn, true);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                // The result is the number of uploads attempted, not the number accepted;
                // onPostExecute does not read it.
                return uploads.size();
            }

            @Override
            public void onProgressUpdate(Object... progresses) {
                // A null progress value is skipped; otherwise it is cast to Integer and applied if
                // the dialog exists.
                if (progresses[0] == null) {
                    return;
                }
                int progress = (Integer) progresses[0];
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progress);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                // canCleDialog closes the progress dialog once the background work returns.
                canCleDialog();
            }
        }).execute();
    }

    /**
     * Uploads one call record at a time. The semaphore has a single permit and onSuccess or
     * onError returns it, so the next call in the upload loop blocks until the previous request
     * has come back.
     */
    private void performTask(final Upload upload) {
        try {
            // The permit taken here is held until this upload's request calls back.
            semaphore.acquire();
            ArrayList<ContentResolverBean> lists;
            if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
                lists = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp());
            } else {
                lists = CallDurationUtilityClass.getDataList(mContext, upload.getPhone());
            }
            // The same call log rule as onCallDuration applies, but nothing is saved locally and
            // the record is sent even when no log entry is found.
            if (lists.size() == 0) {
                upload.setLastCallLong("0");
                upload.setIsCalled(ParamConstant.DATA_NO);
            } else {
                String duration = lists.get(0).getDuration();
                if (TextUtils.isEmpty(duration)) {
                    duration = "0";
                }
                upload.setLastCallLong(duration);
                upload.setLastCallTime(lists.get(0).getDate());
                if (duration.equals("0")) {
                    upload.setIsCalled(ParamConstant.DATA_NO);
                } else {
                    upload.setIsCalled(ParamConstant.DATA_ARE);
                }
            }
            // The payload matches onUploadCallServer field for field.
            mapParam.put("id", "" + upload.getId());
            mapParam.put("time", "" + upload.getLastCallTime());
            mapParam.put("phone", upload.getPhone());
            mapParam.put("callLong", upload.getLastCallLong());
            mapParam.put("connect", upload.getIsCalled() == ParamConstant.DATA_NO ? "0" : "1");
            mapParam.put("collect", "" + upload.getIsCollect());
            mapParam.put("save", "" + upload.getIsSave());
            mapParam.put("black", "" + upload.getBlacklist());
            mapParam.put("weixin", "" + upload.getReserve());
            requestPostToken("/task/uploadCallLog", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
                @Override
                public void onError() {
                    // On error the permit is returned so the loop goes on; the upload is not
                    // collected, so its row is kept.
                    semaphore.release();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // An empty reply is ignored; the finally block still returns the permit.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // An HTML page is not a JSON result, so it is ignored here. The permit is
                        // released in the finally block.
                        if (result.contains("DOCTYPE html")) {
                            return;
                        }
                        AgentRuleBean agentRuleBean = JSON.parseObject(result, AgentRuleBean.class);
                        // On code 0, the id is parsed from data when data is present, otherwise
                        // the upload's own id is used. Example: data "12" adds 12.
                        if (agentRuleBean.getCode() == 0) {
                            if (!TextUtils.isEmpty(agentRuleBean.getData())) {
                                arrayListUpload.add(Integer.parseInt(agentRuleBean.getData()));
                                // uploadedIds is a field, so it keeps growing across runs in this
                                // fragment. For example, ids 12 and 15 give "12,15,", which is saved
                                // to "uploadProblem".
                                uploadedIds = uploadedIds + agentRuleBean.getData() + ",";
                                SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                            } else {
                                arrayListUpload.add(upload.getId());
                                uploadedIds = uploadedIds + upload.getId() + ",";
                                SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                            }
                        }
                    } finally {
                        semaphore.release();
                    }
                }

                @Override
                public void onStart() {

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
     * Works like onCallDuration with a 1500 ms delay, but does not raise the call counter or post
     * "更新数据" first.
     */
    public void onTaskCallDuration( Upload upload) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String abnormal = "异常";
                    ArrayList<ContentResolverBean> lists;
                    if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
                        lists = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp());
                    } else {
                        lists = CallDurationUtilityClass.getDataList(mContext, upload.getPhone());
                    }
                    // With no call log entry, lastCallLong becomes "0", isCalled becomes DATA_NO
                    // and abnormal stays "异常".
                    if (lists.size() == 0) {
                        upload.setLastCallLong("0");
                        upload.setIsCalled(ParamConstant.DATA_NO);
                    } else {
                        String duration = lists.get(0).getDuration();
                        if (TextUtils.isEmpty(duration)) {
                            duration = "0";
                        }
                        upload.setLastCallLong(duration);//总时长（秒）
                        upload.setLastCallTime(lists.get(0).getDate());//最新拨打时间
                        if (duration.equals("0")) {
                            upload.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            upload.setIsCalled(ParamConstant.DATA_ARE);
                        }
                        abnormal = "正常";
                    }
                    // The Upload is saved before the dependent TaskDetail and StatisticsDetails
                    // rows are copied from it.
                    uploadDao.updateTaskAll(upload);
                    //如果是收藏的数据以及加到本地的通讯录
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

                    StatisticsDetails statisticsDetails = statisticsDetailsDao.queryByUploadId(upload.getId());
                    if (statisticsDetails != null) {
                        statisticsDetails.setIsCalled(upload.getIsCalled());
                        statisticsDetails.setIsCollect(upload.getIsCollect());
                        statisticsDetails.setIsSave(upload.getIsSave());
                        statisticsDetails.setBlacklist(upload.getBlacklist());
                        statisticsDetails.setLastCallLong(upload.getLastCallLong());
                        statisticsDetails.setAnswerRate(upload.getIsCalled());
                        statisticsDetails.setReserve(upload.getReserve());
                        statisticsDetails.setAbnormal(abnormal);
                        statisticsDetails.setLastCallTime(FormatUtil.dateToStamp(upload.getLastCallTime()));
                        statisticsDetailsDao.updateTaskAll(statisticsDetails);
                    }

                    // Unlike onCallDuration, the record is sent even when abnormal is "异常", so a
                    // missing log entry goes out with callLong "0" and connect "0".
                    onUploadCallServer(upload);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }
}
