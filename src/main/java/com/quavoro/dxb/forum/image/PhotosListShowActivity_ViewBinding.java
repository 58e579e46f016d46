/*
 * Wires PhotosListShowActivity's three view fields. The constructor looks up each id under the
 * given root view, which defaults to the window's decor view, and casts it. unbind sets the fields
 * back to null. target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.quavoro.dxb.forum.image;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class PhotosListShowActivity_ViewBinding implements Unbinder {

    private PhotosListShowActivity target;

    public PhotosListShowActivity_ViewBinding(PhotosListShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotosListShowActivity_ViewBinding(PhotosListShowActivity target, View source) {
        this.target = target;
        // The quoted field description is what the library reports when the id is missing or has a
        // different view type.
        target.llCollectItem=Utils.findRequiredViewAsType(source, R.id.ll_collect_item, "field 'llCollectItem'", LinearLayout.class);
        target.recyclerView=Utils.findRequiredViewAsType(source, R.id.rv_photos_show, "field 'recyclerView'", RecyclerView.class);
        target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvPageIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotosListShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llCollectItem=null;
        target.recyclerView=null;
        target.tvPageIndex = null;
    }
}
