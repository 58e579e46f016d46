/*
 * Lets the user turn IP calling on or off and edit its text, storing both through mSPUtils under
 * the keys zeroHelper and ip_call_text. On start, initData restores the switch, the text, and the
 * visibility of the text field and its description from those keys. Afterwards the switch listener
 * saves the flag and shows or hides the field. The text listener saves the trimmed text only while
 * the switch is on. The back arrow first dismisses an open keyboard before leaving.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.utils.KeyboardUtils;

public class IpConfigActivity extends BaseCommenActivity {

    @BindView(R.id.et_ip_call)
    EditText mEtIpCall;
    @BindView(R.id.ip_call_tv)
    TextView mIpCallTv;
    @BindView(R.id.tv_ip_call_content)
    TextView mTvIpCallContent;
    @BindView(R.id.switch_ip_call)
    SwitchCompat mSwitchIpCall;

    private boolean mIsIpConfig;
    private String mIpConfigText;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.set_ip));
        initData();
    }

    @OnTextChanged(value = R.id.et_ip_call, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onTextChanged(Editable s) {
        // Text typed while the switch is off is not stored, so the saved value stays the last one
        // entered with the feature on; surrounding spaces are trimmed, so "  abc " is saved as
        // "abc".
        String text = s.toString().trim();
        if (mSwitchIpCall.isChecked()) {
            mSPUtils.putPrivate("ip_call_text", text);
        }
    }

    @OnCheckedChanged(R.id.switch_ip_call)
    protected void onCheckedChanged(boolean isChecked) {
        // Saved on every toggle, so leaving the screen needs no separate save step.
        mSPUtils.putPrivate("zeroHelper", isChecked);
        mTvIpCallContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mEtIpCall.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        mIsIpConfig = mSPUtils.getBooleanPrivate("zeroHelper");
        mIpConfigText = mSPUtils.getStringPrivate("ip_call_text");
        mSwitchIpCall.setChecked(mIsIpConfig);
        mTvIpCallContent.setVisibility(mIsIpConfig ? View.VISIBLE : View.GONE);
        mEtIpCall.setVisibility(mIsIpConfig ? View.VISIBLE : View.GONE);
        mEtIpCall.setText(mIpConfigText);
        // Puts the cursor after the restored text, and is skipped when nothing was stored.
        if (!TextUtils.isEmpty(mIpConfigText)) {
            mEtIpCall.setSelection(mIpConfigText.length());
        }
    }

    @Override
    protected void onTopLeftClick(TextView tvLeft) {
        // With the keyboard open, the first back tap only hides it and returns; the next tap
        // reaches the normal back handling.
        if (KeyboardUtils.isSHowKeyboard(IpConfigActivity.this, mEtIpCall)) {
            KeyboardUtils.hideSoftInput(mActivity);
            return;
        }
        super.onTopLeftClick(tvLeft);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ip_config;
    }
}
