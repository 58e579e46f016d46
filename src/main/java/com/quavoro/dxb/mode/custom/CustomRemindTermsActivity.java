/*
 * Shows the import terms before the data list. The confirm button opens CustomDataListActivity and
 * closes this screen, while the help text opens WebViewHtmlActivity with a title and a tutorial
 * address. Click handling is attached in the onInstantiation override, not in onCreate.
 */
package com.quavoro.dxb.mode.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.WebViewHtmlActivity;

public class CustomRemindTermsActivity extends BaseRecedeActivity implements View.OnClickListener {


    @BindView(R.id.btn_custom_remind_terms)
    Button btnCustomRemindTerms;
    @BindView(R.id.tv_view_help)
    TextView tvViewHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册ButterKnife
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        // Both views route to the shared onClick switch below.
        tvViewHelp.setOnClickListener(this);
        btnCustomRemindTerms.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_custom_remind_terms:
                //我已阅读
                Intent intent = new Intent(mContext, CustomDataListActivity.class);
                mContext.startActivity(intent);
                // Finishing right after the start keeps the terms screen out of the back stack, so
                // pressing back from the list does not return here.
                finish();
                break;
           case R.id.tv_view_help:
                Bundle bundle = new Bundle();
                // The page is passed in the bundle under "title" and "urlAddress", with the
                // address first run through UrlConstant.server.
                bundle.putString("title", "按企业导入功能操作教程");
                bundle.putString("urlAddress", UrlConstant.server("https://mp.weixin.qq.com/s/YgGZp7nL98JQ7YP0uKR3zw"));
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
            default:
                break;
        }
    }




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_remind_terms;
    }

    @Override
    protected String getAppBarTitle() {
        return "按企业导入";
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
