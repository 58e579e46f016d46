/*
 * Collects a title, a name, a description and a phone number for a "甩单" post, checks them in that
 * order, and requires a consent checkbox before sending anything. The data is posted to
 * /task/addExchange with a token. When the reply has code 0, the content is stored in
 * ParamConstant.publishContent, the value PublishPromotionActivity compares against to reject a
 * repeat, and the screen closes.
 */
package com.quavoro.dxb.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;

public class PublishThrowOrderActivity  extends BaseRecedeActivity implements View.OnClickListener  {
    /**
     * These fields are filled during validation in onClick and read later by onAddExchange, so
     * they hold the last values that passed the checks.
     */
    private String title;
    private String name;
    private String content;
    private String phone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_throw_order;
    }
    @Override
    protected String getAppBarTitle() {
        return "发布甩单";
    }
    @Override
    protected String getAppBarRight() {
        return "";
    }
    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. initView uses them to attach the click listeners.
        ButterKnife.bind(this);
    }
    @Override
    protected void initView() {
        super.initView();
        tvPublishForum.setOnClickListener(this);
        llThrowOrderConsent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_publish_forum:
                // Each field is read only after the previous one passes. The first empty or
                // invalid field shows its toast and stops the chain.
                title = etThrowOrderTitle.getText().toString();
                if (TextUtils.isEmpty(title)){
                    ToastUtil.showToast(mContext,"请输入甩单标题");
                }else {
                    name = etThrowOrderName.getText().toString();
                    if (TextUtils.isEmpty(name)){
                        ToastUtil.showToast(mContext,"请输入甩单称呼");
                    }else {
                        content = etThrowOrderContent.getText().toString();
                        if (TextUtils.isEmpty(content)){
                            ToastUtil.showToast(mContext,"请输入甩单描述");
                        }else {
                            phone = etThrowOrderPhone.getText().toString();
                            // The phone number must pass ValidatorUtils.isMobile; any other text
                            // is rejected before the consent check.
                            if (!ValidatorUtils.isMobile(phone)) {
                                ToastUtil.showToast(mContext,"请输入正确的联系电话");
                            } else {
                                if (!hookAutomaticRenew.isChecked()){
                                    // Turns the consent label red to point at the unchecked box.
                                    // Toggling the consent row sets the colour back.
                                    tvAutomaticRenew.setTextColor(mContext.getResources().getColor(R.color.colorFF0000));
                                    ToastUtil.showToast(mContext,"请征得事主同意后选中相关选项");
                                }else {
                                    onAddExchange();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ll_throw_order_consent:
                // The whole consent row acts as the checkbox toggle, so a tap anywhere on it flips
                // the state.
                if (hookAutomaticRenew.isChecked()){
                    hookAutomaticRenew.setChecked(false);
                }else {
                    hookAutomaticRenew.setChecked(true);
                }
                // Any toggle clears the red warning colour, whether the box ends up checked or
                // not.
                tvAutomaticRenew.setTextColor(mContext.getResources().getColor(R.color.color333));
                break;
        }
    }

    private void onAddExchange() {
        // Sends the values validated in onClick. The type is fixed to "甩单".
        mapParam.put("title",title);
        mapParam.put("nickName",name);
        mapParam.put("phone",phone);
        mapParam.put("content",content);
        mapParam.put("type","甩单");
        requestPostToken("/task/addExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }
            @Override
            public void onError() {
            }
            @Override
            public void onSuccess(String result) {
                // The server message is shown for every reply; a code of 0 is treated as success.
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    // Storing the content here makes PublishPromotionActivity refuse identical
                    // text as already published.
                    ParamConstant.publishContent = content;
                    finish();
                } else {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * ButterKnife assigns these fields during ButterKnife.bind in onCreate.
     */
    @BindView(R.id.et_throw_order_title)
    EditText etThrowOrderTitle;
    @BindView(R.id.et_throw_order_name)
    EditText etThrowOrderName;
    @BindView(R.id.et_throw_order_content)
    EditText etThrowOrderContent;
    @BindView(R.id.et_throw_order_phone)
    EditText etThrowOrderPhone;
    @BindView(R.id.tv_publish_forum)
    TextView tvPublishForum;
    @BindView(R.id.tv_automatic_renew)
    TextView tvAutomaticRenew;
    @BindView(R.id.hook_automatic_renew)
    CheckBox hookAutomaticRenew;
    @BindView(R.id.ll_throw_order_consent)
    LinearLayout llThrowOrderConsent;

}
