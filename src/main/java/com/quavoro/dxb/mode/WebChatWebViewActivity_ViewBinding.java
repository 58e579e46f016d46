/*
 * Connects the three view fields of WebChatWebViewActivity to the views in its layout and releases
 * them again. The one-argument constructor searches the activity's decor view; the two-argument
 * one finds each id under the given root and casts it, failing if a view is missing or of the
 * wrong class.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class WebChatWebViewActivity_ViewBinding implements Unbinder {
  private WebChatWebViewActivity target;

  @UiThread
  public WebChatWebViewActivity_ViewBinding(WebChatWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebChatWebViewActivity_ViewBinding(WebChatWebViewActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'imageView'", ImageView.class);
    target.tvWebButtonA = Utils.findRequiredViewAsType(source, R.id.tv_web_button_a, "field 'tvWebButtonA'", TextView.class);
    target.tvWebButtonB = Utils.findRequiredViewAsType(source, R.id.tv_web_button_b, "field 'tvWebButtonB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebChatWebViewActivity target = this.target;
    // Only the first unbind succeeds, since it clears the stored target that later calls check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvWebButtonA = null;
    target.tvWebButtonB = null;
  }
}
