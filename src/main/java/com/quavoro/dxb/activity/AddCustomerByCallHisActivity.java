/*
 * Shows records from TelHisDao as a paged, checkable list of numbers, lets the user narrow it with
 * a text search, and passes the checked numbers on as contacts. Pages are loaded by a MyAsyncTask
 * that the refresh and load-more listeners start. Each result is appended both to mFullDatas,
 * which keeps every loaded row, and to tels, the list the adapter displays. A search rebuilds tels
 * from mFullDatas without querying again. Checked rows live in checkMap by model id, and
 * setCheckNum must run after any change to it or to tels so the counter, confirm button and
 * select-all label stay in step.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelHisDao;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mTopView, mEmptyTv, mContext, afterTelInput and cancleTask used below are inherited from
 * AfterInputTel.
 */
public class AddCustomerByCallHisActivity extends AfterInputTel {

    @BindView(R.id.moudule_impo_call_his_sml)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.btn_sure)
    Button mBtnAdd;
    @BindView(R.id.activity_import_by_task_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.toolbar_container)
    View mTopRoot;
    @BindView(R.id.search_root)
    View mSearchRoot;
    @BindView(R.id.top_view_title)
    TitlebarView mTopBar;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;

    /**
     * Zero-based page index for the DAO; it is raised before each load-more and lowered back when
     * that page comes back empty, so the next load-more asks for the same page again.
     */
    private int page;
    /**
     * The exact list instance given to MyAdapter, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one. Holds mFullDatas, or the
     * part of it matching the current search.
     */
    private List<TelModel> tels;
    /**
     * Every row loaded since the last refresh, unfiltered; the search filter always starts from
     * this list.
     */
    private List<TelModel> mFullDatas;
    private TelHisDao mTelHisDao;
    /**
     * Latest load task, kept so onDestroy can cancel it.
     */
    private MyAsyncTask mGetDataTask;
    private MyAdapter mAdapter;
    /**
     * Selected rows keyed by TelModel id. Entries outlive search filtering, so a row hidden by a
     * search stays selected and is still submitted.
     */
    public Map<Long, TelModel> checkMap;

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // Pans the window instead of resizing it for the keyboard, and keeps the keyboard hidden
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initData();
    }

    @OnClick({R.id.arrow_close_iv, R.id.close_iv, R.id.btn_sure})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_close_iv:
            case R.id.close_iv:
                onSearchClosed();
                break;
            case R.id.btn_sure:
                // Disabled at once so a second tap cannot submit the same selection twice; nothing
                // here enables it again.
                view.setEnabled(false);
                // Order follows checkMap's hash iteration, not the order of rows on screen.
                ArrayList<TelModel> coustomerModels = getCheckModels();
                ArrayList<MContactInfo> infos = new ArrayList<>();
                for (TelModel model : coustomerModels) {
                    MContactInfo info = new MContactInfo();
                    // Only the number is known from a history record, so each contact gets an
                    // empty name.
                    info.setContactName("");
                    info.setPhoneNum(model.getTel());
                    infos.add(info);
                }
                afterTelInput(infos);
                break;
        }
    }

    /**
     * Clearing the text also fires the search watcher; the explicit getData("") then restores the
     * full list, and the title bar returns in place of the search bar.
     */
    private void onSearchClosed() {
        mSearchEt.setText("");
        getData("");
        KeyboardUtils.hideSoftInput(this);
        setSearchVis(false);
    }

    private void initData() {
        mTelHisDao = DaoUtils.getTelHisDao();
        tels = new ArrayList<>();
        mFullDatas = new ArrayList<>();
        // Hides the inherited top bar; this screen uses mTopBar instead.
        mTopView.setVisibility(View.GONE);
        StatusBarUtil.setPaddingSmart(this,mTopRoot);
        // Text shown by the adapter's empty view whenever tels is empty.
        mEmptyTv.setText("您还没有拨打过电话");

        mTopBar.setLeftString(getString(R.string.lable_activity_callhis))
                .setRightIcon(R.drawable.ic_search)
                .setILeftViewClickListener(new TitlebarView.ILeftViewClickListener() {
                    @Override
                    public void onLeftViewClick(TextView leftView) {
                        onTopLeftClick(leftView);
                    }
                }).setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
            @Override
            public void onRightViewClick(TextView rightView) {
                setSearchVis(true);
            }
        });

        checkMap = new HashMap<>();
        mAdapter = new MyAdapter(tels);
        mAdapter.setEmptyView(mEmptyTv);
        mAdapter.setHasStableIds(true);
        // A tap on the row toggles the row's id in checkMap, sets the checkbox to match and
        // refreshes the counter, so tapping twice leaves the row unselected.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final CheckBox checkBox = view.findViewById(R.id.checkbox);
                final TelModel model = mAdapter.getItem(position);
                if (checkMap.containsKey(model.getId())) {
                    checkMap.remove(model.getId());
                    checkBox.setChecked(false);
                } else {
                    checkMap.put(model.getId(), model);
                    checkBox.setChecked(true);
                }
                setCheckNum();
            }
        });

        // Taps on the checkbox itself arrive here because convert registers it as a child click;
        // view is then the checkbox, and findViewById returns the view itself when its own id
        // matches.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CheckBox checkBox = view.findViewById(R.id.checkbox);
                final TelModel model = mAdapter.getItem(position);
                if (checkMap.containsKey(model.getId())) {
                    checkMap.remove(model.getId());
                    checkBox.setChecked(false);
                } else {
                    checkMap.put(model.getId(), model);
                    checkBox.setChecked(true);
                }
                setCheckNum();
            }
        });


        // Change animations are turned off below so that notifyDataSetChanged after a toggle does
        // not flash the rows.
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(ScreenUtils.dp2px(mContext, 1))//px值
                .colorResId(R.color.color_d9)
                .build());
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        // autoRefresh fires the refresh listener above, which loads page 0; setCheckNum then
        // disables the confirm button while nothing is selected.
        mRefreshLayout.autoRefresh();
        initSearchView();
        setCheckNum();
    }

    private void initSearchView() {
        mSearchEt.setHint("搜索");
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with rows 13800001111 and 15900002222 loaded, typing "138" leaves only
                // the first in tels, and clearing the text shows both again.
                String content = s.toString().trim();
                getData(content);
            }
        });
        setSearchVis(false);
    }

    /**
     * Rebuilds tels from mFullDatas and removes rows whose number does not contain searchKey; an
     * empty key keeps everything. No DAO query is made.
     */
    private void getData(String searchKey) {
        if (tels == null) {
            tels = new ArrayList<>();
        } else {
            tels.clear();
        }
        tels.addAll(mFullDatas);
        if (!DataUtils.isEmpty(searchKey)) {
            List<TelModel> temps = new ArrayList<>();
            for (TelModel telModel : tels) {
                // Rows that are null or have an empty number are never put in temps, so they stay
                // visible whatever the key.
                if (!DataUtils.isEmpty(telModel)
                        && !DataUtils.isEmpty(telModel.getTel())
                        && !telModel.getTel().contains(searchKey)) {
                    temps.add(telModel);
                }
            }
            tels.removeAll(temps);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true starts over at page 0 and allows load-more again; false asks for the next page. The
     * results are merged in onPostExecute.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            page++;
        }
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this)
                .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                    // One list per task; doInBackground fills and returns it, and isNotInModels
                    // checks against it.
                    private final List<TelModel> pageDatas = new ArrayList<>();

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public List<TelModel> doInBackground(Object[] values) {
                        List<TelModel> temp = mTelHisDao.getTelHisModelWithPage("全部记录", page);
                        if (DataUtils.isEmpty(temp)) {
                            return new ArrayList<>();
                        }

                        // isNotInModels compares only against this page, so a number that also
                        // appears on an earlier page is added again.
                        pageDatas.clear();
                        // one entry per number, with its call count
                        for (TelModel model : temp) {
                            if (isNotInModels(model)) {
                                // Each kept row gets the DAO's record count for its number as
                                // recentCallNum, which the row then shows.
                                model.setRecentCallNum((int) mTelHisDao.getHisCountByTel(model.getTel()));
                                pageDatas.add(model);
                            }
                        }
                        // The page is kept in its own list; mFullDatas is only changed on the UI
                        // thread in onPostExecute.
                        return pageDatas;
                    }

                    @Override
                    public void onProgressUpdate(Object[] values) {
                    }

                    @Override
                    public void onPostExecute(Object param) {
                        List<TelModel> temps = (List<TelModel>) param;
                        boolean isNoMoreData = false;
                        // The lists are cleared only when the new page arrives, so the old rows
                        // stay on screen while a refresh loads.
                        if (isRefresh) {
                            tels.clear();
                            mFullDatas.clear();
                        }
                        // An empty page marks the end of data. Example: page is 2, load-more
                        // raises it to 3, page 3 is empty, so page goes back to 2 and the layout
                        // is told there is no more data.
                        if (DataUtils.isEmpty(temps)) {
                            isNoMoreData = true;
                            if (!isRefresh) {
                                page--;
                            }
                        } else {
                            List<TelModel> models = new ArrayList<>();
                            models.addAll(temps);
                            tels.addAll(models);
                            mFullDatas.addAll(models);

                        }
                        mAdapter.notifyDataSetChanged();
                        // tels has changed, so the select-all label must be worked out again.
                        setCheckNum();
                        finishGetData(isRefresh, isNoMoreData);
                    }

                    private boolean isNotInModels(TelModel model) {
                        for (TelModel temp : pageDatas) {
                            if (temp.getTel().equals(model.getTel())) {
                                return false;
                            }
                        }
                        return true;
                    }
                }).execute();
    }


    /**
     * Updates three things from the selection: the red count text, the confirm button (enabled
     * only with at least one selection) and mTopView's right label.
     */
    private void setCheckNum() {
        mTvNum.setText(Html.fromHtml("已选择<font color=\"red\">"
                + getCheckModels().size() + "</font>条"));

        if (checkMap.size() > 0) {
            mBtnAdd.setEnabled(true);
        } else {
            mBtnAdd.setEnabled(false);
        }

        // Compares against the rows in tels, which a search may have narrowed: with 3 rows shown
        // and exactly 3 selections the second label is used, while 4 selections against 3 rows, or
        // none at all, give the first.
        if (checkMap.size() == tels.size() && checkMap.size() > 0) {
            mTopView.setRightString("取消全选");
        } else {
            mTopView.setRightString("全选");
        }
    }

    private ArrayList<TelModel> getCheckModels() {
        ArrayList<TelModel> coustomerModels = new ArrayList<TelModel>();
        for (Map.Entry<Long, TelModel> m : checkMap.entrySet()) {
            coustomerModels.add(m.getValue());
        }
        return coustomerModels;
    }

    /**
     * A refresh always ends with finishRefresh, even when empty; a load-more that found nothing
     * ends with finishLoadMoreWithNoMoreData, which holds off further load-more until the next
     * refresh calls resetNoMoreData.
     */
    private void finishGetData(boolean isRefresh, boolean isNomoreData) {
        if (mRefreshLayout == null) {
            return;
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            if (isNomoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_cm_by_his;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and restores the full list; only a second press leaves
        // the screen.
        if (mSearchRoot.getVisibility() == View.VISIBLE) {
            onSearchClosed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The search bar and title bar are shown one at a time, never together; the keyboard is opened
     * only when showing search, and hiding it is left to the caller.
     */
    private void setSearchVis(boolean isVis) {
        if (isVis) {
            KeyboardUtils.showSoftInput(this, mSearchEt);
        }
        mSearchRoot.setVisibility(isVis ? View.VISIBLE : View.GONE);
        mTopBar.setVisibility(isVis ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent load task.
        cancleTask(mGetDataTask);
    }

    /**
     * Inner class, so convert reads the activity's checkMap directly.
     */
    private class MyAdapter extends BaseQuickAdapter<TelModel, BaseViewHolder> {

        public MyAdapter(@Nullable List<TelModel> data) {
            super(R.layout.adapter_select_call_his, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TelModel item) {
            final CheckBox checkBox = helper.getView(R.id.checkbox);
            String tel = item.getTel();
            String content = "30天内拨打过" + item.getRecentCallNum() + "次";
            helper.setText(R.id.tv_tell, tel)
                    .setText(R.id.tv_content, content);
            // The checkbox state is set from checkMap on every bind, so a recycled row never keeps
            // another row's tick.
            if (checkMap.containsKey(item.getId())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Routes checkbox taps to the item child click listener instead of the row's item
            // click listener.
            helper.addOnClickListener(R.id.checkbox);
        }
    }

}
