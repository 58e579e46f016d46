/*
 * Shows the user's saved call tasks as a selectable list and passes the numbers of the chosen
 * tasks to afterTelInput. initView calls initData, which builds the adapter and listeners and
 * starts a refresh; getData then loads every row for the user off the main thread and groups them
 * by group name into PhoneTask rows. mAllDatas holds the full loaded list, while mDatas holds the
 * rows shown after the search filter. checkMap, keyed by task name, is the selection that the
 * confirm button, the select-all label and the count in setCheckNum all read. A long press deletes
 * a task's numbers in the background and then removes its row.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 按任务导入
 */
public class ImportTelByTaskActivity extends AfterInputTel {

    @BindView(R.id.activity_import_by_task_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.moudule_impo_call_his_sml)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_sure)
    Button mBtnAdd;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.search_et)
    EditText mSearchEdit;
    @BindView(R.id.search_del_iv)
    View mDel;

    private MyAdapter adapter;
    /**
     * Rows shown in the list. filterData rebuilds it from mAllDatas on each search change, and the
     * long-press delete removes from it by position.
     */
    private List<PhoneTask> mDatas;
    /**
     * Every task from the last load. Search never changes it; only a refresh or a delete does.
     */
    private List<PhoneTask> mAllDatas;
    /**
     * Task names are the keys of the grouping map in getData, so each name is unique within one
     * load and can serve as the selection key.
     */
    private Map<String, PhoneTask> checkMap;  // 选中集合
    /**
     * The user id. getData parses it with Long.parseLong, so a non-numeric id throws there.
     */
    private String mCreatMan;
    /**
     * Maps a group name to its rows. It is filled in doInBackground and emptied at the end of
     * onPostExecute.
     */
    private Map<String, List<KongTelBean>> mGroupBeans;
    private TableStoreDao tableStoreDBI;
    /**
     * Maps a group name to a bean whose getIsDelectionTel gives that group's detection state.
     * Groups missing from it are treated as not yet detected.
     */
    private Map<String, KongTelBean> mDetectionByGroup;
    private String searchKey; // 搜索关键词

    private MyAsyncTask mDelTask;
    private MyAsyncTask mGetDataTask;

    @Override
    public int bindLayout() {
        return R.layout.activity_import_by_task;
    }

    @Override
    public void getInitData(@Nullable Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens and pans the window rather than resizing
        // it when the keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.input_task));
        // The label text doubles as state: onTopRightClick compares it with "全选" to decide whether
        // to select all or clear.
        mTopView.setRightString("全选");
        initData();
    }

    @OnClick(value = {R.id.btn_sure, R.id.search_del_iv})
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.search_del_iv:
                // Setting the text fires onTextChanged, which hides the clear icon and refilters
                // with an empty key, so every task shows again.
                searchKey = "";
                mSearchEdit.setText(searchKey);
                break;
            case R.id.btn_sure:
                // The button is disabled before building the data so repeated taps don't submit
                // twice. setCheckNum enables it again whenever the selection is non-empty.
                mBtnAdd.setEnabled(false);
                List<TelDataBean.TelGroupBean> datas = new ArrayList<>();
                // Only each selected task's importable list (getTels) is sent, not its full number
                // list.
                for (TelModel telModel : getCheckModels()) {
                    TelDataBean.TelGroupBean telGroupBean = new TelDataBean.TelGroupBean();
                    telGroupBean.setIsSafeCall(telModel.getIsSafeCall());
                    telGroupBean.setTel(telModel.getTel());
                    datas.add(telGroupBean);
                }
                // When no numbers are importable, the group data is set to null rather than an
                // empty list.
                if (DataUtils.isEmpty(datas)) {
                    datas = null;
                }

                TelDataBean telDataBean = new TelDataBean(null, -1L);
                telDataBean.setGroupDatas(datas);

                afterTelInput(telDataBean, 33);
                break;
        }
    }

    @Override
    protected void onTopRightClick(TextView view) {
        super.onTopRightClick(view);
        KeyboardUtils.hideSoftInput(this);
        // Clearing first means both branches end in a known state: "全选" selects every row
        // currently shown, and otherwise nothing stays selected, including tasks hidden by the
        // search.
        checkMap.clear();
        if (view.getText().equals("全选")) {
            for (int i = 0; i < mDatas.size(); i++) {
                checkMap.put(mDatas.get(i).getName(), mDatas.get(i));
            }
        }
        // If every shown row is now selected, setCheckNum switches the label to "取消全选".
        setCheckNum();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        // The key is trimmed, so a search made of spaces counts as empty and hides the clear icon.
        searchKey = editable.toString().trim();
        mDel.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        filterData(searchKey);
    }

    private void initData() {
        // All rows come in one load, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        tableStoreDBI = DaoUtils.getTableStoreDao();
        mCreatMan = mUserBean.getId();
        mDatas = new ArrayList<>();
        mAllDatas = new ArrayList<>();
        mGroupBeans = new HashMap<>();
        checkMap = new HashMap<>();
        adapter = new MyAdapter(R.layout.item_phone_contact_group, mDatas);
        mEmptyTv.setText("您还没有待导入的任务");
        // mEmptyTv, carrying the no-task message, is shown whenever mDatas is empty.
        adapter.setEmptyView(mEmptyTv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneTask phoneTask = (PhoneTask) adapter.getItem(position);
                // 设置选中状态
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox);
                // convert disables the checkbox for rows with nothing importable or whose
                // detection has not finished. Tapping such a row changes nothing.
                if (!checkBox.isEnabled()) {
                    return;
                }
                if (checkMap.containsKey(phoneTask.getName())) {
                    checkBox.setChecked(false);
                    checkMap.remove(phoneTask.getName());
                } else {
                    checkBox.setChecked(true);
                    checkMap.put(phoneTask.getName(), phoneTask);
                }
                setCheckNum();
            }
        });
        // convert registers this child click on the checkbox only for enabled rows. Here view is
        // the checkbox itself, and findViewById returns a view when its own id matches.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneTask phoneTask = (PhoneTask) adapter.getItem(position);
                // 设置选中状态
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox);
                if (checkMap.containsKey(phoneTask.getName())) {
                    checkBox.setChecked(false);
                    checkMap.remove(phoneTask.getName());
                } else {
                    checkBox.setChecked(true);
                    checkMap.put(phoneTask.getName(), phoneTask);
                }
                setCheckNum();
            }
        });
        // A long press asks for confirmation and then deletes the task. Returning true consumes
        // the press so the normal item click does not also fire.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                final PhoneTask phoneTask = (PhoneTask) adapter.getItem(position);
                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment).setMessage("是否删除此任务（删除后无法恢复）").setViewListener(new CommenDialogFragment.ViewListener() {
                    @Override
                    public void clickView(View view) {
                        switch (view.getId()) {
                            // Only btn_next starts the delete; any other button in the dialog
                            // falls through to default and does nothing.
                            case R.id.btn_next:
                                showProgressDialog("删除中");
                                mDelTask = new MyAsyncTask();
                                mDelTask.init(mActivity).
                                        build(new MyAsyncTask.MyAsyncTaskListener() {
                                            @Override
                                            public void onPreExecute() {
                                            }

                                            @Override
                                            public Boolean doInBackground(Object[] params) {
                                                // Deletion is passed the task's full number list
                                                // (getTels1) and its name, and the Boolean result
                                                // drives onPostExecute.
                                                return tableStoreDBI.delFromTask(phoneTask.getTels1(), phoneTask.getName());
                                            }

                                            @Override
                                            public void onProgressUpdate(Object[] values) {
                                            }

                                            @Override
                                            public void onPostExecute(Object result) {
                                                hideProgressDialog();
                                                // On success the task leaves the selection, the
                                                // shown list by its long-press position, and the
                                                // full list by object, so a later search cannot
                                                // bring it back.
                                                if ((Boolean) result) {
                                                    checkMap.remove(phoneTask.getName());
                                                    mDatas.remove(position);
                                                    mAllDatas.remove(phoneTask);
                                                    if (adapter != null) {
                                                        adapter.notifyItemRemoved(position);
                                                    }
                                                    setCheckNum();
                                                } else {
                                                    ToastUtils.showShort("删除失败，请重试");
                                                }
                                            }
                                        }).execute();
                                break;
                            default:
                                break;
                        }
                    }
                }).show(getSupportFragmentManager());

                return true;
            }
        });

        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // One dp between rows, converted to pixels for the divider.
        final int space = ScreenUtils.dp2px(this, 1.0F);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(space).colorResId(R.color.color_d9).build());
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // autoRefresh triggers onRefresh, so the first load also goes through getData. setCheckNum
        // then shows a count of zero and disables the button.
        mRefreshLayout.autoRefresh();
        setCheckNum();
    }

    private void getData() {
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this).
                build(new MyAsyncTask.MyAsyncTaskListener() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public Object doInBackground(Object[] params) {
                        List<KongTelBean> list = tableStoreDBI.getTaskdata(Long.parseLong(mCreatMan));
                        // Collects each distinct non-empty group name once, to query detection
                        // state for just those groups.
                        List<String> group = new ArrayList<>();
                        for (KongTelBean kongTelBean : list) {
                            TelModel telModel = kongTelBean.getTelModel();
                            if (!TextUtils.isEmpty(telModel.getGroupName())) {
                                if (!group.contains(telModel.getGroupName())) {
                                    group.add(telModel.getGroupName());
                                }
                            }
                        }
                        // mDetectionByGroup is set on the background thread and read in
                        // onPostExecute, once the task finishes.
                        mDetectionByGroup = tableStoreDBI.getKongTelBean(group, mCreatMan);
                        // Unlike the name list above, this loop does not skip empty group names,
                        // so rows without one form their own task.
                        for (KongTelBean kongTelBean : list) {
                            TelModel telModel = kongTelBean.getTelModel();
                            if (!mGroupBeans.containsKey(telModel.getGroupName())) {
                                List<KongTelBean> groupBeans = new ArrayList<>();
                                groupBeans.add(kongTelBean);
                                mGroupBeans.put(telModel.getGroupName(), groupBeans);
                            } else {
                                mGroupBeans.get(telModel.getGroupName()).add(kongTelBean);
                            }
                        }
                        return list;
                    }

                    @Override
                    public void onProgressUpdate(Object[] values) {
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        // Rows are built from the fields filled in doInBackground; the returned
                        // list is not read here.
                        mDatas.clear();
                        mAllDatas.clear();
                        // HashMap iteration order is unspecified, so rows are built in hash order
                        // before the lists are passed through invertOrderList.
                        for (String key : mGroupBeans.keySet()) {
                            PhoneTask phoneTask = new PhoneTask();
                            phoneTask.setName(key);
                            // A group with no detection entry gets "0" (not detected). The "0%"
                            // set here is recomputed for every task after the number loop.
                            if (mDetectionByGroup.containsKey(key)) {
                                phoneTask.setIsDelectionTel(mDetectionByGroup.get(key).getIsDelectionTel());
                            } else {
                                phoneTask.setIsDelectionTel("0");
                                phoneTask.setPerTel("0%");
                            }
                            // The dead-number flag and the creation time both come from the
                            // group's last row.
                            phoneTask.setIsDeadTel(mGroupBeans.get(key).get(mGroupBeans.get(key).size() - 1).getIsDeadTel());
                            phoneTask.setCreatTime(mGroupBeans.get(key).get(mGroupBeans.get(key).size() - 1).getTelModel().getCreateTime());
                            List<TelModel> tels = new ArrayList<>();
                            List<TelModel> allTels = new ArrayList<>();
                            for (KongTelBean kongTelBean : mGroupBeans.get(key)) {
                                // A task's numbers become importable by its detection state. If
                                // IsDeadTel is "0", every number counts. Otherwise a number counts
                                // only once detection has finished ("1") and that number is marked
                                // good ("1"). allTels always keeps every number.
                                if (!"0".equals(phoneTask.getIsDeadTel())) {
                                    if ("1".equals(phoneTask.getIsDelectionTel())) {
                                        if ("1".equals(kongTelBean.getIsGoodTel())) {
                                            tels.add(kongTelBean.getTelModel());
                                        }
                                    }
                                } else {
                                    tels.add(kongTelBean.getTelModel());
                                }
                                allTels.add(kongTelBean.getTelModel());
                            }
                            phoneTask.setTels(tels);
                            // The ratio of importable numbers to all numbers, as a whole percent.
                            // For example, if deciMal returns 0.375 for 3 of 8, Math.round(37.5)
                            // gives "38%".
                            phoneTask.setPerTel(Math.round(CommenUtils.deciMal(tels.size(), allTels.size()) * 100.0) + "%");
                            phoneTask.setTels1(allTels);
                            mDatas.add(phoneTask);
                            mAllDatas.add(phoneTask);
                        }
                        // mGroupBeans and mDetectionByGroup are fields that are refilled on every
                        // refresh. Clearing them here keeps the next load from adding to this
                        // load's lists.
                        mGroupBeans.clear();
                        mDetectionByGroup.clear();
                        // Both lists are replaced with the results of invertOrderList after they
                        // are filled.
                        mDatas = CommenUtils.invertOrderList(mDatas);
                        mAllDatas = CommenUtils.invertOrderList(mAllDatas);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Stops the refresh spinner once the rows are in place.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }).execute();
    }

    /**
     * Binds one task row. It chooses which badges show, which count and hint appear, and whether
     * the checkbox can be used, based on the dead-number flag, the detection state and the task's
     * age in days.
     */
    private class MyAdapter extends BaseQuickAdapter<PhoneTask, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<PhoneTask> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneTask item) {
            View rootView = helper.getView(R.id.root_view);
            // Sets the row's left padding to 20dp and keeps the other three paddings unchanged.
            rootView.setPadding(ScreenUtils.dp2px(20.0F), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
            AppCompatCheckBox checkBox = helper.getView(R.id.checkbox);
            boolean showDeadTel = false;
            // Follows the same rule as getData: "0" means every number counts. Any other non-empty
            // value marks a task whose numbers are filtered by detection.
            if (!DataUtils.isEmpty(item.getIsDeadTel()) && !"0".equals(item.getIsDeadTel())) {
                showDeadTel = true;
            }

            PointWaitBar pwb_deadTel = helper.getView(R.id.tvDeadTel);
            List<TelModel> goodTel = item.getTels();
            List<TelModel> allTel = item.getTels1();
            String perTel = item.getPerTel();
            boolean showPerTel = false;
            // 创建至今的天数
            long mDays = TimeUtils.getTimeSpan(item.getCreatTime(), TimeUtils.getNowString(TimeConstants.FORMAT3), TimeConstants.FORMAT3, TimeConstants.DAY);
            // The second badge shows for a detection task once detection is done, and for other
            // tasks once they are more than 7 days old.
            if (showDeadTel) {
                if ("1".equals(item.getIsDelectionTel())) {
                    showPerTel = true;
                }
            } else {
                if (mDays > 7) {
                    showPerTel = true;
                }
            }
            if (goodTel == null) {
                goodTel = new ArrayList<>();
            }
            if (allTel == null) {
                allTel = new ArrayList<>();
            }
            helper.setVisible(R.id.tvDeadTel, showDeadTel);
            helper.setVisible(R.id.tvPerTel, showPerTel);
            helper.setVisible(R.id.tv_num, true);
            // A finished detection task shows the count of good numbers; every other task shows
            // the count of all numbers.
            if ("1".equals(item.getIsDelectionTel()) && showDeadTel) {
                helper.setText(R.id.tv_num, "【" + goodTel.size() + "条】");
            } else {
                helper.setText(R.id.tv_num, "【" + allTel.size() + "条】");
            }
            // Green "已完成！" when detection is "1", red "检测中" otherwise, including for tasks whose
            // badge is hidden.
            pwb_deadTel.setTextColor(ContextCompat.getColor(mActivity, "1".equals(item.getIsDelectionTel()) ? R.color.color_02970c : R.color.color_c12501));
            pwb_deadTel.init("1".equals(item.getIsDelectionTel()) ? "已完成！" : "检测中");
            String tvHint;
            // After 7 days the hint counts down to day 30, for example mDays 10 gives "20天后过期".
            // Past day 30 the number turns negative, for example 32 gives "-2天后过期". Before day 8
            // it shows the percentage.
            if (mDays > 7) {
                tvHint = (30L - mDays) + "天后过期";
            } else {
                tvHint = "实号率" + perTel;
            }
            helper.setText(R.id.tvPerTel, tvHint);

            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_tel, TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreatTime()), TimeConstants.FORMAT1));

            // Rows are recycled, so enabled and checked are reset on every bind before the early
            // returns below.
            checkBox.setEnabled(true);
            checkBox.setChecked(checkMap.containsKey(item.getName()));
            if (showDeadTel) {
                // A detection task stays disabled until detection is "1" and it has at least one
                // good number. Other tasks are disabled only when they have no importable numbers.
                if ("0".equals(item.getIsDelectionTel()) || goodTel.size() <= 0) {
                    checkBox.setEnabled(false);
                    return;
                }
            } else {
                if (goodTel.size() <= 0) {
                    checkBox.setEnabled(false);
                    return;
                }
            }

            if (checkMap.containsKey(item.getName())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Reached only for enabled rows, so only these forward checkbox taps to the child
            // click listener.
            helper.addOnClickListener(R.id.checkbox);
        }
    }

    private void setCheckNum() {
        // The count is of numbers across the selected tasks, not of tasks. For example, two tasks
        // with 5 and 3 importable numbers show 8.
        mTvNum.setText(Html.fromHtml("已选择<font color=\"red\">" + getCheckModels().size() + "</font>条"));
        // The button is enabled by task count, so a selection whose tasks hold no importable
        // numbers still enables it.
        if (checkMap.size() > 0) {
            mBtnAdd.setEnabled(true);
        } else {
            mBtnAdd.setEnabled(false);
        }
        // "取消全选" shows only when the number of selected tasks equals the number of rows shown, and
        // at least one is selected.
        if (checkMap.size() == mDatas.size() && checkMap.size() > 0) {
            mTopView.setRightString("取消全选");
        } else {
            mTopView.setRightString("全选");
        }
    }

    /**
     * Joins the importable lists of every selected task in map order. Numbers that appear in more
     * than one task are kept once per task.
     */
    private ArrayList<TelModel> getCheckModels() {
        ArrayList<TelModel> tels = new ArrayList<>();
        Iterator<Map.Entry<String, PhoneTask>> entries = checkMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, PhoneTask> entry = entries.next();
            for (TelModel telModel : entry.getValue().getTels()) {
                tels.add(telModel);
            }
        }
        return tels;
    }

    /**
     * The full list in mAllDatas is copied back first, so each key filters from scratch. Rows are
     * kept when the name contains the key, case-sensitive. An empty key shows everything. The
     * selection is not pruned, so hidden selected tasks still count.
     */
    private void filterData(String filterStr) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.addAll(mAllDatas);

        if (!DataUtils.isEmpty(filterStr)) {
            List<PhoneTask> filterDateList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                PhoneTask task = mDatas.get(i);
                if (!task.getName().contains(filterStr)) {
                    filterDateList.add(task);
                }
            }
            mDatas.removeAll(filterDateList);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The shown row count changed, so the select-all label and the count are recomputed.
        setCheckNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both background tasks are handed to cancleTask when the screen closes. Either may still
        // be null if it was never started.
        cancleTask(mDelTask);
        cancleTask(mGetDataTask);
    }
}
