/*
 * Wires the activity's two ButterKnife fields to their views. The one-argument constructor
 * searches the window's decor view, and each lookup fails if the id is missing or the view has
 * another type. unbind sets both fields and the stored target to null.
 */
package com.quavoro.dxb.forum.forumview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoDisplaySlideFullActivity_ViewBinding implements Unbinder {
    private VideoDisplaySlideFullActivity target;

    public VideoDisplaySlideFullActivity_ViewBinding(VideoDisplaySlideFullActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDisplaySlideFullActivity_ViewBinding(VideoDisplaySlideFullActivity target, View source) {
        this.target = target;

        target.ivVideoClose = Utils.findRequiredViewAsType(source, R.id.iv_video_close, "field 'ivVideoClose'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoDisplaySlideFullActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoClose = null;
        target.swipeRefreshLayout = null;
    }
}
