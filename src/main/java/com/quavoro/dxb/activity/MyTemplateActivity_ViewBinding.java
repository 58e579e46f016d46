package com.quavoro.dxb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

import com.quavoro.dxb.R;

public class MyTemplateActivity_ViewBinding implements Unbinder {
  private MyTemplateActivity target;

  /**
   * Kept so unbind() can remove the click listener set on the floating button.
   */
  private View fabView;

  @UiThread
  public MyTemplateActivity_ViewBinding(MyTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTemplateActivity_ViewBinding(final MyTemplateActivity target, View source) {
    this.target = target;

    target.mTempRv = e.b(source, R.id.activity_template_rv, "field 'mTempRv'", RecyclerView.class);
    View view;
    // Clicks on the floating button are forwarded to onFabClick.
    view = e.a(source, R.id.activity_template_fb, "method 'onFabClick'");
    fabView = view;
    view.setOnClickListener(new a_2() {
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    MyTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTempRv = null;

    // Drops the listener before clearing the reference, because the listener's inner class holds
    // the activity.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
