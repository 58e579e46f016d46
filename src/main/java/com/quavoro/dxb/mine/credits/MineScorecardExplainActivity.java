/*
 * Shows one exchange item that was chosen on the scorecard list and lets the user pay points for
 * it. initView reads the item from ParamConstant.bonusExchangeDetailBean and the balance from
 * ParamConstant.userBean, and it enables the pay button only when the balance covers the item's
 * cost. A successful exchange subtracts the cost locally, saves the user, and closes the screen,
 * so the list screen's onResume shows the new balance.
 */
package com.quavoro.dxb.mine.credits;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;

/**
 * 描述：会员充值 页面
 */

public class MineScorecardExplainActivity extends BaseMapActivity implements View.OnClickListener {
    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;
    @BindView(R.id.tv_pay_integral)
    TextView tvPayIntegral;
    @BindView(R.id.tv_integral_number)
    TextView tvIntegralNumber;
    @BindView(R.id.tv_time_function)
    TextView tvTimeFunction;
    @BindView(R.id.tv_for_this_month)
    TextView tvForThisMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard_explain);
        ButterKnife.bind(this);
        onTheFirstLayout("activity");
        tvPayIntegral.setOnClickListener(this);
        ivLoginResetReturn.setOnClickListener(this);
        initView();
    }

    private void initView() {
        // With no user info the balance counts as 0, so the button stays disabled unless the item
        // costs nothing.
        int bonus = 0;
        if (ParamConstant.userBean.getUserInfo() != null)
            bonus = ParamConstant.userBean.getUserInfo().getBonus();
        //判断积分是否够
        if (bonus >= ParamConstant.bonusExchangeDetailBean.getBonus()) {
            tvPayIntegral.setEnabled(true);
            tvPayIntegral.setBackgroundResource(R.drawable.button_backdrop_login);
            tvPayIntegral.setText("支付积分");
            tvPayIntegral.setTextColor(mContext.getResources().getColor(R.color.colorFF));
        } else {
            tvPayIntegral.setEnabled(false);
            tvPayIntegral.setBackgroundResource(R.drawable.button_withdraw_ddd_button);
            tvPayIntegral.setText("积分不足");
            tvPayIntegral.setTextColor(mContext.getResources().getColor(R.color.color999));
        }
        tvIntegralNumber.setText(ParamConstant.bonusExchangeDetailBean.getBonus() + "积分");
        tvTimeFunction.setText("会员 " + ParamConstant.bonusExchangeDetailBean.getDay() + "天");
        // This line is fixed text and does not depend on the chosen item.
        tvForThisMonth.setText("月入99+");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_integral:
                onBonusExchange();
                break;

            case R.id.iv_login_reset_return:
                finish();
                break;
        }
    }

    private void onBonusExchange() {
        // The chosen item's id is added to the shared request map under bonusID before the POST is
        // sent.
        mapParam.put("bonusID", ParamConstant.bonusExchangeDetailBean.getId());
        requestPostToken("/charge/bonusExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                // The server message is shown for both success and failure; only code 0 changes
                // the stored balance.
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    int bonus = ParamConstant.userBean.getUserInfo().getBonus();
                    // The balance is updated locally instead of being fetched again, for example
                    // 120 minus 100 leaves 20.
                    ParamConstant.userBean.getUserInfo().setBonus(bonus - ParamConstant.bonusExchangeDetailBean.getBonus());
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                    // The shared userBean is replaced by getLoginUser() after the save, and finish
                    // returns the user to the list screen.
                    ParamConstant.userBean = getLoginUser();
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
