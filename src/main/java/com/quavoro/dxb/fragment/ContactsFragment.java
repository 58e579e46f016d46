/*
 * Lists the phone's contacts with a right-hand letter index and section headers, filters them as
 * the user types, and lets the user check contacts for import in the host activity. getData asks
 * for the contacts permission, then getContacts reads every contact on a background task and, on
 * the main thread, stores the full list, refills the shown list in place and refreshes the
 * adapter, index bar and decoration. The checked set is the host activity's own checkMap, keyed by
 * position in the full list, so row taps, checkAll and notCheckAll all look positions up by
 * contact id. The host must be an ImportTelByContactsActivity, because initView casts it without
 * checking.
 */
package com.quavoro.dxb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.activity.ImportTelByContactsActivity;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.MContactsContent;
import com.quavoro.dxb.listener.PhoneContactsListener;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.contacts.helper.PinyinUtils;
import com.quavoro.dxb.custom.contacts.IndexBar;
import com.quavoro.dxb.custom.contacts.suspension.SuspensionDecoration;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseFragment {
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.tv_side_bar_hint)
    TextView mTvSideBarHint;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * mDatas is the list on screen and is shared with the adapter, decoration and index bar;
     * mAllContacts is the full list as read from the phone and stays null until loading ends.
     */
    private List<MContactInfo> mDatas, mAllContacts;
    /**
     * Draws section headers over the list from the same list object the adapter shows.
     */
    private SuspensionDecoration mDecoration;
    private MyAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Shows and hides the side-bar letter hint: message 1 shows it and message 2 hides it.
     */
    private Handler mHandler;
    /**
     * Borrowed from the host activity; it stays null with any other host, so it is null-checked
     * before finishRefresh.
     */
    private SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.search_del_iv)
    View del;
    @BindView(R.id.search_et)
    EditText searchEdit;
    private String mSearchKey;//搜索字段
    /**
     * A format string filled with the contact count: 0 until loading ends, then the total.
     */
    private String mHint;//搜索框提示语
    /**
     * Keys are positions in mAllContacts, not in the filtered list shown, so a check survives a change
     * of the search text.
     */
    private Map<Integer, MContactInfo> checkMap;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private MyAsyncTask mGetDataTask;
    /**
     * Set only when the host implements PhoneContactsListener and cleared on detach; it is told
     * after every toggle and every filter so the count and title follow.
     */
    private PhoneContactsListener mListener;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        mManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(mManager);
        mHint = getString(R.string.edit_hint);
        searchEdit.setHint(String.format(mHint, 0));
        // The same map object as the activity's, so checks made here need no copying back.
        checkMap = ((ImportTelByContactsActivity) getActivity()).checkMap;


        // Created once and never replaced: the adapter, decoration and index bar all hold this
        // list, so every update clears and refills it in place.
        mDatas = new ArrayList<>();

        mHandler = new MyHandler(this);
        mAdapter = new MyAdapter(mContext, checkMap, R.layout.item_phone_contact, mDatas);
        // Row clicks and clicks on the checkbox child, registered in convert, both toggle through
        // resetCheckState, so either tap has the same effect.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetCheckState(adapter, view, position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                resetCheckState(adapter, view, position);
            }
        });
        mDecoration = new SuspensionDecoration(mContext, mDatas);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration);
        //设置右侧触摸监听
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                // Any pending show or hide is cancelled first, so a hide queued by an earlier
                // touch cannot hide the hint while a letter is still pressed.
                mTvSideBarHint.setText(text);
                mHandler.removeMessages(1);
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onMotionEventEnd(String s) {
                mHandler.removeMessages(2);
                // On release the hint hides 2000 ms later; pressing again before then removes
                // message 2 and keeps it showing.
                mHandler.sendEmptyMessageDelayed(2, 2000);
            }
        }).setNeedRealIndex(false)
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager;
        if (mActivity instanceof ImportTelByContactsActivity) {
            mRefreshLayout = ((ImportTelByContactsActivity) mActivity).getRefreshLayout();
        }


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so spaces alone count as empty and bring back the full
                // list.
                mSearchKey = s.toString().trim();
                if (TextUtils.isEmpty(mSearchKey)) {
                    del.setVisibility(View.GONE);
                } else {
                    del.setVisibility(View.VISIBLE);
                }
                filterData(mSearchKey);
            }
        });
    }


    @Override
    protected void initLazyData() {
        // Starts the host's refresh animation; onPostExecute stops it with finishRefresh.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Toggles one contact: finds its position in mAllContacts by id, uses that position as the map key,
     * updates the checkbox directly and tells the listener.
     */
    private void resetCheckState(BaseQuickAdapter adapter, View view, int position) {
        MContactInfo contact = (MContactInfo) adapter.getItem(position);
        // Example: if mAllContacts holds ids 7, 3 and 9 and the tapped row is id 9, index is 2 and
        // the map key is 2, even when the filter shows that contact alone at position 0.
        int index = -1;
        for (int i = 0; i < mAllContacts.size(); i++) {
            if (contact.getId().longValue() == mAllContacts.get(i).getId().longValue()) {
                index = i;
                break;
            }
        }
        // When the tapped view is the checkbox itself, findViewById returns that view because its
        // own id matches; the box is set directly, so the row is not rebound.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        if (checkMap.containsKey(index)) {
            checkMap.remove(index);
            checkBox.setChecked(false);
        } else {
            checkMap.put(index, contact);
            checkBox.setChecked(true);
        }
        mListener.setcheckNum();
        mListener.setTitle();
    }

    // 按名称、姓氏拼音或号码过滤联系人
    private void filterData(String filterStr) {
        // Text typed before contacts arrive leaves the list untouched.
        if (mAllContacts == null) {
            return;
        }
        List<MContactInfo> mFilterList = new ArrayList<>();
        mDatas.clear();
        // With an empty key the full list is restored and mFilterList stays empty, so the later
        // addAll adds nothing.
        if (TextUtils.isEmpty(filterStr)) {
            mDatas.addAll(mAllContacts);
        } else {
            for (MContactInfo bean : mAllContacts) {
                String contactName = bean.getContactName();
                String contactTel = bean.getPhoneNum();
                boolean containName = false;
                boolean containTel = false;
                // A contact matches if its name contains the key ignoring case, its surname pinyin
                // starts with the key ignoring case, or its number contains the key. For example,
                // "zh" matches a surname whose pinyin starts with ZH, and "138" matches any number
                // containing 138.
                boolean isContains = contactName.toUpperCase().indexOf(
                        filterStr.toUpperCase()) != -1;
                String surnamePinyin = PinyinUtils.getSurnamePinyin(contactName);
                containName = surnamePinyin.toUpperCase().startsWith(filterStr.toString().toUpperCase());
                containTel = contactTel.contains(filterStr);
                if (isContains || containName || containTel) {
                    mFilterList.add(bean);
                }

            }


        }
        if (mFilterList.size() > 0) {
            mDatas.addAll(mFilterList);
        }
        // The index bar and the decoration are given the new list, so their letters and headers
        // match only the rows shown.
        mAdapter.notifyDataSetChanged();
        mListener.setTitle();
        /**
         * 更新indexbar索引列表
         */
        mIndexBar.setmSourceDatas(mDatas).invalidate();
        mDecoration.setmDatas(mDatas);
    }

    /**
     * Rebinds every row; convert rereads checkMap, so changes made to the map from outside become
     * visible.
     */
    public void resetItem() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.search_del_iv)
    void onItemClick(View view) {
        // Clearing the text fires afterTextChanged, which hides the clear button and restores the
        // full list.
        mSearchKey = "";
        searchEdit.setText(mSearchKey);
    }

    public List<MContactInfo> getListedContacts() {
        // Returns the rows currently shown, or a new empty list before initView has created the
        // adapter.
        return mAdapter == null ? new ArrayList<MContactInfo>() : mAdapter.getData();
    }

    /**
     * Checks only the contacts currently shown, keyed by their position in mAllContacts. The list is
     * not redrawn here.
     */
    public void checkAll() {
        for (MContactInfo contact : mDatas) {
            // Every mAllContacts position with a matching id is checked, so contacts sharing an id
            // are all checked; this costs shown × all comparisons.
            for (int i = 0; i < mAllContacts.size(); i++) {
                if (contact.getId().longValue() == mAllContacts.get(i).getId().longValue()) {
                    checkMap.put(i, mAllContacts.get(i));
                }
            }
        }
    }

    /**
     * Unchecks only the shown contacts that are in the map, removing every mAllContacts position with
     * the same id.
     */
    public void notCheckAll() {
        for (MContactInfo contact : mDatas) {
            if (checkMap.containsValue(contact)) {
                for (int i = 0; i < mAllContacts.size(); i++) {
                    if (contact.getId().longValue() == mAllContacts.get(i).getId().longValue())
                        checkMap.remove(i);
                }
            }

        }
    }

    public void getData() {
        // On denial only a toast is shown; the list stays empty and the refresh layout is not
        // finished here.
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
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public Object doInBackground(Object[] params) {
                // Runs on the background thread; the result is cast back to a List<MContactInfo>
                // on the main thread.
                MContactsContent content = new MContactsContent(mContext);
                return content.readAll();
            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }

            @Override
            public void onPostExecute(Object result) {
                // checkMap keys refer to positions in this list, so they point at entries of
                // whichever list was loaded last.
                mAllContacts = (List<MContactInfo>) result;
                mDatas.clear();
                // The host activity gets the full list as well as the fragment.
                if (mContext instanceof ImportTelByContactsActivity) {
                    ((ImportTelByContactsActivity) mContext).setDatas(mAllContacts);
                }
                mDatas.addAll(mAllContacts);
                // The search hint now shows the total number of contacts.
                searchEdit.setHint(String.format(mHint, mDatas.size()));
                mAdapter.notifyDataSetChanged();
                mIndexBar.setmSourceDatas(mDatas).invalidate();
                mDecoration.setmDatas(mDatas);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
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
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending show and hide messages so none run after the fragment is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancleTask(mGetDataTask);
    }

    /**
     * Keeps its own references to the fragment's checkMap and shown list, so it reads the same
     * objects the fragment changes.
     */
    private class MyAdapter extends BaseQuickAdapter<MContactInfo, BaseViewHolder> {
        protected LayoutInflater mInflater;
        protected Context mContext;
        protected List<MContactInfo> mDatas;
        private Map<Integer, MContactInfo> checkMap;

        public MyAdapter(Context context, Map<Integer, MContactInfo> map, int layoutResId, @Nullable List<MContactInfo> data) {
            super(layoutResId, data);
            this.mContext = context;
            this.checkMap = map;
            this.mDatas = data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        protected void convert(BaseViewHolder helper, MContactInfo item) {
            int pos = helper.getAdapterPosition();
            // The contact is read from the shown list by adapter position rather than taken from
            // item.
            MContactInfo contact = this.mDatas.get(pos);
            helper.setText(R.id.tv_name, contact.getContactName());
            helper.setText(R.id.tv_tel, contact.getPhoneNum());
            // The checked state comes from checkMap, keyed by the contact's position in mAllContacts.
            int index = -1;
            for (int i = 0; i < mAllContacts.size(); i++) {
                if (contact.getId().longValue() == mAllContacts.get(i).getId().longValue()) {
                    index = i;
                    break;
                }
            }
            if (checkMap.containsKey(index)) {
                helper.setChecked(R.id.checkbox, true);
            } else {
                helper.setChecked(R.id.checkbox, false);
            }
            // Makes checkbox taps reach onItemChildClick instead of being consumed by the box
            // alone.
            helper.addOnClickListener(R.id.checkbox);

            // The first row, and any row whose index tag differs from the row above, gets one
            // v1/v2 visibility pair; rows continuing a group get the opposite pair. For example,
            // with tags A, A and B, rows 0 and 2 share one pattern and row 1 has the other. A null
            // tag counts as continuing the group.
            if (pos == 0) {
                helper.setGone(R.id.v1,false);
                helper.setGone(R.id.v2,true);
            } else {

                if (contact.getBaseIndexTag() != null&&!contact.getBaseIndexTag().equals(this.mDatas.get(pos - 1).getBaseIndexTag())) {
                    helper.setGone(R.id.v1,false);
                    helper.setGone(R.id.v2,true);
                } else {
                    helper.setGone(R.id.v1,true);
                    helper.setGone(R.id.v2,false);
                }
            }
        }

    }


    /**
     * Static and holding the fragment only weakly, so queued hint messages do not keep the
     * fragment in memory.
     */
    private static class MyHandler extends Handler {

        WeakReference<ContactsFragment> mWeakReference;

        public MyHandler(ContactsFragment fragment) {
            mWeakReference = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // Returns early once the hint view field has been cleared by unbinding.
            if (mWeakReference.get().mTvSideBarHint == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    mWeakReference.get().mTvSideBarHint.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    mWeakReference.get().mTvSideBarHint.setVisibility(View.GONE);
                    break;
            }

        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_contacts_layout;
    }
}
