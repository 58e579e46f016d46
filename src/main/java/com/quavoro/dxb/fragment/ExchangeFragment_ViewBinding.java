/*
 * Binds the ExchangeFragment's view fields to the inflated layout and routes four views' clicks to
 * its onViewClick. Each clickable view is also kept in a field of its own so that unbind can
 * remove its listener. Unbind nulls the fragment's fields first and then detaches and drops those
 * listeners, after which the binding cannot be used again.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.EmojiPanelView;
import com.quavoro.dxb.view.induestryFilter.Filter;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  /**
   * Each of these four fields holds one view that received a click listener, so unbind can remove
   * that listener.
   */
  private View view2131297015;

  private View view2131297264;

  private View view2131297344;

  private View view2131297343;

  @UiThread
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    this.target = target;

    View view;
    // A plain View lookup with no type check, since only View is needed.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEtvComment = Utils.findRequiredViewAsType(source, R.id.etv_comment, "field 'mEtvComment'", EditText.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.fragment_communicat_search_et, "field 'mSearchEt'", EditText.class);
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
    // One lookup serves both the mDelView field and the click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.search_del_iv, "field 'mDelView' and method 'onViewClick'");
    target.mDelView = view;
    view2131297015 = view;
    // The debouncing listener drops a repeated click until it has been re-enabled on the main
    // thread, then calls onViewClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", Filter.class);
    target.mHangYeRv = Utils.findRequiredViewAsType(source, R.id.hangye_rv, "field 'mHangYeRv'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'mTvSendComment' and method 'onViewClick'");
    // castView checks that the view found above is a TextView before it is stored in the field.
    target.mTvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'mTvSendComment'", TextView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view has a click handler but no fragment field, so its only reference is the field kept
    // here.
    view = Utils.findRequiredView(source, R.id.yjjl_location_iv, "method 'onViewClick'");
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same as above: a handler with no fragment field.
    view = Utils.findRequiredView(source, R.id.yjjl_edit_iv, "method 'onViewClick'");
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mRv = null;
    target.mRefreshLayout = null;
    target.mEtvComment = null;
    target.mSearchEt = null;
    target.mEmojiPanelView = null;
    target.mDelView = null;
    target.mFilter = null;
    target.mHangYeRv = null;
    target.mTabLayout = null;
    target.mDrawerLayout = null;
    target.mTvSendComment = null;

    // Removing the listeners releases their reference to the fragment from views that may outlive
    // it.
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
  }
}
