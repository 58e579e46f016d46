/*
 * Shows a fee given in fen and lets the user pick Alipay or WeChat Pay from the methods enabled in
 * the app's pay config. Payment takes two steps: a server request creates an order, then the
 * chosen helper pays it. The pay button is disabled from the click until a failure path, onResume
 * or a non-success result re-enables it, which keeps one order in flight. The final result arrives
 * as event code 25. On success the screen sends code 19 and closes.
 */
package com.quavoro.dxb.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ChargeLogModel;
import com.quavoro.dxb.bean.DxbEnum;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.PayConfigBean;
import com.quavoro.dxb.bean.annotation.PayStatus;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.pay.aliPay.AlipayHelper;
import com.quavoro.dxb.pay.wxPay.WxPayHelper;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值界面
 */
@BindEventBus
public class RechargePublicActivity extends BaseCommenActivity{


    /**
     * Extras key for the amount in fen, read in getInitData with -1 when absent.
     */
    public static String PAY_NUM = "payNum";//充值的金额
    @BindView(R.id.tv_pay) Button tv_pay;
    @BindView(R.id.cb_zfb) CheckedTextView cb_zfb;
    @BindView(R.id.cb_wx) CheckedTextView cb_wx;
    @BindView(R.id.rl_wx)View mWxpayView;
    @BindView(R.id.rl_zfb) View mAlipayView;
    @BindView(R.id.et_acount) TextView etAcount;

    /**
     * Amount in fen from the launching bundle: shown divided by 100 and sent to the server as
     * ColdNum.
     */
    private int payNum;
    private AlipayHelper alipayHelper;
    private boolean isWxpayEnalbe, isAlipayEnalbe;
    /**
     * Check boxes of the enabled methods, Alipay first, used only to preselect the first one.
     */
    private List<CheckedTextView> payViews;
    private WxPayHelper wxPayHelper;

    @Override public void getInitData(Bundle bundle) {
        super.getInitData(bundle);
        // An absent key gives -1, which the label shows as 0元 because -1/100 is 0 in integer
        // division.
        payNum = bundle.getInt(PAY_NUM, -1);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initData();
    }

    private void initData() {
        mTopView.setLeftString("置顶费");
        // Integer division drops the fen part, so 1050 shows as 10元.
        etAcount.setText(payNum/100+"元");

        // Both check boxes use the theme's single-choice radio indicator as their check mark.
        int[] attrs = {android.R.attr.listChoiceIndicatorSingle};
        TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);
        Drawable diaLeft = typedArray.getDrawable(0);
        // A second getDrawable call gives each view its own drawable object rather than one shared
        // instance.
        Drawable diaRight = typedArray.getDrawable(0);
        cb_wx.setCheckMarkDrawable(diaLeft);
        cb_zfb.setCheckMarkDrawable(diaRight);
        // A TypedArray must not be read after recycle, so both drawables are fetched first.
        typedArray.recycle();

        alipayHelper = AlipayHelper.init(this);
        // This flag is set to false here and to true in onDestroy, so the helper starts out marked
        // as live.
        alipayHelper.setmIsDestroy(false);
        // The WeChat path ends in this listener, which is where the button and progress dialog are
        // restored for that method.
        wxPayHelper = WxPayHelper.init(getApplicationContext(), new WxPayHelper.IOrderListener() {
            @Override
            public void onFinish() {
                if (tv_pay!=null)tv_pay.setEnabled(true);
                hideProgressDialog();
            }
        });

