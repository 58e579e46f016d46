package com.quavoro.dxb.view.induestryFilter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AreaModel;

import java.util.List;

/**
 * Lists the top-level areas and highlights the chosen position.
 */
public class parentAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {
    private int choiceIndex;
    Context context;

    public parentAdapter(List<AreaModel> data, Context context) {
        super(R.layout.adapter_filter_child, data);
        this.context = context;
    }

    public int getChoiceIndex() {
        return choiceIndex;
    }

    public void setChoiceIndex(int choiceIndex) {
        this.choiceIndex = choiceIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaModel item) {
        TextView textView = helper.getView(R.id.tv_data);
        boolean chosen = helper.getAdapterPosition() == choiceIndex;
        textView.setBackgroundColor(chosen ? Color.WHITE : Color.parseColor("#f2f2f2"));
        textView.setTextColor(chosen ? Color.parseColor("#3399ff") : Color.BLACK);
        textView.setText(item.getName());
    }
}
