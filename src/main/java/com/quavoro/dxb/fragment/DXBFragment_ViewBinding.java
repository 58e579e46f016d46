/*
 * Assigns the DXBFragment's title bar, tab layout, view pager and refresh layout fields from the
 * inflated layout, and nulls them all when unbound. Each lookup requires the view to exist with
 * the stated type.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.quavoro.dxb.view.widget.TitlebarView;

public class DXBFragment_ViewBinding implements Unbinder {
  private DXBFragment target;

  @UiThread
  public DXBFragment_ViewBinding(DXBFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the type
    // differs.
    target.mTitlebarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitlebarView'", TitlebarView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refreshlayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DXBFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
  }
}
