/*
 * Shows the user's submitted opinions and the replies to them in a list that supports
 * pull-to-refresh and paging. initView builds the list and hooks refresh to getDatas(true) and
 * load-more to getDatas(false), then starts a refresh. getDatas posts the last seen creation time
 * and the user's mobile, then replaces or appends rows in mDatas. finishGetData then ends
 * whichever gesture was running. mDatas is the same list the adapter displays, so it is changed in
 * place and followed by notifyDataSetChanged.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.OpintionModel;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpinionListActivity extends BaseCommenActivity {

    @BindView(R.id.activity_msg_list_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_msg_list_rv)
    RecyclerView mRecyclerView;

    private MyAdapter mAdapter;
    private List<OpintionModel> mDatas;
    /**
     * Paging cursor holding the createTime of the last row received, sent as strLastTime to ask
     * for the next page. Refresh resets it.
     */
    private String mstrLastTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString("消息");

        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_d9)
                .size(ScreenUtils.dp2px(mContext, 1.0F))
                .build());

        mDatas = new ArrayList<>();

        mEmptyTv.setText("您还没有新的消息");
        mAdapter = new MyAdapter(mDatas);
        // The empty view shows whenever mDatas has no rows, for example after a refresh that
        // returned nothing.
        mAdapter.setEmptyView(mEmptyTv);
        mRecyclerView.setAdapter(mAdapter);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDatas(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDatas(false);
            }
        });

        // Starts the first load as a refresh, without waiting for a pull gesture.
        mRefreshLayout.autoRefresh();

        // The flag is cleared before the event is sent, so event 32 goes out once per stored flag
        // rather than on every visit.
        if (mSPUtils.getBooleanPrivate("is_received_opinion")){
            mSPUtils.putPrivate("is_received_opinion",false);
            EventBusHelper.sendEvent(new EventBean<>(32));
        }
    }

    /**
     * With isRefresh true, the list is replaced from the first page; with false, the page after
     * mstrLastTime is appended.
     */
    private void getDatas(final boolean isRefresh){
        if (isRefresh){
            mstrLastTime = "";
            // Re-enables load-more in case an earlier empty page marked the list as having no more
            // data.
            if (mRefreshLayout!=null)
                mRefreshLayout.setNoMoreData(false);
        }

        Map<String,String> map = new HashMap<>();
        map.put("strLastTime",mstrLastTime);
        map.put("Mobile",mUserBean.getMobile());

        mHelper.getOpinionMsgList(mTag, map, new HttpCallBack<NetBean<OpintionModel, OpintionModel>>() {
            @Override
            public void onSuccess(NetBean<OpintionModel, OpintionModel> result) {
			   // The reply can arrive after the screen has closed, and views are not touched then.
			   if(isDestroyed()) return;

                boolean hasNoMoreData = false;
                if (result.isOk()){
                    List<OpintionModel> datas = result.getDatas();
                    // Rows are cleared only once the reply is in, so the old rows stay visible
                    // during the request.
                    if (isRefresh)
                        mDatas.clear();

                    // An empty page marks the end. Otherwise the cursor moves on: if a page's last
                    // row has createTime T2, the next load-more sends strLastTime=T2.
                    if (DataUtils.isEmpty(datas)){
                        hasNoMoreData = true;
                    }else{
                        mstrLastTime = datas.get(datas.size() - 1).getCreateTime();
                        mDatas.addAll(datas);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showShort(result.getInfo());
                }

                // Runs for ok and failed results alike, so the refresh or load-more indicator
                // stops either way.
                finishGetData(isRefresh,hasNoMoreData);
            }

            @Override
            public void onError(Throwable error) {
			   if(isDestroyed()) return;
                super.onError(error);
                // Errors never set no-more-data, so the user can try loading more again.
                finishGetData(isRefresh,false);
            }
        });
    }

    /**
     * hasNoMoreData is honoured only for load-more, so an empty first page still leaves load-more
     * available. The null check covers a layout already cleared by unbind.
     */
    private void finishGetData(boolean isRefresh,boolean hasNoMoreData){
        if (mRefreshLayout == null)
            return;
        if (!isRefresh){
            if (hasNoMoreData){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                mRefreshLayout.finishLoadMore();
            }
        }else{
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * This screen has no action for the top right button.
     */
    @Override
    protected void onTopRightClick(TextView view) {

    }

    private static class MyAdapter extends BaseQuickAdapter<OpintionModel,BaseViewHolder> {

        public MyAdapter(@Nullable List<OpintionModel> datas) {
            super(R.layout.activity_opinion_list_item,datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, OpintionModel item) {
            String reply;
            if (TextUtils.isEmpty(item.getReply())){
                reply = "暂无新回复";
            }else{
                reply = "电销宝客服:"+item.getReply();
            }
            helper.setText(R.id.content_tv,"我:"+item.getInfo());
            helper.setText(R.id.reply_tv,reply);
            helper.setText(R.id.time_tv, TimeUtils.millis2String(TimeUtils.toLong(item.getCreateTime()), TimeConstants.FORMAT9));
        }
    }
}
