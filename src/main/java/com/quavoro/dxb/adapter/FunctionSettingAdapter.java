package com.quavoro.dxb.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.FunctionSettingItemBean;

import java.util.List;

/**
 * The rows of a settings screen: title on the left, value on the right.
 */
public class FunctionSettingAdapter extends BaseQuickAdapter<FunctionSettingItemBean, BaseViewHolder> {

    public FunctionSettingAdapter(List<FunctionSettingItemBean> data) {
        super(R.layout.activity_compatible_item__setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionSettingItemBean item) {
        SuperTextView stv = helper.getView(R.id.item_setting_stv);
        stv.setLeftString(item.getLeftTitle());
        stv.setRightString(item.getRightTitle());
        helper.setGone(R.id.tip_tv, false);
    }
}
