/*
 * Binds the security screen's three MenuStyleTextView rows and its TextView into
 * MineSafetyCentreActivity, and nulls them on unbind. The lookups happen once in the constructor,
 * and each throws if its id is missing or the view has a different class.
 */
package com.quavoro.dxb.mine.safety;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MenuStyleTextView;

public class MineSafetyCentreActivity_ViewBinding implements Unbinder {
  private MineSafetyCentreActivity target;

  public MineSafetyCentreActivity_ViewBinding(MineSafetyCentreActivity target) {
    // Without an explicit source view, the window decor view is searched, so the activity's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public MineSafetyCentreActivity_ViewBinding(MineSafetyCentreActivity target, View source) {
    this.target = target;

    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", MenuStyleTextView.class);
    target.tvBindingWx = Utils.findRequiredViewAsType(source, R.id.tv_binding_wx, "field 'tvBindingWx'", MenuStyleTextView.class);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", MenuStyleTextView.class);
    target.tvUnsubscribe = Utils.findRequiredViewAsType(source, R.id.tv_unsubscribe, "field 'tvUnsubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    MineSafetyCentreActivity target = this.target;
    // Throws on a second unbind(), since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindingPhone = null;
    target.tvBindingWx = null;
    target.tvChangePassword = null;
    target.tvUnsubscribe = null;
  }
}
