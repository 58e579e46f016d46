/*
 * Shows one of three fixed text pages, chosen by a title string passed in under the key data_type.
 * That string becomes both the top-bar label and the on-screen title. It also selects which string
 * resources fill tvContent and tvNotice.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;

public class IncentivePolicyActivity extends BaseCommenActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private String type;

    @Override
    public void getInitData(Bundle savedInstanceState) {
        type = savedInstanceState.getString("data_type");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(type);
        initData();
    }

    private void initData() {
        tvTitle.setText(type);
        // Null becomes an empty string so the equals checks below cannot throw; an empty or
        // unmatched type leaves tvContent and tvNotice untouched.
        if (type == null) type = "";
        if (type.equals("奖励政策")) {
            tvContent.setText(R.string.incentive_policy);
        } else if (type.equals("资费说明")) {
            // Only this second title also fills tvNotice.
            tvContent.setText(R.string.charges_policy);
            tvNotice.setText(R.string.charges_notice);
        } else if (type.equals("邮箱的设置与绑定")) {
            tvContent.setText(R.string.email_policy);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_incentive_policy;
    }
}
