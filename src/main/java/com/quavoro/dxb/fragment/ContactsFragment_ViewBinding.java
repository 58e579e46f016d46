package com.quavoro.dxb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.indexlib.IndexBar.widget.IndexBar;

/**
 * Binds the ContactsFragment views and sends clicks on the clear-search icon to onItemClick, which
 * empties the search box.
 */
public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View viewSearchDel;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = e.b(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = e.a(source, R.id.search_del_iv, "field 'del' and method 'onItemClick'");
    target.del = view;
    // The view is also kept here so unbind can remove its click listener after target.del has been
    // cleared.
    viewSearchDel = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.searchEdit = e.b(source, R.id.search_et, "field 'searchEdit'", EditText.class);
    target.mIndexBar = e.b(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = e.b(source, R.id.tv_side_bar_hint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.del = null;
    target.searchEdit = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;

    viewSearchDel.setOnClickListener(null);
    viewSearchDel = null;
  }
}
