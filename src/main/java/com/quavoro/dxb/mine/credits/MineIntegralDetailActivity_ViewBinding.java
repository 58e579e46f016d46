/*
 * Binds the points-history screen's list, empty-data text, icon and container, and its refresh
 * layout into the activity's @BindView fields. It nulls them on unbind so the activity no longer
 * holds those views.
 */
package com.quavoro.dxb.mine.credits;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineIntegralDetailActivity_ViewBinding implements Unbinder {
  private MineIntegralDetailActivity target;

  /**
   * The decor view is the root searched, so the layout must already be set when ButterKnife.bind
   * runs after super.onCreate.
   */
  public MineIntegralDetailActivity_ViewBinding(MineIntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineIntegralDetailActivity_ViewBinding(MineIntegralDetailActivity target, View source) {
    this.target = target;

    // These ids must match the activity's annotations. A missing view, or one of a different type,
    // throws during binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_balance_statement, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineIntegralDetailActivity target = this.target;
    // Unbinding twice throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
    target.swipeRefreshLayout = null;
    target.ivEmptyData = null;
  }
}
