/*
 * Shows five on/off switches for marking options and keeps them in step with the config of the
 * logged-in user held in ParamConstant.userBean. onInstantiation copies the five "1"/"0" flags
 * from that config into fields, sets the switches and the visibility of the sub-option panel from
 * them, then attaches a listener to each switch. Each listener updates its field and usually calls
 * onMarkAssist, which settles the flags into a consistent set and sends all five to the server.
 * Only a successful reply writes them back to the shared config and persists it, so the fields can
 * differ from the config while a request is pending or after one fails.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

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

public class DialSetCollectActivity  extends BaseRecedeActivity {
    @BindView(R.id.tv_dial_set_assist)
    SwitchStyleTextView tvDialSetAssist; //标记辅助
    @BindView(R.id.tv_dial_set_assist_collect)
    SwitchStyleTextView tvDialSetAssistCollect;
    @BindView(R.id.tv_dial_set_assist_retain)
    SwitchStyleTextView tvDialSetAssistRetain;
    @BindView(R.id.tv_dial_set_assist_blacklist)
    SwitchStyleTextView tvDialSetAssistBlacklist;

    @BindView(R.id.ll_dial_assist)
    LinearLayout llDialAssist;

    @BindView(R.id.tv_dial_set_wx)
    SwitchStyleTextView tvDialSetWx;

    /**
     * Working copies of the five config flags, "1" for on and "0" for off; they are compared with
     * equals, so a null value from the config throws in onInstantiation.
     */
    private String markerAssist, markerCollect, markerSave, markerBlack,markerWexin;

    private Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view; every setChecked, listener and
        // visibility change below goes through these fields.
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_collect;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected String getAppBarTitle() {
        return "标记辅助";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        markerAssist = ParamConstant.userBean.getUserConfig().getMarkerAssist();
        markerCollect = ParamConstant.userBean.getUserConfig().getMarkerCollect();
        markerSave = ParamConstant.userBean.getUserConfig().getMarkerSave();
        markerBlack = ParamConstant.userBean.getUserConfig().getMarkerBlack();
        markerWexin = ParamConstant.userBean.getUserConfig().getMarkerWexin();
        // The master flag alone decides whether the panel holding the four sub-switches is shown.
        if (markerAssist.equals("1")) {
            this.tvDialSetAssist.getHintRightSwitch().setChecked(true);
            llDialAssist.setVisibility(View.VISIBLE);
        } else {
            this.tvDialSetAssist.getHintRightSwitch().setChecked(false);
            llDialAssist.setVisibility(View.GONE);
        }
        // These initial setChecked calls run before any listener is attached, so loading the
        // screen sends no request.
        this.tvDialSetAssistCollect.getHintRightSwitch().setChecked(markerCollect.equals("1"));
        this.tvDialSetAssistRetain.getHintRightSwitch().setChecked(markerSave.equals("1"));
        this.tvDialSetAssistBlacklist.getHintRightSwitch().setChecked(markerBlack.equals("1"));
        this.tvDialSetWx.getHintRightSwitch().setChecked(markerWexin.equals("1"));
        this.tvDialSetAssist.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting a switch to the state it already has does not fire its listener again,
                // so this call does not recurse.
                tvDialSetAssist.getHintRightSwitch().setChecked(isChecked);
                // Turning the master switch on only shows the panel and sends nothing; turning it
                // off goes through onMarkAssist, which clears all four sub-flags because
                // markerAssist is "0" and closes the screen after a successful reply.
                if (isChecked) {
                    markerAssist = "1";
                    llDialAssist.setVisibility(View.VISIBLE);
                } else {
                    markerAssist = "0";
                    llDialAssist.setVisibility(View.GONE);
                    onMarkAssist();
                }
            }
        });
        this.tvDialSetAssistCollect.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetAssistCollect.getHintRightSwitch().setChecked(isChecked);
                // Turning any sub-option on also turns the master flag on, so onMarkAssist does
                // not clear it again.
                if (isChecked) {
                    markerCollect = "1";
                    markerAssist = "1";
                } else {
                    markerCollect = "0";
                }

                // Only the case of all four sub-flags on is refused. For example, with save, black
                // and wx already on, checking collect makes four, so a toast is shown and the
                // switch is unchecked; that setChecked(false) runs this listener again with
                // isChecked false, which clears markerCollect and calls onMarkAssist with three
                // flags on, so the refused tap still sends one request.
                if (markerBlack.equals("1") && markerSave.equals("1") && markerCollect.equals("1")  && markerWexin.equals("1")) {
                    ToastUtil.showToast(mContext, "最多选择3项");
                    tvDialSetAssistCollect.getHintRightSwitch().setChecked(false);
                    markerCollect = "0";
                } else {
                    onMarkAssist();
                }
            }
        });
        this.tvDialSetAssistRetain.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetAssistRetain.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    markerSave = "1";
                    markerAssist = "1";
                } else {
                    markerSave = "0";
                }
                // Same four-on rule as the collect switch, reverting this switch and markerSave
                // instead.
                if (markerBlack.equals("1") && markerSave.equals("1") && markerCollect.equals("1") && markerWexin.equals("1")) {
                    ToastUtil.showToast(mContext, "最多选择3项");
                    tvDialSetAssistRetain.getHintRightSwitch().setChecked(false);
                    markerSave = "0";
                } else {
                    onMarkAssist();
                }
            }
        });
        this.tvDialSetAssistBlacklist.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetAssistBlacklist.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    markerBlack = "1";
                    markerAssist = "1";
                } else {
                    markerBlack = "0";
                }
                // Same four-on rule, reverting the blacklist switch and markerBlack.
                if (markerBlack.equals("1") && markerSave.equals("1") && markerCollect.equals("1") && markerWexin.equals("1")) {
                    ToastUtil.showToast(mContext, "最多选择3项");
                    tvDialSetAssistBlacklist.getHintRightSwitch().setChecked(false);
                    markerBlack = "0";
                } else {
                    onMarkAssist();
                }
            }
        });

        this.tvDialSetWx.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvDialSetWx.getHintRightSwitch().setChecked(isChecked);
                if (isChecked) {
                    markerWexin = "1";
                    markerAssist = "1";
                } else {
                    markerWexin = "0";
                }
                // Same four-on rule, reverting the wx switch and markerWexin.
                if (markerBlack.equals("1") && markerSave.equals("1") && markerCollect.equals("1")&& markerWexin.equals("1")) {
                    ToastUtil.showToast(mContext, "最多选择3项");
                    tvDialSetWx.getHintRightSwitch().setChecked(false);
                    markerWexin = "0";
                } else {
                    onMarkAssist();
                }

            }
        });
    }

    /**
     * With all four sub-flags on it only shows the toast and returns without a request. Otherwise
     * it forces the flags into a consistent set: after the two checks below, either the master
     * flag and all sub-flags are "0", or at least one sub-flag is "1", so the server never gets
     * master off with a sub-option on.
     */
    private void onMarkAssist() {
        if (markerBlack.equals("1") && markerSave.equals("1") && markerCollect.equals("1")&&markerWexin.equals("1")) {
            ToastUtil.showToast(mContext, "最多选择3项");
            return;
        }
        // For example, unchecking the last enabled sub-option leaves all four at "0", so the
        // master flag drops to "0" and the screen closes after a successful reply.
        if (markerBlack.equals("0") && markerSave.equals("0") && markerCollect.equals("0")&&markerWexin.equals("0")) {
            markerAssist = "0";
        }
        if (markerAssist.equals("0")) {
            markerBlack = "0";
            markerSave = "0";
            markerCollect = "0";
            markerWexin = "0";
        }
        // mapParam is not declared here and is reused between calls; each call overwrites the same
        // five keys.
        mapParam.put("markAssist", markerAssist);
        mapParam.put("markBlack", markerBlack);
        mapParam.put("markSave", markerSave);
        mapParam.put("markCollect", markerCollect);
        mapParam.put("markWexin", markerWexin);
        requestPut("/setCenter/assistFlag", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {
                // The flags are copied into the shared config on any successful callback; the
                // parsed reply is used only for the message shown.
                BaseBean baseBean = JSON.parseObject(result , BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                ParamConstant.userBean.getUserConfig().setMarkerAssist(markerAssist);
                ParamConstant.userBean.getUserConfig().setMarkerBlack(markerBlack);
                ParamConstant.userBean.getUserConfig().setMarkerSave(markerSave);
                ParamConstant.userBean.getUserConfig().setMarkerCollect(markerCollect);
                ParamConstant.userBean.getUserConfig().setMarkerWexin(markerWexin);
                // Saves the updated login bean before it is re-read by getLoginUser().
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));//保存登录信息
                ParamConstant.userBean = getLoginUser();
                    // Closes the screen only when the master flag was sent as "0", which also
                    // covers switching off the last sub-option.
                    if (markerAssist.equals("0")) {
                        finish();
                    }

            }

            // The error, finish and start callbacks are empty: on failure nothing is reverted, so
            // the switches and fields keep the new state while the shared config keeps the old
            // one.
            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}
