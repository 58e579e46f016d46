/*
 * Looks up the publish form's views in a view tree, stores them into the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor passes the activity window's
 * decor view, so the lookups search the whole window; the two-argument constructor accepts any
 * root. Each lookup throws an exception naming the field when its id is absent or the view has
 * another type, so the layout must keep every id listed here.
 */
package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class PublishThrowOrderActivity_ViewBinding implements Unbinder {
    private PublishThrowOrderActivity target;

    public PublishThrowOrderActivity_ViewBinding(PublishThrowOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishThrowOrderActivity_ViewBinding(PublishThrowOrderActivity target, View source) {
        this.target = target;

        target.etThrowOrderTitle = Utils.findRequiredViewAsType(source, R.id.et_throw_order_title, "field 'etThrowOrderTitle'", EditText.class);
        target.etThrowOrderName = Utils.findRequiredViewAsType(source, R.id.et_throw_order_name, "field 'etThrowOrderName'", EditText.class);
        target.etThrowOrderContent = Utils.findRequiredViewAsType(source, R.id.et_throw_order_content, "field 'etThrowOrderContent'", EditText.class);
        target.etThrowOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_throw_order_phone, "field 'etThrowOrderPhone'", EditText.class);
        target.hookAutomaticRenew = Utils.findRequiredViewAsType(source, R.id.hook_automatic_renew, "field 'hookAutomaticRenew'", CheckBox.class);
        target.llThrowOrderConsent = Utils.findRequiredViewAsType(source, R.id.ll_throw_order_consent, "field 'llThrowOrderConsent'", LinearLayout.class);
        target.tvPublishForum = Utils.findRequiredViewAsType(source, R.id.tv_publish_forum, "field 'tvPublishForum'", TextView.class);
        target.tvAutomaticRenew = Utils.findRequiredViewAsType(source, R.id.tv_automatic_renew, "field 'tvAutomaticRenew'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishThrowOrderActivity target = this.target;
        // A second call to unbind stops here with an exception, because the first call sets target
        // to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight view fields are nulled; the activity itself is left untouched.
        target.etThrowOrderTitle = null;
        target.etThrowOrderName = null;
        target.etThrowOrderContent = null;
        target.etThrowOrderPhone = null;
        target.hookAutomaticRenew = null;
        target.llThrowOrderConsent = null;
        target.tvPublishForum = null;
        target.tvAutomaticRenew = null;
    }
}
