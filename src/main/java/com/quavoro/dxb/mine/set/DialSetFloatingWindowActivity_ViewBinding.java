/*
 * Binds the single overlay switch row of DialSetFloatingWindowActivity by id and clears it again
 * in unbind().
 */
package com.quavoro.dxb.mine.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetFloatingWindowActivity_ViewBinding implements Unbinder {
  private DialSetFloatingWindowActivity target;

  public DialSetFloatingWindowActivity_ViewBinding(DialSetFloatingWindowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialSetFloatingWindowActivity_ViewBinding(DialSetFloatingWindowActivity target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the layout lacks stv_floating_button or that view is
    // not a SwitchStyleTextView.
    target.stvFloatingButton = Utils.findRequiredViewAsType(source, R.id.stv_floating_button, "field 'stvFloatingButton'", SwitchStyleTextView.class);
  }

  @Override
  public void unbind() {
    DialSetFloatingWindowActivity target = this.target;
    // Nulling target first makes a repeated unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvFloatingButton = null;
  }
}
