/*
 * Binds the invitation screen's tvUnsubscribe TextView into the activity and nulls it on unbind.
 * The one-argument constructor searches the window decor view, and a missing or mistyped view
 * makes construction throw.
 */
package com.quavoro.dxb.mine.safety;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineInvitationActivity_ViewBinding implements Unbinder {
  private MineInvitationActivity target;

  public MineInvitationActivity_ViewBinding(MineInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInvitationActivity_ViewBinding(MineInvitationActivity target, View source) {
    this.target = target;

    target.tvUnsubscribe = Utils.findRequiredViewAsType(source, R.id.tv_unsubscribe, "field 'tvUnsubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    MineInvitationActivity target = this.target;
    // Guards against a second unbind(), since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnsubscribe = null;
  }
}
