/*
 * ButterKnife binder for CustomRemindTermsActivity. It fills the two @BindView fields from the
 * decor view or a given source view and sets them back to null on unbind.
 */
package com.quavoro.dxb.mode.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class CustomRemindTermsActivity_ViewBinding implements Unbinder {
  private CustomRemindTermsActivity target;

  public CustomRemindTermsActivity_ViewBinding(CustomRemindTermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomRemindTermsActivity_ViewBinding(CustomRemindTermsActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws.
    target.btnCustomRemindTerms = Utils.findRequiredViewAsType(source, R.id.btn_custom_remind_terms, "field 'btnCustomRemindTerms'", Button.class);
    target.tvViewHelp = Utils.findRequiredViewAsType(source, R.id.tv_view_help, "field 'tvViewHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRemindTermsActivity target = this.target;
    // A repeated unbind throws; clearing target drops the reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCustomRemindTerms = null;
    target.tvViewHelp = null;
  }
}
