/*
 * Renewal screen that fetches charge tiers from /charge/chargeList into a three-column grid and
 * lets the user pick a tier and one of three payment types. Pressing the pay button posts
 * /charge/prepay and then either shows a QR code or passes the returned data to a payment helper.
 * The outcome comes back through an EventBus AnyEventType or, if the activity restarts while a
 * payment is still pending, through a detection dialog; both routes call /charge/chargeResult,
 * whose code 0 records a statistics row and opens HomeActivity. chargeId and payType are shared:
 * click handlers and the adapter's bind both write them, and the pay path reads them. Both the
 * toolbar back arrow and the back key offer a logout to the phone login screen.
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
import android.view.KeyEvent;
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
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ChargeGradientListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.QRCodeUtil;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.login.LoginPhoneActivity;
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
 * 个人中心类，充值
 */
public class ExpireRenewActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.rv_recharge)
    RecyclerView recyclerView;
    @BindView(R.id.ll_scan_codes)
    LinearLayout llScanCodes;
    @BindView(R.id.hcb_scan_codes)
    HookCheckBox hcbScanCodes;
    @BindView(R.id.ll_automatic_renew)
    LinearLayout llAutomaticRenew;
    @BindView(R.id.tv_automatic_renew)
    TextView tvAutomaticRenew;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.hcb_pay_wx)
    HookCheckBox hcbPayWx;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout llPayZfb;
    @BindView(R.id.hcb_pay_zfb)
    HookCheckBox hcbPayZfb;
    @BindView(R.id.btn_input_by_place)
    Button btnInputByPlace;
    @BindView(R.id.tv_pay_phone)
    TextView tvPayPhone;
    @BindView(R.id.tv_recharge_gold_sum)
    TextView tvRechargeGoldSum;
    @BindView(R.id.hook_automatic_renew)
    CheckBox hookAutomaticRenew;
    @BindView(R.id.iv_wx_color)
    ImageView ivWxColor;
    @BindView(R.id.tv_wx_color)
    TextView tvWxColor;
    /**
     * Tier id sent as chargeID. It is written only while the adapter binds rows, either from the
     * server's default tier or from the checkIndex row. The value "99" marks the auto-renew tier,
     * which gets extra checks before paying.
     */
    private String chargeId;
    private MyAdapter myAdapter;
    private AlipayHelper alipayHelper;
    /**
     * The text itself is sent to the server as payType. It is compared against the three literals
     * "微信", "支付宝" and "支付宝扫码", so those strings must stay in step with the click handlers and
     * onCharge.
     */
    private String payType = "支付宝";
    private boolean isFirstLoad = true;
    private boolean isExpanded = false; // 是否已点击“展开”
    /**
     * Adapter position of the chosen tier. It starts at 0, so the first row binds as selected
     * until the user taps another tier.
     */
    public int checkIndex;
    /**
     * Taken from the msg field of a successful prepay response and sent as orderID when the result
     * is queried.
     */
    private String order_id;
    /**
     * After loading, allCharges holds every server tier with the "其他" label entry inserted at
     * index 2. visibleCharges holds only the first two tiers plus that label, so position 2 is the
     * label in both lists.
     */
    private ArrayList<ChargeGradientListBean.DataBean> allCharges = new ArrayList<>(); // 完整的数据列表
    private ArrayList<ChargeGradientListBean.DataBean> visibleCharges = new ArrayList<>(); // 当前展示的数据列表
    /**
     * Holds the payment-detection dialog. The EventBus handler dismisses it when a result event
     * arrives.
     */
    Dialog bottomDialog = null;
    /**
     * Set true once prepay succeeds. A result event clears it, and onRestart consumes it to decide
     * whether to show the detection dialog.
     */
    private Boolean payPending = false;
    /**
     * Becomes true on the first tier tap. After that, convert stops applying the server's
     * default-tier choice.
     */
    private boolean tierPicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ButterKnife绑定
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The phone number comes from the logged-in user held in ParamConstant.userBean, and it is
        // set again when the tier list arrives.
        tvPayPhone.setText(ParamConstant.userBean.getUserInfo().getMobile());
        //返回按钮点击事件
        onImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears the saved "token" and "loginBean" values, opens
                // LoginPhoneActivity, calls BaseActivity.exit() and finishes. onKeyDown repeats
                // exactly this for the hardware back key.
                bottomDialogCenter.isFastDoubleClick("温馨提示 ",
                        "退出后将返回登录界面", "取消", "确定")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                SPUtil.saveData(mContext, "token", "");
                                SPUtil.saveData(mContext, "loginBean", "");
                                enterActivity(LoginPhoneActivity.class);
                                BaseActivity.exit();
                                finish();
                            }
                        });
            }
        });
        llPayWx.setOnClickListener(this);
        llPayZfb.setOnClickListener(this);
        llScanCodes.setOnClickListener(this);
        tvAutomaticRenew.setOnClickListener(this);
        llScanCodes.setVisibility(View.VISIBLE);
        btnInputByPlace.setOnClickListener(this);
        // The helper is created before any tier can be paid for.
        alipayHelper = AlipayHelper.init(ExpireRenewActivity.this);
        //获取充值档位数据
        onChargeGradientList();
    }

    /**
     * Sends a GET with the shared mapParam. Only code 0 is handled; any other code, and the error,
     * start and finish callbacks, leave the screen without tiers.
     */
    private void onChargeGradientList() {
        String url = "/charge/chargeList";
        requestGet(url, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String strJson) {
                ChargeGradientListBean model = JSON.parseObject(strJson, ChargeGradientListBean.class);
                tvPayPhone.setText(ParamConstant.userBean.getUserInfo().getMobile());
                switch (model.getCode()) {
                    case 0:
                        List<ChargeGradientListBean.DataBean> data = model.getData();
                        ChargeGradientListBean.DataBean dataBean = new ChargeGradientListBean.DataBean();

                        allCharges.clone();
                        visibleCharges.clone();
                        // Example: with five tiers A to E from the server, the loop fills
                        // allCharges with A B C D E and visibleCharges with A B. After the inserts
                        // below, these become A B label C D E and A B label.
                        for (int i = 0; i < data.size(); i++) {
                            allCharges.add(data.get(i));
                            if (i < 2) {
                                visibleCharges.add(data.get(i));
                            }
                        }
                        // Placeholder entry built from literal values with the text "其他". It is
                        // not a real tier; it is the expand/collapse toggle at position 2.
                        dataBean.setAll("0", "0", "其他", 0, "0", 0);
                        allCharges.add(2, dataBean);
                        visibleCharges.add(2, dataBean); // 新增label项


                        // The grid starts on the collapsed list, matching isExpanded's initial
                        // false.
                        myAdapter = new MyAdapter(R.layout.adapter_recharge, visibleCharges);
                        //设置布局管理器
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        //设置adapter
                        recyclerView.setAdapter(myAdapter);
                        //添加分割线
                        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 10));
                        // 点击 "展开"/"收起" 按钮
                        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Position 2 is the label in both lists, so a tap there swaps data
                                // sets. isExpanded is flipped before setNewData so that convert
                                // reads the new mode while rebinding.
                                if (position == 2) {
                                    if (isExpanded) {
                                        isExpanded = false; // 设置按钮已点击“收起”
                                        myAdapter.setNewData(visibleCharges);
                                        myAdapter.notifyDataSetChanged();
                                    } else {
                                        isExpanded = true;                                                  // 设置按钮已点击“展开”
                                        myAdapter.setNewData(allCharges);
                                        myAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // The position refers to whichever list is showing. Positions
                                    // 0 and 1 hold the same tiers in both lists.
                                    checkIndex = position;
                                    tierPicked = true;
                                    // A full rebind is what actually applies the choice. convert
                                    // sets chargeId, the total text and the payment-type state for
                                    // the checkIndex row.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three payment rows behave as one exclusive choice: each tap checks its own box,
        // unchecks the other two and sets payType to the matching literal.
        switch (v.getId()) {
            case R.id.ll_pay_wx://微信
                hcbPayWx.setCheck(true);
                hcbPayZfb.setCheck(false);
                hcbScanCodes.setCheck(false);
                payType = "微信";
                break;
            case R.id.ll_pay_zfb://支付宝
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                hcbScanCodes.setCheck(false);
                payType = "支付宝";
                break;
            case R.id.ll_scan_codes://支付宝扫码
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(false);
                hcbScanCodes.setCheck(true);
                payType = "支付宝扫码";
                break;
            case R.id.btn_input_by_place:
                // Three rules apply to the auto-renew tier "99". It is refused with "微信", refused
                // when the user's info type is "1", and refused until the terms checkbox is
                // ticked. These checks run before the generic empty checks.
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
                // chargeId is still empty here if no row has yet bound as selected or as the
                // default tier.
                if (TextUtils.isEmpty(chargeId)) {
                    ToastUtil.showToast(mContext, "请选择支付额度");
                    return;
                }
                // The QR path needs no app query, so it skips the permission step.
                if ("支付宝扫码".equals(payType)) {
                    onCharge();
                } else {
                    // On Android 11 (API 30) and later, QUERY_ALL_PACKAGES is requested through
                    // Acp. The explanation dialog appears only if the permission is not already
                    // held.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Dialog permissionDialog = null;
                        if (!checkSelfPermission(new String[]{"android.permission.QUERY_ALL_PACKAGES"})) {
                            //第一种交互：底部弹窗

                            permissionDialog = bottomDialogBottom.onPermissionDialog("获取查询其他应用权限，获取支付APP是否存在");

                        }
                        // An effectively final copy is needed so the anonymous listener can
                        // capture the possibly null dialog.
                        Dialog permissionDialogFinal = permissionDialog;
                        //申请查询其他应用权限
                        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions("android.permission.QUERY_ALL_PACKAGES")
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (permissionDialogFinal != null) {
                                    permissionDialogFinal.dismiss();
                                }
                                onCharge();
                            }

                            // On denial the explanation dialog is closed and no order is created.
                            @Override
                            public void onDenied(List<String> permissions) {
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
            case R.id.tv_automatic_renew://自动续费
                // Opens the renewal rules page in WebViewHtmlActivity, passing the title and
                // address under the "title" and "urlAddress" bundle keys.
                Bundle bundle = new Bundle();
                bundle.putString("title", "自动续费服务规则");
                bundle.putString("urlAddress", UrlConstant.server("https://pay-rules.example/dxb_autopay.html"));
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
        }
    }

    /**
     * Adds the selected tier and payment type to the shared mapParam and posts it with the token.
     * A non-zero response code only shows its msg as a toast.
     */
    private void onCharge() {
        mapParam.put("chargeID", chargeId);
        mapParam.put("payType", payType);
        String url = "/charge/prepay";
        requestPostToken(url, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String strJson) {
                WXParam model = JSON.parseObject(strJson, WXParam.class);
                switch (model.getCode()) {
                    case 0:
                        WXParam.DataBean data = model.getData();
                        // The order id is sent back in msg, and onQueryChargeResult depends on it.
                        // payPending is raised here so that returning from an external payment app
                        // triggers detection.
                        order_id = model.getMsg();
                        payPending = true;
                        if (payType.equals("支付宝扫码")) {
                            Bitmap bitmapLogo = BitmapFactory.decodeResource(ExpireRenewActivity.this.mContext.getResources(), R.mipmap.logo_a);
                            // Builds a 260 by 260 QR image from the returned qrCode, passing in
                            // the logo_a bitmap.
                            Bitmap qrBitmap = QRCodeUtil.createQRImage(data.getQrCode(), 260, 260, bitmapLogo);
                            bottomDialogCenter.onScanCodesDialog("支付宝扫码支付", qrBitmap).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing the QR dialog queries the result with "jc". With
                                    // that type, an unpaid order only shows the server message and
                                    // does not open the detection dialog.
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    onQueryChargeResult("jc");
                                }
                            });
                        } else {
                            if (payType.equals("微信")) {
                                //请求微信充值
                                createOrder(data);
                            } else {
                                //请求支付宝充值
                                createOrderAliPay(data);
                            }
                        }
                        break;
                    default:
                        ToastUtil.showToast(mContext, model.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 充值档位列表适配器
     */
    public class MyAdapter extends BaseQuickAdapter<ChargeGradientListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ChargeGradientListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargeGradientListBean.DataBean item) {
            RelativeLayout rl_renew_duration = helper.getView(R.id.rl_renew_duration);
            TextView tv_renew = helper.getView(R.id.tv_renew);
            RelativeLayout rl_recharge = helper.getView(R.id.rl_recharge);
            TextView tv_auto_renew = helper.getView(R.id.tv_auto_renew);

            if (isExpanded) { // 如果按钮已点击“展开”,则展开列表
                if (helper.getLayoutPosition() != 2) {
                    rl_recharge.setVisibility(View.VISIBLE);
                    rl_renew_duration.setVisibility(View.VISIBLE);
                    tv_renew.setVisibility(View.GONE);

                } else {
                    rl_recharge.setVisibility(View.VISIBLE);
                    rl_renew_duration.setVisibility(View.GONE);
                    tv_renew.setVisibility(View.VISIBLE);

                }

            } else { // 如果按钮没有点击“展开”，则显示前两个项并用 TextView 标记
                if (helper.getLayoutPosition() < 2) {
                    rl_renew_duration.setVisibility(View.VISIBLE);
                    tv_renew.setVisibility(View.GONE);

                } else if (helper.getLayoutPosition() == 2) {
                    rl_renew_duration.setVisibility(View.GONE);
                    tv_renew.setVisibility(View.VISIBLE);

                } else {
                    rl_recharge.setVisibility(View.GONE);

                }

            }

            // Tier "99" carries the auto-renew badge.
            if (item.getId().equals("99")) {
                tv_auto_renew.setVisibility(View.VISIBLE);
            } else {
                tv_auto_renew.setVisibility(View.GONE);
            }


            TextView tv_discounts = helper.getView(R.id.tv_discounts);
            // A task value of 1 shows the discount tag, and any other value hides it.
            if (item.getTask() == 1) {
                tv_discounts.setVisibility(View.VISIBLE);
            } else {
                tv_discounts.setVisibility(View.GONE);
            }
            //时长
            TextView tv_renew_duration = helper.getView(R.id.tv_renew_duration);
            tv_renew_duration.setText(item.getName());
            //充值金额
            TextView tv_recharge_money = helper.getView(R.id.tv_recharge_money);
            tv_recharge_money.setText(item.getMoney());

            TextView tv_recharge_a = helper.getView(R.id.tv_recharge_a);
            ImageView tlv_recharge = helper.getView(R.id.tlv_recharge);
            // A tier the server marks "是" as default also sets chargeId and highlights itself until
            // the user picks a tier. If the checkIndex row binds after it, that row's values
            // overwrite these.
            if (item.getDeft().equals("是") && !tierPicked) {
                tvRechargeGoldSum.setText(item.getMoney());
                chargeId = item.getId();
                tlv_recharge.setVisibility(View.VISIBLE);
                rl_recharge.setBackgroundResource(R.drawable.item_scorecard_frame);
                tv_recharge_a.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                tv_recharge_money.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
            }
            // The selected row sets chargeId and the total shown under the list. Because every
            // bind runs this test, the last matching row bound decides chargeId.
            if (checkIndex == helper.getAdapterPosition()) {

                chargeId = item.getId();
                tvRechargeGoldSum.setText(item.getMoney());
                tlv_recharge.setVisibility(View.VISIBLE);
                rl_recharge.setBackgroundResource(R.drawable.item_scorecard_frame);
                tv_recharge_a.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                tv_recharge_money.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                // Selecting tier "99" disables and greys the "微信" row, forces "支付宝" checked and
                // resets payType to "支付宝". It does not change hcbScanCodes, so a chosen scan
                // option stays ticked on screen while payType says "支付宝".
                if (item.getId().equals("99")) {
                    llPayWx.setEnabled(false);
                    hcbPayWx.setCheck(false);
                    hcbPayZfb.setCheck(true);
                    payType = "支付宝";
                    llAutomaticRenew.setVisibility(View.VISIBLE);
                    ivWxColor.setImageResource(R.drawable.icon_pay_wx_not);
                    tvWxColor.setTextColor(mContext.getResources().getColor(R.color.color999));
                } else {
                    // Any other selected tier re-enables the "微信" row and hides the auto-renew
                    // terms section.
                    llPayWx.setEnabled(true);
                    llPayWx.setVisibility(View.VISIBLE);
                    llAutomaticRenew.setVisibility(View.GONE);
                    ivWxColor.setImageResource(R.drawable.icon_pay_wx);
                    tvWxColor.setTextColor(mContext.getResources().getColor(R.color.color333));
                }
            } else {
                // Rows other than checkIndex end here even if the default-tier block above styled
                // them, so only the checkIndex row keeps the highlight. The chargeId and total set
                // by that block remain. The reset is also needed because recycled views would
                // otherwise keep an old highlight.
                tlv_recharge.setVisibility(View.GONE);
                rl_recharge.setBackgroundResource(R.drawable.item_scorecard_frame_ee);
                tv_recharge_a.setTextColor(mContext.getResources().getColor(R.color.color333));
                tv_recharge_money.setTextColor(mContext.getResources().getColor(R.color.color333));
            }
        }
    }

    /**
     * Called on the main thread by EventBus. "err_ok" closes the detection dialog, clears
     * payPending and queries with "cg", so an unconfirmed order reopens detection. "err_no" only
     * closes the dialog and clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        //支付成功
        if (anyEventType != null && anyEventType.getDataA().equals("err_ok")) {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
            payPending = false;
            onQueryChargeResult("cg");
        }

        //支付未完成
        if (anyEventType != null && anyEventType.getDataA().equals("err_no")) {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
            payPending = false;
        }


    }

    /**
     * 生命周期onRestart方法，回到当前页面
     */
    @Override
    protected void onRestart() {
        // After 1500 ms, if no result event has cleared payPending, the flag is consumed and the
        // detection dialog opens. Example: the user returns from a payment app without any event
        // arriving; 1.5 s later the dialog appears once, and a later restart does nothing because
        // the flag is now false.
        super.onRestart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (payPending) {
                        payPending = false;
                        onDetectionPayment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    private void onDetectionPayment() {
        // While a detection dialog is showing, later calls return here and no second dialog
        // appears.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        //第二种交互：中间弹窗，限制中间弹窗数量，自定义布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_detection_payment_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        //设置该语句后，点外部dialog不会消失
        bottomDialog.setCancelable(false);
        dialogView.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        TextView tv_ocr_plus = dialogView.findViewById(R.id.tv_ocr_plus);
        tv_ocr_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQueryChargeResult("jc");
            }
        });
        bottomDialog.setContentView(dialogView);
        //获取window
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置显示位置为居中
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        //设置动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //显示
        if (!((Activity) mContext).isFinishing()) {
            bottomDialog.show();
        }
    }

    /**
     * Queries the order saved from prepay and always toasts the server message. type "cg" (from
     * the success event) reopens detection on a non-zero code, while "jc" (from a manual check)
     * does not.
     */
    private void onQueryChargeResult(String type) {
        mapParam.put("orderID", order_id);
        String url = "/charge/chargeResult";
        requestGet(url, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String strJson) {
                BaseBean model = JSON.parseObject(strJson, BaseBean.class);
                ToastUtil.showToast(mContext, model.getMsg());
                switch (model.getCode()) {
                    case 0:
                        // Records an analytics event through MobclickAgent.
                        MobclickAgent.onEvent(mContext, "10046");
                        SPUtil.saveData(mContext, "current_date", FormatUtil.currentDate());
                        String timeDate = FormatUtil.formatTimeDate(FormatUtil.currentTimestamp());
                        // The statistics store is per user id. When queryTimeCallDateString
                        // returns true for today's formatted date, a zeroed Statistics row stamped
                        // with the current time and that date is inserted, and "current_date" is
                        // saved again.
                        StatisticsDao statisticsDao = new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                        if (statisticsDao.queryTimeCallDateString(timeDate)) {
                            Statistics statistics = new Statistics(FormatUtil.currentTimestamp(), 0L, 0, 0, FormatUtil.formatTimeDate(FormatUtil.currentTimestamp()), ParamConstant.userBean.getUserInfo().getId());
                            statisticsDao.insert(statistics);
                            SPUtil.saveData(mContext, "current_date", FormatUtil.currentDate());
                        }
                        // A paid order leaves the renewal screen for HomeActivity.
                        enterActivity(HomeActivity.class);
                        finish();
                        break;
                    default:
                        if (type.equals("cg")) {
                            onDetectionPayment();
                        }
                        break;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Starts the "微信" payment with the prepay data. This activity learns the outcome only through
     * onEventMainThread or the onRestart check.
     */
    private void createOrder(WXParam.DataBean data) {
        //调起微信支付
        WXPayHelper.pay(mContext, data);
    }

    /**
     * Passes the aliRsp string from the prepay data to the static AlipayHelper.pay. The outcome is
     * picked up through the same event and restart paths.
     */
    private void createOrderAliPay(WXParam.DataBean data) {
        AlipayHelper.pay(data.getAliRsp());
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate. Without it, EventBus would keep a reference to
        // the destroyed activity and could still deliver events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not simply closed. The user
        // either confirms the logout or stays on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bottomDialogCenter.isFastDoubleClick("温馨提示",
                    "退出后将返回登录界面", "取消", "确定")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            SPUtil.saveData(mContext, "token", "");
                            SPUtil.saveData(mContext, "loginBean", "");
                            enterActivity(LoginPhoneActivity.class);
                            BaseActivity.exit();
                            finish();
                        }
                    });

            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null is returned for the right-hand app-bar text here and for its click listener below.
     */
    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected String getAppBarTitle() {
        // Title text shown in the app bar.
        return "续费";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated for this activity. Its ids must match every @BindView field above.
        return R.layout.activity_personal_center_recharge;
    }
}
