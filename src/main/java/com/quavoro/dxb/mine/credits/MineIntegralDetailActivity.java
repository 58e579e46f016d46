/*
 * Shows the user's bonus-points history as a list fetched from the /charge/bonusDetail endpoint.
 * onCreate binds the views, starts the request and configures a hidden empty-data panel, and
 * pull-to-refresh starts the same request again. On success the response is parsed with fastjson.
 * A nonzero code shows the empty panel and toasts the server message, while code 0 hides the panel
 * and installs a fresh adapter over the returned rows. MyAdapter draws each row as a signed amount
 * whose icon and color depend on the row's direction flag.
 */
package com.quavoro.dxb.mine.credits;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BonusDetailBean;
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

public class MineIntegralDetailActivity extends BaseRecedeActivity {

    @BindView(R.id.rv_balance_statement)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    /**
     * Null until the first response with code 0; each later successful response replaces it with a
     * new instance.
     */
    private MyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        // Reuses the consume screen's layout, which supplies the list, the refresh layout and the
        // empty-data views bound above.
        return R.layout.activity_mine_consume;
    }

    @Override
    protected String getAppBarTitle() {
        return "积分明细";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The request starts before the empty panel is styled. The panel begins hidden, and only
        // the error branch of the success callback shows it.
        onBonusDetailList();

        tvEmptyData.setText("暂无明细~");
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
        llEmptyData.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The adapter only exists after a successful load
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator closes at once rather than when new data arrives; the list
                // is rebuilt later by the success callback.
                refreshLayout.finishRefresh();
                onBonusDetailList();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No paging is done here; the footer is closed straight away so the load-more
                // gesture simply ends.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void onBonusDetailList() {
        requestGet("/charge/bonusDetail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                BonusDetailBean bonusDetailBean = JSON.parseObject(data, BonusDetailBean.class);

                // Any nonzero code is treated as no data: the empty panel is restyled and shown,
                // the server's msg is toasted, and the current adapter is left in place.
                if (bonusDetailBean.getCode() != 0) {
                    tvEmptyData.setText("暂无明细~");
                    tvEmptyData.setBackgroundResource(R.color.colorFF);
                    ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
                    llEmptyData.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(mContext, bonusDetailBean.getMsg());
                    return;
                }

                List<BonusDetailBean.DataBean> dataBeans = bonusDetailBean.getData();
                llEmptyData.setVisibility(View.GONE);

                // A new layout manager and adapter are set on every success, so a refresh replaces
                // the whole list instead of appending to it.
                adapter = new MyAdapter(R.layout.item_integral_detail, dataBeans);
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

    /**
     * Maps each DataBean to one item_integral_detail row showing the name, creation time, balance
     * and a signed bonus amount.
     */
    private class MyAdapter extends BaseQuickAdapter<BonusDetailBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<BonusDetailBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BonusDetailBean.DataBean mData) {
            ImageView iv_withdraw = helper.getView(R.id.iv_withdraw);
            TextView tv_withdraw_name = helper.getView(R.id.tv_withdraw_account);
            tv_withdraw_name.setText(mData.getName());
            TextView tv_withdraw_cashTime = helper.getView(R.id.tv_withdraw_cashTime);
            tv_withdraw_cashTime.setText(mData.getCreateTime());
            TextView tv_withdraw_money = helper.getView(R.id.tv_withdraw_money);
            TextView tv_withdraw_balance = helper.getView(R.id.tv_withdraw_balance);
            tv_withdraw_balance.setText("余额：" + mData.getBalance());
            // Direction 0 marks a deduction and every other value counts as an addition. For
            // example, direct 0 with bonus 20 shows -20 with the reduce icon in color333, while
            // direct 1 with the same bonus shows +20 with the add icon in color359ED5.
            if (mData.getDirect() == 0) {
                tv_withdraw_money.setText("-" + mData.getBonus());
                iv_withdraw.setImageResource(R.drawable.icon_integral_reduce);
                // Both branches set the text, icon and color, because a recycled row view keeps
                // whatever the previous row set.
                tv_withdraw_money.setTextColor(mContext.getResources().getColor(R.color.color333));
            } else {
                tv_withdraw_money.setText("+" + mData.getBonus());
                iv_withdraw.setImageResource(R.drawable.icon_integral_add);
                tv_withdraw_money.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
            }

        }

    }

}
