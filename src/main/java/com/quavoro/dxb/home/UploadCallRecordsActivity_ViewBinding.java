/*
 * Connects UploadCallRecordsActivity's five view fields to their views by id, and clears them all
 * on unbind. Each lookup fails with an exception naming the field if the view is missing or has
 * the wrong type.
 */
package com.quavoro.dxb.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UploadCallRecordsActivity_ViewBinding implements Unbinder {
  private UploadCallRecordsActivity target;

  @UiThread
  public UploadCallRecordsActivity_ViewBinding(UploadCallRecordsActivity target) {
    // With no root view given, the window's decor view is used, so the lookup covers the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCallRecordsActivity_ViewBinding(UploadCallRecordsActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upload_call_records, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvOneClickUpload = Utils.findRequiredViewAsType(source, R.id.tv_one_click_upload, "field 'tvOneClickUpload'", TextView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadCallRecordsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvOneClickUpload = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
  }
}
