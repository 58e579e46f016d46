/*
 * Collects a customer entered by hand: a phone number, a name, a star grade and a remark. The
 * confirm click checks the fields in order and stops at the first failure with a toast. On success
 * it sends the values through onCollectCustomer to "/collect/collectAdd". A response code of 0
 * posts a "自定义收藏" event and closes the screen; any other code shows a dialog.
 */
package com.quavoro.dxb.collect;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.CollectAddBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:收藏自定义添加
 **/
public class CollectCustomAddActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.btn_optimize_payment)
    Button btnOptimizePayment;
    @BindView(R.id.et_collect_phone)
    EditText etCollectPhone;
    @BindView(R.id.et_compile_name)
    CustomEditView etCompileName;
    @BindView(R.id.srv)
    StarRatingView tvCollectCompileSrv;
    @BindView(R.id.et_compile_remark)
    CustomEditView etCompileRemark;

    public ArrayList<CollectAddBean> arrayListPhone = new ArrayList<>();

    /**
     * Set by the confirm click and read by onCollectCustomer, so they always hold the values from
     * the last click that passed the checks.
     */
    private String phone;
    private String name;
    private int grade;
    private String remark;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_phone_add;
    }

    @Override
    protected String getAppBarTitle() {
        return "自定义添加";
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
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        btnOptimizePayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_optimize_payment: //确认添加
                // The phone must pass ValidatorUtils.isMobile before the name or grade are read.
                phone = etCollectPhone.getText().toString();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号!");
                    return;
                }
                // Emoji are removed before the empty check, so a name made only of emoji is
                // rejected as empty.
                name = ValidatorUtils.removeEmoji(etCompileName.getHintRightEditText().getText().toString());
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(mContext, "请填写客户名称!");
                    return;
                }
                // The cast drops any fraction, so a rating of 2.5 is sent as 2, and anything below
                // 1 is rejected with the one-star message.
                grade = (int) tvCollectCompileSrv.getStarRating();
                if (grade < 1) {
                    ToastUtil.showToast(mContext, "最低星级为一星!");
                    return;
                }
                if (TextUtils.isEmpty(grade + "")) {
                    ToastUtil.showToast(mContext, "请选择客户星级!");
                    return;
                }

                remark = etCompileRemark.getHintRightEditText().getText().toString();
                // Each passing click appends another bean. The list is not cleared between clicks.
                arrayListPhone.add(new CollectAddBean(phone, name, remark));
                // Logs an Umeng analytics event before the request is sent, so it is recorded even
                // when the server later refuses the number.
                MobclickAgent.onEvent(mContext, "10003");
                onCollectCustomer();  //自定义收藏接口
                break;
        }
    }

    private void onCollectCustomer() {

        // mapParam comes from the base class. The four keys are written over on each call, and the
        // grade is sent as a decimal string.
        mapParam.put("name", name);
        mapParam.put("phone", phone);
        mapParam.put("grade", grade + "");
        mapParam.put("remark", remark);

        requestPostToken("/collect/collectAdd", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                BaseBean entity = JSON.parseObject(data, BaseBean.class);
                // Only code 0 counts as success. Every other code shows the same "该号码已存在" dialog,
                // whatever the server's reason, and its button only dismisses it.
                if (entity.getCode() == 0) {
                    EventBus.getDefault().post(new AnyEventType("自定义收藏"));
                    finish();
                } else {
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml("该号码已存在"), "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
