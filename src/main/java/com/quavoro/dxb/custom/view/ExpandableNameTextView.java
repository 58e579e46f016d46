/*
 * Shows a name in a vertical layout inflated from view_expandable, shortening text longer than
 * eight characters and capping visible lines at mMaxLine. Text given before the inner TextView has
 * a width is kept in mContent, and a one-shot global layout listener replays setText once a width
 * exists. setTextShrink measures the text with a StaticLayout at the view's width and, past the
 * cap, ends it with an ellipsis and a colored label parsed by Html.fromHtml.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class ExpandableNameTextView extends LinearLayout {

    /**
     * Line cap for the collapsed state; setMaxLine reapplies the current text under a new value.
     */
    private int mMaxLine = 1;
    private CharSequence mContent;
    private boolean mIsExpansion;
    private TextView mContentTextView;

    public ExpandableNameTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_expandable, this);

        mContentTextView = (TextView) findViewById(R.id.tv_content);

        mContentTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Layout passes can report zero width, so the listener stays registered until a
                // real width lets setText measure lines.
                if (mContentTextView.getWidth() == 0) {
                    return;
                }

                // Removed after the first sized pass so later layouts do not reset the text.
                mContentTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setText(mContent);
            }
        });

        mContentTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    private void toggleExpansionStatus() {
        mIsExpansion = !mIsExpansion;

        // Expanded shows mContent uncapped; collapsed restores the cap and rebuilds the shortened
        // text.
        if (mIsExpansion) {
            mContentTextView.setText(mContent);
            mContentTextView.setMaxLines(Integer.MAX_VALUE);
        } else {
            mContentTextView.setMaxLines(mMaxLine);
            setTextShrink(mContent);
        }
    }


    public void setMaxLine(int maxLine) {
        this.mMaxLine = maxLine;
        setText(mContent);
    }

    public void setText(CharSequence content) {
        mContent = content;

        // Text stored here while width is zero is applied later by the layout listener.
        if (mContentTextView.getWidth() == 0 || mContent == null) {
            return;
        }

        // Names longer than 8 characters are cut and ellipsized
        if (mContent.length() > 8) {
            // For example, "abcdefghij" (10 characters) becomes "abcdefgh..." (11 characters).
            mContent = mContent.toString().substring(0, 8) + "...";
        }

        // Lifts any earlier cap so the line count is not limited by a previous collapse.
        mContentTextView.setMaxLines(Integer.MAX_VALUE);
        mContentTextView.setText(mContent);

        int line = mContentTextView.getLineCount();

        TextPaint textPaint = mContentTextView.getPaint();
        int width = mContentTextView.getWidth();

        StaticLayout layout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // The cap is only applied when the text needs more lines than mMaxLine.
        if (line > mMaxLine) {
            mContentTextView.setMaxLines(mMaxLine);
            mIsExpansion = false;

            mContentTextView.setText(mContent);
        } else {
            mContentTextView.setText(mContent);
        }
    }

    public void setTextShrink(CharSequence content) {
        mContent = content;

        if (mContentTextView.getWidth() == 0) {
            return;
        }

        if (mContent.length() > 8) {
            mContent = mContent.toString().substring(0, 8) + "...";
        } else {
            // Either branch leaves mContent as a String, so the substring calls below work on it
            // directly.
            mContent = mContent.toString();
        }

        int line = mContentTextView.getLineCount();

        TextPaint textPaint = mContentTextView.getPaint();
        int width = mContentTextView.getWidth();

        StaticLayout layout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        if (line > mMaxLine) {
            mContentTextView.setMaxLines(mMaxLine);
            mIsExpansion = false;

            // Leave room for the ellipsis before the last visible line ends
            int end = layout.getLineStart(mMaxLine) - 1 - 3;

            if (end > 0) {

                String message = mContent.toString().substring(0, end) + "...<font color='#359ED5FF'>全文</font>";

                mContentTextView.setText(Html.fromHtml(message));
            } else {

                // When end is zero or less, no text fits before the break, so only the ellipsis
                // and label are shown.
                String message = mContent.toString().substring(0, 0) + "...<font color='#359ED5FF'>全文</font>";
                mContentTextView.setText(Html.fromHtml(message));
            }


        }
    }


}
