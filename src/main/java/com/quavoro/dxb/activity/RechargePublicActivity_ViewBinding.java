/*
 * Wires the views of RechargePublicActivity from a root view into its fields. Clicks on the pay
 * button, the Alipay check box and both method rows go to onViewClick through butterknife's
 * debouncing listener, which drops rapid repeat clicks. cb_wx and etAcount get field bindings
 * only, with no click listener. The clicked views are kept in fields so that unbind can detach
 * their listeners and clear every reference. After that, the binding cannot be used again.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class RechargePublicActivity_ViewBinding implements Unbinder {
  private RechargePublicActivity target;

  /**
   * Views that got a click listener are held here so unbind can remove it.
   */
  private View view2131297247;

  private View view2131296452;

  private View view2131296974;

  private View view2131296975;

  @UiThread
  public RechargePublicActivity_ViewBinding(RechargePublicActivity target) {
    // The activity form of the constructor binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePublicActivity_ViewBinding(final RechargePublicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", Button.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cb_zfb' and method 'onViewClick'");
    target.cb_zfb = Utils.castView(view, R.id.cb_zfb, "field 'cb_zfb'", CheckedTextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the field is bound here, so taps on this check box itself do not reach onViewClick.
    target.cb_wx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cb_wx'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'mWxpayView' and method 'onViewClick'");
    target.mWxpayView = view;
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'mAlipayView' and method 'onViewClick'");
    target.mAlipayView = view;
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etAcount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'etAcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePublicActivity target = this.target;
    // Calling unbind a second time fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay = null;
    target.cb_zfb = null;
    target.cb_wx = null;
    target.mWxpayView = null;
    target.mAlipayView = null;
    target.etAcount = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
