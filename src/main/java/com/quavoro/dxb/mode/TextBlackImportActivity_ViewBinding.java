/*
 * Connects TextBlackImportActivity's view fields to the views in its layout, and disconnects them
 * again. Each lookup throws if the id is missing or the view has another type, so the layout must
 * contain all six views. unbind sets every field back to null.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class TextBlackImportActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private TextBlackImportActivity target;

  public TextBlackImportActivity_ViewBinding(TextBlackImportActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TextBlackImportActivity_ViewBinding(TextBlackImportActivity target, View source) {
    this.target = target;

    target.editTextImport = Utils.findRequiredViewAsType(source, R.id.edit_text_import, "field 'editTextImport'", EditText.class);
    target.tvPhoneEmpty = Utils.findRequiredViewAsType(source, R.id.tv_phone_empty, "field 'tvPhoneEmpty'", TextView.class);
    target.tvPhoneSize = Utils.findRequiredViewAsType(source, R.id.tv_phone_size, "field 'tvPhoneSize'", TextView.class);
    target.btnInputText = Utils.findRequiredViewAsType(source, R.id.btn_input_text, "field 'btnInputText'", Button.class);
    target.tvPhonePaste = Utils.findRequiredViewAsType(source, R.id.tv_phone_paste, "field 'tvPhonePaste'", TextView.class);
    target.tvPhoneTidy = Utils.findRequiredViewAsType(source, R.id.tv_phone_tidy, "field 'tvPhoneTidy'", TextView.class);
  }

  @Override
  public void unbind() {
    TextBlackImportActivity target = this.target;
    // A second call finds target null and throws, so the owner must unbind only once.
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
