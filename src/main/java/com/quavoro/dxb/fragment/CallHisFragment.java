/*
 * Shows the stored call history as an expandable list in which each group holds the calls whose
 * creation time formats to the same TimeConstants.FORMAT6 string, and lets the user call back,
 * delete records and dial numbers sent by event. Pages of TelModel rows are read from mTelHisDao
 * on a MyAsyncTask, filtered by the parent's mTelEnum and merged by resetData into the adapter's
 * group list, which is then copied into mDatas for display. Edit mode keeps a select-all flag and
 * a map of checked or excluded rows whose keys come from MyAdapter.getPos. The delete task uses
 * both to decide whether to clear, rebuild or trim the table. After data changes the fragment
 * calls setTelNum on the parent DXBFragment and posts an event with code 26.
 */
package com.quavoro.dxb.fragment;

import android.Manifest;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daimajia.swipe.SwipeLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.TelEnum;
import com.quavoro.dxb.bean.TelHisParentBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelOptionBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.DelCallHisHelper;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DXBFragment.IphoneListener so that call() can register it and onPhoneEnd can turn the
 * end of a call into a new history row.
 */
@BindEventBus
public class CallHisFragment extends BaseCallFragment implements DXBFragment.IphoneListener {

    @BindView(R.id.fragment_call_his_rv)
    RecyclerView mRecyclerView;

    /**
     * Flat list handed to the adapter as its data: group rows, plus the TelModel rows the adapter
     * inserts under expanded groups. It is rebuilt from MyAdapter.getBeans() after each merge.
     */
    private List<MultiItemEntity> mDatas;
    /**
     * Zero-based page index passed to getTelHisModelWithPage. It is reset to 0 on refresh,
     * incremented for "load more" and decremented again when that page comes back empty.
     */
    private int page;

    private TextView mFooter;

    private MyAdapter mAdapter;
    @BindView(R.id.root_layout)
    View mAlphaView;
    /**
     * Edit bar; its visibility is set by MyAdapter.setEdit and gates upDateEditDelEnbel.
     */
    @BindView(R.id.edit_fl)
    View mEditFl;
    /**
     * Select-all box whose displayed text, not its checked state, is what isCheckAll reads.
     */
    @BindView(R.id.check_box)
    AppCompatCheckBox mCheckBox;

