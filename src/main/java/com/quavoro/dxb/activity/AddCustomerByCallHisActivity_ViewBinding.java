/*
 * Connects AddCustomerByCallHisActivity's annotated fields and its onItemClick handler to views in
 * the layout, and undoes that in unbind. The constructor looks up each view by id, stores it in
 * the activity and attaches click listeners to the three clickable views. It keeps those three so
 * unbind can detach them and then null every field.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.quavoro.dxb.view.widget.TitlebarView;

public class AddCustomerByCallHisActivity_ViewBinding implements Unbinder {
  private AddCustomerByCallHisActivity target;

  /**
   * The three click-bound views are held here so unbind can remove their listeners.
   */
  private View view7f0900f0;

  private View view7f090066;

  private View view7f09009d;

  @UiThread
  public AddCustomerByCallHisActivity_ViewBinding(AddCustomerByCallHisActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerByCallHisActivity_ViewBinding(final AddCustomerByCallHisActivity target,
      View source) {
    this.target = target;

    View view;
    // These required lookups fail with an exception naming the field when the id is absent or the
    // view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moudule_impo_call_his_sml, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnAdd' and method 'onItemClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_sure, "field 'mBtnAdd'", Button.class);
    view7f09009d = view;
    // The debouncing listener lets one click through and ignores others until it re-enables, so a
    // quick double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_import_by_task_ry, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.mTopRoot = Utils.findRequiredView(source, R.id.toolbar_container, "field 'mTopRoot'");
    target.mSearchRoot = Utils.findRequiredView(source, R.id.search_root, "field 'mSearchRoot'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'mTopBar'", TitlebarView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onItemClick'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // This view has only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.arrow_close_iv, "method 'onItemClick'");
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerByCallHisActivity target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTvNum = null;
    target.mBtnAdd = null;
    target.mRecyclerView = null;
    target.mSearchEt = null;
    target.mTopRoot = null;
    target.mSearchRoot = null;
    target.mTopBar = null;
    target.mCloseIv = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
