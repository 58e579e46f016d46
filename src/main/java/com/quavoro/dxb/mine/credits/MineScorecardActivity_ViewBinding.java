/*
 * Connects MineScorecardActivity's annotated fields to views by id, and unbind clears them again.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and a second unbind
 * call throws.
 */
package com.quavoro.dxb.mine.credits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineScorecardActivity_ViewBinding implements Unbinder {
  private MineScorecardActivity target;

  public MineScorecardActivity_ViewBinding(MineScorecardActivity target) {
    // Uses the window's decor view as the lookup root, so the binding only works after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public MineScorecardActivity_ViewBinding(MineScorecardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scorecard, "field 'recyclerView'", RecyclerView.class);
    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.tvIntegralDetail = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail, "field 'tvIntegralDetail'", TextView.class);
    target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    MineScorecardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call reaches the IllegalStateException
    // above.
    this.target = null;

    target.recyclerView = null;
    target.ivLoginResetReturn = null;
    target.tvIntegralDetail = null;
    target.tvIntegralNumber = null;
    target.tvPoints = null;
  }
}
