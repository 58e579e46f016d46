/*
 * Binds OptimizeDetailsActivity.listview to the view with id tree_view_simple, searched under the
 * window's decor view by default, and fails if that view is missing or of another type. unbind
 * clears the field.
 */
package com.quavoro.dxb.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.SuperExpandableListView;

public class OptimizeDetailsActivity_ViewBinding implements Unbinder {
  private OptimizeDetailsActivity target;

  public OptimizeDetailsActivity_ViewBinding(OptimizeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptimizeDetailsActivity_ViewBinding(OptimizeDetailsActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.tree_view_simple, "field 'listview'", SuperExpandableListView.class);
  }

  @Override
  public void unbind() {
    OptimizeDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
