/*
 * Shows the user's current automatic-renewal agreement (amount, time and way) with their nickname
 * and avatar, and lets them cancel it. onCreate binds the views, wires the two click targets, then
 * requests the agreement details. The close button opens a confirmation dialog, and its confirm
 * handler sends the cancel request. Both requests pass the inherited mapParam and act only in
 * onSuccess. A successful cancel sets the cached user's type to "0", stores the user under
 * "loginBean" and replaces ParamConstant.userBean before the screen closes.
 */
package com.quavoro.dxb.mine.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AgreementSignBean;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.DetailsStyleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AutomaticRenewalActivity extends BaseMapActivity implements View.OnClickListener {


    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;      //返回icon
    @BindView(R.id.civ_head_portrait)
    CircleImageView civHeadPortrait;        //头像
    @BindView(R.id.tv_renew_close)
    TextView tvRenewClose;
    @BindView(R.id.tv_personal_describe_name)
    TextView tvPersonalDescribeName;      //名称
    @BindView(R.id.stv_renew_money)
    DetailsStyleTextView stvRenewMoney;
    @BindView(R.id.stv_renew_time)
    DetailsStyleTextView stvRenewTime;
    @BindView(R.id.stv_renew_way)
    DetailsStyleTextView stvRenewWay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_renewal);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout; the listeners set below would otherwise hit null fields.
        ButterKnife.bind(this);
        onTheFirstLayout("activity");
        tvRenewClose.setOnClickListener(this);
        ivLoginResetReturn.setOnClickListener(this);

        // Sent last so that its callback fills views that are already bound.
        onChargeGetAgreementSign();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_reset_return:
                finish();
                break;
            //关闭自动续费
            case R.id.tv_renew_close:
                // The view returned by isFastDoubleClick receives the handler that dismisses the
                // dialog and only then sends the cancel request, so nothing is sent unless the
                // user confirms.
                bottomDialogCenter.isFastDoubleClick("温馨提示",  "确定要关闭自动续费吗",   "以后再说",
                        "狠心关闭").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogCenter.bottomDialog.dismiss();
                        onChargeUnAgreementSign();
                    }
                });

                break;
        }
    }

    //关闭自动续费
    private void onChargeUnAgreementSign() {
        requestGet("/charge/UnAgreementSign", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onSuccess(String response) {
                // The server message is toasted whether the call worked or not; only code 0 goes
                // on to change local state.
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(mContext,bean.getMsg());

                if (bean.getCode()!=0) {
                    return;
                }
                //更新本地用户信息
                ParamConstant.userBean.getUserInfo().setType("0");
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getLoginUser();
                finish();
            }

            // These callbacks are empty, so a failed request leaves the screen open with no
            // message.
            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取协议初始协议详情
    private void onChargeGetAgreementSign() {
        requestGet("/charge/getAgreementSign", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onSuccess(String response) {
                AgreementSignBean bean = JSON.parseObject(response, AgreementSignBean.class);
                // A non-zero code shows the message and leaves all three detail rows unfilled.
                if (bean.getCode()!=0) {
                    ToastUtil.showToast(mContext,bean.getMsg());
                    return;
                }
                AgreementSignBean.DataBean data = bean.getData();
                // The amount gets a "¥ " prefix, so a money value of 30 shows as "¥ 30".
                stvRenewMoney.getHintRightTv().setText("¥ "+data.getMoney());
                stvRenewTime.getHintRightTv().setText(data.getTime());
                stvRenewWay.getHintRightTv().setText(data.getType());

                // Joining with "" turns a null nickname into the text "null" rather than throwing.
                tvPersonalDescribeName.setText(""+ParamConstant.userBean.getUserInfo().getNickName());   //名称
                //头像
                if (ParamConstant.userBean.getUserInfo().getHeadImgUrl()!=null) {
                   Glide.with(mContext).load(ParamConstant.userBean.getUserInfo().getHeadImgUrl()).into(civHeadPortrait);
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
