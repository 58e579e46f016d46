/*
 * Shows one switch for the disturb reminder, starts it from the cached user config, and sends
 * every change to the server right away. Flipping the switch calls onSetCenterShowDisturb with "1"
 * or "0", which issues a PUT to /setCenter/showDisturb through the inherited requestPut and
 * mapParam. Only the success callback updates ParamConstant.userBean and the saved preferences and
 * then closes the screen; the other callbacks do nothing.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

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

/**
 * 被扰提醒
 */
public class DialSetDisturbActivity extends BaseRecedeActivity {

    @BindView(R.id.tv_dial_set_disturb)
    SwitchStyleTextView tvDialSetDisturb;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_disturb;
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
        // Any value other than "1", such as "0", leaves the switch off. The state is set before
        // the listener below is attached, so filling in the stored value sends no request.
        if (ParamConstant.userBean.getUserConfig().getShowDisturb().equals("1")){
            tvDialSetDisturb.getHintRightSwitch().setChecked(true);
        }else {
            tvDialSetDisturb.getHintRightSwitch().setChecked(false);
        }
        tvDialSetDisturb.getHintRightSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the state the switch already has does not notify the listener again,
                // because CompoundButton reports only actual changes.
                tvDialSetDisturb.getHintRightSwitch().setChecked(isChecked);
                if (isChecked){
                    onSetCenterShowDisturb("1");
                }else {
                    onSetCenterShowDisturb("0");
                }
            }
        });
    }

    /**
     * show is final so the anonymous callback can copy the same value into the cached config once
     * the request succeeds.
     */
    private void onSetCenterShowDisturb(final String show){
        // mapParam is inherited, and putting "show" replaces any earlier value under that key. For
        // example, turning the switch off and then on again leaves show=1.
        mapParam.put("show", show);
        requestPut("/setCenter/showDisturb", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String data) {
                // The cached config changes only after the server accepts. It is set, written to
                // preferences under "loginBean", then userBean is replaced by getLoginUser() and the
                // screen closes.
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                /*保存数据到loginBean中*/
                ParamConstant.userBean.getUserConfig().setShowDisturb(show);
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
        return "被扰提醒";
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
