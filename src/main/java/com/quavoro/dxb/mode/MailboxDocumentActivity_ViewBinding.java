/*
 * Binds the six views that MailboxDocumentActivity declares with @BindView and clears them on
 * unbind; the activity reaches this class through ButterKnife.bind in its onCreate. The
 * one-argument constructor searches the window's decor view, and the two-argument one does the
 * lookups.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MailboxDocumentActivity_ViewBinding implements Unbinder {
  private MailboxDocumentActivity target;

  public MailboxDocumentActivity_ViewBinding(MailboxDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailboxDocumentActivity_ViewBinding(MailboxDocumentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the activity's layout or the view has
    // another type, so that layout must contain all six ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh_all, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
    target.tvSelectConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm_name, "field 'tvSelectConfirmName'", TextView.class);
    target.tvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'tvSelectConfirm'", TextView.class);
    target.rlSelectConfirm = Utils.findRequiredViewAsType(source, R.id.rl_select_confirm, "field 'rlSelectConfirm'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MailboxDocumentActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view references so the views can be collected even while the
    // activity object is still referenced.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvWeChat = null;
    target.tvSelectConfirmName = null;
    target.tvSelectConfirm = null;
    target.rlSelectConfirm = null;
  }
}
