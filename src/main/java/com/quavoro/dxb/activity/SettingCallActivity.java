/*
 * Lets the user turn continuous dialing on or off and set the interval between calls. The switch
 * state is saved under "isContiue" and shows or hides the interval views. The interval is read
 * from "continuity_time" and displayed. On confirm it is checked against the device's free memory,
 * then saved, and the screen closes.
 */
package com.quavoro.dxb.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.utils.ParseUtils;
import com.quavoro.dxb.utils.ToastUtils;

public class SettingCallActivity extends BaseCommenActivity {

    @BindView(R.id.switch_lxbd)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.tv_call_time)
    TextView mTvCallTime;
    @BindView(R.id.et_set)
    EditText mSettingEt;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    private int mOldTime;
    private long mAvailMemMb;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.con_set));
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once. setChecked below reaches this listener only if it
                // changes the switch state.
                mSPUtils.putPrivate("isContiue", isChecked);
                setCallTimeLayoutVis(isChecked);
            }
        });
        boolean isContinue = mSPUtils.getBooleanPrivate("isContiue");
        setCallTimeLayoutVis(isContinue);
        mSwitchCompat.setChecked(isContinue);
        // A stored value below 1 is replaced by 7 and written back, so later reads start from a
        // usable interval.
        mOldTime = mSPUtils.getIntPrivate("continuity_time", 7);
        if (mOldTime < 1) {
            mOldTime = 7;
            mSPUtils.putPrivate("continuity_time", mOldTime);
        }

        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Converts bytes to whole megabytes by integer division, e.g. 734003200 bytes gives 700.
        mAvailMemMb = mi.availMem / (1024 * 1024);

        mSettingEt.setText("" + mOldTime);
        mTvCallTime.setText("连拨间隔(" + mOldTime + "s)");
    }

    private void setCallTimeLayoutVis(boolean isContinue) {
        mTvCallTime.setVisibility(isContinue ? View.VISIBLE : View.GONE);
        mSettingEt.setVisibility(isContinue ? View.VISIBLE : View.GONE);
        mBtnSure.setVisibility(isContinue ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClick(View v) {
        String input = mSettingEt.getText().toString().trim();
        int value = ParseUtils.parseInt(input, mOldTime);
        // Values 0 and 1 are refused on every device.
        if (value == 0 || value == 1) {
            ToastUtils.showInfo("根据您手机当前运行状态，请设置2秒及以上间隔时间");
            return;
        }
        // Below 500 MB free, values up to 4 are refused as well. For example, with 300 MB free an
        // input of 4 is rejected and an input of 5 is saved.
        if (mAvailMemMb < 500) {
            if (value <= 4) {
                ToastUtils.showInfo("根据您手机当前运行状态，请设置5秒及以上间隔时间");
                return;
            } else {
                mSettingEt.setText(input);
                mTvCallTime.setText("连拨间隔(" + input + "s)");
                onAffirmInterval(input);
                return;
            }
        }
        // With enough memory the fields are reset to the old value, but onAffirmInterval saves the
        // typed input.
        mSettingEt.setText("" + mOldTime);
        mTvCallTime.setText("连拨间隔(" + mOldTime + "s)");
        onAffirmInterval(input);
    }

    private void onAffirmInterval(String input) {
        int time = ParseUtils.parseInt(input, mOldTime);
        // Anything below 1 is clamped to 1. For example, an input of -3 passes the checks above
        // and is saved as 1.
        if (time < 1) {
            time = 1;
        }
        mSPUtils.putPrivate("continuity_time", time);
        finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_set_call;
    }
}
