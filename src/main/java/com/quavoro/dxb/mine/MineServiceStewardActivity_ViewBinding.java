/*
 * Binds MineServiceStewardActivity's two button fields by id and clears them on unbind. A second
 * unbind call throws.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineServiceStewardActivity_ViewBinding implements Unbinder {
  private MineServiceStewardActivity target;

  public MineServiceStewardActivity_ViewBinding(MineServiceStewardActivity target) {
    // Searches the activity's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineServiceStewardActivity_ViewBinding(MineServiceStewardActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.tvProductConsulting = Utils.findRequiredViewAsType(source, R.id.tv_product_consulting, "field 'tvProductConsulting'", TextView.class);
    target.tvComplaintsProposals = Utils.findRequiredViewAsType(source, R.id.tv_complaints_proposals, "field 'tvComplaintsProposals'", TextView.class);
  }

  @Override
  public void unbind() {
    MineServiceStewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.tvProductConsulting = null;
    target.tvComplaintsProposals = null;
  }
}
