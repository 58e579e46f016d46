/*
 * Looks up seven views of a DialSetContinuityActivity by resource id and stores them in its
 * fields, following the ButterKnife Unbinder contract. The one-argument constructor searches the
 * activity window's decor view. The two-argument one accepts any root view that contains the ids.
 * unbind() later clears the same fields and can run only once per binding.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetContinuityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the binding as cleared.
   */
  private DialSetContinuityActivity target;

  public DialSetContinuityActivity_ViewBinding(DialSetContinuityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialSetContinuityActivity_ViewBinding(DialSetContinuityActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent
    // from source or the view is not of the given class, so the layout must contain all seven
    // views.
    target.tvDialSetUniversal = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_universal, "field 'tvDialSetUniversal'", SwitchStyleTextView.class);
    target.tvSetContinuous = Utils.findRequiredViewAsType(source, R.id.tv_set_continuous, "field 'tvSetContinuous'", TextView.class);
    target.etSetContinuous = Utils.findRequiredViewAsType(source, R.id.et_set_continuous, "field 'etSetContinuous'", EditText.class);
    target.rlDialSetUniversal = Utils.findRequiredViewAsType(source, R.id.rl_dial_set_universal, "field 'rlDialSetUniversal'", RelativeLayout.class);
    target.llSwitchContinuous = Utils.findRequiredViewAsType(source, R.id.ll_switch_continuous, "field 'llSwitchContinuous'", LinearLayout.class);
    target.tvSetUniversalIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_set_universal_introduce, "field 'tvSetUniversalIntroduce'", TextView.class);
    target.tvSetUniversalContinuous = Utils.findRequiredViewAsType(source, R.id.tv_set_universal_continuous, "field 'tvSetUniversalContinuous'", TextView.class);
  }

  @Override
  public void unbind() {
    DialSetContinuityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialSetUniversal = null;
    target.tvSetContinuous = null;
    target.etSetContinuous = null;
    target.rlDialSetUniversal = null;
    target.llSwitchContinuous = null;
    target.tvSetUniversalIntroduce = null;
    target.tvSetUniversalContinuous = null;
  }
}
