package com.quavoro.dxb.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.bean.ExchargeCommentModel;
import com.quavoro.dxb.utils.span.TextClickSpan;

import java.util.List;

/**
 * A post's comments, one line each; a tap on a comment asks the listener to reply to it.
 */
public class VerticalCommentWidget extends LinearLayout {
    private BaseViewHolder holder;
    private TextClickSpan.OnReplyClickListener listener;

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHolder(BaseViewHolder holder) {
        this.holder = holder;
    }

    public void setListener(TextClickSpan.OnReplyClickListener listener) {
        this.listener = listener;
    }

    public void addComments(List<ExchargeCommentModel> comments) {
        removeAllViews();
        if (comments == null) return;
        for (int i = 0; i < comments.size(); i++) {
            ExchargeCommentModel comment = comments.get(i);
            if (comment.getCommentContentSpan() == null) comment.build(getContext());
            TextView textView = new TextView(getContext());
            textView.setText(comment.getCommentContentSpan());
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            final int pos = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onReplyClick(holder, pos);
                }
            });
            addView(textView);
        }
    }
}
