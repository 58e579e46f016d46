/*
 * Wires RechargeActivity's annotated fields and handlers to views in its layout, and undoes that
 * wiring. The constructor looks up each required view by id and casts it into the matching field.
 * It sends clicks on tv_pay, cb_wx and cb_zfb to onItemClick through debouncing listeners, and
 * calls onTelAccpuntChanged after every edit of the account field. It keeps the views that
 * received listeners so unbind can detach them later; unbind clears the target's fields and may
 * run only once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Views that received listeners are kept so unbind can remove those listeners.
   */
  private View tvPayView;

  private View wxView;

  private View zfbView;

  private View etAcountView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher etAcountTextWatcher;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws if the id is missing from the layout, naming the field
    // and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onItemClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", Button.class);
    tvPayView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before they reach onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cb_wx' and method 'onItemClick'");
    target.cb_wx = Utils.castView(view, R.id.cb_wx, "field 'cb_wx'", CheckedTextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cb_zfb' and method 'onItemClick'");
    target.cb_zfb = Utils.castView(view, R.id.cb_zfb, "field 'cb_zfb'", CheckedTextView.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_acount, "field 'etAcount' and method 'onTelAccpuntChanged'");
    target.etAcount = Utils.castView(view, R.id.et_acount, "field 'etAcount'", EditText.class);
    etAcountView = view;
    etAcountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTelAccpuntChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etAcountTextWatcher);
    target.gvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'gvRecharge'", RecyclerView.class);
    target.mWxpayView = Utils.findRequiredView(source, R.id.method_wx_layout, "field 'mWxpayView'");
    target.mAlipayView = Utils.findRequiredView(source, R.id.method_zfb_layout, "field 'mAlipayView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws instead of touching views that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_pay = null;
    target.cb_wx = null;
    target.cb_zfb = null;
    target.etAcount = null;
    target.gvRecharge = null;
    target.mWxpayView = null;
    target.mAlipayView = null;

    // Detaching the listeners stops them from calling back into the activity after unbind.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    ((TextView) etAcountView).removeTextChangedListener(etAcountTextWatcher);
    etAcountTextWatcher = null;
    etAcountView = null;
  }
}
