/*
 * Serves as the help screen, where ten menu rows lead to tutorial, FAQ, suggestion and tariff
 * screens, to a WebView page for five policy documents, or to a WeChat customer service chat.
 * onCreate registers the activity as the click listener for every row and requests
 * /setCenter/policyList, whose response fills the address fields. The WebView rows read those
 * fields at tap time, so a tap before the response arrives opens the page with a null address. The
 * service row requests /setCenter/customerInfo on each tap. When WeChat is installed and recent
 * enough, it opens the chat with the returned corp id and url.
 */
package com.quavoro.dxb.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AgreementListBean;
import com.quavoro.dxb.bean.CustomerInfoBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.custom.view.MenuStyleTextView;
import com.quavoro.dxb.mine.service.CommonProblemActivity;
import com.quavoro.dxb.mine.service.SpecialSuggestionActivity;
import com.quavoro.dxb.mine.service.TariffDescriptionActivity;
import com.quavoro.dxb.mine.service.TutorialVideoActivity;
import com.quavoro.dxb.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MineCustomerServiceActivity extends BaseRecedeActivity implements View.OnClickListener {

  @BindView(R.id.tv_service)
  TextView tvService;

  @BindView(R.id.tv_use_explain)
  MenuStyleTextView tvUseExplain;

  @BindView(R.id.tv_common_problem)
  MenuStyleTextView tvCommonProblem;

  @BindView(R.id.tv_charges_that)
  MenuStyleTextView tvChargesThat;

  @BindView(R.id.tv_integral_explain)
  MenuStyleTextView tvIntegralExplain;

  @BindView(R.id.tv_user_agreement)
  MenuStyleTextView tvUserAgreement;

  @BindView(R.id.tv_privacy_policy)
  MenuStyleTextView tvPrivacyPolicy;

  @BindView(R.id.tv_personal_information_list)
  MenuStyleTextView tvPersonalInformationList;

  @BindView(R.id.tv_third_party_list)
  MenuStyleTextView tvThirdPartyList;

  @BindView(R.id.tv_special_suggestion)
  MenuStyleTextView tvSpecialSuggestion;

  /**
   * One Bundle is reused for every WebView row. Each case overwrites both the title and urlAddress
   * keys before launching, so no value from an earlier tap is carried over.
   */
  private Bundle mBundle;
  /**
   * These stay null until policyList succeeds with non-null data.
   */
  private String bonusDetail, userAgreement;
  private String policy;
  private String grxxsjqd;
  private String dsfxxgxqd;
  private String tariffDescription;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    viewViewById(true);
    mBundle = new Bundle();
    tvService.setOnClickListener(this);
    tvUseExplain.setOnClickListener(this);
    tvCommonProblem.setOnClickListener(this);
    tvChargesThat.setOnClickListener(this);
    tvIntegralExplain.setOnClickListener(this);
    tvUserAgreement.setOnClickListener(this);
    tvPrivacyPolicy.setOnClickListener(this);
    tvPersonalInformationList.setOnClickListener(this);
    tvThirdPartyList.setOnClickListener(this);
    tvSpecialSuggestion.setOnClickListener(this);
    onAgreementList();
  }

  private void onAgreementList() {
    // Passes the shared mapParam. Only onSuccess reacts, so a failed request leaves every address
    // field null.
    requestGet("/setCenter/policyList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
      @Override
      public void onSuccess(String result) {
        AgreementListBean agreementListBean = JSON.parseObject(result, AgreementListBean.class);
        AgreementListBean.DataBean data = agreementListBean.getData();
        // A response without data returns early and leaves every address field as it was, which is
        // null on the first load.
        if (data == null) return;
        tariffDescription = data.getTariffDescription();
        bonusDetail = data.getBonusDetail();
        userAgreement = data.getUserAgreement();
        policy = data.getPolicy();
        grxxsjqd = data.getGrxxsjqd();
        dsfxxgxqd = data.getDsfxxgxqd();
      }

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

  /**
   * Adds nothing to the base implementation.
   */
  @Override
  protected void onInstantiation() {
    super.onInstantiation();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_customer_service;
  }

  @Override
  protected String getAppBarTitle() {
    return "帮助说明";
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
    // Row ids map to targets exactly as written here: tv_charges_that opens
    // SpecialSuggestionActivity, and tv_special_suggestion opens TariffDescriptionActivity.
    switch (v.getId()) {
      case R.id.tv_service:
        onCustomerInfo();
        break;
      case R.id.tv_use_explain:
        enterActivity(TutorialVideoActivity.class);
        break;
      case R.id.tv_common_problem:
        enterActivity(CommonProblemActivity.class);
        break;
      case R.id.tv_charges_that:
        enterActivity(SpecialSuggestionActivity.class);
        break;
      case R.id.tv_integral_explain:
        // The five WebView cases differ only in the title and in which stored address is passed;
        // for example, the privacy row sends the title 隐私政策 with the policy field.
        mBundle.putString("title", "积分细则");
        mBundle.putString("urlAddress", bonusDetail);
        enterActivity(mBundle, WebViewHtmlActivity.class);
        break;
      case R.id.tv_user_agreement:
        mBundle.putString("title", "用户协议");
        mBundle.putString("urlAddress", userAgreement);
        enterActivity(mBundle, WebViewHtmlActivity.class);
        break;
      case R.id.tv_privacy_policy:
        mBundle.putString("title", "隐私政策");
        mBundle.putString("urlAddress", policy);
        enterActivity(mBundle, WebViewHtmlActivity.class);
        break;
      case R.id.tv_personal_information_list:
        mBundle.putString("title", "个人信息收集清单");
        mBundle.putString("urlAddress", grxxsjqd);
        enterActivity(mBundle, WebViewHtmlActivity.class);
        break;
      case R.id.tv_third_party_list:
        mBundle.putString("title", "第三方信息共享清单");
        mBundle.putString("urlAddress", dsfxxgxqd);
        enterActivity(mBundle, WebViewHtmlActivity.class);
        break;
      case R.id.tv_special_suggestion:
        enterActivity(TariffDescriptionActivity.class);

        break;
    }
  }

  /**
   * Fetched afresh on each tap of the service row; nothing is cached between taps.
   */
  private void onCustomerInfo() {
    requestGet("/setCenter/customerInfo", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
      @Override
      public void onSuccess(String result) {
        CustomerInfoBean customerInfoBean = JSON.parseObject(result, CustomerInfoBean.class);
        // Only a response with code 0 proceeds; any other code does nothing visible.
        if (customerInfoBean.getCode() == 0) {
          CustomerInfoBean.DataBean data = customerInfoBean.getData();
          WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
          IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
          // The installation check gets its own IWXAPI instance, separate from the wxapi used to
          // send the request.
          boolean wxAppInstalled = WXHelper.isWxAppInstalled(mContext, WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID"));
          // There are three outcomes. If WeChat is not installed, a toast is shown. If it is
          // installed but reports an API level below the threshold, nothing happens. Otherwise the
          // request is sent.
          if (wxAppInstalled) {
            // minimum WeChat API level that supports the customer service chat
            if (wxapi.getWXAppSupportAPI() >= 671090490) {
              // The chat is addressed with the appid field as corpId and serviceUrl as url, both
              // taken from the customerInfo response.
              req.corpId = data.getAppid();
              req.url = data.getServiceUrl();
              wxapi.sendReq(req);
            }
          } else {
            ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
          }
        }
      }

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
