/*
 * Connects TutorialVideoActivity's recyclerView and swipeRefreshLayout fields to their views, and
 * disconnects them when unbind is called. The activity needs both fields set before it attaches
 * its refresh listeners, and unbind may run only once per instance.
 */
package com.quavoro.dxb.mine.service;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TutorialVideoActivity_ViewBinding implements Unbinder {
  private TutorialVideoActivity target;

  @UiThread
  public TutorialVideoActivity_ViewBinding(TutorialVideoActivity target) {
    // Searches for both view ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialVideoActivity_ViewBinding(TutorialVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so both views must be
    // present in activity_tutorial_video.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_balance_statement, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialVideoActivity target = this.target;
    // target is cleared first, so a second unbind throws before it reaches either field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
