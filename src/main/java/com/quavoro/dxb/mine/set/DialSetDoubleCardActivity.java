/*
 * Lets the user choose which card dialing uses: card 1, card 2, alternating or following the
 * system. The radio group starts from the cached config value, and each change only updates the
 * cardSelect field. Nothing is sent until tv_double_card is tapped, which PUTs the code to
 * /setCenter/cardSelect. On success the cached config and saved preferences take the new code,
 * ParamConstant.userBean is reloaded and the screen closes.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;

/**
 * 双卡拨号
 */
public class DialSetDoubleCardActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.rb_double_card_a)
    RadioButton rbDoubleCardA;
    @BindView(R.id.rb_double_card_alternate)
    RadioButton rbDoubleCardAlternate;
    @BindView(R.id.rb_double_card_b)
    RadioButton rbDoubleCardB;
    @BindView(R.id.rb_double_card_system)
    RadioButton rbDoubleCardSystem;
    @BindView(R.id.rg_double_card)
    RadioGroup rgDoubleCard;
    @BindView(R.id.tv_double_card)
    TextView tvDoubleCard;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_double_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        // Button labels are set in code: 卡1, 卡2, 交替拨号 (alternate) and 跟随系统 (follow system); they
        // pair with the codes "1", "2", "t" and "s".
        rbDoubleCardA.setText("卡1");
        rbDoubleCardB.setText("卡2");
        rbDoubleCardAlternate.setText("交替拨号");
        rbDoubleCardSystem.setText("跟随系统");
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        tvDoubleCard.setOnClickListener(this);
        initViewRadioGroupStar();
    }

    /**
     * Holds the code of the selected option and is shared by the radio listener and onCardSelect.
     * It starts as the stored value and changes only when a different button is checked.
     */
    private String cardSelect;

    private void initViewRadioGroupStar() {
        cardSelect = ParamConstant.userBean.getUserConfig().getCardSelect();
        // A value outside the four codes checks no button and cardSelect keeps it, so tapping the
        // confirm view sends that value back unchanged.
        if (cardSelect.equals("1")) {
            rgDoubleCard.check(R.id.rb_double_card_a);
        }else if (cardSelect.equals("2")) {
            rgDoubleCard.check(R.id.rb_double_card_b);
        } else if (cardSelect.equals("s")) {
            rgDoubleCard.check(R.id.rb_double_card_system);
        } else if (cardSelect.equals("t")) {
            rgDoubleCard.check(R.id.rb_double_card_alternate);
        }

        // This listener is attached after the initial check, so the check above is not reported
        // here.
        rgDoubleCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_double_card_a:
                        cardSelect = "1";
                        break;
                    case R.id.rb_double_card_alternate:
                        cardSelect = "t";
                        break;
                    case R.id.rb_double_card_b:
                        cardSelect = "2";
                        break;
                    case R.id.rb_double_card_system:
                        cardSelect = "s";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_double_card:
                onCardSelect();
                break;
        }
    }

    /*修改双卡拨号*/
    private void onCardSelect() {
        // Example: checking 交替拨号 sets cardSelect to "t", and tapping tv_double_card then sends
        // card=t.
        mapParam.put("card", cardSelect);
        requestPut("/setCenter/cardSelect", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                /*保存数据到loginBean中*/
                ParamConstant.userBean.getUserConfig().setCardSelect(cardSelect);
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getLoginUser();//获取用户信息
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected String getAppBarTitle() {
        return "主叫设置";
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
