/*
 * Connects each bound field of OptimizeCreationDateActivity to its view by resource id when
 * constructed, and clears those fields again in unbind. The single-argument constructor searches
 * the activity's window decor view, so the layout must already be inflated when binding runs.
 */
package com.quavoro.dxb.wxapi.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;

public class OptimizeCreationDateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so the activity is no longer referenced.
   */
  private OptimizeCreationDateActivity target;

  @UiThread
  public OptimizeCreationDateActivity_ViewBinding(OptimizeCreationDateActivity target) {
    // Looks views up in the activity's window decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptimizeCreationDateActivity_ViewBinding(OptimizeCreationDateActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type raises an exception naming the
    // field from the description string.
    target.tvPayPhoneSize = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone_size, "field 'tvPayPhoneSize'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_optimize_option, "field 'recyclerView'", RecyclerView.class);
    target.hcbPayWx = Utils.findRequiredViewAsType(source, R.id.hcb_pay_wx, "field 'hcbPayWx'", HookCheckBox.class);
    target.llPayWx = Utils.findRequiredViewAsType(source, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    target.hcbPayZfb = Utils.findRequiredViewAsType(source, R.id.hcb_pay_zfb, "field 'hcbPayZfb'", HookCheckBox.class);
    target.llPayZfb = Utils.findRequiredViewAsType(source, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
    target.tvOptimizeMoney = Utils.findRequiredViewAsType(source, R.id.tv_optimize_money, "field 'tvOptimizeMoney'", TextView.class);
    target.btnOptimizePayment = Utils.findRequiredViewAsType(source, R.id.btn_optimize_payment, "field 'btnOptimizePayment'", Button.class);
    target.ivOptimizeIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_optimize_introduce, "field 'ivOptimizeIntroduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizeCreationDateActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the views are no longer reachable through the activity.
    target.tvPayPhoneSize = null;
    target.recyclerView = null;
    target.hcbPayWx = null;
    target.llPayWx = null;
    target.hcbPayZfb = null;
    target.llPayZfb = null;
    target.tvOptimizeMoney = null;
    target.btnOptimizePayment = null;
    target.ivOptimizeIntroduce = null;
  }
}
