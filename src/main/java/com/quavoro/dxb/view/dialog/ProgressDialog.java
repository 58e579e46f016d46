/*
 * Shows a title, a percentage and a done/max count beside a NumberProgressBar. setTitle and setMax
 * must run before bindView, which copies them into the views once. setProgress then updates the
 * bar, the percentage and the count, skipping any view not yet bound.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.view.widget.NumberProgressBar;

public class ProgressDialog extends BaseDialog {
    TextView mTitleTv;
    TextView mPreTv;
    TextView mProTv;
    NumberProgressBar mProgressBar;
    private String mTitle;
    private int max;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.layout.dialog_progress_layout);
        widthDimen(R.dimen.dp_310);
    }

    @Override
    protected void bindView(View view) {
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mPreTv = (TextView) view.findViewById(R.id.pre_tv);
        mProTv = (TextView) view.findViewById(R.id.pro_tv);
        if (!DataUtils.isEmpty(mTitle))
            mTitleTv.setText(mTitle);
        mPreTv.setText("0%");
        // max is 0 here unless setMax was called first.
        mProTv.setText("0/" + max);
        mProgressBar = (NumberProgressBar) view.findViewById(R.id.npg_progress);
        mProgressBar.setMax(max);
        mProgressBar.setSuffix("");
        mProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
    }

/**
 * max starts at 0 and the percentage divides by it, so setMax must be called first. With max 200
 * and progress 50: 50 * 100 / 200 = 25, showing "25%" and "50/200". Integer division truncates, so
 * 1 of 3 shows "33%".
 */
public ProgressDialog setProgress(int progrsss) {
    if (mProgressBar != null) {
        mProgressBar.setProgress(progrsss);
    }
    if (mPreTv != null) {
        mPreTv.setText(progrsss * 100 / max + "%");
    }
    if (mProTv != null) {
        mProTv.setText(progrsss + "/" + max);
    }
    return this;
}

    public ProgressDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ProgressDialog setMax(int max) {
        // A zero or negative max becomes 100, so the percentage never divides by zero once this
        // has run.
        this.max = max <= 0 ? 100 : max;
        return this;
    }

}
