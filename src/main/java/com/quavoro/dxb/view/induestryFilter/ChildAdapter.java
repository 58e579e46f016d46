/*
 * Shows one row per child area, drawing the row whose code equals choiceCode with white text on a
 * drawable background and every other row black on transparent. The highlighted code starts as the
 * logged-in user's area code and is replaced through setChoiceCode by the owning filter view.
 */
package com.quavoro.dxb.view.induestryFilter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.UserBean;

import java.util.List;

/**
 * Lists the children of the chosen top-level area and highlights the row whose code equals
 * choiceCode.
 */
public class ChildAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {
    /**
     * Code of the highlighted row; it is compared against each item's code on every bind, so a
     * change only shows after the adapter is notified.
     */
    String choiceCode = "";

    Context context;

    public ChildAdapter(Context context, @Nullable List<AreaModel> data) {
        super(R.layout.adapter_filter_child, data);
        this.context = context;
        UserBean bean=BaseApplication.getInstance().getUserBean();
        // The user's area code may be null, so it is turned into an empty string before any equals
        // call uses it.
        choiceCode =bean.getAreaCode();
        if (choiceCode==null){
            choiceCode="";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaModel item) {
        TextView textView = (TextView) helper.getView(R.id.tv_data);
        if (item == null)
            return;
        // setChoiceCode accepts null (the filter passes the user's area code straight in), so the
        // null guard is repeated at bind time.
        if (choiceCode==null){
            choiceCode="";
        }
        if (choiceCode.equals(item.getCode())) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.induestry_child_bg);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(item.getName());
    }

    public String getChoiceCode() {
        return choiceCode;
    }

    public void setChoiceCode(String choiceCode) {
        this.choiceCode = choiceCode;
    }
}
