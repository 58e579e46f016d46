/*
 * Binds the full-screen video page's player, collect frame and app-bar back controls into the
 * activity's fields by resource id, and nulls them again on unbind. It follows the same
 * find-then-clear order and single-use rule as the other bindings.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.quavoro.dxb.R;

public class VideoDisplayFullActivity_ViewBinding implements Unbinder {
  private VideoDisplayFullActivity target;

  /**
   * Uses the window decor view as the root, so it must run after the content view is set.
   */
  public VideoDisplayFullActivity_ViewBinding(VideoDisplayFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDisplayFullActivity_ViewBinding(VideoDisplayFullActivity target, View source) {
    this.target = target;

    // The player is looked up as the jzvd library's standard player class, so a view of another
    // type under this id makes binding throw.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.flCollect = Utils.findRequiredViewAsType(source, R.id.fl_collect, "field 'flCollect'", FrameLayout.class);
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    target.rlAppBarBack = Utils.findRequiredViewAsType(source, R.id.rl_app_bar_back, "field 'rlAppBarBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoDisplayFullActivity target = this.target;
    // Because target is nulled first, any later unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.flCollect = null;
    target.ivAppBarBack = null;
    target.rlAppBarBack = null;
  }
}
