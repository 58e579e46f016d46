/*
 * Shows the help screen and sends taps on its entries to other screens. One click handler builds a
 * Bundle with a URL, a title and a flag, then opens WebActivity with it. The instructions entry
 * instead opens QuestionsActivity with no extras. Two entries add a Title query parameter through
 * mHelper.getUrl before the URL is stored.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends BaseCommenActivity {

    private static final String titleStringOne = "常见问题汇总";
    private static final String titleStringTwo = "奖励政策";
    private static final String titleStringThree = "推荐手机型号";
    private static final String titleStringFour = "邮箱的设置与绑定";
    private static final String titleStringFive = "资费说明";

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.lable_activity_help));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_help;
    }

    @OnClick({R.id.tv_questions, R.id.tv_jiangli, R.id.tv_phone_model, R.id.tv_email, R.id.tv_zifei ,
     R.id.tv_instructions, R.id.tv_user_agreement})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Every web entry gets true; only the email entry sets it to false below, so the email
        // page is the one that reaches WebActivity with false.
        bundle.putBoolean("data_url_from", true);
        switch (v.getId()) {
            case R.id.tv_email:
                bundle.putBoolean("data_url_from", false);
                // Like every other address here, this one goes through UrlConstant.server; the
                // title below is a literal with the same text as titleStringFour.
                bundle.putString("data_url", UrlConstant.server("http://mp.weixin.qq.com/s?" +
                        "__biz=MzI2NDc3ODM3OQ==&mid=100000032&idx=1&sn=ff3389e" +
                        "7f1bb96b212aa076f01097829&chksm=6aa626c45dd1afd2e3c985a" +
                        "b985fe3bdbd5e154e4c53380ff0730fce17bc907b379d9de1481f&" +
                        "scene=18#wechat_redirect"));
                bundle.putString("data_title", "邮箱的设置与绑定");
                ActivityUtils.skipActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_instructions:
                // The bundle built above is not passed on this path, so QuestionsActivity starts
                // without extras.
                ActivityUtils.skipActivity(this, QuestionsActivity.class);
                break;
            case R.id.tv_jiangli:
                bundle.putString("data_url", UrlConstant.server("http://203.0.113.10:8005/Service/incentive/Index"));
                bundle.putString("data_title", titleStringTwo);
                ActivityUtils.skipActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_phone_model:
                // Both content entries use the same endpoint and differ only in the Title
                // parameter, which is also used as the page title; e.g. the phone-model entry
                // sends titleStringThree in both places.
                Map<String, String> phoneModelParams = new HashMap<>();
                phoneModelParams.put("Title", titleStringThree);
                bundle.putString("data_url", mHelper.getUrl(UrlConstant.server("http://203.0.113.10:8005/Service/Content/Index"), phoneModelParams));
                bundle.putString("data_title", titleStringThree);
                ActivityUtils.skipActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_questions:
                Map<String, String> map = new HashMap<>();
                map.put("Title", titleStringOne);
                bundle.putString("data_url", mHelper.getUrl(UrlConstant.server("http://203.0.113.10:8005/Service/Content/Index"), map));
                bundle.putString("data_title", titleStringOne);
                ActivityUtils.skipActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_user_agreement:
                bundle.putString("data_url", UrlConstant.server("http://203.0.113.10:8005/Service/UserAgreement/Index"));
                // This title alone comes from a string resource, so it follows the device locale.
                bundle.putString("data_title", getString(R.string.user_agreement));
                ActivityUtils.skipActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_zifei:
                bundle.putString("data_url", UrlConstant.server("http://203.0.113.10:8005/Service/CostExplanation/Index"));
                bundle.putString("data_title", titleStringFive);
                ActivityUtils.skipActivity(this, WebActivity.class, bundle);
                break;
        }
    }
}
