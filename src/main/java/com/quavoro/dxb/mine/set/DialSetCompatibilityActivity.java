/*
 * Shows ten compatibility switches and keeps each one in step with a string preference stored
 * through SPUtil, where "开" means on and "关" means off. onInstantiation first restores every
 * switch from its saved key and only then attaches the change listeners, so the restore step
 * writes nothing back. Compatibility_A and Compatibility_Call_B form one mutually exclusive pair,
 * and Take_Photo_A, B and C form an exclusive group of three. Take_Photo_D, Take_Photo_E, Take_IP,
 * Take_WX and Take_WX_NAME toggle independently. Every change is saved the moment the switch
 * flips, with no confirm step.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

// 兼容模式
public class DialSetCompatibilityActivity extends BaseRecedeActivity {

    /**
     * Each bound view is a SwitchStyleTextView whose getHintRightSwitch() supplies the
     * CompoundButton that the code reads and writes; these ids must match both
     * activity_dial_compatibility and the generated binding class.
     */
    @BindView(R.id.tv_dial_set_compatibility_a)
    SwitchStyleTextView tvDialSetCompatibilityA;

    @BindView(R.id.tv_dial_set_compatibility_b)
    SwitchStyleTextView tvDialSetCompatibilityB;

    @BindView(R.id.tv_dial_set_Take_Photo_A)
    SwitchStyleTextView tvDialSetTakePhotosA;

    @BindView(R.id.tv_dial_set_Take_Photo_B)
    SwitchStyleTextView tvDialSetTakePhotosB;

    @BindView(R.id.tv_dial_set_take_ip)
    SwitchStyleTextView tvDialSetTakeIp;

    @BindView(R.id.tv_wx_compatibility)
    SwitchStyleTextView tvWxCompatibility;

    @BindView(R.id.tv_wx_to_channel)
    SwitchStyleTextView tvWxToChannel;

    @BindView(R.id.tv_dial_set_Take_Photo_C)
    SwitchStyleTextView tvDialSetTakePhotosC;

    @BindView(R.id.tv_dial_set_Take_Photo_D)
    SwitchStyleTextView tvDialSetTakePhotoD;

    @BindView(R.id.tv_dial_set_Take_Photo_E)
    SwitchStyleTextView tvDialSetTakePhotoE;

    private Bundle bundle = new Bundle();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_compatibility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then ButterKnife.bind assigns the @BindView fields; until
        // the bind call the switch fields are still null, so no code may touch them before it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        // A key that was never saved reads back as the default "", which is not "开", so that
        // switch starts unchecked; only the exact value "开" turns a switch on.
        String compatibilityA = SPUtil.getData(mContext, "Compatibility_A", "");
        tvDialSetCompatibilityA.getHintRightSwitch().setChecked(compatibilityA.equals("开"));
        String compatibilityB = SPUtil.getData(mContext, "Compatibility_Call_B", "");
        tvDialSetCompatibilityB.getHintRightSwitch().setChecked(compatibilityB.equals("开"));
        String takePhotoA = SPUtil.getData(mContext, "Take_Photo_A", "");
        tvDialSetTakePhotosA.getHintRightSwitch().setChecked(takePhotoA.equals("开"));
        String takePhotoB = SPUtil.getData(mContext, "Take_Photo_B", "");
        tvDialSetTakePhotosB.getHintRightSwitch().setChecked(takePhotoB.equals("开"));
        String takePhotoC = SPUtil.getData(mContext, "Take_Photo_C", "");
        tvDialSetTakePhotosC.getHintRightSwitch().setChecked(takePhotoC.equals("开"));
        String takePhotoD = SPUtil.getData(mContext, "Take_Photo_D", "");
        tvDialSetTakePhotoD.getHintRightSwitch().setChecked(takePhotoD.equals("开"));
        String takePhotoE = SPUtil.getData(mContext, "Take_Photo_E", "");
        tvDialSetTakePhotoE.getHintRightSwitch().setChecked(takePhotoE.equals("开"));
        String takeIp = SPUtil.getData(mContext, "Take_IP", "");
        tvDialSetTakeIp.getHintRightSwitch().setChecked(takeIp.equals("开"));
        String takeWx = SPUtil.getData(mContext, "Take_WX", "");
        tvWxCompatibility.getHintRightSwitch().setChecked(takeWx.equals("开"));
        String takeWxName = SPUtil.getData(mContext, "Take_WX_NAME", "");
        tvWxToChannel.getHintRightSwitch().setChecked(takeWxName.equals("开"));
        // Listeners are attached only after all switches are restored; registering them earlier
        // would make each restoring setChecked call fire a save.
        tvDialSetCompatibilityA.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the switch to the state it already has changes nothing on screen; the
                // work of the listener is the saving below.
                tvDialSetCompatibilityA.getHintRightSwitch().setChecked(isChecked);
                // Turning A on forces B off both in storage and on screen, so at most one of the
                // pair is on; turning A off leaves B as it was, so both may end up off.
                if (isChecked) {
                    SPUtil.saveData(mContext, "Compatibility_A", "开");
                    SPUtil.saveData(mContext, "Compatibility_Call_B", "关");
                    // Unchecking B here fires B's own listener with false, which writes "关" to
                    // Compatibility_Call_B a second time with the same value.
                    tvDialSetCompatibilityB.getHintRightSwitch().setChecked(false);
                } else {
                    SPUtil.saveData(mContext, "Compatibility_A", "关");
                }
            }
        });

        tvDialSetCompatibilityB.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetCompatibilityB.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Compatibility_Call_B", "开");
                    SPUtil.saveData(mContext, "Compatibility_A", "关");
                    tvDialSetCompatibilityA.getHintRightSwitch().setChecked(false);
                } else {
                    SPUtil.saveData(mContext, "Compatibility_Call_B", "关");
                }
            }
        });

        // Take_Photo_A, B and C follow the same pattern as the A/B pair but across three keys:
        // checking one stores "开" for it and "关" for the other two.
        tvDialSetTakePhotosA.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetTakePhotosA.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_Photo_A", "开");
                    SPUtil.saveData(mContext, "Take_Photo_B", "关");
                    SPUtil.saveData(mContext, "Take_Photo_C", "关");
                    // Example: with B on, checking A saves A as "开" and B and C as "关", then
                    // unchecks B and C; B's listener runs and stores "关" again, while C was
                    // already off, so its listener does not run.
                    tvDialSetTakePhotosB.getHintRightSwitch().setChecked(false);
                    tvDialSetTakePhotosC.getHintRightSwitch().setChecked(false);
                } else {
                    SPUtil.saveData(mContext, "Take_Photo_A", "关");
                }
            }
        });

        tvDialSetTakePhotosB.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetTakePhotosB.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_Photo_B", "开");
                    SPUtil.saveData(mContext, "Take_Photo_A", "关");
                    SPUtil.saveData(mContext, "Take_Photo_C", "关");
                    tvDialSetTakePhotosA.getHintRightSwitch().setChecked(false);
                    tvDialSetTakePhotosC.getHintRightSwitch().setChecked(false);
                } else {
                    SPUtil.saveData(mContext, "Take_Photo_B", "关");
                }
            }
        });


        tvDialSetTakePhotosC.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetTakePhotosC.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_Photo_C", "开");
                    SPUtil.saveData(mContext, "Take_Photo_A", "关");
                    SPUtil.saveData(mContext, "Take_Photo_B", "关");
                    tvDialSetTakePhotosA.getHintRightSwitch().setChecked(false);
                    tvDialSetTakePhotosB.getHintRightSwitch().setChecked(false);
                } else {
                    SPUtil.saveData(mContext, "Take_Photo_C", "关");
                }
            }
        });


        // Take_IP, Take_WX, Take_WX_NAME, Take_Photo_D and Take_Photo_E each map one switch to one
        // key, with no link to any other switch.
        tvDialSetTakeIp.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetTakeIp.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_IP", "开");
                } else {
                    SPUtil.saveData(mContext, "Take_IP", "关");
                }
            }
        });

        tvWxCompatibility.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvWxCompatibility.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_WX", "开");
                } else {
                    SPUtil.saveData(mContext, "Take_WX", "关");
                }
            }
        });
        tvWxToChannel.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvWxToChannel.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_WX_NAME", "开");
                } else {
                    SPUtil.saveData(mContext, "Take_WX_NAME", "关");
                }
            }
        });

        // Take_Photo_D sits outside the A/B/C group: turning it on leaves Take_Photo_A, B and C
        // untouched.
        tvDialSetTakePhotoD.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetTakePhotoD.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_Photo_D", "开");
                } else {
                    SPUtil.saveData(mContext, "Take_Photo_D", "关");
                }
            }
        });

        tvDialSetTakePhotoE.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetTakePhotoE.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    SPUtil.saveData(mContext, "Take_Photo_E", "开");
                } else {
                    SPUtil.saveData(mContext, "Take_Photo_E", "关");
                }
            }
        });

    }

    @Override
    protected String getAppBarTitle() {
        // Title shown in the app bar; both right-bar hooks below return null.
        return "兼容模式";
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
