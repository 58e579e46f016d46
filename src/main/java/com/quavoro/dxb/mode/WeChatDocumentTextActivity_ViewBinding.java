/*
 * Binds the activity's six view fields to their layout ids and clears them again on unbind;
 * ButterKnife.bind(this) in the activity finds and runs this class.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class WeChatDocumentTextActivity_ViewBinding implements Unbinder {
  private WeChatDocumentTextActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups cover all content the activity has
   * set.
   */
  public WeChatDocumentTextActivity_ViewBinding(WeChatDocumentTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a wrong view type throws, with the quoted field name
   * in the message.
   */
  public WeChatDocumentTextActivity_ViewBinding(WeChatDocumentTextActivity target, View source) {
    this.target = target;

    target.editTextImport = Utils.findRequiredViewAsType(source, R.id.edit_text_import, "field 'editTextImport'", EditText.class);
    target.tvPhoneEmpty = Utils.findRequiredViewAsType(source, R.id.tv_phone_empty, "field 'tvPhoneEmpty'", TextView.class);
    target.tvPhoneSize = Utils.findRequiredViewAsType(source, R.id.tv_phone_size, "field 'tvPhoneSize'", TextView.class);
    target.btnInputText = Utils.findRequiredViewAsType(source, R.id.btn_input_text, "field 'btnInputText'", Button.class);
    target.tvPhonePaste = Utils.findRequiredViewAsType(source, R.id.tv_phone_paste, "field 'tvPhonePaste'", TextView.class);
    target.tvPhoneTidy = Utils.findRequiredViewAsType(source, R.id.tv_phone_tidy, "field 'tvPhoneTidy'", TextView.class);
  }

  /**
   * Nulls the target and every field so the views can be released; a second call throws because
   * the target is already null.
   */
  @Override
  public void unbind() {
    WeChatDocumentTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextImport = null;
    target.tvPhoneEmpty = null;
    target.tvPhoneSize = null;
    target.btnInputText = null;
    target.tvPhonePaste = null;
    target.tvPhoneTidy = null;
  }
}
