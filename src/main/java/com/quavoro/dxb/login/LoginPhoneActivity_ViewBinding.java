/*
 * Connects the phone-login screen's views to fields of LoginPhoneActivity and later releases them.
 * The constructor looks up fourteen views by resource id and casts each one to its field's widget
 * type, and unbind clears the same fields. The one-argument constructor searches the activity's
 * window decor view, so the content layout must already be set when it runs. Construction and
 * unbind form a one-time pair, and this object keeps the target only between them.
 */
package com.quavoro.dxb.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butter Knife's required-view helper, which throws an exception naming the
   * quoted field when the id is absent from source or the view is not of the given class. A layout
   * edit that drops or retypes one of these ids therefore breaks the screen at bind time, not
   * later.
   */
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
    this.target = target;

    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPhonePassword = Utils.findRequiredViewAsType(source, R.id.et_login_phone_password, "field 'etLoginPhonePassword'", EditText.class);
    target.etLoginVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_verification_code, "field 'etLoginVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    target.llNoteView = Utils.findRequiredViewAsType(source, R.id.ll_note_view, "field 'llNoteView'", LinearLayout.class);
    target.tvLoginPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_login_password_view, "field 'tvLoginPasswordView'", TextView.class);
    target.tvLoginForgetPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password_view, "field 'tvLoginForgetPasswordView'", TextView.class);
    target.tvLoginForgetVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_verification_code_view, "field 'tvLoginForgetVerificationCodeView'", TextView.class);
    target.rlVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.rl_verification_code_view, "field 'rlVerificationCodeView'", RelativeLayout.class);
    target.tvLoginPhoneEnter = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_enter, "field 'tvLoginPhoneEnter'", TextView.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    target.tvLoginQq = Utils.findRequiredViewAsType(source, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    target.tvLoginWx = Utils.findRequiredViewAsType(source, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    target.tvLoginConsulting = Utils.findRequiredViewAsType(source, R.id.tv_login_consulting, "field 'tvLoginConsulting'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind call hit the
    // IllegalStateException instead of nulling again; nulling the fields lets the activity drop
    // its view references once unbound.
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPhonePassword = null;
    target.etLoginVerificationCode = null;
    target.btnSendCode = null;
    target.llNoteView = null;
    target.tvLoginPasswordView = null;
    target.tvLoginForgetPasswordView = null;
    target.tvLoginForgetVerificationCodeView = null;
    target.rlVerificationCodeView = null;
    target.tvLoginPhoneEnter = null;
    target.tvLoginRegister = null;
    target.tvLoginQq = null;
    target.tvLoginWx = null;
    target.tvLoginConsulting = null;
  }
}
