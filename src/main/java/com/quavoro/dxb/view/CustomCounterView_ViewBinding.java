/*
 * Connects a CustomCounterView to its inflated layout. It looks up the required number field and
 * gives the add and subtract buttons debounced click listeners that forward to the view's onClick.
 * It keeps both buttons so unbind can detach those listeners and drop every reference.
 */
package com.quavoro.dxb.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class CustomCounterView_ViewBinding implements Unbinder {
  private CustomCounterView target;

  private View view2131297193;

  private View view2131297269;

  @UiThread
  public CustomCounterView_ViewBinding(CustomCounterView target) {
    this(target, target);
  }

  @UiThread
  public CustomCounterView_ViewBinding(final CustomCounterView target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from source, which
    // names the field or method in the message.
    target.mEtvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mEtvNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCounterView target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching the
    // already-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtvNumber = null;

    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
  }
}
