/*
 * Binds NotCallFragment's list, edit area, delete button, root view and check box to the inflated
 * layout, and sends clicks on the delete button and the check box to onViewClick. Unbind nulls
 * those fields, detaches both listeners and can run only once.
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

public class NotCallFragment_ViewBinding implements Unbinder {
  private NotCallFragment target;

  private View view2131296389;

  private View view2131296481;

  @UiThread
  public NotCallFragment_ViewBinding(final NotCallFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_not_call_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditFl = Utils.findRequiredView(source, R.id.edit_fl, "field 'mEditFl'");
    // The delete button fills a field and also gets a click handler, so it is kept again below for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mbtnDel' and method 'onViewClick'");
    target.mbtnDel = Utils.castView(view, R.id.btn_del, "field 'mbtnDel'", Button.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The root layout is kept as a plain View with no type check.
    target.mAlphaView = Utils.findRequiredView(source, R.id.root_layout, "field 'mAlphaView'");
    // The check box must be an AppCompatCheckBox, and it also sends its clicks to onViewClick.
    view = Utils.findRequiredView(source, R.id.check_box, "field 'mCheckBox' and method 'onViewClick'");
    target.mCheckBox = Utils.castView(view, R.id.check_box, "field 'mCheckBox'", AppCompatCheckBox.class);
    view2131296481 = view;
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
    NotCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditFl = null;
    target.mbtnDel = null;
    target.mAlphaView = null;
    target.mCheckBox = null;

    // Both click listeners are removed so the views no longer point at the fragment.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
