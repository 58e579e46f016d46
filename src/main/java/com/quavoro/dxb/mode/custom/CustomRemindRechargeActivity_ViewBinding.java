/*
 * ButterKnife binder for CustomRemindRechargeActivity. The constructor fills the twelve @BindView
 * fields from a source view, and unbind sets all of them back to null. The activity's
 * ButterKnife.bind(this) call must run before any of those fields is used.
 */
package com.quavoro.dxb.mode.custom;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;

public class CustomRemindRechargeActivity_ViewBinding implements Unbinder {
  private CustomRemindRechargeActivity target;

  /**
   * Uses the window's decor view as the source, so ids are looked up across the whole activity
   * layout; the content view must already be set.
   */
  public CustomRemindRechargeActivity_ViewBinding(CustomRemindRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomRemindRechargeActivity_ViewBinding(CustomRemindRechargeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field given here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'recyclerView'", RecyclerView.class);
    target.hcbPayWx = Utils.findRequiredViewAsType(source, R.id.hcb_pay_wx, "field 'hcbPayWx'", HookCheckBox.class);
    target.llPayWx = Utils.findRequiredViewAsType(source, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    target.hcbPayZfb = Utils.findRequiredViewAsType(source, R.id.hcb_pay_zfb, "field 'hcbPayZfb'", HookCheckBox.class);
    target.llPayZfb = Utils.findRequiredViewAsType(source, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    target.tvRechargeGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold_sum, "field 'tvRechargeGoldSum'", TextView.class);
    target.btnInputByPlace = Utils.findRequiredViewAsType(source, R.id.btn_input_by_place, "field 'btnInputByPlace'", Button.class);
    target.tvPayPhone = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone, "field 'tvPayPhone'", TextView.class);
    target.tvRechargeTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time_hint, "field 'tvRechargeTimeHint'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvPayPhoneA = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone_a, "field 'tvPayPhoneA'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRemindRechargeActivity target = this.target;
    // A second unbind throws rather than doing nothing. target is cleared first, so the binder
    // stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and handlers that touch them must not run.
    target.recyclerView = null;
    target.hcbPayWx = null;
    target.llPayWx = null;
    target.hcbPayZfb = null;
    target.llPayZfb = null;
    target.llRecharge = null;
    target.tvRechargeGoldSum = null;
    target.btnInputByPlace = null;
    target.tvPayPhone = null;
    target.tvRechargeTimeHint = null;
    target.tvRechargeTime = null;
    target.tvPayPhoneA = null;
  }
}
