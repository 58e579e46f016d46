/*
 * Shows a help screen whose four entries each open a web page with a matching article. A tap
 * passes the article address and a title to WebActivity in a bundle.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.utils.ActivityUtils;

public class QuestionsActivity extends BaseCommenActivity {

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The framework-facing override only delegates to the private setup below.
        initView();
    }

    private void initView() {
        mTopView.setLeftString("软件使用说明");
    }

    // Opens the help article that belongs to the tapped item in a web page.
    @OnClick({R.id.tv_import, R.id.tv_call, R.id.tv_flag, R.id.tv_index})
    void onItemClick(View view) {
        // The address and title travel to WebActivity under the keys data_url and data_title.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_import:
                bundle.putString("data_url", UrlConstant.server("http://help.example/article?id=import"));
                bundle.putString("data_title", "导入说明");
                break;
            case R.id.tv_call:
                bundle.putString("data_url", UrlConstant.server("http://help.example/article?id=call"));
                bundle.putString("data_title", "拨打说明");
                break;
            case R.id.tv_flag:
                bundle.putString("data_url", UrlConstant.server("http://help.example/article?id=flag"));
                bundle.putString("data_title", "标记说明");
                break;
            case R.id.tv_index:
                bundle.putString("data_url", UrlConstant.server("http://help.example/article?id=index"));
                bundle.putString("data_title", "首页说明");
                break;
            default:
                break;
        }
        // The page is opened after the switch, so every tapped entry leads to WebActivity with
        // whatever the bundle holds.
        ActivityUtils.skipActivity(this, WebActivity.class, bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_questions;
    }
}
