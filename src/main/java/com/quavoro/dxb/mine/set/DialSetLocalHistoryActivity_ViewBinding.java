/*
 * Fills the eight view fields of DialSetLocalHistoryActivity by looking up their ids under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup requires the view to exist with the stated type.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class DialSetLocalHistoryActivity_ViewBinding implements Unbinder {
    private DialSetLocalHistoryActivity target;

    public DialSetLocalHistoryActivity_ViewBinding(DialSetLocalHistoryActivity target) {
        // Searches the whole window, so every bound id must be somewhere in the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public DialSetLocalHistoryActivity_ViewBinding(DialSetLocalHistoryActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or of
        // another type.
        target.rbDoubleCard = Utils.findRequiredViewAsType(source, R.id.rb_double_card, "field 'rbDoubleCard'", RadioButton.class);
        target.rbDoubleCardA = Utils.findRequiredViewAsType(source, R.id.rb_double_card_a, "field 'rbDoubleCardA'", RadioButton.class);
        target.rbDoubleCardB = Utils.findRequiredViewAsType(source, R.id.rb_double_card_b, "field 'rbDoubleCardB'", RadioButton.class);
        target.rbDoubleCardAlternate = Utils.findRequiredViewAsType(source, R.id.rb_double_card_alternate, "field 'rbDoubleCardAlternate'", RadioButton.class);
        target.rbDoubleCardSystem = Utils.findRequiredViewAsType(source, R.id.rb_double_card_system, "field 'rbDoubleCardSystem'", RadioButton.class);
        target.rgDoubleCard = Utils.findRequiredViewAsType(source, R.id.rg_double_card, "field 'rgDoubleCard'", RadioGroup.class);
        target.tvDoubleCard = Utils.findRequiredViewAsType(source, R.id.tv_double_card, "field 'tvDoubleCard'", TextView.class);
        target.tvLocalReminder = Utils.findRequiredViewAsType(source, R.id.tv_local_reminder, "field 'tvLocalReminder'", TextView.class);
    }

    @Override
    public void unbind() {
        DialSetLocalHistoryActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first lets the activity's views be released even while this
        // binder is still held.
        this.target = null;

        // Clears each field bound in the constructor, so later use of a view after unbind fails
        // with a null reference.
        target.rbDoubleCard = null;
        target.rbDoubleCardA = null;
        target.rbDoubleCardB = null;
        target.rbDoubleCardAlternate = null;
        target.rbDoubleCardSystem = null;
        target.rgDoubleCard = null;
        target.tvDoubleCard = null;
        target.tvLocalReminder = null;
    }
}
