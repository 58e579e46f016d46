/*
 * Connects the activity's annotated view fields to views in a layout and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor resolves each id through Utils.findRequiredViewAsType, which throws if a view is
 * absent or of the wrong type.
 */
package com.quavoro.dxb.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class LoginBindingWeChatActivity_ViewBinding implements Unbinder {
  private LoginBindingWeChatActivity target;

  public LoginBindingWeChatActivity_ViewBinding(LoginBindingWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindingWeChatActivity_ViewBinding(LoginBindingWeChatActivity target, View source) {
    this.target = target;

    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.etLoginPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_login_person_phone, "field 'etLoginPersonPhone'", EditText.class);
    target.etLoginPersonVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_person_verification_code, "field 'etLoginPersonVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    target.tvLoginPersonEnter = Utils.findRequiredViewAsType(source, R.id.tv_login_person_enter, "field 'tvLoginPersonEnter'", TextView.class);
    target.hookLoginCheckbox = Utils.findRequiredViewAsType(source, R.id.hook_login_checkbox, "field 'hookLoginCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginBindingWeChatActivity target = this.target;
    // The target is nulled before the fields, so calling unbind a second time throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that uses them must run before
    // unbind.
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.etLoginPersonPhone = null;
    target.etLoginPersonVerificationCode = null;
    target.btnSendCode = null;
    target.tvLoginPersonEnter = null;
    target.hookLoginCheckbox = null;
  }
}
