package com.quavoro.dxb.custom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度对话框：标题、进度条、百分比和“已完成/总数”。
 */
public class ProgressDialog extends BaseDialog {

    private TextView mTitleTv;
    private TextView mPreTv;
    private TextView mProTv;
    private ProgressBar mProgressBar;
    private int max = 100;

    public ProgressDialog(Context context) {
        this(context, new LinearLayout(context));
    }

    private ProgressDialog(Context context, LinearLayout layout) {
        super(context, layout);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setGravity(Gravity.CENTER);
        layout.addView(mTitleTv);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout numbers = new LinearLayout(context);
        mPreTv = new TextView(context);
        mPreTv.setTextColor(0xFF999999);
        numbers.addView(mPreTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mProTv = new TextView(context);
        mProTv.setTextColor(0xFF999999);
        numbers.addView(mProTv);
        layout.addView(numbers);
        setProgress(0);
    }

    public ProgressDialog setMax(int max) {
        this.max = max <= 0 ? 100 : max;
        mProgressBar.setMax(this.max);
        return this;
    }

    public ProgressDialog setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mPreTv.setText(progress * 100 / max + "%");
        mProTv.setText(progress + "/" + max);
        return this;
    }

    public ProgressDialog setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public void setTitleTv(String title) {
        mTitleTv.setText(title);
    }
}
