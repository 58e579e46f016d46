/*
 * Text block that collapses long content to a line limit (2 by default), ending with "..." and a
 * colored marker, and expands to the full text when tapped. Truncation needs the inner TextView's
 * width. Until that width is known, setText only stores the content. A posted runnable and a
 * one-shot global layout listener both replay it once the width is non-zero. Each tap flips
 * between the full text and the truncated form rebuilt by setTextShrink.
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

public class ExpandableTextView extends LinearLayout {

    private TextView mContentTextView;

    /**
     * True while the full text is shown; reset to false whenever the text is truncated.
     */
    private boolean mIsExpansion;

    private CharSequence mContent;

    /**
     * Maximum number of lines shown while collapsed.
     */
    private int mMaxLine = 2;

    public ExpandableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_expandable, this);
        mContentTextView = findViewById(R.id.tv_content);
        // Replays content that was set before measurement. If the width is still 0 at this point,
        // the layout listener below gets another chance.
        post(() -> {
            if (mContent != null && mContentTextView.getWidth() > 0) {
                setText(mContent);
            }
        });

        mContentTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so it fires only once; later layout passes do not recompute the
                // truncation.
                mContentTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mContentTextView.getWidth() > 0 && mContent != null) {
                    setText(mContent);
                }
            }
        });

        mContentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpansionStatus();
            }
        });
    }

    private void toggleExpansionStatus() {
        // Expanding shows the stored content with no line cap. Collapsing restores the cap and
        // rebuilds the truncated string.
        mIsExpansion = !mIsExpansion;
        if (mIsExpansion) {
            mContentTextView.setText(mContent);
            mContentTextView.setMaxLines(Integer.MAX_VALUE);
        } else {
            mContentTextView.setMaxLines(mMaxLine);
            setTextShrink(mContent);
        }
    }

    /**
     * Recomputes with the new limit right away, but nothing changes until the view has a width.
     */
    public void setMaxLine(int max){
        mMaxLine = max;
        setText(mContent);
    }

    public void setHintLeftTextColor() {
        mContentTextView.setTextColor(getResources().getColor(R.color.colorFF));
    }

    public void setText(CharSequence content){
        mContent = content;

        // A width of 0 means the view is not laid out yet. The content stays in mContent for the
        // deferred replays set up in init.
        if (mContent == null || mContentTextView.getWidth() == 0 ) return;

        // Lifts the cap and sets the full text, so the line count is read without a maxLines
        // limit.
        mContentTextView.setMaxLines(Integer.MAX_VALUE);
        mContentTextView.setText(mContent);
        int lineCount = mContentTextView.getLineCount();
        TextPaint textPaint = mContentTextView.getPaint();
        int width = mContentTextView.getWidth();
        // A separate StaticLayout with the same paint and width supplies the character offset
        // where each line starts.
        StaticLayout staticLayout = new StaticLayout(content,textPaint,width,Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
        if (lineCount > mMaxLine){
            mContentTextView.setMaxLines(mMaxLine);
            mIsExpansion = false;
            int endIndex = staticLayout.getLineStart(mMaxLine) - 1 - 3;
            // When endIndex is 0 or less, only the suffix is shown. The string is parsed as HTML
            // so the font tag colors the marker.
            String abbreviationText = endIndex > 0 ?
                    mContent.toString().substring(0,endIndex) + "...<font color='#359ED5FF'>全文</font>" :
                    mContent.toString().substring(0,0) + "...<font color='#359ED5FF'>全文</font>" ;
            mContentTextView.setText(Html.fromHtml(abbreviationText));
        } else {
            mContentTextView.setText(mContent);
        }
    }


    /**
     * Applies the same truncation as setText, but reads the line count from the text view as it
     * stands, without lifting maxLines or resetting the text. When the content fits within
     * mMaxLine lines, the displayed text is left unchanged.
     */
    public void setTextShrink(CharSequence content){
        mContent = content;
        if (mContentTextView.getWidth() == 0 ) return;
        int lineCount = mContentTextView.getLineCount();
        TextPaint textPaint = mContentTextView.getPaint();
        int width = mContentTextView.getWidth();
        StaticLayout staticLayout = new StaticLayout(content,textPaint, width,Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
        if (lineCount > mMaxLine){
            mContentTextView.setMaxLines(mMaxLine);
            mIsExpansion = false;
            int endIndex = staticLayout.getLineStart(mMaxLine) - 1 - 3;
            String abbreviationText = endIndex > 0 ?
                    mContent.toString().substring(0,endIndex) + "...<font color='#359ED5FF'>全文</font>" :
                    mContent.toString().substring(0,0) + "...<font color='#359ED5FF'>全文</font>" ;
            mContentTextView.setText(Html.fromHtml(abbreviationText));
        }
    }


}
