/*
 * Shows the current user's pending call records from the local Upload table and posts them to
 * /task/uploadCallLog. All of them can be sent from a background task, or one row at a time from
 * its button. Before each post, the latest matching call-log entry fills in the record's duration,
 * time and connected flag. Ids of accepted records, and of records lacking a phone or IP number,
 * are kept in arrayListUpload and in the uploadProblem preference. The batch deletes them after
 * its loop, and each onUploadView call deletes the preference's ids before reloading the list.
 */
package com.quavoro.dxb.home;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ContentResolverBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.CallDurationUtilityClass;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.UploadDao;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

public class UploadCallRecordsActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.rv_upload_call_records)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_one_click_upload)
    TextView tvOneClickUpload;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;


    /**
     * Both the list loader and the two upload paths use this DAO to query and delete Upload rows.
     */
    private UploadDao uploadDao;
    private MyAdapter adapter;
    /**
     * The list last loaded by onUploadView. The batch task walks this list and sizes its progress
     * dialog from it.
     */
    private List<Upload> uploads;
    /**
     * Comma-joined ids awaiting deletion, such as "5,9,". It is saved to the uploadProblem
     * preference after each addition, so the next onUploadView can delete these rows even if the
     * batch delete is never reached.
     */
    private String uploadedIds = "";
    /**
     * Ids the batch deletes after its loop. Callbacks add to it, and the background thread clears
     * and reads it.
     */
    private ArrayList<Integer> arrayListUpload = new ArrayList<>();
    /**
     * One permit. Each performTask call waits here until the previous record's request releases
     * it. Only the skip path, onSuccess and onError release it.
     */
    private Semaphore semaphore = new Semaphore(1);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_call_records;
    }

    @Override
    protected String getAppBarTitle() {
        return "未上传通话记录";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvOneClickUpload.setOnClickListener(this);
        tvEmptyData.setText("暂无通话记录数据上传~~");
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setBackgroundResource(R.color.colorFF);

        uploadDao = new UploadDao(mContext);
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Pull-to-refresh closes the header at once, then reloads the list from the database.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
                onUploadView();
            }
        });

        // The list is never paged, so load-more just ends the footer animation.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        onUploadView();
    }

    /**
     * Deletes the ids left in the uploadProblem preference, clears that preference, then loads all
     * Upload rows for the logged-in user. An empty result shows the empty-state view and a toast,
     * and leaves the adapter as it was.
     */
    private void onUploadView() {
        String uploadProblem = SPUtil.getData(mContext, "uploadProblem", "");
        if (!TextUtils.isEmpty(uploadProblem)) {
            // The saved string ends with a comma, but split drops trailing empty strings. So
            // "5,9," gives ["5","9"], and parseInt never sees "".
            List<String> list = Arrays.asList(uploadProblem.split(","));
            for (int i = 0; i < list.size(); i++) {
                uploadDao.deleteById(Integer.parseInt(list.get(i)));
            }
        }

        // The preference is cleared even when it was already empty, so the same ids are never
        // deleted twice.
        SPUtil.saveData(mContext, "uploadProblem", "");

        uploads = uploadDao.queryAll(ParamConstant.userBean.getUserInfo().getId());
        if (uploads == null || uploads.size() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(mContext, "暂无待上传的通话记录");
            return;
        }
        llEmptyData.setVisibility(View.GONE);

        // The adapter and layout manager are set up on the first non-empty load only. Later loads
        // swap in the new list.
        if (adapter == null) {
            adapter = new MyAdapter(R.layout.item_upload_call_records, uploads);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(uploads);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one_click_upload:
                onUploadTask();
                break;
        }
    }


    /**
     * Runs the batch upload on a MyAsyncTask. A progress dialog opens before the work, each record
     * is posted in turn, and the dialog closes and the list reloads afterwards.
     */
    private void onUploadTask() {
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                // The dialog's maximum is the number of records loaded, and its progress starts at
                // zero.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(uploads.size()).setProgress(0).setTitle("正在上传").show();
            }

            @Override
            public Integer doInBackground(Object... params) {
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(mContext);
                SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
                // Autocommit is switched off on this connection for the whole batch and switched
                // back on after the commit at the end.
                AndroidDatabaseConnection connection = new AndroidDatabaseConnection(sqLiteDatabase, true);

                Dao<Upload, Integer> mDao = null;

                try {
                    mDao = DatabaseHelper.getInstance(mContext).getDao(Upload.class);
                    mDao.setAutoCommit(connection, false);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                try {
                    // The list is emptied so that only ids from this run are deleted below.
                    arrayListUpload.clear();
                    for (int i = 0; i < uploads.size(); i++) {
                        mSaveDataTask.onPublishProgress(i);
                        Upload upload = uploads.get(i);
                        // Each call blocks on the semaphore until the previous record's request
                        // has called back, so records go out one at a time.
                        performTask(upload);
                    }
                    // The loop does not wait for the last record's callback. This pause gives it
                    // up to a second to add its id before the delete loop reads arrayListUpload.
                    Thread.sleep(1000);

                    // Deletes every id gathered during this run, whether it was skipped for a
                    // missing number or accepted by the server.
                    for (int i = 0; i < arrayListUpload.size(); i++) {
                        uploadDao.deleteById(arrayListUpload.get(i));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                try {
                    mDao.commit(connection);
                    mDao.setAutoCommit(connection, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The returned count is the number of records attempted, not the number deleted.
                return uploads.size();
            }

            @Override
            public void onPostExecute(Object o) {
                canCleDialog();
                // Reloading also deletes any ids saved to the preference by callbacks that arrived
                // after the delete loop.
                onUploadView();
            }

            @Override
            public void onProgressUpdate(Object... progress) {
            }
        }).execute();
    }


    /**
     * Runs on the batch's background thread. It takes the permit, then either marks the record for
     * deletion straight away or fills it from the call log and posts it. The request's callback
     * hands the permit back.
     */
    private void performTask(Upload upload) {
        try {
            semaphore.acquire();
            // A record with no phone or no IP number is not sent. It releases the permit at once
            // and is queued for deletion like an accepted record.
            if (TextUtils.isEmpty(upload.getPhone()) || TextUtils.isEmpty(upload.getPhoneIp())) {
                semaphore.release();
                arrayListUpload.add(upload.getId());
                uploadedIds += upload.getId() + ",";
                SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                return;
            }

            ArrayList<ContentResolverBean> dataList;
            // When the stored Take_IP setting equals "开", the call log is searched by the IP
            // number; otherwise it is searched by the plain phone number. Both searches use the
            // record's last call time.
            if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
                dataList = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp(), upload.getLastCallTime());
            } else {
                //关
                dataList = CallDurationUtilityClass.getDataList(mContext, upload.getPhone(), upload.getLastCallTime());
            }

            // With no matching call, the record is posted as not connected with a duration of "0",
            // and its stored call time is kept.
            if (dataList.size() == 0) {
                upload.setLastCallLong("0");
                upload.setIsCalled(ParamConstant.DATA_NO);
            } else {
                // Only the first entry returned is used. Its duration (an empty one counts as "0")
                // and its date replace the record's values.
                String duration = dataList.get(0).getDuration();
                if (TextUtils.isEmpty(duration)) {
                    duration = "0";
                }
                upload.setLastCallLong(duration);
                upload.setLastCallTime(dataList.get(0).getDate());

                // A call counts as connected only when its duration string is something other than
                // exactly "0".
                if (duration.equals("0")) {
                    upload.setIsCalled(ParamConstant.DATA_NO);
                } else {
                    upload.setIsCalled(ParamConstant.DATA_ARE);
                }
            }

            // mapParam is inherited and filled again for each record, so every key is overwritten
            // before each post.
            mapParam.put("id", upload.getId() + "");
            mapParam.put("time", upload.getLastCallTime() + "");
            mapParam.put("phone", upload.getPhone());
            mapParam.put("callLong", upload.getLastCallLong());
            // The server receives "0" for a call that was not connected and "1" for any other
            // state.
            mapParam.put("connect", upload.getIsCalled() == ParamConstant.DATA_NO ? "0" : "1");
            mapParam.put("collect", upload.getIsCollect() + "");
            mapParam.put("save", upload.getIsSave() + "");
            mapParam.put("black", upload.getBlacklist() + "");
            mapParam.put("weixin", upload.getReserve() + "");

            requestPostToken("/task/uploadCallLog", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    // The permit is released before the reply is checked, so an empty, HTML or
                    // rejected reply still lets the next record go.
                    semaphore.release();
                    if (TextUtils.isEmpty(data))
                        return;
                    // A reply containing an HTML page is ignored, and the record stays in the
                    // table.
                    if (data.contains("DOCTYPE html"))
                        return;
                    AgentRuleBean bean = JSON.parseObject(data, AgentRuleBean.class);
                    if (bean.getCode() == 0) {
                        // When the reply carries a data value, that value is parsed as the id to
                        // delete instead of the record's own id. A non-numeric value makes
                        // Integer.valueOf throw here.
                        if (!TextUtils.isEmpty(bean.getData())) {
                            arrayListUpload.add(Integer.valueOf(bean.getData()));
                            uploadedIds += bean.getData() + ",";
                            SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                        } else {
                            arrayListUpload.add(upload.getId());
                            uploadedIds += upload.getId() + ",";
                            SPUtil.saveData(mContext, "uploadProblem", uploadedIds);
                        }
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError() {
                    // A failed request only frees the permit. The record stays in the table and is
                    // sent again on a later run.
                    semaphore.release();
                }
            });

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    //点上传
    private void performTaskB(Upload upload) {
        // Single-row upload from the list's button. A row with no phone or IP number is deleted
        // right away and the list reloads, without any request.
        if (TextUtils.isEmpty(upload.getPhone()) || TextUtils.isEmpty(upload.getPhoneIp())) {
            uploadDao.deleteById(upload.getId());
            onUploadView();
            return;
        }
        ArrayList<ContentResolverBean> dataList;
        if ((SPUtil.getData(mContext, "Take_IP", "")).equals("开")) {
            dataList = CallDurationUtilityClass.getDataList(mContext, upload.getPhoneIp(), upload.getLastCallTime());
        } else {
            //关
            dataList = CallDurationUtilityClass.getDataList(mContext, upload.getPhone(), upload.getLastCallTime());
        }

        if (dataList.size() == 0) {
            upload.setLastCallLong("0");
            upload.setIsCalled(ParamConstant.DATA_NO);
        } else {
            String duration = dataList.get(0).getDuration();
            if (TextUtils.isEmpty(duration)) {
                duration = "0";
            }
            upload.setLastCallLong(duration);
            upload.setLastCallTime(dataList.get(0).getDate());

            if (duration.equals("0")) {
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

        // The same fields are posted as in the batch path, but with true as the third argument. On
        // success, the row to delete is taken from the reply's msg field.
        requestPostToken("/task/uploadCallLog", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data))
                    return;
                if (data.contains("DOCTYPE html"))
                    return;
                AgentRuleBean bean = JSON.parseObject(data, AgentRuleBean.class);
                if (bean.getCode() == 0) {
                    // The deleted id is whatever msg parses to. Integer.parseInt throws if msg is
                    // not a number.
                    uploadDao.deleteById(Integer.parseInt(bean.getMsg()));
                }
                // The list reloads after any non-empty, non-HTML reply, whether or not the server
                // accepted the record.
                onUploadView();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Binds each Upload row to its phone number and last call time. One click target opens the
     * detail screen, and another sends only that row.
     */
    private class MyAdapter extends BaseQuickAdapter<Upload, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<Upload> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Upload item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_upload_particulars);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getId());
                    // The detail screen reads this "id" extra to look the record up again.
                    enterActivity(bundle, UploadRecordParticularsActivity.class);
                }
            });
            ((TextView) helper.getView(R.id.tv_upload_phone)).setText(item.getPhone());
            ((TextView) helper.getView(R.id.tv_upload_phone_time)).setText(item.getLastCallTime());

            ((TextView) helper.getView(R.id.tv_we_chat_time)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uploads only this row, outside the batch task and its semaphore.
                    performTaskB(item);
                }
            });
        }
    }

}
