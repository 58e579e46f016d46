package com.quavoro.dxb.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.TopicBean;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Topic list tab. The list is loaded whole, with no paging.
 */
public class ForumTopicFragment extends ProgressBaseFragment {

    private boolean isViewCreated;              // 界面是否已创建完成
    private boolean isLoadDataCompleted;        // 数据是否已请求完成

    private MyAdapter adapter;

    private Unbinder unbinder;
    @BindView(R.id.swipe_refresh_layout)            SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_forum)                        RecyclerView recyclerView;

    @BindView(R.id.tv_forum_top)                    TextView tvForumTop;

    @BindView(R.id.tv_empty_data)                   TextView tvEmptyData;
    @BindView(R.id.iv_empty_data)                   ImageView ivEmptyData;
    @BindView(R.id.ll_else_add)                     LinearLayout llEmptyData;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_basics_video, null);
        unbinder = ButterKnife.bind(this, view);

        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setText("暂无内容");

        isViewCreated = true;

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Pull-to-refresh ends the spinner at once and then starts the request, so the spinner
        // never waits on the network.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                onTopicList();
            }
        });
        // Load-more has nothing to fetch and closes immediately.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        return view;
    }

    /**
     * The first successful response creates the adapter and layout manager. Later responses only
     * replace the adapter data. A non-zero code shows the server's msg as a toast and leaves the
     * list as it was.
     */
    private void onTopicList() {
        requestGet("/task/topicList", mapParam, true, new RequestCallbackData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                TopicBean bean = JSON.parseObject(result, TopicBean.class);
                if (bean.getCode() == 0) {
                    final List<TopicBean.DataBean> topicBeanData = bean.getData();
                    if (adapter == null){
                        adapter = new MyAdapter(R.layout.adapter_topic_article, topicBeanData);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);

                    }else {
                        adapter.setNewData(topicBeanData);
                        adapter.notifyDataSetChanged();
                    }
                    // The listener is attached again on every success and captures this response's
                    // list. A click position indexes into that list, and the topic id goes on as a
                    // string.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle orderBundle = new Bundle();
                            TopicBean.DataBean topicBean = topicBeanData.get(position);
                            orderBundle.putString("id", topicBean.getId() + "");
                            enterActivity(orderBundle, TopicParticularsActivity.class);
                        }
                    });
                } else {
                    ToastUtil.showToast(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        });
    }
    private class MyAdapter extends BaseQuickAdapter<TopicBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<TopicBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * The rank number comes from the adapter position plus one. Example: the first row,
         * position 0, shows "1".
         */
        @Override
        protected void convert(BaseViewHolder helper, TopicBean.DataBean item) {
            TextView tvTopicTitle = helper.getView(R.id.tv_topic_title);
            TextView tvTopicContact = helper.getView(R.id.tv_topic_contact);
            TextView tvTopicMathematics = helper.getView(R.id.tv_topic_mathematics);

            tvTopicTitle.setText(item.getTitle());
            tvTopicContact.setText(item.getContact() + "人参与");
            tvTopicMathematics.setText((helper.getAdapterPosition() + 1) + "");
        }
    }

    /**
     * Same FragmentView guard as ForumFragment; the topic list reloads on every resume of that
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!ParamConstant.FragmentView.equals("业界交流"))
            return;
        onTopicList();
    }
}
