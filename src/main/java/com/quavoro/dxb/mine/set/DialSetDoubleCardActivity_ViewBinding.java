/*
 * Finds the four radio buttons, their radio group and the confirm text view of
 * DialSetDoubleCardActivity by id and assigns them to the activity's fields. unbind() sets all six
 * back to null. The constructor that takes only the activity searches its window decor view.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class DialSetDoubleCardActivity_ViewBinding implements Unbinder {
  private DialSetDoubleCardActivity target;

  public DialSetDoubleCardActivity_ViewBinding(DialSetDoubleCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialSetDoubleCardActivity_ViewBinding(DialSetDoubleCardActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception naming the quoted field, so the
    // layout must supply all six views before the activity's onCreate can continue.
    target.rbDoubleCardA = Utils.findRequiredViewAsType(source, R.id.rb_double_card_a, "field 'rbDoubleCardA'", RadioButton.class);
    target.rbDoubleCardB = Utils.findRequiredViewAsType(source, R.id.rb_double_card_b, "field 'rbDoubleCardB'", RadioButton.class);
    target.rbDoubleCardAlternate = Utils.findRequiredViewAsType(source, R.id.rb_double_card_alternate, "field 'rbDoubleCardAlternate'", RadioButton.class);
    target.rbDoubleCardSystem = Utils.findRequiredViewAsType(source, R.id.rb_double_card_system, "field 'rbDoubleCardSystem'", RadioButton.class);
    target.rgDoubleCard = Utils.findRequiredViewAsType(source, R.id.rg_double_card, "field 'rgDoubleCard'", RadioGroup.class);
    target.tvDoubleCard = Utils.findRequiredViewAsType(source, R.id.tv_double_card, "field 'tvDoubleCard'", TextView.class);
  }

  @Override
  public void unbind() {
    DialSetDoubleCardActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDoubleCardA = null;
    target.rbDoubleCardB = null;
    target.rbDoubleCardAlternate = null;
    target.rbDoubleCardSystem = null;
    target.rgDoubleCard = null;
    target.tvDoubleCard = null;
  }
}
