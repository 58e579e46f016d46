/*
 * Shows a list of four compatibility switches, each backed by a boolean preference stored through
 * mSPUtils. initView calls initData to read the stored values into CompatibelItem rows, then hands
 * the rows to MyAdapter, which draws each row's title, tip and switch. When a switch changes, its
 * listener writes the preference only if the new state differs from the stored one, and the
 * auto-call switch also updates a static flag on NotCallFragment. Tapping a row flips the item's
 * state, sets the switch to match and asks the adapter to redraw that row.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.fragment.NotCallFragment;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CompatibleSettingActivity extends BaseCommenActivity {

    @BindView(R.id.compatible_rv)
    RecyclerView mRv;
    /**
     * These four flags are read only once, in initData, and only to seed each item's isOpen. They
     * are not updated when a switch changes.
     */
    private boolean mIsUseEmailFixMode;
    private boolean mIsUseOcrFixMode;
    private boolean mIsUseAutoCallFixMode;
    private boolean mIsUseDoubleSimFixMode;
    private MyAdapter myAdapter;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        mTopView.setLeftString(getString(R.string.compatible_mode_setting));
        // This call must come before the adapter is built, because it creates items, and the
        // adapter would otherwise receive a null list.
        initData();
        myAdapter = new MyAdapter(items);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CompatibelItem compatibelItem = (CompatibelItem) adapter.getItem(position);
                // The item is the same object the adapter's list holds, so the rebind started
                // below shows the flipped value.
                compatibelItem.isOpen = !compatibelItem.isOpen;
                SuperTextView stv = (SuperTextView) view;
                stv.setSwitchIsChecked(compatibelItem.isOpen);
                adapter.notifyItemChanged(position);
            }
        });
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(myAdapter);

    }

    /**
     * Each row's id (0 to 3), not its place in the list, picks the preference key in the switch
     * listener. The list order is email, auto-call, OCR, double SIM, which differs from the order
     * in which the fields are read.
     */
    private List<CompatibelItem> items;

    private void initData() {
        // Only the email key is read with an explicit default of true. The other three use the
        // one-argument lookup. The listener below uses the same default for each key, so an
        // unstored key compares the same way in both places.
        mIsUseEmailFixMode = mSPUtils.getBoolean("is_use_get_email_fix_mode", true);
        mIsUseOcrFixMode = mSPUtils.getBoolean("is_use_ocr_fix_mode");
        mIsUseAutoCallFixMode = mSPUtils.getBoolean("is_use_auto_call_fix_mode");
        mIsUseDoubleSimFixMode = mSPUtils.getBoolean("is_use_double_sim_call_fix_mode");
        items = new ArrayList<>();
        items.add(new CompatibelItem(0, getString(R.string.compatible_mode_setting_email), "小提示：当邮箱导入出现问题时，可尝试开启上方‘邮箱导入兼容模式’开关。", mIsUseEmailFixMode));
        items.add(new CompatibelItem(1, getString(R.string.compatible_mode_auto_call), "小提示：某些机型，挂断电话可能比较卡顿，建议可开启上方‘连续拨打兼容模式’开关，以免不能连续拨打。(开启后，不能切到桌面或其他软件，只能在电销宝当前页面进行拨打。)", mIsUseAutoCallFixMode));
        items.add(new CompatibelItem(2, getString(R.string.compatible_mode_setting_ocr), "小提示：当拍照导入裁剪视图出现问题时，可尝试开启上方‘拍照导入兼容模式’开关。。", mIsUseOcrFixMode));
        items.add(new CompatibelItem(3, getString(R.string.compatible_mode_double_sim_call), "小提示：当双卡拨号出现问题时，可尝试开启上方‘双卡拨号兼容模式’开关。", mIsUseDoubleSimFixMode));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_compatible_setting;
    }

    /**
     * Mutable state for one row. isOpen is written both by the row click handler and by the switch
     * listener.
     */
    class CompatibelItem {
        private int id;
        String title;
        String des;
        boolean isOpen;

        public CompatibelItem(int id, String title, String des, boolean isOpen) {
            this.id = id;
            this.title = title;
            this.des = des;
            this.isOpen = isOpen;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public boolean isOpen() {
            return isOpen;
        }
    }

    class MyAdapter extends BaseQuickAdapter<CompatibelItem, BaseViewHolder> {

        public MyAdapter(@Nullable List<CompatibelItem> data) {
            super(R.layout.activity_compatible_item__setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompatibelItem item) {
            final SuperTextView stv = helper.getView(R.id.item_setting_stv);
            helper.setText(R.id.tip_tv, item.des);
            // Registers the switch view as a child click target, so taps on it reach
            // onItemChildClick in initView.
            helper.addOnClickListener(R.id.item_setting_stv);
            stv.setLeftString(item.title);
            // Removing the listener before setting the checked state keeps a listener left over
            // from a recycled row's earlier item from firing. Such a listener could write that
            // item's preference.
            stv.setSwitchCheckedChangeListener(null);
            stv.setSwitchIsChecked(item.isOpen);
            stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Persist the switch state only when it differs from the stored value
                    switch (item.id) {
                        case 0:
                            if (isChecked != mSPUtils.getBoolean("is_use_get_email_fix_mode", true)) {
                                mSPUtils.put("is_use_get_email_fix_mode", isChecked);
                            }
                            break;
                        case 1:
                            if (isChecked != mSPUtils.getBoolean("is_use_auto_call_fix_mode")) {
                                mSPUtils.put("is_use_auto_call_fix_mode", isChecked);
                                // Updates the static flag so NotCallFragment picks up the new mode
                                // without rereading the preference.
                                NotCallFragment.sIsUseAutoCallFixMode = isChecked;
                            }
                            break;
                        case 2:
                            if (isChecked != mSPUtils.getBoolean("is_use_ocr_fix_mode")) {
                                mSPUtils.put("is_use_ocr_fix_mode", isChecked);
                            }
                            break;
                        case 3:
                            if (isChecked != mSPUtils.getBoolean("is_use_double_sim_call_fix_mode")) {
                                mSPUtils.put("is_use_double_sim_call_fix_mode", isChecked);
                            }
                            break;
                    }
                    // Stores the state on the item so that a later rebind shows it. An id outside
                    // 0 to 3 persists nothing but is still recorded here.
                    item.isOpen = isChecked;
                }

            });
        }
    }

}
