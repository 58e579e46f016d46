/*
 * A chooser with three options that keeps the selection as a flag of -1, 0 or 1, persisted under
 * "sim_default_check_config" through SPUtils. bindView loads the saved flag and draws the checked
 * icon for it. Tapping an option changes only the in-memory flag and redraws the icons. "Next"
 * saves the flag, launches the call screen through ActivityUtils with the phone, IP setting and
 * flag, then dismisses; "navi" dismisses without saving. Cancelling by back press or outside touch
 * is off unless the setters enable it.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.SPUtils;

public class SettingSimDialogFragment extends BaseDialogFragment {

    /**
     * Selected option: -1 for the first, 0 for the second, 1 for the third. It is written to
     * storage only when "next" is tapped.
     */
    private int mFlag;
    /**
     * Passed to ActivityUtils.skipTelActivity when launching the call; it is supplied only through
     * setContext.
     */
    private Context mContext;
    private boolean mIsIpConfig;
    private String mPhone;
    private TextView mRbSim1;
    private TextView mRbSim2;
    private TextView mRbSim3;
    private TextView mBtnNavi;
    private TextView mBtnNext;
    private boolean mCancelable = false;
    private boolean mCancelableOut = false;
    private boolean mIsDismissListen = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sim_setting_layout;
    }

    @Override
    public void bindView(View root) {

        MyOnClickListener myOnClickListener = new MyOnClickListener();
        mFlag = SPUtils.getInstance().getIntPrivate("sim_default_check_config");

        mRbSim1 = root.findViewById(R.id.rb_sim1);
        mRbSim2 = root.findViewById(R.id.rb_sim2);
        mRbSim3 = root.findViewById(R.id.rb_sim3);
        mBtnNavi = root.findViewById(R.id.btn_navi);
        mBtnNext = root.findViewById(R.id.btn_next);

        mRbSim1.setOnClickListener(myOnClickListener);
        mRbSim2.setOnClickListener(myOnClickListener);
        mRbSim3.setOnClickListener(myOnClickListener);
        mBtnNavi.setOnClickListener(myOnClickListener);
        mBtnNext.setOnClickListener(myOnClickListener);

        resetData(mFlag);
    }

    @Override
    public boolean isDismissListen() {
        return mIsDismissListen;
    }

    /**
     * The flag values -1, 0 and 1 map to the first, second and third options, so at most one shows
     * the checked icon. Example: flag 0 checks only the second option. A saved value outside that
     * set leaves all three unchecked.
     */
    private void resetData(int flag) {
        mRbSim1.setCompoundDrawablesWithIntrinsicBounds(flag == -1 ? R.drawable.icon_sim_checked
                : R.drawable.icon_sim_un_checked, 0, 0, 0);

        mRbSim2.setCompoundDrawablesWithIntrinsicBounds(flag == 0 ? R.drawable.icon_sim_checked
                : R.drawable.icon_sim_un_checked, 0, 0, 0);

        mRbSim3.setCompoundDrawablesWithIntrinsicBounds(flag == 1 ? R.drawable.icon_sim_checked
                : R.drawable.icon_sim_un_checked, 0, 0, 0);

    }

    @Override
    public boolean getCancelable() {
        return mCancelable;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return mCancelableOut;
    }

    public SettingSimDialogFragment setIsIpConfig(boolean mIsIpConfig) {
        this.mIsIpConfig = mIsIpConfig;
        return this;
    }

    public SettingSimDialogFragment setContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public SettingSimDialogFragment setPhone(String phone) {
        this.mPhone = phone;
        return this;
    }

    /**
     * Read through getCancelable, so it must be set before the dialog is shown.
     */
    public SettingSimDialogFragment setCanceled(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public SettingSimDialogFragment setCancelOutside(boolean cancelable) {
        this.mCancelableOut = cancelable;
        return this;
    }

    public interface ViewListener {
        void clickView(View view);
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
                    dismiss();
                    break;
                case R.id.btn_next:
                    // Saved before launching so the next time the dialog opens the same option is
                    // already checked.
                    SPUtils.getInstance().putPrivate("sim_default_check_config", mFlag);
                    ActivityUtils.skipTelActivity(mContext, mPhone, mIsIpConfig, mFlag);
                    dismiss();
                    break;
            }
            // Only the three option taps redraw; both buttons dismiss the dialog, so there is
            // nothing left to redraw.
            if (v.getId() != R.id.btn_navi && v.getId() != R.id.btn_next) {
                resetData(mFlag);
            }
        }
    }

}
