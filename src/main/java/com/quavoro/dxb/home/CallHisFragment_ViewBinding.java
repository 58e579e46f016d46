/*
 * Connects the view fields of a CallHisFragment to views found by id under a given root view, and
 * later clears them. The constructor looks up twenty views with ButterKnife's
 * Utils.findRequiredViewAsType. That call fails with an error naming the field when a view is
 * missing or has the wrong type. unbind nulls every one of those fields and the stored target, so
 * it can succeed only once per binding. Calling unbind drops the fragment's references to these
 * views.
 */
package com.quavoro.dxb.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.ScheduleStatisticsView;
import com.quavoro.dxb.custom.SuperExpandableListView;
import com.quavoro.dxb.custom.UpBlueAndDownTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CallHisFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and unbind uses it as a once-only
   * guard.
   */
  private CallHisFragment target;

  public CallHisFragment_ViewBinding(CallHisFragment target, View source) {
    this.target = target;

    // Each lookup assigns straight into a field of the fragment, so those fields must be reachable
    // from this package and declared with matching types.
    target.rbCallHisToday = Utils.findRequiredViewAsType(source, R.id.rb_call_his_today, "field 'rbCallHisToday'", RadioButton.class);
    target.rbCallHisWeek = Utils.findRequiredViewAsType(source, R.id.rb_call_his_week, "field 'rbCallHisWeek'", RadioButton.class);
    target.rbCallHisMonth = Utils.findRequiredViewAsType(source, R.id.rb_call_his_month, "field 'rbCallHisMonth'", RadioButton.class);
    target.rgCallHis = Utils.findRequiredViewAsType(source, R.id.rg_call_his, "field 'rgCallHis'", RadioGroup.class);
    // Three fields share the ScheduleStatisticsView type, each bound to its own ratio id.
    target.statisticsCallRatio = Utils.findRequiredViewAsType(source, R.id.statistics_call_ratio, "field 'statisticsCallRatio'", ScheduleStatisticsView.class);
    target.statisticsConnectRatio = Utils.findRequiredViewAsType(source, R.id.statistics_connect_ratio, "field 'statisticsConnectRatio'", ScheduleStatisticsView.class);
    target.statisticsCollectRatio = Utils.findRequiredViewAsType(source, R.id.statistics_collect_ratio, "field 'statisticsCollectRatio'", ScheduleStatisticsView.class);
    target.llLinearGraph = Utils.findRequiredViewAsType(source, R.id.ll_linear_graph, "field 'llLinearGraph'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_call_duration, "field 'tvTotalCallDuration'", UpBlueAndDownTextView.class);
    target.tvAverageCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_average_call_duration, "field 'tvAverageCallDuration'", UpBlueAndDownTextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    target.rlCallHisSelect = Utils.findRequiredViewAsType(source, R.id.rl_call_his_select, "field 'rlCallHisSelect'", RelativeLayout.class);
    // Here the field name differs from the id: listview is bound to tree_view_simple. Renaming
    // that id in the layout means updating this line.
    target.listview = Utils.findRequiredViewAsType(source, R.id.tree_view_simple, "field 'listview'", SuperExpandableListView.class);
    target.tvCallPhoneMenu = Utils.findRequiredViewAsType(source, R.id.tv_call_phone_menu, "field 'tvCallPhoneMenu'", TextView.class);
    target.tvCallPhoneEmpty = Utils.findRequiredViewAsType(source, R.id.tv_call_phone_empty, "field 'tvCallPhoneEmpty'", TextView.class);
    target.tvCallHisConfirmDerive = Utils.findRequiredViewAsType(source, R.id.tv_call_his_confirm_derive, "field 'tvCallHisConfirmDerive'", TextView.class);
    target.tvCallHisConfirmDelete = Utils.findRequiredViewAsType(source, R.id.tv_call_his_confirm_delete, "field 'tvCallHisConfirmDelete'", TextView.class);
    target.tvUploadTemporaryStorage = Utils.findRequiredViewAsType(source, R.id.tv_upload_temporary_storage, "field 'tvUploadTemporaryStorage'", TextView.class);
    target.rlUploadTemporaryStorage = Utils.findRequiredViewAsType(source, R.id.rl_upload_temporary_storage, "field 'rlUploadTemporaryStorage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CallHisFragment target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding no longer refers to the
    // fragment.
    this.target = null;

    // Each field set in the constructor is reset here. A field added there must also be cleared
    // here, or the fragment keeps a reference to that view.
    target.rbCallHisToday = null;
    target.rbCallHisWeek = null;
    target.rbCallHisMonth = null;
    target.rgCallHis = null;
    target.statisticsCallRatio = null;
    target.statisticsConnectRatio = null;
    target.statisticsCollectRatio = null;
    target.llLinearGraph = null;
    target.swipeRefreshLayout = null;
    target.tvTotalCallDuration = null;
    target.tvAverageCallDuration = null;
    target.llEmptyData = null;
    target.rlCallHisSelect = null;
    target.listview = null;
    target.tvCallPhoneMenu = null;
    target.tvCallPhoneEmpty = null;
    target.tvCallHisConfirmDerive = null;
    target.tvCallHisConfirmDelete = null;
    target.tvUploadTemporaryStorage = null;
    target.rlUploadTemporaryStorage = null;
  }
}
