/*
 * Shows a string with each non-overlapping occurrence of a keyword coloured by the color359ED5
 * resource, falling back to plain text when the keyword is null or empty.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavoro.dxb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义TextView，增加局部文字变色（仅支持局部单一文字）-- 增加局部文字字体颜色(基于包含内容)
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setSpecifiedTextsColor(String sourceString, String keyword) {
        List<Integer> positionList = new ArrayList<>();
        if (keyword == null) {
            setText(sourceString);
            return;
        }
        int keywordLength = keyword.length();
        if (keywordLength == 0) {
            setText(sourceString);
            return;
        }
        // start is where tmp begins inside sourceString, so adding it turns each relative match
        // into an absolute index. For "abcab" and "ab": a match at 0 sets start to 2; tmp "cab"
        // matches at 1, giving 3 and start 5; tmp "" finds none and continue ends the loop.
        int start = 0, position = 0;
        String tmp = sourceString;
        while (position != -1) {
            position = tmp.indexOf(keyword);
            if (position == -1) continue;
            position += start;
            positionList.add(position);
            start = position + keywordLength;
            tmp = sourceString.substring(start);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);
        for (Integer pnt : positionList) {
            // A new span object per match, since setting the same span again would move it rather
            // than add a second range.
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color359ED5));//需要变的颜色
            builder.setSpan(span, pnt, pnt + keywordLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

}
