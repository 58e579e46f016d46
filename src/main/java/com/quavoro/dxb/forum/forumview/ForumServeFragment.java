/*
 * Shows a two-column grid of service entries fetched from /task/serviceManageList and opens a web
 * page for the entry the user taps. initView inflates the layout, binds the views, sets up the
 * empty-state look and wires pull-to-refresh; onResume and each refresh call onServiceManageList.
 * A successful response creates the adapter once and afterwards only swaps its data. The item
 * click handler, reset after each response, reports the view through /task/viewServiceManage and
 * starts WebViewHtmlServeActivity with the entry's title, content and URL. Both requests pass the
 * same inherited mapParam field.
 */
package com.quavoro.dxb.forum.forumview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ServiceManageBean;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlServeActivity;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ForumServeFragment extends ProgressBaseFragment {

    @BindView(R.id.rv_forum)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_forum_top)
    TextView tvForumTop;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;
    /**
     * Holds the handle returned by ButterKnife.bind in initView.
     */
    private Unbinder unbinder;
    private boolean isViewCreated;
    private boolean isLoadDataCompleted;
    /**
     * Stays null until the first successful list response; whether it is null decides if the grid
     * is set up or only its data is replaced.
     */
    private MyAdapter adapter;

    @Override
    public View initView() {
        View rootView = View.inflate(mContext, R.layout.fragment_basics_video, null);
        // Binding must come before the next lines, because they use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        //初始化空数据页面显示
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setText("暂无内容");
        isViewCreated = true;
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // The refresh indicator closes at once, before the request is sent; the list
                // updates whenever the response arrives.
                refresh.finishRefresh();
                onServiceManageList();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Load-more only closes its indicator; no further page is requested.
                refresh.finishLoadMore();
            }
        });
        return rootView;
    }

    /**
     * //业界交流—服务列表
     */
    private void onServiceManageList() {
        requestGet("/task/serviceManageList", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String response) {
                ServiceManageBean bean = JSON.parseObject(response, ServiceManageBean.class);
                // Any code other than 0 shows the server message and leaves the current list
                // unchanged.
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                    return;
                }
                List<ServiceManageBean.DataBean> serviceManageBeanData = bean.getData();
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.adapter_serve_article, serviceManageBeanData);
                    // The layout manager and the spacing decoration are set only when the adapter
                    // is first created, so later responses do not add another decoration.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView.setAdapter(adapter);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(15, 15));
                } else {
                    adapter.setNewData(serviceManageBeanData);
                    adapter.notifyDataSetChanged();
                }
                // The listener is replaced on each response so that it reads from this response's
                // list, which is the list just given to the adapter; tap positions therefore match
                // the items shown.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The view report is sent and the page is opened without waiting for that
                        // request's result.
                        onViewServiceManage("" + serviceManageBeanData.get(position).getId());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", serviceManageBeanData.get(position).getTitle());
                        bundle.putString("content", serviceManageBeanData.get(position).getContent());
                        bundle.putString("urlAddress", serviceManageBeanData.get(position).getTargetUrl());
                        enterActivity(bundle, WebViewHtmlServeActivity.class);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // On each resume the list is requested only while ParamConstant.FragmentView equals the
        // label checked here; otherwise nothing is requested.
        super.onResume();
        //通过参数判断是否需要刷新页面
        if (!ParamConstant.FragmentView.equals("业界交流")) {
            return;
        }
        onServiceManageList();
    }

    private void onViewServiceManage(String id) {
        // The id goes into the same inherited mapParam that the list request also passes.
        mapParam.put("id", id);
        requestGet("/task/viewServiceManage", mapParam, true, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    private class MyAdapter extends BaseQuickAdapter<ServiceManageBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ServiceManageBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceManageBean.DataBean item) {
            TextView tvServiceTitle = helper.getView(R.id.tv_service_title);//标题
            TextView tvServiceContent = helper.getView(R.id.tv_service_content);//内容
            TextView tvServiceContact = helper.getView(R.id.tv_service_contact);//人数
            // The contact count is shown with a 人 suffix appended.
            tvServiceTitle.setText(item.getTitle());
            tvServiceContent.setText(item.getContent());
            tvServiceContact.setText(item.getContact() + "人");
        }
    }
}
