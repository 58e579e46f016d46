/*
 * Connects the six views of the password-reset screen to LoginResetActivity's fields, using the
 * same required-lookup and unbind pattern as the phone-login binding. When only the activity is
 * passed, views are searched in its window decor view, so the content layout must already be set.
 */
package com.quavoro.dxb.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class LoginResetActivity_ViewBinding implements Unbinder {
  private LoginResetActivity target;

  public LoginResetActivity_ViewBinding(LoginResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here must exist in source with a matching widget class, or Butter Knife throws at
   * bind time with an error naming the quoted field.
   */
  public LoginResetActivity_ViewBinding(LoginResetActivity target, View source) {
    this.target = target;

    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginResetVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_reset_verification_code, "field 'etLoginResetVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    target.etLoginResetPassword = Utils.findRequiredViewAsType(source, R.id.et_login_reset_password, "field 'etLoginResetPassword'", EditText.class);
    target.etLoginResetPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_login_reset_password_affirm, "field 'etLoginResetPasswordAffirm'", EditText.class);
    target.tvLoginPhoneEnter = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_enter, "field 'tvLoginPhoneEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws, so each binding can be unbound only once.
    LoginResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginResetVerificationCode = null;
    target.btnSendCode = null;
    target.etLoginResetPassword = null;
    target.etLoginResetPasswordAffirm = null;
    target.tvLoginPhoneEnter = null;
  }
}
