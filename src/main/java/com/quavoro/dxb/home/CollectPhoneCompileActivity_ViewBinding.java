/*
 * Binds the views of CollectPhoneCompileActivity's layout to that activity's fields, and later
 * clears them. The one-argument constructor passes the window's decor view as the search root to
 * the two-argument constructor. That constructor looks up each view by resource id through
 * Utils.findRequiredViewAsType, which checks that the view exists and casts it to the field's
 * type. unbind drops the stored target first and then nulls every bound field, so a binder can be
 * unbound only once.
 */
package com.quavoro.dxb.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.view.SelectTextCollectView;

public class CollectPhoneCompileActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CollectPhoneCompileActivity target;

    public CollectPhoneCompileActivity_ViewBinding(CollectPhoneCompileActivity target) {
        // Searching from the decor view covers the whole window content. The activity's content
        // view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CollectPhoneCompileActivity_ViewBinding(CollectPhoneCompileActivity target, View source) {
        this.target = target;

        // Each lookup takes the search root, the resource id, a description used in the failure
        // message and the expected class. A missing id or a view of another class fails the
        // binding here, not later when the field is used.
        target.tvCollectCompilePhone = Utils.findRequiredViewAsType(source, R.id.tv_collect_compile_phone, "field 'tvCollectCompilePhone'", TextView.class);
        target.etCollectCompileName = Utils.findRequiredViewAsType(source, R.id.et_collect_compile_name, "field 'etCollectCompileName'", CustomEditView.class);
        target.etCollectCompileContent = Utils.findRequiredViewAsType(source, R.id.et_collect_compile_content, "field 'etCollectCompileContent'", CustomEditView.class);
        target.hcbCollectCompileAddAddress = Utils.findRequiredViewAsType(source, R.id.hcb_collect_compile_add_address, "field 'hcbCollectCompileAddAddress'", SelectTextCollectView.class);
        target.hcbCollectCompileSendMessage = Utils.findRequiredViewAsType(source, R.id.hcb_collect_compile_send_message, "field 'hcbCollectCompileSendMessage'", SelectTextCollectView.class);
        target.etCollectCompileMessage = Utils.findRequiredViewAsType(source, R.id.et_collect_compile_message, "field 'etCollectCompileMessage'", EditText.class);
        target.hcbCollectCompileAddWx = Utils.findRequiredViewAsType(source, R.id.hcb_collect_compile_add_wx, "field 'hcbCollectCompileAddWx'", SelectTextCollectView.class);
        target.btnCollectCompile = Utils.findRequiredViewAsType(source, R.id.btn_collect_compile, "field 'btnCollectCompile'", Button.class);
        target.rlCollectCompileMessage = Utils.findRequiredViewAsType(source, R.id.rl_collect_compile_message, "field 'rlCollectCompileMessage'", RelativeLayout.class);
        target.selectCheckConvention = Utils.findRequiredViewAsType(source, R.id.select_check_convention, "field 'selectCheckConvention'", SelectTextCollectView.class);
        target.selectCheckVoluntarily = Utils.findRequiredViewAsType(source, R.id.select_check_voluntarily, "field 'selectCheckVoluntarily'", SelectTextCollectView.class);
        target.llCollectItem = Utils.findRequiredViewAsType(source, R.id.ll_collect_item, "field 'llCollectItem'", LinearLayout.class);
        target.llSelectCheck = Utils.findRequiredViewAsType(source, R.id.ll_select_check, "field 'llSelectCheck'", LinearLayout.class);
        // This view is cast to StarRatingView, so the activity's field must be declared with a
        // type that accepts that class.
        target.tvCollectCompileSrv = Utils.findRequiredViewAsType(source, R.id.tv_collect_compile_srv, "field 'tvCollectCompileSrv'", StarRatingView.class);
    }

    @Override
    public void unbind() {
        CollectPhoneCompileActivity target = this.target;
        // Copying target to a local and checking it makes unbind one-shot: a second call throws
        // IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference means this binder no longer keeps the activity reachable.
        this.target = null;

        // Nulling each field releases the view references the activity holds. Code that reads
        // these fields after unbind sees null.
        target.tvCollectCompilePhone = null;
        target.etCollectCompileName = null;
        target.etCollectCompileContent = null;
        target.hcbCollectCompileAddAddress = null;
        target.hcbCollectCompileSendMessage = null;
        target.etCollectCompileMessage = null;
        target.hcbCollectCompileAddWx = null;
        target.btnCollectCompile = null;
        target.rlCollectCompileMessage = null;
        target.selectCheckConvention = null;
        target.selectCheckVoluntarily = null;
        target.llCollectItem = null;
        target.llSelectCheck = null;
        target.tvCollectCompileSrv = null;
    }
}
