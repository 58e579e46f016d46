/*
 * Binds three views of an ImageImportActivity to its fields and clears them on unbind, with the
 * same construct-then-unbind-once flow: the one-argument constructor searches the window's decor
 * view and the two-argument one does the lookups.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class ImageImportActivity_ViewBinding implements Unbinder {
  private ImageImportActivity target;

  public ImageImportActivity_ViewBinding(ImageImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageImportActivity_ViewBinding(ImageImportActivity target, View source) {
    this.target = target;

    // The layout id web_view is bound here as an ImageView, so the view behind that id must be an
    // ImageView or the lookup throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'imageView'", ImageView.class);
    target.tvWebButtonA = Utils.findRequiredViewAsType(source, R.id.tv_web_button_a, "field 'tvWebButtonA'", TextView.class);
    target.tvWebButtonB = Utils.findRequiredViewAsType(source, R.id.tv_web_button_b, "field 'tvWebButtonB'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageImportActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvWebButtonA = null;
    target.tvWebButtonB = null;
  }
}
