/*
 * Binds the one switch-style row of DialSetDisturbActivity by id and clears it again in unbind();
 * ButterKnife.bind(this) in that activity finds this class by its name.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetDisturbActivity_ViewBinding implements Unbinder {
  private DialSetDisturbActivity target;

  public DialSetDisturbActivity_ViewBinding(DialSetDisturbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialSetDisturbActivity_ViewBinding(DialSetDisturbActivity target, View source) {
    this.target = target;

    target.tvDialSetDisturb = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_disturb, "field 'tvDialSetDisturb'", SwitchStyleTextView.class);
  }

  @Override
  public void unbind() {
    DialSetDisturbActivity target = this.target;
    // Because target is cleared before the field, a second unbind() throws, and afterwards the
    // activity no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialSetDisturb = null;
  }
}
