package com.quavoro.dxb.utils.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A clickable name in a comment, in the given colour without underline.
 */
public class TextClickSpan extends ClickableSpan {

    /** A tap on comment number pos of the row in helper: reply to it. */
    public interface OnReplyClickListener {
        void onReplyClick(BaseViewHolder helper, int pos);
    }

    private final int color;
    private final View.OnClickListener listener;

    public TextClickSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
