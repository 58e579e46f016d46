/*
 * Connects the six view fields of CustomDataListActivity to the views in its layout and releases
 * them again. The one-argument constructor uses the activity window's decor view as the search
 * root and passes it to the two-argument one. That constructor finds each id under the root and
 * casts it to the field's declared type, so a missing id or a view of another class fails at
 * binding time. unbind nulls every field and the stored target, so a second call throws.
 */
package com.quavoro.dxb.mode.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomDataListActivity_ViewBinding implements Unbinder {
  private CustomDataListActivity target;

  @UiThread
  public CustomDataListActivity_ViewBinding(CustomDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDataListActivity_ViewBinding(CustomDataListActivity target, View source) {
    this.target = target;

    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    // This view must be found here, because onCreate sets its header, footer and listeners right
    // after binding.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'recyclerView'", RecyclerView.class);
    target.tvCustomDataAdd = Utils.findRequiredViewAsType(source, R.id.tv_custom_data_add, "field 'tvCustomDataAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvCustomDataAdd = null;
  }
}
