/*
 * Fills the refresh layout and list fields of OpinionListActivity from the window's views by id,
 * and clears them on unbind. No listeners are attached here, since refresh and load-more are wired
 * in the activity itself.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class OpinionListActivity_ViewBinding implements Unbinder {
  private OpinionListActivity target;

  @UiThread
  public OpinionListActivity_ViewBinding(OpinionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionListActivity_ViewBinding(OpinionListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_msg_list_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_msg_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionListActivity target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
