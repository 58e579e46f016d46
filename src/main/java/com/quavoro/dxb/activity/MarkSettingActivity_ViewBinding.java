package com.quavoro.dxb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

import com.allen.library.SuperTextView;
import com.quavoro.dxb.R;

/**
 * Binds the views of MarkSettingActivity and routes clicks on method_setting_stv to onItemClick.
 */
public class MarkSettingActivity_ViewBinding implements Unbinder {
  private MarkSettingActivity target;

  private View view2131296840;

  @UiThread
  public MarkSettingActivity_ViewBinding(MarkSettingActivity target) {
    // Without an explicit root, the ids are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkSettingActivity_ViewBinding(final MarkSettingActivity target, View source) {
    this.target = target;

    View view;
    target.switchMark = e.b(source, R.id.switch_mark, "field 'switchMark'", SwitchCompat.class);
    target.cbAutoManager = e.b(source, R.id.cb_auto_manager, "field 'cbAutoManager'", AppCompatCheckBox.class);
    target.cbRecord = e.b(source, R.id.cb_record, "field 'cbRecord'", AppCompatCheckBox.class);
    target.cbMsg = e.b(source, R.id.cb_msg, "field 'cbMsg'", AppCompatCheckBox.class);
    target.tvMsg = e.b(source, R.id.tv_msg_content, "field 'tvMsg'", TextView.class);
    target.tvAttention = e.b(source, R.id.attention_tv, "field 'tvAttention'", TextView.class);
    view = e.a(source, R.id.method_setting_stv, "field 'mMethodSettingStv' and method 'onItemClick'");
    target.mMethodSettingStv = e.c(view, R.id.method_setting_stv, "field 'mMethodSettingStv'", SuperTextView.class);
    // The clicked view is kept so that unbind can remove its listener.
    view2131296840 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMark = null;
    target.cbAutoManager = null;
    target.cbRecord = null;
    target.cbMsg = null;
    target.tvMsg = null;
    target.tvAttention = null;
    target.mMethodSettingStv = null;

    // Detaching the listener stops a later click from reaching the released activity.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}
