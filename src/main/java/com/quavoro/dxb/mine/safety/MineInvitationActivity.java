package com.quavoro.dxb.mine.safety;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.OtherUserBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;

import java.net.URLEncoder;

public class MineInvitationActivity extends BaseRecedeActivity
        implements View.OnClickListener {

    @BindView(R.id.tv_unsubscribe)
    TextView tvUnsubscribe;
    private Bundle bundle;
    private String openId;
    private OtherUserBean user;

    @Override
    protected void onInstantiation() {
        super.onInstantiation();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before tvUnsubscribe is used a few lines below, or that field is still
        // null.
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();
        tvUnsubscribe.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected String getAppBarTitle() {
        return "详情";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unsubscribe:
                jumpToWeiXin();
                break;
        }
    }

    private void jumpToWeiXin() {
        String param = "";
        String utmSource = "WORK";
        String url = "https://work.weixin.qq.com/ca/CONTACT_LINK_ID";
        // The channel query is appended before encoding, so the whole contact link and its query
        // become one encoded segment of the scheme URI.
        param += "?customer_channel=" + utmSource;
        try {
            // URLEncoder.encode with a named charset declares UnsupportedEncodingException, which
            // the catch below absorbs along with any other failure in building or starting the
            // intent.
            String schema = "weixin://biz/ww/profile/" + URLEncoder.encode(url + param, "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // resolveActivity returns null when no installed app handles the weixin scheme, so
            // checking first avoids an ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
