/*
 * Binds WebViewHtmlActivity to its layout in the same way. The constructor looks up eight views by
 * id, including an underline view and a second web button, and hooks the back row to
 * onViewClicked; unbind clears those fields and the listener. Binding happens once per instance,
 * since unbind nulls target and throws if called again.
 */
package com.quavoro.dxb.custom;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class WebViewHtmlActivity_ViewBinding implements Unbinder {
  private WebViewHtmlActivity target;

  private View rlAppBarBackView;

  public WebViewHtmlActivity_ViewBinding(WebViewHtmlActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewHtmlActivity_ViewBinding(final WebViewHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_bar_back, "field 'rlAppBarBack' and method 'onViewClicked'");
    target.rlAppBarBack = Utils.castView(view, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
    rlAppBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleWebview = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvTitleWebview'", TextView.class);
    target.tvAppBarRight = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_right, "field 'tvAppBarRight'", TextView.class);
    // Looked up as a plain View with no cast, so a widget of any type with this id fits, but the
    // id itself must exist.
    target.viewAppUnderline = Utils.findRequiredView(source, R.id.view_app_underline, "field 'viewAppUnderline'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvWebButtonA = Utils.findRequiredViewAsType(source, R.id.tv_web_button_a, "field 'tvWebButtonA'", TextView.class);
    target.tvWebButtonB = Utils.findRequiredViewAsType(source, R.id.tv_web_button_b, "field 'tvWebButtonB'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewHtmlActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails at once
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppBarBack = null;
    target.rlAppBarBack = null;
    target.tvTitleWebview = null;
    target.tvAppBarRight = null;
    target.viewAppUnderline = null;
    target.webView = null;
    target.tvWebButtonA = null;
    target.tvWebButtonB = null;

    // Removing the listener drops its reference to target, letting the finished activity be
    // collected.
    rlAppBarBackView.setOnClickListener(null);
    rlAppBarBackView = null;
  }
}
