/*
 * Lists import tasks from the server, lets the user pick one, and turns the chosen task's contacts
 * into a text block that is posted on EventBus before the screen closes. The list is fetched on
 * create, on every resume and on pull-to-refresh. Each successful fetch resets the selection to
 * the first row; the selection lives in the fields id and checkIndex, which the adapter reads when
 * binding rows and writes when a row is tapped. The bottom button serves both as search and as
 * confirm: its label decides whether a tap opens the customer-import web page or fetches the
 * selected task's detail. Deleting a row sends a delete request and then reloads the list.
 */
package com.quavoro.dxb.mode.custom;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CustomerImportBean;
import com.quavoro.dxb.bean.CustomerImportDetailBean;
import com.quavoro.dxb.bean.CustomerImportTaskBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.WebViewHelpHtmlActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomDataListActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_task_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_custom_data_add)
    TextView tvCustomDataAdd;

    /**
     * Created on the first non-empty list response and reused after that; stays null while the
     * server has returned no rows.
     */
    private MyAdapter adapter;
    private Bundle bundle = new Bundle();
    /**
     * Adapter position of the highlighted row, compared with each holder's position in convert.
     */
    private int checkIndex;
    /**
     * Id of the selected task; an empty string blocks the confirm action with a toast.
     */
    private String id = "";
    /**
     * Filled by ValidatorUtils.getUploadingNamePhone and sent along with the EventBus event.
     */
    protected Map<String, Object> mapParams = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_data_list;
    }

    @Override
    protected String getAppBarTitle() {
        return "按企业导入";
    }

    @Override
    protected String getAppBarRight() {
        return "搜索";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvEmptyData.setText("暂无数据");
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
        tvEmptyData.setOnClickListener(this);
        tvCustomDataAdd.setOnClickListener(this);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // The header closes right away while the list request runs; the rows change only when the
        // response arrives.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
                onCustomerImportTaskList();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes the footer, because the list is never paged.
                refreshLayout.finishLoadMore();
            }
        });

        onCustomerImportTaskList();
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomerImport();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the call in onCreate, this sends two list requests when the screen first
        // appears.
        onCustomerImportTaskList();
    }

    private void onCustomerImportTaskList() {
        requestGet("/task/customerImportTaskList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String message) {
                CustomerImportTaskBean bean = JSON.parseObject(message, CustomerImportTaskBean.class);

                // A non-zero code shows the empty view and switches the button to search, but
                // leaves any rows and the selection already held by the adapter unchanged.
                if (bean.getCode() != 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    tvCustomDataAdd.setText("立即搜索");
                } else {
                    List<CustomerImportTaskBean.DataBean.ListBean> data = bean.getData().getList();
                    // An empty list clears the adapter and the selection, then returns.
                    if (data.size() == 0) {
                        if (adapter != null) {
                            adapter.setNewData(data);
                        }
                        id = "";
                        tvCustomDataAdd.setText("立即搜索");
                        llEmptyData.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tvCustomDataAdd.setText("确认导入");
                        llEmptyData.setVisibility(View.GONE);
                    }

                    // The layout manager and adapter are attached once, on the first non-empty
                    // result.
                    if (adapter == null) {
                        adapter = new MyAdapter(R.layout.item_customer_import_task, data);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                    }
                    // Every successful reload selects the first row, even if another row was
                    // chosen before.
                    id = data.get(0).getId();
                    checkIndex = 0;
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custom_data_add:
                // The label set by the list callback works as the mode flag: the search label
                // means there is no task to confirm.
                if (tvCustomDataAdd.getText().equals("立即搜索")) {
                    onCustomerImport();
                } else {
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.showToast(mContext, "请选择导入的任务");
                        return;
                    }
                    // The analytics event is recorded before the detail request, so it counts taps
                    // whether or not that request succeeds.
                    MobclickAgent.onEvent(mContext, "10013");
                    onCustomerImportTaskDetail();
                }

                break;
        }
    }

    private class MyAdapter extends BaseQuickAdapter<CustomerImportTaskBean.DataBean.ListBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<CustomerImportTaskBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerImportTaskBean.DataBean.ListBean item) {
            LinearLayout llMission = helper.getView(R.id.ll_mission);
            llMission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the selection to the tapped row and rebinds all rows so the old
                    // highlight is cleared.
                    id = item.getId();
                    checkIndex = helper.getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
            });
            TextView tvName = helper.getView(R.id.tv_task_name);
            tvName.setText(item.getName());

            TextView tvTime = helper.getView(R.id.tv_task_time);
            tvTime.setText(item.getCompanyNum() + "个企业/" + item.getMobileNum() + "条号码");

            TextView tvCustomDelete = helper.getView(R.id.tv_custom_delete);
            tvCustomDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the selected row moves the highlight and the selection to position 0.
                    // The reload after the delete selects the first row anyway.
                    if (item.getId().equals(id)) {
                        checkIndex = 0;
                        id = getData().get(0).getId();
                    }
                    onCustomerImportTaskDelete(item.getId());
                }
            });
            TextView tvCustomData = helper.getView(R.id.tv_custom_data);
            // The extra label shows only for tasks whose import flag is 0.
            if (item.getImportFlag() == 0) {
                tvCustomData.setVisibility(View.VISIBLE);
            } else {
                tvCustomData.setVisibility(View.GONE);
            }

            // The highlight follows checkIndex, so it moves only after a rebind such as the
            // notifyDataSetChanged on a row tap.
            if (checkIndex == helper.getAdapterPosition()) {
                llMission.setBackgroundResource(R.drawable.icon_enterprise_select);
            } else {
                llMission.setBackgroundResource(R.drawable.ic_amount_nor);
            }

        }
    }


    private void onCustomerImportTaskDetail() {
        // The selected task id goes into the shared parameter map before the request.
        mapParam.put("id", id);
        requestGet("/task/customerImportTaskDetail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String message) {
                CustomerImportDetailBean bean = JSON.parseObject(message, CustomerImportDetailBean.class);
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                } else {
                    List<CustomerImportDetailBean.DataBean.ListBean> data = bean.getData().getList();
                    if (data.size() == 0) {
                        ToastUtil.showToast(mContext, "此任务暂无数据");
                        return;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // Both branches build the same text, one line per contact starting with the
                    // phone. The phone is followed by the company when there is no user name, by
                    // the user name when there is no company, and by "name/company" otherwise.
                    // Example: phone "555", name "Li", company "Co" gives "555Li/Co\n".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        List<String> stringList = new ArrayList<>();
                        for (CustomerImportDetailBean.DataBean.ListBean listBean : data) {
                            if (TextUtils.isEmpty(listBean.getUserName())) {
                                stringList.add(listBean.getPhone() + listBean.getCompany() + "\n");
                            } else if (TextUtils.isEmpty(listBean.getCompany())) {
                                stringList.add(listBean.getPhone() + listBean.getUserName() + "\n");
                            } else {
                                stringList.add(listBean.getPhone() + listBean.getUserName() + "/" + listBean.getCompany() + "\n");
                            }
                        }
                        stringBuilder.append(String.join("", stringList));
                    } else {
                        for (CustomerImportDetailBean.DataBean.ListBean listBean : data) {
                            if (TextUtils.isEmpty(listBean.getUserName())) {
                                stringBuilder.append(listBean.getPhone() + listBean.getCompany() + "\n");
                            } else if (TextUtils.isEmpty(listBean.getCompany())) {
                                stringBuilder.append(listBean.getPhone() + listBean.getUserName() + "\n");
                            } else {
                                stringBuilder.append(listBean.getPhone() + listBean.getUserName() + "/" + listBean.getCompany() + "\n");
                            }
                        }
                    }

                    onGetCallNum(stringBuilder.toString());
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void onGetCallNum(String str) {
        //1.判断号码不空
        if (str.equals("")) {
            ToastUtil.showToast(mContext, "请输入导入号码");
        } else {
            String newStr = ValidatorUtils.getUploadingNamePhone(str, mapParams);
            // The screen closes straight after posting, so the text and mapParams reach the rest
            // of the app only through subscribers of this event.
            EventBus.getDefault().post(new AnyEventType("号码导入", newStr, mapParams));
            finish();
        }
    }

    private void onCustomerImport() {
        requestGet("/task/customerImport", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String message) {
                CustomerImportBean bean = JSON.parseObject(message, CustomerImportBean.class);

                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                } else {
                    CustomerImportBean.DataBean data = bean.getData();
                    bundle.putString("title", "按企业导入");
                    // The web page address comes from the response and is passed to
                    // WebViewHelpHtmlActivity in the shared bundle.
                    bundle.putString("urlAddress", data.getUrl());
                    //如果等于0就是空的
                    bundle.putString("type", data.getCurrentCount() == 0 ? "1" : "0");
                    enterActivity(bundle, WebViewHelpHtmlActivity.class);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void onCustomerImportTaskDelete(String id) {
        // Writes into the same map the detail request uses, so it replaces any id set there.
        mapParam.put("id", id);
        requestGet("/task/customerImportTaskDelete", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String message) {
                // The response is not parsed, so any successful HTTP reply, including one with a
                // non-zero code, just reloads the list.
                onCustomerImportTaskList();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
