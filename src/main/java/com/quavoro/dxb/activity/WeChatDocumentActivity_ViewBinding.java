/*
 * Binds WeChatDocumentActivity's refresh layout, list and input button by id, and clears them on
 * unbind. No listeners are attached, so unbinding only nulls the three fields and rejects a second
 * call.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class WeChatDocumentActivity_ViewBinding implements Unbinder {
    private WeChatDocumentActivity target;

    @UiThread
    public WeChatDocumentActivity_ViewBinding(WeChatDocumentActivity target) {
        // Using the decor view as lookup root means ids are found anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatDocumentActivity_ViewBinding(WeChatDocumentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.input_by_email_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_input_ry, "field 'recyclerView'", RecyclerView.class);
        target.mBtnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'mBtnInput'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatDocumentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mBtnInput = null;
    }
}
