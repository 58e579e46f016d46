/*
 * Connects this screen's ten view fields to their views by id and clears them again on unbind. A
 * lookup fails with a message naming the field when a view is missing or has the wrong type. The
 * one-argument constructor searches the activity's decor view. unbind works only once; a second
 * call throws IllegalStateException.
 */
package com.quavoro.dxb.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class LoginPersonActivity_ViewBinding implements Unbinder {
  private LoginPersonActivity target;

  public LoginPersonActivity_ViewBinding(LoginPersonActivity target) {
    // The decor view holds the whole window content, so every id in the layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPersonActivity_ViewBinding(LoginPersonActivity target, View source) {
    this.target = target;

    target.etLoginPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_login_person_phone, "field 'etLoginPersonPhone'", EditText.class);
    target.etLoginPersonVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_person_verification_code, "field 'etLoginPersonVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    target.etLoginPersonPassword = Utils.findRequiredViewAsType(source, R.id.et_login_person_password, "field 'etLoginPersonPassword'", EditText.class);
    target.etLoginPersonPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_login_person_password_affirm, "field 'etLoginPersonPasswordAffirm'", EditText.class);
    target.tvLoginPersonEnter = Utils.findRequiredViewAsType(source, R.id.tv_login_person_enter, "field 'tvLoginPersonEnter'", TextView.class);
    target.hookLoginCheckbox = Utils.findRequiredViewAsType(source, R.id.hook_login_checkbox, "field 'hookLoginCheckbox'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginPersonActivity target = this.target;
    // Clearing target before the fields lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.etLoginPersonPhone = null;
    target.etLoginPersonVerificationCode = null;
    target.btnSendCode = null;
    target.etLoginPersonPassword = null;
    target.etLoginPersonPasswordAffirm = null;
    target.tvLoginPersonEnter = null;
    target.hookLoginCheckbox = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.etInvitationCode = null;
  }
}
