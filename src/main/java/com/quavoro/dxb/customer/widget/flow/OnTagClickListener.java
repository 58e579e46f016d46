package com.quavoro.dxb.customer.widget.flow;

import android.view.View;

/**
 * 点击事件
 */
public interface OnTagClickListener {
//    item点击事件
    void onItemClick(FlowTagLayout parent, View view, int position);
}