    /**
     * True while in select-all mode, where mCheckedCallHisDatas holds exclusions rather than
     * selections. Toggled by the select-all box and cleared on entering edit mode.
     */
    private boolean mIsCheckAll;
    /**
     * Shared by every row's swipe listener: set when a swipe starts opening and consumed in
     * onClose, so one swipe triggers at most one onTouchItem.
     */
    private boolean mNotDoCall;
    //非全选时存选中的数据，全选时存取消选中的数据
    //使用LinkedHashMap保证顺序
    private Map<Integer, TelModel> mCheckedCallHisDatas;
    @BindView(R.id.btn_del)
    Button mbtnDel;
    /**
     * Kept so onDestroy can cancel them.
     */
    private MyAsyncTask mGetDataTask;
    private MyAsyncTask mDelTask;
    /**
     * Copied from the parent DXBFragment before each load and each merge; "无效" and "收藏" restrict
     * rows by status in resetData.
     */
    protected String mTelEnum;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mDatas = new ArrayList<>();
        page = 0;
        // Inflated without a parent; it is added to the adapter as a footer below.
        mFooter = (TextView) mInflater.inflate(R.layout.call_his_footer, null);
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the next page; getData resets this text to its idle label when the task
                // finishes.
                mFooter.setText("正在加载...");
                getData(false);
            }
        });

        // Shown by the adapter when the list holds no rows.
        mCallEmptyView = mInflater.inflate(R.layout.img_empty_layout, null);
        ImageView iv = mCallEmptyView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.icon_tel_empty);
        // The adapter receives mDatas itself, so the fragment edits that list and then notifies
        // the adapter instead of handing it new data.
        mAdapter = new MyAdapter(mDatas);
        mAdapter.addFooterView(mFooter);
        mAdapter.setEmptyView(mCallEmptyView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imgbtn_more) {
                    // A fresh map is made so no entries from an earlier edit session remain when
                    // openItemOptionMenu runs.
                    mCheckedCallHisDatas = new LinkedHashMap<>();
                    openItemOptionMenu(mAdapter, view, position);
                }
            }
        });
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_call_his;
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // The first load is a refresh, so it starts at page 0 and clears any old groups; the
        // dialog is hidden in its onPostExecute.
        showProgressDialog("加载中，请稍后");
        getData(true);
    }

    @OnClick({R.id.check_box, R.id.btn_del})
    void onViewClick(View v) {
        switch (v.getId()) {
            // Deletes the checked records on a background task, then updates the list to match
            // without reloading from the database.
            case R.id.btn_del:
                mDelTask = new MyAsyncTask();
                mDelTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener() {
                    @Override
                    public void onPreExecute() {
                        showProgressDialog("删除中，请稍后。。。");
                    }

                    @Override
                    public Object doInBackground(Object[] objects) {
                        // Taken when the box shows "cancel all" (every row selected) or when
                        // select-all mode is on; either way the table is cleared first.
                        if (isCheckAll() || mIsCheckAll) {//清空后重新保存未选中的
                            TelOptionBean optionBean = mTelHisDao.ClearTelHisModel();
                            List<TelModel> addLists = new ArrayList<>();
                            // A failed clear yields false, which onPostExecute turns into a
                            // failure toast.
                            if (!optionBean.isComplete()) {
                                return false;
                            } else {
                                // With exclusions, the map holds the rows to keep, so they are
                                // written back after the clear.
                                if (!isCheckAll()) {//跟新未撤除的通话记录
                                    Iterator<Map.Entry<Integer, TelModel>> iterator = mCheckedCallHisDatas.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry<Integer, TelModel> next = iterator.next();
                                        TelModel telModel = next.getValue();

                                        long time = TimeUtils.string2Millis(telModel.getCreateTime());
                                        // Each kept row is compared only with the current first
                                        // element: older rows go to the front, others to the end.
                                        // For rows timed 10:00, 09:00, 11:00 the list goes
                                        // [10:00], then [09:00, 10:00], then [09:00, 10:00,
                                        // 11:00].
                                        if (addLists.size() >= 1) {
                                            if (TimeUtils.string2Millis(addLists.get(0).getCreateTime()) > time) {
                                                addLists.add(0, telModel);
                                            } else {
                                                addLists.add(telModel);
                                            }
                                        } else {
                                            addLists.add(telModel);
                                        }
                                    }
                                    // The DAO result becomes the task result and must be a
                                    // Boolean, since onPostExecute casts it.
                                    return mTelHisDao.save(addLists);
                                }
                                return true;
                            }
                        } else {//未全选，选中了几个
                            // Plain selection: the map holds exactly the rows to delete.
                            List<TelModel> tels = new ArrayList<>();
                            Iterator<Map.Entry<Integer, TelModel>> iterator = mCheckedCallHisDatas.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<Integer, TelModel> next = iterator.next();
                                tels.add(next.getValue());
                            }
                            return mTelHisDao.delete(tels);
                        }
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        hideProgressDialog();
                        setEdit(false);
                        // On failure the list is left as it is, apart from leaving edit mode.
                        if (!(boolean) o) {
                            ToastUtils.showShort("删除失败，请稍后重试！");
                        } else {
                            setTelNum();
                            // setEdit(false) does not touch the box, so its text still reflects
                            // the selection made before deleting.
                            if (isCheckAll()) {//全选删除
                                mDatas.clear();
                                clearBean();
                                notifyDataSetChanged();
                            } else {//非全选删除
                                // Same ordering as in doInBackground, so the rebuilt groups follow
                                // the rows that were saved.
                                List<TelModel> addLists = new ArrayList<>();
                                Iterator<Map.Entry<Integer, TelModel>> iterator = mCheckedCallHisDatas.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<Integer, TelModel> next = iterator.next();
                                    TelModel telModel = next.getValue();

                                    long time = TimeUtils.string2Millis(telModel.getCreateTime());
                                    if (addLists.size() >= 1) {
                                        if (TimeUtils.string2Millis(addLists.get(0).getCreateTime()) > time) {
                                            addLists.add(0, telModel);
                                        } else {
                                            addLists.add(telModel);
                                        }
                                    } else {
                                        addLists.add(telModel);
                                    }
                                }
                                // Select-all with exclusions: the kept rows become the whole list,
                                // grouped afresh by addData.
                                if (mIsCheckAll) {//全选后取消了部分
                                    clearData();
                                    clearBean();
                                    addData(addLists);
                                } else {
                                    // Plain selection: the deleted rows are removed from their
                                    // groups in place.
                                    delData(addLists);
                                }
                            }
                            reset();
                        }
                    }

                    @Override
                    public void onProgressUpdate(Object[] objects) {

                    }
                }).execute();
                break;
            case R.id.check_box:
                // Any earlier selection or exclusion is dropped when the mode flips.
                if (mCheckedCallHisDatas == null) {
                    mCheckedCallHisDatas = new LinkedHashMap<>();
                } else {
                    mCheckedCallHisDatas.clear();
                }
                // The mode follows the box's text before the click: "cancel all" switches to no
                // selection, anything else to select-all with no exclusions, which upDateCheckText
                // then shows as "cancel all".
                if (isCheckAll()) {
                    mIsCheckAll = false;
                } else {
                    mIsCheckAll = true;
                }
                upDateCheckText();
                upDateEditDelEnbel();
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Registers this fragment for phone callbacks and dials either the number from event 28
     * (mZhiJieBoTel) or, when that is empty, the current item through callPhone(true).
     */
    private void call() {
        setPhoneListener(this);
        // Nothing to dial when there is neither an item nor a direct number.
        if (mItem == null && DataUtils.isEmpty(mZhiJieBoTel)) {
            return;
        }
        if (DataUtils.isEmpty(mZhiJieBoTel)) {
            callPhone(true);
        } else {
            callPhone(mZhiJieBoTel);
        }
    }

    /**
     * Called from onPhoneEnd; the call is recorded only when mItem is set.
     */
    protected void onEnd() {
        if (mItem != null) {
            callEnd();
        }
    }

    @Override
    protected void setEdit(boolean isEdit) {
        if (mAdapter != null) {
            mAdapter.setEdit(isEdit);
        }
        if (isEdit) {
            mIsCheckAll = false;
            mCheckedCallHisDatas = new LinkedHashMap<>();
            upDateCheckText();
            upDateEditDelEnbel();
        }
    }

    @Override
    protected void callEnd() {
        super.callEnd();
        // Serialising mItem to JSON and back gives a separate TelModel, so the edits below do not
        // touch mItem.
        TelModel telModel = GsonUtils.gsonToBean(GsonUtils
                .toGsonString(mItem), TelModel.class);

        // timeAndLength[0] is the call's create time and timeAndLength[1] its length. The same time string
        // also fills pkTimestamp.
        String[] timeAndLength = getCallLength(telModel);
        // Cleared so the copy does not carry mItem's id into save.
        telModel.setId(null);
        telModel.setCallLength(timeAndLength[1]);
        telModel.setStatus("已拨打");
        telModel.setIsCall("1");
        telModel.setCreateTime(timeAndLength[0]);
        telModel.setPkTimestamp(TimeUtils.string2Millis(timeAndLength[0]));
        telModel.setToSubmit("0");
        // The DAO may not exist yet if no page has been loaded.
        if (mTelHisDao == null) {
            mTelHisDao = DaoUtils.getTelHisDao();
        }
        mTelHisDao.save(telModel);
        List<TelModel> addDatas = new ArrayList<>();
        addDatas.add(telModel);
        // isAddFirst puts the row first in its group, and isExpandAll reopens expanded groups so
        // the new row shows.
        updateData(addDatas, true, true);
        reset();
        // Cleared so a later call does not reuse the direct number.
        mZhiJieBoTel = "";

        // For safe calls a DelCallHisHelper thread is started and stored in mDelCallHisThread.
        if (getIsSafeCall(mItem)) {
            mDelCallHisThread = new DelCallHisHelper();
            mDelCallHisThread.setDestroy(false);
            mDelCallHisThread.start();
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PERMISSION_SMS_FLAG:
                // The SMS dialog needs the item's number.
                if (mItem == null) return;
                mDialogFragment = CommenUtils.createSmsDialog(mActivity, mItem.getTel());
                mDialogFragment.show(getChildFragmentManager());
                break;
            case PERMISSION_CALL_PHONE_AND_CALL_HIS:
                call();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPermissionDenied(int requestCode, List<String> deniedList) {
        switch (requestCode) {
            case PERMISSION_SMS_FLAG:

                ToastUtils.showShort(mStringConstonsEnum.getNoticeSms());
                break;
            case PERMISSION_CALL_PHONE_AND_CALL_HIS:
                // An empty list gets the combined phone and call-log notice.
                if (DataUtils.isEmpty(deniedList)) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneAndCallLog());
                } else {
                    // Without CALL_PHONE no call is made.
                    if (deniedList.contains(Manifest.permission.CALL_PHONE)) {
                        if (deniedList.contains(Manifest.permission.READ_CALL_LOG)
                                || deniedList.contains(Manifest.permission.WRITE_CALL_LOG)) {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneAndCallLog());
                        } else {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                        }
                    } else {
                        // Only call-log permissions were denied: the call goes ahead, except that
                        // a safe call also needs WRITE_CALL_LOG.
                        ToastUtils.showShort(mStringConstonsEnum.getNoticPhoneCallLog());
                        if (getIsSafeCall(mItem)) {
                            if (!deniedList.contains(Manifest.permission.WRITE_CALL_LOG)) {
                                call();
                            }
                        } else {
                            call();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts an event with code 26 and no payload; called after loads, merges, deletions and
     * recorded calls.
     */
    private void reset() {
        EventBusHelper.sendEvent(new EventBean<String>(26));
    }

    /**
     * Asks the parent to refresh its call count; does nothing when the parent is not a
     * DXBFragment.
     */
    private void setTelNum() {
        if (getParentFragment() instanceof DXBFragment) {
            ((DXBFragment) getParentFragment()).setTelNum();
        }
    }

    /**
     * Empties the displayed list but leaves the adapter's group list, so callers can rebuild from
     * getBeans().
     */
    private void clearData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
    }

    /**
     * Empties the group list that resetData merges into; without it the next merge would add to
     * the old groups.
     */
    private void clearBean() {
        if (mAdapter != null) {
            mAdapter.getBeans().clear();
        }
    }


    /**
     * Needs the parent's total from getHisNum, so it does nothing when the parent is not a
     * DXBFragment.
     */
    private void upDateCheckText() {
        if (getParentFragment() instanceof DXBFragment) {
            // Shows "cancel all" when every row is selected, either through the select-all mode
            // with no exclusions or, outside it, through a map as large as the parent's total count.
            if ((mIsCheckAll && mCheckedCallHisDatas.size() <= 0) || (!mIsCheckAll && mCheckedCallHisDatas.size() == ((DXBFragment) getParentFragment()).getHisNum())) {
                mCheckBox.setText(R.string.select_all_canle);
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setText(R.string.select_all);
                mCheckBox.setChecked(false);
            }
        }
    }

    protected View getAlphaView() {
        return mAlphaView;
    }

    /**
     * Does nothing before initView has created the adapter.
     */
    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The overloads all end in getData(isRefresh, isReset, refreshLayout) with the missing flag
     * false and the layout null.
     */
    protected void getData(boolean isRefresh, boolean isReset) {
        getData(isRefresh, isReset, null);
    }

    protected void getData(boolean isRefresh, SwipeRefreshLayout refreshLayout) {
        getData(isRefresh, false, refreshLayout);
    }

    protected void getData(boolean isRefresh) {
        getData(isRefresh, false, null);
    }

    /**
     * Loads one page in the background and merges it into the groups. isReset also refreshes the
     * parent's count, and refreshLayout, when given, is told the refresh is done.
     */
    protected void getData(boolean isRefresh, boolean isReset, SwipeRefreshLayout refreshLayout) {
        if (getParentFragment() instanceof DXBFragment) {
            mTelEnum = ((DXBFragment) getParentFragment()).mTelEnum;
        }
        // Changed before the task runs, so the background read sees the new value.
        if (isRefresh) page = 0;
        else page++;
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground(Object[] objects) {
                if (mTelHisDao == null) {
                    mTelHisDao = DaoUtils.getTelHisDao();
                }

                // The rows are grouped in onPostExecute, on the thread that also binds them.
                return mTelHisDao.getTelHisModelWithPage(mTelEnum, page);
            }

            @Override
            public void onPostExecute(Object o) {
                List<TelModel> mItems = (List<TelModel>) o;
                // A refresh that returns nothing leaves the list and the groups empty.
                if (isRefresh) {
                    mDatas.clear();
                    clearBean();
                }
                if (DataUtils.isEmpty(mItems)) {
                    if (!isRefresh) {
                        // Undoes the increment so the next "load more" asks for the same page
                        // again.
                        page--;
                        ToastUtils.showShort("没有更多数据了");
                    }
                } else {
                    // A refresh rebuilds the groups from scratch. Otherwise the new page is merged
                    // into the existing groups, and the whole accumulated group list replaces mDatas.
                    resetData(mItems, false);
                    mDatas.clear();
                    mDatas.addAll(mAdapter.getBeans());
                }
                notifyDataSetChanged();
                // Restores the footer after a click set it to the loading text.
                mFooter.setText("点击加载更多");
                if (isReset && getParentFragment() instanceof DXBFragment)
                    ((DXBFragment) getParentFragment()).setTelNum();
                if (refreshLayout != null) refreshLayout.finishRefresh();
                hideProgressDialog();
                reset();
            }

            @Override
            public void onProgressUpdate(Object[] objects) {

            }
        }).execute();
    }

    protected BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    /**
     * Merges datas into the existing groups and rebuilds the list from them; empty input or no
     * adapter only refreshes the count.
     */
    protected void updateData(List<TelModel> datas, boolean isAddFirst, boolean isExpandAll) {
        if (DataUtils.isEmpty(datas) || mAdapter == null) {
            setTelNum();
            return;
        }
        // Only mDatas is cleared: the groups keep their earlier rows and the new ones are merged
        // in.
        clearData();
        resetData(datas, isAddFirst);
        // The rebuilt list holds only group rows, so children of open groups disappear until
        // expand() reinserts them.
        if (mDatas != null) mDatas.addAll(mAdapter.getBeans());
        notifyDataSetChanged();
        setTelNum();
        reset();
        if (isExpandAll) expand();
    }

    /**
     * Removes the given rows from every group, drops groups left empty and rebuilds the list from
     * what remains. Rows are matched with List.contains and remove, so TelModel equality decides
     * what goes.
     */
    protected void delData(List<TelModel> datas) {
        clearData();
        // This is the adapter's own group list, so dropping empty groups here also updates
        // getBeans().
        List<TelHisParentBean> oldParentBeans  = mAdapter.getBeans();
        if (oldParentBeans == null){
            oldParentBeans = new ArrayList<>();
        }
        for (int i = 0; i < oldParentBeans.size(); i++) {
            TelHisParentBean pBean = oldParentBeans.get(i);
            List<TelModel> subItems = pBean.getSubItems();
            if (!DataUtils.isEmpty(subItems)) {
                for (TelModel bean:datas) {
                    if (subItems.contains(bean)){
                        subItems.remove(bean);
                    }
                }
                // Removing the group shifts later ones down, so i steps back to visit the group
                // that moved into its place. Example: groups [A, B, C] with A emptied at i = 0: A
                // goes, i becomes -1, the loop raises it to 0 and checks B.
                if (DataUtils.isEmpty(pBean.getSubItems())) {
                    oldParentBeans.remove(pBean);
                    i--;
                }
            }
        }
        mDatas.addAll(oldParentBeans);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Reopens groups that were expanded, since the rebuilt list holds only group rows.
            expand();
        }
        reset();
        setTelNum();
    }

    /**
     * Reinserts the children of each group marked expanded after the list was rebuilt from group
     * rows only.
     */
    private void expand() {
        if (mAdapter == null || mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            MultiItemEntity item = mDatas.get(i);
            if (!DataUtils.isEmpty(item) && item instanceof TelHisParentBean) {
                TelHisParentBean pBean = (TelHisParentBean) item;
                if (pBean.isExpanded()) {
                    // The collapse first clears the expanded flag, because the library's expand
                    // inserts children only for a group not already marked expanded. The inserted
                    // children are TelModel rows, so the loop steps over them and reads the size
                    // afresh each pass.
                    mAdapter.collapse(i, false);
                    mAdapter.expand(i, false);
                }
            }
        }
    }

    /**
     * Empties both the displayed list and the groups; isReset also posts event 26.
     */
    protected void clear(boolean isReset) {
        clearData();
        clearBean();
        notifyDataSetChanged();
        if (isReset) {
            reset();
        }
    }

    /**
     * False before the adapter exists.
     */
    protected boolean isEdit() {
        return mAdapter == null ? false : mAdapter.mIsEdit;
    }

    /**
     * Groups the kept rows afresh, since the caller clears the groups first, and opens every
     * group. With isAddFirst each row lands at the front of its group and each new group at the
     * front of the list.
     */
    private void addData(List<TelModel> datas) {
        resetData(datas, true);
        mDatas.addAll(mAdapter.getBeans());
        notifyDataSetChanged();
        setTelNum();
        // Expanding a group inserts its children right after it; they are not groups, so the loop
        // passes over them.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i) instanceof TelHisParentBean) {
                mAdapter.expand(i, false);
            }
        }
    }

    /**
     * Reads the selection state from the box's text: true exactly when it shows the "cancel all"
     * label.
     */
    private boolean isCheckAll() {
        return getString(R.string.select_all_canle).equals(mCheckBox.getText());
    }

    /**
     * Merges each row in turn; an empty list changes nothing.
     */
    private void resetData(List<TelModel> datas, boolean isAddFirst) {
        if (DataUtils.isEmpty(datas)) {
            return;
        }
        for (TelModel telModel : datas) {
            resetData(telModel, isAddFirst);
        }
    }

    /**
     * Adds one row to the group keyed by its formatted creation time, creating the group when none
     * matches. isAddFirst puts the row at the front of its group, or a new group at the front of
     * the list; otherwise both go at the end.
     */
    private void resetData(TelModel telModel, boolean isAddFirst) {
        if (getParentFragment() instanceof DXBFragment) {
            mTelEnum = ((DXBFragment) getParentFragment()).mTelEnum;
        }
        // In the "无效" and "收藏" lists a row is kept only if its status equals that value; any other
        // mTelEnum keeps every row.
        if (!TextUtils.isEmpty(mTelEnum)) {
            if ("无效".equals(mTelEnum)) {
                if (telModel != null && !"无效".equals(telModel.getStatus())) {
                    return;
                }
            } else if ("收藏".equals(mTelEnum)) {
                if (telModel != null && !"收藏".equals(telModel.getStatus())) {
                    return;
                }
            }
        }

        List<TelHisParentBean> beans = mAdapter.getBeans();
        String createTime = telModel.getCreateTime();
        // Without a creation time the key falls back to pkTimestamp, and to the current time when
        // that is not positive.
        if (DataUtils.isEmpty(createTime)) {
            if (telModel.getPkTimestamp() <= 0) {
                createTime = TimeUtils.getNowString();
            } else {
                createTime = TimeUtils.millis2String(telModel.getPkTimestamp());
            }
        }
        // The key is the creation time reformatted with FORMAT6, so rows whose times give the same
        // string share a group; the header shows it through getMyTimeToday.
        String time = TimeUtils.millis2String(TimeUtils.string2Millis(createTime), TimeConstants.FORMAT6);
        int flag = 0;
        // flag ends at the matching group's index, or at beans.size() when none matches. Example:
        // with two groups and no match, flag is 2 and a third group is made.
        for (; flag < beans.size(); flag++) {
            TelHisParentBean parentBean = beans.get(flag);
            if (parentBean != null && time.equals(parentBean.getTime())) {
                List<TelModel> subItems = parentBean.getSubItems();
                if (isAddFirst) {
                    subItems.add(0, telModel);
                } else {
                    subItems.add(telModel);
                }
                break;
            }
        }
        if (flag == beans.size()) {
            TelHisParentBean parentBean = new TelHisParentBean(time);
            List<TelModel> tels = new ArrayList<>();
            tels.add(telModel);
            parentBean.setSubItems(tels);
            if (isAddFirst) {
                beans.add(0, parentBean);
            } else {
                beans.add(parentBean);
            }
        }
    }

    private void upDateEditFlVis(boolean isEdit) {
        mEditFl.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the delete button only while the edit bar is visible and the parent can supply the
     * total count.
     */
    private void upDateEditDelEnbel() {
        if (mEditFl.getVisibility() != View.VISIBLE) {
            return;
        }
        if (getParentFragment() instanceof DXBFragment) {
            // In select-all mode deleting is allowed unless every row has been excluded, which is
            // when the map's size equals the parent's total.
            if (mIsCheckAll) {
                if (isCheckAll()) {
                    mbtnDel.setEnabled(true);
                } else if (mCheckedCallHisDatas.size() != ((DXBFragment) getParentFragment()).getHisNum()) {
                    mbtnDel.setEnabled(true);
                } else {
                    mbtnDel.setEnabled(false);
                }
            } else {
                // Outside select-all mode at least one checked row is needed.
                mbtnDel.setEnabled(mCheckedCallHisDatas.size() > 0);
            }
        }
    }

    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 13:
                notifyDataSetChanged();
                break;
            case 28:
                // Stored for call(), which dials it in preference to mItem.
                mZhiJieBoTel = (String) event.getData();
                PermissionUtils.requestPermissionCallPhone(this, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        onPermissionGranted(PERMISSION_CALL_PHONE_AND_CALL_HIS);
                    }

                    @Override
                    public void onDenied(List<String> permissionDenied) {
                        onPermissionDenied(PERMISSION_CALL_PHONE_AND_CALL_HIS, permissionDenied);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhoneSend() {

    }

    @Override
    public void onPhoneEnd() {

        onEnd();
    }

    @Override
    public TelModel getTelModel() {
        return mItem;
    }

    /**
     * Two view types: 0 for TelHisParentBean group headers and 1 for TelModel rows. It also holds
     * the edit flag and the group list that the fragment merges rows into.
     */
    protected class MyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * Read through isEdit() and by each row to show the check box in place of the label and
         * the more button.
         */
        private boolean mIsEdit;
        /**
         * Last left offset seen while a row was being swiped open, passed to onTouchItem when the
         * row closes.
         */
        private int mOffSet;
        /**
         * Group list built by resetData; convert also adds any bound group not yet in it.
         */
        private List<TelHisParentBean> mBeans;

        public MyAdapter(@Nullable List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.call_his_item_expand_group);
            addItemType(1, R.layout.itemt_telmodel_layout);
            mBeans = new ArrayList<>();
        }

        @Override
        protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
            // Captured when the row is bound and used later by the header's click handler.
            int pos = helper.getAdapterPosition();
            switch (helper.getItemViewType()) {
                case 0:
                    final TelHisParentBean pBean = (TelHisParentBean) item;
                    if (!mBeans.contains(pBean)) {
                        mBeans.add(pBean);
                    }
                    if (pBean.isExpanded()) {
                        helper.setImageResource(R.id.img, R.drawable.call_his_ex_true);
                    } else {
                        helper.setImageResource(R.id.img, R.drawable.call_his_ex);
                    }
                    helper.setText(R.id.expand_group_time, TimeUtils.getMyTimeToday(pBean.getTime()));
                    helper.setText(R.id.expand_group_count, pBean.getSubItems().size() + "条");
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pBean.isExpanded()) {
                                MyAdapter.this.collapse(pos, false);
                            } else {
                                MyAdapter.this.expand(pos, false);
                            }
                        }
                    });
                    break;
                case 1:
                    final TelModel telModel = (TelModel) item;
                    initSwipLayout(helper, telModel);
                    // With the left-hand preference the colours and icons of the call and message
                    // sides are swapped, so the call icon shows on the other edge.
                    if (mSPUtils.getBooleanPrivate("isLeftHand")) {
                        helper.setBackgroundColor(R.id.left_view, ContextCompat.getColor(mContext, R.color.color_3bc200));
                        helper.setBackgroundColor(R.id.right_view, ContextCompat.getColor(mContext, R.color.color_dcc000));
                        helper.setBackgroundColor(R.id.call_view, ContextCompat.getColor(mContext, R.color.color_3bc200));
                        helper.setBackgroundColor(R.id.msg_view, ContextCompat.getColor(mContext, R.color.color_dcc000));

                        helper.setImageResource(R.id.img_call, R.drawable.icon_call);
                        helper.setImageResource(R.id.img_msg, R.drawable.icon_message);
                    } else {
                        helper.setBackgroundColor(R.id.right_view, ContextCompat.getColor(mContext, R.color.color_3bc200));
                        helper.setBackgroundColor(R.id.left_view, ContextCompat.getColor(mContext, R.color.color_dcc000));
                        helper.setBackgroundColor(R.id.msg_view, ContextCompat.getColor(mContext, R.color.color_3bc200));
                        helper.setBackgroundColor(R.id.call_view, ContextCompat.getColor(mContext, R.color.color_dcc000));

                        helper.setImageResource(R.id.img_msg, R.drawable.icon_call);
                        helper.setImageResource(R.id.img_call, R.drawable.icon_message);
                    }

                    helper.setBackgroundRes(R.id.tv_label, R.drawable.ic_bg_c);

                    // The swipe layout and colours are already set when this check returns.
                    if (telModel == null) {
                        return;
                    }
                    String number = telModel.getTel();
                    String isSafeCall = telModel.getIsSafeCall();
                    // For safe calls the displayed number comes from DataUtils.getSafeCallNumber.
                    if ("1".equals(isSafeCall)) {
                        number = DataUtils.getSafeCallNumber(number);
                    }
                    // The label shows the row's 1-based position across all groups from getPos; in
                    // edit mode the check box replaces the label and the more button.
                    helper.setGone(R.id.check_box, mIsEdit)
                            .setGone(R.id.imgbtn_more, !mIsEdit)
                            .setGone(R.id.tv_label, !mIsEdit)
                            .setText(R.id.tv_label, String.valueOf((getPos(telModel) + 1)))
                            .setText(R.id.tv_number, number)
                            .setTextColor(R.id.tv_call_num, ContextCompat.getColor(mContext, R.color.colorPrimary))
                            .setText(R.id.tv_call_num, telModel.getCallLength())
                            .setText(R.id.tv_call_time, TimeUtils.millis2String(TimeUtils.string2Millis(telModel.getCreateTime()), TimeConstants.FORMAT4));
                    String status = telModel.getStatus();
                    TelEnum telEnum = new TelEnum();
                    int imgRes = telEnum.getImgRes(status);
                    helper.setImageDrawable(R.id.img_status, imgRes == 0 ? null : ContextCompat.getDrawable(mContext, imgRes));
                    helper.addOnClickListener(R.id.imgbtn_more);

                    if (mIsEdit) {
                        AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.check_box);
                        int position = getPos(telModel);
                        // In select-all mode a row is checked unless its index is in the map;
                        // otherwise only if it is. Example: mIsCheckAll true and a map of {2: row}
                        // leave row 2 unchecked and all others checked.
                        checkBox.setChecked((mIsCheckAll && !mCheckedCallHisDatas.containsKey(position)) || (!mIsCheckAll && mCheckedCallHisDatas.containsKey(position)));
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Toggles the row's index in the map; whether that means selected
                                // or excluded depends on mIsCheckAll.
                                int position = getPos(telModel);
                                if (mCheckedCallHisDatas.containsKey(position)) {
                                    mCheckedCallHisDatas.remove(position);
                                } else {
                                    mCheckedCallHisDatas.put(position, telModel);
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }
                                upDateCheckText();
                                upDateEditDelEnbel();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Flattens the sub-items of the groups in mDatas, in list order, and returns telModel's
         * index in that list, matched by identity. Rows already added through their group are
         * skipped, so expanded children are not counted twice. A row that is not found gets 0.
         * Example: groups [a, b] and [c] give c the index 2.
         */
        private int getPos(TelModel telModel) {
            List<TelModel> leafBeans = new ArrayList<>();
            for (MultiItemEntity item : mDatas) {
                if (item instanceof TelHisParentBean) {
                    leafBeans.addAll(((TelHisParentBean) item).getSubItems());
                } else if (item instanceof TelModel && !leafBeans.contains(item)) {
                    leafBeans.add((TelModel) item);
                }
            }
            int position = 0;
            for (int i = 0; i < leafBeans.size(); i++) {
                if (telModel == leafBeans.get(i)) {
                    position = i;
                    break;
                }
            }
            return position;
        }

        /**
         * Also shows or hides the edit bar through upDateEditFlVis.
         */
        public void setEdit(boolean isEdit) {
            mIsEdit = isEdit;
            notifyDataSetChanged();
            upDateEditFlVis(isEdit);
        }

        /**
         * Each row reveals call_view when dragged from the left edge and msg_view from the right;
         * a swipe that fully opens snaps shut and then reports to onTouchItem.
         */
        private void initSwipLayout(final BaseViewHolder holder, final TelModel item) {

            // An array so the anonymous listener can change it; true once the layout has fully
            // opened, which stops onUpdate from overwriting the offset as it closes.
            final boolean[] isClosed = new boolean[]{false};

            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_layout);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.getView(R.id.call_view));
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.getView(R.id.msg_view));
            // Rows are recycled, so each bind starts closed.
            swipeLayout.close();
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    isClosed[0] = false;
                    mNotDoCall = true;
                }

                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                    isClosed[0] = true;
                    // Closing at once means a full swipe never leaves the row open.
                    swipeLayout.close();
                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {

                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                    // Only a close that follows an open start fires, with the offset reached
                    // before the snap back.
                    if (mNotDoCall) {
                        onTouchItem(swipeLayout, mOffSet, item, holder);
                        mNotDoCall = false;
                    }
                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
                    if (isClosed[0]) return;
                    mOffSet = leftOffset;
                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

                }
            });
        }

        /**
         * Never returns null.
         */
        public List<TelHisParentBean> getBeans() {
            if (mBeans == null) {
                mBeans = new ArrayList<>();
            }
            return mBeans;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancleTask(mDelTask);
        cancleTask(mGetDataTask);
    }
}
