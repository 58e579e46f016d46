/*
 * Shows a paged, searchable and sortable list of saved customer phone records fetched from a
 * server, and lets the user call, open, delete, bulk-add and export them. Every list query goes
 * through getData, which builds its parameters from the search text, the chosen sort and the page
 * counter. getData is reached from the refresh layout, the search box, the sort buttons, row
 * removals and incoming events, and finishGetData then closes the refresh or load-more indicator
 * and corrects the page counter. The adapter and the server results share one list,
 * myTelCollectModels, so removals and replacements edit it in place before notifying the adapter.
 * Export fetches the whole matching list, writes it to a spreadsheet on a background task and
 * mails the file; no list request goes out until initLazyData has set mIsInit.
 */
package com.quavoro.dxb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.activity.AddCustomerByCallHisActivity;
import com.quavoro.dxb.activity.ImportTelByContactsActivity;
import com.quavoro.dxb.activity.InfoActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.MyTelAudioModel;
import com.quavoro.dxb.bean.MyTelCollectModel;
import com.quavoro.dxb.bean.MyTelFollowModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.ExcelHelper;
import com.quavoro.dxb.helper.email.MailUtil;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.ClockUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.dialog.CommonEditDialog;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment holding the customer list; receiveEvent handles event codes 2 and 3, and
 * onActivityResult reconciles the list after the detail screen closes.
 */
