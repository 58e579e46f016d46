/*
 * Shows one pending Upload record as a list of label and value rows. The record is found by the
 * "id" extra passed from UploadCallRecordsActivity. It reuses that screen's layout and title, and
 * hides the upload button, which has no use here.
 */
package com.quavoro.dxb.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UploadParticularsBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.utility.UploadDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class UploadRecordParticularsActivity extends BaseRecedeActivity {
    @BindView(R.id.rv_upload_call_records)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_one_click_upload)
    TextView tvOneClickUpload;


    private MyAdapter adapter;
    private ArrayList<UploadParticularsBean> arrayList = new ArrayList<>();
    private UploadDao uploadDao;
    private int id;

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
        // The shared layout includes the upload button; this screen only shows data, so the button
        // is hidden.
        tvOneClickUpload.setVisibility(View.GONE);

        // getExtras() must not be null. The caller always puts an "id" int into the bundle.
        id = getIntent().getExtras().getInt("id");

        uploadDao = new UploadDao(mContext);
        onUploadView();
    }

    private void onUploadView() {
        // If no record is found, the list stays empty and no adapter is attached.
        Upload upload = uploadDao.queryByTaskID(id);
        if (upload == null)
            return;

        // Eight fixed rows are built in display order, each a title and the record's value as
        // text. Numeric fields and the IP number are turned into strings by appending "".
        arrayList.add(new UploadParticularsBean("被叫号码", upload.getPhone()));
        arrayList.add(new UploadParticularsBean("IP被叫号码", upload.getPhoneIp() + ""));
        arrayList.add(new UploadParticularsBean("客户名称", upload.getName()));
        arrayList.add(new UploadParticularsBean("呼叫时间", upload.getLastCallTime()));
        arrayList.add(new UploadParticularsBean("通话时长", upload.getLastCallLong()));
        arrayList.add(new UploadParticularsBean("userId", upload.getUserId() + ""));
        arrayList.add(new UploadParticularsBean("taskDetailId", upload.getTaskDetailId() + ""));
        arrayList.add(new UploadParticularsBean("ID", upload.getId() + ""));

        // Builds the adapter the first time; otherwise hands it the rebuilt list.
        if (adapter == null) {
            adapter = new MyAdapter(R.layout.item_upload_call_records_particulars, arrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(arrayList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts each row's title in tv_upload_phone and its value in tv_upload_phone_time, the same two
     * text views the pending-records list uses.
     */
    private class MyAdapter extends BaseQuickAdapter<UploadParticularsBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, ArrayList<UploadParticularsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UploadParticularsBean item) {
            ((TextView) helper.getView(R.id.tv_upload_phone)).setText(item.getTitle());
            ((TextView) helper.getView(R.id.tv_upload_phone_time)).setText(item.getName());
        }
    }

}
