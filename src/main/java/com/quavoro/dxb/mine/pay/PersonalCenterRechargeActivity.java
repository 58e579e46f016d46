/*
 * Shows the renewal tiers fetched from /charge/chargeList in a three-column grid, lets the user
 * pick a tier and a payment method, then requests a prepay order and hands it to the WeChat or
 * Alipay helper or shows a QR code. The adapter's bind pass, not the click handler, writes
 * chargeId and the displayed amount, using checkIndex, tierPicked and the "是" default flag that
 * the activity shares with it. After prepay, order_id and awaitingPayment record the open order. A
 * payment event from EventBus or a return to the screen leads to /charge/chargeResult, which
 * closes the screen on success or reopens the detection dialog. The inherited mapParam carries the
 * parameters of each request.
 */
package com.quavoro.dxb.mine.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ChargeGradientListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.QRCodeUtil;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.wxapi.AlipayHelper;
import com.quavoro.dxb.wxapi.WXParam;
import com.quavoro.dxb.wxapi.WXPayHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心-充值页面
 */
public class PersonalCenterRechargeActivity extends BaseRecedeActivity implements View.OnClickListener {
    /**
     * Adapter position of the selected row. It starts at 0, so the first row is highlighted and
     * supplies chargeId on the first bind. Row 2 is the expand toggle and is never stored here.
     */
    public int checkIndex;
    /**
     * Becomes true on the first tier click and stays true; from then on the default-flagged row no
     * longer writes chargeId.
     */
    private boolean tierPicked = false;
    /**
     * One of "微信", "支付宝" or "支付宝扫码". It is sent to prepay as payType and chooses the payment path;
     * the default matches the Alipay row.
     */
    private String payType = "支付宝";
    @BindView(R.id.rv_recharge)
    RecyclerView recyclerView;
    @BindView(R.id.tv_recharge_gold_sum)
    TextView tvRechargeGoldSum;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout llPayZfb;
    @BindView(R.id.hcb_pay_wx)
    HookCheckBox hcbPayWx;
    @BindView(R.id.hcb_pay_zfb)
    HookCheckBox hcbPayZfb;
    @BindView(R.id.ll_scan_codes)
    LinearLayout llScanCodes;
    @BindView(R.id.hcb_scan_codes)
    HookCheckBox hcbScanCodes;
    @BindView(R.id.btn_input_by_place)
    Button btnInputByPlace;
    /**
     * True while the adapter shows fullChargeList; convert reads it to lay out row 2 and the rows
     * after it.
     */
    private boolean showAll = false;
    private MyAdapter myAdapter;
    private String aliSignId = "";
    private AlipayHelper alipayHelper;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.tv_pay_phone)
    TextView tvPayPhone;

    /**
     * Both lists hold the placeholder "其他" row at index 2: fullChargeList has every tier plus it,
     * shortChargeList only the first two tiers plus it.
     */
    private ArrayList<ChargeGradientListBean.DataBean> fullChargeList = new ArrayList<>();
    private ArrayList<ChargeGradientListBean.DataBean> shortChargeList = new ArrayList<>();
    /**
     * Id of the tier to pay for. It stays null until a row binds, and onClick checks it before
     * prepay.
     */
    private String chargeId;
    @BindView(R.id.ll_automatic_renew)
    LinearLayout llAutomaticRenew;
    @BindView(R.id.tv_automatic_renew)
    TextView tvAutomaticRenew;
    @BindView(R.id.hook_automatic_renew)
    CheckBox hookAutomaticRenew;
    @BindView(R.id.iv_wx_color)
    ImageView ivWxColor;
    @BindView(R.id.tv_wx_color)
    TextView tvWxColor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center_recharge;
    }

    @Override
    protected String getAppBarTitle() {
        return "续费";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onEventMainThread receives payment results only
        // while registered.
        EventBus.getDefault().register(this);

        llPayWx.setOnClickListener(this);
        llPayZfb.setOnClickListener(this);
        llScanCodes.setOnClickListener(this);
        tvAutomaticRenew.setOnClickListener(this);

        llScanCodes.setVisibility(View.VISIBLE);
        btnInputByPlace.setOnClickListener(this);
        alipayHelper = AlipayHelper.init(this);
        // The grid, and so chargeId, only exists after this request succeeds.
        onChargeGradientList();
    }

    private void onChargeGradientList() {
        requestGet("/charge/chargeList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String responseInfo) {
                ChargeGradientListBean chargeGradientListBean = JSON.parseObject(responseInfo, ChargeGradientListBean.class);
                // The phone number is shown before the response code is checked.
                tvPayPhone.setText(ParamConstant.userBean.getUserInfo().getMobile());
                if (chargeGradientListBean.getCode() == 0) {
                    List<ChargeGradientListBean.DataBean> data = chargeGradientListBean.getData();
                    ChargeGradientListBean.DataBean dataBean = new ChargeGradientListBean.DataBean();
                    fullChargeList.clone();
                    shortChargeList.clone();
                    for (int i = 0; i < data.size(); i++) {
                        fullChargeList.add(data.get(i));
                        if (i < 2) {
                            shortChargeList.add(data.get(i));
                        }
                    }
                    // The same placeholder object goes to index 2 of both lists. Example: tiers A,
                    // B, C, D give fullChargeList A, B, 其他, C, D and shortChargeList A, B, 其他, so
                    // in the full list a position from 3 on maps to data index position minus 1.
                    dataBean.setAll("0", "0", "其他", 0, "0", 0);
                    fullChargeList.add(2, dataBean);
                    shortChargeList.add(2, dataBean);
                    myAdapter = new MyAdapter(R.layout.adapter_recharge, shortChargeList);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerView.setAdapter(myAdapter);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(10, 10));
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Row 2 only swaps the adapter between the two lists and never selects
                            // a tier; checkIndex keeps its value.
                            if (position == 2) {
                                if (showAll) {
                                    showAll = false;
                                    myAdapter.setNewData(shortChargeList);
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    showAll = true;
                                    myAdapter.setNewData(fullChargeList);
                                    myAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            // Any other row becomes the selection. Rebinding every row lets
                            // convert move the highlight and write chargeId and the amount.
                            checkIndex = position;
                            tierPicked = true;
                            adapter.notifyDataSetChanged();
                        }
                    });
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_wx:
                // The three method rows act as a radio group: each click checks one box, clears
                // the other two and sets payType.
                hcbPayWx.setCheck(true);
                hcbPayZfb.setCheck(false);
                hcbScanCodes.setCheck(false);
                payType = "微信";
                break;
            case R.id.ll_pay_zfb:
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                hcbScanCodes.setCheck(false);
                payType = "支付宝";
                break;
            case R.id.ll_scan_codes:
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(false);
                hcbScanCodes.setCheck(true);
                payType = "支付宝扫码";
                break;
            case R.id.btn_input_by_place:
                // The checks run in order, and the first that fails shows a toast and stops. The
                // first three apply only to the "99" tier, the one for which convert shows the
                // auto-renew row: WeChat is refused, a user whose type is "1" is refused, and the
                // terms box must be checked.
                if ("99".equals(chargeId) && payType.equals("微信")) {
                    ToastUtil.showToast(mContext, "自动续费暂不支持微信!");
                    return;
                }

                if ("99".equals(chargeId) && ParamConstant.userBean.getUserInfo().getType().equals("1")) {
                    ToastUtil.showToast(mContext, "已开通自动续费，无需重复开通!");
                    return;
                }

                if ("99".equals(chargeId) && !hookAutomaticRenew.isChecked()) {
                    ToastUtil.showToast(mContext, "请阅读并同意相关条款");
                    return;
                }

                if (TextUtils.isEmpty(payType)) {
                    ToastUtil.showToast(mContext, "请选择支付方式");
                    return;
                }

                // chargeId stays null until a row has bound, for example when the tier list
                // request failed.
                if (TextUtils.isEmpty(chargeId)) {
                    ToastUtil.showToast(mContext, "请选择支付额度");
                    return;
                }

                // The scan-code path goes straight to onCharge and skips the package-query
                // permission.
                if ("支付宝扫码".equals(payType)) {
                    onCharge();
                } else {
                    // On Android 11 (API 30) and later, QUERY_ALL_PACKAGES is requested through
                    // Acp before an in-app payment. The explanatory dialog appears only when the
                    // permission is not yet held, it is dismissed on either outcome, and onCharge
                    // runs only on grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Dialog permissionDialog = null;
                        if (!checkSelfPermission(new String[]{"android.permission.QUERY_ALL_PACKAGES"})) {
                            permissionDialog = bottomDialogBottom.onPermissionDialog("获取查询其他应用权限，获取支付APP是否存在");
                        }
                        // A final copy is needed because the anonymous listener captures it.
                        Dialog permissionDialogFinal = permissionDialog;
                        //查询手机是否安装支付软件
                        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions("android.permission.QUERY_ALL_PACKAGES").build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        //获取到权限
                                        if (permissionDialogFinal != null) {
                                            permissionDialogFinal.dismiss();
                                        }
                                        onCharge();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        //获取权限失败
                                        if (permissionDialogFinal != null) {
                                            permissionDialogFinal.dismiss();
                                        }
                                    }
                                });
                    } else {
                        onCharge();
                    }
                }
                break;
            case R.id.tv_automatic_renew://《自动续费服务规则》
                // Opens the rules page in WebViewHtmlActivity, passing the title and address in a
                // Bundle under the keys "title" and "urlAddress".
                Bundle bundle = new Bundle();
                bundle.putString("title", "自动续费服务规则");
                bundle.putString("urlAddress", UrlConstant.server("https://service.example/autopay_rules.html"));
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
        }
    }

    private void onCharge() {
        // Puts the tier and method into mapParam and posts to /charge/prepay. It relies on
        // chargeId and payType having passed the checks in onClick.
        mapParam.put("chargeID", chargeId);
        mapParam.put("payType", payType);
        requestPostToken("/charge/prepay", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String responseInfo) {
                WXParam wxParam = JSON.parseObject(responseInfo, WXParam.class);
                if (wxParam.getCode() == 0) {
                    WXParam.DataBean data = wxParam.getData();
                    // The response msg carries the order id that /charge/chargeResult needs.
                    // awaitingPayment is set so that returning to this screen opens the detection
                    // dialog.
                    order_id = wxParam.getMsg();
                    awaitingPayment = true;
                    if (payType.equals("支付宝扫码")) {
                        // The QR code is drawn at 260 by 260 with the app logo. The dialog's
                        // button closes it and queries in "jc" mode, which only shows the server
                        // message unless the order is paid.
                        Bitmap bitmapLogo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_a);
                        Bitmap qrBitmap = QRCodeUtil.createQRImage(data.getQrCode(), 260, 260, bitmapLogo);
                        bottomDialogCenter.onScanCodesDialog("支付宝扫码支付", qrBitmap).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                onQueryChargeResult("jc");
                            }
                        });
                    } else if (payType.equals("微信")) {
                        createOrder(data);
                    } else {
                        // Any other method, which here means "支付宝", goes to the Alipay helper with
                        // the aliRsp value from the response.
                        createOrderAliPay(data);
                    }
                } else {
                    // On a non-zero code the message is shown and no order state changes.
                    ToastUtil.showToast(mContext, wxParam.getMsg());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            // getDataA carries the payment result code, and values other than the two below are
            // ignored. "err_ok" closes the detection dialog, clears awaitingPayment so onRestart
            // does not show it again, and queries in "cg" mode so an unpaid result reopens the
            // dialog. "err_no" only closes the dialog and clears the flag.
            String resCode = event.getDataA();
            if (resCode.equals("err_ok")) {
                //支付成功
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                awaitingPayment = false;
                onQueryChargeResult("cg");
            }
            if (resCode.equals("err_no")) {
                //支付失败
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                awaitingPayment = false;
            }
        }
    }

    /**
     * The single detection dialog, kept in a field so that payment events and onDetectionPayment
     * can check and dismiss it.
     */
    Dialog bottomDialog = null;

    /**
     * While a detection dialog is showing, later calls return early and no second dialog appears.
     */
    private void onDetectionPayment() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_detection_payment_view, null);
        // Not cancelable, so it closes only through tv_ocr, a payment event, or a paid query that
        // finishes the screen.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(false);
        inflate.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        TextView tv_ocr_plus = inflate.findViewById(R.id.tv_ocr_plus);
        tv_ocr_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries in "jc" mode. A paid order finishes the screen; otherwise only the
                // server message is shown and the dialog stays open.
                onQueryChargeResult("jc");
            }
        });

        bottomDialog.setContentView(inflate);
        Window dialogWindow = bottomDialog.getWindow();
        // Zero padding and a MATCH_PARENT width make the dialog span the screen width; its height
        // follows the content and it is centered.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (WindowManager.LayoutParams.MATCH_PARENT);
        lp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (!((Activity) mContext).isFinishing()) {
            //界面未结束时才显示
            bottomDialog.show();
        }
    }

    /**
     * Starts true, so the first onRestart shows the detection dialog even before any prepay.
     * onCharge sets it after creating an order, and onRestart or a payment event clears it.
     */
    private Boolean awaitingPayment = true;//待付款

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the screen comes back, for example from a payment app, this waits 1500 ms and then
        // shows the detection dialog once if the flag is still set. A payment event handled within
        // that delay clears the flag, so no dialog appears. Clearing the flag before showing means
        // a second return does not show it again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (awaitingPayment) {//离开到待付款
                        awaitingPayment = false;
                        onDetectionPayment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    /**
     * Order id from the last successful prepay; the result query sends it as orderID.
     */
    private String order_id;

    /**
     * queryMode chooses the follow-up on an unpaid result.
     */
    private void onQueryChargeResult(String queryMode) {
        mapParam.put("orderID", order_id);
        requestGet("/charge/chargeResult", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String responseInfo) {
                // The server message is shown as a toast for every parsed response. Code 0 logs
                // MobclickAgent event "10046" and closes the screen. Otherwise only "cg" mode
                // reopens the detection dialog, and "jc" leaves the screen as it is.
                BaseBean baseBean = JSON.parseObject(responseInfo, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    //开通会员
                    MobclickAgent.onEvent(mContext, "10046");
                    finish();
                } else {
                    if (queryMode.equals("cg")) {
                        //未支付完成
                        onDetectionPayment();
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


    private void createOrder(WXParam.DataBean dataBean) {
        //依次对应下单参数
        WXPayHelper.pay(mContext, dataBean);
    }

    private void createOrderAliPay(WXParam.DataBean dataBean) {
        //依次对应下单参数
        AlipayHelper.pay(dataBean.getAliRsp());
    }

    private void createOrderAliPaySigned(WXParam.DataBean dataBean) {
        //依次对应下单参数
        AlipayHelper.paySigned(dataBean.getAliRsp());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so that EventBus drops its reference to this
        // activity.
        super.onDestroy();
        //申请解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one tier row. Binding also updates the activity's amount text, chargeId, payment
     * method rows and auto-renew row, so the order in which rows bind affects shared state.
     */
    public class MyAdapter extends BaseQuickAdapter<ChargeGradientListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<ChargeGradientListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChargeGradientListBean.DataBean dataBean) {
            RelativeLayout rl_renew_duration = holder.getView(R.id.rl_renew_duration);
            TextView tvRenew = holder.getView(R.id.tv_renew);
            RelativeLayout rl_recharge = holder.getView(R.id.rl_recharge);
            TextView tv_auto_renew = holder.getView(R.id.tv_auto_renew);//自动续费
            TextView tv_discounts = holder.getView(R.id.tv_discounts);//是否优惠

            // Layout depends on list mode and position. Row 2 is the 其他 toggle and shows tvRenew
            // in place of the duration, and in short mode rows after 2 are hidden. In full mode
            // rl_recharge is made visible again because holders are recycled and may still be GONE
            // from an earlier bind.
            if (showAll) {
                if (holder.getLayoutPosition() == 2) {
                    rl_recharge.setVisibility(View.VISIBLE);
                    rl_renew_duration.setVisibility(View.GONE);
                    tvRenew.setVisibility(View.VISIBLE);
                } else {
                    rl_recharge.setVisibility(View.VISIBLE);
                    rl_renew_duration.setVisibility(View.VISIBLE);
                    tvRenew.setVisibility(View.GONE);
                }
            } else {
                if (holder.getLayoutPosition() < 2) {
                    rl_renew_duration.setVisibility(View.VISIBLE);
                    tvRenew.setVisibility(View.GONE);
                } else if (holder.getLayoutPosition() == 2) {
                    rl_renew_duration.setVisibility(View.GONE);
                    tvRenew.setVisibility(View.VISIBLE);
                } else {
                    rl_recharge.setVisibility(View.GONE);
                }
            }

            // The "99" tier shows the auto-renew tag, and a task value of 1 shows the discount
            // tag. Each branch sets visibility because holders are reused.
            if (dataBean.getId().equals("99")) {
                tv_auto_renew.setVisibility(View.VISIBLE);
            } else {
                tv_auto_renew.setVisibility(View.GONE);
            }
            if (dataBean.getTask() == 1) {
                tv_discounts.setVisibility(View.VISIBLE);
            } else {
                tv_discounts.setVisibility(View.GONE);
            }
            TextView tv_renew_duration = holder.getView(R.id.tv_renew_duration);
            tv_renew_duration.setText(dataBean.getName());
            TextView tv_recharge_money = holder.getView(R.id.tv_recharge_money);
            tv_recharge_money.setText(dataBean.getMoney());
            TextView tv_recharge_a = holder.getView(R.id.tv_recharge_a);
            ImageView tlvRecharge = holder.getView(R.id.tlv_recharge);
            // A row flagged "是" also sets chargeId while it is bound, until the user picks a
            // tier. So does the row at checkIndex, which starts at 0. Whichever of them binds last
            // decides the id sent to prepay. getDeft() must not return null here.
            if (dataBean.getDeft().equals("是") && !tierPicked) {
                tvRechargeGoldSum.setText(dataBean.getMoney());
                chargeId = dataBean.getId();
                tlvRecharge.setVisibility(View.VISIBLE);
                rl_recharge.setBackgroundResource(R.drawable.item_scorecard_frame);
                tv_recharge_a.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                tv_recharge_money.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
            }
            // The selected row also sets the method rows. For "99", the WeChat row is disabled and
            // greyed, Alipay is checked, payType is forced to "支付宝", and the auto-renew terms row
            // appears. Any other tier re-enables WeChat and hides that row without changing
            // payType.
            if (checkIndex == holder.getAdapterPosition()) {
                chargeId = dataBean.getId();
                tvRechargeGoldSum.setText(dataBean.getMoney());
                tlvRecharge.setVisibility(View.VISIBLE);
                rl_recharge.setBackgroundResource(R.drawable.item_scorecard_frame);
                tv_recharge_a.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                tv_recharge_money.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                if (dataBean.getId().equals("99")) {
                    llPayWx.setEnabled(false);
                    hcbPayWx.setCheck(false);
                    hcbPayZfb.setCheck(true);
                    payType = "支付宝";
                    llAutomaticRenew.setVisibility(View.VISIBLE);
                    ivWxColor.setImageResource(R.drawable.icon_pay_wx_not);
                    tvWxColor.setTextColor(mContext.getResources().getColor(R.color.color999));
                } else {
                    llPayWx.setEnabled(true);
                    llPayWx.setVisibility(View.VISIBLE);
                    llAutomaticRenew.setVisibility(View.GONE);
                    ivWxColor.setImageResource(R.drawable.icon_pay_wx);
                    tvWxColor.setTextColor(mContext.getResources().getColor(R.color.color333));
                }
            } else {
                // Rows other than checkIndex get the plain frame and text colors. This undoes the
                // highlight the default block gave a row that is not at checkIndex, but the
                // chargeId it wrote remains.
                tlvRecharge.setVisibility(View.GONE);
                rl_recharge.setBackgroundResource(R.drawable.item_scorecard_frame_ee);
                tv_recharge_a.setTextColor(mContext.getResources().getColor(R.color.color333));
                tv_recharge_money.setTextColor(mContext.getResources().getColor(R.color.color333));
            }

        }
    }
}
