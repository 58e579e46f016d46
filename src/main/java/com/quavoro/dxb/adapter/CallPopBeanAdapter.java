package com.quavoro.dxb.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CallPopBean;

import java.util.List;

/**
 * The rows of the to-call/history menu: icon and title, and the arrow of the row that has one
 * (its picture is set by setM6DrawableRightRes).
 */
public class CallPopBeanAdapter extends BaseQuickAdapter<CallPopBean, BaseViewHolder> {
    private int m6DrawableRightRes;

    public CallPopBeanAdapter(List<CallPopBean> data) {
        super(R.layout.item_call_pop, data);
    }

    public void setM6DrawableRightRes(int res) {
        m6DrawableRightRes = res;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallPopBean item) {
        TextView title = helper.getView(R.id.tv_pop_title);
        title.setText(item.getTitle());
        int right = item.getImgResRight() == 0 ? 0 : (m6DrawableRightRes != 0 ? m6DrawableRightRes : item.getImgResRight());
        title.setCompoundDrawablesWithIntrinsicBounds(item.getImgRes(), 0, right, 0);
    }
}
