/*
 * Looks up the activity's two radio buttons, radio group and frame by id, and clears them on
 * unbind. ButterKnife.bind(activity) goes through the one-argument constructor.
 */
package com.quavoro.dxb.custom.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class ImportTelByContactsActivity_ViewBinding implements Unbinder {
    private ImportTelByContactsActivity target;

    public ImportTelByContactsActivity_ViewBinding(ImportTelByContactsActivity target) {
        // The window's decor view serves as root, so the lookups cover all the content the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public ImportTelByContactsActivity_ViewBinding(ImportTelByContactsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes Utils throw with the field named in the
        // message.
        target.rbPhoneBook = Utils.findRequiredViewAsType(source, R.id.rb_phone_book, "field 'rbPhoneBook'", RadioButton.class);
        target.rbPhoneBookGroup = Utils.findRequiredViewAsType(source, R.id.rb_phone_book_group, "field 'rbPhoneBookGroup'", RadioButton.class);
        target.rgPhoneBook = Utils.findRequiredViewAsType(source, R.id.rg_phone_book, "field 'rgPhoneBook'", RadioGroup.class);
        target.flCollectPhoneBook = Utils.findRequiredViewAsType(source, R.id.fl_collect_phone_book, "field 'flCollectPhoneBook'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ImportTelByContactsActivity target = this.target;
        // Unbinding twice throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbPhoneBook = null;
        target.rbPhoneBookGroup = null;
        target.rgPhoneBook = null;
        target.flCollectPhoneBook = null;
    }
}
