/*
 * Shows the stored call records grouped by day and lets the user tick rows to collect their phone
 * numbers. onCreate loads the day rows through a StatisticsDao built with the id from
 * ParamConstant.userBean, then onDataStatistics turns each day into a ListStatisticsBean and hands
 * the list to the expandable adapter. Ticking a row in the adapter adds or removes its phone in
 * arrayPhone and its id in checkedIds, and refreshes the distinct-customer count. The confirm
 * click turns each distinct phone into a CollectAddBean, posts them on EventBus tagged "添加收藏", and
 * closes the activity.
 */
package com.quavoro.dxb.collect;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZUtils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CollectAddBean;
import com.quavoro.dxb.bean.statistics.ListStatisticsBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SuperExpandableListView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.UpAndDownMonthTextView;
import com.quavoro.dxb.custom.UpAndDownTextView;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:收藏添加 - 通话记录
 **/

public class CollectCallRecordsActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tree_view_simple)
    SuperExpandableListView listview;
    @BindView(R.id.tv_collect_transfer)
    TextView tvCollectTransfer;
    @BindView(R.id.tv_collect_transfer_confirm)
    TextView tvCollectTransferConfirm;

    /**
     * Built in onCreate with the user id, and used only there to load statisticsAllList.
     */
    private StatisticsDao statisticsDao;
    /**
     * Day rows from queryDayAll, one per group. Because the field is static, a second instance of
     * this activity overwrites the list the first one read.
     */
    public static List<Statistics> statisticsAllList;
    public static StatisticsDetailsDao statisticsDetailsDao;

    /**
     * Phone numbers of the checked call rows, in the order they were checked. Its distinct
     * numbers are the count shown in tvCollectTransfer, and the confirm button sends each once.
     */
    private ArrayList<String> arrayPhone = new ArrayList<>();
    /**
     * Ids of the checked rows, kept as strings ("" + id). getChildView reads them to restore the
     * tick, because each row view is built anew and keeps no state of its own.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();
    /**
     * The list the adapter holds. onDataStatistics replaces it on each call, and because it is
     * static the newest instance's groups are what any reader sees.
     */
    public static List<ListStatisticsBean> dayGroups;

    /**
     * Filled only by the confirm click, with one bean per distinct checked phone, and posted as
     * the event payload.
     */
    public ArrayList<CollectAddBean> arrayListPhone = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_call_records_add;
    }

    @Override
    protected String getAppBarTitle() {
        return "通话记录添加";
    }

    @Override
    protected String getAppBarRight() {
        // An empty string leaves the app bar's right-hand slot without text, and its click
        // listener below does nothing.
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    protected void initView() {
        super.initView();

        tvEmptyData.setText("暂无通话记录，快去进行通话吧~");
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
        // The count starts at 0. It uses the same HTML colouring that the row click uses when it
        // rewrites the count.
        tvCollectTransfer.setText(Html.fromHtml("<font color='#319BD5'>" + 0 + "</font>" + "名客户"));
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setEnableAutoLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh at once without reloading, so a pull only plays the header
                // animation and the list stays as it was loaded in onCreate.
                refreshLayout.finishRefresh();
            }
        });

        tvCollectTransferConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // statisticsAllList and statisticsDetailsDao must be set before onDataStatistics runs,
        // because it reads both.
        statisticsDao = new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId());
        statisticsAllList = statisticsDao.queryDayAll();
        statisticsDetailsDao = new StatisticsDetailsDao(mContext);

        onDataStatistics();
    }
    //获取数据
    private void onDataStatistics() {

        // Turns autocommit off on a connection to the writable database for the StatisticsDetails
        // DAO. The per-day queries then run, and afterwards the DAO commits and turns autocommit
        // back on.
        final DatabaseHelper helper = DatabaseHelper.getInstance(mContext);
        AndroidDatabaseConnection connection = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        Dao<StatisticsDetails, Long> detailsOrmDao = null;
        try {
            detailsOrmDao = helper.getDao(StatisticsDetails.class);
            detailsOrmDao.setAutoCommit(connection, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        dayGroups = new ArrayList<>();
        // Builds one group per day, in the order queryDayAll returned the days. For example, a day
        // whose queryAll, queryAnswerRateAll and queryCollectDayAll return 5, 3 and 1 rows gives a
        // group with call 5, answer 3 and collect 1, and those five calls become its children.
        for (int i = 0; i < statisticsAllList.size(); i++) {
            List<StatisticsDetails> dayCalls = statisticsDetailsDao.queryAll(statisticsAllList.get(i).getId());
            List<StatisticsDetails> arrayListAnswer = statisticsDetailsDao.queryAnswerRateAll(statisticsAllList.get(i).getId());
            List<StatisticsDetails> arrayListCollect = statisticsDetailsDao.queryCollectDayAll(statisticsAllList.get(i).getId());
            long callDate = statisticsAllList.get(i).getCallDate();
            ListStatisticsBean dayGroup = new ListStatisticsBean(FormatUtil.formatTimeMonth(callDate), FormatUtil.formatTimeDay(callDate),
                    dayCalls.size(), arrayListAnswer.size(), arrayListCollect.size(), dayCalls);
            dayGroups.add(dayGroup);
        }
        try {
            detailsOrmDao.commit(connection);
            // Autocommit is turned back on after the commit so that later writes through this DAO
            // and connection are not left uncommitted.
            detailsOrmDao.setAutoCommit(connection, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The adapter keeps a reference to dayGroups rather than a copy, so it shows whatever that
        // list holds.
        ClassesExpandableListViewAdapter adapter = new ClassesExpandableListViewAdapter(dayGroups, mContext);
        listview.setAdapter(adapter);
    }

    /**
     * 责：ListView Item ExpandableListViewAdapter 二级
     */
    public class ClassesExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * Groups are days and children are that day's call rows. Checked state is kept in the
         * activity's arrayPhone and checkedIds, not in the views, because every row view is
         * inflated fresh.
         */
        private List<ListStatisticsBean> listStatisticsBeans;
        private Context mContext;

        /**
         * Stores both arguments as given. Group and child counts are read from the list on every
         * call.
         */
        public ClassesExpandableListViewAdapter(List<ListStatisticsBean> listStatisticsBeans, Context mContext) {
            this.listStatisticsBeans = listStatisticsBeans;
            this.mContext = mContext;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listStatisticsBeans.get(groupPosition).getCallList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // A child's id is only its position. This matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // convertView is ignored and a new view is inflated each time. The checked state must
            // therefore be reapplied from checkedIds below.
            View view = View.inflate(mContext, R.layout.item_collect_call_records_all, null);
            final CollectCallRecordsActivity.ClassesExpandableListViewAdapter.ChildHolder holder = new CollectCallRecordsActivity.ClassesExpandableListViewAdapter.ChildHolder(view);

            holder.tvRelateChildPhone.setText(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getPhone());
            // getLastCallLong is a string count of seconds. Integer.parseInt throws on any
            // non-numeric text. JZUtils.stringForTime takes milliseconds, so "75" becomes 75000
            // and is shown as a minutes-and-seconds time.
            int talkLong = Integer.parseInt(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getLastCallLong()) * 1000;
            holder.tvRelateChildLong.setText(JZUtils.stringForTime(talkLong));
            holder.tvRelateChildTime.setText(FormatUtil.formatHourMinute(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getLastCallTime()));

            // The row is checked when its id, as a string, appears in checkedIds.
            for (int i = 0; i < checkedIds.size(); i++) {
                // The row's numeric id is made into a string so it can be compared with the string
                // entries in checkedIds.
                if (("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId()).equals(checkedIds.get(i))) {
                    holder.checkBoxRecords.setCheck(true);
                }
            }
            holder.llCheckBoxRecords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the tick. Unchecking removes only the first matching phone and id,
                    // so a number ticked in two rows stays in arrayPhone once. For example,
                    // ticking X in two rows gives [X, X] and a count of 1; unticking one row
                    // leaves [X], and the count is still 1.
                    if (holder.checkBoxRecords.getCheck()) {
                        holder.checkBoxRecords.setCheck(false);
                        arrayPhone.remove(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getPhone());
                        checkedIds.remove("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId());
                    } else {
                        holder.checkBoxRecords.setCheck(true);
                        arrayPhone.add(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getPhone());
                        checkedIds.add("" + listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId());
                    }

                    // The HashSet counts each number once, so the label shows distinct customers
                    // rather than ticked rows.
                    String htmlText = "<font color='#319BD5'>" + new HashSet<>(arrayPhone).size() + "</font>名客户";
                    tvCollectTransfer.setText(Html.fromHtml(htmlText));
                }
            });

            // Later checks overwrite earlier ones, so the icon order is collect, then save, then
            // answered or missed. For example, a row with answerRate 1, isSave 1 and isCollect 0
            // shows the save icon.
            if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getAnswerRate() == 1) {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_received_call);
            } else {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_missed_call);
            }

            if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getIsSave() == 1) {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_save_call);
            }
            if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getIsCollect() == 1) {
                holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_collect_call);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return listStatisticsBeans.get(groupPosition).getCallList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listStatisticsBeans.get(groupPosition);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // False because ids are positions, which change whenever the group list changes.
            return false;
        }

        @Override
        public int getGroupCount() {
            return listStatisticsBeans.size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Like the child rows, each group view is inflated fresh, and convertView is not
            // reused.
            View view = View.inflate(mContext, R.layout.item_lte_relate_group, null);
            final CollectCallRecordsActivity.ClassesExpandableListViewAdapter.GroupHolder holder = new CollectCallRecordsActivity.ClassesExpandableListViewAdapter.GroupHolder(view);

            // The day goes in the upper text and the month with "月" in the lower. The call, answer
            // and collect counts fill the upper text of their views.
            holder.tvRelateGroupDate.getTvUp().setText(listStatisticsBeans.get(groupPosition).getDay() + "");
            holder.tvRelateGroupDate.getTvDown().setText(listStatisticsBeans.get(groupPosition).getMonth() + "月");
            holder.tvRelateGroupCall.getTvUp().setText(listStatisticsBeans.get(groupPosition).getCall() + "");
            holder.tvRelateGroupAnswer.getTvUp().setText(listStatisticsBeans.get(groupPosition).getAnswer() + "");
            holder.tvRelateGroupCollect.getTvUp().setText(listStatisticsBeans.get(groupPosition).getCollect() + "");
            return view;
        }

        /**
         * Looks up a child row's views once per inflate. It is not stored as a tag, because views
         * are never reused.
         */
        class ChildHolder {
            private ImageView ivPhoneToDial;
            private TextView tvRelateChildPhone;
            private TextView tvRelateChildLong;
            private TextView tvRelateChildTime;
            private LinearLayout llCheckBoxRecords;
            private HookCheckBox checkBoxRecords;

            public ChildHolder(View view) {
                ivPhoneToDial = view.findViewById(R.id.iv_phone_to_dial);
                tvRelateChildPhone = view.findViewById(R.id.tv_relate_child_phone);
                tvRelateChildLong = view.findViewById(R.id.tv_relate_child_long);
                tvRelateChildTime = view.findViewById(R.id.tv_relate_child_time);
                llCheckBoxRecords = view.findViewById(R.id.ll_check_box_records); //多选框
                checkBoxRecords = view.findViewById(R.id.check_box_records);
            }
        }

        /**
         * Holds the date view and the three count views of a day header. Only their upper text is
         * set for the counts.
         */
        class GroupHolder {

            private UpAndDownMonthTextView tvRelateGroupDate;//日期
            private UpAndDownTextView tvRelateGroupCall;//通话次数
            private UpAndDownTextView tvRelateGroupAnswer;//接听次数
            private UpAndDownTextView tvRelateGroupCollect;//收藏人数

            public GroupHolder(View view) {
                tvRelateGroupDate = view.findViewById(R.id.tv_relate_group_date);
                tvRelateGroupCall = view.findViewById(R.id.tv_relate_group_call);
                tvRelateGroupAnswer = view.findViewById(R.id.tv_relate_group_answer);
                tvRelateGroupCollect = view.findViewById(R.id.tv_relate_group_collect);
            }
        }
    }

    /**
     * Only the confirm button is handled here. Row ticks are handled by the listeners set in
     * getChildView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect_transfer_confirm: //确认
                // With nothing ticked, the toast is shown and the activity stays open, so no empty
                // event is posted.
                if (arrayPhone.size() == 0) {
                    ToastUtil.showToast(mContext, "请选择要收藏的客户~");
                    return;
                }
                for (int i = 0; i < arrayPhone.size(); i++) {
                    // Keeps a phone only where indexOf finds it at its own index, so each number
                    // is added once and in the order it was first ticked. For example, [A, B, A]
                    // gives beans for A and B, because index 2 has indexOf 0. The phone fills both
                    // the first and second constructor arguments.
                    if (arrayPhone.indexOf(arrayPhone.get(i)) == i) {
                        arrayListPhone.add(new CollectAddBean(arrayPhone.get(i), arrayPhone.get(i), "来自通话记录"));
                    }
                }
                // Posts before finish so the receiver gets the list while this activity is
                // closing. The receiver tells this event apart by the "添加收藏" string.
                EventBus.getDefault().post(new AnyEventType("添加收藏", arrayListPhone));
                finish();
                break;
        }
    }
}
