/*
 * Loads phone-number tasks for an owner id from the table store, groups them by group name into
 * one PhoneTask row each, and lets the user search, select, delete and act on those rows. The
 * get_task button runs getTask. Its background step fills mGroupBeans and mDetectionByGroup, and
 * its onPostExecute turns them into the mDatas and mAllDatas lists. filterData rebuilds the
 * visible mDatas from mAllDatas. Selection lives in checkMap, keyed by task name, and
 * getCheckModels flattens the selected tasks into their numbers for the get_task_result and
 * btn_sure actions. setCheckNum must run after any selection or list change, to keep the counter,
 * the button and the top-right label in step.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.KongTelBean;
import com.quavoro.dxb.bean.PhoneTask;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.PointWaitBar;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImportTelByTaskActivity1 extends AfterInputTel {

    @BindView(R.id.btn_sure)
    Button mBtnAdd;
    @BindView(R.id.activity_import_by_task_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.moudule_impo_call_his_sml)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.search_del_iv)
    View mDel;
    @BindView(R.id.search_et)
    EditText mSearchEdit;
    /**
     * Trimmed text of the search box. The delete icon resets it to an empty string, which shows
     * every task again.
     */
    private String searchKey;

    private MyAdapter adapter;
    /**
     * Rows currently shown. filterData and the delete path change it in place.
     */
    private List<PhoneTask> mDatas;
    /**
     * Every loaded row, whatever the search. It is the source that filterData copies from.
     */
    private List<PhoneTask> mAllDatas;
    /**
     * Group name to that group's beans, in load order. It is cleared and refilled on each
     * background load.
     */
    private Map<String, List<KongTelBean>> mGroupBeans;
    /**
     * Selected tasks keyed by name, so selecting a row that is already selected replaces it rather
     * than adding a second entry.
     */
    private Map<String, PhoneTask> checkMap;
    /**
     * Per-group detection state from getKongTelBean, keyed by group name. Groups missing here fall
     * back to "0" in onPostExecute.
     */
    private Map<String, KongTelBean> mDetectionByGroup;
    private List<KongTelBean> tels;
    private MyAsyncTask mGetDataTask;
    private MyAsyncTask mDelTask;
    /**
     * Keeps getTask from starting a second load. It is set before the task launches and cleared in
     * onPostExecute.
     */
    private boolean mLoading;
    /**
     * Owner id passed to every table-store call. It starts as the user's id and follows whatever
     * is typed into act_sear_edit.
     */
    private String creatMan;
    private TableStoreDao tableStoreDBI;

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it, so the
        // list keeps its height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.input_task));
        // Starts in the select-all state. onTopRightClick compares against this exact text, and
        // setCheckNum switches it later.
        mTopView.setRightString("全选");
        mBtnAdd.setText("更新");
        initData();
    }

    @OnClick({R.id.get_task, R.id.get_task_result, R.id.btn_sure, R.id.search_del_iv})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.get_task:
                getTask();
                break;
            case R.id.get_task_result:
                // Collects the numbers of every selected task, including the ones hidden from the
                // row count because they failed detection.
                List<String> stringList = new ArrayList<>();
                List<TelModel> models = getCheckModels();
                for (TelModel model : models) {
                    stringList.add(model.getTel());
                }
                // An empty selection is passed on as a null list rather than an empty one.
                List<String> stringListServer = null;
                if (!DataUtils.isEmpty(stringList))
                    stringListServer = stringList;
                afterTelInput(new TelDataBean(stringListServer, -1L));
                break;
            case R.id.btn_sure:
                // Stays disabled while the update runs. Only setCheckNum sets it enabled again.
                mBtnAdd.setEnabled(false);
                // The selection is read here on the main thread, so the background step works on
                // this snapshot rather than on the live checkMap.
                final List<TelModel> datas = getCheckModels();
                new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

                    @Override
                    public void onPreExecute() {
                        showProgressDialog("请稍后", false);
                    }

                    @Override
                    public Object doInBackground(Object[] params) {
                        // Keeps the selected models whose number is also among the numbers not yet
                        // called. For example, not-called A, B, C and selected B, D give [B]. A
                        // number that appears twice among the not-called ones is added twice.
                        List<TelModel> allNotCalled = DaoUtils.getTelDao().findAllNotCall();   //寻找全部未通话
                        List<TelModel> lists = new ArrayList<>();
                        for (int i = 0; i < allNotCalled.size(); i++) {
                            TelModel telModel = allNotCalled.get(i);
                            for (int j = 0; j < datas.size(); j++) {
                                TelModel model = datas.get(j);
                                if (telModel.getTel().equals(model.getTel())) {    //判断一致
                                    lists.add(model);
                                    break;
                                }
                            }
                        }
                        // Only the matched subset is written back, under the current owner id.
                        tableStoreDBI.updateTaskData(lists, creatMan);
                        return lists;
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onProgressUpdate(Object[] values) {
                    }
                }).execute();
                break;
            case R.id.search_del_iv:
                searchKey = "";
                mSearchEdit.setText(searchKey);
                break;
        }
    }

    private void getTask() {
        // A tap while a load is running does nothing.
        if (mLoading) return;
        mLoading = true;
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                showProgressDialog("请稍后", false);
            }

            @Override
            public Object doInBackground(Object[] params) {
                // creatMan is the user id, or whatever was last typed into act_sear_edit. A value
                // that is not a decimal number loads no tasks.
                mGroupBeans.clear();
                try {
                    tels = tableStoreDBI.getTaskdata(Long.parseLong(creatMan));
                } catch (NumberFormatException e) {
                    return new ArrayList<KongTelBean>();
                }
                // Distinct, non-empty group names in first-seen order, used only for the detection
                // lookup.
                List<String> groupName = new ArrayList<>();
                for (KongTelBean bean : tels) {
                    TelModel telModel = bean.getTelModel();
                    if (!TextUtils.isEmpty(telModel.getGroupName())) {
                        if (!groupName.contains(telModel.getGroupName()))
                            groupName.add(telModel.getGroupName());
                    }
                }
                mDetectionByGroup = tableStoreDBI.getKongTelBean(groupName, creatMan);
                for (KongTelBean bean : tels) {
                    TelModel telModel = bean.getTelModel();
                    // Groups by name, including empty names, which the lookup list above skips.
                    // Those groups find no entry in mDetectionByGroup and fall back to "0".
                    if (!mGroupBeans.containsKey(telModel.getGroupName())) {
                        List<KongTelBean> listKong = new ArrayList<>();
                        listKong.add(bean);
                        mGroupBeans.put(telModel.getGroupName(), listKong);
                    } else {
                        mGroupBeans.get(telModel.getGroupName()).add(bean);
                    }
                }
                // onPostExecute ignores this value and reads the fields filled above instead.
                return tels;
            }

            @Override
            public void onPostExecute(Object result) {
                mLoading = false;
                mDatas.clear();
                mAllDatas.clear();
                // HashMap iteration order is unspecified, so the task order reversed below does
                // not follow load order.
                for (String s : mGroupBeans.keySet()) {
                    PhoneTask task = new PhoneTask();
                    task.setName(s);
                    if (mDetectionByGroup.containsKey(s)) {
                        task.setIsDelectionTel(mDetectionByGroup.get(s).getIsDelectionTel());
                    } else {
                        task.setIsDelectionTel("0");
                        task.setPerTel("0%");
                    }
                    // The dead-number flag and creation time come from the last bean of the group
                    // in load order.
                    task.setIsDeadTel(mGroupBeans.get(s).get(mGroupBeans.get(s).size() - 1).getIsDeadTel());
                    task.setCreatTime(mGroupBeans.get(s).get(mGroupBeans.get(s).size() - 1).getTelModel().getCreateTime());
                    List<TelModel> shownTels = new ArrayList<>();
                    List<TelModel> allTels = new ArrayList<>();
                    for (KongTelBean t : mGroupBeans.get(s)) {
                        // Numbers shown for a group: a detection task (isDeadTel not "0") lists
                        // only the good numbers, and only once detection is done ("1"); a plain
                        // task lists every number. allTels always keeps every number.
                        if (!"0".equals(task.getIsDeadTel())) {
                            if ("1".equals(task.getIsDelectionTel())) {
                                if ("1".equals(t.getIsGoodTel())) {
                                    shownTels.add(t.getTelModel());
                                }
                            }
                        } else {
                            shownTels.add(t.getTelModel());
                        }
                        allTels.add(t.getTelModel());
                    }
                    task.setTels(shownTels);
                    // Shown numbers over all numbers, times 100 and rounded, with a percent sign.
                    // A ratio of 0.375 from deciMal gives 37.5, which rounds to 38%.
                    task.setPerTel(Math.round(CommenUtils.deciMal(shownTels.size(), allTels.size()) * 100.0) + "%");
                    task.setTels1(allTels);
                    mDatas.add(task);
                    mAllDatas.add(task);
                }
                // mAllDatas is the unfiltered copy that filterData restores from, so both lists get
                // the same tasks in the same order.
                mDatas = CommenUtils.invertOrderList(mDatas);
                mAllDatas = CommenUtils.invertOrderList(mAllDatas);
                hideProgressDialog();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgressUpdate(Object[] values) {
            }
        }).execute();
        // Runs right after launch, before the load finishes, so the counter still reflects the
        // previous selection.
        setCheckNum();
    }

    @Override
    protected void onTopRightClick(TextView tvRight) {
        super.onTopRightClick(tvRight);
        KeyboardUtils.hideSoftInput(ImportTelByTaskActivity1.this);
        checkMap.clear();
        if (tvRight.getText().equals("全选")) {
            for (int i = 0; i < mDatas.size(); i++) {
                checkMap.put(mDatas.get(i).getName(), mDatas.get(i));
            }
        }
        setCheckNum();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @OnTextChanged(value = {R.id.search_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        // Filtering runs on every edit, against the trimmed text.
        this.searchKey = editable.toString().trim();
        mDel.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        filterData(searchKey);
    }

    @OnTextChanged(value = R.id.act_sear_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onOwnerIdChanged(Editable editable) {
        // Only updates the field. The new owner takes effect on the next get_task tap.
        creatMan = editable.toString().trim();
    }


    private void initData() {
        // Pull gestures are off, so data arrives only through the get_task button.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        tableStoreDBI = DaoUtils.getTableStoreDao();
        // The default owner is the logged-in user's id, until act_sear_edit is edited.
        creatMan = mUserBean.getId();
        mDatas = new ArrayList<>();
        mAllDatas = new ArrayList<>();
        mGroupBeans = new HashMap<>();
        checkMap = new HashMap<>();

        adapter = new MyAdapter(R.layout.item_phone_contact_group, mDatas);
        mEmptyTv.setText("您还没有待导入的任务");
        adapter.setEmptyView(mEmptyTv);


        // A row tap toggles selection by task name and sets the checkbox directly, which avoids
        // rebinding the whole list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneTask task = (PhoneTask) adapter.getItem(position);
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox);
                if (checkMap.containsKey(task.getName())) {
                    checkBox.setChecked(false);
                    checkMap.remove(task.getName());
                } else {
                    checkBox.setChecked(true);
                    checkMap.put(task.getName(), task);
                }
                setCheckNum();
            }
        });

        // Fired only for rows whose convert call reaches addOnClickListener. Here the view is the
        // checkbox itself, so findViewById returns that same view.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneTask task = (PhoneTask) adapter.getItem(position);
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox);
                if (checkMap.containsKey(task.getName())) {
                    checkBox.setChecked(false);
                    checkMap.remove(task.getName());
                } else {
                    checkBox.setChecked(true);
                    checkMap.put(task.getName(), task);
                }
                setCheckNum();
            }
        });

        // A long press asks for confirmation and then deletes the whole task from the store.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneTask task = (PhoneTask) adapter.getItem(position);

                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment).setMessage("是否删除此任务（删除后无法恢复）")
                        .setViewListener(new CommenDialogFragment.ViewListener() {
                            @Override
                            public void clickView(View v) {
                                if (v.getId() == R.id.btn_next) {
                                    showProgressDialog("删除中");
                                    // The position is captured at long-press time and used later
                                    // to remove the row from mDatas.
                                    final PhoneTask phoneTask = task;
                                    final int p = position;
                                    mDelTask = new MyAsyncTask();
                                    mDelTask.init(mActivity).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

                                        @Override
                                        public Object doInBackground(Object[] params) {
                                            // Deletes all of the task's numbers, not just the
                                            // shown ones. The store's result is cast to boolean in
                                            // onPostExecute.
                                            return tableStoreDBI.delFromTask(phoneTask.getTels1(), phoneTask.getName());
                                        }

                                        @Override
                                        public void onPostExecute(Object result) {
                                            hideProgressDialog();
                                            if ((boolean) result) {
                                                // On success the task is dropped from the selection,
                                                // from the visible list by position, and from
                                                // mAllDatas by object, so a later filter cannot
                                                // restore it.
                                                checkMap.remove(phoneTask.getName());
                                                mDatas.remove(p);
                                                mAllDatas.remove(phoneTask);
                                                if (adapter != null) {
                                                    adapter.notifyItemRemoved(p);
                                                }
                                                setCheckNum();
                                            } else {
                                                // On failure the lists are left as they were and
                                                // only a retry message is shown.
                                                ToastUtils.showShort("删除失败，请重试");
                                            }

                                        }

                                        @Override
                                        public void onPreExecute() {
                                        }

                                        @Override
                                        public void onProgressUpdate(Object[] values) {
                                        }
                                    }).execute();
                                }
                            }
                        }).show(getSupportFragmentManager());
                // Returning true consumes the long press, so the plain row click does not also
                // toggle selection.
                return true;
            }
        });


        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // A 1dp divider between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(ScreenUtils.dp2px(this, 1.0F)).colorResId(R.color.color_d9).build());
        mRecyclerView.setAdapter(adapter);
    }


    private void setCheckNum() {
        // The counter shows the number of selected phone numbers, not the number of selected
        // tasks.
        mTvNum.setText(Html.fromHtml("已选择<font color=\"red\">" + getCheckModels().size() + "</font>条"));
        // The button is enabled exactly when at least one task is selected.
        if (checkMap.size() > 0) {
            mBtnAdd.setEnabled(true);
        } else {
            mBtnAdd.setEnabled(false);
        }
        // Only the counts are compared. When all visible rows are selected, the label offers to
        // cancel the selection.
        if (checkMap.size() == mDatas.size() && checkMap.size() > 0) {
            mTopView.setRightString("取消全选");
        } else {
            mTopView.setRightString("全选");
        }
    }

    /**
     * Appends the tels1 list of each selected task, in HashMap order. A number that appears in two
     * selected tasks is added twice.
     */
    private ArrayList<TelModel> getCheckModels() {
        ArrayList<TelModel> dataList = new ArrayList<>();
        Iterator<Map.Entry<String, PhoneTask>> iterator = checkMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PhoneTask> next = iterator.next();
            PhoneTask entity = next.getValue();
            for (TelModel m : entity.getTels1()) {
                dataList.add(m);
            }
        }
        return dataList;
    }

    /**
     * Always rebuilt from mAllDatas, so shortening or clearing the search brings back hidden tasks.
     * Matching is a case-sensitive substring test on the name. The selection in checkMap is left
     * as it is.
     */
    private void filterData(String filterStr) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        // Starts from the full list every time, so hidden tasks come back when the search is
        // shortened.
        mDatas.addAll(mAllDatas);
        if (!DataUtils.isEmpty(filterStr)) {
            // Non-matching rows are gathered first and removed afterward, which avoids removing
            // while iterating over mDatas.
            List<PhoneTask> filterList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                PhoneTask phoneGroup = mDatas.get(i);
                //匹配任务名称
                if (!phoneGroup.getName().contains(filterStr)) {
                    filterList.add(phoneGroup);
                }
            }
            mDatas.removeAll(filterList);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Refreshes the counter and label against the new visible list, since checkMap itself is
        // not changed.
        setCheckNum();
    }

    /**
     * Binds one PhoneTask row: its name, creation date, number count, detection badge, rate or
     * expiry text, and checkbox state.
     */
    private class MyAdapter extends BaseQuickAdapter<PhoneTask, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<PhoneTask> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneTask item) {
            AppCompatCheckBox checkBox = helper.getView(R.id.checkbox);
            // A task counts as a detection task unless its flag is empty or "0".
            boolean isDeadTel = true;
            if (DataUtils.isEmpty(item.getIsDeadTel()) || "0".equals(item.getIsDeadTel())) {
                isDeadTel = false;
            }
            PointWaitBar tvDeadTel = helper.getView(R.id.tvDeadTel);
            List<TelModel> tels = item.getTels();
            List<TelModel> allTels = item.getTels1();
            String perTel = item.getPerTel();
            // days elapsed since the task was created
            long daysSinceCreated = TimeUtils.getTimeSpan(item.getCreatTime(), TimeUtils.getNowString(TimeConstants.FORMAT3), TimeConstants.FORMAT3, TimeConstants.DAY);
            // Detection tasks show the rate line once detection is done. Plain tasks show it only
            // after more than 7 days.
            boolean isOverdue = isDeadTel ? "1".equals(item.getIsDelectionTel()) : daysSinceCreated > 7;

            if (tels == null) tels = new ArrayList<>();
            if (allTels == null) allTels = new ArrayList<>();

            helper.setVisible(R.id.tvDeadTel, isDeadTel);
            helper.setVisible(R.id.tvPerTel, isOverdue);
            helper.setVisible(R.id.tv_num, true);
            // A finished detection task counts only its good numbers. Every other task counts all
            // of its numbers.
            helper.setText(R.id.tv_num, "【" + (("1".equals(item.getIsDelectionTel()))&&isDeadTel ? tels.size() : allTels.size()) + "条】");

            // The badge is green with the finished text when the detection flag is "1", and red
            // with the in-progress text otherwise.
            tvDeadTel.setTextColor(ContextCompat.getColor(mActivity, "1".equals(item.getIsDelectionTel()) ? R.color.color_02970c : R.color.color_c12501));
            tvDeadTel.init("1".equals(item.getIsDelectionTel()) ? "已完成！" : "检测中");
            // After 7 days the text shows the days left until day 30. For example, 10 days gives
            // "20天后过期"; otherwise the rate is shown.
            helper.setText(R.id.tvPerTel, daysSinceCreated > 7 ? +(30 - daysSinceCreated) + "天后过期" : "实号率" + perTel);
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_tel, TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreatTime()), TimeConstants.FORMAT1));
            checkBox.setEnabled(true);
            // The checked state is restored from checkMap on every bind, because row views are
            // recycled.
            checkBox.setChecked(checkMap.containsKey(item.getName()));
            // Returning early skips the checkbox child-click registration below. These rows are
            // then toggled only through the row click.
            if (isDeadTel) {
                // A detection task that has not finished, or that has no good numbers, keeps its
                // checkbox enabled.
                if ("0".equals(item.getIsDelectionTel()) || tels.size() <= 0) {
                    checkBox.setEnabled(true);
                    return;
                }
            } else {
                // A plain task with no numbers cannot be checked through its checkbox.
                if (tels.size() <= 0) {
                    checkBox.setEnabled(false);
                    return;
                }
            }

            if (checkMap.containsKey(item.getName())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Lets checkbox taps reach the child-click listener set up in initData.
            helper.addOnClickListener(R.id.checkbox);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both task handles go to cancleTask once the activity is destroyed.
        cancleTask(mDelTask);
        cancleTask(mGetDataTask);
    }

    @Override
    public int bindLayout() {
        // The layout must contain every view id bound above and act_sear_edit.
        return R.layout.activity_import_by_task1;
    }
}
