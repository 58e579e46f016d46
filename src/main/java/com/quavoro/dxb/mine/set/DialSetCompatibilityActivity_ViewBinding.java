/*
 * Binds the ten switch views of DialSetCompatibilityActivity by id and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root to search. The
 * two-argument constructor assigns each field through Utils.findRequiredViewAsType, which looks
 * the id up under source and casts the view to SwitchStyleTextView. unbind drops the activity
 * reference and sets every bound field to null.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetCompatibilityActivity_ViewBinding implements Unbinder {
  private DialSetCompatibilityActivity target;

  public DialSetCompatibilityActivity_ViewBinding(DialSetCompatibilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialSetCompatibilityActivity_ViewBinding(DialSetCompatibilityActivity target,
                                                  View source) {
    this.target = target;

    // The quoted field name only describes the view in the error raised when an id is missing or
    // the view has the wrong type.
    target.tvDialSetCompatibilityA = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_compatibility_a, "field 'tvDialSetCompatibilityA'", SwitchStyleTextView.class);
    target.tvDialSetCompatibilityB = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_compatibility_b, "field 'tvDialSetCompatibilityB'", SwitchStyleTextView.class);
    target.tvDialSetTakePhotosA = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_Take_Photo_A, "field 'tvDialSetTakePhotosA'", SwitchStyleTextView.class);
    target.tvDialSetTakePhotosB = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_Take_Photo_B, "field 'tvDialSetTakePhotosB'", SwitchStyleTextView.class);
    target.tvDialSetTakeIp = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_take_ip, "field 'tvDialSetTakeIp'", SwitchStyleTextView.class);
    target.tvWxCompatibility = Utils.findRequiredViewAsType(source, R.id.tv_wx_compatibility, "field 'tvWxCompatibility'", SwitchStyleTextView.class);
    target.tvWxToChannel = Utils.findRequiredViewAsType(source, R.id.tv_wx_to_channel, "field 'tvWxToChannel'", SwitchStyleTextView.class);
    target.tvDialSetTakePhotosC = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_Take_Photo_C, "field 'tvDialSetTakePhotosC'", SwitchStyleTextView.class);
    target.tvDialSetTakePhotoD = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_Take_Photo_D, "field 'tvDialSetTakePhotoD'", SwitchStyleTextView.class);
    target.tvDialSetTakePhotoE = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_Take_Photo_E, "field 'tvDialSetTakePhotoE'", SwitchStyleTextView.class);
  }

  @Override
  public void unbind() {
    DialSetCompatibilityActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.tvDialSetCompatibilityA = null;
    target.tvDialSetCompatibilityB = null;
    target.tvDialSetTakePhotosA = null;
    target.tvDialSetTakePhotosB = null;
    target.tvDialSetTakeIp = null;
    target.tvWxCompatibility = null;
    target.tvWxToChannel = null;
    target.tvDialSetTakePhotosC = null;
    target.tvDialSetTakePhotoD = null;
    target.tvDialSetTakePhotoE = null;
  }
}
