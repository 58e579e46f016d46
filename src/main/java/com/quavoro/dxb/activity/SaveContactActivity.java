package com.quavoro.dxb.activity;

import android.content.ContentProviderOperation;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Saves the numbers typed (or pasted) into the phone's contacts, within the daily limit
 * (BaseApplication.getMostNum) counted under "save_contacts_total_num".
 */
public class SaveContactActivity extends BaseCommenActivity {
    private static final Pattern NUMBER = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");

    @BindView(R.id.tel_num_rv)
    RecyclerView mRv;
    @BindView(R.id.lead_num_etv)
    EditText mNumEtv;
    @BindView(R.id.lead_num_method_tv)
    TextView mMethodTv;
    @BindView(R.id.total_num_tv)
    TextView mTotalTv;
    @BindView(R.id.clear_all_tv)
    TextView mClearTv;
    @BindView(R.id.auto_add_wx_tv)
    TextView mAutoAddWxTv;
    @BindView(R.id.save_all_tv)
    TextView mSaveTv;
    @BindView(R.id.del_tv)
    TextView mDelTv;

    private final List<String> mNumbers = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_save_contact;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTopView.setLeftString("号码存入通讯录");
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, mNumbers) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        updateTotal();
    }

    void onEtvTextChanged(Editable s) {
        mNumbers.clear();
        Matcher m = NUMBER.matcher(s);
        while (m.find()) mNumbers.add(m.group());
        mAdapter.notifyDataSetChanged();
        updateTotal();
    }

    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.lead_num_method_tv:
                ToastUtils.showShort("粘贴或输入号码，每行一个");
                break;
            case R.id.clear_all_tv:
            case R.id.del_tv:
                mNumEtv.setText("");
                break;
            case R.id.save_all_tv:
            case R.id.auto_add_wx_tv:
                PermissionUtils.requestPermissionContacts(this, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onGranted(List<String> granted) {
                        saveAll();
                    }

                    @Override
                    public void onDenied(List<String> denied) {
                        ToastUtils.showShort("需要通讯录权限");
                    }
                });
                break;
        }
    }

    private void saveAll() {
        int saved = Math.max(mSPUtils.getIntPrivate("save_contacts_total_num", 0), 0);
        int most = BaseApplication.getInstance().getMostNum();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        int count = 0;
        for (String number : mNumbers) {
            if (saved + count >= most) break;
            int back = ops.size();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "电销宝" + number).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number).build());
            count++;
        }
        try {
            if (!ops.isEmpty()) getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            ToastUtils.showShort("保存失败");
            return;
        }
        mSPUtils.putPrivate("save_contacts_total_num", saved + count);
        ToastUtils.showShort(count < mNumbers.size() ? "已保存" + count + "条，今日已达上限（每日" + most + "条)" : "已保存" + count + "条");
    }

    private void updateTotal() {
        mTotalTv.setText("共" + mNumbers.size() + "个号码");
    }
}
