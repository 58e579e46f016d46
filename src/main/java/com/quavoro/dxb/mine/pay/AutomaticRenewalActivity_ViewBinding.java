/*
 * Connects the seven annotated view fields of AutomaticRenewalActivity to views in its layout, and
 * later clears them. One constructor searches the activity window's decor view and the other
 * searches any root view passed in. unbind releases every field and may be called only once.
 */
package com.quavoro.dxb.mine.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.DetailsStyleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AutomaticRenewalActivity_ViewBinding implements Unbinder {
  private AutomaticRenewalActivity target;

  public AutomaticRenewalActivity_ViewBinding(AutomaticRenewalActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AutomaticRenewalActivity_ViewBinding(AutomaticRenewalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type, and the
    // quoted field name appears in that error.
    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.civHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
    target.tvPersonalDescribeName = Utils.findRequiredViewAsType(source, R.id.tv_personal_describe_name, "field 'tvPersonalDescribeName'", TextView.class);
    target.stvRenewMoney = Utils.findRequiredViewAsType(source, R.id.stv_renew_money, "field 'stvRenewMoney'", DetailsStyleTextView.class);
    target.stvRenewTime = Utils.findRequiredViewAsType(source, R.id.stv_renew_time, "field 'stvRenewTime'", DetailsStyleTextView.class);
    target.stvRenewWay = Utils.findRequiredViewAsType(source, R.id.stv_renew_way, "field 'stvRenewWay'", DetailsStyleTextView.class);
    target.tvRenewClose = Utils.findRequiredViewAsType(source, R.id.tv_renew_close, "field 'tvRenewClose'", TextView.class);
  }

  @Override
  public void unbind() {
    AutomaticRenewalActivity target = this.target;
    // The first call nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginResetReturn = null;
    target.civHeadPortrait = null;
    target.tvPersonalDescribeName = null;
    target.stvRenewMoney = null;
    target.stvRenewTime = null;
    target.stvRenewWay = null;
    target.tvRenewClose = null;
  }
}
