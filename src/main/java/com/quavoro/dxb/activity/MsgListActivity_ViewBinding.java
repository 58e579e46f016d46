/*
 * Attaches MsgListActivity's refresh layout and RecyclerView fields to the views with matching
 * ids, and sets both fields back to null on unbind.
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

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and puts the
    // quoted field description in that error.
    this.target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_msg_list_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    this.target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_msg_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, finishGetData in the activity returns without doing anything.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
