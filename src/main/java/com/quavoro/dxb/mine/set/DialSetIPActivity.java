/*
 * Edits the IP dialing settings cached in ParamConstant.userBean's IP call config. There are two
 * sections, each with a master switch: a fixed list sent as "fixed", and two card lists sent as
 * "looped". onInstantiation copies the cached config into five flag fields and into the switch
 * rows, then attaches listeners that keep those fields in step with the switches. onIPCall reads
 * the checked rows and the flags into mapParam and sends them with requestPut to
 * /setCenter/IPCall. On success the same values are written back into the cached user, which is
 * saved under "loginBean" and reloaded, and then the screen closes.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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
import com.quavoro.dxb.custom.view.SwitchStyleIPTextView;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetIPActivity extends BaseRecedeActivity implements View.OnClickListener {
    /**
     * Confirm button; onClick routes it to onIPCall.
     */
    @BindView(R.id.tv_set_universal_confirm)
    TextView tvSetUniversalConfirm;
    /**
     * Master switch for the fixed section; its listener sets alwaysAll and shows or hides
     * llIpAlways.
     */
    @BindView(R.id.tv_ip_always_all)
    SwitchStyleTextView tvIpAlwaysAll;
    /**
     * Rows A to C each hold a number text and a switch; only a checked row's text is sent,
     * otherwise that slot goes out as an empty string.
     */
    @BindView(R.id.tv_ip_always_a)
    SwitchStyleIPTextView tvIpAlwaysA;
    @BindView(R.id.tv_ip_always_b)
    SwitchStyleIPTextView tvIpAlwaysB;
    @BindView(R.id.tv_ip_always_c)
    SwitchStyleIPTextView tvIpAlwaysC;
    /**
     * Row D's switch drives fixedNumber rather than a number slot; its text is set only when a
     * stored "1" is restored.
     */
    @BindView(R.id.tv_ip_always_d)
    SwitchStyleIPTextView tvIpAlwaysD;
    @BindView(R.id.ll_ip_always)
    LinearLayout llIpAlways;
    @BindView(R.id.tv_ip_advanced_all)
    SwitchStyleTextView tvIpAdvancedAll;

    /**
     * Card-one rows, read the same way as the fixed rows; row D drives cardOneNumber.
     */
    @BindView(R.id.tv_ip_advanced_one_a)
    SwitchStyleIPTextView tvIpAdvancedOneA;
    @BindView(R.id.tv_ip_advanced_one_b)
    SwitchStyleIPTextView tvIpAdvancedOneB;
    @BindView(R.id.tv_ip_advanced_one_c)
    SwitchStyleIPTextView tvIpAdvancedOneC;
    @BindView(R.id.tv_ip_advanced_one_d)
    SwitchStyleIPTextView tvIpAdvancedOneD;

    /**
     * Card-two rows, read the same way; row D drives cardTwoNumber.
     */
    @BindView(R.id.tv_ip_advanced_two_a)
    SwitchStyleIPTextView tvIpAdvancedTwoA;
    @BindView(R.id.tv_ip_advanced_two_b)
    SwitchStyleIPTextView tvIpAdvancedTwoB;
    @BindView(R.id.tv_ip_advanced_two_c)
    SwitchStyleIPTextView tvIpAdvancedTwoC;
    @BindView(R.id.tv_ip_advanced_two_d)
    SwitchStyleIPTextView tvIpAdvancedTwoD;
    @BindView(R.id.ll_ip_advanced)
    LinearLayout llIpAdvanced;

    /**
     * Pending "fixed" flag: seeded from the cached config, set by the master switch listeners,
     * forced to "0" in onIPCall when its section has nothing enabled, and copied back to the cache
     * on success.
     */
    private String alwaysAll;
    /**
     * Pending "looped" flag with the same life cycle; the off branch of either master switch
     * clears both this and alwaysAll.
     */
    private String advancedAll;
    /**
     * Flags behind the three D rows, sent under fixedNumber, cardOneNumber and cardTwoNumber;
     * onIPCall's empty-section checks treat only the literal "0" as off.
     */
    private String fixedNumber;
    private String cardOneNumber;
    private String cardTwoNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by id; a missing or mistyped view fails here rather than at
        // first use.
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected String getAppBarTitle() {
        return "IP设置";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_switch;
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
    protected void onInstantiation() {
        super.onInstantiation();

        // Seeds the pending flags; onIPCall sends these unless a switch changes them first.
        alwaysAll = ParamConstant.userBean.getIpCallConfig().getFixed();
        advancedAll = ParamConstant.userBean.getIpCallConfig().getLooped();
        fixedNumber = ParamConstant.userBean.getIpCallConfig().getFixedNumber();
        cardOneNumber = ParamConstant.userBean.getIpCallConfig().getCardOneNum();
        cardTwoNumber = ParamConstant.userBean.getIpCallConfig().getCardTwoNum();

        // A section is restored only when its flag is exactly "1". These setChecked calls run
        // before any listener below is attached, so they change no field and start no save. If
        // fixed and looped are both stored as "1", both sections open, because only the listeners
        // keep the modes exclusive.
        if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixed()) && ParamConstant.userBean.getIpCallConfig().getFixed().equals("1")) {
            llIpAlways.setVisibility(View.VISIBLE);
            tvIpAlwaysAll.getHintRightSwitch().setChecked(true);

            // Each non-empty stored number fills its row and checks it, so the next save sends it
            // again unless the user edits the text or unchecks the row.
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixedNumberOne())) {
                tvIpAlwaysA.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getFixedNumberOne());
                tvIpAlwaysA.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixedNumberTwo())) {
                tvIpAlwaysB.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getFixedNumberTwo());
                tvIpAlwaysB.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getFixedNumberThree())) {
                tvIpAlwaysC.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getFixedNumberThree());
                tvIpAlwaysC.getHintRightSwitch().setChecked(true);
            }
            if (ParamConstant.userBean.getIpCallConfig().getFixedNumber().equals("1")) {
                tvIpAlwaysD.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getFixedNumber());
                tvIpAlwaysD.getHintRightSwitch().setChecked(true);
            }
        }

        // Same restore for the card sections, gated on looped being "1": card one's rows first,
        // then card two's.
        if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getLooped()) && ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
            llIpAdvanced.setVisibility(View.VISIBLE);
            tvIpAdvancedAll.getHintRightSwitch().setChecked(true);

            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardOneNumOne())) {
                tvIpAdvancedOneA.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardOneNumOne());
                tvIpAdvancedOneA.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardOneNumTwo())) {
                tvIpAdvancedOneB.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardOneNumTwo());
                tvIpAdvancedOneB.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardOneNumThree())) {
                tvIpAdvancedOneC.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardOneNumThree());
                tvIpAdvancedOneC.getHintRightSwitch().setChecked(true);
            }
            if (ParamConstant.userBean.getIpCallConfig().getCardOneNum().equals("1")) {
                tvIpAdvancedOneD.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardOneNum());
                tvIpAdvancedOneD.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardTwoNumOne())) {
                tvIpAdvancedTwoA.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardTwoNumOne());
                tvIpAdvancedTwoA.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardTwoNumTwo())) {
                tvIpAdvancedTwoB.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardTwoNumTwo());
                tvIpAdvancedTwoB.getHintRightSwitch().setChecked(true);
            }
            if (!TextUtils.isEmpty(ParamConstant.userBean.getIpCallConfig().getCardTwoNumThree())) {
                tvIpAdvancedTwoC.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardTwoNumThree());
                tvIpAdvancedTwoC.getHintRightSwitch().setChecked(true);
            }
            if (ParamConstant.userBean.getIpCallConfig().getCardTwoNum().equals("1")) {
                tvIpAdvancedTwoD.getSwitchDialIpTv().setText(ParamConstant.userBean.getIpCallConfig().getCardTwoNum());
                tvIpAdvancedTwoD.getHintRightSwitch().setChecked(true);
            }
        }

        tvSetUniversalConfirm.setOnClickListener(this);

        // Turning this on while card mode is on unchecks the card master; that switch's off branch
        // sets both flags to "0" but skips the save, because this switch is already checked.
        // Control then returns here and sets alwaysAll to "1", which leaves looped at "0".
        tvIpAlwaysAll.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning one mode on unchecks the other, so both master switches are never
                // checked at once. The flag is set after that, as the other switch's off branch
                // clears both flags.
                if (isChecked) {
                    llIpAlways.setVisibility(View.VISIBLE);
                    // CompoundButton.setChecked with the state the button already has does not
                    // notify the listener, so this line does not re-enter the handler.
                    tvIpAlwaysAll.getHintRightSwitch().setChecked(true);
                    tvIpAdvancedAll.getHintRightSwitch().setChecked(false);
                    alwaysAll = "1";
                } else {
                    alwaysAll = "0";
                    advancedAll = "0";

                    llIpAlways.setVisibility(View.GONE);
                    tvIpAlwaysAll.getHintRightSwitch().setChecked(false);
                    // If card mode is also off, the change is saved at once with fixed and looped
                    // both "0", and a successful save closes the screen. When this off branch is
                    // triggered by the other master being switched on, that switch is already
                    // checked, so nothing is saved.
                    if (tvIpAdvancedAll.getHintRightSwitch().isChecked() == false) {
                        onIPCall();
                    }
                }
            }
        });
        // Mirror of the fixed-mode listener: turning card mode on unchecks the fixed master, whose
        // off branch clears both flags without saving, and advancedAll is set to "1" afterwards.
        tvIpAdvancedAll.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llIpAdvanced.setVisibility(View.VISIBLE);
                    tvIpAdvancedAll.getHintRightSwitch().setChecked(true);
                    tvIpAlwaysAll.getHintRightSwitch().setChecked(false);
                    advancedAll = "1";
                } else {
                    alwaysAll = "0";
                    advancedAll = "0";

                    llIpAdvanced.setVisibility(View.GONE);
                    tvIpAdvancedAll.getHintRightSwitch().setChecked(false);
                    // Saves immediately only when neither mode is left on.
                    if (tvIpAlwaysAll.getHintRightSwitch().isChecked() == false) {
                        onIPCall();
                    }
                }
            }
        });

        // The D-row switches only update their flags; the value goes out at the next save.
        tvIpAlwaysD.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    fixedNumber = "1";
                } else {
                    fixedNumber = "0";
                }
            }
        });
        tvIpAdvancedOneD.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cardOneNumber = "1";
                } else {
                    cardOneNumber = "0";
                }
            }
        });
        tvIpAdvancedTwoD.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cardTwoNumber = "1";
                } else {
                    cardTwoNumber = "0";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_universal_confirm:
                onIPCall();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current switches and the pending flags, then sends it. Rows of
     * both sections are read whatever the master switches say, so a checked row in a hidden
     * section is still sent.
     */
    private void onIPCall() {
        String fixedNumberOne = "";
        String fixedNumberTwo = "";
        String fixedNumberThree = "";
        String cardOneNumberOne = "";
        String cardOneNumberTwo = "";
        String cardOneNumberThree = "";
        String cardTwoNumberOne = "";
        String cardTwoNumberTwo = "";
        String cardTwoNumberThree = "";

        // An unchecked row sends an empty string even if its field shows text.
        if (tvIpAlwaysA.getHintRightSwitch().isChecked()) {
            fixedNumberOne = tvIpAlwaysA.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAlwaysB.getHintRightSwitch().isChecked()) {
            fixedNumberTwo = tvIpAlwaysB.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAlwaysC.getHintRightSwitch().isChecked()) {
            fixedNumberThree = tvIpAlwaysC.getSwitchDialIpTv().getText().toString();
        }
        // A section with no checked row text and its D flag at "0" is reported as off. For
        // example, with the fixed master on (alwaysAll "1"), rows A to C unchecked and fixedNumber
        // "0", fixed is sent as "0". A checked row with empty text also counts as empty.
        if (TextUtils.isEmpty(fixedNumberOne) && TextUtils.isEmpty(fixedNumberTwo)
                && TextUtils.isEmpty(fixedNumberThree) && fixedNumber.equals("0")) {
            alwaysAll = "0";
        }
        // Keys are put again on every call, so a repeated save overwrites the values from the
        // previous one.
        mapParam.put("fixed", alwaysAll);
        mapParam.put("fixedNumberOne", fixedNumberOne);
        mapParam.put("fixedNumberTwo", fixedNumberTwo);
        mapParam.put("fixedNumberThree", fixedNumberThree);
        mapParam.put("fixedNumber", fixedNumber);

        if (tvIpAdvancedOneA.getHintRightSwitch().isChecked()) {
            cardOneNumberOne = tvIpAdvancedOneA.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAdvancedOneB.getHintRightSwitch().isChecked()) {
            cardOneNumberTwo = tvIpAdvancedOneB.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAdvancedOneC.getHintRightSwitch().isChecked()) {
            cardOneNumberThree = tvIpAdvancedOneC.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAdvancedTwoA.getHintRightSwitch().isChecked()) {
            cardTwoNumberOne = tvIpAdvancedTwoA.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAdvancedTwoB.getHintRightSwitch().isChecked()) {
            cardTwoNumberTwo = tvIpAdvancedTwoB.getSwitchDialIpTv().getText().toString();
        }
        if (tvIpAdvancedTwoC.getHintRightSwitch().isChecked()) {
            cardTwoNumberThree = tvIpAdvancedTwoC.getSwitchDialIpTv().getText().toString();
        }
        // Card mode is reported off only when both cards have no number text and both card D flags
        // are "0"; any single enabled entry on either card leaves looped as it was.
        if (TextUtils.isEmpty(cardOneNumberOne) && TextUtils.isEmpty(cardOneNumberTwo)
                && TextUtils.isEmpty(cardOneNumberThree) && cardOneNumber.equals("0") &&
                TextUtils.isEmpty(cardTwoNumberOne) && TextUtils.isEmpty(cardTwoNumberTwo)
                && TextUtils.isEmpty(cardTwoNumberThree) && cardTwoNumber.equals("0")) {
            advancedAll = "0";
        }
        mapParam.put("looped", advancedAll);
        mapParam.put("cardOneNumberOne", cardOneNumberOne);
        mapParam.put("cardOneNumberTwo", cardOneNumberTwo);
        mapParam.put("cardOneNumberThree", cardOneNumberThree);
        mapParam.put("cardOneNumber", cardOneNumber);
        mapParam.put("cardTwoNumberOne", cardTwoNumberOne);
        mapParam.put("cardTwoNumberTwo", cardTwoNumberTwo);
        mapParam.put("cardTwoNumberThree", cardTwoNumberThree);
        mapParam.put("cardTwoNumber", cardTwoNumber);

        // These copies are needed because the locals above are reassigned, so the anonymous
        // callback cannot capture them. The flag fields, in contrast, are read from the activity
        // when the callback runs, so they hold their value at that moment, not necessarily the
        // value that was sent.
        String finalFixedNumberOne = fixedNumberOne;
        String finalFixedNumberTwo = fixedNumberTwo;
        String finalFixedNumberThree = fixedNumberThree;
        String finalCardOneNumberOne = cardOneNumberOne;
        String finalCardOneNumberTwo = cardOneNumberTwo;
        String finalCardOneNumberThree = cardOneNumberThree;
        String finalCardTwoNumberOne = cardTwoNumberOne;
        String finalCardTwoNumberTwo = cardTwoNumberTwo;
        String finalCardTwoNumberThree = cardTwoNumberThree;
        requestPut("/setCenter/IPCall", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The reply is parsed only to show its message.
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());

                // Writes the sent values back into the cached config so the next opening of this
                // screen restores them.
                ParamConstant.userBean.getIpCallConfig().setFixed(alwaysAll);
                ParamConstant.userBean.getIpCallConfig().setFixedNumberOne(finalFixedNumberOne);
                ParamConstant.userBean.getIpCallConfig().setFixedNumberTwo(finalFixedNumberTwo);
                ParamConstant.userBean.getIpCallConfig().setFixedNumberThree(finalFixedNumberThree);
                ParamConstant.userBean.getIpCallConfig().setFixedNumber(fixedNumber);
                ParamConstant.userBean.getIpCallConfig().setLooped(advancedAll);
                ParamConstant.userBean.getIpCallConfig().setCardOneNumOne(finalCardOneNumberOne);
                ParamConstant.userBean.getIpCallConfig().setCardOneNumTwo(finalCardOneNumberTwo);
                ParamConstant.userBean.getIpCallConfig().setCardOneNumThree(finalCardOneNumberThree);
                ParamConstant.userBean.getIpCallConfig().setCardOneNum(cardOneNumber);
                ParamConstant.userBean.getIpCallConfig().setCardTwoNumOne(finalCardTwoNumberOne);
                ParamConstant.userBean.getIpCallConfig().setCardTwoNumTwo(finalCardTwoNumberTwo);
                ParamConstant.userBean.getIpCallConfig().setCardTwoNumThree(finalCardTwoNumberThree);
                ParamConstant.userBean.getIpCallConfig().setCardTwoNum(cardTwoNumber);
                // Persists the updated user as JSON under "loginBean", replaces
                // ParamConstant.userBean with getLoginUser()'s result, and then closes the screen.
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getLoginUser();
                finish();
            }

            // This handler leaves the pending fields and the cached config untouched and does not
            // close the screen, so the user's changes stay on view.
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
