/*
 * Shows the user's paged list of charge records in a RecyclerView inside a pull-to-refresh layout.
 * Both pull-to-refresh and load-more call getDatas. getDatas tracks the page in mPage, requests it
 * through mHelper, and then replaces or extends mDatas. finishLoadData ends whichever loading
 * state is running. MyAdapter turns each ChargeLogModel into a title, an amount and a time, and
 * rewrites some reasons as shorter labels.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ChargeLogModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sunfusheng.glideimageview.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 费用明细列表
 */

public class MoneyDetailActivity extends BaseCommenActivity {
    @BindView(R.id.activity_money_detail_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_money_detail_srl)
    SwipeRefreshLayout mRefreshLayout;
    private MyAdapter mAdapter;
    private List<ChargeLogModel> mDatas;
    private View mEmptyView;
    /**
     * One-based number of the last page requested. It is rolled back when a load-more returns
     * nothing or fails, so the next attempt asks for the same page again.
     */
    private int mPage;

    @Override
    public int bindLayout() {
        return R.layout.activity_money_detail_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTopView.setLeftString(getString(R.string.wdzd));
        mDatas = new ArrayList<>();
        mEmptyView = mInflater.inflate(R.layout.img_empty_layout, null);
        ImageView imageView = mEmptyView.findViewById(R.id.iv);
        // The empty-state image is sized to 156 by 166 dp, converted to pixels.
        GlideImageLoader.create(imageView).load(R.drawable.icon_money_detail_empty,new RequestOptions().override(ScreenUtils.dp2px(156.0F), ScreenUtils.dp2px(166.0F)));
        mAdapter = new MyAdapter(R.layout.adapter_mon_detail, mDatas);
        mAdapter.setEmptyView(mEmptyView);
        // The adapter's own load-more stays off; paging runs through mRefreshLayout's load-more
        // listener below.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_d9).size(ScreenUtils.dp2px(mContext, 1.0F)).build());
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDatas(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDatas(false);
            }
        });
        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    private void getDatas(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from page 1 and clears the no-more-data state left by an earlier
            // empty load-more.
            mPage = 1;
            mRefreshLayout.resetNoMoreData();
        } else {
            // Load-more asks for the next page, for example going from 2 to 3; the callbacks undo
            // this on an empty or failed result.
            mPage++;
        }

        Map<String, String> map = new HashMap<>();
        // The page number is the only request parameter and is sent as a string.
        map.put("Page", mPage + "");

        mHelper.getMoneyDetail(mTag, map, new HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>>() {
            @Override
            public void onSuccess(NetBean<ChargeLogModel, ChargeLogModel> netBean) {
                // The callback can arrive after the activity is gone, so it returns before
                // touching any views or data.
                if (isDestroyed())
                    return;
                boolean isNoData = false;
                if (netBean.isOk()) {
                    ArrayList<ChargeLogModel> netDatas = netBean.getDatas();
                    if (isRefresh) {
                        // mDatas is cleared only after a successful response, so a failed refresh
                        // keeps the old rows.
                        mDatas.clear();
                    }
                    if (DataUtils.isEmpty(netDatas)) {
                        if (!isRefresh) {
                            // An empty page does not count: mPage goes back, for example from 3 to
                            // 2, and isNoData makes finishLoadData mark the end of the list.
                            mPage--;
                        }
                        isNoData = true;
                    } else {
                        mDatas.addAll(netDatas);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        // A failure reported by the server also rolls the page back and shows the
                        // message from the response.
                        mPage--;
                    }
                    ToastUtils.showShort(netBean.getInfo());
                }
                finishLoadData(mRefreshLayout, isRefresh, isNoData);
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed())
                    return;
                super.onError(e);
                if (!isRefresh) {
                    mPage--;
                }
                // A network error never marks the list as complete, so load-more stays available
                // for a retry.
                finishLoadData(mRefreshLayout, isRefresh, false);
            }
        });
    }

    private void finishLoadData(SwipeRefreshLayout refreshLayout, boolean isRefresh, boolean isNoData) {
        // Returns early if the view field has already been cleared before the callback finishes.
        if (mRefreshLayout == null)
            return;
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            if (isNoData) {
                // Stops further load-more requests until the next refresh resets this state.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    private class MyAdapter extends BaseQuickAdapter<ChargeLogModel, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<ChargeLogModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargeLogModel item) {
            double cost = item.getDayNum();
            String createTime = item.getCreateTime();
            // The reason is rewritten on the item itself. Every replacement either maps to itself
            // on a later pass or matches no rule at all, so binding the same row again gives the
            // same text.
            if(item.getReason().contains("标记1000次")){
                item.setReason("标记1000次奖励一天功能费");
                // Reward rows show no amount.
                helper.setText(R.id.tv_jd,"");
            }else if(item.getReason().contains("成功推荐")){
                item.setReason("成功推荐一人奖励一天功能费");
                helper.setText(R.id.tv_jd,"");
            }else {
                if(item.getReason().equals("充值")){
                    item.setReason("功能费");
                }else if(item.getReason().equals("智能优化")){
                    item.setReason("优化费");
                }else if(item.getReason().contains("置顶")){
                    item.setReason("置顶费");
                }

                // Other rows show half of dayNum, so a dayNum of 5 shows 2.5元.
                helper.setText(R.id.tv_jd, cost / 2 + "元");
            }

            helper.setText(R.id.tv_titel, item.getReason());
            // createTime is reformatted with the FORMAT3 pattern from TimeConstants.
            helper.setText(R.id.tv_time, TimeUtils.toString(createTime, TimeConstants.FORMAT3));
        }
    }
}
