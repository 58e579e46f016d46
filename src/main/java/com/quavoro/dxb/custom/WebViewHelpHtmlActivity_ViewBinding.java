/*
 * Connects WebViewHelpHtmlActivity to its layout. The constructor finds each view by id under
 * source, stores it in the activity's field and gives the back row a click listener; unbind
 * reverses all of this. The target field serves as a bound flag, so unbind works once and a second
 * call throws.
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

public class WebViewHelpHtmlActivity_ViewBinding implements Unbinder {
  private WebViewHelpHtmlActivity target;

  private View rlAppBarBackView;

  public WebViewHelpHtmlActivity_ViewBinding(WebViewHelpHtmlActivity target) {
    // Activities bind against the window's decor view, which holds the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewHelpHtmlActivity_ViewBinding(final WebViewHelpHtmlActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view has another
    // type.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_bar_back, "field 'rlAppBarBack' and method 'onViewClicked'");
    target.rlAppBarBack = Utils.castView(view, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
    // Kept so unbind can still remove the listener after the activity's field is cleared.
    rlAppBarBackView = view;
    // Drops rapid repeat clicks, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleWebview = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvTitleWebview'", TextView.class);
    target.tvAppBarRight = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_right, "field 'tvAppBarRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvWebButtonA = Utils.findRequiredViewAsType(source, R.id.tv_web_button_a, "field 'tvWebButtonA'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewHelpHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppBarBack = null;
    target.rlAppBarBack = null;
    target.tvTitleWebview = null;
    target.tvAppBarRight = null;
    target.webView = null;
    target.tvWebButtonA = null;

    rlAppBarBackView.setOnClickListener(null);
    rlAppBarBackView = null;
  }
}