        initPayData();
    }

    private void initPayData() {
        PayConfigBean configBean = BaseApplication.getInstance().getConfigBean();
        isWxpayEnalbe = configBean.isWxpayEnble();
        isAlipayEnalbe = configBean.isAlipayEnble();
        mWxpayView.setVisibility(isWxpayEnalbe? View.VISIBLE :View.GONE);
        mAlipayView.setVisibility(isAlipayEnalbe? View.VISIBLE :View.GONE);
        // The pay button is hidden when neither method is enabled, since no order could be paid.
        tv_pay.setVisibility((isWxpayEnalbe||isAlipayEnalbe)? View.VISIBLE :View.GONE);
        payViews= new ArrayList<>();
        if (isAlipayEnalbe) payViews.add(cb_zfb);
        if (isWxpayEnalbe) payViews.add(cb_wx);
        // Alipay is added first, so it is preselected when both are enabled; with none enabled
        // nothing is checked.
        if (payViews.size()>0)  payViews.get(0).setChecked(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from an external payment app re-enables the button, even if no result event
        // has done so.
        tv_pay.setEnabled(true);
    }

    @OnClick({R.id.tv_pay, R.id.cb_zfb,R.id.rl_zfb,R.id.rl_wx})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cb_wx: case R.id.rl_wx:  //微信
                checkChange(false);
                break;
            case R.id.cb_zfb: case R.id.rl_zfb:  //支付宝
                checkChange(true);
                break;
            case R.id.tv_pay:
                // Disabled before the request so repeated taps cannot start a second order; every
                // failure path re-enables it.
                tv_pay.setEnabled(false);
                sendOrder(payNum);
                break;
        }
    }

    @Override protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Code 25 carries the payment result code as an int in the event data.
        if (event.getCode() == 25) { //支付回调结果
            int payCode = (int) event.getData();
            String errorResult = PayStatus.getDes(payCode);
            // Success forwards code 19 with the same result code and closes the screen. Any other
            // code keeps the screen open with the button enabled. Either way, the status
            // description is shown as a toast.
            if (payCode == DxbEnum.PAY_STATUS_SUCCESS) {
                EventBean rechargeEvent=new EventBean(19);
                rechargeEvent.setData(payCode);
                EventBusHelper.sendEvent(rechargeEvent);
                finish();
            } else {
                tv_pay.setEnabled(true);
            }
            ToastUtils.showShort(errorResult);
        }
    }

    /**
     * Keeps the two check boxes mutually exclusive; pay reads only cb_zfb to choose the method.
     */
    private void checkChange(boolean isAlipay) {  //是否选择支付宝支付
        if (isAlipay){
            cb_zfb.setChecked(true);
            cb_wx.setChecked(false);
        }else {
            cb_zfb.setChecked(false);
            cb_wx.setChecked(true);
        }
    }


    /**
     * Runs after the server accepts the order; a null order only restores the button and dialog.
     */
    private void pay(ChargeLogModel orderBean) {
        if (orderBean!=null){
            // The server amount is in fen: Alipay gets yuan as a double (1050 becomes 10.5), while
            // WeChat gets the integer 1050.
            int payNum=orderBean.getColdNum();   // 单位为分
            if (cb_zfb.isChecked()){
                // The Alipay branch hides the dialog before handing off; the WeChat branch leaves
                // that to the order listener's onFinish.
                hideProgressDialog();
                alipayHelper.pay(orderBean.getOrderNo(),"电销宝置顶服务",payNum/100.0);
            }else if (wxPayHelper.isWXAppInstalledAndSupported()){
                wxPayHelper.pay(orderBean.getOrderNo(),"电销宝置顶服务",payNum);
            }else {
                tv_pay.setEnabled(true);
                hideProgressDialog();
                ToastUtils.showShort("您还未未安装微信或微信版本过低");
            }
        }else {
            tv_pay.setEnabled(true);
            hideProgressDialog();
        }
    }


    /**
     * Sends the user's mobile number and the amount in fen to create an order. On success, control
     * passes to pay; otherwise the dialog is hidden and the button re-enabled.
     */
    private void sendOrder(int coldNum) {
        showProgressDialog("正在生成订单");
        String mobile=mUserBean.getMobile();
        Map<String,String> param=new HashMap<>();
        param.put("Tel",mobile);
        param.put("ColdNum",coldNum+"");
        mHelper.sendOrder(mTag, UrlConstant.server("http://203.0.113.10:8005/Service/ChargeLog/IndustryExchargeMoney"), param, new HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>>() {
            @Override
            public void onSuccess(NetBean<ChargeLogModel, ChargeLogModel> result) {
                // A response can arrive after the activity is destroyed; in that case the views
                // are left untouched.
                if (isDestroyed())return;
                if (result.isOk()) {
                    ChargeLogModel orderBean=result.getData();
                    pay(orderBean);
                } else { // 生成订单失败
                    hideProgressDialog();
                    tv_pay.setEnabled(true);
                    ToastUtils.showShort(result.getInfo());
                }
            }
            @Override
            public void onError(Throwable errorMsg) {
                if (isDestroyed())return;
                super.onError(errorMsg);
                hideProgressDialog();
                tv_pay.setEnabled(true);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the Alipay helper's flag, which initData set to false, to true now that the screen
        // is destroyed.
        alipayHelper.setmIsDestroy(true);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge_pub;
    }
}
