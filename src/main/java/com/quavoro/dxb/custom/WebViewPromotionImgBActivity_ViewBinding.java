/*
 * Connects WebViewPromotionImgBActivity's bound fields and its back-button handler to views found
 * under a given root, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a missing id or a wrong view type
 * throws an error naming the quoted field. Only the back row gets a listener, a debouncing one
 * that calls onViewClicked, and it is kept in rlAppBarBackView so unbind can remove it.
 */
package com.quavoro.dxb.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WebViewPromotionImgBActivity_ViewBinding implements Unbinder {
  private WebViewPromotionImgBActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View rlAppBarBackView;

  @UiThread
  public WebViewPromotionImgBActivity_ViewBinding(WebViewPromotionImgBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewPromotionImgBActivity_ViewBinding(final WebViewPromotionImgBActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_bar_back, "field 'rlAppBarBack' and method 'onViewClicked'");
    target.rlAppBarBack = Utils.castView(view, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
    rlAppBarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvAppBarRight = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_right, "field 'tvAppBarRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_web_img_view, "field 'recyclerView'", RecyclerView.class);
    target.tvForumLike = Utils.findRequiredViewAsType(source, R.id.tv_forum_like, "field 'tvForumLike'", TextView.class);
    target.tvForumCommentTalk = Utils.findRequiredViewAsType(source, R.id.tv_forum_comment_talk, "field 'tvForumCommentTalk'", TextView.class);
    target.tvForumReport = Utils.findRequiredViewAsType(source, R.id.tv_forum_report, "field 'tvForumReport'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_forum, "field 'circleImageView'", CircleImageView.class);
    target.tvStickSign = Utils.findRequiredViewAsType(source, R.id.tv_stick_sign, "field 'tvStickSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewPromotionImgBActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are cleared.
    target.ivAppBarBack = null;
    target.rlAppBarBack = null;
    target.tvAppBarRight = null;
    target.recyclerView = null;
    target.tvForumLike = null;
    target.tvForumCommentTalk = null;
    target.tvForumReport = null;
    target.circleImageView = null;
    target.tvStickSign = null;

    rlAppBarBackView.setOnClickListener(null);
    rlAppBarBackView = null;
  }
}
