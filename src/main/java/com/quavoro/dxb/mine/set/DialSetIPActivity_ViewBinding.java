/*
 * Connects DialSetIPActivity's @BindView fields to views and later clears them. The one-argument
 * constructor searches the activity's window decor view. The two-argument constructor looks up
 * each id under the given root with Utils.findRequiredViewAsType, which fails, naming the field,
 * if a view is missing or of another type. unbind drops the stored target before nulling each
 * field, so a second call throws.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SwitchStyleIPTextView;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetIPActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private DialSetIPActivity target;

  public DialSetIPActivity_ViewBinding(DialSetIPActivity target) {
    // Uses the decor view as the root so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public DialSetIPActivity_ViewBinding(DialSetIPActivity target, View source) {
    this.target = target;

    // Each field is assigned from its own id, and the first failed lookup throws and stops the
    // remaining ones.
    target.tvSetUniversalConfirm = Utils.findRequiredViewAsType(source, R.id.tv_set_universal_confirm, "field 'tvSetUniversalConfirm'", TextView.class);
    target.tvIpAlwaysAll = Utils.findRequiredViewAsType(source, R.id.tv_ip_always_all, "field 'tvIpAlwaysAll'", SwitchStyleTextView.class);
    target.tvIpAlwaysA = Utils.findRequiredViewAsType(source, R.id.tv_ip_always_a, "field 'tvIpAlwaysA'", SwitchStyleIPTextView.class);
    target.tvIpAlwaysB = Utils.findRequiredViewAsType(source, R.id.tv_ip_always_b, "field 'tvIpAlwaysB'", SwitchStyleIPTextView.class);
    target.tvIpAlwaysC = Utils.findRequiredViewAsType(source, R.id.tv_ip_always_c, "field 'tvIpAlwaysC'", SwitchStyleIPTextView.class);
    target.tvIpAlwaysD = Utils.findRequiredViewAsType(source, R.id.tv_ip_always_d, "field 'tvIpAlwaysD'", SwitchStyleIPTextView.class);
    target.llIpAlways = Utils.findRequiredViewAsType(source, R.id.ll_ip_always, "field 'llIpAlways'", LinearLayout.class);
    target.tvIpAdvancedAll = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_all, "field 'tvIpAdvancedAll'", SwitchStyleTextView.class);
    target.tvIpAdvancedOneA = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_one_a, "field 'tvIpAdvancedOneA'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedOneB = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_one_b, "field 'tvIpAdvancedOneB'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedOneC = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_one_c, "field 'tvIpAdvancedOneC'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedOneD = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_one_d, "field 'tvIpAdvancedOneD'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedTwoA = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_two_a, "field 'tvIpAdvancedTwoA'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedTwoB = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_two_b, "field 'tvIpAdvancedTwoB'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedTwoC = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_two_c, "field 'tvIpAdvancedTwoC'", SwitchStyleIPTextView.class);
    target.tvIpAdvancedTwoD = Utils.findRequiredViewAsType(source, R.id.tv_ip_advanced_two_d, "field 'tvIpAdvancedTwoD'", SwitchStyleIPTextView.class);
    target.llIpAdvanced = Utils.findRequiredViewAsType(source, R.id.ll_ip_advanced, "field 'llIpAdvanced'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialSetIPActivity target = this.target;
    // A second unbind stops here because the first call cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no reference to the views, and any later use of these fields
    // in it sees null.
    target.tvSetUniversalConfirm = null;
    target.tvIpAlwaysAll = null;
    target.tvIpAlwaysA = null;
    target.tvIpAlwaysB = null;
    target.tvIpAlwaysC = null;
    target.tvIpAlwaysD = null;
    target.llIpAlways = null;
    target.tvIpAdvancedAll = null;
    target.tvIpAdvancedOneA = null;
    target.tvIpAdvancedOneB = null;
    target.tvIpAdvancedOneC = null;
    target.tvIpAdvancedOneD = null;
    target.tvIpAdvancedTwoA = null;
    target.tvIpAdvancedTwoB = null;
    target.tvIpAdvancedTwoC = null;
    target.tvIpAdvancedTwoD = null;
    target.llIpAdvanced = null;
  }
}
