/*
 * Connects MineScorecardExplainActivity's five annotated fields to views by id, and unbind clears
 * them again. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.quavoro.dxb.mine.credits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineScorecardExplainActivity_ViewBinding implements Unbinder {
  private MineScorecardExplainActivity target;

  public MineScorecardExplainActivity_ViewBinding(MineScorecardExplainActivity target) {
    // Uses the window's decor view as the lookup root, so the binding must run after
    // setContentView has been called.
    this(target, target.getWindow().getDecorView());
  }

  public MineScorecardExplainActivity_ViewBinding(MineScorecardExplainActivity target,
      View source) {
    this.target = target;

    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.tvPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_pay_integral, "field 'tvPayIntegral'", TextView.class);
    target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
    target.tvTimeFunction = Utils.findRequiredViewAsType(source, R.id.tv_time_function, "field 'tvTimeFunction'", TextView.class);
    target.tvForThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_for_this_month, "field 'tvForThisMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    MineScorecardExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind throws instead of
    // clearing the fields twice.
    this.target = null;

    target.ivLoginResetReturn = null;
    target.tvPayIntegral = null;
    target.tvIntegralNumber = null;
    target.tvTimeFunction = null;
    target.tvForThisMonth = null;
  }
}
