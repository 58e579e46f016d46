/*
 * Looks up the five form views by id under a root view and assigns them to the activity's fields.
 * It routes clicks on the type label, submit button and date label to onItemClick through
 * debouncing listeners. unbind nulls those fields, detaches the listeners and can run only once
 * per binding.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class AddClockActivity_ViewBinding implements Unbinder {
  private AddClockActivity target;

  private View etTypeView;
  private View btnSubView;
  private View tvDateView;

  @UiThread
  public AddClockActivity_ViewBinding(AddClockActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClockActivity_ViewBinding(final AddClockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onItemClick'");
    target.et_type = Utils.castView(view, R.id.et_type, "field 'et_type'", TextView.class);
    etTypeView = view;
    // The view is also kept in a private field so that unbind can remove this listener after the
    // target's fields are cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btn_sub' and method 'onItemClick'");
    target.btn_sub = Utils.castView(view, R.id.btn_sub, "field 'btn_sub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onItemClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClockActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_type = null;
    target.et_phone = null;
    target.et_input = null;
    target.btn_sub = null;
    target.tv_date = null;

    // Removing the listeners stops a late click from reaching the activity through onItemClick
    // after unbinding.
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
