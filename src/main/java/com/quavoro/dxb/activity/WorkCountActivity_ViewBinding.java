package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkCountActivity_ViewBinding implements Unbinder {
  private WorkCountActivity target;

  @UiThread
  public WorkCountActivity_ViewBinding(WorkCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkCountActivity_ViewBinding(WorkCountActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.swipe_rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
