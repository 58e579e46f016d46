/*
 * Binds the contacts fragment's list, search box, clear button, index bar and letter hint from its
 * layout, and sends taps on the clear button to the fragment's onItemClick. unbind reverses this,
 * clearing the fragment's fields and the one listener, and it may be called only once.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.contacts.IndexBar;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Only the clear button gets a listener, so it is the only view kept for unbind.
   */
  private View viewSearchDel;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // One lookup serves both as the del field and as the click source for onItemClick.
    view = Utils.findRequiredView(source, R.id.search_del_iv, "field 'del' and method 'onItemClick'");
    target.del = view;
    viewSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEdit'", EditText.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_side_bar_hint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.del = null;
    target.searchEdit = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;

    // Removing the listener drops the anonymous class that holds the fragment.
    viewSearchDel.setOnClickListener(null);
    viewSearchDel = null;
  }
}
