/*
 * Binds the change-password screen's two TextViews and three EditTexts from the view tree into the
 * activity's fields, and clears them again on unbind. All lookups happen once in the constructor,
 * and unbind() may run only once per instance.
 */
package com.quavoro.dxb.mine.safety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineChangePassWordActivity_ViewBinding implements Unbinder {
  private MineChangePassWordActivity target;

  public MineChangePassWordActivity_ViewBinding(MineChangePassWordActivity target) {
    // With no source view given, the lookups search the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineChangePassWordActivity_ViewBinding(MineChangePassWordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.tvLoginPersonEnter = Utils.findRequiredViewAsType(source, R.id.tv_login_person_enter, "field 'tvLoginPersonEnter'", TextView.class);
    target.etPasswordA = Utils.findRequiredViewAsType(source, R.id.et_password_a, "field 'etPasswordA'", EditText.class);
    target.etPasswordB = Utils.findRequiredViewAsType(source, R.id.et_password_b, "field 'etPasswordB'", EditText.class);
    target.etPasswordFormer = Utils.findRequiredViewAsType(source, R.id.et_password_former, "field 'etPasswordFormer'", EditText.class);
    target.tvLoginForgetPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password_view, "field 'tvLoginForgetPasswordView'", TextView.class);
  }

  @Override
  public void unbind() {
    MineChangePassWordActivity target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginPersonEnter = null;
    target.etPasswordA = null;
    target.etPasswordB = null;
    target.etPasswordFormer = null;
    target.tvLoginForgetPasswordView = null;
  }
}
