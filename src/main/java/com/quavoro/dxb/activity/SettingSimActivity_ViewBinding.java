/*
 * Wires SettingSimActivity's three option views to their fields, and all five clickable views
 * (three options, cancel, confirm) to onViewClicked. Each view is also kept in its own field so
 * unbind can detach its listener after the activity's fields are cleared. unbind may run only
 * once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class SettingSimActivity_ViewBinding implements Unbinder {
  private SettingSimActivity target;

  private View rbSim1View;

  private View rbSim2View;

  private View rbSim3View;

  private View btnNaviView;

  private View btnNextView;

  @UiThread
  public SettingSimActivity_ViewBinding(SettingSimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSimActivity_ViewBinding(final SettingSimActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.rb_sim1, "field 'mRbSim1' and method 'onViewClicked'");
    target.mRbSim1 = Utils.castView(view, R.id.rb_sim1, "field 'mRbSim1'", TextView.class);
    rbSim1View = view;
    // Each listener is a DebouncingOnClickListener, so a quick second tap on any of these views is
    // dropped rather than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sim2, "field 'mRbSim2' and method 'onViewClicked'");
    target.mRbSim2 = Utils.castView(view, R.id.rb_sim2, "field 'mRbSim2'", TextView.class);
    rbSim2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sim3, "field 'mRbSim3' and method 'onViewClicked'");
    target.mRbSim3 = Utils.castView(view, R.id.rb_sim3, "field 'mRbSim3'", TextView.class);
    rbSim3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two buttons are bound only for clicks, since the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_navi, "method 'onViewClicked'");
    btnNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSimActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbSim1 = null;
    target.mRbSim2 = null;
    target.mRbSim3 = null;

    // Removing every listener stops later clicks from reaching a released activity.
    rbSim1View.setOnClickListener(null);
    rbSim1View = null;
    rbSim2View.setOnClickListener(null);
    rbSim2View = null;
    rbSim3View.setOnClickListener(null);
    rbSim3View = null;
    btnNaviView.setOnClickListener(null);
    btnNaviView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
