/*
 * Attaches the three text views of IncentivePolicyActivity's layout to its fields and clears them
 * again on unbind.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class IncentivePolicyActivity_ViewBinding implements Unbinder {
  private IncentivePolicyActivity target;

  @UiThread
  public IncentivePolicyActivity_ViewBinding(IncentivePolicyActivity target) {
    // Looks views up from the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncentivePolicyActivity_ViewBinding(IncentivePolicyActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncentivePolicyActivity target = this.target;
    // Unbinding twice throws; after the first call the activity's three view fields are null and
    // must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvNotice = null;
  }
}
