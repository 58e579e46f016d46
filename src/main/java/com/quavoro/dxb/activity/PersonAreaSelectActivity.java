/*
 * Lets the user pick an area for their profile: one area, or several areas plus a nationwide entry
 * when the bundle flag allows it. A background task loads the two-level area tree from AreaDao.
 * The list is then filled and pre-checked from the bundle or from the user's current area, and the
 * parent of the first checked area is expanded. mDatas is the adapter's own list, so each screen
 * mode (tree, search results, history) is built by clearing and refilling it and then notifying
 * the adapter, while mCheckedModels keeps the selection across modes. Confirming either posts the
 * multi-selection as an event, or saves a single area to the server and updates the stored user.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.AreaDao;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.quavoro.dxb.work.DataInitAfterLoginWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑个人资料中编辑地区的地区选择页面
 */

public class PersonAreaSelectActivity extends BaseCommenActivity {

    /**
     * Bundle key for the parcelable list of areas to pre-check; the list is only used when
     * multi-select is on.
     */
    public static final String AREA_DATA="area_data";
    @BindView(R.id.area_list_rl)
    RecyclerView lvResult;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search_root)
    View mSearchRoot;
    @BindView(R.id.top_view_title)
    TitlebarView mTopBar;
    @BindView(R.id.toolbar_container)
    View mTopRoot;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    /**
     * A missing flag means single selection.
     */
    public static final String FLAG = "flag_area";//是否多选地区
    private boolean mIsCanMuti;//是否多选
    /**
     * Backing list of the adapter (handed to MyAdapter in init), so it holds whatever rows are
     * shown: tree parents plus any expanded children, search results, or history. It is refilled
     * in place and never reassigned.
     */
    private List<AreaModel> mDatas;
    /**
     * Top-level tree as loaded, without the nationwide entry; used to restore the list after
     * searching.
     */
    private List<AreaModel> mFullDatas;
    /**
     * Current selection. The same models also carry a checked flag, and the add/remove helpers
     * below keep the list and the flags in step.
     */
    private List<AreaModel> mCheckedModels;
    private MyAdapter mAdapter;
    private MyAsyncTask mGetDataTask;
    private AreaDao mAreaDao;
    /**
     * Index in mDatas of the parent last expanded by setexpandPos; it starts at 0, so the first
     * collapse targets the top row.
     */
    private int expandPos;
    /**
     * Areas to pre-check from the bundle; in multi mode getData replaces its contents in place
     * with AreaDao lookups.
     */
    private List<AreaModel> mDatasFromBudle;
    /**
     * Nationwide entry from AreaDao, renamed in init; in multi mode it sits at row 0 and excludes
     * other selections.
     */
    private AreaModel mFullArea;

    @Override
    public void getInitData(Bundle savedInstanceState) {
        mIsCanMuti = savedInstanceState.getBoolean(FLAG, false);
        mDatasFromBudle =savedInstanceState.getParcelableArrayList(AREA_DATA);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the search
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_area_select;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        init();
    }


    @OnClick({R.id.arrow_close_iv, R.id.close_iv,R.id.btn_confirm})
    void onConfirmClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // An empty selection stops here with a toast, so both branches below can read the
                // first entry.
                if(DataUtils.isEmpty(mCheckedModels)){
                    ToastUtils.showShort("请选择一个区域");
                    return;
                }
                // Multi mode sends the whole selection as event 18 and closes, after resetChecked
                // has normalised it and cleared its flags.
                if (mIsCanMuti) {
                    resetChecked(mCheckedModels);
                    EventBusHelper.sendEvent(new EventBean<List<AreaModel>>(18, mCheckedModels));
                    finish();
                } else{
                    // In single mode the selection holds one entry. It is stored as a history
                    // record stamped with the current time, and the page closes only when the
                    // server call in confirm succeeds.
                    AreaModel areaModel = mCheckedModels.get(0);
                    areaModel.setIsHis(1);
                    areaModel.setCreateTime(TimeUtils.getNowMills());
                    mAreaDao.update(areaModel);
                    confirm(areaModel.getName(),areaModel.getCode());
                }
                    break;
            // Both close icons leave search mode.
            case R.id.arrow_close_iv:
            case R.id.close_iv:
                onSearchClosed();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves search mode: clears the text, hides the keyboard, and rebuilds the tree list the same
     * way onPostExecute does (nationwide row first in multi mode), because search or history
     * results had replaced mDatas. It then re-expands the checked area's parent before refreshing.
     */
    private void onSearchClosed() {
        mSearchEt.setText("");
        setSearchVis(false);
        KeyboardUtils.hideSoftInput(this);
        mDatas.clear();
        mDatas.addAll(mFullDatas);
        if (mIsCanMuti) {
            mDatas.add(0, mFullArea);
        }
        setexpandPos();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the checked flag of every model in the list; if the nationwide entry is among them,
     * it empties mCheckedModels and then adds that entry back. Because it is called with
     * mCheckedModels itself, [A, nationwide] ends as [nationwide], with no flags set.
     */
    private void resetChecked(List<AreaModel> models) {

        if(DataUtils.isEmpty(models)){
            return;
        }
        if(models.contains(mFullArea)){
            mFullArea.setIsChecked(false);
        }
        for (AreaModel model : models) {
            model.setIsChecked(false);
        }
        if(models.contains(mFullArea)){
            clearCheckModel();
            models.add(mFullArea);
        }
    }

    private void init() {
        mCheckedModels = new ArrayList<>();
        mFullDatas = new ArrayList<>();
        mDatas = new ArrayList<>();

        // The inherited top view is hidden and mTopBar takes its place; setSearchVis swaps mTopBar
        // with the search bar.
        mTopView.setVisibility(View.GONE);
        mTopBar.setLeftString(getString(R.string.area_select))
                .setRightIcon(R.drawable.ic_search)
                .setILeftViewClickListener(new TitlebarView.ILeftViewClickListener() {
                    @Override
                    public void onLeftViewClick(TextView textView) {
                        onTopLeftClick(textView);
                    }
                })
                .setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
                    @Override
                    public void onRightViewClick(TextView textView) {
                        // Opening search first shows the stored history instead of the tree.
                        // mAreaDao is assigned further down in init, before any click can reach
                        // this.
                        setSearchVis(true);
                        mDatas.clear();
                        List<AreaModel> hisDatas = mAreaDao.getHisData();
                        mDatas.addAll(hisDatas);
                        mEmptyTv.setText("暂无历史记录");
                        mAdapter.notifyDataSetChanged();

                    }
                });
        StatusBarUtil.setPaddingSmart(this, mTopRoot);

        mAreaDao = DaoUtils.getAreaDao();
        mAdapter = new MyAdapter(mDatas);
        mAdapter.setEmptyView(mEmptyTv);
        mFullArea = mAreaDao.getFullArea();
        // The name is overwritten before getData runs, because getcheckedDatas matches bundle
        // entries against it by name.
        mFullArea.setName("全国");
        lvResult.setAdapter(mAdapter);
        lvResult.setLayoutManager(new LinearLayoutManager(this));

        mSearchEt.setHint("搜索区域名称");
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty key restores the tree, with the nationwide row in multi mode; any other
                // key swaps in AreaDao.findByKey results, which get no nationwide row.
                String key = s.toString().trim();
                mEmptyTv.setText("没有搜到相关地区");
                mDatas.clear();
                if (TextUtils.isEmpty(key)) {
                    mDatas.addAll(mFullDatas);
                    if (mIsCanMuti) {
                        mDatas.add(0, mFullArea);
                    }
                }else{
                    List<AreaModel> areaModels = mAreaDao.findByKey(key);
                    mDatas.addAll(areaModels);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Start in tree mode with the title bar showing.
        setSearchVis(false);

        // Loading runs last, after mAreaDao, mFullArea and the adapter exist, since the task uses
        // all three.
        getData();
    }

    private void setSearchVis(boolean isVis) {
        // Exactly one of the search bar and the title bar is visible.
        mSearchRoot.setVisibility(isVis ? View.VISIBLE : View.GONE);
        mTopBar.setVisibility(!isVis ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public List<AreaModel> doInBackground(Object[] params) {

                // Off the main thread, bundle entries are swapped in place for the models AreaDao
                // returns by name (see getcheckedDatas).
                if (mIsCanMuti && !DataUtils.isEmpty(mDatasFromBudle)) {
                    List<AreaModel> datas = getcheckedDatas(mDatasFromBudle);
                    mDatasFromBudle.clear();
                    mDatasFromBudle.addAll(datas);
                }
                List<AreaModel> areaTreeData = mAreaDao.getAreaTreeData();

                return areaTreeData;
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }

            @Override
            public void onPostExecute(Object result) {
                List<AreaModel> datas = (List<AreaModel>) result;
                // An empty tree means the area database is not ready, so the page closes instead
                // of showing an empty list.
                if (DataUtils.isEmpty(datas)) {
                    ToastUtils.showShort("地区数据库未初始化成功，请稍后再试！");
                    finish();
                    return;
                }
                // mFullDatas is filled before the nationwide entry is prepended, so it keeps only
                // real tree rows.
                mFullDatas.addAll(datas);
                if (mIsCanMuti) {
                    datas.add(0, mFullArea);
                }
                List<AreaModel> models = new ArrayList<>();
                // Multi mode pre-checks the resolved bundle areas. Single mode pre-checks the
                // user's saved area name, or the located city when the user has none, and only if
                // the lookup has a full name.
                if (mIsCanMuti) {
                    if (!DataUtils.isEmpty(mDatasFromBudle)) {
                        models.addAll(mDatasFromBudle);
                    }
                } else{
                    AreaModel areaModelByCode = null;
                    if(DataUtils.isEmpty(mUserBean.getAreaName())){
                        areaModelByCode = mAreaDao.findByName(mLocationCity);
                    }else{
                        areaModelByCode = mAreaDao.findByName(mUserBean.getAreaName());

                    }
                    if(!TextUtils.isEmpty(areaModelByCode.getFullname())){
                        models.add(areaModelByCode);
                    }
                }
                // Flags are set before the rows are shown, so convert binds the right checkbox
                // states.
                addCheckModels(models);
                mDatas.addAll(datas);
                mAdapter.notifyDataSetChanged();
                setexpandPos();
            }
        }).execute();
    }

    // 找到被选择地区的ID和名字
    private List<AreaModel> getcheckedDatas(List<AreaModel> mDatasFromBudle) {
        // Looks up each bundle entry by name. A nationwide entry maps to mFullArea and ends the
        // scan, so [A, nationwide, B] gives [lookup of A, mFullArea] and B is dropped.
        List<AreaModel> models = new ArrayList<>();
        for (AreaModel  model : mDatasFromBudle) {
            if(mFullArea.getName().equals(model.getName())){
                models.add(mFullArea);
                break;
            }else{
                models.add(mAreaDao.findByName(model.getName()));
            }
        }
        return models;
    }

    /**
     * Expands the row whose code equals the parent code of the first checked area. The row at
     * expandPos is collapsed first so only one group is open; if no row matches, that collapse
     * alone runs. Neither call animates or notifies; callers refresh the adapter.
     */
    private void setexpandPos() {
        if(DataUtils.isEmpty(mCheckedModels))return;
        int i=0;
        for( ; i<mDatas.size() ; i++ ){
            if( mDatas.get(i).getCode().equals(
                    mCheckedModels.get(0).getParentcode()) ){

                AreaModel parent = mDatas.get(i);
                mAdapter.collapse(expandPos,false,false);
                // indexOf runs after the collapse because removing the old group's children shifts
                // later rows. For example, if row 0 was open with 3 children and the parent was
                // found at 5, it now sits at 2.
                expandPos = mDatas.indexOf(parent);
                mAdapter.expand(expandPos,false,false);
                break;
            }
        }
        if(i==mDatas.size()){
            mAdapter.collapse(expandPos,false,false);
        }
    }

    private void addCheckModel(AreaModel areaModel) {
        // Flags the model checked and adds it once; List.contains skips duplicates.
        if(mCheckedModels==null)return;
        if(!areaModel.getIsChecked()){
            areaModel.setIsChecked(true);
        }
        if (!mCheckedModels.contains(areaModel)) {
            mCheckedModels.add(areaModel);
        }

    }

    /**
     * Checks every sub item of a parent and adds those not yet selected; the parent itself is not
     * added.
     */
    private void addCheckModels(AreaModel areaModel) {
        if(mCheckedModels==null)return;

        for (AreaModel model : areaModel.getSubItems()) {
            model.setIsChecked(true);
            if (!mCheckedModels.contains(model)) {
                mCheckedModels.add(model);
            }
        }

    }

    private void addCheckModels(List<AreaModel> areaModels) {
        // Same for a list; null or empty input does nothing.
        if(mCheckedModels==null || DataUtils.isEmpty(areaModels))return;

        for (AreaModel model : areaModels) {
            model.setIsChecked(true);
            if (!mCheckedModels.contains(model)) {
                mCheckedModels.add(model);
            }
        }

    }

    private void removeCheckModel(AreaModel areaModel) {
        // Unflags and removes one model; removing one that is not selected changes nothing.
        if(mCheckedModels==null)return;

        if(areaModel.getIsChecked()){
            areaModel.setIsChecked(false);
        }
        mCheckedModels.remove(areaModel);

    }

    private void clearCheckModel() {
        // Unflags every selected model before emptying the list, so rows bound later show
        // unchecked; creates the list if it is null.
        if(mCheckedModels==null){
            mCheckedModels = new ArrayList<>();
        }
        for (AreaModel model : mCheckedModels) {
            model.setIsChecked(false);
        }
        mCheckedModels.clear();
    }

    private void removeCheckModels(AreaModel areaModel) {
        // Unflags and removes every sub item of a parent; returns early when nothing is selected
        // or the parent has no sub items.
        if(DataUtils.isEmpty(mCheckedModels)
                || DataUtils.isEmpty(areaModel.getSubItems()))return;
        for (AreaModel model : areaModel.getSubItems()) {
            model.setIsChecked(false);
            if(mCheckedModels.contains(model)){
                mCheckedModels.remove(model);
            }
        }

    }

    private void confirm(String areaName,String areaCode){
        loadingShow();
        // Only the area name is sent to the server; the code is stored locally on success.
        Map<String, String> gparams = new HashMap<>();
        gparams.put("AreaName",areaName);
        mHelper.updateArea(mTag,gparams, new HttpCallBack<NetBean<UserBean, UserBean>>() {
            @Override
            public void onSuccess(NetBean<UserBean, UserBean> netBean) {
                // The callback can arrive after the page is destroyed, so it returns without
                // touching views.
                if (isDestroyed()) return;
                loadingHide();
                if (netBean.isOk()) {
                    //更改TelePosition数据
                    if(!areaName.equals(mUserBean.getAreaName())){
                        // Only a changed area rewrites the stored version under that key, saves
                        // the new code and name on the user, and queues the background refresh; an
                        // unchanged area goes straight to the event.
                        mAreaDao.setDataVersion("tel_position_data_version_v4.2.1","-1");
                        mUserBean.setAreaCode(areaCode);
                        mUserBean.setAreaName(areaName);
                        BaseApplication.getInstance().setUser(mUserBean);
                        startResetTelPosition();
                    }

                    // Event 8 carries the user on every success. A failed response keeps the page
                    // open and shows the server message.
                    EventBean<UserBean> event = new EventBean<UserBean>(8, mUserBean);
                    event.setData(false);
                    EventBusHelper.sendEvent(event);
                    ToastUtils.showShort("修改成功");
                    finish();
                } else {
                    ToastUtils.showShort(netBean.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) return;
                super.onError(e);
                loadingHide();
            }
        });

    }
    //自动更新数据
    private void startResetTelPosition() {
        // Queues a one-off DataInitAfterLoginWorker run that waits for a network connection and
        // passes work_task_name as input. Each call enqueues a separate request.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data data = new Data.Builder()
                .putString("work_task_name","get_tel_position_data")
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DataInitAfterLoginWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .build();
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
    }

    /**
     * Two-level expandable list: TYPE_LEVEL_0 rows are parents and TYPE_LEVEL_1 rows are children,
     * each with its own layout. In multi mode, row 0 is treated as the nationwide entry
     * throughout.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<AreaModel, BaseViewHolder> {

        public MyAdapter(List<AreaModel> data) {
            super(data);
            addItemType(AreaModel.TYPE_LEVEL_0, R.layout.item_area_item_parent);
            addItemType(AreaModel.TYPE_LEVEL_1, R.layout.item_area_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AreaModel item) {
            // Captured at bind time. Every selection change calls notifyDataSetChanged, which
            // rebinds and refreshes it; the expand click re-reads the live position instead.
            final int pos = helper.getAdapterPosition();

            switch (helper.getItemViewType()) {
                case AreaModel.TYPE_LEVEL_0:
                    final CheckBox checkBox = helper.getView(R.id.check_box);
                    // setGone shows the view when the flag is true: the checkbox only in multi
                    // mode, and the arrow on every parent except the nationwide row in multi mode.
                    helper.setGone(R.id.check_box, mIsCanMuti);
                    helper.setGone(R.id.arrow_iv, !mIsCanMuti || pos != 0);
                    helper.setText(R.id.area_parenet_name_tv, item.getName())
                            .setImageResource(R.id.arrow_iv, !item.isExpanded() ? R.drawable.more : R.drawable.more_unfold);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (item.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    });

                    if (mIsCanMuti) {
                        // A parent shows checked when all its children are flagged, or, at row 0,
                        // when the nationwide entry is.
                        final boolean checked = getParentIsChecked(item, pos);
                        // Row 0 is always enabled. Any other row is disabled while the nationwide
                        // entry is checked, since getParentIsChecked(item, 0) reads mFullArea's
                        // flag.
                        checkBox.setEnabled(pos==0 ? true : !getParentIsChecked(item,0) || pos == 0);
                        checkBox.setChecked(checked);
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Acts on the state captured at bind time: a checked parent is
                                // cleared, an unchecked one is selected.
                                resetParentCheckItem(checked, pos, item);
                            }
                        });
                    }

                    break;
                case AreaModel.TYPE_LEVEL_1:
                    CheckBox childCheckBox = helper.getView(R.id.checkbox);
                    if (mIsCanMuti) {
                        // Same enabling rule as for parents: other rows lock while nationwide is
                        // checked.
                        childCheckBox.setEnabled(pos==0 ? true :!getParentIsChecked(item,0) || pos == 0);
                    }
                    childCheckBox.setChecked(item.getIsChecked());
                    helper.setText(R.id.area_child_name_tv, item.getName());
                    // A row click and a checkbox click perform the same toggle.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetCheckItem(pos, item);
                        }
                    });
                    childCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetCheckItem(pos, item);

                        }
                    });
                    break;
            }
        }

        /***
         * 获取父条目的选中状态
         *
         * @param item
         * @param pos
         * @return
         */
        private boolean getParentIsChecked(AreaModel item, int pos) {
            // In multi mode, row 0 answers from mFullArea regardless of item. Otherwise a parent
            // counts as checked only if it has sub items and all are flagged: 2 of 3 flagged gives
            // false, and no sub items also gives false.
            boolean checked = false;
            if (mIsCanMuti && pos == 0) {
                checked = mFullArea.getIsChecked();
            } else {
                if (DataUtils.isEmpty(item) || DataUtils.isEmpty(item.getSubItems())) return false;
                checked = true;
                for (AreaModel datum : item.getSubItems()) {
                    if (!datum.getIsChecked()) {
                        checked = false;
                        break;
                    }
                }
            }
            return checked;
        }

        /***
         * 更新子条目的选中状态
         *
         * @param pos
         * @param item
         */
        private void resetCheckItem(int pos, AreaModel item) {
            // Toggles one child. Checking in single mode clears the old selection first, so one
            // area stays selected; the item is flagged before clearCheckModel runs but is not in
            // the list yet, so it keeps its flag.
            if (item.getIsChecked()) {
                item.setIsChecked(false);
                removeCheckModel(item);
            } else {
                item.setIsChecked(true);
                if (!mIsCanMuti) {
                    clearCheckModel();
                }
                addCheckModel(item);
            }
            notifyDataSetChanged();
        }

        /***
         * 更新父条目包括子条目
         *
         * @param checked
         * @param pos
         * @param item
         */
        private void resetParentCheckItem(boolean checked, int pos, AreaModel item) {

            // For a checked row, unchecking nationwide removes only that entry, and unchecking
            // another parent removes all its children. For an unchecked row, choosing nationwide
            // first clears every other choice, and choosing another parent adds all its children
            // but never the parent.
            if (checked) {
                if (mIsCanMuti && pos == 0) {
                    removeCheckModel(mFullArea);
                } else {
                    removeCheckModels(item);
                }
            } else {
                if (mIsCanMuti && pos == 0) {
                    clearCheckModel();
                    addCheckModel(mFullArea);
                } else {
                    addCheckModels(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; only a press outside search closes the page.
        if(mSearchRoot.getVisibility()==View.VISIBLE){
            onSearchClosed();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The load task is handed to the inherited cancleTask after the base teardown.
        cancleTask(mGetDataTask);
    }


}
