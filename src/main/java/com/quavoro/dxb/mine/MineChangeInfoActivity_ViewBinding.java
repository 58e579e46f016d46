/*
 * Wires the seven view fields of a MineChangeInfoActivity to views found by id under a root view,
 * and releases them on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which throws when the id is absent or the view has another type. A layout lacking any of these
 * ids therefore fails while the binding is being built. Each binding supports exactly one unbind.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MenuStyleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineChangeInfoActivity_ViewBinding implements Unbinder {
  private MineChangeInfoActivity target;

  public MineChangeInfoActivity_ViewBinding(MineChangeInfoActivity target) {
    // Without an explicit root, the whole window is searched starting from its decor view, so the
    // activity's content views must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public MineChangeInfoActivity_ViewBinding(MineChangeInfoActivity target, View source) {
    this.target = target;

    target.civHeadPerson = Utils.findRequiredViewAsType(source, R.id.civ_head_person, "field 'civHeadPerson'", CircleImageView.class);
    target.llCenterHeadPerson = Utils.findRequiredViewAsType(source, R.id.ll_center_head_person, "field 'llCenterHeadPerson'", LinearLayout.class);
    target.tvCenterNamePerson = Utils.findRequiredViewAsType(source, R.id.tv_center_name_person, "field 'tvCenterNamePerson'", MenuStyleTextView.class);
    target.tvCenterNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_center_name_phone, "field 'tvCenterNamePhone'", MenuStyleTextView.class);
    target.tvCenterIndustry = Utils.findRequiredViewAsType(source, R.id.tv_center_industry, "field 'tvCenterIndustry'", MenuStyleTextView.class);
    target.tvCenterRegion = Utils.findRequiredViewAsType(source, R.id.tv_center_region, "field 'tvCenterRegion'", MenuStyleTextView.class);
    target.tvCenterMailbox = Utils.findRequiredViewAsType(source, R.id.tv_center_mailbox, "field 'tvCenterMailbox'", MenuStyleTextView.class);
  }

  @Override
  public void unbind() {
    MineChangeInfoActivity target = this.target;
    // A second unbind finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadPerson = null;
    target.llCenterHeadPerson = null;
    target.tvCenterNamePerson = null;
    target.tvCenterNamePhone = null;
    target.tvCenterIndustry = null;
    target.tvCenterRegion = null;
    target.tvCenterMailbox = null;
  }
}
