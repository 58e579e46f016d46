/*
 * Connects CollectPhotosShowActivity's @BindView fields to the views of its layout and disconnects
 * them again. The constructor finds each id under the source view and assigns it to the typed
 * field. unbind() nulls all six fields and may run only once.
 */
package com.quavoro.dxb.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;

public class CollectPhotosShowActivity_ViewBinding implements Unbinder {
    private CollectPhotosShowActivity target;

    /**
     * Searches the whole decor view, so setContentView must have run before binding, as it does in
     * the activity's onCreate.
     */
    public CollectPhotosShowActivity_ViewBinding(CollectPhotosShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectPhotosShowActivity_ViewBinding(CollectPhotosShowActivity target, View source) {
        this.target = target;

        // A missing id, or a view of a different class, throws IllegalStateException naming the
        // field from the quoted text. The three action ids must all be MarkPhoneTextView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos_show, "field 'recyclerView'", RecyclerView.class);
        target.tvFileDownload = Utils.findRequiredViewAsType(source, R.id.tv_file_download, "field 'tvFileDownload'", MarkPhoneTextView.class);
        target.tvFileShare = Utils.findRequiredViewAsType(source, R.id.tv_file_share, "field 'tvFileShare'", MarkPhoneTextView.class);
        target.tvFileDelete = Utils.findRequiredViewAsType(source, R.id.tv_file_delete, "field 'tvFileDelete'", MarkPhoneTextView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvPageIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectPhotosShowActivity target = this.target;
        // The target reference doubles as the bound flag: null means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every bound field of the activity reads null, so nothing may touch them
        // after unbinding.
        target.recyclerView = null;
        target.tvFileDownload = null;
        target.tvFileShare = null;
        target.tvFileDelete = null;
        target.ivReturn = null;
        target.tvPageIndex = null;
    }
}
