/*
 * Shows a fixed screen that loads no data, built from the activity_special_suggestion layout with
 * its bound ImageView. It supplies its layout and title through the base-class hooks and returns
 * null for the right-hand bar text and click listener.
 */
package com.quavoro.dxb.mine.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;

public class SpecialSuggestionActivity extends BaseRecedeActivity {

    @BindView(R.id.iv_special_suggestion)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageView is looked up under the decor view, so this must follow super.onCreate.
        ButterKnife.bind(this);
        viewViewById(true);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_suggestion;
    }

    @Override
    protected String getAppBarTitle() {
        return "资费说明";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

}
