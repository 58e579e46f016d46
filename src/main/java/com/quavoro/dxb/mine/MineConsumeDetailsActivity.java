/*
 * Displays one trade record taken from the static ParamConstant.chargeParticulars, which
 * MineConsumeActivity fills when a row is tapped. onCreate binds the views and closes the screen
 * when no record is present. Otherwise it writes the signed amount into the headline, and the
 * order, name, time and payment type into the right-hand text of four detail rows. Nothing is
 * fetched from the network.
 */
package com.quavoro.dxb.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.view.DetailsStyleTextView;

public class MineConsumeDetailsActivity extends BaseRecedeActivity {

  @BindView(R.id.tv_mine_consume_money)
  TextView tvMineConsumeMoney;

  @BindView(R.id.tv_mine_consume_order)
  DetailsStyleTextView tvMineConsumeOrder;

  @BindView(R.id.tv_mine_consume_name)
  DetailsStyleTextView tvMineConsumeName;

  @BindView(R.id.tv_mine_consume_time)
  DetailsStyleTextView tvMineConsumeTime;

  @BindView(R.id.tv_mine_consume_payType)
  DetailsStyleTextView tvMineConsumePayType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Recreated by the system after the process was killed, the screen has no record to show: it
    // closes.
    if (ParamConstant.chargeParticulars == null) {
      finish();
      return;
    }
    // Incoming ("入") amounts are shown as they are; others get a leading minus, e.g. "12.5"
    // becomes "-12.5".
    if (ParamConstant.chargeParticulars.getDirect().equals("入")) {
      tvMineConsumeMoney.setText(ParamConstant.chargeParticulars.getMoney());
    } else {
      tvMineConsumeMoney.setText("-" + ParamConstant.chargeParticulars.getMoney());
    }

    // Each detail row shows its value through setHintRightText, and the record's field is passed
    // to it unchanged.
    tvMineConsumeOrder.setHintRightText(ParamConstant.chargeParticulars.getOrder());
    tvMineConsumeName.setHintRightText(ParamConstant.chargeParticulars.getName());
    tvMineConsumeTime.setHintRightText(ParamConstant.chargeParticulars.getTime());
    tvMineConsumePayType.setHintRightText(ParamConstant.chargeParticulars.getPayType());

  }
  @Override
  protected int getLayoutResId() {
    return R.layout.activity_mine_consume_details;
  }

  @Override
  protected String getAppBarTitle() {
    return "详情";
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
