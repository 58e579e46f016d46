package com.quavoro.dxb.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.e;
import com.github.mikephil.charting.components.i;
import com.github.mikephil.charting.components.j;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.n;
import com.github.mikephil.charting.data.o;
import com.github.mikephil.charting.f.b.f;
import com.github.mikephil.charting.h.b_2;
import com.github.mikephil.charting.h.c_2;
import com.github.mikephil.charting.l.g;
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
import com.quavoro.dxb.utils.constants.TimeConstants;
import com.quavoro.dxb.utils.span.SpanUtils;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d_2;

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
    private List<CountBean> mDatas;
    private List<n> mDayDatas;
    private List<n> mWeekDatas;
    private int mIndex;
    private long mCurrentTime = TimeUtils.getNowMills();
    @BindView(a = R.id.swipe_rv)
    RecyclerView mRv;
    @BindView(a = R.id.swipe_srl)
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

    private void initData() {
        mIndex = TimeUtils.getWeekIndex(mCurrentTime);
        mDatas = new ArrayList<>();
        mDayDatas = new ArrayList<>();
        mWeekDatas = new ArrayList<>();
        mAdapter = new MyAdapter(mDatas);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CountBean bean = (CountBean) adapter.getItem(position);
                if (null == bean)
                    return;
                switch (view.getId()) {
                    case R.id.count_by_day_tv:
                        // Tapping the tab that is already active returns early, so there is no
                        // redundant rebind.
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
                // getId() indexes straight into the day or week list. Ids must therefore stay
                // 0..2, in the same order as the lists built by getDayDatas and getWeekDatas.
                bean.setLineData((bean.isCountByDay() ? mDayDatas : mWeekDatas).get(bean.getId()));
                adapter.notifyItemChanged(position);
            }
        });
        getDatas();
        getDayDatas();
        getWeekDatas();
        // This runs only after all three lists exist. Every row starts in day mode with zero
        // placeholders until the first refresh arrives.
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
        mRefreshLayout.setOnRefreshListener(new d_2() {
            @Override
            public void onRefresh(l refreshLayout) {
                // The markers are cleared before the refresh, so none keeps showing values the
                // refresh is about to replace.
                mAdapter.hideMarker();
                refreshData();
            }
        });
        // Content is blocked during a refresh, so rows cannot be toggled while the lists are being
        // rewritten.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // autoRefresh fires the refresh listener, which makes the first request.
        mRefreshLayout.autoRefresh();
    }

    /**
     * These are three rows with ids 0..2, matching the three elements of mDayDatas and mWeekDatas.
     */
    private void getDatas() {
        for (int i = 0; i < 3; i++) {
            CountBean bean = new CountBean(i);
            bean.setCountByDay(true);
            mDatas.add(bean);
        }
    }

    private void refreshData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUserBean.getId());
        map.put("Model", FLAG);
        mHelper.getCallHisRecord(mTag, map,
                new HttpCallBack<NetBean<WorkCountBean, WorkCountBean>>() {

                    @Override
                    public void onSuccess(NetBean<WorkCountBean, WorkCountBean> bean) {
                        // The response can arrive after the activity is closing; views are not
                        // touched then.
                        if (isFinishing() || isDestroyed())
                            return;
                        if (bean.isOk()) {
                            List<WorkCountBean> datas = bean.getDatas();
                            // An empty list keeps the current chart values, but the refresh is
                            // still finished below.
                            if (!DataUtils.isEmpty(datas)) {
                                // All x positions and axis labels count back from this time. It
                                // and mIndex must be updated before refreshWeekDatas computes its
                                // week index.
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

    private void getDayDatas() {
        mDayDatas.clear();
        ArrayList<f> dataSets = new ArrayList<>();
        // i = 0 and i = 1 share one list, so the first element holds both the call and the
        // connection series. i = 2 and i = 3 each get their own list. The result is 3 elements,
        // one per CountBean id 0, 1, 2, each with 30 zero points at x = 1..30.
        for (int i = 0; i < 4; i++) {
            if (i > 1) {
                dataSets = new ArrayList<>();
            }
            List<Entry> entries = new ArrayList<>();
            for (int j = 1; j < 31; j++) {
                entries.add(new Entry(j, 0));
            }
            generateDataLine(dataSets, entries, i);
            if (i >= 1) {
                mDayDatas.add(new n(dataSets));
            }
        }
    }

    private void getWeekDatas() {
        mWeekDatas.clear();
        int index = TimeUtils.getWeekIndex(mCurrentTime);
        // Same layout as getDayDatas: 3 elements indexed by CountBean id, the first holding both
        // the call and the connection series.
        ArrayList<f> dataSets = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i > 1) {
                dataSets = new ArrayList<>();
            }
            List<Entry> entries = new ArrayList<>();
            // Only the point count matters here; refreshWeekDatas fills in the values. With a 1-7
            // weekday index, 29 days is 4 weeks plus 1 day. So index 1 today means index 7 on the
            // oldest day, the one case that needs 6 weekly buckets.
            for (int j = 0, days = index == 1 ? 6 : 5; j < days; j++) {
                entries.add(new Entry(j + 1, 0));
            }
            generateDataLine(dataSets, entries, i);
            if (i >= 1) {
                mWeekDatas.add(new n(dataSets));
            }
        }
    }

    private void refreshDayDatas(List<WorkCountBean> datas) {
        // Values go into the existing lists rather than new ones, because each CountBean keeps a
        // reference to an element of mDayDatas or mWeekDatas.
        for (n data : mDayDatas) {
            for (int j = 0; j < data.d(); j++) {
                o set = (o) data.a(j);
                for (int k = 0; k < 30; k++) {
                    int value = 0;
                    switch (set.r()) {
                        case MyAdapter.COUNT_OF_CALL:
                            // datas must hold at least 30 days, newest first. Point k (x = k + 1)
                            // takes datas.get(29 - k), so x = 1 is the oldest day and x = 30 is
                            // datas.get(0), the day mCurrentTime was parsed from.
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
                    set.n(k).a(value);
                }
            }
        }
    }

    private void refreshWeekDatas(List<WorkCountBean> datas) {
        // This is the week index of the oldest of the 30 days, 29 days before mCurrentTime. All
        // buckets are aligned to it.
        int index = TimeUtils.getWeekIndex(mCurrentTime - 29 * 24L * 60 * 60 * 1000);
        for (n data : mWeekDatas) {
            for (int j = 0; j < data.d(); j++) {
                o set = (o) data.a(j);
                // Weeks are cut at the weekday boundary of the oldest day. Bucket k ends at day
                // end = 8 - index + 7k, counting the oldest day as 1. With index 3 the buckets are
                // days 1-5, 6-12, 13-19, 20-26 and 27-30. With index 7 the first bucket is day 1
                // alone and a sixth bucket holds day 30, which is why only that case has 6
                // buckets.
                for (int k = 0, days = index == 7 ? 6 : 5, start = 1, end = start; k < days; k++) {
                    end = 7 - index + 1 + k * 7;
                    int callTotal = 0;
                    int callGood = 0;
                    int callCollect = 0;
                    int callTime = 0;
                    // Day i, counted from 0 at the oldest day, is datas.get(29 - i). The size
                    // check ends the last bucket at day 30 when end runs past it, e.g. end 33.
                    for (int i = start - 1; i < end; i++) {
                        if (i >= datas.size())
                            break;
                        callTotal += datas.get(29 - i).getCallTotal();
                        callGood += datas.get(29 - i).getCallGood();
                        callCollect += datas.get(29 - i).getCallCollect();
                        callTime += datas.get(29 - i).getCallTime();
                    }
                    start = end + 1;
                    int value = 0;
                    switch (set.r()) {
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
                    // The placeholder week sets were sized from the week index at start-up. When
                    // this refresh needs more buckets than that, the missing points are appended
                    // instead of written in place.
                    if (k >= set.M()) {
                        data.a(new Entry(k + 1, value), j);
                    } else {
                        set.n(k).a(value);
                    }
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
     * Index 0, and any value outside 1-3, is the call series. The label set here is what
     * refreshDayDatas, refreshWeekDatas and the adapter match on.
     */
    private void generateDataLine(ArrayList<f> values, List<Entry> entries,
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
        o d = new o(entries, label);
        d.j(2.5f);
        d.f(4.5f);
        d.c(color);
        d.b(color);
        d.m(color);
        d.f(true);
        d.b(false);
        d.d(ContextCompat.getColor(this, R.color.color_transparent));
        d.a(o.a_2.HORIZONTAL_BEZIER);
        d.g(true);
        d.h(color);
        values.add(d);
    }

    /**
     * This is row state. mId is the index into mDayDatas and mWeekDatas, and mLineData is one of
     * their elements, swapped on each day/week toggle.
     */
    public static class CountBean {
        private int mId;
        private List<WorkCountBean> mDatas;
        private boolean mIsCountByDay;
        private n mLineData;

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

        public n getLineData() {
            return mLineData;
        }

        public void setLineData(n lineData) {
            mLineData = lineData;
        }

        public List<WorkCountBean> getDatas() {
            return mDatas;
        }

        public void setDatas(List<WorkCountBean> datas) {
            mDatas = datas;
        }
    }

    private static class CMarkerView extends MarkerView {
        private static final String NUM = "个";
        private TextView mTvContent;
        private TextView mTvContent1;
        private TextView mTvContent2;
        private TextView mTvTime;
        private g mOffset;
        private LineChart mChart;

        public CMarkerView(Context context) {
            super(context, R.layout.work_count_marker);
            mTvTime = (TextView) findViewById(R.id.time_tv);
            mTvContent = (TextView) findViewById(R.id.content_tv);
            mTvContent1 = (TextView) findViewById(R.id.content_tv1);
            mTvContent2 = (TextView) findViewById(R.id.content_tv2);
        }

        @Override
        public void refreshContent(Entry e, com.github.mikephil.charting.e.d_2 highlight) {
            mChart = (LineChart) getChartView();
            String time;
            String title;
            int valueInt;
            int valueInt1 = 0;
            com.github.mikephil.charting.d.l xAxisValueFormatter = mChart
                    .getXAxis().r();
            com.github.mikephil.charting.d.l yAxisValueFormatter = mChart
                    .getAxisLeft().r();
            n data = mChart.getLineData();
            o set = (o) data.a(0);
            // Only the row 0 chart has a second set; elsewhere the connection and rate lines are
            // hidden.
            o set1 = data.d() < 2 ? null : (o) data.a(1);
            if (set1 == null) {
                mTvContent1.setVisibility(View.GONE);
                mTvContent2.setVisibility(View.GONE);
            } else {
                mTvContent1.setVisibility(View.VISIBLE);
                mTvContent2.setVisibility(View.VISIBLE);
            }
            String valueString = "";
            String valueString1 = "";
            String title1 = set.r();

            // In this branch e belongs to set, and the set1 value is looked up through e. The else
            // branch swaps the two roles.
            if (highlight.f() == 0) {
                if (MyAdapter.COUNT_OF_CALL_LENGTH.equals(title1)) {
                    valueString = CommenUtils.formatCallLength(ParseUtils
                            .parseInt(yAxisValueFormatter.getFormattedValue(e.c())));
                    // valueInt only feeds the rate line, which the single-set call-length chart
                    // never shows.
                    valueInt = 0;
                } else {
                    valueInt = Integer.parseInt(yAxisValueFormatter.getFormattedValue(e.c()));
                    valueString = valueInt + NUM;
                }
                if (set1 != null) {
                    valueInt1 = Integer.parseInt(yAxisValueFormatter.getFormattedValue(set1.n(set
                            .h(e))
                            .c()));
                    valueString1 = valueInt1 + NUM;
                }
            } else {
                valueInt = Integer.parseInt(yAxisValueFormatter.getFormattedValue(set.n(set1.h(e))
                        .c()));
                valueString = valueInt
                        + (MyAdapter.COUNT_OF_CALL_LENGTH.equals(title1) ? "" : NUM);
                valueInt1 = Integer.parseInt(yAxisValueFormatter.getFormattedValue(e.c()));
                valueString1 = valueInt1 + NUM;
            }
            title = set.r();
            mTvContent.setText(new SpanUtils()
                    .append(title + ":")
                    .append(valueString)
                    .setBold()
                    .create());
            if (set1 != null) {
                title = set1.r();
                mTvContent1.setText(new SpanUtils()
                        .append(title + ":")
                        .append(valueString1)
                        .setBold()
                        .create());
                // Connection count comes first, call count second.
                String value = DataUtils
                        .getPercentValue1(valueInt1, valueInt);
                mTvContent2.setText(new SpanUtils()
                        .append("接通率:")
                        .append(value)
                        .setBold()
                        .create());
            }
            time = xAxisValueFormatter.getFormattedValue(e.l());
            mTvTime.setText(time);
            super.refreshContent(e, highlight);
        }

        @Override
        public g getOffset() {
            // This is computed once, from the marker size at the first call. It places the marker
            // left of the point by its width plus 10dp, centred vertically.
            if (mOffset == null) {
                mOffset = new g(-(getWidth() + ScreenUtils
                        .dp2px(10f)), -(getHeight() / 2));
            }
            return mOffset;
        }
    }

    private static class ChartListener implements c_2 {
        private Chart mChart;

        public ChartListener(Chart chart) {
            mChart = chart;
        }

        @Override
        public void onChartGestureStart(MotionEvent me, b_2.a_2 lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, b_2.a_2 lastPerformedGesture) {
            // Every gesture except a single tap passes null highlights, as hideMarker does, so
            // only a tap leaves a marker on screen.
            if (lastPerformedGesture != b_2.a_2.SINGLE_TAP)
                mChart.a((com.github.mikephil.charting.e.d_2[]) null);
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

        @Override
        protected void convert(BaseViewHolder helper, CountBean item) {
            int pos = helper.getAdapterPosition();
            // The connection-rate group is shown only in row 0, the one chart with both the call
            // and the connection series.
            helper.setGone(R.id.connect_rate_gr, pos == 0);
            helper.addOnClickListener(R.id.count_by_day_tv);
            helper.addOnClickListener(R.id.count_by_week_tv);
            helper.setTextColor(R.id.count_by_day_tv, item.isCountByDay() ? colorPri : colorBlack);
            helper.setTextColor(R.id.count_by_week_tv, item.isCountByDay() ? colorBlack : colorPri);
            LineChart chart = helper.getView(R.id.chart);
            // setChartData must run first, because it installs the integer axis formatter that
            // setCountData reads back and parses.
            setChartData(helper, chart, item);
            setCountData(helper, chart, item);
        }

        private void setCountData(BaseViewHolder helper, LineChart chart,
                                  CountBean item) {
            n data = item.getLineData();
            f callData = null;
            // Only row 0 holds the call series, so only it gets the connection figures and the
            // rate. The other rows fall back to their single set.
            boolean hasCallCount = data.a(COUNT_OF_CALL, true) != null;
            TextView countTitleTv = helper.getView(R.id.call_count_title_tv);
            helper.setVisible(R.id.call_count_gr, hasCallCount);
            String suffix = item.isCountByDay() ? BY_DAY : BY_WEEK;
            String callSum = null;
            String callCount = null;
            if (hasCallCount) {
                f connectionData = data.a(COUNT_OF_CONNECTION, true);
                int connectionSum = 0;
                for (int i = 0; i < connectionData.M(); i++) {
                    connectionSum += (int) connectionData.n(i).c();
                }
                // The last point is the newest day or the current week, giving the 本日/本周 figure.
                // connectionSum adds all points; the week buckets cover the same 30 days, so the
                // total matches in both modes.
                String connectionCount = chart.getAxisLeft().r().getFormattedValue(
                        (int) connectionData.n(connectionData.M() - 1).c());
                //本日（或本周）接通量
                helper.setText(R.id.connection_count_tv, new SpanUtils()
                        .append(suffix + COUNT_OF_CONNECTION + "\n")
                        .append(connectionCount + NUM)
                        .setForegroundColor(colorPri)
                        .create());
                callData = data.a(COUNT_OF_CALL, true);
                int count = Integer.parseInt(connectionCount);
                callCount = chart.getAxisLeft().r().getFormattedValue(
                        (int) callData.n(callData.M() - 1).c());
                //总接通量
                helper.setText(R.id.total_connection_count_tv, new SpanUtils()
                        .append(ALL + COUNT_OF_CONNECTION + "\n")
                        .append(connectionSum + NUM)
                        .setForegroundColor(colorPri)
                        .create());
                helper.setText(R.id.total_connect_rate_tv, new SpanUtils()
                        .append(suffix + "接通率\n")
                        .append(DataUtils
                                .getPercentValue1(count, Integer.parseInt(callCount)))
                        .setForegroundColor(colorPri)
                        .create());
            } else {
                callData = data.a(0);
                callCount = chart.getAxisLeft().r().getFormattedValue(
                        callData.n(callData.M() - 1).c());
            }
            int callSumTmp = 0;
            for (int i = 0; i < callData.M(); i++) {
                callSumTmp += (int) callData.n(i).c();
            }
            // Call length goes through formatCallLength instead of the 个 suffix, so callCount is
            // parsed back from the integer axis text first.
            if (COUNT_OF_CALL_LENGTH.equals(callData.r())) {
                callSum = CommenUtils.formatCallLength(callSumTmp);
                callCount = CommenUtils.formatCallLength(Integer.parseInt(callCount));
            } else {
                callSum = callSumTmp + NUM;
                callCount = callCount + NUM;
            }
            //总量
            helper.setText(R.id.total_call_count_tv, new SpanUtils()
                    .append(ALL + callData.r() + "\n")
                    .append(callSum)
                    .setForegroundColor(colorPri)
                    .create());
            //本日（或本周）数量
            helper.setText(R.id.call_count_tv, new SpanUtils()
                    .append(suffix + callData.r() + "\n")
                    .append(callCount)
                    .setForegroundColor(colorPri)
                    .create());
            String title = COUNT_OF_CALL_TITLE;
            int resId = R.drawable.call_count;
            // Title and icon follow the row position: 0 is call count, 1 is collection, 2 is call
            // length.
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

        private void setChartData(final BaseViewHolder helper, LineChart chart,
                                  final CountBean item) {
            ChartListener listener = new ChartListener(chart);
            n lineData = item.getLineData();
            List<Float> numList = new ArrayList<>();
            for (int i = 0; i < lineData.d(); i++) {
                f set = lineData.a(i);
                for (int j = 0; j < set.M(); j++) {
                    numList.add(set.n(j).c());
                }
            }
            float max = Collections.max(numList);
            // This rounds the top of the axis up to the next step of 100 above 100, and of 10
            // otherwise, always adding headroom. 237 gives 300, 47 gives 50, 40 gives 50, 100
            // gives 110, and 0 gives 10, so all-zero data still gets a usable axis. numList is
            // never empty because every set has at least 5 points.
            float axisMax = max + (max > 100 ? 100 - max % 100 : 10 - max % 10);
            List<f> dataSets = lineData.i();
            if (!DataUtils.isEmpty(dataSets)) {
                for (f data : dataSets) {
                    if (data instanceof o) {
                        o set = (o) data;
                        set.j(2.5f);
                        set.f(4.5f);
                    }
                }
            }
            j yAxisRight = chart.getAxisRight();
            yAxisRight.b(false);
            yAxisRight.a(false);
            yAxisRight.e(0);
            yAxisRight.a(j.b_2.OUTSIDE_CHART);
            j yAxisLeft = chart.getAxisLeft();
            yAxisLeft.a(6, true);
            yAxisLeft.d(0f);
            yAxisLeft.f(axisMax);
            yAxisLeft.j(10f);
            yAxisLeft.o(20f);
            // setCountData and CMarkerView pass this formatter's text to Integer.parseInt, so it
            // must keep returning plain integers.
            yAxisLeft.a(new com.github.mikephil.charting.d.l() {
                @Override
                public String getFormattedValue(float value) {
                    return Integer.toString((int) value);
                }
            });
            i xAxis = chart.getXAxis();
            xAxis.e(ContextCompat.getColor(mContext, R.color.color_33));
            xAxis.l(11f);
            xAxis.b(false);
            xAxis.a(false);
            xAxis.d(true);
            xAxis.m(-45f);
            xAxis.C();
            xAxis.A();
            xAxis.c(1f);
            if (item.isCountByDay()) {
                xAxis.c(7);
            } else {
                // This uses the same count as getWeekDatas: 6 labels when mIndex is 1, otherwise
                // 5.
                xAxis.c(mIndex == 1 ? 6 : 5);
            }
            xAxis.a(i.a_2.BOTTOM);
            xAxis.a(new com.github.mikephil.charting.d.l() {
                @Override
                public String getFormattedValue(float value) {
                    if (item.isCountByDay()) {
                        // x = 30 is mCurrentTime, and each step to the left is one day earlier,
                        // matching refreshDayDatas.
                        long time = mCurrentTime - (long) (30 - value) * 24 * 60 * 60 * 1000;
                        return TimeUtils.millis2String(time, TimeConstants.FORMAT10) + TimeUtils
                                .getChineseWeek(time);
                    } else {
                        // This rebuilds the day range of a week bucket with the same end formula
                        // refreshWeekDatas uses. start is 6 days before end, except in the first
                        // bucket, and end is capped at day 30. With index 3, value 2 gives days
                        // 6-12 and value 5 gives days 27-30. With index 7, values 1 and 6 each
                        // cover a single day.
                        long end = 7 - TimeUtils.getWeekIndex(mCurrentTime - 29 * 24L * 60 * 60 * 1000) + 1 + (int) (value - 1) * 7;
                        long start = 1;
                        if (end > 7) {
                            start = 1 + (end - 7);
                        }
                        if (end > 30) {
                            end = 30;
                        }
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
            e l = chart.getLegend();
            l.h(true);
            l.a(e.e_2.TOP);
            l.c(10f);
            l.k(10f);
            int p = helper.getAdapterPosition();
            List<com.github.mikephil.charting.components.f> entries = new ArrayList<>();
            for (int i = 0; i < lineData.d(); i++) {
                com.github.mikephil.charting.components.f entry = new com.github.mikephil.charting.components
                        .f();
                // The last row is the call-length chart, labelled in seconds; the others count
                // items.
                entry.a = lineData.a(i).r() + (p == this
                        .getItemCount() - 1 ? "(秒)" : "(个)");
                entry.b = e.b_2.CIRCLE;
                entry.c = 8f;
                entry.d = 3f;
                entry.f = lineData.a(i).n();
                entries.add(entry);
            }
            l.c(entries);
            com.github.mikephil.charting.components.c_2 description = new com.github.mikephil.charting.components.c_2();
            description.h(false);
            chart.setDescription(description);

            MarkerView mv = new CMarkerView(getApplicationContext());
            mv.setChartView(chart);
            chart.setExtraBottomOffset(10f);
            chart.setMarker(mv);
            chart.setOnChartGestureListener(listener);
            chart.setScaleEnabled(false);
            chart.setData(lineData);
            if (item.isCountByDay()) {
                float range = 7f;
                chart.setVisibleXRangeMaximum(range);
                chart.d(range, range - 1);
            } else {
                // Same 6-or-5 rule. The day view shows 7 of the 30 points at a time.
                float range = mIndex == 1 ? 6 : 5;
                chart.setVisibleXRangeMaximum(range);
                chart.d(range, range - 1);
            }
            chart.a((float) lineData.n());
            chart.c(750);
        }

        private void hideMarker() {
            for (int i = 0; i < getItemCount(); i++) {
                Chart hisChart =
                        (Chart) getViewByPosition(mRv, i, R.id.chart);
                if (null != hisChart) {
                    hisChart.a((com.github.mikephil.charting.e.d_2[]) null);
                }
            }
        }
    }
}
