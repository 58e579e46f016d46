/*
 * Receives praise and comment taps together with the tapped BaseViewHolder.
 */
package com.quavoro.dxb.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnPraiseOrCommentClickListener {

     void onPraiseClick(BaseViewHolder holder);

     void onCommentClick(BaseViewHolder holder);

}
