/*
 * Draws a three-line chart of daily call statistics from CallHisFragment.mapStatisticsBeans,
 * plotting each record's call, answer and collect counts at x = i with a label made of its
 * formatted time and weekday. The chart is built in initView and rebuilt whenever an AnyEventType
 * whose getDataA() equals "统计更新" is posted; that event is delivered on the main thread. View
 * bindings are released in onDestroyView, but the EventBus registration lasts until onDestroy.
 */
package com.quavoro.dxb.home;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.okgo.ProgressBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计界面的 表格
 */
public class StatisticsChartFragment extends ProgressBaseFragment {
    /**
     * Kept so onDestroyView can release the view bindings made in initView.
     */
    private Unbinder unbinder;

    @BindView(R.id.chart)
    LineChart lineChartDial;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_statistics_chart, null);
        unbinder= ButterKnife.bind(this,view);
        // Registration happens before the first draw so that later update events reach this
        // fragment.
        EventBus.getDefault().register(this);
        onDayLineChart();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
         // lineChartDial becomes null once onDestroyView unbinds it, while the fragment stays
         // registered until onDestroy; this check skips redraws during that gap.
         if(event!=null&&lineChartDial!=null&&event.getDataA().equals("统计更新")){
            onDayLineChart();
        }
    }

    /**
     * Rebuilds the whole chart from the shared statistics on each call. The three entry lists are
     * index-aligned with callX, so point i of every series and label i describe the same record.
     */
    private void onDayLineChart() {
        final List<String> callX = new ArrayList<>();
        List<Entry> callEntries = new ArrayList<>();
        List<Entry> answerEntries = new ArrayList<>();
        List<Entry> collectEntries = new ArrayList<>();
        // With no statistics the method returns before touching the chart, so any earlier data
        // stays on screen.
        if(CallHisFragment.mapStatisticsBeans==null){
            return;
        }
        for (int i = 0; i < CallHisFragment.mapStatisticsBeans.size(); i++) {
            callX.add(FormatUtil.formatTime(Long.valueOf(CallHisFragment.mapStatisticsBeans.get(i).getTime()))+ FormatUtil.getChineseWeek(CallHisFragment.mapStatisticsBeans.get(i).getTime()));
            // Each entry also carries its x label as data.
            callEntries.add(new Entry(i, CallHisFragment.mapStatisticsBeans.get(i).getCall(), callX.get(i)));
            answerEntries.add(new Entry(i,CallHisFragment.mapStatisticsBeans.get(i).getAnswer(), callX.get(i)));
            collectEntries.add(new Entry(i, CallHisFragment.mapStatisticsBeans.get(i).getCollect(), callX.get(i)));
        }

        XAxis xAxis = lineChartDial.getXAxis();
        xAxis.setLabelRotationAngle(-45);


        lineChartDial.getDescription().setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12);
        xAxis.setGranularity(1f);
        // About half the points are labelled and visible at once. With 14 records the axis spans 0
        // to 13, with up to 7 labels one unit apart and a visible window 7 units wide.
        xAxis.setLabelCount(callX.size()/2,false);
        xAxis.setAxisMaximum(callX.size() - 1);
        lineChartDial.setVisibleXRange(0,callX.size()/2);
        xAxis.setAxisMinimum(0);
        xAxis.setGridColor(Color.TRANSPARENT);

        // The empty labels leave all three data sets unnamed.
        LineDataSet call = new LineDataSet(callEntries,"");
        call.setCircleColor(Color.parseColor("#EDD488"));
        call.setColor(Color.parseColor("#EDD488"));
        call.setLineWidth(1.5f);
        call.setDrawCircleHole(false);//实心折点
        call.setDrawValues(false);//不画数值
        call.setDrawFilled(true);//填充
        call.setFillDrawable(ContextCompat.getDrawable(mContext,R.drawable.fade_blue));
        call.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//平滑贝塞尔折线
        LineDataSet answer = new LineDataSet(answerEntries,"");
        answer.setCircleColor(Color.parseColor("#AFE2B5"));
        answer.setColor(Color.parseColor("#AFE2B5"));
        answer.setLineWidth(1.5f);
        answer.setDrawCircleHole(false);//实心折点
        answer.setDrawValues(false);//不画数值
        answer.setDrawFilled(true);//填充
        answer.setFillDrawable(ContextCompat.getDrawable(mContext,R.drawable.fade_blue_two));
        answer.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineDataSet collect = new LineDataSet(collectEntries,"");
        collect.setCircleColor(Color.parseColor("#80B984"));
        collect.setColor(Color.parseColor("#80B984"));
        collect.setLineWidth(1.5f);
        collect.setDrawCircleHole(false);//实心折点
        collect.setDrawValues(false);//不画数值
        collect.setDrawFilled(true);//填充
        collect.setFillDrawable(ContextCompat.getDrawable(mContext,R.drawable.fade_blue_three));
        collect.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineData lineData = new LineData();
        lineData.addDataSet(call);
        lineData.addDataSet(answer);
        lineData.addDataSet(collect);
        lineChartDial.setData(lineData);
        // Triggers a redraw with the new data sets.
        lineChartDial.invalidate();

        // The right axis is hidden, and the left axis starts at 0.
        YAxis axisRight = lineChartDial.getAxisRight();
        YAxis axisLeft = lineChartDial.getAxisLeft();
        axisRight.setEnabled(false);
        axisLeft.setAxisMinimum(0);
        axisLeft.setTextColor(Color.parseColor("#333333"));
        axisLeft.setAxisLineColor(Color.YELLOW);
        axisLeft.setGridColor(Color.parseColor("#FFFFFF"));
        // With 7 labels, value 3 gives callX.get(3). Value 7 passes the > check and the modulo
        // wraps it to index 0, while anything above 7 gets an empty label.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                if(value>callX.size()){
                    return "";
                }
                return callX.get((int)value%(callX.size()));
            }
        });
        // 左边 Y 轴只显示整数部分
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // For example, 12.0f becomes "12.0" and is cut at the dot to "12"; 0 returns "0"
                // directly.
                String re=value+"";
                if(value==0)
                    return 0+"";
                return re.substring(0, re.indexOf("."));
            }

        });
        // The marker is handed the three entry lists and the chart. The formatter passed to it
        // only delegates to ValueFormatter's default.
        DetailsMarkerView detailsMarkerView=new DetailsMarkerView(mContext,callEntries,answerEntries,collectEntries,lineChartDial,new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return super.getFormattedValue(value);
            }
        });
        detailsMarkerView.setChartView(lineChartDial);
        lineChartDial.setMarker(detailsMarkerView);
    }
}
