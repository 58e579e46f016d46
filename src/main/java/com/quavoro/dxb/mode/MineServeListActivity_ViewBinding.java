package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MineServeListActivity's fields (the binding ButterKnife generates; it was missing from the tree).
 */
public class MineServeListActivity_ViewBinding implements Unbinder {
  private MineServeListActivity target;

  public MineServeListActivity_ViewBinding(MineServeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineServeListActivity_ViewBinding(MineServeListActivity target, View source) {
    this.target = target;

    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
    target.tvForumTop = Utils.findRequiredViewAsType(source, R.id.tv_forum_top, "field 'tvForumTop'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineServeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
    target.tvForumTop = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
