/*
 * Binds the call-history fragment's views from its inflated layout into the fragment's fields and
 * routes clicks on the delete button and the checkbox to the fragment's onViewClick. The
 * constructor looks up each required view by id, and unbind later clears those fields and removes
 * both click listeners.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class CallHisFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null on unbind, and that null is how a second unbind is
   * detected.
   */
  private CallHisFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners after the fragment's fields
   * have been cleared.
   */
  private View viewBtnDel;

  private View viewCheckBox;

  @UiThread
  public CallHisFragment_ViewBinding(final CallHisFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_call_his_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mAlphaView = Utils.findRequiredView(source, R.id.root_layout, "field 'mAlphaView'");
    target.mEditFl = Utils.findRequiredView(source, R.id.edit_fl, "field 'mEditFl'");
    // The delete button is looked up once, then used both as the mbtnDel field and as a click
    // source; a missing id fails here with the quoted field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mbtnDel' and method 'onViewClick'");
    target.mbtnDel = Utils.castView(view, R.id.btn_del, "field 'mbtnDel'", Button.class);
    viewBtnDel = view;
    // Both the delete button and the checkbox call the same onViewClick with the tapped view, so
    // the fragment tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box, "field 'mCheckBox' and method 'onViewClick'");
    target.mCheckBox = Utils.castView(view, R.id.check_box, "field 'mCheckBox'", AppCompatCheckBox.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHisFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAlphaView = null;
    target.mEditFl = null;
    target.mbtnDel = null;
    target.mCheckBox = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer point back to it.
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
  }
}
