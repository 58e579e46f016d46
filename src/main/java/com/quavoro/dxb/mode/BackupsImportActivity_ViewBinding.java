/*
 * Connects each annotated view field of BackupsImportActivity to its view by resource id, and
 * clears those fields again on unbind.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BackupsImportActivity_ViewBinding implements Unbinder {
  private BackupsImportActivity target;

  public BackupsImportActivity_ViewBinding(BackupsImportActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BackupsImportActivity_ViewBinding(BackupsImportActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh_all, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'tvSelectConfirm'", TextView.class);
    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
    target.tvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tvSelectHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupsImportActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvSelectConfirm = null;
    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
    target.tvSelectHint = null;
  }
}
