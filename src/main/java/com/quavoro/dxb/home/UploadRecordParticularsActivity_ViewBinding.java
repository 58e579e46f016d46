/*
 * Connects UploadRecordParticularsActivity's list, refresh layout and upload button fields to
 * their views by id, and sets them back to null on unbind.
 */
package com.quavoro.dxb.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UploadRecordParticularsActivity_ViewBinding implements Unbinder {
  private UploadRecordParticularsActivity target;

  @UiThread
  public UploadRecordParticularsActivity_ViewBinding(UploadRecordParticularsActivity target) {
    // The window's decor view is used as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadRecordParticularsActivity_ViewBinding(UploadRecordParticularsActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upload_call_records, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // The button must be present in the layout even though the activity hides it, because this
    // lookup is required.
    target.tvOneClickUpload = Utils.findRequiredViewAsType(source, R.id.tv_one_click_upload, "field 'tvOneClickUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadRecordParticularsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call throws.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvOneClickUpload = null;
  }
}
