/*
 * Butter Knife view binding for the collection search screen. The constructor looks up each
 * required view by id and assigns it to the activity's matching field. unbind nulls those fields
 * and can be called only once.
 */
package com.quavoro.dxb.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;

public class CollectSearchActivity_ViewBinding implements Unbinder {
    private CollectSearchActivity target;

    public CollectSearchActivity_ViewBinding(CollectSearchActivity target) {
        // With no source view given, the window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CollectSearchActivity_ViewBinding(CollectSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field if the id is missing or the view
        // has a different type.
        target.ivCollectSearchReturn = Utils.findRequiredViewAsType(source, R.id.iv_collect_search_return, "field 'ivCollectSearchReturn'", ImageView.class);
        target.tvCollectSize = Utils.findRequiredViewAsType(source, R.id.tv_collect_size, "field 'tvCollectSize'", TextView.class);
        target.etCollectSearch = Utils.findRequiredViewAsType(source, R.id.et_collect_search, "field 'etCollectSearch'", EditText.class);
        target.tvCollectMore = Utils.findRequiredViewAsType(source, R.id.tv_collect_more, "field 'tvCollectMore'", DrawableCenterTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_search, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        CollectSearchActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCollectSearchReturn = null;
        target.tvCollectSize = null;
        target.etCollectSearch = null;
        target.tvCollectMore = null;
        target.recyclerView = null;
    }
}
