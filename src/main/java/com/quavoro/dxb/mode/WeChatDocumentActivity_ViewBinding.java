/*
 * Links WeChatDocumentActivity's four annotated view fields to views found by id under a source
 * view, and clears them again on unbind.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WeChatDocumentActivity_ViewBinding implements Unbinder {
  private WeChatDocumentActivity target;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public WeChatDocumentActivity_ViewBinding(WeChatDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatDocumentActivity_ViewBinding(WeChatDocumentActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent from the layout or the
    // view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh_all, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm_name, "field 'tvSelectConfirmName'", TextView.class);
    target.tvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'tvSelectConfirm'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Can run only once; a second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    WeChatDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSelectConfirmName = null;
    target.tvSelectConfirm = null;
    target.swipeRefreshLayout = null;
  }
}
