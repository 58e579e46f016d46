/*
 * Connects TariffDescriptionActivity's recyclerView field to the rv_problem_list view, and
 * disconnects it when unbind is called, which may happen only once per instance.
 */
package com.quavoro.dxb.mine.service;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class TariffDescriptionActivity_ViewBinding implements Unbinder {
  private TariffDescriptionActivity target;

  @UiThread
  public TariffDescriptionActivity_ViewBinding(TariffDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TariffDescriptionActivity_ViewBinding(TariffDescriptionActivity target, View source) {
    this.target = target;

    // This throws when rv_problem_list is missing from activity_common_problem or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_problem_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TariffDescriptionActivity target = this.target;
    // target is nulled before the field is cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
