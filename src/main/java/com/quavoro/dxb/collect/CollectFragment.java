/*
 * Shows the user's saved customer list and lets them search it, filter it by status and star,
 * clear or delete the rows shown, export them, call a customer or open a customer's details. The
 * list, filter and search requests each parse into collectListBean and push its rows into one
 * lazily created MyAdapter, so whichever response arrived last is what search, export, clear and
 * delete act on. The fields status, star, starString and search record the active view, and
 * onHiddenChanged uses them to reload that same view when the fragment is shown again. EventBus
 * events, matched in onEventMainThread by their first text value, drive adding customers,
 * refreshing, clearing and exporting. Emptying the search box is the common way back to the full
 * list, because afterTextChanged reloads it on every change.
 */
package com.quavoro.dxb.collect;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.CollectAddBean;
import com.quavoro.dxb.bean.CollectListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BottomDialogCenter;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.contacts.excel.MyECreator;
import com.quavoro.dxb.custom.contacts.helper.CallPhoneUtils;
import com.quavoro.dxb.custom.dialog.ProgressDialog;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;
import com.quavoro.dxb.custom.view.MyTextView;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.quavoro.dxb.wxapi.ShareUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.write.WriteException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click, text and editor-action listener, so onClick serves every view
 * registered in initView and afterTextChanged reacts to each edit of the search box.
 */
