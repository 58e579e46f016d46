/*
 * Connects ContactsFragment's annotated fields to views in its inflated layout and clears them
 * again. initView's ButterKnife.bind call returns an instance of this class as the fragment's
 * Unbinder.
 */
package com.quavoro.dxb.custom.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SelectTextView;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Looks up each view by id under source and casts it; findRequiredViewAsType throws an
   * IllegalStateException naming the field when an id is absent, so a layout missing any of these
   * seven views fails at bind time.
   */
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEdit'", EditText.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_side_bar_hint, "field 'mTvSideBarHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tvCollectTransferConfirm = Utils.findRequiredViewAsType(source, R.id.tv_collect_transfer_confirm, "field 'tvCollectTransferConfirm'", TextView.class);
    target.rlCollectTransfer = Utils.findRequiredViewAsType(source, R.id.rl_collect_transfer, "field 'rlCollectTransfer'", RelativeLayout.class);
    target.selectTvCollectTransfer = Utils.findRequiredViewAsType(source, R.id.select_tv_collect_transfer, "field 'selectTvCollectTransfer'", SelectTextView.class);
  }

  /**
   * target is cleared first, so a second call throws instead of running twice; afterwards the
   * fragment's view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.recyclerView = null;
    target.tvCollectTransferConfirm = null;
    target.rlCollectTransfer = null;
    target.selectTvCollectTransfer = null;
  }
}
