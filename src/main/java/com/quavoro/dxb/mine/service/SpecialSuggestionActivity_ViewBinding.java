/*
 * Connects SpecialSuggestionActivity's imageView field to the iv_special_suggestion view, and
 * disconnects it when unbind is called, which may happen only once per instance.
 */
package com.quavoro.dxb.mine.service;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class SpecialSuggestionActivity_ViewBinding implements Unbinder {
  private SpecialSuggestionActivity target;

  @UiThread
  public SpecialSuggestionActivity_ViewBinding(SpecialSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSuggestionActivity_ViewBinding(SpecialSuggestionActivity target, View source) {
    this.target = target;

    // This throws when the id is missing from the tree or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_special_suggestion, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSuggestionActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
