/*
 * Looks up the fragment's contact group RecyclerView in the inflated layout, assigns it to the lv
 * field, and clears that field on unbind.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class ContactsGroupFragment_ViewBinding implements Unbinder {
  private ContactsGroupFragment target;

  @UiThread
  public ContactsGroupFragment_ViewBinding(ContactsGroupFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_contacts_group_rv, "field 'lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsGroupFragment target = this.target;
    // Unbinding works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
