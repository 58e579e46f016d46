/*
 * Connects WebViewPromotionUrlBActivity's bound fields to views found under a source view, wires
 * the back container's click to onViewClicked, and undoes both in unbind. Each lookup uses
 * ButterKnife's required-view helpers, which throw when an id is missing or the view has the wrong
 * type, naming the quoted field in the message.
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

public class WebViewPromotionUrlBActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private WebViewPromotionUrlBActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rlAppBarBackView;

  public WebViewPromotionUrlBActivity_ViewBinding(WebViewPromotionUrlBActivity target) {
    // An activity target binds against its window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewPromotionUrlBActivity_ViewBinding(final WebViewPromotionUrlBActivity target,
      View source) {
    this.target = target;

    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_app_bar_back, "field 'rlAppBarBack' and method 'onViewClicked'");
    target.rlAppBarBack = Utils.castView(view, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
    rlAppBarBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    WebViewPromotionUrlBActivity target = this.target;
    // A second unbind throws because target is already null.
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

    rlAppBarBackView.setOnClickListener(null);
    rlAppBarBackView = null;
  }
}
