/*
 * Connects MarkSettingActivity's annotated view fields to views in its layout and sends clicks on
 * the method row to onItemClick. The constructor looks up each id under the root view, checks its
 * type and assigns it to the field. unbind clears those fields and the click listener, and it may
 * run only once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quavoro.dxb.R;

public class MarkSettingActivity_ViewBinding implements Unbinder {
  private MarkSettingActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131296840;

  @UiThread
  public MarkSettingActivity_ViewBinding(MarkSettingActivity target) {
    // With no explicit root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkSettingActivity_ViewBinding(final MarkSettingActivity target, View source) {
    this.target = target;

    View view;
    target.switchMark = Utils.findRequiredViewAsType(source, R.id.switch_mark, "field 'switchMark'", SwitchCompat.class);
    target.cbAutoManager = Utils.findRequiredViewAsType(source, R.id.cb_auto_manager, "field 'cbAutoManager'", AppCompatCheckBox.class);
    target.cbRecord = Utils.findRequiredViewAsType(source, R.id.cb_record, "field 'cbRecord'", AppCompatCheckBox.class);
    target.cbMsg = Utils.findRequiredViewAsType(source, R.id.cb_msg, "field 'cbMsg'", AppCompatCheckBox.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsg'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'tvAttention'", TextView.class);
    // This view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.method_setting_stv, "field 'mMethodSettingStv' and method 'onItemClick'");
    target.mMethodSettingStv = Utils.castView(view, R.id.method_setting_stv, "field 'mMethodSettingStv'", SuperTextView.class);
    view2131296840 = view;
    // DebouncingOnClickListener drops rapid repeat taps before passing the click on to
    // onItemClick.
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
    MarkSettingActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMark = null;
    target.cbAutoManager = null;
    target.cbRecord = null;
    target.cbMsg = null;
    target.tvMsg = null;
    target.tvAttention = null;
    target.mMethodSettingStv = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}
