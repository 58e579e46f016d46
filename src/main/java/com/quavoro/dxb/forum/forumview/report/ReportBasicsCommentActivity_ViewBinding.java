/*
 * Looks up ReportBasicsCommentActivity's five bound views by id, from the decor view or a given
 * root, and nulls them again on unbind. Each lookup through Utils.findRequiredViewAsType fails if
 * the id is absent or the view is of another class.
 */
package com.quavoro.dxb.forum.forumview.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportBasicsCommentActivity_ViewBinding implements Unbinder {
    private ReportBasicsCommentActivity target;

    public ReportBasicsCommentActivity_ViewBinding(ReportBasicsCommentActivity target) {
        // Passing the decor view searches the whole window, so ids anywhere in the inflated layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public ReportBasicsCommentActivity_ViewBinding(ReportBasicsCommentActivity target, View source) {
        this.target = target;

        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.etReportBasics = Utils.findRequiredViewAsType(source, R.id.et_report_basics, "field 'etReportBasics'", EditText.class);
        target.tvReportBasics = Utils.findRequiredViewAsType(source, R.id.tv_report_basics, "field 'tvReportBasics'", TextView.class);
        target.tvReportBasicsName = Utils.findRequiredViewAsType(source, R.id.tv_report_basics_name, "field 'tvReportBasicsName'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportBasicsCommentActivity target = this.target;
        // The target reference is the guard: it is cleared before the fields, so calling unbind
        // twice throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleImageView = null;
        target.tvComment = null;
        target.etReportBasics = null;
        target.tvReportBasics = null;
        target.tvReportBasicsName = null;
    }
}
