/*
 * Binds the activity's close image and refresh layout by view id. The one-argument constructor
 * searches the window's decor view for them. findRequiredViewAsType fails during binding if either
 * view is missing or of the wrong type. unbind nulls both fields and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.quavoro.dxb.forum.forumview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoDisplaySlideFullYourActivity_ViewBinding implements Unbinder {
    private VideoDisplaySlideFullYourActivity target;

    public VideoDisplaySlideFullYourActivity_ViewBinding(VideoDisplaySlideFullYourActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDisplaySlideFullYourActivity_ViewBinding(VideoDisplaySlideFullYourActivity target, View source) {
        this.target = target;

        target.ivVideoClose = Utils.findRequiredViewAsType(source, R.id.iv_video_close, "field 'ivVideoClose'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoDisplaySlideFullYourActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoClose = null;
        target.swipeRefreshLayout = null;
    }
}
