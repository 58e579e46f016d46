/*
 * Builds the function-settings screen: a six-row list plus a footer with a left-hand switch, where
 * rows open other screens, run an update check, repair and upload call records, or pick the
 * auto-task interval. The call-record row runs two background tasks in sequence through the shared
 * mCallRecordTask. The first corrects bad call lengths and collects records that are not yet
 * uploaded. If any exist, a confirmation dialog starts the second task, which uploads them. The
 * left-hand switch and the auto-task interval are stored as private preferences, and receiveEvent
 * copies login credentials from bus events into the in-memory user bean.
 */
package com.quavoro.dxb.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.FunctionSettingAdapter;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.FunctionSettingItemBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.VersionModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelHisDao;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.OnUpDateListener;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.AppUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.dialog.DownLoadDialog;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class FunctionSettingActivity extends BaseCommenActivity implements View.OnClickListener {
    /**
     * Ids match the insertion order in getAdapterDatas and are switched on in the item click
     * handler.
     */
    private static final int ID_SECURITY_CENTER = 0;
    private static final int ID_CALL_SETTING = 1;
    private static final int ID_COMPATIBLE_SETTING = 2;
    private static final int ID_CHECK_UPDATE = 3;
    private static final int ID_CALL_RECORD_CORRECTION = 4;
    private static final int ID_AUTO_TASK_TIME_SETTING = 5;
    /**
     * Minute suffix appended both to the dialog options and to the auto-task row text.
     */
    private static final String MIN = "分";


    @BindView(R.id.my_cs_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_cs_rv)
    RecyclerView mRv;

    private FunctionSettingAdapter mAdapter;
    private List<FunctionSettingItemBean> mDatas;
    /**
     * Inflated without a parent in initView, then added as the adapter footer before its left-hand
     * switch is looked up.
     */
    private View mFooterView;
    private SuperTextView mLeftHandStv;
    /**
     * Holds the interval labels, where index i stands for i+1 minutes.
     */
    private List<String> mListDatas;
    /**
     * Shared by the correction task and the upload task; each new task cancels or replaces the
     * previous one, and onDestroy cancels whichever is current.
     */
    private MyAsyncTask mCallRecordTask;

    @Override
    public int bindLayout() {
        return R.layout.activity_group_my_customer_service;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mainView) {
        mTopView.setLeftString(getString(R.string.function_setting));
        mFooterView = mInflater.inflate(R.layout.activity_function_setting_footer, null);
        initData();
    }

    private void initData() {
        // The interval labels are built first, so they exist before the interval row can be
        // tapped.
        getAutoTaskTimeSettingData();
        getAdapterDatas();
        mAdapter = new FunctionSettingAdapter(mDatas);
        // The footer must be added before findViewById below, which searches the inflated footer
        // for the switch.
        mAdapter.addFooterView(mFooterView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunctionSettingItemBean itemBean = (FunctionSettingItemBean) adapter.getItem(position);
                if (itemBean == null) {
                    return;
                }
                Class mClass = null;
                switch (itemBean.getId()) {
                    case ID_SECURITY_CENTER:
                        mClass = SecurityCenterActivity.class;
                        break;
                    case ID_CALL_SETTING:
                        mClass = FunctionCallSettingActivity.class;
                        break;
                    case ID_COMPATIBLE_SETTING:
                        mClass = CompatibleSettingActivity.class;
                        break;
                    case ID_CHECK_UPDATE:
                        checkUpdate();
                        break;
                    case ID_CALL_RECORD_CORRECTION:
                        correctionCallRecordData();
                        break;
                    case ID_AUTO_TASK_TIME_SETTING:
                        // The clicked row is passed along so the chosen interval can be written to
                        // its right-hand text right away.
                        showAutoTaskSettingDialog((SuperTextView) view);
                        break;
                }
                if (mClass != null) {
                    ActivityUtils.skipActivity(FunctionSettingActivity.this.mActivity, mClass);
                }

            }
        });
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mLeftHandStv = mFooterView.findViewById(R.id.left_hand_stv);
        // The switch starts from the stored value, which is read as false when nothing has been
        // stored.
        mLeftHandStv.setSwitchIsChecked(mSPUtils.getBooleanPrivate("isLeftHand"));
        mLeftHandStv.setOnClickListener(this);
        mLeftHandStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // 仅在开关状态与已保存的值不同时保存并通知
                if (!isChecked == mSPUtils.getBooleanPrivate("isLeftHand")) {
                    mSPUtils.putPrivate("isLeftHand", isChecked);
                    EventBusHelper.sendEvent(new EventBean<Integer>(13));
                }
            }
        });

    }

    private void getAutoTaskTimeSettingData() {
        if (mListDatas == null) {
            mListDatas = new ArrayList<>();
        } else {
            mListDatas.clear();
        }
        // Produces exactly five labels, "1分" through "5分".
        for (int i = 1; i < 6; i++) {
            mListDatas.add(i + MIN);
        }
    }

    private void getAdapterDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_SECURITY_CENTER).setLeftTitle(getString(R.string.security_center)));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_CALL_SETTING).setLeftTitle(getString(R.string.call_setting)));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_COMPATIBLE_SETTING).setLeftTitle(getString(R.string.compatible_mode_setting)));
        // The update row shows the current app version, prefixed with "V", on its right.
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_CHECK_UPDATE).setLeftTitle(getString(R.string.check_update)).setRightTitle("V" + AppUtils.getAppVersionName()));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_CALL_RECORD_CORRECTION).setLeftTitle(getString(R.string.upload_call_record)));

        //处理自动任务时间旭时的右侧内容显示
        int autoTime = mSPUtils.getIntPrivate("AutoTime", 60);
        String infoString = autoTime / 60 + MIN;
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_AUTO_TASK_TIME_SETTING)
                .setLeftTitle(getString(R.string.auto_task_time_setting))
                .setRightTitle(infoString));
    }

    private void checkUpdate() {
        CommenUtils.getUpdate(mTag, new OnUpDateListener() {

            @Override
            public void onStartUpdate(VersionModel info) {
                // The update check runs asynchronously and can complete after the activity is
                // gone, so no dialog is shown in that case.
                if (isDestroyed()) {
                    return;
                }
                mDialog = new DownLoadDialog(mActivity);
                ((DownLoadDialog) mDialog).init(mTag, info, mHelper).show();
            }
        }, true);
    }

    private void showAutoTaskSettingDialog(SuperTextView stv) {

        mDialogFragment = new ListDialog<String>();
        ((ListDialog<String>) mDialogFragment).init(mListDatas, new ListDialog.ViewListener<String>() {

            @Override
            public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The click handler uses the label list to index into the options, so an empty
                // list causes it to stop here.
                if (DataUtils.isEmpty(mListDatas)) {
                    return;
                }
                stv.setRightString(mListDatas.get(i));
                // Example: tapping index 2 shows "3分" and stores 180, which getAdapterDatas later
                // turns back into "3分".
                mSPUtils.putPrivate("AutoTime", (i + 1) * 60);
            }

            @Override
            public void convert(TextView tv, String bean) {
                tv.setText(bean);
            }
        }
        ).show(getSupportFragmentManager());

    }

    private void correctionCallRecordData() {
        final TelHisDao telHisDao = DaoUtils.getTelHisDao();
        mCallRecordTask = new MyAsyncTask();
        mCallRecordTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                showProgressDialog("正在为您检测，请稍后。。。");
            }

            @Override
            public List<TelModel> doInBackground(Object... params) {
                List<TelModel> datas = new ArrayList<>();
                // Bad call lengths are corrected and written before the not-uploaded query runs,
                // so the records returned here are read after that update.
                List<TelModel> erroDatas = telHisDao.getCallLengthErrorDatas();
                correctionCallLength(erroDatas);
                List<TelModel> noUpLoadDatas = telHisDao.getNotUpLoadDatas();
                datas.addAll(noUpLoadDatas);
                return datas;
            }

            @Override
            public void onPostExecute(Object result) {
                hideProgressDialog();
                List<TelModel> mlist = (List<TelModel>) result;
                // An empty result only shows a toast; otherwise the user is asked whether to
                // upload the found records.
                if (mlist.size() <= 0) {
                    ToastUtils.showShort("您还没有未上传的通话记录");
                } else {
                    showUploadCallHisDialog(mlist);
                }

            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }
        });
        mCallRecordTask.execute();
    }

    private void showUploadCallHisDialog(final List<TelModel> datas) {
        // The message includes the number of records found, for example 7 records produce a count
        // of 7 in the text.
        final String message = "检测到未上传通话记录：" + datas.size() + "条";
        mDialogFragment = new CommenDialogFragment();
        ((CommenDialogFragment) mDialogFragment).setMessage(message).setMessage1("是否上传？").setNavi("取消").setNext("上传").setBackforword(true)
                .setViewListener(new CommenDialogFragment.ViewListener() {
                    @Override
                    public void clickView(View view) {
                        switch (view.getId()) {
                            case R.id.btn_navi:
                                cancleDialogFragment();
                                break;
                            case R.id.btn_next:
                                // The confirmation dialog stays open here; upload progress and the
                                // result are reported by the upload task.
                                upLoadCallHis(datas);
                                break;
                        }
                    }
                });
        mDialogFragment.show(getSupportFragmentManager());

    }

    /**
     * Runs inside doInBackground, so the DAO update at the end happens off the main thread.
     */
    private void correctionCallLength(List<TelModel> erroDatas) {
        if (DataUtils.isEmpty(erroDatas)) {
            return;
        }
        for (TelModel telModel : erroDatas) {
            String[] times = CommenUtils.getCallLength(telModel, true);
            // Only the second element of the returned pair is used as the corrected call length.
            telModel.setCallLength(times[1]);
            // Each corrected record is flagged with "1" before the single batch update that
            // follows the loop.
            telModel.setIsCallLengthRight("1");
        }
        DaoUtils.getTelHisDao().update(erroDatas);


    }

    private void upLoadCallHis(final List<TelModel> datas) {
        // Stops the earlier task held in the shared field before it is replaced, so at most one of
        // the two tasks is referenced at a time.
        cancleTask(mCallRecordTask);
        mCallRecordTask = new MyAsyncTask();
        mCallRecordTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                showProgressDialog("正在上传，请稍后。。。");
            }

            @Override
            public String[] doInBackground(Object... params) {
                String[] info = DaoUtils.getTableStoreDao().upDateCallHis(datas);

                return info;
            }

            @Override
            public void onPostExecute(Object result) {
                String[] info = (String[]) result;

                hideProgressDialog();
                // An empty second element in the returned array counts as success; any text there
                // shows the failure toast.
                ToastUtils.showShort(DataUtils.isEmpty(info[1]) ? "上传成功" : "上传失败");
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }
        });
        mCallRecordTask.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_hand_stv:
                // Only flips the switch; this handler does not write the preference itself.
                mLeftHandStv.setSwitchIsChecked(!mLeftHandStv.getSwitchIsChecked());
                break;
        }
    }

    @Override
    protected void receiveEvent(EventBean eventBean) {
        // Event code 1 carries a Bundle with "Mobile" and "Password", which are copied into the
        // application's user bean in memory only.
        switch (eventBean.getCode()) {
            case 1:
                Bundle bundle = (Bundle) eventBean.getData();
                String username = bundle.getString("Mobile");
                String password = bundle.getString("Password");
                // 保存用户名，密码到内存
                BaseApplication.getInstance().getUserBean().setMobile(username);
                BaseApplication.getInstance().getUserBean().setPassword(password);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-triggers installation only when returning from the install request and the current
        // dialog is a download dialog.
        if (requestCode == DownLoadDialog.REQUEST_CODE_GET_INSTALL
                && mDialog != null
                && mDialog instanceof DownLoadDialog) {
            ((DownLoadDialog) mDialog).requesetInstall(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever call-record task is current, so its callbacks do not touch this
        // finished activity.
        cancleTask(mCallRecordTask);
    }
}
