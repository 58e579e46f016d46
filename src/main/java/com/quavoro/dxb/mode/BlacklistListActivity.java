/*
 * Shows the user's blacklisted phone numbers, lets the user filter them by typing part of a
 * number, and deletes several at once through a selection mode. Data from the /task/listBlack
 * request is stored in arrayList, which the adapter shows. Each edit to the search box copies the
 * matching entries into arrayListScreen and swaps that list into the adapter. Selection state
 * lives in selectMode and the parallel phoneIdSelect and phoneSelect lists, which the row
 * handlers, the select-all row and the confirm and dismiss buttons all change. Numbers added
 * elsewhere arrive as an EventBus event, and a successful add or delete, a resume or a
 * pull-to-refresh reloads the whole list.
 */
package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.TaskListBlackBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.MyTextView;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, text and editor listener, so the handlers below are shared by several
 * views.
 */
public class BlacklistListActivity extends BaseRecedeActivity implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {


    @BindView(R.id.rv_balance_statement)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.et_black_search)
    EditText etBlackSearch;
    @BindView(R.id.rl_task_select)
    RelativeLayout rlTaskSelect;
    @BindView(R.id.tv_task_select_confirm)
    TextView tvTaskSelectConfirm;
    @BindView(R.id.tv_task_select_dismiss)
    TextView tvTaskSelectDismiss;
    @BindView(R.id.tv_select_task)
    TextView tvSelectTask;
    @BindView(R.id.ll_hcb_linkman)
    LinearLayout llHcbLinkman;
    @BindView(R.id.hcb_linkman)
    HookCheckBox hcbLinkman;


    /**
     * Current trimmed search text; the filter and every row read it.
     */
    private String phone = "";
    private MyAdapter adapter;
    /**
     * True while rows show check boxes and a row click toggles its selection; confirm and dismiss
     * set it back to false.
     */
    private Boolean selectMode = false;

    /**
     * Phone numbers of the selected rows, kept in step with phoneIdSelect: every add or remove
     * below touches both, so after a delete the same numbers can be cleared from the local DAO.
     */
    private ArrayList<String> phoneSelect = new ArrayList<>();
    /**
     * Ids of the selected rows as strings; their count is compared with arrayList's size to decide
     * whether everything is selected.
     */
    private ArrayList<String> phoneIdSelect = new ArrayList<>();

    /**
     * Full list from the last successful fetch; the filter, the select-all row and the duplicate
     * check all read it.
     */
    private ArrayList<TaskListBlackBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Filtered subset rebuilt on every search edit and handed to the adapter, so the adapter may
     * be showing this list rather than arrayList.
     */
    private ArrayList<TaskListBlackBean.DataBean> arrayListScreen = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_black_list;
    }

    @Override
    protected String getAppBarTitle() {
        return "黑名单";
    }

    @Override
    protected String getAppBarRight() {
        // No text on the right of the app bar; the right icon is set up in onCreate instead.
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        llHcbLinkman.setOnClickListener(this);
        tvTaskSelectConfirm.setOnClickListener(this);
        tvTaskSelectDismiss.setOnClickListener(this);
        etBlackSearch.addTextChangedListener(this);
        etBlackSearch.setOnEditorActionListener(this);

        // The check keeps a second register call for the same subscriber from being made;
        // unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh animation at once and then starts a fresh fetch, so the spinner
                // does not wait for the network.
                refreshLayout.finishRefresh();
                onBlackList();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No paging: the whole list comes from one request, so load-more only closes its
                // footer.
                refreshLayout.finishLoadMore();

            }
        });

        getIvAppBarRight().setVisibility(View.VISIBLE);
        getIvAppBarRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the import screen closes, onResume reloads the list.
                enterActivity(TextBlackImportActivity.class);
            }
        });

    }


    /**
     * 获取黑名单列表
     */
    private void onBlackList() {
        // Empties the cached list before the request, so rows stay blank until onSuccess refills
        // it. The next line clears the search box, which runs afterTextChanged and shows the
        // select-all row again.
        arrayList.clear();
        etBlackSearch.setText("");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestGet("/task/listBlack", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String data) {
                TaskListBlackBean blackListBean = JSON.parseObject(data, TaskListBlackBean.class);
                // Code 0 means success; any other code shows the empty-state text and image
                // instead.
                if (blackListBean.getCode() == 0) {
                    llEmptyData.setVisibility(View.GONE);
                    List<TaskListBlackBean.DataBean> beanList = blackListBean.getData();
                    for (int i = 0; i < beanList.size(); i++) {
                        arrayList.add(beanList.get(i));
                    }
                    // The adapter is created once, on the first successful fetch, and wraps
                    // arrayList itself; later fetches hand the new server list to setNewData.
                    if (adapter == null) {
                        adapter = new MyAdapter(R.layout.item_black_list_data, arrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(beanList);
                    }
                } else {
                    tvEmptyData.setText("暂无黑名单~");
                    tvEmptyData.setBackgroundResource(R.color.colorFF);
                    ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onScreenData() {
        arrayListScreen.clear();
        // Before the first successful fetch there is no adapter, and an empty full list leaves the
        // adapter as it is.
        if (adapter == null) {
            return;
        }
        if (arrayList.size() == 0) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            // Substring match: a search of "138" keeps "13800001111" and "01380" but drops
            // "13900001111". An empty search keeps every entry because indexOf of an empty string
            // returns 0.
            if (arrayList.get(i).getPhone().indexOf(phone) != -1) {
                arrayListScreen.add(arrayList.get(i));
            }
        }

        adapter.setNewData(arrayListScreen);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hcb_linkman:
                // Acts as a toggle. When the counts match, everything is selected, so it clears
                // all. Otherwise it replaces the selection with every entry. With an empty list
                // both counts are 0, so it clears.
                if (phoneIdSelect.size() == arrayList.size()) {
                    phoneIdSelect.clear();
                    phoneSelect.clear();
                    hcbLinkman.setCheck(false);
                } else {
                    phoneIdSelect.clear();
                    phoneSelect.clear();
                    for (TaskListBlackBean.DataBean bean : arrayList) {
                        phoneIdSelect.add("" + bean.getId());
                        phoneSelect.add("" + bean.getPhone());
                    }
                    hcbLinkman.setCheck(true);
                }
                tvSelectTask.setText("全选(" + phoneIdSelect.size() + "个)");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_task_select_confirm:
                selectMode = false;
                hcbLinkman.setCheck(false);
                rlTaskSelect.setVisibility(View.GONE);
                // Ids are joined with a trailing comma, so ids 3 and 7 give "3,7,". The order
                // follows the order in which rows were selected.
                String idList = "";
                if (phoneIdSelect.size() != 0) {
                    for (String item : phoneIdSelect) {
                        idList += item + ",";
                    }
                    onTaskDelete(idList);
                } else {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_task_select_dismiss:
                phoneIdSelect.clear();
                phoneSelect.clear();
                selectMode = false;
                hcbLinkman.setCheck(false);
                rlTaskSelect.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void onTaskDelete(String idList) {

        // The joined id string goes into the shared parameter map under "id".
        mapParam.put("id", "" + idList);
        requestDelete("/task/deleteBlack", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String data) {
                BaseBean bean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, bean.getMsg());
                // On code 0 each selected number is cleared in the task-detail store for the user
                // id from ParamConstant.userBean, then the list is reloaded; the message toast is
                // shown either way.
                if (bean.getCode() == 0) {
                    TaskDetailDao taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                    for (String item : phoneSelect) {
                        taskDetailDao.clearBlacklistByPhone(item);
                    }
                    onBlackList();
                }
                // Selections are dropped whatever the code, so after a failed delete the rows must
                // be picked again.
                phoneIdSelect.clear();
                phoneSelect.clear();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every keystroke and also when onBlackList empties the field.
        phone = etBlackSearch.getText().toString().trim();
        // The select-all row is hidden while a filter is active.
        if (TextUtils.isEmpty(phone)) {
            llHcbLinkman.setVisibility(View.VISIBLE);
        }else {
            llHcbLinkman.setVisibility(View.GONE);
        }
        onScreenData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks every editor action as handled, so the keyboard action key does
        // nothing further; filtering already happens as the user types.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType eventType) {
        if (eventType != null) {
            // Only events whose first value equals the add-to-blacklist text are handled; the
            // second value is the phone number.
            if (eventType.getDataA().equals("添加黑名单")) {
                String phone = eventType.getDataB();
                boolean cun = false;
                // Exact match against the full fetched list, not the filtered one, so a number
                // already listed is refused with a toast instead of being sent.
                for (TaskListBlackBean.DataBean bean : arrayList) {
                    if (bean.getPhone().equals(phone)) {
                        cun = true;
                        break;
                    }
                }
                if (cun) {
                    ToastUtil.showToast(mContext, "该号码已存在");
                } else {
                    onAddBlack(phone);
                }
            }
        }
    }


    private void onAddBlack(String phoneList) {

        // A single number is sent under the "phoneList" key; on code 0 the list is reloaded.
        mapParam.put("phoneList", phoneList);
        requestPut("/task/addBlack", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String data) {
                BaseBean bean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, bean.getMsg());
                if (bean.getCode() == 0) {
                    onBlackList();

                }
            }
        });
    }


    /**
     * Binds one blacklist entry per row and reads the activity's selection state directly, so
     * every notifyDataSetChanged redraws the check marks from phoneIdSelect.
     */
    private class MyAdapter extends BaseQuickAdapter<TaskListBlackBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<TaskListBlackBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskListBlackBean.DataBean dataBean) {

            LinearLayout llWeChatDocument = holder.getView(R.id.ll_we_chat_document);
            MyTextView tvWithdrawAccount = holder.getView(R.id.tv_withdraw_account);
            // Gets both the entry's phone and the current search text.
            tvWithdrawAccount.setSpecifiedTextsColor(dataBean.getPhone(), phone);

            TextView tvWithdrawCashTime = holder.getView(R.id.tv_withdraw_cashTime);
            tvWithdrawCashTime.setText(dataBean.getTime());
            TextView tvWithdrawMoney = holder.getView(R.id.tv_withdraw_money);
            // Tapping this view on any row turns on selection mode for the whole list and shows
            // the confirm/dismiss bar.
            tvWithdrawMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode = true;
                    rlTaskSelect.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            });

            HookCheckBox hookCheckBox = holder.getView(R.id.hcb_linkman);
            if (selectMode) {
                hookCheckBox.setVisibility(View.VISIBLE);
                // The row click listener is set only in selection mode. It toggles the id and
                // phone together, then ticks the select-all box when every fetched entry is
                // chosen.
                llWeChatDocument.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phoneIdSelect.contains("" + dataBean.getId())) {
                            phoneIdSelect.remove("" + dataBean.getId());
                            // Removes the first equal string, which keeps phoneSelect in step with
                            // phoneIdSelect.
                            phoneSelect.remove("" + dataBean.getPhone());
                        } else {
                            phoneIdSelect.add("" + dataBean.getId());
                            phoneSelect.add("" + dataBean.getPhone());
                        }

                        if (phoneIdSelect.size() == arrayList.size()) {
                            hcbLinkman.setCheck(true);
                        } else {
                            hcbLinkman.setCheck(false);
                        }

                        tvSelectTask.setText("全选(" + phoneIdSelect.size() + "个)");
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                // Outside selection mode the label is still refreshed with the current count.
                tvSelectTask.setText("全选(" + phoneIdSelect.size() + "个)");
                hookCheckBox.setVisibility(View.GONE);
            }

            // Set on every bind because rows are recycled; without it a reused row would keep the
            // previous entry's mark.
            if (phoneIdSelect.contains("" + dataBean.getId())) {
                hookCheckBox.setCheck(true);
            } else {
                hookCheckBox.setCheck(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreate.
        EventBus.getDefault().unregister(this);//解除注册
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so the list picks up
        // changes made while the activity was in the background, such as on the import screen.
        onBlackList();
    }
}
