/*
 * Shows the account's trade records as a pull-to-refresh list and opens a detail screen for a
 * tapped row. The list is fetched from /charge/tradeList once in onCreate and again on every
 * pull-down, and each successful load replaces the adapter with a fresh one built from the
 * returned rows. A non-zero response code shows the empty-data panel with a message instead.
 * Tapping a row hands its values to MineConsumeDetailsActivity through the static
 * ParamConstant.chargeParticulars rather than through the intent.
 */
package com.quavoro.dxb.mine;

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
import com.quavoro.dxb.bean.ChargeConsumeBean;
import com.quavoro.dxb.bean.ChargeParticularsBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MineConsumeActivity extends BaseRecedeActivity {

  @BindView(R.id.swipe_refresh_layout)
  SmartRefreshLayout swipeRefreshLayout;

  @BindView(R.id.rv_balance_statement)
  RecyclerView recyclerView;

  @BindView(R.id.tv_empty_data)
  TextView tvEmptyData;

  @BindView(R.id.iv_empty_data)
  ImageView ivEmptyData;

  @BindView(R.id.ll_empty_data)
  LinearLayout llEmptyData;

  /**
   * Null until the first response with code 0 arrives; each later such response replaces it with a
   * new instance.
   */
  private MyAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    onChargeConsumeList();
    swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    // A pull-down redraws the current rows, closes the refresh indicator straight away and then
    // fetches the list again, so the indicator does not wait for the response.
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // the adapter only exists after a successful load
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        onChargeConsumeList();
      }
    });
    swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
      }
    });
  }

  private void onChargeConsumeList() {
    // Sends the shared mapParam with the request. Only onSuccess acts, so after a failed request
    // the screen keeps what it showed before.
    requestGet("/charge/tradeList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
      @Override
      public void onSuccess(String result) {
        ChargeConsumeBean chargeConsumeBean = JSON.parseObject(result, ChargeConsumeBean.class);
        // Any code other than 0 shows the empty panel with the no-records message and icon, and
        // leaves the previous adapter, if any, in place.
        if (chargeConsumeBean.getCode() != 0) {
          tvEmptyData.setText("暂无明细~");
          tvEmptyData.setBackgroundResource(R.color.colorFF);
          ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
          llEmptyData.setVisibility(View.VISIBLE);
        } else {
          List<ChargeConsumeBean.DataBean> data = chargeConsumeBean.getData();
          // A successful response with a null or empty list also shows the empty panel: zero rows
          // gives VISIBLE, and one or more rows give GONE.
          llEmptyData.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
          // A new adapter and layout manager are set on each load, so a refresh replaces the rows
          // rather than appending to them.
          adapter = new MyAdapter(R.layout.item_consume_data, data);
          recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
          recyclerView.setAdapter(adapter);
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

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_mine_consume;
  }

  @Override
  protected String getAppBarTitle() {
    return "消费记录";
  }

  @Override
  protected String getAppBarRight() {
    return null;
  }

  @Override
  protected View.OnClickListener getClickBarRight() {
    return null;
  }

  /**
   * Binds one ChargeConsumeBean.DataBean per row: its name, its time, its amount, and a click
   * target that opens the detail screen.
   */
  private class MyAdapter extends BaseQuickAdapter<ChargeConsumeBean.DataBean, BaseViewHolder> {

    public MyAdapter(int layoutResId, List<ChargeConsumeBean.DataBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChargeConsumeBean.DataBean item) {
      ImageView ivWithdraw = helper.getView(R.id.iv_withdraw);
      TextView tvWithdrawAccount = helper.getView(R.id.tv_withdraw_account);
      tvWithdrawAccount.setText(item.getName());
      TextView tvWithdrawCashTime = helper.getView(R.id.tv_withdraw_cashTime);
      tvWithdrawCashTime.setText(item.getTime());
      TextView tvWithdrawMoney = helper.getView(R.id.tv_withdraw_money);
      String direct = item.getDirect();
      // Both branches show the amount with the 元 suffix, so money 12.5 becomes "12.5元". Only the
      // colour differs: color319BD5 for the direction "入" and color333 for any other value.
      if (direct.equals("入")) {
        tvWithdrawMoney.setText(item.getMoney() + "元");
        tvWithdrawMoney.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
      } else {
        tvWithdrawMoney.setText(item.getMoney() + "元");
        tvWithdrawMoney.setTextColor(mContext.getResources().getColor(R.color.color333));
      }
      LinearLayout llWeChatDocument = helper.getView(R.id.ll_we_chat_document);
      llWeChatDocument.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tapped row's fields are copied into a ChargeParticularsBean held in the static
          // ParamConstant.chargeParticulars, which MineConsumeDetailsActivity reads in its
          // onCreate. It must be set before enterActivity starts that screen.
          ParamConstant.chargeParticulars = new ChargeParticularsBean(item.getPayType(), item.getMoney(), item.getName(), item.getId(), item.getTime(),
                  item.getOrder(),item.getDirect());
          enterActivity(MineConsumeDetailsActivity.class);
        }
      });
    }
  }
}
