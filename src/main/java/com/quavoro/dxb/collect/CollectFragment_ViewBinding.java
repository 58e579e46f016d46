/*
 * Wires the views of CollectFragment's layout into the fragment's fields and releases them. The
 * constructor searches under the root view it is given and assigns each view by id to the matching
 * typed field. unbind() then sets every one of those fields to null. The fields hold usable views
 * only between the two calls, and unbind() may run once.
 */
package com.quavoro.dxb.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is null after unbind(), which is what makes a second unbind() throw.
     */
    private CollectFragment target;

    /**
     * Takes the root view from the caller rather than from a window, and every id below has to
     * exist under source.
     */
    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        this.target = target;

        // A lookup that finds no view with the id, or finds one not of the stated class, throws
        // IllegalStateException. Its message names the field by the quoted description.
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        // The list field is bound to the id rl_collect_list, so renaming that id in the layout
        // means changing it here too.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_collect_list, "field 'recyclerView'", RecyclerView.class);
        // Four views share the DrawableCenterTextView type, and each cast checks that type, so the
        // layout must use it for all four ids.
        target.tvCollectSearch = Utils.findRequiredViewAsType(source, R.id.tv_collect_search, "field 'tvCollectSearch'", DrawableCenterTextView.class);
        target.tvCollectScreen = Utils.findRequiredViewAsType(source, R.id.tv_collect_screen, "field 'tvCollectScreen'", DrawableCenterTextView.class);
        target.tvCollectMore = Utils.findRequiredViewAsType(source, R.id.tv_collect_more, "field 'tvCollectMore'", DrawableCenterTextView.class);
        target.tvCollectMoreB = Utils.findRequiredViewAsType(source, R.id.tv_collect_more_b, "field 'tvCollectMoreB'", DrawableCenterTextView.class);
        target.llCollectTabControl = Utils.findRequiredViewAsType(source, R.id.ll_collect_tab_control, "field 'llCollectTabControl'", LinearLayout.class);
        // Bound as a SmartRefreshLayout, so the layout element with this id must be of that class.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.ivCollectSearchReturn = Utils.findRequiredViewAsType(source, R.id.iv_collect_search_return, "field 'ivCollectSearchReturn'", ImageView.class);
        target.etCollectSearch = Utils.findRequiredViewAsType(source, R.id.et_collect_search, "field 'etCollectSearch'", EditText.class);
        target.llCollectSearch = Utils.findRequiredViewAsType(source, R.id.ll_collect_search, "field 'llCollectSearch'", LinearLayout.class);
        target.tvForumTop = Utils.findRequiredViewAsType(source, R.id.tv_forum_top, "field 'tvForumTop'", TextView.class);
        target.tvCollectSize = Utils.findRequiredViewAsType(source, R.id.tv_collect_size, "field 'tvCollectSize'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads and then clears the target first, so a repeated unbind() hits the exception
        // instead of running twice.
        CollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no reference to any view it was given, and every one of
        // these fields reads null.
        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
        target.recyclerView = null;
        target.tvCollectSearch = null;
        target.tvCollectScreen = null;
        target.tvCollectMore = null;
        target.tvCollectMoreB = null;
        target.llCollectTabControl = null;
        target.swipeRefreshLayout = null;
        target.ivCollectSearchReturn = null;
        target.etCollectSearch = null;
        target.llCollectSearch = null;
        target.tvForumTop = null;
        target.tvCollectSize = null;
    }
}
