/*
 * Connects CMFragment's view fields to views found by ID in a source view. The search text and
 * clear icon are both wired to target.onViewClick through a debouncing click listener. unbind
 * clears every field and removes both listeners, and it can run only once per binding.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class CMFragment_ViewBinding implements Unbinder {
  private CMFragment target;

  /**
   * These two views are kept so unbind can remove their click listeners.
   */
  private View searchTvView;
  private View searchDelView;

  @UiThread
  public CMFragment_ViewBinding(final CMFragment target, View source) {
    this.target = target;

    // Each lookup gets a description naming the field, which the helper puts in its error if the
    // view is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moudule_cm_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moudule_cm_sml, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEdit'", EditText.class);
    View view;
    // One view serves both as the mSearchTV field and as a click source.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTV' and method 'onViewClick'");
    target.mSearchTV = Utils.castView(view, R.id.search_tv, "field 'mSearchTV'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_del_iv, "field 'mSearchDel' and method 'onViewClick'");
    target.mSearchDel = view;
    searchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.title_bar, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFragment target = this.target;
    // A second call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.rgSort = null;
    target.mSearchEdit = null;
    target.mSearchTV = null;
    target.mSearchDel = null;
    target.mTopView = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
  }
}
