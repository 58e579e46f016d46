package com.quavoro.dxb.customer.widget.flow;

/**
 * 其他操作
 */
public interface OnInitSelectedPosition {
//初始化选中项
    boolean isSelectedPosition(int position);
}
