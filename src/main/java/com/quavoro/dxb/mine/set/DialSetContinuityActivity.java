/*
 * Lets the user turn continuous dialing on or off and set the pause between calls, then sends both
 * values to the server with a PUT to /setCenter/seriesCall. The starting state comes from
 * ParamConstant.userBean's user config, where seriesCall "1" means on. Switching off sends the
 * request at once. Switching on only reveals the interval field and the save text, and the request
 * goes out when that text is tapped and the interval passes validation. On success the user config
 * is updated, saved under "loginBean", and the activity closes.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

// 连续拨打
public class DialSetContinuityActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.tv_dial_set_universal)
    SwitchStyleTextView tvDialSetUniversal;

    @BindView(R.id.rl_dial_set_universal)
    RelativeLayout rlDialSetUniversal;

    @BindView(R.id.et_set_continuous)
    EditText etSetContinuous;

    @BindView(R.id.tv_set_continuous)
    TextView tvSetContinuous;

    @BindView(R.id.tv_set_universal_continuous)
    TextView tvSetUniversalContinuous;

    @BindView(R.id.tv_set_universal_introduce)
    TextView tvSetUniversalIntroduce;

    @BindView(R.id.ll_switch_continuous)
    LinearLayout llSwitchContinuous;


    /**
     * Holds "1" or "0" to mirror the switch; onContinuity sends it as the isOpen value.
     */
    private String continuity;
    /**
     * Pause between calls in seconds, as the on-screen label says; loaded from the user config and
     * replaced by the typed value on save.
     */
    private int blankTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_switch_continuous;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        continuity = ParamConstant.userBean.getUserConfig().getSeriesCall();
        // Any value other than "1" counts as off and hides the interval row and the save text with
        // GONE.
        if (continuity.equals("1")) {
            tvDialSetUniversal.getHintRightSwitch().setChecked(true);
            rlDialSetUniversal.setVisibility(View.VISIBLE);
            tvSetUniversalContinuous.setVisibility(View.VISIBLE);
        } else {
            tvDialSetUniversal.getHintRightSwitch().setChecked(false);
            rlDialSetUniversal.setVisibility(View.GONE);
            tvSetUniversalContinuous.setVisibility(View.GONE);
        }
        blankTime = ParamConstant.userBean.getUserConfig().getBlankTime();
        tvDialSetUniversal.setHintLeftText("连续拨打");
        etSetContinuous.setText(blankTime + "");
        // Puts the cursor after the last digit; for a blankTime of 10 the text is "10" and the
        // selection index is 2.
        etSetContinuous.setSelection(String.valueOf(blankTime).length());
        tvSetContinuous.setText("拨打间隔（S）");
        tvSetUniversalContinuous.setOnClickListener(this);
        tvDialSetUniversal.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    continuity = "1";
                    rlDialSetUniversal.setVisibility(View.VISIBLE);
                    tvSetUniversalContinuous.setVisibility(View.VISIBLE);
                } else {
                    continuity = "0";
                    // INVISIBLE keeps the row's space in the layout while it is hidden, unlike the
                    // GONE used on first display.
                    rlDialSetUniversal.setVisibility(View.INVISIBLE);
                    tvSetUniversalContinuous.setVisibility(View.GONE);
                    // Turning off is saved at once with the current blankTime and skips the
                    // interval check.
                    onContinuity();
                }
            }
        });
    }

    @Override
    protected String getAppBarTitle() {
        return "连续拨打";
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_universal_continuous:

                // Empty input and values under 3 each stop with a toast and send nothing; for
                // example "2" is rejected while "3" is accepted.
                if (etSetContinuous.getText().toString().equals("")) {
                    ToastUtil.showToast(mContext, "请设置间隔时间!");
                    return;
                }
                blankTime = Integer.parseInt(etSetContinuous.getText().toString());
                if (blankTime < 3) {
                    ToastUtil.showToast(mContext, "间隔时间最少为3秒!");
                    return;
                }
                onContinuity();
                break;
        }


    }

    private void onContinuity() {
        // mapParam is an inherited map, and these two keys are overwritten on each call.
        mapParam.put("isOpen", continuity);
        mapParam.put("blankTime", blankTime + "");
        requestPut("/setCenter/seriesCall", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseMessage = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseMessage.getMsg());
                // The local config changes only after the server answers successfully; onError is
                // empty, so a failed request leaves userBean unchanged and keeps the screen open.
                ParamConstant.userBean.getUserConfig().setSeriesCall(continuity);
                ParamConstant.userBean.getUserConfig().setBlankTime(blankTime);
                SPUtil.saveData(
                        mContext,
                        "loginBean",
                        GsonUtils.toGsonString(ParamConstant.userBean));
                // The updated bean has already been written to storage when the in-memory userBean
                // is replaced by the result of getLoginUser().
                ParamConstant.userBean = getLoginUser();
                finish();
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
