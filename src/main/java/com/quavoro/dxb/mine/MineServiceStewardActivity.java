/*
 * Customer-service screen that opens WeChat's customer-service chat, either for product questions
 * or for complaints. onInstantiation wires both buttons and requests /setCenter/customerInfo. A
 * response with code 0 stores the corp id and URLs in dataBean and creates api. Each click first
 * checks dataBean, then that WeChat is installed, then its supported API level, and only then
 * sends a WXOpenCustomerServiceChat request.
 */
package com.quavoro.dxb.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CustomerInfoBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MineServiceStewardActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.tv_product_consulting)
    TextView tvProductConsulting;
    @BindView(R.id.tv_complaints_proposals)
    TextView tvComplaintsProposals;

    /**
     * Assigned only in the same success branch as dataBean. A non-null dataBean in onClick
     * therefore means api is non-null too.
     */
    private IWXAPI api;
    private String appId;
    /**
     * Holds the corp id plus the service and suggestion URLs. It stays null until the request
     * returns code 0.
     */
    private CustomerInfoBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();

        tvProductConsulting.setOnClickListener(this);
        tvComplaintsProposals.setOnClickListener(this);
        // The request runs asynchronously. Until it succeeds, taps only show the retry toast.
        onCustomerInfo();
    }

    private void onCustomerInfo() {
        requestGet("/setCenter/customerInfo", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String requestResultStr) {
                CustomerInfoBean customerInfoBean = JSON.parseObject(requestResultStr, CustomerInfoBean.class);
                // Any code other than 0, or an error, leaves dataBean and api null.
                switch (customerInfoBean.getCode()) {
                    case 0:
                        dataBean = customerInfoBean.getData();
                        appId = "YOUR_WECHAT_APP_ID";
                        api = WXAPIFactory.createWXAPI(mContext, appId);
                        break;
                }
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
    protected int getLayoutResId() {
        return R.layout.activity_service_steward;
    }

    @Override
    protected String getAppBarTitle() {
        return "客服中心";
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
            case R.id.tv_product_consulting:
                if (dataBean == null) {
                    ToastUtil.showToast(mContext, "获取客服微信失败，请稍后重试~");
                    return;
                }
                //判断是否安装微信；
                if (WXHelper.isWxAppInstalled(mContext, WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID"))) {
                    //判断微信版本是否支持客服功能；
                    if (api.getWXAppSupportAPI() >= 671090490) {
                        //调用sdk接口
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        // The corp id comes from the response's appid field, and the chat opened
                        // is the service URL.
                        req.corpId = dataBean.getAppid(); // 企业ID
                        req.url = dataBean.getServiceUrl(); // 客服URL
                        api.sendReq(req);
                    }
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;
            case R.id.tv_complaints_proposals:
                // Same checks as the product button. Only the URL differs: the suggestion URL
                // opens the feedback chat.
                if (dataBean == null) {
                    ToastUtil.showToast(mContext, "获取客服微信失败，请稍后重试~");
                    return;
                }
                if (WXHelper.isWxAppInstalled(mContext,WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID"))) {
                    if (api.getWXAppSupportAPI() >= 671090490) {
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = dataBean.getAppid(); // 企业ID
                        req.url = dataBean.getSuggestUrl(); // 客户意见反馈URL
                        api.sendReq(req);
                    }
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;
        }
    }
}
