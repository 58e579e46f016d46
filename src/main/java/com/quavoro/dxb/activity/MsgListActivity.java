/*
 * Shows a paged list of exchange messages, with pull-to-refresh and load-more. Both gestures call
 * getDatas, which sends a time cursor (strLastTime) and isRead to mHelper.getExchangeMsgList. A
 * refresh clears the cursor first, while load-more sends the createTime of the last item already
 * received. The callback changes mDatas, the same list MyAdapter draws from, notifies the adapter,
 * and then finishGetData closes whichever gesture started the request. MyAdapter draws each row's
 * avatar, nickname, comment or like icon, and formatted time.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.IndustryExchargeTipModel;
import com.quavoro.dxb.bean.NetBean;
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

public class MsgListActivity extends BaseCommenActivity {

    @BindView(R.id.activity_msg_list_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_msg_list_srl)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The same list instance is handed to MyAdapter in initView, so it is changed in place and
     * followed by notifyDataSetChanged; replacing it with a new list would leave the adapter
     * showing the old one.
     */
    private List<IndustryExchargeTipModel> mDatas;
    private MyAdapter mAdapter;
    /**
     * The paging cursor: empty after a refresh, otherwise the createTime of the last item in the
     * most recent non-empty page.
     */
    private String mstrLastTime;
    /**
     * Set to true once a page comes back empty.
     */
    private boolean mIsRead;

    @Override
    public int bindLayout() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString("消息");

        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The divider is 1dp converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_d9)
                .size(ScreenUtils.dp2px(mContext, 1))
                .build());

        mDatas = new ArrayList<>();
        mAdapter = new MyAdapter(mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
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

        // The first page is not fetched directly: autoRefresh fires the OnRefreshListener above,
        // which calls getDatas(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onTopRightClick(TextView view) {

    }

    /**
     * Builds the request from the cursor and appends or replaces rows on success. A refresh
     * (isRefresh true) and a load-more both finish through finishGetData, whether the request
     * succeeds or fails.
     */
    private void getDatas(final boolean isRefresh) {
        if (isRefresh) {
            // Resetting the cursor and the no-more state lets load-more work again after an
            // earlier empty page called finishLoadMoreWithNoMoreData.
            mstrLastTime = "";
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("strLastTime", mstrLastTime);
        // isRead is always sent as 1, for both refresh and load-more.
        params.put("isRead", 1);
        mHelper.getExchangeMsgList(mTag, params, new HttpCallBack<NetBean<IndustryExchargeTipModel, IndustryExchargeTipModel>>() {
            @Override
            public void onSuccess(NetBean<IndustryExchargeTipModel, IndustryExchargeTipModel> t) {
                // The reply can arrive after the activity is destroyed, and returning early keeps
                // the callback from touching its views.
                if (isDestroyed()) {
                    return;
                }

                boolean noMore = false;
                if (t.isOk()) {
                    List<IndustryExchargeTipModel> datas = t.getDatas();
                    if (isRefresh) {
                        // The list is cleared only after a successful reply, so a failed refresh
                        // leaves the old rows on screen.
                        mDatas.clear();
                    }

                    // An empty or missing page means the end has been reached, so load-more is
                    // closed with no more data.
                    if (DataUtils.isEmpty(datas)) {
                        noMore = true;
                        mIsRead = true;
                    } else {
                        // Example: a page of 20 items whose last createTime is T makes T the
                        // strLastTime of the next load-more request. This relies on the server
                        // returning items in time order.
                        mstrLastTime = datas.get(datas.size() - 1).getCreateTime();
                        mDatas.addAll(datas);
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    // On a rejected reply the server's info text is shown, and the list and cursor
                    // stay unchanged, with noMore left false.
                    ToastUtils.showShort(t.getInfo());

                }

                finishGetData(isRefresh, noMore);
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) {
                    return;
                }

                // Passes the error to HttpCallBack's own handling. noMore is false, so a failed
                // load-more can be retried.
                super.onError(e);
                finishGetData(isRefresh, false);
            }
        });
    }

    /**
     * Closes the gesture that started the request: a refresh always ends with finishRefresh, and a
     * load-more ends with the no-more state only when the page was empty. The null check covers
     * views already cleared by unbind.
     */
    private void finishGetData(boolean isRefresh, boolean noMore) {
        if (mRefreshLayout == null)
            return;

        if (!isRefresh) {
            if (noMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mRefreshLayout.finishRefresh();
        }
    }


    /**
     * A static class, so it holds no reference to the activity.
     */
    private static class MyAdapter extends BaseQuickAdapter<IndustryExchargeTipModel, BaseViewHolder> {
        //默认图片
        private final RequestOptions mRequestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.icon_head_default)
                .error(R.drawable.icon_head_default);

        public MyAdapter(@Nullable List<IndustryExchargeTipModel> data) {
            super(R.layout.activity_msg_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryExchargeTipModel item) {
            // A null item leaves the recycled row exactly as it was bound before.
            if (item == null) {
                return;
            }

            TextView contentTv = helper.getView(R.id.content_tv);
            com.sunfusheng.glideimageview.GlideImageLoader.create(((ImageView) helper.getView(R.id.head_image_iv)))
                    .load(item.getImgPic(), mRequestOptions);
            helper.setText(R.id.name_tv, item.getNickName());

            // Comment rows show the comment text with no icon. Other rows show empty text with a
            // like icon on the left.
            if (item.isComment()) {
                contentTv.setText(item.getComment());
                // Both branches set the text and the drawable because rows are recycled; otherwise
                // a comment row could keep the like icon from an earlier binding.
                contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                contentTv.setText("");
                contentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_btn_love_zan, 0, 0, 0);
            }

            // createTime is a string, so it is parsed to milliseconds with TimeUtils.toLong before
            // being formatted with FORMAT7.
            helper.setText(R.id.time_tv, TimeUtils.millis2String(TimeUtils.toLong(item.getCreateTime()), TimeConstants.FORMAT7));
        }
    }
}
