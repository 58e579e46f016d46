/*
 * Connects ReportBasicsPageActivity's five @BindView fields to views by id and clears them again.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * looks in the given source view. Utils.findRequiredViewAsType throws when a view is missing or
 * has the wrong type, and it uses the field description in the message. unbind nulls the same five
 * fields.
 */
package com.quavoro.dxb.forum.forumview.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportBasicsPageActivity_ViewBinding implements Unbinder {
  private ReportBasicsPageActivity target;

  @UiThread
  public ReportBasicsPageActivity_ViewBinding(ReportBasicsPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportBasicsPageActivity_ViewBinding(ReportBasicsPageActivity target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_report_basics, "field 'recyclerView'", RecyclerView.class);
    target.etReportBasics = Utils.findRequiredViewAsType(source, R.id.et_report_basics, "field 'etReportBasics'", EditText.class);
    target.tvReportBasics = Utils.findRequiredViewAsType(source, R.id.tv_report_basics, "field 'tvReportBasics'", TextView.class);
    target.tvReportBasicsName = Utils.findRequiredViewAsType(source, R.id.tv_report_basics_name, "field 'tvReportBasicsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportBasicsPageActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.recyclerView = null;
    target.etReportBasics = null;
    target.tvReportBasics = null;
    target.tvReportBasicsName = null;
  }
}
