/*
 * Binds the account-deletion confirm button, tvLogoutNotarize, into its activity and clears it on
 * unbind. The one-argument constructor uses the window decor view, so the layout must be set
 * first, and a missing or mistyped view throws at construction.
 */
package com.quavoro.dxb.mine.safety;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineLogoutNotarizeActivity_ViewBinding implements Unbinder {
  private MineLogoutNotarizeActivity target;

  public MineLogoutNotarizeActivity_ViewBinding(MineLogoutNotarizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineLogoutNotarizeActivity_ViewBinding(MineLogoutNotarizeActivity target, View source) {
    this.target = target;

    target.tvLogoutNotarize = Utils.findRequiredViewAsType(source, R.id.tv_logout_notarize, "field 'tvLogoutNotarize'", TextView.class);
  }

  @Override
  public void unbind() {
    MineLogoutNotarizeActivity target = this.target;
    // A repeated unbind() throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogoutNotarize = null;
  }
}