@BindEventBus
public class CMFragment extends BaseFragment {
    /**
     * Request code used when opening InfoActivity, matched in onActivityResult so only that
     * screen's result edits the list.
     */
    private static final int REQUEST_CODE_AFTER_EDIT_CUSTOMER = 10088;
    @BindView(R.id.moudule_cm_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.moudule_cm_sml)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.search_et)
    EditText mSearchEdit;
    @BindView(R.id.search_tv)
    TextView mSearchTV;
    @BindView(R.id.title_bar)
    View mTopView;
    @BindView(R.id.search_del_iv)
    View mSearchDel;

    private MyAdapter mAdapter;
    /**
     * Backing list handed to the adapter, so clearing, adding to or replacing items in it changes
     * what the adapter shows once notified.
     */
    private List<MyTelCollectModel> myTelCollectModels = new ArrayList<>();
    /**
     * Trimmed search text, sent as the Tel parameter of list and export queries; it stays null
     * until the search box first changes.
     */
    private String searchTel;
    /**
     * Number of the last page requested, starting at 1; getData resets it on refresh and bumps it
     * on load-more, and it is stepped back when a load-more fails or returns nothing.
     */
    private int page;
    private int sortEnum;   //1-等级 2-标签 3-回访时间 0-编辑时间
    /**
     * Number of the tapped row, kept in a field so the permission callback can still dial it after
     * the request returns.
     */
    private String phone;
    private int pos;

    /**
     * mClickModel is the row opened in InfoActivity; onActivityResult finds it again by id rather
     * than by mClickPos, because the list may have been reloaded while the detail screen was open.
     */
    private int mClickPos;//点击item position
    private MyTelCollectModel mClickModel;

    /**
     * Set only in initLazyData; until then getData returns at once, so the text watcher or sort
     * changes firing during setup send no request.
     */
    private boolean mIsInit;

    @Override
    public int bindLayout() {
        return R.layout.fragment_cm;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        StatusBarUtil.setPaddingSmart(mContext, mTopView);
        StatusBarUtil.setPaddingSmart(mContext, mSearchTV);
        sortEnum = 0;   //1-等级 2-标签 3-回访时间
        // The adapter wraps the same list object that getData fills, so only notify calls are
        // needed after edits.
        mAdapter = new MyAdapter(myTelCollectModels);
        mAdapter.setHasStableIds(true);

        // Child clicks come only from the img_icon view registered in convert; the call-phone
        // permission is requested and, once granted, the dialer opens with that row's number.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                phone = mAdapter.getItem(position).getTel();
                pos = position;
                PermissionUtils.requestPermissionCallPhone(CMFragment.this,
                        new PermissionUtils.RequestPermissionCallBack() {

                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                ActivityUtils.skipTelActivity(mActivity, phone);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDenied) {
                                ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                            }
                        });

            }
        });
        // Tapping a row opens InfoActivity for a result with the row's model, remembering the row
        // so onActivityResult can remove or replace it afterwards.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mClickPos = position;
                mClickModel = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("tel_collect_model", mAdapter.getItem(mClickPos));
                ActivityUtils.skipActivityForResult(CMFragment.this, InfoActivity.class, bundle, REQUEST_CODE_AFTER_EDIT_CUSTOMER);
            }
        });
        // A long press asks for confirmation; only the dialog's btn_next button deletes, using the
        // id and position captured at the moment of the press. Returning true consumes the long
        // press so no normal click follows it.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment).setMessage("")
                        .setMessage1("确认是否删除此人？")
                        .setViewListener(new CommenDialogFragment.ViewListener() {
                            @Override
                            public void clickView(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_next:
                                        delCustomer(mAdapter.getItem(position).getId() + "", position);
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager());

                return true;
            }
        });
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(null);
        // Any drag or fling hides the soft keyboard so it doesn't cover the list while browsing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            }
        });

        sortEnum = 0;
        // The keyboard's search action hides the keyboard and reloads page 1; other actions return
        // false so their default handling still runs.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(mActivity, mSearchEdit);
                    getData(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // While a refresh or load-more is running, page 1 is requested directly with the
                // new sort order.
                if (checkedId == R.id.rb_edit_time) {
                    sortEnum = 0;
                } else if (checkedId == R.id.rb_level) {
                    sortEnum = 1;
                } else if (checkedId == R.id.rb_tag) {
                    sortEnum = 2;
                } else if (checkedId == R.id.rb_time) {
                    sortEnum = 3;
                }
                if (mRefreshLayout.getState() == RefreshState.Refreshing || mRefreshLayout.getState() == RefreshState.Loading) {
                    getData(true);
                    return;
                }
                // Otherwise autoRefresh shows the refresh header and fires the OnRefreshListener
                // below, which loads page 1 with the new sort.
                mRefreshLayout.autoRefresh();
            }
        });

        // Pull-to-refresh always restarts at page 1, while pulling up at the end of the list asks
        // for the next page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every change, including clearing through the delete icon, reloads page 1; the search
            // button is enabled and the delete icon shown only while the trimmed text is
            // non-empty.
            @Override
            public void afterTextChanged(Editable s) {
                searchTel = s.toString().trim();
                if (TextUtils.isEmpty(searchTel)) {
                    mSearchTV.setEnabled(false);
                    mSearchDel.setVisibility(View.GONE);
                    mSearchTV.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dd));
                } else {
                    mSearchTV.setEnabled(true);
                    mSearchDel.setVisibility(View.VISIBLE);
                    mSearchTV.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
                }
                getData(true);
            }
        });
    }


    /**
     * Runs when the fragment's data is first needed; it unlocks getData and starts the first load
     * through the refresh header.
     */
    @Override
    protected void initLazyData() {
        mIsInit = true;
        mRefreshLayout.autoRefresh();
    }

    /**
     * The search button re-queries only for non-empty text, since the text watcher already reloads
     * on every change; the delete icon just clears the text, and the watcher then reloads the
     * unfiltered list.
     */
    @OnClick({R.id.search_tv, R.id.search_del_iv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                KeyboardUtils.hideKeyboard(mActivity, mSearchTV);
                if (!TextUtils.isEmpty(searchTel)) {
                    getData(true);
                }

                break;
            case R.id.search_del_iv:
                mSearchEdit.setText("");
                break;
        }

    }

    /**
     * On RESULT_OK the opened row is removed; on any other result it is replaced with the model
     * held in InfoActivity.sTelCollectModel. Both branches search by id, stop at the first match,
     * and change nothing if the row is no longer in the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AFTER_EDIT_CUSTOMER && mAdapter != null) {
            if (resultCode == Activity.RESULT_OK) {
                for (int i = 0; mClickModel != null && i < myTelCollectModels.size(); i++) {
                    if (myTelCollectModels.get(i).getId() == mClickModel.getId()) {
                        // The row leaves the shared list before notifyRowRemoved is called, as
                        // that method requires.
                        mAdapter.getData().remove(i);
                        notifyRowRemoved(i);
                        break;
                    }
                }
            } else {
                // The updated model is read from a static field of InfoActivity, not from the
                // result Intent.
                MyTelCollectModel sTelCollectModel = InfoActivity.sTelCollectModel;
                for (int i = 0; mClickModel != null && i < myTelCollectModels.size(); i++) {
                    if (myTelCollectModels.get(i).getId() == mClickModel.getId()) {
                        myTelCollectModels.set(i, sTelCollectModel);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Signals a removal, so the row must already be gone from the data.
     * When fewer than 5 rows remain, page 1 is fetched again to refill the screen.
     */
    private void notifyRowRemoved(final int position) {
        mAdapter.notifyItemRemoved(position);
        // Example: deleting one of 5 rows leaves 4, so page 1 is reloaded; deleting one of 6
        // leaves 5 and the adapter is only told about the removal.
        if (DataUtils.isEmpty(myTelCollectModels) || myTelCollectModels.size() < 5) {
            getData(true);
        }
    }

    /**
     * With isRefresh true it loads page 1 and replaces the list; with false it loads the next page
     * and appends. It returns at once before initLazyData has run.
     */
    private void getData(final boolean isRefresh) {
        if (!mIsInit) return;
        if (isRefresh) {
            page = 1;
            if (mRefreshLayout != null) {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            page++;
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("Tel", searchTel);//网络号码或电话号码或姓名
        // Sort is sent only for 1, 2 or 3; sort 0 (edit time) sends no Sort parameter at all.
        if (sortEnum != 0) {
            maps.put("Sort", sortEnum + "");
        }
        maps.put("Page", page + "");

        mHelper.getCustomerList(isRefresh, mTag, maps, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
                // A response arriving after the host activity is gone is dropped, and the
                // indicator is left as it is.
                if (mActivity == null || mActivity.isDestroyed()) return;
                boolean isNoMoreData = false;

                if (bean.isOk()) {
                    ArrayList<MyTelCollectModel> datas = bean.getDatas();

                    // A refresh clears the list before adding, so each delivery of page 1, cached
                    // or fresh, replaces the rows instead of appending to them.
                    if (isRefresh) {
                        myTelCollectModels.clear();
                    }
                    // A null or empty page marks no more data; for a load-more, finishGetData then
                    // steps page back.
                    if (DataUtils.isEmpty(datas)) {
                        isNoMoreData = true;
                    } else {
                        myTelCollectModels.addAll(datas);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed load-more steps page back so the next attempt asks for the same
                    // page again; a failed refresh keeps page 1.
                    if (!isRefresh) page--;
                    ToastUtils.showShort(bean.getInfo());
                }
                finishGetData(isRefresh, isNoMoreData);
            }

            @Override
            public void onCacheSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
                super.onCacheSuccess(bean);
                onSuccess(bean);
            }

            @Override
            public void onError(Throwable e) {
                // On error a load-more steps page back, and the indicator closes without marking
                // no more data.
                if (mActivity == null || mActivity.isDestroyed()) return;
                super.onError(e);
                if (!isRefresh) page--;
                finishGetData(isRefresh, false);
            }
        });
    }

    /**
     * Fetches every matching customer with follow-ups in one request (PageFlag 0) using the
     * current search and sort. The rows go to startExportCustom, which closes the progress dialog
     * when it finishes.
     */
    private void getExportData(final String title, final String file) {
        showProgressDialog("导出中，请稍后。。。");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("Tel", searchTel);//网络号码或电话号码或姓名
        if (sortEnum != 0) {
            maps.put("Sort", sortEnum + "");
        }
        maps.put("PageFlag", "0");
        maps.put("userId", mUserBean.getId());
        mHelper.getCustomerListWithFollow(mTag, maps, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
                if (bean.isOk()) {
                    ArrayList<MyTelCollectModel> datas = bean.getDatas();
                    // An empty list or a failed response both hide the progress dialog and report
                    // that there are no customers to export.
                    if (!DataUtils.isEmpty(datas)) {
                        startExportCustom(title, file, datas);
                    } else {
                        hideProgressDialog();
                        ToastUtils.showShort("您还没有待导出的客户！");
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort("您还没有待导出的客户！");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                super.onError(e);
            }
        });
    }

    /**
     * Closes whichever indicator getData opened. Example: a load-more for page 4 returns nothing,
     * so page goes back to 3 and load-more ends in the no-more-data state, which the next refresh
     * clears.
     */
    private void finishGetData(boolean isRefresh, boolean isNoMoreData) {
        if (mRefreshLayout == null) return;
        if (!isRefresh) {
            if (isNoMoreData) {
                page--;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Code 2 data decides the action: a String opens the add-customer menu, a list of
            // contacts is added in one request, and a Boolean reloads page 1.
            case 2://从别的模块添加客户到这个模块
                if (event.getData() instanceof String) {
                    addCustomer();
                } else if (event.getData() instanceof List) {
                    List<MContactInfo> infos = (List<MContactInfo>) event.getData();
                    if (DataUtils.isEmpty(infos)) return;
                    String ids = "";
                    String isCalls = "";
                    String tels = "";
                    String names = "";
                    String statuses = "";
                    String callTimes = "";
                    String callLengths = "";
                    // Builds parallel comma-separated fields. Example: contacts (111, Ann) and
                    // (222, Bo) give tels "111,222", names "Ann,Bo" and statuses "收藏,收藏", while
                    // ids, isCalls, callTimes and callLengths each become ",", one empty slot per
                    // contact.
                    for (int i = 0; i < infos.size(); i++) {
                        MContactInfo info = infos.get(i);
                        if (i == 0) {
                            tels += info.getPhoneNum();
                            names += info.getContactName();
                            statuses += "收藏";

                        } else {
                            tels += "," + info.getPhoneNum();
                            names += "," + info.getContactName();
                            statuses += ",收藏";
                            ids += ",";
                            isCalls += ",";
                            callTimes += ",";
                            callLengths += ",";

                        }
                    }
                    addCustomer(ids, tels, names, statuses, isCalls, callTimes, callLengths);
                } else if (event.getData() instanceof Boolean) {
                    getData(true);
                }
                break;
            // Code 3 reloads page 1 only when the event carries a MyTelCollectModel.
            case 3:
                if (event.getData() instanceof MyTelCollectModel) {
                    getData(true);
                }
                break;
        }
    }

    /**
     * Deletes on the server by id, then removes the row at pos locally; pos must still point at
     * the same row when the response arrives.
     */
    public void delCustomer(final String id, final int pos) {
        Map<String, String> maps = new HashMap<>();
        maps.put("Id", id);
        mHelper.delCustomer(mTag, maps, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {
            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (bean.isOk()) {
                    // After a successful delete, stored clock records looked up by this row's tel
                    // are deleted and their alarms cancelled before the row is removed.
                    List<ClockBean> listByTel = DaoUtils.getMyClockDao().getListByTel(mAdapter.getItem(pos).getTel());
                    if (listByTel != null) {
                        for (int i = 0; i < listByTel.size(); i++) {
                            ClockBean clock = listByTel.get(i);
                            DaoUtils.getMyClockDao().deleteClock(clock.getId());
                            ClockUtils.cancelClock(clock);
                        }
                    }
                    // The row's tel is read above before this removal; removing first would make
                    // getItem(pos) return the following row.
                    mAdapter.getData().remove(pos);
                    notifyRowRemoved(pos);
                }
                // The server's message is shown whether the delete succeeded or not.
                ToastUtils.showShort(bean.getInfo());
            }
        });
    }

    /**
     * 添加客户
     */
    private void addCustomer() {
        // The menu order fixes the positions handled below: 0 imports from contacts, 1 from call
        // history, and 2 exports.
        List<String> items = new ArrayList<>();
        items.add("从通讯录中添加");
        items.add("从拨打记录中添加");
        items.add("客户导出");
        mDialogFragment = new ListDialog<String>();
        ((ListDialog<String>) mDialogFragment).init(items, new ListDialog.ViewListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        // Contacts import needs the contacts permission; the picker is given
                        // event_code 2, the code receiveEvent handles for adding customers.
                        PermissionUtils.requestPermissionContacts(CMFragment.this, new PermissionUtils.RequestPermissionCallBack() {

                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("flag_contact_info", true);
                                bundle.putInt("event_code", 2);
                                ActivityUtils.skipActivity(mActivity, ImportTelByContactsActivity.class, bundle);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDenied) {
                                ToastUtils.showShort(mStringConstonsEnum.getNoticContact());
                            }
                        });

                        break;
                    case 1:
                        ActivityUtils.skipActivity(mActivity, AddCustomerByCallHisActivity.class);
                        break;
                    case 2:
                        // The user bean is read again from the application so a recently bound
                        // email account is seen; export needs one.
                        mUserBean = BaseApplication.getInstance().getUserBean();
                        if (TextUtils.isEmpty(mUserBean.getEmailAccount())) {
                            ToastUtils.showShort("请先去绑定邮箱！");
                        } else {
                            showExportDialog();
                        }

                        break;
                }
            }

            @Override
            public void convert(TextView textView, String s) {
                textView.setText(s);
            }
        }).show(getChildFragmentManager());
    }

    /**
     * Closes any open dialog, then asks for a title; confirming starts the export with the typed
     * text and a fixed file name.
     */
    private void showExportDialog() {
        cancleDialog();
        mDialog = new CommonEditDialog(mContext);
        ((CommonEditDialog) mDialog)
                .setTitleText("客户导出")
                .setHintText("请输入主题")
                .setContentText("注：收藏客户会发送到软件绑定的邮箱中")
                .setNextText("导出")
                .setViewListener(new CommonEditDialog.ViewListener() {
                    @Override
                    public void clickView(View view) {
                        switch (view.getId()) {
                            case R.id.confirm:
                                // The file name is fixed, so each export replaces the previous
                                // file through createFileByDeleteOldFile.
                                String file = FileUtils.getCustomPath() + "customer.xls";
                                getExportData(((CommonEditDialog) mDialog).getText(), file);
                                cancleDialog();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * At most one export task is kept: starting a new export or destroying the fragment cancels
     * the running one.
     */
    private MyAsyncTask mExportTask;

    /**
     * 导出用户表格自定义数据
     *
     * @param title 文件标题
     * @param file  导出文件的绝对路径名称
     * @param beans 导出的数据对象
     */
    private void startExportCustom(final String title, final String file, final List<MyTelCollectModel> beans) {
        // Cancels an export still running before starting another.
        cancleTask(mExportTask);
        mExportTask = new MyAsyncTask();
        mExportTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("导出中，请稍后。。。");
            }

            @Override
            public Boolean doInBackground(Object[] objects) {
                // With no rows the task reports success without creating a file or sending mail.
                if (DataUtils.isEmpty(beans)) return true;
                //1.创建一个file,准备好要写入东西的Excel表格
                FileUtils.createFileByDeleteOldFile(file);
                //2. 初始化excel表，标题
                String[] head = {"姓名", "联系方式", "客户标签", "客户星级", "跟进内容", "客户录音", "创建时间"};
                // Seven headings, and each row built below adds its cells in this same order.
                ExcelHelper.initExcel(file, head, beans.size());
                //3. 准备数据
                List<List<String>> datas = new ArrayList<>();
                for (MyTelCollectModel model : beans) {
                    StringBuilder builder = new StringBuilder();
                    StringBuilder builderAudio = new StringBuilder();
                    List<String> cells = new ArrayList<>();
                    String name = model.getName();
                    String tel = model.getTel();
                    String tag = model.getTags();
                    String starDes = CommenUtils.getStarDes(model.getStarNum());

                    // Empty names and tags get placeholder text, while an empty tel becomes an
                    // empty cell.
                    if (TextUtils.isEmpty(name)) name = "未备注";
                    cells.add(name);

                    if (TextUtils.isEmpty(tel)) tel = "";
                    cells.add(tel);

                    if (TextUtils.isEmpty(tag)) tag = "无标签";
                    cells.add(tag);

                    cells.add(starDes);


                    List<MyTelFollowModel> follows = model.getFollowList();
                    List<MyTelAudioModel> audios = model.getAudioList();

                    String mFollowContent = "无跟进";
                    String mAudioContent = "无录音";
                    // All follow-up texts, and below all audio URLs, are joined one per line into
                    // a single cell, with placeholder text when a list is empty.
                    if (!DataUtils.isEmpty(follows)) {
                        for (MyTelFollowModel f : follows) {
                            builder.append(f.getMtContent()).append("\n");
                        }
                        mFollowContent = builder.toString();
                    }


                    if (!DataUtils.isEmpty(audios)) {
                        builderAudio.delete(0, builderAudio.length());
                        for (MyTelAudioModel a : audios) {
                            builderAudio.append(a.getFileUrl()).append("\n");
                        }
                        mAudioContent = builderAudio.toString();
                    }

                    cells.add(mFollowContent);
                    cells.add(mAudioContent);

                    String createTime = model.getCreateTime();
                    // The stored creation time is parsed to milliseconds and reformatted as a date
                    // string for the sheet.
                    createTime = TimeUtils.millis2String(TimeUtils.toLong(createTime));

                    cells.add(createTime);
                    datas.add(cells);
                }
                //4.写入
                boolean result = ExcelHelper.writeObjListToExcel(datas, file);

                //5.发送到邮箱
                if (result) {
                    File srcFile = new File(file);
                    String code = MailUtil.sendFileMail(srcFile, "", title);
                    return "1".equals(code);
                }
                return false;
            }

            @Override
            public void onProgressUpdate(Object[] objects) {

            }

            @Override
            public void onPostExecute(Object aBoolean) {
                ToastUtils.showShort((Boolean) aBoolean ? "导出成功！" : "导出失败，请稍后重试！");
                hideProgressDialog();
            }
        }).execute();
    }


    /**
     * 批量导入号码客户信息
     *
     * @param ids           id(可为空，导入联系人无id)
     * @param tels          号码
     * @param names         联系人
     * @param statuses      状态
     * @param isCalls       是否接通
     * @param callTimes     通话时间
     * @param callLengths   通话长度
     */
    private void addCustomer(String ids, String tels, String names, String statuses, String isCalls, String callTimes, String callLengths) {
        // Sends one bulk request; LinkedHashMap keeps the parameters in insertion order. On
        // success the list reloads through the refresh header, and the progress dialog is closed
        // in onFinish.
        showProgressDialog("正在添加客户，请稍后。。。");
        Map<String, String> maps = new LinkedHashMap<>();
        maps.put("ids", ids);
        maps.put("tels", tels);
        maps.put("Names", names);
        maps.put("statuses", statuses);
        maps.put("isCalls", isCalls);
        maps.put("callTimes", callTimes);
        maps.put("callLengths", callLengths);
        mHelper.addCustomers(mTag, maps, new HttpCallBack<NetBean<String, String>>() {
            @Override
            public void onSuccess(NetBean<String, String> bean) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                ToastUtils.showShort(bean.getInfo());
                if (bean.isOk()) {
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFinish() {
                if (mActivity == null || mActivity.isDestroyed()) return;
                super.onFinish();
                hideProgressDialog();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an export still running so it doesn't outlive the fragment.
        cancleTask(mExportTask);
    }

    /**
     * Row adapter showing name, phone, star rating and four indicator icons.
     */
    private class MyAdapter extends BaseQuickAdapter<MyTelCollectModel, BaseViewHolder> {

        public MyAdapter(@Nullable List<MyTelCollectModel> data) {
            super(R.layout.adapter_cm_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyTelCollectModel item) {
            if (item == null) return;
            String phone = item.getTel();
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_phone, phone);
            // img_icon is registered as a child click target, handled by the item child click
            // listener set in initView.
            helper
                    .addOnClickListener(R.id.img_icon);
            AppCompatRatingBar rb = helper.getView(R.id.rb_level);
            rb.setRating((float) item.getStarNum());
            addFlag(helper, item);
        }

        /**
         * Each positive flag shows its icon and zero or less hides it, since setGone's true
         * argument means visible. Both branches always set the state so a recycled row doesn't
         * keep the previous row's icons.
         */
        private void addFlag(BaseViewHolder helper, MyTelCollectModel item) {
            if (item.getIsText() > 0) {
                helper.setGone(R.id.img_text, true);
            } else {
                helper.setGone(R.id.img_text, false);
            }
            if (item.getIsClock() > 0) {
                helper.setGone(R.id.img_clock, true);
            } else {
                helper.setGone(R.id.img_clock, false);
            }
            if (item.getIsTag() > 0) {
                helper.setGone(R.id.img_tag, true);
            } else {
                helper.setGone(R.id.img_tag, false);
            }
            if (item.getIsTelAudio() > 0) {
                helper.setGone(R.id.img_tape, true);
            } else {
                helper.setGone(R.id.img_tape, false);
            }

        }

    }
}
