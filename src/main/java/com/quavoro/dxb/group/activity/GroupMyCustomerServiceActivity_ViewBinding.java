/*
 * Looks up the activity's refresh layout and RecyclerView by id and assigns them to its fields.
 * unbind nulls both fields, and a second call throws. No listeners are wired.
 */
package com.quavoro.dxb.group.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupMyCustomerServiceActivity_ViewBinding implements Unbinder {
  private GroupMyCustomerServiceActivity target;

  @UiThread
  public GroupMyCustomerServiceActivity_ViewBinding(
      GroupMyCustomerServiceActivity target) {
    // The root is the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMyCustomerServiceActivity_ViewBinding(GroupMyCustomerServiceActivity target,
      View source) {
    this.target = target;

    // A required lookup throws, with the field named, if the id is missing or the view has the
    // wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cs_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.my_cs_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMyCustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
  }
}
