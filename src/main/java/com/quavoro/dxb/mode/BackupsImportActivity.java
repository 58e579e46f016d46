/*
 * Shows the user's saved backup tasks and lets them pick one to import. onCreate binds the views,
 * wires pull-to-refresh and the confirm button, then calls onTaskList. A successful list response
 * replaces dataBeans, selects the first task and builds a fresh MyAdapter. Rows update the shared
 * checkIndex and id fields when tapped, and they start deletes that reload the list afterwards.
 * Confirming posts the selected id on the EventBus and closes the screen.
 */
package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.MissionListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 备份导入
 */
public class BackupsImportActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.rv_refresh_all)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_select_confirm)
    TextView tvSelectConfirm;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_select_hint)
    TextView tvSelectHint;

    /**
     * Null until the first successful list response; the confirm handler and the adapter's
     * last-row check both read it.
     */
    private List<MissionListBean.DataBean> dataBeans;
    private MyAdapter adapter;
    /*选中的下标*/
    public int checkIndex = 0;
    /*选中的任务id*/
    public int id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_backups_import;
    }

    @Override
    protected String getAppBarTitle() {
        return "备份导入";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    /**
     * The right-hand bar action does nothing when tapped.
     */
    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        viewViewById(true);
        tvSelectConfirm.setOnClickListener(this);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh starts a new list request, then ends the refresh indicator at once,
        // redrawing the current adapter if one exists.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onTaskList();

                if (adapter == null) {
                    refreshLayout.finishRefresh();
                } else {
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                }
            }
        });

        // Load-more ends immediately without a request, so there is no paging and the full list
        // comes from onTaskList.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });

        // Initial load; without it the list stays empty until the user pulls to refresh.
        onTaskList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_confirm:
                /*确定*/
                if (dataBeans == null || dataBeans.isEmpty()) {
                    ToastUtil.showToast(mContext, "暂无选择ID任务");
                } else {
                    // Sends the selected task id as a string tagged "任务导入", for example id 57
                    // becomes "57", then closes this screen.
                    EventBus.getDefault().post(new AnyEventType("任务导入", "" + id));
                    finish();
                }
                break;
        }
    }

    /*获取备份任务列表*/
    private void onTaskList() {
        // Fetches the task list with the shared mapParam; the false flag is passed through
        // unchanged to requestGet.
        requestGet("/task/List", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                MissionListBean missionListBean = JSON.parseObject(response, MissionListBean.class);
                // The empty-state view is styled before the code check, so the error path and the
                // empty-list path show the same image and text.
                tvEmptyData.setBackgroundResource(R.color.colorFF);
                tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
                tvEmptyData.setText("暂无备份");
                ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);

                // A non-zero code means failure: the empty view is shown with the server message,
                // and the earlier list and adapter are left in place.
                if (missionListBean.getCode() != 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(mContext, missionListBean.getMsg());
                    return;
                }

                // The confirm button appears for any code-0 response, even an empty list; its
                // click handler then rejects the empty case.
                tvSelectConfirm.setVisibility(View.VISIBLE);
                dataBeans = missionListBean.getData();
                // An empty list removes the adapter, so stale rows from a previous load are not
                // shown.
                if (dataBeans.size() == 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    adapter = null;
                    recyclerView.setAdapter(null);
                    return;
                } else {
                    llEmptyData.setVisibility(View.GONE);
                }

                // The first task is the default selection on every load, and checkIndex is reset
                // to match it.
                checkIndex = 0;
                id = dataBeans.get(0).getId();
                adapter = new MyAdapter(R.layout.item_wechat_document_b, dataBeans);
                // This listener only moves the highlight; the id sent on confirm is set by the row
                // click listener in convert.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        checkIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });

                // A new layout manager and adapter are attached on every successful load, which
                // replaces the previous rows entirely.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /*删除当前备份任务*/
    private void onTaskDelete(int id) {
        // The id is put into the shared mapParam as a string under the key "ID" before the delete
        // request.
        mapParam.put("ID", id + "");
        requestDelete("/task/delete", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                LoginBean deleteResult = JSON.parseObject(response, LoginBean.class);
                ToastUtil.showToast(mContext, deleteResult.getMsg());
                // After a delete the list is reloaded, and that reload resets the selection to the
                // first task again.
                checkIndex = 0;
                onTaskList();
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
     * Binds one task per row and reads and writes the activity's checkIndex and id fields, so
     * every row's highlight depends on that shared state.
     */
    private class MyAdapter extends BaseQuickAdapter<MissionListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<MissionListBean.DataBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MissionListBean.DataBean item) {
            LinearLayout llMission = (LinearLayout) helper.getView(R.id.ll_mission);//背景色
            TextView dataAll = (TextView) helper.getView(R.id.tv_data_all);

            // The tv_data_all view appears only under the last row; with three tasks it is shown
            // at position 2 only.
            if (helper.getAdapterPosition() == dataBeans.size() - 1) {
                dataAll.setVisibility(View.VISIBLE);
            } else {
                dataAll.setVisibility(View.GONE);
            }

            // Tapping a row makes it the selection and redraws every row, so the old highlight is
            // cleared.
            llMission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    id = item.getId();
                    checkIndex = helper.getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
            });

            TextView tvName = (TextView) helper.getView(R.id.tv_task_name);
            // Shows the name, four spaces and the count in brackets; name "A" with num 12 gives "A
            // (12条)".
            tvName.setText(item.getName() + "    (" + item.getNum() + "条)");
            TextView tvTime = (TextView) helper.getView(R.id.tv_task_time);
            tvTime.setText(item.getTime());
            TextView delete = helper.getView(R.id.tv_custom_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first; the delete runs only from the dialog's own
                    // click listener.
                    bottomDialogCenter.isFastDoubleClick("温馨提示", "确定删除此备份", "取消", "删除")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    // The ids are compared as strings; deleting the currently
                                    // selected task moves the highlight back to position 0 before
                                    // the request.
                                    if (("" + item.getId()).equals("" + id)) {
                                        checkIndex = 0;
                                    }
                                    onTaskDelete(item.getId());
                                }
                            });
                }
            });

            // The row's background is chosen again on every bind, because recycled views may still
            // carry the previous row's highlight.
            if (checkIndex == helper.getAdapterPosition()) {
                llMission.setBackgroundResource(R.drawable.icon_enterprise_select);
            } else {
                llMission.setBackgroundResource(R.drawable.ic_amount_nor);
            }
        }
    }
}
