/*
 * Lists the phone's contact groups and lets the user select whole groups, writing the selection
 * into a map it shares with the hosting ImportTelByContactsActivity. That map is keyed by index
 * into the activity's full contact list. initView builds the adapter and takes the shared map and
 * the refresh layout from the activity. initLazyData loads the full list and starts a refresh, and
 * getData asks for contacts permission before reading groups in a background task and appending
 * them to the adapter's list. A click on a row or its checkbox toggles every member of that group,
 * and checkAll and notCheckAll apply the same to every listed member.
 */
package com.quavoro.dxb.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.activity.ImportTelByContactsActivity;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.MContactsContent;
import com.quavoro.dxb.bean.PhoneContactsGroup;
import com.quavoro.dxb.listener.PhoneContactsListener;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsGroupFragment extends BaseFragment {

    /**
     * Held so onDestroy can cancel it; each getContacts call replaces it, so only the latest task
     * is cancelled.
     */
    private MyAsyncTask mTask;

    @BindView(R.id.fragment_contacts_group_rv)
    RecyclerView lv;
    /**
     * Its backing list is the same contactModels object that onPostExecute appends to, so
     * notifyDataSetChanged shows the new groups.
     */
    private MyAdapter adapter;
    private PhoneContactsListener mListener;
    /**
     * The activity's full contact list; its indexes are the keys of checkMap, and members are
     * found in it by id.
     */
    private List<MContactInfo> mAllContacts;
    private List<PhoneContactsGroup> contactModels;
    /**
     * The activity's own map object, so entries added or removed here are seen by the activity
     * too.
     */
    private Map<Integer, MContactInfo> checkMap;
    /**
     * Comes from the activity rather than this fragment's layout; it stays null if the host is
     * another activity.
     */
    private SwipeRefreshLayout mRefreshLayout;


    @Override
    public int bindLayout() {
        return R.layout.fragment_contacts_group_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        // Casts without a check, so initView requires the host to be ImportTelByContactsActivity.
        checkMap = ((ImportTelByContactsActivity) mContext).checkMap;
        mEmptyTv.setText("您还没有群组");
        contactModels = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_phone_contact_group, contactModels);
        adapter.setEmptyView(mEmptyTv);
        // A row click passes the row view, where findViewById finds the checkbox inside it; the
        // checkbox's own click, registered in convert, passes the checkbox, which findViewById
        // returns itself.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onAdapterClick(adapter, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onAdapterClick(adapter, view, position);
            }
        });
        lv.setAdapter(adapter);
        lv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_d9).sizeDP(1).build());
        lv.setLayoutManager(new LinearLayoutManager(mContext));
        if (mActivity instanceof ImportTelByContactsActivity) {
            mRefreshLayout = ((ImportTelByContactsActivity) mActivity).getRefreshLayout();
        }
    }

    @Override
    protected void initLazyData() {
        // mAllContacts must be set before getContacts runs, since the background read and every
        // index lookup use it.
        if (mContext instanceof ImportTelByContactsActivity) {
            mAllContacts = ((ImportTelByContactsActivity) mContext).getDatas();
        }
        // Assumes mRefreshLayout was set in initView, that is, the host is
        // ImportTelByContactsActivity.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Toggles a whole group. If every member is already checked, all of them are unchecked;
     * otherwise members not yet checked are added under their mAllContacts index.
     */
    private void onAdapterClick(BaseQuickAdapter adapter, View view, int position) {
        CheckBox checkbox = view.findViewById(R.id.checkbox);
        PhoneContactsGroup phoneContactsGroup = (PhoneContactsGroup) adapter.getItem(position);
        List<MContactInfo> models = phoneContactsGroup.getModels();
        // Keys of checkMap whose contact shares an id with a group member.
        List<Integer> exist = isCheckHave(models);
        // Example: a group of 3 with all 3 checked gives 3 == 3, so their keys are removed; with
        // only 1 checked it goes to the else branch. An empty group gives 0 == 0 and is just
        // unchecked.
        if (exist.size() == models.size()) {
            for (int i = 0; i < exist.size(); i++) {
                checkMap.remove(exist.get(i));
            }
            checkbox.setChecked(!true);
        } else {
            for (int i = 0; i < exist.size(); i++) {
                models.remove(exist.get(i));
            }
            // Each member maps to its first mAllContacts index with the same id; members with no match
            // there are skipped.
            List<Integer> adds = getPosition(models);
            for (int i = 0; i < adds.size(); i++) {
                // put on a key already present keeps a single entry for that index.
                checkMap.put(adds.get(i), mAllContacts.get(adds.get(i)));
            }
            checkbox.setChecked((!false));
        }
        // Lets the host refresh its selected count; null when the host does not implement
        // PhoneContactsListener or after onDetach.
        if (mListener != null) {
            mListener.setcheckNum();
        }
    }

    /**
     * Returns the first mAllContacts index for each bean with a matching id. Ids are compared as long
     * values, so equal ids held in different Long objects still match.
     */
    private List<Integer> getPosition(List<MContactInfo> beans) {
        List<Integer> indexs = new ArrayList<>();
        // Example: bean ids [7, 9] against mAllContacts ids [5, 7, 9, 7] give [1, 2]; the second 7
        // at index 3 is not returned.
        for (int i = 0; i < beans.size(); i++) {
            for (int x = 0; x < mAllContacts.size(); x++) {
                if (mAllContacts.get(x).getId().longValue() == beans.get(i).getId().longValue()) {
                    indexs.add(x);
                    break;
                }
            }
        }
        return indexs;
    }

    // Returns the checkMap keys of the given contacts that are already checked
    private List<Integer> isCheckHave(List<MContactInfo> models) {
        List<Integer> exist = new ArrayList<>();
        for (MContactInfo contactModel : models) {
            // The break keeps only the first key found, so a member whose id sits under two keys
            // adds one of them.
            for (Map.Entry<Integer, MContactInfo> entry : checkMap.entrySet()) {
                if (entry.getValue().getId().longValue() == contactModel.getId().longValue()) {
                    exist.add(entry.getKey());
                    break;
                }
            }
        }
        return exist;
    }

    public void resetItem() {
        // Redraws every row so convert recomputes each checkbox from checkMap.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Checks every member of every group. A contact not yet in checkMap is added under every
     * mAllContacts index that has its id, so duplicates in mAllContacts are all checked.
     */
    public void checkAll() {
        List<MContactInfo> list = getListedContacts();
        for (MContactInfo contact : list) {
            // This test uses the map's value equality, while the loop below matches by id.
            if (!checkMap.containsValue(contact)) {
                for (int i = 0; i < mAllContacts.size(); i++) {
                    if (contact.getId().longValue() == mAllContacts.get(i).getId().longValue()) {
                        // Example: contact id 7 with mAllContacts ids [5, 7, 7] puts keys 1 and 2.
                        checkMap.put(i, mAllContacts.get(i));
                    }
                }
            }
        }
    }

    /**
     * Reverse of checkAll: removes every mAllContacts index whose id matches a checked group member.
     */
    public void notCheckAll() {
        List<MContactInfo> list = getListedContacts();
        for (MContactInfo contact : list) {
            if (checkMap.containsValue(contact)) {
                for (int i = 0; i < mAllContacts.size(); i++) {
                    if (contact.getId().longValue() == mAllContacts.get(i).getId().longValue()) {
                        // The int index is boxed to an Integer, matching the map's key type.
                        checkMap.remove(i);
                    }
                }
            }
        }
    }

    public void getData() {
        // On denial only a toast is shown and no groups are loaded.
        PermissionUtils.requestPermissionContacts(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> grantedList) {
                getContacts();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastUtils.showShort(mStringConstonsEnum.getNoticContact());
            }
        });
    }

    private void getContacts() {
        mTask = new MyAsyncTask();
        // Results are untyped Objects; onPostExecute casts the result to a list of groups.
        mTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public Object doInBackground(Object[] params) {
                // Runs in the background with mAllContacts as set in initLazyData.
                MContactsContent manager = new MContactsContent(mContext);
                return manager.readGroup(mAllContacts);
            }

            @Override
            public void onPostExecute(Object o) {
                if (mContext instanceof ImportTelByContactsActivity) {
                    ((ImportTelByContactsActivity) mContext).loadingHide();
                }
                // Appends rather than replaces; nothing in this class clears contactModels first.
                contactModels.addAll((List<PhoneContactsGroup>) o);
                adapter.notifyDataSetChanged();
                // Null when the host is not ImportTelByContactsActivity.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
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


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhoneContactsListener) {
            mListener = (PhoneContactsListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no count update reaches a detached host.
        mListener = null;
    }

    private class MyAdapter extends BaseQuickAdapter<PhoneContactsGroup, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<PhoneContactsGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneContactsGroup item) {
            CheckBox checkbox = helper.getView(R.id.checkbox);
            List<MContactInfo> models = item.getModels();
            // A group with no models is treated as empty, so the size comparison below still
            // works.
            if (models == null) models = new ArrayList<>();
            helper.setText(R.id.tv_name, item.getGroupName())
                    .setText(R.id.tv_tel, item.getModels() == null ? "0人" : (item.getTotal() + "人"));
            checkbox.setEnabled(item.isCancheck());
            // For a group that cannot be checked, the checked state is not set and no checkbox
            // click is registered; the row click still reaches onAdapterClick.
            if (!checkbox.isEnabled()) return;
            // Checked when every member is already in checkMap; an empty group counts as checked
            // because 0 == 0.
            checkbox.setChecked(isCheckHave(models).size() == models.size());
            // Routes checkbox taps to the OnItemChildClickListener set in initView.
            helper.addOnClickListener(R.id.checkbox);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTask != null) {
            mTask.cancle();
        }
    }

    /**
     * Flattens the members of every displayed group, so a contact in two groups appears twice;
     * returns an empty list before initView has run.
     */
    public List<MContactInfo> getListedContacts() {
        List<MContactInfo> list = new ArrayList<>();
        if (adapter == null) return list;
        List<PhoneContactsGroup> datas = adapter.getData();
        for (PhoneContactsGroup group : datas) {
            list.addAll(group.getModels());
        }
        return list;
    }
}
