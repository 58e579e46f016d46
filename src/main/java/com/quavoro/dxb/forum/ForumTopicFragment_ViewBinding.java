package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binder for ForumTopicFragment. findRequiredViewAsType throws if an id is missing from
 * fragment_basics_video or the view has a different type.
 */
public class ForumTopicFragment_ViewBinding implements Unbinder {
    private ForumTopicFragment target;

    public ForumTopicFragment_ViewBinding(ForumTopicFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvForumTop = Utils.findRequiredViewAsType(source, R.id.tv_forum_top, "field 'tvForumTop'", TextView.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
    }

    /**
     * Clears every bound view so the fragment does not keep views after unbinding. Calling this
     * twice throws, because target is nulled on the first call.
     */
    @Override
    public void unbind() {
        ForumTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvForumTop = null;
        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
    }
}
