/*
 * Binds the activity's close button and refresh layout by finding their ids in the given view; the
 * one-argument constructor uses the window's decor view. unbind clears both fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.quavoro.dxb.forum.forumview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoDisplaySlideFullMineActivity_ViewBinding implements Unbinder {
    private VideoDisplaySlideFullMineActivity target;

    public VideoDisplaySlideFullMineActivity_ViewBinding(VideoDisplaySlideFullMineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDisplaySlideFullMineActivity_ViewBinding(VideoDisplaySlideFullMineActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.ivVideoClose = Utils.findRequiredViewAsType(source, R.id.iv_video_close, "field 'ivVideoClose'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoDisplaySlideFullMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoClose = null;
        target.swipeRefreshLayout = null;
    }
}
