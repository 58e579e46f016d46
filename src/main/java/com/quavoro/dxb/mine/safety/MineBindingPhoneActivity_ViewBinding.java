/*
 * Connects the phone-change screen's two inputs and two buttons to the views with the matching
 * ids, and clears them again on unbind. A binding instance supports one unbind only.
 */
package com.quavoro.dxb.mine.safety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineBindingPhoneActivity_ViewBinding implements Unbinder {
  private MineBindingPhoneActivity target;

  public MineBindingPhoneActivity_ViewBinding(MineBindingPhoneActivity target) {
    // Searches the whole window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field if its id is absent or the
   * view has another type.
   */
  public MineBindingPhoneActivity_ViewBinding(MineBindingPhoneActivity target, View source) {
    this.target = target;

    target.etBindingPhone = Utils.findRequiredViewAsType(source, R.id.et_binding_phone, "field 'etBindingPhone'", EditText.class);
    target.etLoginPersonVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_person_verification_code, "field 'etLoginPersonVerificationCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    target.tvLoginPersonEnter = Utils.findRequiredViewAsType(source, R.id.tv_login_person_enter, "field 'tvLoginPersonEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    MineBindingPhoneActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindingPhone = null;
    target.etLoginPersonVerificationCode = null;
    target.btnSendCode = null;
    target.tvLoginPersonEnter = null;
  }
}
