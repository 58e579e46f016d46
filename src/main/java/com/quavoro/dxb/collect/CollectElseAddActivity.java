/*
 * Screen with a fixed Chinese title and the layout activity_else_add, built on
 * BaseRecedeActivity's template methods for bar text, bar action, layout and title. Its views are
 * bound by ButterKnife after the base onCreate, and a click on the view with id
 * btn_optimize_payment closes the screen.
 */
package com.quavoro.dxb.collect;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;

public class CollectElseAddActivity extends BaseRecedeActivity implements View.OnClickListener {

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        // Tapping the right bar does nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_else_add;
    }

    @Override
    protected String getAppBarTitle() {
        return "其他账号添加";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on any other id fall through without effect.
        switch (id) {
            case R.id.btn_optimize_payment:
                finish();
                break;
        }
    }
}
