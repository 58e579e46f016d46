package com.quavoro.dxb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.banner.Banner;

/**
 * Connects the two views by id and clears them again on unbind.
 */
public class ServiceStationFragment_ViewBinding implements Unbinder {
  private ServiceStationFragment target;

  @UiThread
  public ServiceStationFragment_ViewBinding(ServiceStationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = e.b(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.banner = e.b(source, R.id.banner_guide_content, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields are cleared here, the fragment null-checks banner.
    target.mRecyclerView = null;
    target.banner = null;
  }
}
