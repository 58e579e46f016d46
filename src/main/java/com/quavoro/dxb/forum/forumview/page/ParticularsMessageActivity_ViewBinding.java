/*
 * Binds six views of ParticularsMessageActivity to its fields by id and clears them again on
 * unbind.
 */
package com.quavoro.dxb.forum.forumview.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class ParticularsMessageActivity_ViewBinding implements Unbinder {
  private ParticularsMessageActivity target;

  @UiThread
  public ParticularsMessageActivity_ViewBinding(ParticularsMessageActivity target) {
    // Views are looked up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticularsMessageActivity_ViewBinding(ParticularsMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_report_basics, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.rv_topic_particulars, "field 'recyclerViewComment'", RecyclerView.class);
    target.rlCollectSearch = Utils.findRequiredViewAsType(source, R.id.rl_collect_search, "field 'rlCollectSearch'", RelativeLayout.class);
    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticularsMessageActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.recyclerView = null;
    target.recyclerViewComment = null;
    target.rlCollectSearch = null;
    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
  }
}
