/*
 * Shows a two-column grid of tutorial video thumbnails loaded from the server and opens a
 * full-screen player for the one tapped. The GET to "/setCenter/userCourse" runs from
 * onInstantiation and again on each pull-to-refresh. A zero code rebuilds the adapter and the
 * grid; any other code shows the server message as a toast. Each cell loads its cover with Glide
 * and, on click, passes the video URL to VideoDisplayFullActivity through onCollectTransfer.
 */
package com.quavoro.dxb.mine.service;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.TutorialVideoBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.mine.VideoDisplayFullActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TutorialVideoActivity extends BaseRecedeActivity {

    @BindView(R.id.rv_balance_statement)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    private MyAdapter adapter;
    public Dialog bottomDialog;

    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // swipeRefreshLayout and recyclerView are null until this runs, so the refresh setup below
        // must come after it.
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();

        // The header and footer supply the pull-down and pull-up indicators that the two listeners
        // below close.
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onUserCourse();
                // The indicator closes as soon as the request is issued, not when its callback
                // runs.
                refreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pulling up only closes the footer indicator; no further page is ever requested.
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        // The first load happens here rather than in onCreate; a refresh calls the same method to
        // replace the data.
        onUserCourse();
    }

    private void onUserCourse() {
        requestGet("/setCenter/userCourse", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {
                TutorialVideoBean bean = JSON.parseObject(result, TutorialVideoBean.class);
                // Only a code of 0 counts as success; otherwise getMsg() is shown and the current
                // grid stays.
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                } else {
                    // Each success replaces both the adapter and the GridLayoutManager, so a
                    // refresh redraws the whole grid from the new list.
                    adapter = new MyAdapter(R.layout.item_tutorial_video, bean.getData());
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                    recyclerView.setAdapter(adapter);
                    // add the spacing only once, refreshes must not stack it
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5));
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private class MyAdapter extends BaseQuickAdapter<TutorialVideoBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<TutorialVideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TutorialVideoBean.DataBean dataBean) {
            ImageView ivVideoPlayer = helper.getView(R.id.iv_video_player);

            // Glide loads getFirstImg() into the thumbnail, and loading into a recycled view
            // replaces that view's earlier request.
            Glide.with(mContext).load(dataBean.getFirstImg()).into(ivVideoPlayer);

            // The listener is set again on every bind, so a recycled cell opens the URL of the
            // item it currently shows.
            ivVideoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCollectTransfer(dataBean.getUrl());
                }
            });
        }
    }

    public void onCollectTransfer(String url) {
        // A new local Bundle, separate from the bundle field, so each tap carries only the "url"
        // and "direction" keys.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("direction", "竖向");
        enterActivity(bundle, VideoDisplayFullActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tutorial_video;
    }

    @Override
    protected String getAppBarTitle() {
        return "使用教程";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

}
