package com.quavoro.dxb.customer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.utils.SPUtils;
import com.quavoro.dxb.view.widget.TitlebarView;

/**
 * Base of the customer-service screens: a title bar above the layout of bindLayout, which is
 * handed to initView.
 */
public abstract class BaseCustomerActivity extends AppCompatActivity {

    protected TitlebarView mTopView;
    protected SPUtils mSPUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSPUtils = BaseApplication.getInstance().getSPUtils();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopView = new TitlebarView(this);
        root.addView(mTopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(bindLayout(), root, false);
        root.addView(view);
        setContentView(root);
        initView(savedInstanceState, view);
    }

    public abstract int bindLayout();

    public abstract void initView(Bundle savedInstanceState, View v);
}
