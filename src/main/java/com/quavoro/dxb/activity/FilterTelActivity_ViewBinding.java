/*
 * Binds FilterTelActivity's price text, its two payment rows, two check boxes and pay button, and
 * sends clicks on the two rows and the button to onItemClick. onItemClick tells them apart by
 * comparing the clicked view with the fields set here. unbind nulls the fields, removes the three
 * listeners and throws if it is called a second time.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class FilterTelActivity_ViewBinding implements Unbinder {
  private FilterTelActivity target;

  private View view2131296953;

  private View view2131296955;

  private View view2131296404;

  @UiThread
  public FilterTelActivity_ViewBinding(FilterTelActivity target) {
    // The decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTelActivity_ViewBinding(final FilterTelActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    // The row is cast to RelativeLayout and stored in relativ_zfb, the exact instance onItemClick
    // compares against to select Alipay.
    view = Utils.findRequiredView(source, R.id.relativ_zfb, "field 'relativ_zfb' and method 'onItemClick'");
    target.relativ_zfb = Utils.castView(view, R.id.relativ_zfb, "field 'relativ_zfb'", RelativeLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The field relativ_wx is bound to id relative_wx; the names differ, and onItemClick compares
    // against this field.
    view = Utils.findRequiredView(source, R.id.relative_wx, "field 'relativ_wx' and method 'onItemClick'");
    target.relativ_wx = Utils.castView(view, R.id.relative_wx, "field 'relativ_wx'", RelativeLayout.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.checked_zfb = Utils.findRequiredViewAsType(source, R.id.checked_zfb, "field 'checked_zfb'", CheckedTextView.class);
    target.checked_wx = Utils.findRequiredViewAsType(source, R.id.checked_wx, "field 'checked_wx'", CheckedTextView.class);
    // The pay button gets both a field, which the activity enables and disables, and a click route
    // into onItemClick.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onItemClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTelActivity target = this.target;
    // A second unbind call fails here before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayMoney = null;
    target.relativ_zfb = null;
    target.relativ_wx = null;
    target.checked_zfb = null;
    target.checked_wx = null;
    target.btn_pay = null;

    // Listeners are removed through the saved views, since the activity fields are already null at
    // this point.
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
