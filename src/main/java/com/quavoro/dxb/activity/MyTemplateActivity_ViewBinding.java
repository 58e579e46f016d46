/*
 * Attaches MyTemplateActivity's RecyclerView field and wires the add button to onFabClick.
 * Unbinding clears the field and removes the button's listener.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MyTemplateActivity_ViewBinding implements Unbinder {
  private MyTemplateActivity target;

  /**
   * The button is kept in a field so unbind can detach its click listener.
   */
  private View fabView;

  @UiThread
  public MyTemplateActivity_ViewBinding(MyTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTemplateActivity_ViewBinding(final MyTemplateActivity target, View source) {
    this.target = target;

    target.mTempRv = Utils.findRequiredViewAsType(source, R.id.activity_template_rv, "field 'mTempRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_template_fb, "method 'onFabClick'");
    fabView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    MyTemplateActivity target = this.target;
    // Unbinding twice throws instead of dereferencing the null fabView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTempRv = null;

    // Removing the listener drops the button's reference to the activity after unbind.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
