package com.quavoro.dxb.customer.widget.flow;

import java.util.List;

/**
 * Tag选中监听
 */
public interface OnTagSelectListener {
//    选中事件
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
