/*
 * Binds WebViewPromotionImgActivity's app bar, image list, like, comment, report, avatar and
 * pinned-sign views to its fields by resource id, and routes clicks on the back container to
 * onViewClicked. The constructor performs every lookup. unbind clears the same nine fields and the
 * listener, and it throws if called a second time.
 */
package com.quavoro.dxb.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WebViewPromotionImgActivity_ViewBinding implements Unbinder {
  private WebViewPromotionImgActivity target;

  private View rlAppBarBackView;

  /**
   * Looks views up from the decor view, so binding must come after setContentView, as it does in
   * the activity's onCreate.
   */
  public WebViewPromotionImgActivity_ViewBinding(WebViewPromotionImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewPromotionImgActivity_ViewBinding(final WebViewPromotionImgActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppBarBack =
        Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_app_bar_back, "field 'rlAppBarBack' and method 'onViewClicked'");
    target.rlAppBarBack = Utils.castView(view, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
    rlAppBarBackView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAppBarRight = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_right, "field 'tvAppBarRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_web_img_view, "field 'recyclerView'", RecyclerView.class);
    target.tvForumLike = Utils.findRequiredViewAsType(source, R.id.tv_forum_like, "field 'tvForumLike'", TextView.class);
    target.tvForumCommentTalk =
        Utils.findRequiredViewAsType(source, R.id.tv_forum_comment_talk, "field 'tvForumCommentTalk'", TextView.class);
    target.tvForumReport = Utils.findRequiredViewAsType(source, R.id.tv_forum_report, "field 'tvForumReport'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_forum, "field 'circleImageView'", CircleImageView.class);
    target.tvStickSign = Utils.findRequiredViewAsType(source, R.id.tv_stick_sign, "field 'tvStickSign'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewPromotionImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivAppBarBack = null;
    target.rlAppBarBack = null;
    target.tvAppBarRight = null;
    target.recyclerView = null;
    target.tvForumLike = null;
    target.tvForumCommentTalk = null;
    target.tvForumReport = null;
    target.circleImageView = null;
    target.tvStickSign = null;

    // The listener is removed through the saved view because the target's field for it has already
    // been nulled.
    rlAppBarBackView.setOnClickListener(null);
    rlAppBarBackView = null;
  }
}
