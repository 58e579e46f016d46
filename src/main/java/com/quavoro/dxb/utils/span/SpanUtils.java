package com.quavoro.dxb.utils.span;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ExchargeZanModel;

import java.util.List;

/**
 * Builds styled text: append a part, then style that part (setBold, setForegroundColor), and
 * create(). The static makers build the exchange's comment, praise and content lines.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setBold() {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private static int nameColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /** "name：content", the name coloured. */
    public static SpannableStringBuilder makeSingleCommentSpan(Context context, String name, String content) {
        return new SpanUtils().append(name).setForegroundColor(nameColor(context)).append("：" + content).create();
    }

    /** "name回复replyName：content", both names coloured. */
    public static SpannableStringBuilder makeReplyCommentSpan(Context context, String name, String replyName, String content) {
        return new SpanUtils().append(name).setForegroundColor(nameColor(context)).append("回复")
                .append(replyName).setForegroundColor(nameColor(context)).append("：" + content).create();
    }

    /** The names of those who praised, separated by commas. */
    public static SpannableStringBuilder makePraiseSpan(List<ExchargeZanModel> zans, Context context) {
        SpanUtils span = new SpanUtils();
        if (zans == null) return span.create();
        for (int i = 0; i < zans.size(); i++) {
            span.append(zans.get(i).getNickName()).setForegroundColor(nameColor(context));
            if (i < zans.size() - 1) span.append("，");
        }
        return span.create();
    }

    /** The content with each occurrence of key coloured. */
    public static SpannableStringBuilder makeContentSpan(Context context, String content, String key) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (TextUtils.isEmpty(key) || content == null) return builder;
        int from = 0, at;
        while ((at = content.indexOf(key, from)) >= 0) {
            builder.setSpan(new ForegroundColorSpan(nameColor(context)), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + key.length();
        }
        return builder;
    }
}
