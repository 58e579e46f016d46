/*
 * Builds a work-statistics screen that shows three line charts in a pull-to-refresh list: calls
 * with connections, collections, and call length. Day and week chart data are built once with zero
 * values. Each refresh then requests the user's records and overwrites those same LineData objects
 * in place before notifying the adapter. Each CountBean picks its chart by id from the day or week
 * list, and the per-row buttons switch between the two lists. When binding a row, the adapter
 * configures the chart, which installs an integer y-axis formatter, and only then fills the
 * summary texts, which parse that formatter's output. mCurrentTime and mIndex, updated from the
 * newest record, anchor the x-axis date labels and the weekly bucket count.
 */
package com.quavoro.dxb.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.WorkCountBean;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.ParseUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.utils.span.SpanUtils;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作统计界面
 */

public class WorkCountActivity extends BaseCommenActivity {
    /**
     * 请求参数 Model 的取值
     */
    public static final String FLAG = "0";
    private MyAdapter mAdapter;
    /**
     * One bean per chart row; the ids 0, 1 and 2 double as indexes into mDayDatas and mWeekDatas.
     */
    private List<CountBean> mDatas;
    /**
     * Three daily charts, in this order: calls plus connections, collections, call length; each
     * has 30 entries with x running from 1 to 30.
     */
    private List<LineData> mDayDatas;
    /**
     * Weekly counterparts of mDayDatas in the same order, with one entry per week bucket instead
     * of one per day.
     */
    private List<LineData> mWeekDatas;
    /**
     * Week index of mCurrentTime; when it is 1 the weekly x axis gets six labels and a visible
     * range of six, otherwise five.
     */
    private int mIndex;
    /**
     * Time of the newest day: x = 30 on a daily chart maps to this time, and each lower x value is
     * one day earlier. It starts at the current time and is replaced by the first record's time
     * after a successful refresh.
     */
    private long mCurrentTime = TimeUtils.getNowMills();
    @BindView(R.id.swipe_rv)
    RecyclerView mRv;
    @BindView(R.id.swipe_srl)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public int bindLayout() {
        return R.layout.activity_work_count;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.work_statistics));
        initData();
    }

    /**
     * Builds zero-valued charts for the list to show before data arrives; real values come only
     * after autoRefresh at the end triggers refreshData.
     */
    private void initData() {
        mIndex = TimeUtils.getWeekIndex(mCurrentTime);
        mDatas = new ArrayList<>();
        mDayDatas = new ArrayList<>();
        mWeekDatas = new ArrayList<>();
        mAdapter = new MyAdapter(mDatas);
        // Tapping the mode that is already active returns early. Otherwise the flag flips and the
        // bean takes the LineData at its id from the other list. Taps on other child views fall
        // through and simply rebind the current mode.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CountBean bean = (CountBean) adapter.getItem(position);
                if (null == bean)
                    return;
                switch (view.getId()) {
                    case R.id.count_by_day_tv:
                        if (bean.isCountByDay())
                            return;
                        bean.setCountByDay(true);
                        break;
                    case R.id.count_by_week_tv:
                        if (!bean.isCountByDay())
                            return;
                        bean.setCountByDay(false);
                        break;
                    default:
                        break;
                }
                bean.setLineData((bean.isCountByDay() ? mDayDatas : mWeekDatas).get(bean.getId()));
                adapter.notifyItemChanged(position);
            }
        });
        getDatas();
        getDayDatas();
        getWeekDatas();
        // Every row starts in day mode, so bean i is paired with daily chart i; this relies on
        // getDatas and getDayDatas both producing three items.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setLineData(mDayDatas.get(i));
        }
        notifyDataSetChanged();
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.hideMarker();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mAdapter.hideMarker();
                refreshData();
            }
        });
        // Blocks touches on the list while a request is running; autoRefresh then opens the header
        // and calls onRefresh, which sends the first request.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Creates the three row beans with ids 0 to 2, all starting in day mode.
     */
    private void getDatas() {
        for (int i = 0; i < 3; i++) {
            CountBean bean = new CountBean(i);
            bean.setCountByDay(true);
            mDatas.add(bean);
        }
    }

    /**
     * Requests call-history statistics for the logged-in user with Model set to FLAG, then
     * rewrites both chart lists in place from the response.
     */
    private void refreshData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUserBean.getId());
        map.put("Model", FLAG);
        mHelper.getCallHisRecord(mTag, map,
                new HttpCallBack<NetBean<WorkCountBean, WorkCountBean>>() {

                    @Override
                    public void onSuccess(NetBean<WorkCountBean, WorkCountBean> bean) {
                        // A response that arrives while the activity is finishing or destroyed is
                        // dropped, so no views or adapter are touched.
                        if (isFinishing() || isDestroyed())
                            return;
                        if (bean.isOk()) {
                            List<WorkCountBean> datas = bean.getDatas();
                            // An OK response with no records leaves the charts unchanged and only
                            // closes the refresh header.
                            if (!DataUtils.isEmpty(datas)) {
                                // The first record is treated as the newest day; its time becomes
                                // mCurrentTime, from which every x-axis date label is computed.
                                mCurrentTime = TimeUtils.string2Millis(datas.get(0).getTimeSpace(),
                                        TimeConstants.FORMAT1);
                                mIndex = TimeUtils.getWeekIndex(mCurrentTime);
                                refreshDayDatas(datas);
                                refreshWeekDatas(datas);
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showShort("数据获取失败，请稍后重试！");
                        }
                        // Runs after both OK and failed responses so the refresh header closes
                        // once a response is handled.
                        finishGetData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing() || isDestroyed())
                            return;
                        super.onError(e);
                        finishGetData();
                    }
                });
    }

    /**
     * dataSets is shared by passes 0 and 1, so the call set (pass 0) and the connection set (pass
     * 1) end up in one LineData, added on pass 1. Passes 2 and 3 each start a fresh list holding a
     * single set. The result is [call + connection], [collection], [call length].
     */
    private void getDayDatas() {
        mDayDatas.clear();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i > 1) {
                dataSets = new ArrayList<>();
            }
            List<Entry> entries = new ArrayList<>();
            // Thirty zero entries with x from 1 to 30; refreshDayDatas later overwrites their y
            // values by index, so the count has to stay at 30.
            for (int j = 1; j < 31; j++) {
                entries.add(new Entry(j, 0));
            }
            generateDataLine(dataSets, entries, i);
            if (i >= 1) {
                mDayDatas.add(new LineData(dataSets));
            }
        }
    }

    /**
     * Same layout as getDayDatas, but with one entry per week bucket: six when the current day's
     * week index is 1, otherwise five. refreshWeekDatas appends or trims entries when its own
     * bucket count differs.
     */
    private void getWeekDatas() {
        mWeekDatas.clear();
        int index = TimeUtils.getWeekIndex(mCurrentTime);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i > 1) {
                dataSets = new ArrayList<>();
            }
            List<Entry> entries = new ArrayList<>();
            for (int j = 0, days = index == 1 ? 6 : 5; j < days; j++) {
                entries.add(new Entry(j + 1, 0));
            }
            generateDataLine(dataSets, entries, i);
            if (i >= 1) {
                mWeekDatas.add(new LineData(dataSets));
            }
        }
    }

    /**
     * Copies 30 days into every daily set, choosing the record field by the set's label. Records
     * are read newest first: entry k (x = k + 1) takes datas[29 - k], so x = 30 shows datas[0].
     * Indices 0 to 29 are read, so the response must hold at least 30 records.
     */
    private void refreshDayDatas(List<WorkCountBean> datas) {
        for (LineData data : mDayDatas) {
            for (int j = 0; j < data.getDataSetCount(); j++) {
                LineDataSet set = (LineDataSet) data.getDataSetByIndex(j);
                for (int k = 0; k < 30; k++) {
                    int value = 0;
                    switch (set.getLabel()) {
                        case MyAdapter.COUNT_OF_CALL:
                            value = datas.get(29 - k).getCallTotal();
                            break;
                        case MyAdapter.COUNT_OF_CONNECTION:
                            value = datas.get(29 - k).getCallGood();
                            break;
                        case MyAdapter.COUNT_OF_COLLECTION:
                            value = datas.get(29 - k).getCallCollect();
                            break;
                        case MyAdapter.COUNT_OF_CALL_LENGTH:
                            value = datas.get(29 - k).getCallTime();
                            break;
                        default:
                            break;
                    }
                    set.getEntryForIndex(k).setY(value);
                }
            }
        }
    }

    private void refreshWeekDatas(List<WorkCountBean> datas) {
        // Week index of the oldest of the 30 days, 29 days before mCurrentTime; it decides where
        // the first bucket ends.
        int index = TimeUtils.getWeekIndex(mCurrentTime - 29 * 24L * 60 * 60 * 1000);
        for (LineData data : mWeekDatas) {
            for (int j = 0; j < data.getDataSetCount(); j++) {
                LineDataSet set = (LineDataSet) data.getDataSetByIndex(j);
                // Days are numbered 1 (oldest) to 30 (newest). Bucket k ends at day 8 - index + 7k
                // and starts the day after the previous bucket's end. Example with index 3: 1-5,
                // 6-12, 13-19, 20-26, 27-30 (end 33 is cut at day 30), five buckets. With index 7:
                // 1, 2-8, 9-15, 16-22, 23-29, 30, six buckets.
                for (int k = 0, days = index == 7 ? 6 : 5, start = 1, end = start; k < days; k++) {
                    end = 7 - index + 1 + k * 7;
                    int callTotal = 0;
                    int callGood = 0;
                    int callCollect = 0;
                    int callTime = 0;
                    // i is the zero-based offset from the oldest day, so day i + 1 reads datas[29
                    // - i]; the loop stops once i reaches 30 or the list size.
                    for (int i = start - 1; i < end; i++) {
                        if (i >= 30 || i >= datas.size())
                            break;
                        callTotal += datas.get(29 - i).getCallTotal();
                        callGood += datas.get(29 - i).getCallGood();
                        callCollect += datas.get(29 - i).getCallCollect();
                        callTime += datas.get(29 - i).getCallTime();
                    }
                    // Moves start past this bucket so the next sum begins on the following day.
                    start = end + 1;
                    int value = 0;
                    switch (set.getLabel()) {
                        case MyAdapter.COUNT_OF_CALL:
                            value = callTotal;
                            break;
                        case MyAdapter.COUNT_OF_CONNECTION:
                            value = callGood;
                            break;
                        case MyAdapter.COUNT_OF_COLLECTION:
                            value = callCollect;
                            break;
                        case MyAdapter.COUNT_OF_CALL_LENGTH:
                            value = callTime;
                            break;
                        default:
                            break;
                    }
                    // The set's entry count came from getWeekDatas, which uses the current day's
                    // index, while the count here uses the oldest day's index. Missing buckets are
                    // appended through LineData, and surplus trailing entries are removed by the
                    // loop below.
                    if (k >= set.getEntryCount()) {
                        data.addEntry(new Entry(k + 1, value), j);
                    } else {
                        set.getEntryForIndex(k).setY(value);
                    }
                }
                while (set.getEntryCount() > (index == 7 ? 6 : 5)) {
                    data.removeEntry(set.getEntryForIndex(set.getEntryCount() - 1), j);
                }
            }
        }
    }

    private void notifyDataSetChanged() {
        if (null == mAdapter)
            return;
        mAdapter.notifyDataSetChanged();
    }

    private void finishGetData() {
        if (null == mRefreshLayout)
            return;
        mRefreshLayout.finishRefresh();
    }

    /**
     * Builds one styled set and appends it to values. index selects label and color: 1 gives
     * connection, 2 collection, 3 call length, and 0 or any other value gives call count. These
     * labels are what refreshDayDatas, refreshWeekDatas and the adapter match on.
     */
    private void generateDataLine(ArrayList<ILineDataSet> values, List<Entry> entries,
                                  int index) {
        int colorId;
        String label;
        if (index == 1) {
            colorId = R.color.colorPrimary;
            label = MyAdapter.COUNT_OF_CONNECTION;
        } else if (index == 2) {
            colorId = R.color.color_ffa500;
            label = MyAdapter.COUNT_OF_COLLECTION;
        } else if (index == 3) {
            colorId = R.color.color_ffc619;
            label = MyAdapter.COUNT_OF_CALL_LENGTH;
        } else {
            colorId = R.color.color_3bc200;
            label = MyAdapter.COUNT_OF_CALL;
        }
        int color = ContextCompat.getColor(this, colorId);
        LineDataSet d = new LineDataSet(entries, label);
        d.setLineWidth(2.5f);
        d.setCircleRadius(4.5f);
        d.setColor(color);
        d.setCircleColor(color);
        d.setHighLightColor(color);
        d.setDrawFilled(true);
        d.setDrawValues(false);
        d.setCircleHoleColor(ContextCompat.getColor(this, R.color.color_transparent));
        d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        d.setDrawCircleHole(true);
        d.setFillColor(color);
        values.add(d);
    }

    /**
     * Row model: mId selects the chart at the same index in the day or week list, and
     * mIsCountByDay records which list mLineData currently comes from.
     */
    public static class CountBean {
        private int mId;
        private List<WorkCountBean> mDatas;
        private boolean mIsCountByDay;
        private LineData mLineData;

        public CountBean(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        public boolean isCountByDay() {
            return mIsCountByDay;
        }

        public void setCountByDay(boolean isCountByDay) {
            mIsCountByDay = isCountByDay;
        }

        public LineData getLineData() {
            return mLineData;
        }

        public void setLineData(LineData lineData) {
            mLineData = lineData;
        }

        public List<WorkCountBean> getDatas() {
            return mDatas;
        }

        public void setDatas(List<WorkCountBean> datas) {
            mDatas = datas;
        }
    }

    /**
     * Popup for a highlighted point. It reads both series of the bound chart, so a tap on either
     * line shows the first series' value, the second series' value at the same entry index, and
     * their ratio as a connection rate.
     */
    private static class CMarkerView extends MarkerView {
        private static final String NUM = "个";
        private TextView mTvContent;
        private TextView mTvContent1;
        private TextView mTvContent2;
        private TextView mTvTime;
        private MPPointF mOffset;
        private LineChart mChart;

        public CMarkerView(Context context) {
            super(context, R.layout.work_count_marker);
            mTvTime = (TextView) findViewById(R.id.time_tv);
            mTvContent = (TextView) findViewById(R.id.content_tv);
            mTvContent1 = (TextView) findViewById(R.id.content_tv1);
            mTvContent2 = (TextView) findViewById(R.id.content_tv2);
        }

        @Override
        public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
            // The chart is the one given to setChartView, so its axis formatters are the ones
            // installed in setChartData; the y formatter returns integer strings that parseInt can
            // read.
            mChart = (LineChart) getChartView();
            String time;
            String title;
            int valueInt;
            int valueInt1 = 0;
            com.github.mikephil.charting.formatter.ValueFormatter xAxisValueFormatter = mChart
                    .getXAxis().getValueFormatter();
            com.github.mikephil.charting.formatter.ValueFormatter yAxisValueFormatter = mChart
                    .getAxisLeft().getValueFormatter();
            LineData data = mChart.getLineData();
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(0);
            // Only the call-plus-connection chart has a second set; on the other charts the
            // second-value and rate lines are hidden.
            LineDataSet set1 = data.getDataSetCount() < 2 ? null : (LineDataSet) data.getDataSetByIndex(1);
            if (set1 == null) {
                mTvContent1.setVisibility(View.GONE);
                mTvContent2.setVisibility(View.GONE);
            } else {
                mTvContent1.setVisibility(View.VISIBLE);
                mTvContent2.setVisibility(View.VISIBLE);
            }
            String valueString = "";
            String valueString1 = "";
            String firstLabel = set.getLabel();

            // When the first series is highlighted, e is its own entry, and the second series'
            // value is taken at the same entry index.
            if (highlight.getDataSetIndex() == 0) {
                // Call length is shown as a formatted duration and valueInt stays 0; a chart with
                // this label has a single set, so no rate is computed from it.
                if (MyAdapter.COUNT_OF_CALL_LENGTH.equals(firstLabel)) {
                    valueString = CommenUtils.formatCallLength(ParseUtils
                            .parseInt(yAxisValueFormatter.getFormattedValue(e.getY())));
                    valueInt = 0;
                } else {
                    valueInt = Integer.parseInt(yAxisValueFormatter.getFormattedValue(e.getY()));
                    valueString = valueInt + NUM;
                }
                if (set1 != null) {
                    valueInt1 = Integer.parseInt(yAxisValueFormatter.getFormattedValue(set1.getEntryForIndex(set
                            .getEntryIndex(e))
                            .getY()));
                    valueString1 = valueInt1 + NUM;
                }
            } else {
                // The second series was highlighted, so the first series' value comes from the
                // entry at the index that e has in set1.
                valueInt = Integer.parseInt(yAxisValueFormatter.getFormattedValue(set.getEntryForIndex(set1.getEntryIndex(e))
                        .getY()));
                valueString = valueInt
                        + (MyAdapter.COUNT_OF_CALL_LENGTH.equals(firstLabel) ? "" : NUM);
                valueInt1 = Integer.parseInt(yAxisValueFormatter.getFormattedValue(e.getY()));
                valueString1 = valueInt1 + NUM;
            }
            title = set.getLabel();
            mTvContent.setText(new SpanUtils()
                    .append(title + ":")
                    .append(valueString)
                    .setBold()
                    .create());
            if (set1 != null) {
                title = set1.getLabel();
                mTvContent1.setText(new SpanUtils()
                        .append(title + ":")
                        .append(valueString1)
                        .setBold()
                        .create());
                // Ratio of the second series to the first, i.e. connections over calls, formatted
                // by DataUtils.getPercentValue.
                String value = DataUtils
                        .getPercentValue(valueInt1, valueInt);
                mTvContent2.setText(new SpanUtils()
                        .append("接通率:")
                        .append(value)
                        .setBold()
                        .create());
            }
            // The x formatter turns the entry's x into a date or a week range, the same text as
            // the axis labels.
            time = xAxisValueFormatter.getFormattedValue(e.getX());
            mTvTime.setText(time);
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Computed on first use and then cached: it places the marker left of the point by its
            // width plus 10dp and centres it vertically.
            if (mOffset == null) {
                mOffset = new MPPointF(-(getWidth() + ScreenUtils
                        .dp2px(10f)), -(getHeight() / 2));
            }
            return mOffset;
        }
    }

    /**
     * Clears the chart's highlight at the end of every gesture except a single tap, so the marker
     * stays up only after a tap and not after a drag or fling.
     */
    private static class ChartListener implements OnChartGestureListener {
        private Chart mChart;

        public ChartListener(Chart chart) {
            mChart = chart;
        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
                mChart.highlightValues(null);
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {

        }
    }

    /**
     * Binds each CountBean to a row holding a chart and summary texts. The label constants are
     * also the LineDataSet labels that the activity matches on when it fills values.
     */
    private class MyAdapter extends BaseQuickAdapter<CountBean, BaseViewHolder> {
        private static final String COUNT_OF_CALL = "拨打量";
        private static final String COUNT_OF_CONNECTION = "接通量";
        private static final String COUNT_OF_COLLECTION = "收藏量";
        private static final String COUNT_OF_CALL_LENGTH = "通话时长";
        private static final String COUNT_OF_CALL_TITLE = "拨打数量统计";
        private static final String COUNT_OF_CONNECTION_TITLE = "接通数量统计";
        private static final String COUNT_OF_COLLECTION_TITLE = "收藏数量统计";
        private static final String COUNT_OF_CALL_LENGTH_TITLE = "通话时长统计";
        private static final String ALL = "总";
        private static final String BY_DAY = "本日";
        private static final String BY_WEEK = "本周";
        private static final String NUM = "个";
        private int colorPri = ContextCompat.getColor(WorkCountActivity.this,
                R.color.colorPrimary);
        private int colorBlack = ContextCompat.getColor(WorkCountActivity.this, R.color.color_black);

        public MyAdapter(@Nullable List<CountBean> data) {
            super(R.layout.line_chart_layout, data);
        }

        /**
         * setChartData must run before setCountData: it installs the integer y-axis formatter
         * whose output setCountData parses with Integer.parseInt.
         */
        @Override
        protected void convert(BaseViewHolder helper, CountBean item) {
            int pos = helper.getAdapterPosition();
            // The visibility of the connection-rate group depends on whether this is position 0,
            // the only row whose chart includes the connection series.
            helper.setGone(R.id.connect_rate_gr, pos == 0);
            helper.addOnClickListener(R.id.count_by_day_tv);
            helper.addOnClickListener(R.id.count_by_week_tv);
            // The active mode's button gets the primary color and the other one black.
            helper.setTextColor(R.id.count_by_day_tv, item.isCountByDay() ? colorPri : colorBlack);
            helper.setTextColor(R.id.count_by_week_tv, item.isCountByDay() ? colorBlack : colorPri);
            LineChart chart = helper.getView(R.id.chart);
            setChartData(helper, chart, item);
            setCountData(helper, chart, item);
        }

        /**
         * Fills the summary texts. The "current" figures take the last entry, i.e. the newest day
         * or last week bucket, and the totals sum all entries.
         */
        private void setCountData(BaseViewHolder helper, LineChart chart,
                                  CountBean item) {
            LineData data = item.getLineData();
            ILineDataSet callData = null;
            // Only the first row's data has a call set, and with it the connection set used for
            // the connection figures and rate.
            boolean hasCallCount = data.getDataSetByLabel(COUNT_OF_CALL, true) != null;
            TextView countTitleTv = helper.getView(R.id.call_count_title_tv);
            helper.setVisible(R.id.call_count_gr, hasCallCount);
            String suffix = item.isCountByDay() ? BY_DAY : BY_WEEK;
            String callSum = null;
            String callCount = null;
            if (hasCallCount) {
                ILineDataSet connectionData = data.getDataSetByLabel(COUNT_OF_CONNECTION, true);
                int connectionSum = 0;
                for (int i = 0; i < connectionData.getEntryCount(); i++) {
                    connectionSum += (int) connectionData.getEntryForIndex(i).getY();
                }
                String connectionCount = chart.getAxisLeft().getValueFormatter().getFormattedValue(
                        (int) connectionData.getEntryForIndex(connectionData.getEntryCount() - 1).getY());
                //本日（或本周）接通量
                helper.setText(R.id.connection_count_tv, new SpanUtils()
                        .append(suffix + COUNT_OF_CONNECTION + "\n")
                        .append(connectionCount + NUM)
                        .setForegroundColor(colorPri)
                        .create());
                callData = data.getDataSetByLabel(COUNT_OF_CALL, true);
                // Parsing works because the left-axis formatter set in setChartData returns the
                // integer part as a plain string.
                int count = Integer.parseInt(connectionCount);
                callCount = chart.getAxisLeft().getValueFormatter().getFormattedValue(
                        (int) callData.getEntryForIndex(callData.getEntryCount() - 1).getY());
                //总接通量
                helper.setText(R.id.total_connection_count_tv, new SpanUtils()
                        .append(ALL + COUNT_OF_CONNECTION + "\n")
                        .append(connectionSum + NUM)
                        .setForegroundColor(colorPri)
                        .create());
                // Rate of the newest period's connections to the newest period's calls, computed
                // by DataUtils.getPercentValue.
                helper.setText(R.id.total_connect_rate_tv, new SpanUtils()
                        .append(suffix + "接通率\n")
                        .append(DataUtils
                                .getPercentValue(count, Integer.parseInt(callCount)))
                        .setForegroundColor(colorPri)
                        .create());
            } else {
                // Single-set rows (collection, call length) use their only set as the main series.
                callData = data.getDataSetByIndex(0);
                callCount = chart.getAxisLeft().getValueFormatter().getFormattedValue(
                        callData.getEntryForIndex(callData.getEntryCount() - 1).getY());
            }
            int callSumTmp = 0;
            for (int i = 0; i < callData.getEntryCount(); i++) {
                callSumTmp += (int) callData.getEntryForIndex(i).getY();
            }
            // Call-length values are durations formatted by CommenUtils.formatCallLength; the
            // other series get the count suffix.
            if (COUNT_OF_CALL_LENGTH.equals(callData.getLabel())) {
                callSum = CommenUtils.formatCallLength(callSumTmp);
                callCount = CommenUtils.formatCallLength(Integer.parseInt(callCount));
            } else {
                callSum = callSumTmp + NUM;
                callCount = callCount + NUM;
            }
            //总量
            helper.setText(R.id.total_call_count_tv, new SpanUtils()
                    .append(ALL + callData.getLabel() + "\n")
                    .append(callSum)
                    .setForegroundColor(colorPri)
                    .create());
            //本日（或本周）数量
            helper.setText(R.id.call_count_tv, new SpanUtils()
                    .append(suffix + callData.getLabel() + "\n")
                    .append(callCount)
                    .setForegroundColor(colorPri)
                    .create());
            String title = COUNT_OF_CALL_TITLE;
            int resId = R.drawable.call_count;
            // Title and icon follow the adapter position, not the data labels: 1 gives collection,
            // 2 call length, and 0 or any other position gives call count.
            switch (helper.getAdapterPosition()) {
                case 1:
                    title = COUNT_OF_COLLECTION_TITLE;
                    resId = R.drawable.collection_count;
                    break;
                case 2:
                    title = COUNT_OF_CALL_LENGTH_TITLE;
                    resId = R.drawable.connection_count;
                    break;
                default:
                    break;
            }
            countTitleTv.setText(title);
            countTitleTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        /**
         * Sets up the axes, legend, marker and gestures of the row's chart and binds the bean's
         * LineData to it; a new marker and gesture listener are created on each bind.
         */
        private void setChartData(final BaseViewHolder helper, LineChart chart,
                                  final CountBean item) {
            ChartListener listener = new ChartListener(chart);
            LineData lineData = item.getLineData();
            List<Float> numList = new ArrayList<>();
            for (int i = 0; i < lineData.getDataSetCount(); i++) {
                ILineDataSet set = lineData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    numList.add(set.getEntryForIndex(j).getY());
                }
            }
            // Top of the y axis, rounded up above the largest value of any series: to the next
            // multiple of 100 when above 100, otherwise to the next multiple of 10. Examples: 0 →
            // 10, 37 → 40, 40 → 50, 100 → 110, 250 → 300, 300 → 400.
            float max = Collections.max(numList);
            float axisMax = max + (max > 100 ? 100 - max % 100 : 10 - max % 10);
            List<ILineDataSet> dataSets = lineData.getDataSets();
            if (!DataUtils.isEmpty(dataSets)) {
                for (ILineDataSet data : dataSets) {
                    if (data instanceof LineDataSet) {
                        LineDataSet set = (LineDataSet) data;
                        set.setLineWidth(2.5f);
                        set.setCircleRadius(4.5f);
                    }
                }
            }
            YAxis yAxisRight = chart.getAxisRight();
            yAxisRight.setDrawGridLines(false);
            yAxisRight.setDrawAxisLine(false);
            // Color 0 is fully transparent, so the right-axis labels take up space but cannot be
            // seen.
            yAxisRight.setTextColor(0);
            yAxisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            YAxis yAxisLeft = chart.getAxisLeft();
            // Six evenly spaced labels from 0 to axisMax; the formatter below truncates each value
            // to an integer.
            yAxisLeft.setLabelCount(6, true);
            yAxisLeft.setAxisMinimum(0f);
            yAxisLeft.setAxisMaximum(axisMax);
            yAxisLeft.setXOffset(10f);
            yAxisLeft.setSpaceTop(20f);
            yAxisLeft.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return Integer.toString((int) value);
                }
            });
            XAxis xAxis = chart.getXAxis();
            xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            xAxis.setTextSize(11f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setLabelRotationAngle(-45f);
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
            xAxis.setGranularity(1f);
            // Week mode takes its label count from mIndex, the same rule getWeekDatas uses for its
            // entry count.
            if (item.isCountByDay()) {
                xAxis.setLabelCount(7);
            } else {
                xAxis.setLabelCount(mIndex == 1 ? 6 : 5);
            }
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (item.isCountByDay()) {
                        // Day x value v maps to (30 - v) days before mCurrentTime, so x = 30 is
                        // the newest day and x = 1 is 29 days earlier.
                        long time = mCurrentTime - (long) (30 - value) * 24 * 60 * 60 * 1000;
                        return TimeUtils.millis2String(time, TimeConstants.FORMAT10) + TimeUtils
                                .getChineseWeek(time);
                    } else {
                        // Rebuilds the bucket bounds of refreshWeekDatas: end = 8 - index(oldest
                        // day) + 7(value - 1), start = end - 6 but at least 1, and end capped at
                        // 30. Example with index 3 and value 2: end 12, start 6, so days 6 to 12.
                        long end = 7 - TimeUtils.getWeekIndex(mCurrentTime - 29 * 24L * 60 * 60 * 1000) + 1 + (int) (value - 1) * 7;
                        long start = 1;
                        if (end > 7) {
                            start = 1 + (end - 7);
                        }
                        if (end > 30) {
                            end = 30;
                        }
                        // Day position p lies (30 - p) days before mCurrentTime, the same mapping
                        // as in day mode.
                        long startTime = mCurrentTime - (30L - start) * 24 * 60 * 60 * 1000;
                        long endTime = mCurrentTime - (30L - end) * 24 * 60 * 60 * 1000;
                        //起止为同一天时只显示单个日期
                        if (start == end) {
                            return TimeUtils.millis2String(startTime, TimeConstants.FORMAT10) + TimeUtils
                                    .getChineseWeek(startTime);
                        }
                        return TimeUtils.millis2String(startTime, TimeConstants.FORMAT10) +
                                "-" + TimeUtils
                                .millis2String(endTime, TimeConstants.FORMAT10);
                    }
                }
            });
            Legend l = chart.getLegend();
            l.setEnabled(true);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setTextSize(10f);
            l.setYOffset(10f);
            // The last row's legend uses a seconds unit and the others a count unit, which depends
            // on the call-length row being last.
            int p = helper.getAdapterPosition();
            List<com.github.mikephil.charting.components.LegendEntry> entries = new ArrayList<>();
            for (int i = 0; i < lineData.getDataSetCount(); i++) {
                com.github.mikephil.charting.components.LegendEntry entry = new com.github.mikephil.charting.components.LegendEntry();
                entry.label = lineData.getDataSetByIndex(i).getLabel() + (p == this
                        .getItemCount() - 1 ? "(秒)" : "(个)");
                entry.form = Legend.LegendForm.CIRCLE;
                entry.formSize = 8f;
                entry.formLineWidth = 3f;
                entry.formColor = lineData.getDataSetByIndex(i).getColor();
                entries.add(entry);
            }
            l.setCustom(entries);
            com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
            description.setEnabled(false);
            chart.setDescription(description);

            // The marker is bound to this chart before setMarker because refreshContent reads the
            // chart's data and formatters through getChartView.
            MarkerView mv = new CMarkerView(getApplicationContext());
            mv.setChartView(chart);
            chart.setExtraBottomOffset(10f);
            chart.setMarker(mv);
            chart.setOnChartGestureListener(listener);
            chart.setScaleEnabled(false);
            chart.setData(lineData);
            // Shows at most seven days, or the week bucket count (six when mIndex is 1, otherwise
            // five), then scrolls to the newest x before animating.
            if (item.isCountByDay()) {
                float range = 7f;
                chart.setVisibleXRangeMaximum(range);
                chart.setVisibleXRange(range, range - 1);
            } else {
                float range = mIndex == 1 ? 6 : 5;
                chart.setVisibleXRangeMaximum(range);
                chart.setVisibleXRange(range, range - 1);
            }
            chart.moveViewToX(lineData.getXMax());
            chart.animateX(750);
        }

        /**
         * Clears highlights on each row whose chart view can be found; positions without a bound
         * view are skipped.
         */
        private void hideMarker() {
            for (int i = 0; i < getItemCount(); i++) {
                Chart hisChart =
                        (Chart) getViewByPosition(mRv, i, R.id.chart);
                if (null != hisChart) {
                    hisChart.highlightValues(null);
                }
            }
        }
    }
}
