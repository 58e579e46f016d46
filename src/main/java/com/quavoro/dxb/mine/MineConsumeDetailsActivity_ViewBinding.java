/*
 * Binds MineConsumeDetailsActivity's headline amount view and its four detail rows to views by id
 * under a root view, and clears them on unbind. Lookups are required and typed, so a missing id or
 * a view of another class makes the constructor throw.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.DetailsStyleTextView;

public class MineConsumeDetailsActivity_ViewBinding implements Unbinder {
  private MineConsumeDetailsActivity target;

  public MineConsumeDetailsActivity_ViewBinding(MineConsumeDetailsActivity target) {
    // The decor view is the root of the activity's window, so every id in its layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public MineConsumeDetailsActivity_ViewBinding(MineConsumeDetailsActivity target, View source) {
    this.target = target;

    target.tvMineConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_consume_money, "field 'tvMineConsumeMoney'", TextView.class);
    target.tvMineConsumeOrder = Utils.findRequiredViewAsType(source, R.id.tv_mine_consume_order, "field 'tvMineConsumeOrder'", DetailsStyleTextView.class);
    target.tvMineConsumeName = Utils.findRequiredViewAsType(source, R.id.tv_mine_consume_name, "field 'tvMineConsumeName'", DetailsStyleTextView.class);
    target.tvMineConsumeTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_consume_time, "field 'tvMineConsumeTime'", DetailsStyleTextView.class);
    target.tvMineConsumePayType = Utils.findRequiredViewAsType(source, R.id.tv_mine_consume_payType, "field 'tvMineConsumePayType'", DetailsStyleTextView.class);
  }

  @Override
  public void unbind() {
    MineConsumeDetailsActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineConsumeMoney = null;
    target.tvMineConsumeOrder = null;
    target.tvMineConsumeName = null;
    target.tvMineConsumeTime = null;
    target.tvMineConsumePayType = null;
  }
}
