/*
 * Looks up the refresh layout and the RecyclerView by id and assigns them to the activity's bound
 * fields, failing if either view is missing or has the wrong type. The single-argument constructor
 * uses the window's decor view as the search root. unbind clears both fields and the stored
 * target.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FunctionCallSettingActivity_ViewBinding implements Unbinder {
  private FunctionCallSettingActivity target;

  @UiThread
  public FunctionCallSettingActivity_ViewBinding(FunctionCallSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCallSettingActivity_ViewBinding(FunctionCallSettingActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cs_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.my_cs_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionCallSettingActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
  }
}
