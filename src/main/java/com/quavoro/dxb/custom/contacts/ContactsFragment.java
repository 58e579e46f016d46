/*
 * Shows the device's contacts that have a mobile number in a list with an index bar, lets the user
 * search and pick several, and hands the picks to another screen. initView binds the views and
 * starts getAllContacts, whose background task fills allContacts; its onPostExecute then builds
 * the adapter, feeds the index bar and adds the section decoration. Typing in the search box
 * rebuilds the shown list from allContacts, while picks stay in arrayMContactInfo across searches.
 * The confirm button turns the picks into an EventBus event chosen by state and then finishes the
 * activity.
 */
package com.quavoro.dxb.custom.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.contacts.helper.PinyinUtils;
import com.quavoro.dxb.custom.contacts.suspension.SuspensionDecoration;
import com.quavoro.dxb.custom.view.MyTextView;
import com.quavoro.dxb.custom.view.SelectTextView;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录页面
 */
public class ContactsFragment extends ProgressBaseFragment implements View.OnClickListener, TextWatcher {


    @BindView(R.id.search_et)
    EditText searchEdit;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.tv_side_bar_hint)
    TextView mTvSideBarHint;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_collect_transfer_confirm)
    TextView tvCollectTransferConfirm;
    @BindView(R.id.rl_collect_transfer)
    RelativeLayout rlCollectTransfer;
    @BindView(R.id.select_tv_collect_transfer)
    SelectTextView selectTvCollectTransfer;
    private Unbinder unbinder;

    private View mAlphaView;

    private SuspensionDecoration mDecoration;

    /**
     * Picked contacts, shared by the row click handler, the select-all button and confirm; a row
     * counts as ticked when this list contains its MContactInfo by equals.
     */
    public ArrayList<MContactInfo> arrayMContactInfo = new ArrayList<>();

    /**
     * Every loaded contact; search always filters from here, so the shown list can shrink and grow
     * back without reloading.
     */
    private List<MContactInfo> allContacts;
    private MyAdapter adapter;

    /**
     * Entries built at confirm only when state equals the favourites literal; sent as the event
     * payload.
     */
    public ArrayList<CollectAddBean> arrayListPhone=new ArrayList<>();

    /**
     * Also read by MyAdapter.convert to colour the matching part of each name and number.
     */
    String searchString="";//保存所搜索的文本

    //通过导入添加得参数
    protected Map<String, Object> mapParam = new HashMap<>();

    /**
     * Decides which event confirm posts; it is compared with equals there, so it must be non-null
     * by then.
     */
    private String state;

    public ContactsFragment(String state) {
        this.state = state;
    }

    @Override
    public View initView() {
        mAlphaView = View.inflate(mContext, R.layout.fragment_contacts_layout, null);
        unbinder= ButterKnife.bind(this,mAlphaView);
        selectTvCollectTransfer.setOnClickListener(this);
        tvCollectTransferConfirm.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        // Starts the load; allContacts gets a new list inside this call, so the next line hands
        // that same list object to the decoration, and the task fills it later.
        getAllContacts();
        mDecoration = new SuspensionDecoration(mContext, allContacts);

        //使用indexBar
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                mTvSideBarHint.setText(text);
            }

            @Override
            public void onMotionEventEnd(String s) {
                int postion= mIndexBar.getPosByTag(s);

                recyclerView.scrollToPosition(postion);

            }
        }).setNeedRealIndex(false)
                .setmLayoutManager(new LinearLayoutManager(mContext));
        return mAlphaView;
    }


    /**
     * 获取所有联系人
     */
    public void getAllContacts() {
        // A fresh list on each call; the decoration built in initView keeps a reference to this
        // object.
        allContacts = new ArrayList<>();

        MyAsyncTask myAsyncTask=new MyAsyncTask();

        myAsyncTask.init(this)
                .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

                    @Override
                    public void onPreExecute() {
                        // Shown before the query starts; onPostExecute dismisses it.
                        showDialog();

                    }

                    @Override
                    public Integer doInBackground(Object... objects) {
                        // 1.获取内容解析者
                        ContentResolver resolver = mContext.getContentResolver();
                        // 2.内容提供者的uri
                        Uri uri = ContactsContract.Contacts.CONTENT_URI;
                        // 3.查询所有联系人
                        Cursor cursor = resolver.query(uri, null, null, null, null);

                        while (cursor.moveToNext()) {

                            MContactInfo mContactInfo = new MContactInfo();
                            // 4.取值
                            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            String name = cursor.getString(cursor.getColumnIndex
                                    (ContactsContract.Contacts.DISPLAY_NAME));
                            mContactInfo.setContactName(name);
                            // Second query per contact, selecting its phone rows by CONTACT_ID;
                            // the id is concatenated straight into the selection string.
                            Cursor c = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

                            while (c.moveToNext()) {

                                // data1 is the column that holds the number for phone rows.
                                String number = c.getString(c.getColumnIndex("data1"));

                                number = number.replace("-", "");
                                number = number.replace(" ", "");

                                // setPhoneNum overwrites until a mobile number is stored, so a
                                // contact keeps its first mobile number, else the last one read.
                                // Dashes and spaces are
                                // removed first, so "138-1234 5678" becomes "13812345678".
                                if (!ValidatorUtils.isMobile(mContactInfo.getPhoneNum())) {
                                    mContactInfo.setPhoneNum(number);
                                }


                            }
                            // A contact is kept only if the stored number passes isMobile. The
                            // list, index bar and search all see mobile entries only.
                            if (ValidatorUtils.isMobile(mContactInfo.getPhoneNum())) {
                                allContacts.add(mContactInfo);
                            }
                            // Each per-contact cursor is closed before the next contact, so at
                            // most two cursors are open at once.
                            c.close();

                        }
                        cursor.close();


                        // The return value is not read; onPostExecute works on allContacts
                        // directly.
                        return 0;
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        dismissDialog();
                        if (allContacts == null) {
                            ToastUtil.showToast(mContext, "暂无联系人");
                        }

                        // An empty list still gets an adapter below, so search and select-all work
                        // on it.
                        if (allContacts.size() == 0) {
                            ToastUtil.showToast(mContext, "暂无联系人");
                        }
                        // Created here rather than in initView, so the click and search handlers
                        // depend on the load having finished.
                        adapter = new MyAdapter(R.layout.item_phone_contact, allContacts);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                        mIndexBar.setmSourceDatas(allContacts);
                        // The decoration already holds allContacts, now filled by the task.
                        recyclerView.addItemDecoration(mDecoration);


                    }

                    @Override
                    public void onProgressUpdate(Object... values) {

                    }
                })
                .execute();




    }

    /**
     * Binds one contact per row and keeps the row's check box in step with arrayMContactInfo.
     */
    private class MyAdapter extends BaseQuickAdapter<MContactInfo, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<MContactInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MContactInfo info) {
            ((MyTextView) holder.getView(R.id.tv_name)).setSpecifiedTextsColor(info.getContactName(), searchString);
            ((MyTextView) holder.getView(R.id.tv_tel)).setSpecifiedTextsColor(info.getPhoneNum(), searchString);
            final LinearLayout linkmanLayout=(LinearLayout) holder.getView(R.id.ll_linkman);
            final HookCheckBox hcbLinkman=(HookCheckBox)holder.getView(R.id.hcb_linkman);

            // Toggles the contact in or out of the picks and rewrites the count, e.g. picking a
            // third contact shows 3 in blue followed by the suffix text.
            linkmanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(hcbLinkman.getCheck()) {
                        arrayMContactInfo.remove(info);
                        hcbLinkman.setCheck(false);
                    }else{
                        arrayMContactInfo.add(info);
                        hcbLinkman.setCheck(true);
                    }
                    String countHtml = "<font color='" + "#319BD5" + "'>" + arrayMContactInfo.size() + "</font> 名客户";
                    selectTvCollectTransfer.getText().setText(Html.fromHtml(countHtml));
                }
            });
            // Rows are recycled, so the tick is reset from the picks on every bind; without this a
            // reused row would show the previous contact's state.
            if(arrayMContactInfo.contains(info)){
                hcbLinkman.setCheck(true);
            }else{
                hcbLinkman.setCheck(false);
            }

        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_tv_collect_transfer:
                // A ticked select-all box means this press clears every pick, including ones
                // hidden by the current search.
                if(selectTvCollectTransfer.getCheckBox().getCheck()){
                    arrayMContactInfo.clear();
                    selectTvCollectTransfer.getText().setText("全选");
                    selectTvCollectTransfer.getCheckBox().setCheck(false);
                    adapter.notifyDataSetChanged();
                }else{
                    arrayMContactInfo.clear();
                    // getData is the list currently shown, so after a search this selects only the
                    // matches: with 3 of 50 contacts shown, 3 are picked and earlier picks are
                    // dropped by the clear above.
                    List<MContactInfo> cstmrList= adapter.getData();
                    arrayMContactInfo.addAll(cstmrList);
                    adapter.notifyDataSetChanged();
                    selectTvCollectTransfer.getText().setText(arrayMContactInfo.size()+" 名客户");
                    selectTvCollectTransfer.getCheckBox().setCheck(true);
                }



                break;

            case R.id.tv_collect_transfer_confirm:
                // Built as a comma list with a trailing comma, e.g. two picks give
                // "13812345678,13900001111,".
                String phoneStr = "";
                for(MContactInfo info:arrayMContactInfo){
                    // Numbers are checked again with isMobile; failures are left out of every
                    // output.
                    if(ValidatorUtils.isMobile(info.getPhoneNum())){
                        mapParam.put(info.getPhoneNum(), info.getContactName());
                        phoneStr = phoneStr + info.getPhoneNum() + ",";
                        if(state.equals("通讯录收藏")){
                            arrayListPhone.add(new CollectAddBean(info.getPhoneNum(),info.getContactName(),"来自通讯录"));
                        }
                    }
                }
                // The favourites branch needs at least one bean and the other branch at least one
                // map entry; when empty, nothing is posted and the activity stays open.
                if(state.equals("通讯录收藏")){
                    if(arrayListPhone.size() == 0){
                        ToastUtil.showToast(mContext,"未查询到正确的联系人");
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"10004");
                    EventBus.getDefault().post(new AnyEventType("添加收藏",arrayListPhone));
                }else{
                    if(mapParam.size() == 0){
                        ToastUtil.showToast(mContext,"未查询到正确的联系人");
                        return;
                    }
                    EventBus.getDefault().post(new AnyEventType("号码导入",phoneStr,mapParam));
                }
                // Reached only after an event was posted.
                mActivity.finish();
                break;

        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        List<MContactInfo> newData=new ArrayList<>();
        // Trimmed, so a query of only spaces shows every contact.
        searchString=searchEdit.getText().toString().trim();
        if(TextUtils.isEmpty(searchString)){
            newData.addAll(allContacts);
        }else{
            for(MContactInfo info:allContacts){
                String name = info.getContactName();
                String phone = info.getPhoneNum();
                searchString.toUpperCase();
                // Contacts with an empty name never match a non-empty query, even by number.
                if (TextUtils.isEmpty(searchString.toUpperCase()) || TextUtils.isEmpty(name)) {
                } else if (name.toUpperCase().indexOf(searchString.toUpperCase()) != -1 ||
                        PinyinUtils.getSurnamePinyin(name).toUpperCase().startsWith(searchString.toString().toUpperCase()) ||
                        (phone != null && phone.contains(searchString))) {
                    newData.add(info);
                }

            }

        }

        // The adapter, index bar and decoration are updated even when nothing matches.
        mIndexBar.setmSourceDatas(newData);
        // The old decoration is removed before the new one is added; RecyclerView draws every
        // added decoration, so without this headers from both lists would be drawn.
        recyclerView.removeItemDecoration(mDecoration);
        mDecoration = new SuspensionDecoration(mContext, newData);
        recyclerView.addItemDecoration(mDecoration);
            adapter.setNewData(newData);
            adapter.notifyDataSetChanged();

    }



}
