/*
 * Binds the activity's annotated views: each field is found by id under a root view and cast to
 * its type, and the back container gets a debounced click that calls onViewClicked. unbind
 * reverses this, nulling every field and the stored listener view. A second call to unbind throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class WebViewPromotionUrlActivity_ViewBinding implements Unbinder {
  private WebViewPromotionUrlActivity target;

  private View rlAppBarBackView;

  public WebViewPromotionUrlActivity_ViewBinding(WebViewPromotionUrlActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewPromotionUrlActivity_ViewBinding(final WebViewPromotionUrlActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_bar_back, "field 'rlAppBarBack' and method 'onViewClicked'");
    target.rlAppBarBack = Utils.castView(view, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener later.
    rlAppBarBackView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvAppBarRight = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_right, "field 'tvAppBarRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvForumLike = Utils.findRequiredViewAsType(source, R.id.tv_forum_like, "field 'tvForumLike'", TextView.class);
    target.tvForumCommentTalk = Utils.findRequiredViewAsType(source, R.id.tv_forum_comment_talk, "field 'tvForumCommentTalk'", TextView.class);
    target.tvForumReport = Utils.findRequiredViewAsType(source, R.id.tv_forum_report, "field 'tvForumReport'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_forum, "field 'circleImageView'", CircleImageView.class);
    target.tvStickSign = Utils.findRequiredViewAsType(source, R.id.tv_stick_sign, "field 'tvStickSign'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewPromotionUrlActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppBarBack = null;
    target.rlAppBarBack = null;
    target.tvAppBarRight = null;
    target.webView = null;
    target.tvForumLike = null;
    target.tvForumCommentTalk = null;
    target.tvForumReport = null;
    target.circleImageView = null;
    target.tvStickSign = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // click callback.
    rlAppBarBackView.setOnClickListener(null);
    rlAppBarBackView = null;
  }
}
