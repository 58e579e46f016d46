package com.quavoro.dxb.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.EmailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mails to import numbers from, each with a check mark; getCheck holds the checked ones by
 * position.
 */
public class InputListAdapter extends BaseQuickAdapter<EmailModel, BaseViewHolder> {
    private final Map<Integer, EmailModel> mCheck = new HashMap<>();

    public InputListAdapter(int layoutResId, List<EmailModel> data) {
        super(layoutResId, data);
    }

    public Map<Integer, EmailModel> getCheck() {
        return mCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailModel item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_info, item.getFromUserName());
        CheckedTextView check = helper.getView(R.id.ischoose);
        check.setChecked(mCheck.containsKey(helper.getAdapterPosition()));
    }
}
