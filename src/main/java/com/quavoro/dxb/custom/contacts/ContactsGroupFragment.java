/*
 * Lists the device's contact groups in a pull-to-refresh list, lets the user tick groups one by
 * one or all at once, and on confirm turns the members of the ticked groups into numbers posted on
 * the EventBus before closing the host activity. initView binds the views and loads the data.
 * ontAllGroupInfo reads the groups through getAllGroupInfo, which fills each group's members
 * through getAllContactsByGroupId from the contacts provider. The ticked groups live in
 * arrayGroupEntity, which the select-all control, the row click handlers in MyAdapter and the
 * confirm handler all share. The state string given at construction decides whether confirm posts
 * favourite entries or an import of numbers.
 */
package com.quavoro.dxb.custom.contacts;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CollectAddBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.SelectTextView;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录-群组
 */
public class ContactsGroupFragment extends ProgressBaseFragment implements View.OnClickListener {


    @BindView(R.id.fragment_contacts_group_rv)
    RecyclerView recyclerView;
    @BindView(R.id.select_tv_collect_transfer)
    SelectTextView selectTvCollectTransfer;
    @BindView(R.id.tv_collect_transfer_confirm)
    TextView tvCollectTransferConfirm;
    @BindView(R.id.rl_collect_transfer)
    RelativeLayout rlCollectTransfer;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    /**
     * Root view inflated in initView and handed back to the base fragment; ButterKnife binds the
     * annotated fields against it.
     */
    private View mAlphaView;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView unbinds through it so the view fields are
     * cleared.
     */
    private Unbinder unbinder;
    /**
     * Groups currently ticked, in the order they were ticked; rows read it to restore their
     * checkbox, and confirm reads it to collect numbers.
     */
    public ArrayList<GroupEntity> arrayGroupEntity = new ArrayList<>();
    /**
     * Created on the first non-empty load and reused afterwards, so later loads only swap its
     * data.
     */
    private MyAdapter adapter;
    /**
     * Result of the latest getAllGroupInfo call; select-all copies every entry from here.
     */
    public List<GroupEntity> allGroupInfo;
    private String state;//是否是通讯录添加
    public ArrayList<CollectAddBean> arrayListPhone = new ArrayList<>();//上传收藏实体集合


    /**
     * Confirm compares state with 通讯录收藏; any other value takes the number-import path.
     */
    public ContactsGroupFragment(String state) {
        this.state = state;
    }

