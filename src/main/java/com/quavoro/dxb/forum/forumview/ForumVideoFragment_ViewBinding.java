/*
 * Binds the six view fields of ForumVideoFragment from its inflated layout and clears them again.
 * The constructor finds each view by id and type through Utils.findRequiredViewAsType, which
 * reports the named field when a view is missing. unbind nulls the same fields and may run only
 * once per binding.
 */
package com.quavoro.dxb.forum.forumview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ForumVideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already released.
   */
  private ForumVideoFragment target;

  @UiThread
  public ForumVideoFragment_ViewBinding(ForumVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvForumTop = Utils.findRequiredViewAsType(source, R.id.tv_forum_top, "field 'tvForumTop'", TextView.class);
    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumVideoFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvForumTop = null;
    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
  }
}
