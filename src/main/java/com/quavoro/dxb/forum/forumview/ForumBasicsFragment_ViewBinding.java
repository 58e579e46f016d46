/*
 * Binds six views from the forum fragment's layout, looked up under the given root, into the
 * fragment's fields, and clears them on unbind. Only the constructor that takes a root exists, so
 * callers must supply the inflated view. A lookup throws with the quoted field name when an id is
 * missing or the view is not of the requested class.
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

public class ForumBasicsFragment_ViewBinding implements Unbinder {
    private ForumBasicsFragment target;

    public ForumBasicsFragment_ViewBinding(ForumBasicsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvForumTop = Utils.findRequiredViewAsType(source, R.id.tv_forum_top, "field 'tvForumTop'", TextView.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        // The empty-state container comes from ll_else_add; renaming that id in the layout breaks
        // this lookup.
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ForumBasicsFragment target = this.target;
        // Unbind may run only once; the nulled target makes a repeat call throw.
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
