/*
 * Connects the sixteen annotated view fields of ExpireRenewActivity to views in its layout: the
 * list, the three payment rows and their check boxes, the recharge and total views, the button,
 * the phone text, the automatic-renew controls and the Wx colour views. It follows the same
 * lifecycle as the other binder here: a constructor fills every field, and a single unbind call
 * sets them all back to null.
 */
package com.quavoro.dxb.mine.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;

public class ExpireRenewActivity_ViewBinding implements Unbinder {
  private ExpireRenewActivity target;

  public ExpireRenewActivity_ViewBinding(ExpireRenewActivity target) {
    // Delegates with the window's decor view, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExpireRenewActivity_ViewBinding(ExpireRenewActivity target, View source) {
    this.target = target;

    // The field name differs from its id rv_recharge; renaming either side means updating this
    // pairing by hand.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'recyclerView'", RecyclerView.class);
    // Requesting HookCheckBox means the view in the layout must be that class or a subclass, or
    // binding fails when the activity starts.
    target.hcbPayWx = Utils.findRequiredViewAsType(source, R.id.hcb_pay_wx, "field 'hcbPayWx'", HookCheckBox.class);
    target.llPayWx = Utils.findRequiredViewAsType(source, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    target.hcbPayZfb = Utils.findRequiredViewAsType(source, R.id.hcb_pay_zfb, "field 'hcbPayZfb'", HookCheckBox.class);
    target.llPayZfb = Utils.findRequiredViewAsType(source, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
    target.hcbScanCodes = Utils.findRequiredViewAsType(source, R.id.hcb_scan_codes, "field 'hcbScanCodes'", HookCheckBox.class);
    target.llScanCodes = Utils.findRequiredViewAsType(source, R.id.ll_scan_codes, "field 'llScanCodes'", LinearLayout.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    target.tvRechargeGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold_sum, "field 'tvRechargeGoldSum'", TextView.class);
    target.btnInputByPlace = Utils.findRequiredViewAsType(source, R.id.btn_input_by_place, "field 'btnInputByPlace'", Button.class);
    target.tvPayPhone = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone, "field 'tvPayPhone'", TextView.class);
    // Unlike the hcb fields, this one is typed as a plain CheckBox, so a HookCheckBox placed here
    // in the layout would still bind.
    target.hookAutomaticRenew = Utils.findRequiredViewAsType(source, R.id.hook_automatic_renew, "field 'hookAutomaticRenew'", CheckBox.class);
    target.tvAutomaticRenew = Utils.findRequiredViewAsType(source, R.id.tv_automatic_renew, "field 'tvAutomaticRenew'", TextView.class);
    target.llAutomaticRenew = Utils.findRequiredViewAsType(source, R.id.ll_automatic_renew, "field 'llAutomaticRenew'", LinearLayout.class);
    target.tvWxColor = Utils.findRequiredViewAsType(source, R.id.tv_wx_color, "field 'tvWxColor'", TextView.class);
    target.ivWxColor = Utils.findRequiredViewAsType(source, R.id.iv_wx_color, "field 'ivWxColor'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpireRenewActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here rather than touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity keeps no references to its views, and any code that reads
    // these fields gets null.
    target.recyclerView = null;
    target.hcbPayWx = null;
    target.llPayWx = null;
    target.hcbPayZfb = null;
    target.llPayZfb = null;
    target.hcbScanCodes = null;
    target.llScanCodes = null;
    target.llRecharge = null;
    target.tvRechargeGoldSum = null;
    target.btnInputByPlace = null;
    target.tvPayPhone = null;
    target.hookAutomaticRenew = null;
    target.tvAutomaticRenew = null;
    target.llAutomaticRenew = null;
    target.tvWxColor = null;
    target.ivWxColor = null;
  }
}
