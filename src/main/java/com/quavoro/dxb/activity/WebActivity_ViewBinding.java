package com.quavoro.dxb.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds WebActivity's marquee title, progress bar and web view (written in the form ButterKnife generates; the first
 * commit had none, so the web view stayed null).
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mMarqueeTitle = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'mMarqueeTitle'", TextView.class);
    target.mMarqueeView = Utils.findRequiredView(source, R.id.marquee_view, "field 'mMarqueeView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeTitle = null;
    target.mMarqueeView = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
