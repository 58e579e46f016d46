/*
 * Binds the fragment's LineChart field to the R.id.chart view under the given root view, and
 * clears that field again on unbind.
 */
package com.quavoro.dxb.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.quavoro.dxb.R;

public class StatisticsChartFragment_ViewBinding implements Unbinder {
  private StatisticsChartFragment target;

  @UiThread
  public StatisticsChartFragment_ViewBinding(StatisticsChartFragment target, View source) {
    this.target = target;

    target.lineChartDial = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChartDial'", LineChart.class);
  }

  @Override
  public void unbind() {
    StatisticsChartFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartDial = null;
  }
}