public class CollectFragment extends ProgressBaseFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private Unbinder unbinder;
    @BindView(R.id.tv_forum_top)
    TextView tvForumTop;//回到顶部布局
    @BindView(R.id.iv_collect_search_return)
    ImageView ivCollectSearchReturn;
    @BindView(R.id.et_collect_search)
    EditText etCollectSearch;
    @BindView(R.id.tv_collect_size)
    TextView tvCollectSize;
    @BindView(R.id.tv_collect_screen)
    DrawableCenterTextView tvCollectScreen;//筛选
    @BindView(R.id.ll_collect_tab_control)
    LinearLayout llCollectTabControl;//筛选tabcontrol
    @BindView(R.id.rl_collect_list)
    RecyclerView recyclerView;//客户列表
    @BindView(R.id.ll_collect_search)
    LinearLayout llCollectSearch;//搜索的布局
    @BindView(R.id.tv_collect_search)
    DrawableCenterTextView tvCollectSearch;//搜索
    @BindView(R.id.tv_collect_more)
    DrawableCenterTextView tvCollectMore;//更多
    @BindView(R.id.tv_collect_more_b)
    DrawableCenterTextView tvCollectMoreB;//清空
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;//图标
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;//内容
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;//无数据

    /**
     * Null until the first non-empty list or search result creates it; later results reuse it and
     * swap rows with setNewData, so any path that calls setNewData without a null check runs only
     * after such a load.
     */
    private MyAdapter adapter;
    /**
     * Last parsed response from the list, filter or search request; its data is what search,
     * export, clear, delete and the spreadsheet work on, so a filtered result narrows all of them.
     */
    private CollectListBean collectListBean;
    /**
     * Trimmed search-box text, rewritten on every edit; empty means the full list. MyAdapter also
     * passes it to each row so matches are highlighted.
     */
    private String search = "";
    /**
     * Labels for the star grid, filled in initView; index 0 is 全部 and index n is the n-star label,
     * which lets the grid click handler turn a position straight into the star value.
     */
    private ArrayList<String> starNames = new ArrayList<>();
    /**
     * Together with star, the value 全部 is what the fragment treats as unfiltered: the filter
     * button is grey and onHiddenChanged reloads the list or search instead of the filter.
     */
    private String status = "全部";//新加入、跟进中
    /**
     * Set from the grid position as a digit string 1 to 5, or 全部, and sent with status to
     * /collect/screen; starString keeps the matching label so the grid can highlight it.
     */
    private String star = "全部";//星级传 1~5
    private String starString = "全部";//星级名称
    /**
     * Row count from the last full-list load, used to choose between clearing all and
     * deleting by ID. Filter and search results never update it.
     */
    private int fullListSize = 0;//总条数

    /**
     * Binds views and registers with EventBus before wiring listeners, then fills starNames and
     * starts the first full load, whose callback creates the adapter if rows come back.
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_collect, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        tvEmptyData.setText("暂无客户");
        ivEmptyData.setImageResource(R.drawable.icon_empty_collect);
        tvForumTop.setOnClickListener(this);
        tvCollectSearch.setOnClickListener(this);
        tvCollectMore.setOnClickListener(this);
        tvCollectScreen.setOnClickListener(this);
        ivCollectSearchReturn.setOnClickListener(this);
        // Every change reaches afterTextChanged, so the setText("") calls in this class also
        // reload the full list, not just user typing.
        etCollectSearch.addTextChangedListener(this);
        // onEditorAction returns true, so the keyboard's action key is consumed and does nothing;
        // searching is driven only by text changes.
        etCollectSearch.setOnEditorActionListener(this);
        tvCollectMoreB.setOnClickListener(this);
        //星级集合
        starNames.add("全部");
        starNames.add("一星");
        starNames.add("二星");
        starNames.add("三星");
        starNames.add("四星");
        starNames.add("五星");
        //以下对于swipeRefreshLayout的操作
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh does not fetch by itself: it redraws the current rows, closes the search
        // bar and empties the box, and that emptying is what reloads the full list through
        // afterTextChanged.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                llCollectSearch.setVisibility(View.GONE);
                etCollectSearch.setVisibility(View.GONE);
                tvCollectSearch.setVisibility(View.VISIBLE);
                tvCollectScreen.setVisibility(View.VISIBLE);
                etCollectSearch.setText("");
                refreshLayout.finishRefresh();
            }
        });
        // No paged request exists, so load-more just ends the footer animation at once.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        onCollectList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the static FragmentView value is 客户管理 and DeleteCollect holds something
        // other than 无状态.
        if (!ParamConstant.FragmentView.equals("客户管理")) {
            return;
        }
        if (ParamConstant.DeleteCollect.equals("无状态")) {
            return;
        }
        // The flag is put back to 无状态 before the box is cleared, so the full reload triggered by
        // clearing happens once per flag change rather than on every resume.
        ParamConstant.DeleteCollect = "无状态";
        etCollectSearch.setText("");
    }

    /**
     * Undoes both registrations from initView; after unbind the view fields must not be touched,
     * and unregistering stops events from reaching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * When the fragment becomes visible again, it reruns whichever view was active: an active
     * filter takes priority over search, and an empty search means the full list. For example,
     * status 跟进中 with search text 张 reruns the filter, not the search.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
            if (!status.equals("全部") || !starString.equals("全部")) {
                onGetCollectScreen();
            } else {
                if (search.equals("")) {
                    onCollectList();
                } else {
                    onCollectSearch(search);
                }
            }
        }
    }

    /**
     * 客户列表
     */
    private void onCollectList() {
        // Loads every saved row from /collect/List. On success it resets status, star and
        // starString and greys the filter button, because a full list means no filter is active.
        requestGet("/collect/List", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                //解析
                collectListBean = JSON.parseObject(success, CollectListBean.class);
                status = "全部";
                star = "全部";
                starString = "全部";
                tvCollectScreen.setTextColor(getResources().getColor(R.color.color999));
                tvCollectScreen.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_collect_screen), null, null, null);
                if (TextUtils.isEmpty(collectListBean.getCode() + "")) {
                    tvCollectSize.setText("客户");
                    llEmptyData.setVisibility(View.VISIBLE);
                    return;
                }
                // A non-zero code is shown like an empty list, with 客户 and the empty view, but the
                // adapter keeps whatever rows it already had.
                if (collectListBean.getCode() != 0) {
                    tvCollectSize.setText("客户");//0
                    llEmptyData.setVisibility(View.VISIBLE);
                } else {
                    List<CollectListBean.DataBean> data = collectListBean.getData();
                    // An empty list empties the adapter, if any, and shows the empty view.
                    fullListSize = data.size();
                    if (data.size() == 0) {
                        tvCollectSize.setText("客户");//0
                        llEmptyData.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.setNewData(data);
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // For example, 12 rows give the header 客户(12) and hide the empty view.
                    tvCollectSize.setText("客户" + "(" + data.size() + ")");
                    llEmptyData.setVisibility(View.GONE);
                    // The first non-empty result creates the adapter and attaches it with a
                    // vertical LinearLayoutManager; every later load only replaces its data.
                    if (adapter == null) {
                        adapter = new MyAdapter(R.layout.adapter_collect_article, data);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forum_top://返回顶部
                recyclerView.scrollToPosition(0);
                break;
            // Closing the search bar empties the box, and that emptying reloads the full list
            // through afterTextChanged before the keyboard is hidden.
            case R.id.iv_collect_search_return:
                llCollectSearch.setVisibility(View.GONE);
                etCollectSearch.setVisibility(View.GONE);
                tvCollectSearch.setVisibility(View.VISIBLE);
                tvCollectScreen.setVisibility(View.VISIBLE);
                etCollectSearch.setText("");
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                break;
            // Opening search hides the filter button and, if a filter was active, resets it and
            // reloads the full list, so typing starts from unfiltered rows with a grey filter
            // button.
            case R.id.tv_collect_search:
                if (collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                if (collectListBean.getData().size() == 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                llCollectSearch.setVisibility(View.VISIBLE);
                etCollectSearch.setVisibility(View.VISIBLE);
                tvCollectSearch.setVisibility(View.GONE);
                tvCollectScreen.setVisibility(View.GONE);
                showSoftInput(etCollectSearch);
                //是否筛选过，是则重置筛选
                if (!status.equals("全部") || !star.equals("全部")) {
                    status = "全部";
                    star = "全部";
                    starString = "全部";
                    tvCollectScreen.setTextColor(getResources().getColor(R.color.color999));
                    tvCollectScreen.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_collect_screen), null, null, null);
                    onCollectList();
                }
                break;
            // Opens the export sheet only when the current result has rows.
            case R.id.tv_collect_more:
                if (collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                if (collectListBean.getData().size() == 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                bottomDialogBottom.onCustomerExport();
                break;
            // Clearing needs a confirmation; the confirm button then picks between clearing
            // everything and deleting the shown IDs, as described below.
            case R.id.tv_collect_more_b:
                if (collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                if (collectListBean.getData().size() == 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                bottomDialogCenter.isFastDoubleClick("温馨提示", "确认清空当前客户", "取消", "清空").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogCenter.bottomDialog.dismiss();
                        MobclickAgent.onEvent(mContext, "10010");
                        // The shown rows are treated as the whole list when their count equals
                        // fullListSize, the row count of the last full load. In that case the server
                        // clears everything; otherwise, as with a filter or search result of a
                        // different size, only the shown IDs are deleted.
                        if (collectListBean.getData().size() == fullListSize) {
                            onCollectClear();
                        } else {
                            onCollectDelete();
                        }
                    }
                });
                break;
            // Unlike the other buttons, an empty result still opens the filter when a filter is
            // active, so a filter that matched nothing can be changed. For example, status 新加入
            // with 0 rows still opens the popup, while 0 rows with no filter shows 暂无客户.
            case R.id.tv_collect_screen:
                if (collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                if (collectListBean.getData().size() == 0 && status.equals("全部") && star.equals("全部")) {
                    ToastUtil.showToast(mContext, "暂无客户");
                    return;
                }
                onCollectScreen();
                break;
        }
    }

    /**
     * 客户筛选弹窗
     */
    public void onCollectScreen() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_collect_screen, null);
        PopupWindow mPopupWindow = new PopupWindow(dialogView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the transparent background set next, let
        // touches outside the popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.color00000000));

        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_collect_screen);//状态name
        RadioButton rb_all = (RadioButton) dialogView.findViewById(R.id.rb_collect_screen_all);//状态
        RadioButton rbAddNewly = (RadioButton) dialogView.findViewById(R.id.rb_collect_screen_add_newly);//状态
        RadioButton rbTrail = (RadioButton) dialogView.findViewById(R.id.rb_collect_screen_trail);//状态
        if (status.equals("新加入")) {
            rbAddNewly.setChecked(true);
        } else if (status.equals("跟进中")) {
            rbTrail.setChecked(true);
        } else {
            rb_all.setChecked(true);
        }
        // Snapshot of the filter at open time for the cancel button; the values are final so the
        // anonymous listeners can capture them.
        final String oldStatus = status;
        final String oldStar = star;
        final String oldStarString = starString;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_collect_screen_add_newly://新加入
                        status = "新加入";
                        break;
                    case R.id.rb_collect_screen_trail://跟进中
                        status = "跟进中";
                        break;
                    case R.id.rb_collect_screen_all://全部
                        status = "全部";
                        break;
                }
            }
        });
        // Cancel restores the status and star held before the popup opened, then closes it.
        dialogView.findViewById(R.id.tv_collect_screen_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = oldStatus;
                star = oldStar;
                starString = oldStarString;
                mPopupWindow.dismiss();
            }
        });
        // Confirm closes the popup and sends whatever the taps left in status and star.
        dialogView.findViewById(R.id.tv_collect_screen_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                MobclickAgent.onEvent(mContext, "10037");
                onGetCollectScreen();
            }
        });

        RecyclerView recycler_view = (RecyclerView) dialogView.findViewById(R.id.rv_collect_screen);
        MyAdapterCollectScreen myAdapter = new MyAdapterCollectScreen(R.layout.item_collect_screen, starNames);
        // Four columns, so the six labels in starNames fill one row of four and a second row of
        // two.
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_view.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap redraws the whole grid, so MyAdapterCollectScreen moves the highlight
                // to the cell whose label now equals starString.
                if (position == 0) {
                    star = "全部";
                    starString = "全部";
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Grid positions match starNames, so position 3 gives star "3" and starString
                    // "三星". Position 0 is "全部".
                    star = position + "";
                    starString = starNames.get(position);
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
        // The four-argument showAsDropDown, with a gravity argument, exists from API 19 (KITKAT),
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(llCollectTabControl, 0, 0, Gravity.CENTER);
        }
    }

    /**
     * 客户筛选
     */
    private void onGetCollectScreen() {
        mapParam.put("status", status);//状态
        mapParam.put("star", star);
        // Filter results replace the rows but leave fullListSize unchanged.
        requestGet("/collect/screen", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String success) {
                collectListBean = JSON.parseObject(success, CollectListBean.class);
                // For example, status 全部 with star 3 still counts as an active filter, so the
                // button turns blue with the highlighted icon.
                if (status.equals("全部") && star.equals("全部")) {
                    tvCollectScreen.setTextColor(getResources().getColor(R.color.color999));
                    tvCollectScreen.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_collect_screen), null, null, null);
                } else {
                    tvCollectScreen.setTextColor(getResources().getColor(R.color.color359ED5));
                    tvCollectScreen.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_collect_screen_on), null, null, null);
                }
                // On a non-zero code the server message is shown and the adapter is given the
                // response's data as it came back.
                if (collectListBean.getCode() != 0) {
                    tvCollectSize.setText("客户");//0
                    ToastUtil.showToast(mContext, collectListBean.getMsg());
                    adapter.setNewData(collectListBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    List<CollectListBean.DataBean> data = collectListBean.getData();
                    // Zero matches empty the adapter but keep the filter active, which is why the
                    // filter case in onClick still opens the popup for an empty result.
                    if (data.size() == 0) {
                        tvCollectSize.setText("客户");//0
                        ToastUtil.showToast(mContext, "暂无客户");
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    tvCollectSize.setText("客户" + "(" + data.size() + ")");
                    adapter.setNewData(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the view updates below are
     * allowed even if the post came from another thread. The branches compare getDataA() with
     * different labels, so an event runs at most one of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        //添加收藏
        if (anyEventType != null && anyEventType.getDataA().equals("添加收藏")) {
            llCollectSearch.setVisibility(View.GONE);
            etCollectSearch.setVisibility(View.GONE);
            tvCollectSearch.setVisibility(View.VISIBLE);
            tvCollectScreen.setVisibility(View.VISIBLE);
            etCollectSearch.setText("");
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
            onCollectCustomer(anyEventType.getArrayListPhone());
        }
        //自定义收藏----刷新列表
        if (anyEventType != null && anyEventType.getDataA().equals("自定义收藏")) {
            onCollectList();
        }
        //清空客户
        if (anyEventType != null && anyEventType.getDataA().equals("清空客户")) {
            bottomDialogCenter.isFastDoubleClick("温馨提示", "确认清空当前客户", "取消", "清空").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialogCenter.bottomDialog.dismiss();
                    MobclickAgent.onEvent(mContext, "10010");
                    // The same rule as the clear button: if the row count matches fullListSize,
                    // everything is cleared; otherwise only the rows now shown are deleted by ID.
                    if (collectListBean.getData().size() == fullListSize) {
                        onCollectClear();
                    } else {
                        onCollectDelete();
                    }
                }
            });
        }
        //导出至待拨电话
        if (anyEventType != null && anyEventType.getDataA().equals("导出至待拨电话")) {
            // Builds one string from every shown phone number, each followed by a comma; for
            // example, phones a and b give "a,b,". The string is posted as a 管理导入 event.
            List<CollectListBean.DataBean> list = collectListBean.getData();//全部集合
            String phones = "";
            for (int i = 0; i < list.size(); i++) {
                phones += list.get(i).getPhone() + ",";
            }
            MobclickAgent.onEvent(mContext, "10038");
            EventBus.getDefault().post(new AnyEventType("管理导入", phones));
        }
        //导出至微信好友
        if (anyEventType != null && anyEventType.getDataA().equals("导出至微信好友")) {
            // On Android 11 (R) and later without all-files access, this opens the system
            // all-files-access settings page for this package and stops. The export only proceeds
            // when the event arrives again after access is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + mActivity.getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 3);
                return;
            }
            MobclickAgent.onEvent(mContext, "10039");
            // Forwards the event's second and third values to the WeChat export dialog.
            bottomDialogCenter.onCollectWechatExport(anyEventType.getDataB(), anyEventType.getDataC());
        }
        //收藏微信文档标题，生成文件并分享
        if (anyEventType != null && anyEventType.getDataA().equals("收藏微信文档标题")) {
            // A blank title stops with a toast; otherwise the title plus .xls becomes the
            // spreadsheet name, for example 客户 becomes 客户.xls.
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                ToastUtil.showToast(mContext, "微信分享异常，请重试");
                return;
            }
            onMakeFile(anyEventType.getDataB() + ".xls");
        }
    }

    /**
     * 客户导入添加至收藏
     */
    private void onCollectCustomer(ArrayList<CollectAddBean> list) {
        ArrayList<JSONObject> jsonList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("phone", list.get(i).getPhone());
                json.put("name", list.get(i).getName());
                json.put("remark", list.get(i).getRemark());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonList.add(json);
        }
        requestPostTokenArchive("/collect/collectAddBatch", jsonList, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                BaseBean baseBean = JSON.parseObject(success, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                } else {
                    onCollectList();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 清空客户
     */
    private void onCollectClear() {
        requestDelete("/collect/clear", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                BaseBean baseBean = JSON.parseObject(success, BaseBean.class);
                status = "全部";
                star = "全部";
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                llCollectSearch.setVisibility(View.GONE);
                etCollectSearch.setVisibility(View.GONE);
                tvCollectSearch.setVisibility(View.VISIBLE);
                tvCollectScreen.setVisibility(View.VISIBLE);
                etCollectSearch.setText("");
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 按ID批量删除当前客户
     */
    private void onCollectDelete() {
        List<CollectListBean.DataBean> data = collectListBean.getData();
        String collectId = "";
        // Both branches build the same string; String.join is only available from API 26 (O), so
        // earlier versions concatenate in a loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<String> list = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).getId() + ",");
            }
            collectId = String.join("", list);
        } else {
            for (int i = 0; i < data.size(); i++) {
                collectId += data.get(i).getId() + ",";
            }
        }
        mapParam.put("ID", collectId);
        requestDelete("/collect/deleteBatch", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                BaseBean baseBean = JSON.parseObject(success, BaseBean.class);
                status = "全部";
                star = "全部";
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                llCollectSearch.setVisibility(View.GONE);
                etCollectSearch.setVisibility(View.GONE);
                tvCollectSearch.setVisibility(View.VISIBLE);
                tvCollectScreen.setVisibility(View.VISIBLE);
                etCollectSearch.setText("");
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 客户搜索
     */
    private void onCollectSearch(String search) {
        mapParam.put("keyWord", search);//keyWord
        requestGet("/collect/query", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                collectListBean = JSON.parseObject(success, CollectListBean.class);
                if (collectListBean.getCode() != 0) {
                    tvCollectSize.setText("客户");//0
                    ToastUtil.showToast(mContext, collectListBean.getMsg());
                    adapter.setNewData(collectListBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    List<CollectListBean.DataBean> data = collectListBean.getData();
                    if (data.size() == 0) {
                        ToastUtil.showToast(mContext, "暂无客户");
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    tvCollectSize.setText("客户" + "(" + data.size() + ")");
                    // Search can also produce the first non-empty result, so it creates the
                    // adapter the same way onCollectList does.
                    if (adapter == null) {
                        adapter = new MyAdapter(R.layout.adapter_collect_article, data);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit sends its own request: typing two characters sends two queries, and deleting back
     * to empty reloads the full list. Trimming makes text of only spaces count as empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        search = etCollectSearch.getText().toString().trim();
        if (search.equals("")) {
            onCollectList();
        } else {
            MobclickAgent.onEvent(mContext, "10036");
            onCollectSearch(search);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * 客户列表适配器
     */
    private class MyAdapter extends BaseQuickAdapter<CollectListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int adapter_collect_project, List<CollectListBean.DataBean> project) {
            super(adapter_collect_project, project);
        }

        @Override
        protected void convert(BaseViewHolder holder, CollectListBean.DataBean data) {
            MyTextView tvCollectName = (MyTextView) holder.getView(R.id.tv_collect_name);
            tvCollectName.setSpecifiedTextsColor(data.getName(), search);
            MyTextView tvCollectPhone = (MyTextView) holder.getView(R.id.tv_collect_phone);
            tvCollectPhone.setSpecifiedTextsColor("(" + data.getPhone() + ")", search);
            MyTextView tvCollectRemark = (MyTextView) holder.getView(R.id.tv_collect_remark);
            // A null last remark is shown as 备注：无 instead of the word null.
            if (data.getLastRemark() == null) {
                tvCollectRemark.setSpecifiedTextsColor("备注：无", search);
            } else {
                tvCollectRemark.setSpecifiedTextsColor("备注：" + data.getLastRemark(), search);
            }
            MyTextView tvCollectStatus = (MyTextView) holder.getView(R.id.tv_collect_status);
            // Any status other than 新加入 is drawn as 跟进中 with its own colour and background.
            if (data.getStatus().equals("新加入")) {
                tvCollectStatus.setText("新加入");
                tvCollectStatus.setTextColor(mContext.getResources().getColor(R.color.color419BA6));
                tvCollectStatus.setBackgroundResource(R.drawable.button_backdrop_collect_add_newly);
            } else {
                tvCollectStatus.setText("跟进中");
                tvCollectStatus.setTextColor(mContext.getResources().getColor(R.color.color8872C7));
                tvCollectStatus.setBackgroundResource(R.drawable.button_backdrop_collect_trail);
            }
            StarRatingView tvCollectCompileSrv = (StarRatingView) holder.getView(R.id.tv_collect_compile_srv);
            // The grade arrives as a string and is parsed to a float for the star view, so "3"
            // shows three stars; a non-numeric grade throws NumberFormatException here.
            tvCollectCompileSrv.setStarRating(Float.parseFloat(data.getGrade()));
            ImageView ivCollectStatus = (ImageView) holder.getView(R.id.iv_collect_status);
            // The call button explains and requests six phone, contact and call-log permissions.
            // Granting dials the row's number; denying lists the refused permissions in a dialog.
            ivCollectStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] perArrays = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG};
                    Dialog dialog = null;
                    // The explanation dialog is built only when a permission is missing;
                    // finalDialog is a final copy so both callbacks can dismiss it, and it is null
                    // when nothing was shown.
                    if (!checkSelfPermission(perArrays)) {
                        dialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据" + "\n\n" + "获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏" + "\n\n" + "获取拨打电话权限，用于软件拨打电话" + "\n\n" + "获取访问媒体存储权限，用于获取指定文件进行号码识别导入" + "\n\n" + "获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
                    }
                    Dialog finalDialog = dialog;
                    Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            if (finalDialog != null) {
                                finalDialog.dismiss();
                            }
                            CallPhoneUtils.callPhone(mContext, data.getPhone());
                            MobclickAgent.onEvent(mContext, "10034");
                            // The dialled number and the call-source values are kept in static
                            // ParamConstant fields after dialling starts.
                            ParamConstant.phone = data.getPhone();
                            ParamConstant.CALL_OUT = "task";
                            ParamConstant.CALL_PHONE = "键盘拨打";
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            if (finalDialog != null) {
                                finalDialog.dismiss();
                            }
                            ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行拨打电话");
                            // Refused permission names are joined, each followed by a comma, and
                            // passed through Html.fromHtml before being shown in a new
                            // BottomDialogCenter.
                            String deniedPermissionInfo = "";
                            for (String permission : permissions) {
                                deniedPermissionInfo += permission + ",";
                            }
                            BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                            bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(deniedPermissionInfo), "我知道了").setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            });
            LinearLayout llCollectItem = (LinearLayout) holder.getView(R.id.ll_collect_item);
            // Tapping the row opens CollectDetailsActivity with the row's ID as the string extra
            // collectID.
            llCollectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "10040");
                    Bundle bundle = new Bundle();
                    bundle.putString("collectID", data.getId() + "");
                    enterActivity(bundle, CollectDetailsActivity.class);
                }
            });
        }
    }

    /**
     * Draws the star grid and highlights only the cell whose label equals starString, so a redraw
     * after a tap moves the highlight; for example, starString 二星 highlights position 2.
     */
    private class MyAdapterCollectScreen extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapterCollectScreen(int layoutResId, ArrayList<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvCollectScreen = helper.getView(R.id.tv_collect_screen_item);
            tvCollectScreen.setText(item);
            if (starString.equals(item)) {
                tvCollectScreen.setTextColor(getResources().getColor(R.color.colorFF));
                tvCollectScreen.setBackgroundResource(R.drawable.bottom_collect_screen_on);
            } else {
                tvCollectScreen.setTextColor(getResources().getColor(R.color.color999));
                tvCollectScreen.setBackgroundResource(R.drawable.bottom_collect_screen_not);
            }
        }
    }


    /**
     * 生成客户表格并分享至微信好友
     */
    private void onMakeFile(String fileName) {
        // The spreadsheet is written to an android/ folder under the external storage root, and
        // the same path is rebuilt after writing to find the file to share.
        File storageDir = Environment.getExternalStorageDirectory();
        String excelFilePath = storageDir + File.separator + "android/";
        List<CollectListBean.DataBean> data = collectListBean.getData();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("客户名称");
        titles.add("客户电话");
        titles.add("客户星级");
        titles.add("备注");
        // A flat list with four cells per customer in title order: name, phone, grade, remark. For
        // example, 3 customers give 12 entries.
        ArrayList<String> contents = new ArrayList<>();
        // The callbacks split the job: the progress dialog is shown first, rows are copied into
        // contents, and only after that is the workbook written and shared.
        new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(data.size()).setProgress(0).setTitle("正在生成文件").show();
            }

            @Override
            public Integer doInBackground(Object... params) {
                for (int i = 0; i < data.size(); i++) {
                    contents.add(data.get(i).getName());//客户名称
                    contents.add(data.get(i).getPhone());//客户电话号码
                    contents.add(data.get(i).getGrade() + "");//客户星级
                    contents.add(data.get(i).getLastRemark() + "");//客户备注
                }
                // Returns the number of customers copied; concatenating with "" turns a null grade
                // or remark into the text null.
                return data.size();
            }

            @Override
            public void onProgressUpdate(Object... values) {
                // Only the first value is used, and it must be an Integer; null is ignored.
                Object value = values[0];
                if (value == null) return;
                int progress = (int) value;
                if (mDialog != null) {
                    ((ProgressDialog) mDialog).setProgress(progress);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                canCleDialog();
                boolean success = false;
                try {
                    // Creates the workbook with one sheet named 电销宝 and writes the titles as the
                    // header with contents after them. An IOException or WriteException leaves
                    // success false, so a permission hint is shown instead of sharing.
                    MyECreator.getInstance().createExcel(excelFilePath, fileName)
                            .createSheet("电销宝")
                            .fillAll(titles, contents)
                            .close();
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (WriteException e) {
                    e.printStackTrace();
                }
                if (!success) {
                    ToastUtil.showToast(mContext, "文件生成失败，请检查权限是否开启!");
                    return;
                }
                // Rebuilds the same folder path given to createExcel, adds the file name and hands
                // that file to WeChat friend sharing.
                String filePath = storageDir + File.separator + "android/" + fileName;
                File file = new File(filePath);
                ShareUtils.shareWechatFriend(mContext, file);
            }
        }).execute();
    }


    /**
     * 强制输入框获取焦点
     */
    public void showSoftInput(EditText editText) {
        //设置可获得焦点
        editText.setFocusable(true);
        // The box must be focusable in touch mode and hold focus before showSoftInput, because the
        // input method only opens for a view that has focus.
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

}
