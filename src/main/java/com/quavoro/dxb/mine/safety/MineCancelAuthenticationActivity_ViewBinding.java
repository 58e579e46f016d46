/*
 * Connects the logout-check screen's account field, password field and next button to the views
 * with the matching ids, and clears them on unbind. A binding instance supports one unbind only.
 */
package com.quavoro.dxb.mine.safety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineCancelAuthenticationActivity_ViewBinding implements Unbinder {
  private MineCancelAuthenticationActivity target;

  public MineCancelAuthenticationActivity_ViewBinding(
      MineCancelAuthenticationActivity target) {
    // Uses the window's decor view as the search root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public MineCancelAuthenticationActivity_ViewBinding(
      MineCancelAuthenticationActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCancelAuthenticationActivity target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvNextStep = null;
  }
}