    @Override
    public View initView() {
        mAlphaView = View.inflate(mContext, R.layout.fragment_contacts_group_layout, null);
        unbinder = ButterKnife.bind(this, mAlphaView);
        selectTvCollectTransfer.setOnClickListener(this);
        tvCollectTransferConfirm.setOnClickListener(this);
        //空数据显示
        tvEmptyData.setText("暂无群组~");
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_dial);
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is dismissed at once because the reload below queries the provider
                // on this same thread and is finished when it returns.
                refreshLayout.finishRefresh();
                ontAllGroupInfo();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is nothing more to page in, so load-more only ends its animation.
                refreshLayout.finishLoadMore();
            }
        });
        // The first load runs while the view is built, so the list is filled before the fragment
        // appears.
        ontAllGroupInfo();
        return mAlphaView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 获取群组信息
     */
    private void ontAllGroupInfo() {
        // A null result and an empty list are handled the same way: the placeholder and a toast
        // are shown, and the adapter keeps whatever it showed before.
        allGroupInfo = getAllGroupInfo();
        if (null == allGroupInfo) {
            llEmptyData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(mContext, "暂无群组");
            return;
        }
        if (allGroupInfo.size() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(mContext, "暂无群组");
            return;
        }
        llEmptyData.setVisibility(View.GONE);
        // The layout manager and adapter are attached only once; on later loads setNewData swaps
        // the list and the rows are redrawn.
        if (adapter == null) {
            adapter = new MyAdapter(R.layout.item_phone_contact, allGroupInfo);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(allGroupInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_tv_collect_transfer:
                // A ticked box means the click clears every selection and resets the label.
                // Otherwise the selection is replaced by all loaded groups, so 3 loaded groups
                // give the label 3 个群组. In both cases the rows are redrawn so each row re-reads
                // arrayGroupEntity.
                if (selectTvCollectTransfer.getCheckBox().getCheck()) {//反选- 全部
                    arrayGroupEntity.clear();
                    selectTvCollectTransfer.getText().setText("全选");
                    selectTvCollectTransfer.getCheckBox().setCheck(false);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {//全选
                    // Cleared first so that groups ticked by hand are not added a second time.
                    arrayGroupEntity.clear();
                    for (int i = 0; i < allGroupInfo.size(); i++) {
                        arrayGroupEntity.add(allGroupInfo.get(i));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    selectTvCollectTransfer.getText().setText(arrayGroupEntity.size() + " 个群组");
                    selectTvCollectTransfer.getCheckBox().setCheck(true);
                }
                break;
            case R.id.tv_collect_transfer_confirm:
                // Every member number found is appended with a comma after it, trailing one included.
                // For example, members 111 and 222 give "111,222,".
                String phone = "";
                // Members without a phone row have a null number and are skipped, so they reach
                // neither mapParam, the phone string nor the favourites list.
                for (GroupEntity groupEntity : arrayGroupEntity) {
                    List<GroupEntity.ContactEntity> contactEntities = groupEntity.getContactEntities();
                    for (int i = 0; i < contactEntities.size(); i++) {
                        GroupEntity.ContactEntity contactEntity = contactEntities.get(i);
                        if (contactEntity.getTelNumber() == null) {
                            continue;
                        }
                        mapParam.put(contactEntity.getTelNumber(), contactEntity.getContactName());
                        phone = phone + contactEntity.getTelNumber() + ",";
                        // In favourites mode each member also becomes a CollectAddBean tagged
                        // 来自通讯录.
                        if (state.equals("通讯录收藏")) {
                            CollectAddBean collectAddBean = new CollectAddBean(contactEntity.getTelNumber(), contactEntity.getContactName(), "来自通讯录");
                            arrayListPhone.add(collectAddBean);
                        }
                    }
                }
                // One event is posted: either the favourites list under 添加收藏, or the comma string
                // with mapParam under 号码导入. The analytics event is recorded only in favourites
                // mode.
                if (state.equals("通讯录收藏")) {
                    MobclickAgent.onEvent(mContext, "10004");
                    EventBus.getDefault().post(new AnyEventType("添加收藏", arrayListPhone));
                } else {
                    EventBus.getDefault().post(new AnyEventType("号码导入", phone, mapParam));
                }
                // The host activity closes after posting in both modes, even when nothing was
                // ticked and the string is empty.
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds one group per row of item_phone_contact, showing its name, its member count and a
     * checkbox that mirrors arrayGroupEntity.
     */
    private class MyAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<GroupEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GroupEntity item) {
            helper.setText(R.id.tv_name, item.getGroupName());
            // The count includes members without a number; for example, 4 members show 4人.
            helper.setText(R.id.tv_tel, item.getContactEntities().size() + "人");
            LinearLayout view = (LinearLayout) helper.getView(R.id.ll_linkman);
            HookCheckBox hcbLinkman = (HookCheckBox) helper.getView(R.id.hcb_linkman);
            // The listener is set again on every bind because rows are recycled and must act on
            // the item they now show.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox, not the list, decides the toggle. Unticking removes the first
                    // entry equal to the item.
                    if (hcbLinkman.getCheck()) {
                        arrayGroupEntity.remove(item);
                        hcbLinkman.setCheck(false);
                    } else {
                        arrayGroupEntity.add(item);
                        hcbLinkman.setCheck(true);
                    }
                    // The count is wrapped in a colour tag and rendered through Html.fromHtml, so
                    // two ticked groups show a coloured 2 followed by 个群组. The select-all checkbox
                    // is left unchanged here.
                    String s = "<font color='#319BD5'>" + arrayGroupEntity.size() + "</font> 个群组";
                    selectTvCollectTransfer.getText().setText(Html.fromHtml(s));

                }
            });
            // Restores the tick from the shared list, since a recycled checkbox may still show the
            // state of the previous row.
            if (arrayGroupEntity.contains(item)) {
                hcbLinkman.setCheck(true);
            } else {
                hcbLinkman.setCheck(false);
            }
        }
    }


    /**
     * 获取所有组
     */
    public List<GroupEntity> getAllGroupInfo() {

        // One GroupEntity is built per row of the Groups table, and its members are filled by
        // nested queries before it is added.
        List<GroupEntity> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    ContactsContract.Groups.CONTENT_URI, null, null, null, null);
            // The finally block closes this cursor even if a member query throws.
            while (cursor.moveToNext()) {
                GroupEntity groupEntity = new GroupEntity();
                int groupId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Groups._ID));
                String groupName = cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE));
                groupEntity.setGroupId(groupId);
                groupEntity.setGroupName(groupName);
                getAllContactsByGroupId(groupId, groupEntity);
                Log.i("MainActivity", "group id:" + groupId + ">>groupName:" + groupName);
                result.add(groupEntity);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取组下面的所有联系人
     */
    public void getAllContactsByGroupId(int groupId, GroupEntity groupEntity) {
        // Only the raw contact id is projected. Rows are matched on the group id, bound as an
        // argument, and on the group-membership mimetype, which is inlined as a quoted literal.
        final String[] projection = {ContactsContract.Data.RAW_CONTACT_ID};
        String orderBy = ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " asc";

        Cursor cursor = mContext.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=? and " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
                new String[]{groupId + ""},
                orderBy);
        List<GroupEntity.ContactEntity> contactEntities = groupEntity.getContactEntities();
        // Each member triggers one more query, so a group of n members costs n+1 queries.
        while (cursor.moveToNext()) {
            int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
            GroupEntity.ContactEntity contact = new GroupEntity.ContactEntity();
            contact.setContactId(contactId);
            // This is the same data table as ContactsContract.Data.CONTENT_URI, written as a
            // literal; data1 and mimetype are read by their raw column names.
            Uri dataUri = Uri.parse("content://com.android.contacts/data");

            Cursor dataCursor = mContext.getContentResolver().query(
                    dataUri,
                    null,
                    ContactsContract.Data.RAW_CONTACT_ID + "=?",
                    new String[]{contactId + ""}, null);
            // A phone row sets the number and a name row sets the name. A later phone row
            // overwrites an earlier one, so a contact with two numbers keeps only the one returned
            // last.
            while (dataCursor.moveToNext()) {
                String data1 = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                String mimetype = dataCursor.getString(dataCursor.getColumnIndex("mimetype"));
                if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                    contact.setTelNumber(data1);
                } else if ("vnd.android.cursor.item/name".equals(mimetype)) {
                    contact.setContactName(data1);
                }
            }
            dataCursor.close();
            // The contact is kept only when the group's list exists; otherwise it is dropped after
            // its lookup.
            if (contactEntities != null) {
                contactEntities.add(contact);
            }
        }
        cursor.close();
    }
}
