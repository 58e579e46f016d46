/*
 * Looks up the fragment's RecyclerView and Banner by id in the inflated view and clears them on
 * unbind. findRequiredViewAsType fails if either view is missing or has the wrong type.
 */
package com.quavoro.dxb.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.banner.Banner;

public class ServiceStationFragment_ViewBinding implements Unbinder {
  private ServiceStationFragment target;

  @UiThread
  public ServiceStationFragment_ViewBinding(ServiceStationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationFragment target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.banner = null;
  }
}
