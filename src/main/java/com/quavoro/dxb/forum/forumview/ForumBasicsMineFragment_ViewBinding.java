/*
 * Fills six view fields of ForumBasicsMineFragment from views found under source, and nulls the
 * same fields on unbind. The caller must pass the fragment's inflated root, since there is no
 * window-based constructor. Each lookup throws, naming the field, if its id is absent or the view
 * has another type.
 */
package com.quavoro.dxb.forum.forumview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ForumBasicsMineFragment_ViewBinding implements Unbinder {
    private ForumBasicsMineFragment target;

    public ForumBasicsMineFragment_ViewBinding(ForumBasicsMineFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvForumTop = Utils.findRequiredViewAsType(source, R.id.tv_forum_top, "field 'tvForumTop'", TextView.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        // llEmptyData is bound to R.id.ll_else_add, so the layout must define that id as a
        // LinearLayout.
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ForumBasicsMineFragment target = this.target;
        // Checking target before clearing it makes a second unbind fail with IllegalStateException
        // instead of passing silently.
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
