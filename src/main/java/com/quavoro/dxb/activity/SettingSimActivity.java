/*
 * Dialog screen for choosing which SIM option to dial with before placing a call. The number comes
 * from the incoming bundle and the previous choice from stored settings. Tapping one of three
 * options updates mFlag and redraws the check marks. Confirm saves the choice and starts the call,
 * and cancel just closes the screen.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseDialogActivity;
import com.quavoro.dxb.utils.ActivityUtils;

public class SettingSimActivity extends BaseDialogActivity {

    /**
     * Bundle key for the number to dial. A missing key gives an empty string.
     */
    public static final String PHONE_NUMBER = "phone_number";

    @BindView(R.id.rb_sim1)
    TextView mRbSim1;
    @BindView(R.id.rb_sim2)
    TextView mRbSim2;
    @BindView(R.id.rb_sim3)
    TextView mRbSim3;

    /**
     * Selected option: -1, 0 or 1 for the first, second and third view, matching the values
     * compared in resetData.
     */
    private int mFlag;
    private String mPhone;

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        mPhone = savedInstanceState.getString(PHONE_NUMBER, "");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        // The stored choice is reused so the previous selection appears checked.
        mFlag = mSPUtils.getIntPrivate("sim_default_check_config");
        resetData(mFlag);
    }

    private void resetData(int flag) {
        // Exactly one view gets the checked icon when flag is -1, 0 or 1. Any other value leaves
        // all three unchecked.
        mRbSim1.setCompoundDrawablesWithIntrinsicBounds((flag == -1
                ? R.drawable.icon_sim_checked : R.drawable.icon_sim_un_checked), 0, 0, 0);
        mRbSim2.setCompoundDrawablesWithIntrinsicBounds((flag == 0
                ? R.drawable.icon_sim_checked : R.drawable.icon_sim_un_checked), 0, 0, 0);
        mRbSim3.setCompoundDrawablesWithIntrinsicBounds(flag == 1
                ? R.drawable.icon_sim_checked : R.drawable.icon_sim_un_checked, 0, 0, 0);
    }

    @OnClick({R.id.rb_sim1, R.id.rb_sim2, R.id.rb_sim3, R.id.btn_navi, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_sim1:
                mFlag = -1;
                break;
            case R.id.rb_sim2:
                mFlag = 0;
                break;
            case R.id.rb_sim3:
                mFlag = 1;
                break;
            case R.id.btn_navi:
                //取消按钮
                finishSelf();
                break;
            case R.id.btn_next:
                //确定按钮
                mSPUtils.putPrivate("sim_default_check_config", mFlag);
                ActivityUtils.skipTelActivity(this, mPhone, false, mFlag);
                finishSelf();
                break;
        }
        // Redraws only after an option tap, because both buttons close the screen.
        if (view.getId() != R.id.btn_navi && view.getId() != R.id.btn_next) {
            resetData(mFlag);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sim_setting_layout;
    }
}
