/*
 * Shows call statistics as an expandable list, with one group per day and that day's calls as its
 * children, and runs a multi-select mode for deleting, sharing, exporting or queueing those calls.
 * Commands arrive as AnyEventType events on the main thread, keyed by their getDataA() string.
 * Handlers read and change two pieces of state shared with the inner adapter: isEditMode, and
 * phoneIdSelect, which holds the selected record ids as strings. The adapter reads both each time
 * it draws a row, so every change is followed by notifyDataSetChanged. Confirming a selection runs
 * either the share path or onCallRecordsDelete. Other events write the selected numbers to a text
 * file for sharing, or post them as one comma-joined string.
 */
package com.quavoro.dxb.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZUtils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.statistics.ListStatisticsBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.PopupWindowTool;
import com.quavoro.dxb.custom.SuperExpandableListView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.UpAndDownMonthTextView;
import com.quavoro.dxb.custom.UpAndDownTextView;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.custom.fwrite.SaveDeviceMessageInfo;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.quavoro.dxb.wxapi.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StatisticsListFragment extends ProgressBaseFragment {

    /**
     * Filled by ButterKnife.bind in initView, so it is only usable after that call.
     */
    @BindView(R.id.listview)
    SuperExpandableListView listview;

    private Unbinder unbinder;

    /**
     * Built in initView and rebuilt on the "统计更新" event. The expand listener and the event
     * handlers read it through this field, so they see whichever instance is current.
     */
    private ClassesExpandableListViewAdapter adapter;

    /**
     * Selected record ids, stored as decimal strings of getId() in the order they were tapped.
     * Both this fragment and the adapter's click listener read and change it, and Integer.parseInt
     * turns each entry back into a database id.
     */
    private ArrayList<String> phoneIdSelect = new ArrayList<>();// select - ids

    private int selectedItem;

    /**
     * additional -全选
     */
    private boolean isAllSelected = false;

    /**
     * additional - 判断是否为编辑模式
     */
    private Boolean isEditMode = false;

    /**
     * 删除选中的通话记录
     */
    private void onCallRecordsDelete() {

        /**
         * Async Task -- 异步任务
         */
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        // The delete runs through MyAsyncTask. onPreExecute opens the dialog, doInBackground
        // deletes through the DAO, and onPostExecute closes the dialog and announces the result.
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {

                // The dialog's maximum is the number of selected ids, so progress values reported
                // during the delete are counted against that total.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(phoneIdSelect.size()).setProgress(0)
                        .setTitle("正在删除").show();
            }

            @Override
            public Integer doInBackground(Object... args) {

                /**
                 * Delete - 数据库
                 */
                CallHisFragment.statisticsDetailsDao.deleteSelect(phoneIdSelect, mSaveDataTask);

                // Returns the selection size. onPostExecute ignores this value.
                return phoneIdSelect.size();
            }

            @Override
            public void onProgressUpdate(Object... args) {

                // Null progress values are skipped. Any other value is cast to int, so the
                // deleting code must report an Integer.
                Object value = args[0];
                if (value == null) {
                    return;
                }

                int progress = (int) value;
                // mDialog is checked first because progress can only be shown once a dialog
                // exists.
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progress);
                }
            }

            @Override
            public void onPostExecute(Object o) {

                //隐藏对话框
                canCleDialog();

                // Clearing happens only after the delete has finished, because deleteSelect works
                // directly on phoneIdSelect.
                phoneIdSelect.clear();

                // Other subscribers learn about the finished delete from this event. This fragment
                // has no handler for it.
                EventBus.getDefault().post(new AnyEventType("通话记录删除完成"));
            }
        }).execute();

    }

    /**
     * Builds a newline-separated list of the selected phone numbers, writes it to a text file on
     * external storage, and hands that file to the share helper.
     */
    private void onMakeFile() {

        // 写入TXT
        File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        // The file goes into an "android" folder under the external storage root. The share step
        // later rebuilds the full name from the same root, folder and time stamp.
        String path = sdDir + File.separator + "android/";
        // A one-element array is used because the anonymous listener can only capture effectively
        // final locals, but it still needs to fill in the text.
        String[] phone = {""};

        /**
         * Asynchronous --- Tasks - 生成文件
         */
        MyAsyncTask mSaveDataTask = new MyAsyncTask();
        mSaveDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {

                // No progress is published for this task, so the bar stays at 0 until the dialog
                // is closed.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(phoneIdSelect.size()).setProgress(0)
                        .setTitle("正在生成文件").show();
            }

            @Override
            public Integer doInBackground(Object... args) {

                // write
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    List<String> phoneList = new ArrayList<>();
                    for (int i = 0; i < phoneIdSelect.size(); i++) {
                        // Each id is parsed back to an int and looked up in the DAO. For example,
                        // ids "4" and "9" give "<phone of 4>\n<phone of 9>\n".
                        phoneList.add(CallHisFragment.statisticsDetailsDao.queryById(Integer.parseInt(phoneIdSelect.get(i))).getPhone() + "\n");
                    }
                    phone[0] = String.join("", phoneList);

                } else {
                    // phone[0] starts as "", so the first append produces the same text as the
                    // String.join branch.
                    for (int i = 0; i < phoneIdSelect.size(); i++) {
                        phone[0] += CallHisFragment.statisticsDetailsDao.queryById(Integer.parseInt(phoneIdSelect.get(i))).getPhone() + "\n";
                    }
                }

                return phoneIdSelect.size();
            }

            @Override
            public void onPostExecute(Object o) {

                //hid-dialog - 隐藏对话框
                canCleDialog();

                // The number text is already in phone[0], so the selection can be cleared before
                // the file is written.
                phoneIdSelect.clear();

                // The time stamp is read once so that the written file and the shared File use the
                // same name.
                String currentFileTime = FormatUtil.currentFileTime(); // current - time

                // If the write fails, a toast is shown and nothing is shared.
                if (!SaveDeviceMessageInfo.writeTxtToFile(phone[0], path, "电销宝" + currentFileTime + ".txt")) {
                    ToastUtil.showToast(mContext, "文件生成失败!");
                    return;
                }

                // 生成的文件
                String FILE_NAME = String.valueOf(sdDir) + File.separator + "android/电销宝" + currentFileTime + ".txt";
                // This path must match the path plus file name passed to writeTxtToFile above,
                // otherwise the share would point at a file that was not written.
                File file = new File(FILE_NAME);

                /**
                 * 分享到微信好友
                 */
                ShareUtils.shareWechatFriend(mContext, file);

            }

            @Override
            public void onProgressUpdate(Object... args) {

            }


        }).execute();

    }

    /**
     * Inflates the layout, binds its views, registers for events, and wires the list to the
     * adapter built from CallHisFragment.dayStatisticsList.
     */
    @Override
    public View initView() {

        @SuppressLint("WrongConstant") View view = View.inflate(mContext, R.layout.fragment_statistics_list, null);

        // Binding has to come first, because listview is used a few lines below.
        unbinder = ButterKnife.bind(this, view);// Binding (Binding related activities/fragments)

        // Registration happens after the layout is bound but before the adapter is created, so a
        // handler could run while adapter is still null.
        EventBus.getDefault().register(this);// Register - EventBus

        /***
         * Initiate -扩展eventlistview
         */
        adapter = new ClassesExpandableListViewAdapter(CallHisFragment.dayStatisticsList, mContext);
        // Keeps at most one day open. For example, with three groups, expanding group 1 collapses
        // groups 0 and 2.
        listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {  //当一个Item展开的时候 把其他Item 收缩
                        listview.collapseGroup(i);
                    }
                }
            }
        });

        // The expand listener is attached before the adapter is set. Both read the adapter field,
        // so a later rebuild is picked up by both.
        listview.setAdapter(adapter);

        return view;
    }

    /**
     * Unregister from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the fragment stops receiving events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listen for event - bus event - 监听EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {

        // Creates a new adapter over the current static day list, so that changed data is shown.
        if (event != null && event.getDataA().equals("统计更新")) {

            adapter = new ClassesExpandableListViewAdapter(CallHisFragment.dayStatisticsList, mContext);
            listview.setAdapter(adapter);

        }

        if (event != null && event.getDataA().equals("统计更新")) {

            adapter = new ClassesExpandableListViewAdapter(CallHisFragment.dayStatisticsList, mContext);
            listview.setAdapter(adapter);

        }


        // Selects every record in CallHisFragment.statisticsDetails. The list is cleared first so
        // that no id is added twice.
        if (event != null && event.getDataA().equals("通话记录全选")) {

            phoneIdSelect.clear();

            for (int i = 0; i < CallHisFragment.statisticsDetails.size(); i++) {

                phoneIdSelect.add(CallHisFragment.statisticsDetails.get(i).getId() + "");

            }

            adapter.notifyDataSetChanged();
        }


        // Drops the whole selection but stays in edit mode. Only the checkboxes and the counter
        // are redrawn.
        if (event != null && event.getDataA().equals("通话记录取消")) {

            isAllSelected = false;

            phoneIdSelect.clear();// clear

            adapter.notifyDataSetChanged();
        }


        // The delete and share events both enter edit mode with an empty selection. Which action
        // to run is decided later at confirm time, from CallHisFragment.callRecordsOperation.
        if (event != null && event.getDataA().equals("通话记录删除")) {

            phoneIdSelect.clear();

            isEditMode = true;

            adapter.notifyDataSetChanged();

        }


        if (event != null && event.getDataA().equals("通话记录分享")) {

            phoneIdSelect.clear();

            isEditMode = true;

            adapter.notifyDataSetChanged();

        }


        // Confirm: with nothing selected or no operation recorded, this leaves edit mode and does
        // nothing else.
        if (event != null && event.getDataA().equals("通话记录确定")) {

            // If it has not been selected.
            if (phoneIdSelect.size() == 0) {

                phoneIdSelect.clear();

                isEditMode = false;

                adapter.notifyDataSetChanged();

                return;
            }

            // TextUtils.isEmpty covers both null and "", so an operation that was never set also
            // ends here.
            if (TextUtils.isEmpty(CallHisFragment.callRecordsOperation)) {
                phoneIdSelect.clear();

                isEditMode = false;

                adapter.notifyDataSetChanged();

                return;
            }


            // 关闭编辑状态
            isEditMode = false;

            // Edit mode is closed before the action starts, but the selection is kept because both
            // the share and delete paths read phoneIdSelect.
            adapter.notifyDataSetChanged();


            // 分享或删除操作
            if (CallHisFragment.callRecordsOperation.equals("通话记录分享")) {

                /**
                 * 分享选中的通话记录
                 */
                bottomDialogBottom.onCallRecordsShare();

            } else if (CallHisFragment.callRecordsOperation.equals("通话记录删除")) {

                // The selection is cleared in onPostExecute of the delete task, once deleting is
                // done.
                onCallRecordsDelete();
            }
        }


        // Exports the selection as a text file. On Android 11 (R) and later, writing to the
        // storage root needs all-files access.
        if (event != null && event.getDataA().equals("通话记录微信")) {

            //app-manager-files: Android11 or higher - 是不能使用外部存储getExternalStorageDirectory()的内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    //创建一个跳转到设置界面的意图
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    // The "package:" URI opens the settings page for this app alone.
                    intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                    //打开设置界面
                    startActivityForResult(intent, 3);
                    // Returns without making the file. While access is missing, each such event
                    // only opens the settings page.
                    return;
                }
            }

            // make - file;
            onMakeFile();

        }


        // Posts the selected numbers joined by commas, with a trailing comma. For example, two
        // numbers a and b give "a,b,".
        if (event != null && event.getDataA().equals("通话记录待拨")) {

            String phone = "";

            // String.join requires API 26, which is why older devices use the concatenation loop
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                List<String> list = new ArrayList<>();
                for (int i = 0; i < phoneIdSelect.size(); i++) {

                    list.add(CallHisFragment.statisticsDetailsDao.queryById(Integer.parseInt(phoneIdSelect.get(i))).getPhone() + ",");
                }

                phone = String.join("", list);

            } else {

                for (int i = 0; i < phoneIdSelect.size(); i++) {
                    phone += CallHisFragment.statisticsDetailsDao.queryById(Integer.parseInt(phoneIdSelect.get(i))).getPhone() + ",";
                }
            }

            // The selection is emptied before posting, but isEditMode is left unchanged.
            phoneIdSelect.clear();// clear

            // The number string is sent as the event's second value, and "管理导入" names the event.
            EventBus.getDefault().post(new AnyEventType("管理导入", phone));// send - 电话
        }

    }

    /**
     * A non-static inner class, so it uses the fragment's phoneIdSelect, isEditMode and adapter
     * fields directly.
     */
    public class ClassesExpandableListViewAdapter extends BaseExpandableListAdapter {

        private List<ListStatisticsBean> listStatisticsBeans;
        private Context mContext;

        /**
         * Stores the list reference it is given, so the groups and calls shown are whatever that
         * list holds when the view redraws.
         */
        public ClassesExpandableListViewAdapter(List<ListStatisticsBean> listStatisticsBeans, Context mContext) {

            this.listStatisticsBeans = listStatisticsBeans;
            this.mContext = mContext;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Children are the call list of the day at groupPosition, so both indexes must be in
            // range.
            return listStatisticsBeans.get(groupPosition).getCallList().get(childPosition);

        }

        /**
         * 每次调用都为childView填充数据
         */
        @SuppressLint("SetTextI18n")
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View childView, ViewGroup parent) {

            // Text and icons are set on every call, so a recycled childView shows the record for
            // its current position.
            if (childView == null) {

                // A new row is inflated only when there is no recycled view to reuse.
                childView = View.inflate(mContext, R.layout.item_lte_relate_child, null);
            }

            {

                // Holders are created again on each call and are not stored as view tags, so
                // findViewById runs for every row drawn.
                ChildRowHolder holder = new ChildRowHolder(childView);

                holder.tvRelateChildPhone.setText(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getPhone());

                // getLastCallLong is parsed as whole seconds and multiplied by 1000 because
                // JZUtils.stringForTime takes milliseconds. For example, "75" becomes 75000. A
                // value that is not numeric makes parseInt throw.
                int time = Integer.parseInt(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getLastCallLong());
                time *= 1000;
                String timeFormat = JZUtils.stringForTime(time);

                holder.tvRelateChildLong.setText(timeFormat);

                holder.tvRelateChildTime.setText(FormatUtil.formatHourMinute(Long.valueOf(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getLastCallTime())));

                // Icon precedence follows the order of the checks, since the last setImageResource
                // wins. Collected beats saved, and saved beats received or missed.
                if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getAnswerRate() == ParamConstant.DATA_ARE) {
                    holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_received_call);
                } else {
                    holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_missed_call);
                }

                if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getIsSave() == ParamConstant.DATA_ARE) {
                    holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_save_call);
                }

                if (listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getIsCollect() == ParamConstant.DATA_ARE) {
                    holder.ivPhoneToDial.setImageResource(R.drawable.icon_phone_collect_call);
                }

            }

            /**
             * 编辑模式下显示勾选框
             */
            if (isEditMode) {

                // In edit mode the checkbox is shown and tapping anywhere on the row toggles its
                // id.
                ChildRowHolder holder = new ChildRowHolder(childView);

                holder.hcbCallPhone.setVisibility(View.VISIBLE);

                holder.llCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //判断是否已经选择变量存在数组中
                        String statisticsDetailsID = listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId() + "";

                        // The id is compared as a string. remove(Object) deletes the first
                        // matching entry, which keeps the toggle symmetric.
                        if (phoneIdSelect.contains(statisticsDetailsID)) {

                            phoneIdSelect.remove(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId() + "");

                        } else {

                            phoneIdSelect.add(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId() + "");
                        }

                        // Redrawing every row refreshes the checkboxes, the confirm button and the
                        // selected count together.
                        adapter.notifyDataSetChanged();

                    }
                });

                /**
                 * 根据是否已选中设置勾选状态
                 */
                if (phoneIdSelect.contains(listStatisticsBeans.get(groupPosition).getCallList().get(childPosition).getId() + "")) {

                    // The checkbox is set on every draw, because a recycled row may still show the
                    // state of another record.
                    holder.hcbCallPhone.setCheck(true);

                } else {

                    holder.hcbCallPhone.setCheck(false);

                }

                // 更新确认按钮文字与已选数量
                if (phoneIdSelect.size() == 0) {
                    // With an empty selection, the confirm button reads as cancel. Otherwise its
                    // label follows the pending operation.
                    CallHisFragment.tvCallHisConfirm.setText("取消");
                } else {
                    CallHisFragment.tvCallHisConfirm.setText(CallHisFragment.callRecordsOperation.equals("通话记录删除") ? "删除" : "分享");
                }

                // Counter of selected ids. For example, three ids give "已选择3个".
                CallHisFragment.tvCallHis.getText().setText("已选择" + phoneIdSelect.size() + "个");

            } else {

                // Outside edit mode the checkbox is hidden and the row's menu icon opens a popup
                // instead.
                final ChildRowHolder holder = new ChildRowHolder(childView);

                holder.hcbCallPhone.setVisibility(View.GONE);

                holder.ivCallPhoneMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        /**
                         * Inside the list, no selection is made; therefore, the menu's operation type identifier is an empty string.
                         */
                        PopupWindowTool popupWindowTool = new PopupWindowTool(mContext);

                        popupWindowTool.showPopupWindowRight(holder.ivCallPhoneMenu, "callRecords", "");
                    }
                });
            }

            return childView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The number of children is the size of that day's call list.
            return listStatisticsBeans.get(groupPosition).getCallList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listStatisticsBeans.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return listStatisticsBeans.size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * 每次调用都为groupView填充数据
         */
        @SuppressLint("SetTextI18n")
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {

            if (groupView == null) {

                groupView = View.inflate(mContext, R.layout.item_lte_relate_group, null);
            }

            {

                // Each of the four widgets shows its value in the upper text. The date widget also
                // puts the month in its lower text.
                GroupRowHolder holder = new GroupRowHolder(groupView);

                // Concatenating with "" makes the argument a String, so the CharSequence overload
                // of setText is used whatever type getDay returns.
                holder.tvRelateGroupDate.getTvUp().setText("" + listStatisticsBeans.get(groupPosition).getDay());
                holder.tvRelateGroupDate.getTvDown().setText(listStatisticsBeans.get(groupPosition).getMonth() + "月");

                holder.tvRelateGroupCall.getTvUp().setText("" + listStatisticsBeans.get(groupPosition).getCall());
                holder.tvRelateGroupAnswer.getTvUp().setText("" + listStatisticsBeans.get(groupPosition).getAnswer());
                holder.tvRelateGroupCollect.getTvUp().setText("" + listStatisticsBeans.get(groupPosition).getCollect());

            }

            return groupView;
        }

        @Override
        public boolean hasStableIds() {
            // Positions are used as ids, so the ids do not survive changes to the data.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows report themselves as selectable to the list.
            return true;
        }

        /**
         * This holds the views of a group (date) row. ChildRowHolder holds the views of a child
         * (call) row.
         */
        class GroupRowHolder {

            private TextView tvRelateGroupDateA;
            private UpAndDownMonthTextView tvRelateGroupDate;
            private UpAndDownTextView tvRelateGroupCall;
            private UpAndDownTextView tvRelateGroupAnswer;
            private UpAndDownTextView tvRelateGroupCollect;

            public GroupRowHolder(View groupView) {

                tvRelateGroupDateA = (TextView) groupView.findViewById(R.id.tv_relate_group_date_a);
                tvRelateGroupDate = (UpAndDownMonthTextView) groupView.findViewById(R.id.tv_relate_group_date);
                tvRelateGroupCall = (UpAndDownTextView) groupView.findViewById(R.id.tv_relate_group_call);
                tvRelateGroupAnswer = (UpAndDownTextView) groupView.findViewById(R.id.tv_relate_group_answer);
                tvRelateGroupCollect = (UpAndDownTextView) groupView.findViewById(R.id.tv_relate_group_collect);
            }
        }

        /**
         * Holds the views of one call row. The checkbox, the row container and the menu icon are
         * the parts that change with edit mode.
         */
        class ChildRowHolder {

            private LinearLayout llCallPhone;
            private ImageView ivPhoneToDial;
            private ImageView ivCallPhoneMenu;
            private HookCheckBox hcbCallPhone;
            private TextView tvRelateChildPhone;
            private TextView tvRelateChildLong;
            private TextView tvRelateChildTime;

            public ChildRowHolder(View childView) {

                llCallPhone = (LinearLayout) childView.findViewById(R.id.ll_call_phone);
                ivPhoneToDial = (ImageView) childView.findViewById(R.id.iv_phone_to_dial);
                ivCallPhoneMenu = (ImageView) childView.findViewById(R.id.iv_call_phone_menu);
                hcbCallPhone = (HookCheckBox) childView.findViewById(R.id.hcb_call_phone);
                tvRelateChildPhone = (TextView) childView.findViewById(R.id.tv_relate_child_phone);
                tvRelateChildLong = (TextView) childView.findViewById(R.id.tv_relate_child_long);
                tvRelateChildTime = (TextView) childView.findViewById(R.id.tv_relate_child_time);
                tvRelateChildTime = (TextView) childView.findViewById(R.id.tv_relate_child_time);
            }
        }

    }
}
