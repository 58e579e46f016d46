/*
 * Lets the user pick number-cleaning options for a batch of phone numbers, prices the paid ones,
 * and takes payment through WeChat Pay or Alipay before reporting the choice back over EventBus.
 * onCreate reads the number count and fills the option list. Row clicks in the adapter maintain
 * arrayListAll and the displayed total, and onClick reads both to pick a free finish or one of
 * three prepay endpoints. A successful prepay stores order_id and sets paymentInProgress. The
 * result then arrives either as an EventBus event or, on return to the screen, through a delayed
 * check in onRestart; both lead to onQueryChargeResult, which on success posts the selection with
 * the order id and finishes.
 */
package com.quavoro.dxb.wxapi.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AgreementListBean;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.quavoro.dxb.mine.MineChangeInfoActivity;
import com.quavoro.dxb.wxapi.AlipayHelper;
import com.quavoro.dxb.wxapi.WXHelper;
import com.quavoro.dxb.wxapi.WXParam;
import com.quavoro.dxb.wxapi.WXPayHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on mapParam, the request helpers, the dialog helpers and mContext from its base classes.
 * onDetectionPayment casts mContext to Activity, so it must be an Activity instance.
 */
public class OptimizePhoneActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.iv_optimize_introduce)
    ImageView ivOptimizeIntroduce;
    @BindView(R.id.tv_pay_phone_size)
    TextView tvPayPhoneSize;
    @BindView(R.id.ll_payment_all)
    LinearLayout llPaymentAll;
    @BindView(R.id.rv_optimize_option)
    RecyclerView recyclerView;
    @BindView(R.id.hcb_pay_wx)
    HookCheckBox hcbPayWx;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.hcb_pay_zfb)
    HookCheckBox hcbPayZfb;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout llPayZfb;
    @BindView(R.id.tv_optimize_money)
    TextView tvOptimizeMoney;
    @BindView(R.id.btn_optimize_payment)
    Button btnOptimizePayment;

    private ArrayList<String> arrayListOptimization = new ArrayList<>();     // 各种选择的数据
    /**
     * Labels the user has ticked, in click order. onClick picks the endpoint from this list, and
     * it is posted back as the result of the screen.
     */
    private ArrayList<String> arrayListAll = new ArrayList<>();     // 选择部分数据
    /**
     * The same label is sent as the payType request parameter, and it is compared with 微信 to
     * choose between the WeChat and Alipay launch.
     */
    private String payType = "支付宝";
    /**
     * Written only in onResume and read when the 清除外地号码 row is ticked.
     */
    private boolean needAreaSetting = false;        // 是否需要设置地区
    DecimalFormat df = new DecimalFormat("0.00");       //格式化小数
    /**
     * Holds the payment-detection dialog so the EventBus handler can dismiss it when a payment
     * result event arrives.
     */
    Dialog bottomDialog = null;
    /**
     * True from a successful prepay until a callback event or the onRestart check clears it, so
     * the detection dialog is offered at most once per prepay.
     */
    private Boolean paymentInProgress = false;
    /**
     * Taken from the "size" extra. It multiplies every per-number price, and it stays 0 when the
     * intent has no extras.
     */
    private int taskDetailSize;     //号码数量
    private String dxbkhjc;
    /**
     * Order id taken from the msg field of the prepay response and later sent as orderID to the
     * charge-result query.
     */
    private String order_id;
    private AlipayHelper alipayHelper;      // 支付宝支付

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_optimize_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(false);

        // If no extras are passed, taskDetailSize stays 0, so any selection totals 0.00 and the
        // pay button finishes without charging.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            taskDetailSize = bundle.getInt("size");
            if (TextUtils.isEmpty(taskDetailSize + "")) {
                ToastUtil.showToast(mContext, "数据异常请重试!");
                return;
            }
        }

        // 注册订阅者事件
        EventBus.getDefault().register(this);
        // The returned instance is kept here, but the payment itself goes through the static
        // AlipayHelper.pay call in createOrderAliPay.
        alipayHelper = AlipayHelper.init(OptimizePhoneActivity.this);

        // 号码优化选择数据
        arrayListOptimization.add("清除重复号码");
        // The adapter and onClick compare 清除敏感号码 and 清除非实号码 as literal strings, so a change to
        // either label here must be made there as well.
        arrayListOptimization.add("清除外地号码");
        arrayListOptimization.add("清除非手机号");
        arrayListOptimization.add("清除已拨号码");
        arrayListOptimization.add("清除拉黑号码");
        arrayListOptimization.add("清除被扰号码");
        arrayListOptimization.add("清除敏感号码");
        arrayListOptimization.add("清除非实号码");


        // dxbkhjc stays null until this request succeeds. A tap on the help icon before that
        // requests it again instead of opening the page.
        onAgreementList();

        // 适配器的初始化
        OptimizationAdapter offerAdapter = new OptimizationAdapter(mContext, arrayListOptimization);
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(offerAdapter);

        tvPayPhoneSize.setText("共" + taskDetailSize + "条号码");
        // 点击事件的监听
        ivOptimizeIntroduce.setOnClickListener(this);
        btnOptimizePayment.setOnClickListener(this);
        llPayWx.setOnClickListener(this);
        llPayZfb.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so the flag clears once the user returns from the settings
        // screen that the region prompt opens with an area set.
        String areaCode = ParamConstant.userBean.getUserInfo().getAreaProvinceCode();
        String city = ParamConstant.userBean.getUserInfo().getAreaCityCode();
        if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(city)) {
            needAreaSetting = true;
            return;
        }

        AreaDao areaDao = new AreaDao(mContext);
        // Even with both codes set, an empty local area table still counts as needing setup.
        if (areaDao.queryAll().size() == 0) {
            needAreaSetting = true;
        } else {
            needAreaSetting = false;
        }
    }

    @Override
    protected String getAppBarTitle() {
        return "号码优化";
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

    // 号码优化
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_optimize_payment:     // 支付
                // Disabled to block double taps. The prepay callbacks or
                // createOrder/createOrderAliPay turn it back on.
                btnOptimizePayment.setEnabled(false);
                MobclickAgent.onEvent(mContext, "10014");
                // Any total shown as 0.00 counts as free, which includes no paid option ticked or
                // a count of 0. The screen then closes and posts the selection with an empty order
                // id.
                if (tvOptimizeMoney.getText().toString().equals("0.00")) {
                    btnOptimizePayment.setEnabled(true);
                    finish();
                    // 号码优化返回
                    EventBus.getDefault().post(new AnyEventType("号码优化", arrayListAll, ""));
                    return;
                }
                showDialog();
                // The endpoint follows the paid options ticked: both go to the combined prepay,
                // and 清除敏感号码 alone goes to the black-check prepay. Anything else goes to onCharge,
                // which bills only the 非实 price.
                if (arrayListAll.contains("清除敏感号码") && arrayListAll.contains("清除非实号码")) {
                    onPrepayBlackAndEcCheck();  //支付敏感和非实号码
                } else if (arrayListAll.contains("清除敏感号码")) {
                    onPrepayBlackCheck();
                } else {
                    // The package-query permission is requested only on this branch and only on
                    // Android 11 and later. The explanation dialog is shown only while the
                    // permission is not yet held.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Dialog permissionDialog = null;
                        if (!checkSelfPermission(new String[]{"android.permission.QUERY_ALL_PACKAGES"})) {
                            permissionDialog = bottomDialogBottom.onPermissionDialog("获取查询其他应用权限，获取支付APP是否存在");
                        }
                        Dialog permissionDialogFinal = permissionDialog;
                        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                        .setPermissions("android.permission.QUERY_ALL_PACKAGES")
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        if (permissionDialogFinal != null) {
                                            permissionDialogFinal.dismiss();
                                        }
                                        onCharge();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        // On denial only the explanation dialog is closed, and no
                                        // charge request is sent.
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

            case R.id.iv_optimize_introduce:    // 智能号码优化介绍
                if (dxbkhjc == null) {
                    ToastUtil.showToast(mContext, "获取数据失败~");
                    onAgreementList();
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "帮助");
                bundle.putString("urlAddress", dxbkhjc);
                Intent intent = new Intent(mContext, WebViewHtmlActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;

            case R.id.ll_pay_wx:    // 微信支付
                // The WeChat API object serves here only to test whether WeChat is installed. If
                // it is not, the current selection and payType stay as they were.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                if (WXHelper.isWxAppInstalled(mContext, msgApi)) {
                    hcbPayWx.setCheck(true);
                    hcbPayZfb.setCheck(false);
                    payType = "微信";
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;
            case R.id.ll_pay_zfb:    //支付宝
                // Alipay is selectable without any installation check.
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                payType = "支付宝";
                break;
        }

    }

    // 号码优化的适配器
    public class OptimizationAdapter extends RecyclerView.Adapter<OptimizationAdapter.MyViewHolder> {
        /**
         * As an inner class, the adapter writes straight into the activity's arrayListAll and
         * reads needAreaSetting and the price views.
         */
        private Context mContext;
        private ArrayList<String> listBeanData;

        public OptimizationAdapter(Context context, ArrayList<String> listBeanData) {
            mContext = context;
            this.listBeanData = listBeanData;
        }

        @Override
        public OptimizationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new OptimizationAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog_optimize, parent, false));
        }

        @Override
        public void onBindViewHolder(final OptimizationAdapter.MyViewHolder holder, final int position) {
            // Only the two paid labels get a per-number price line, read from the user's
            // sysConfig.
            holder.tvMissionName.setText(listBeanData.get(position));
            if (listBeanData.get(position).equals("清除敏感号码")) {
                holder.tvMissionCreateTime.setText("(" + ParamConstant.userBean.getSysConfig().getCostPerBlackCheck() + "元/条)");
                holder.tvMissionCreateTime.setTextColor(mContext.getResources().getColor(R.color.colorCE3636));
            }
            if (listBeanData.get(position).equals("清除非实号码")) {
                holder.tvMissionCreateTime.setText("(" + ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum() + "元/条)");
                holder.tvMissionCreateTime.setTextColor(mContext.getResources().getColor(R.color.colorCE3636));
            }

            holder.llMission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row click toggles its check box, and the list follows the box.
                    if (holder.checkBox.getCheck()) {
                        holder.checkBox.setCheck(false);
                        // Every entry equal to this row's label is removed. A label is added only
                        // while its box is unticked, so normally there is one entry.
                        for (int i = 0; i < arrayListAll.size(); i++) {
                            if (listBeanData.get(position).equals(arrayListAll.get(i))) {
                                arrayListAll.remove(i);
                            }
                        }
                    } else {
                        // 如果没有设置地区 提示去设置地区
                        if (listBeanData.get(position).equals("清除外地号码") && needAreaSetting) {
                            bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml("您还未设置地区或当前地区暂无资源"), "去设置")
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                            enterActivity(MineChangeInfoActivity.class);
                                        }
                                    });
                            return;
                        }
                        holder.checkBox.setCheck(true);
                        arrayListAll.add(listBeanData.get(position));
                    }

                    // The total is recomputed after each toggle from taskDetailSize and sysConfig.
                    // For example, 200 numbers at 0.01 and 0.005 per number give 200*0.01 +
                    // 200*0.005, formatted as 3.00.
                    if (arrayListAll.contains("清除敏感号码") && arrayListAll.contains("清除非实号码")) {
                        tvOptimizeMoney.setText(df.format(taskDetailSize * ParamConstant.userBean.getSysConfig().getCostPerBlackCheck() + taskDetailSize * ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum()) + "");
                        btnOptimizePayment.setText("支付");
                        llPaymentAll.setVisibility(View.VISIBLE);
                    } else if (arrayListAll.contains("清除敏感号码")) {
                        // With only the sensitive option ticked, 200 numbers at 0.01 give 2.00.
                        tvOptimizeMoney.setText(df.format(taskDetailSize * ParamConstant.userBean.getSysConfig().getCostPerBlackCheck()) + "");
                        btnOptimizePayment.setText("支付");
                        llPaymentAll.setVisibility(View.VISIBLE);
                    } else if (arrayListAll.contains("清除非实号码")) {
                        tvOptimizeMoney.setText(df.format(taskDetailSize * ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum()) + "");
                        btnOptimizePayment.setText("支付");
                        llPaymentAll.setVisibility(View.VISIBLE);
                    } else {
                        // With no paid option ticked, the text is set to exactly the 0.00 that
                        // onClick tests for. The button reads 确定 and the payment-method row is
                        // hidden.
                        tvOptimizeMoney.setText("0.00");
                        btnOptimizePayment.setText("确定");
                        llPaymentAll.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeanData.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMission;
            private TextView tvMissionName;
            private TextView tvMissionCreateTime;
            private HookCheckBox checkBox;

            public MyViewHolder(View itemView) {
                super(itemView);
                llMission = (LinearLayout) itemView.findViewById(R.id.ll_mission);
                tvMissionName = (TextView) itemView.findViewById(R.id.tv_mission_name);
                tvMissionCreateTime = (TextView) itemView.findViewById(R.id.tv_mission_create_time);
                checkBox = (HookCheckBox) itemView.findViewById(R.id.select_check_box);
            }

        }
    }


    //支付非实号码
    private void onCharge() {
        // The amount is in hundredths of the price unit and truncated by the int cast. For
        // example, 150 numbers at 0.03 give 150 * 3.0 = 450.
        int money = (int) (taskDetailSize * (ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum() * 100));
        // The values go into the shared mapParam, overwriting any earlier money and payType keys.
        mapParam.put("money", money + "");
        mapParam.put("payType", payType);

        // The response is parsed as WXParam. Only code 0 starts a payment app; any other code or a
        // network error just re-enables the button.
        requestPostToken("/charge/prepayEC", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                WXParam wxParam = JSON.parseObject(result, WXParam.class);
                if (wxParam.getCode() == 0) {
                    WXParam.DataBean data = wxParam.getData();
                    // The server returns the order id in msg, and onQueryChargeResult later needs
                    // it.
                    order_id = wxParam.getMsg();
                    paymentInProgress = true;
                    if (payType.equals("微信")) {
                        createOrder(data);
                    } else {
                        createOrderAliPay(data);
                    }
                } else {
                    btnOptimizePayment.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                btnOptimizePayment.setEnabled(true);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //支付敏感号码
    private void onPrepayBlackCheck() {
        // Same amount rule as onCharge but with the black-check price. For example, 100 numbers at
        // 0.02 give 200.
        int money = (int) (taskDetailSize * (ParamConstant.userBean.getSysConfig().getCostPerBlackCheck() * 100));
        mapParam.put("money", money + "");
        mapParam.put("payType", payType);

        // Response handling is the same as in onCharge.
        requestPostToken("/charge/prepayBlackCheck", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                WXParam wxParam = JSON.parseObject(result, WXParam.class);
                if (wxParam.getCode() == 0) {
                    WXParam.DataBean data = wxParam.getData();
                    order_id = wxParam.getMsg();
                    paymentInProgress = true;
                    if (payType.equals("微信")) {
                        createOrder(data);
                    } else {
                        createOrderAliPay(data);
                    }
                } else {
                    btnOptimizePayment.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                btnOptimizePayment.setEnabled(true);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //支付敏感和非实号码
    private void onPrepayBlackAndEcCheck() {
        // Each part is truncated to an int separately before adding. For example, 3 numbers at
        // 0.333 and 0.5 give 99 + 150 = 249.
        int money = (int) (taskDetailSize * (ParamConstant.userBean.getSysConfig().getCostPerBlackCheck() * 100)) +
                (int) (taskDetailSize * (ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum() * 100));
        mapParam.put("money", money + "");
        mapParam.put("payType", payType);

        // Response handling is the same as in onCharge.
        requestPostToken("/charge/prepayBlackAndEcCheck", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                WXParam wxParam = JSON.parseObject(result, WXParam.class);
                if (wxParam.getCode() == 0) {
                    WXParam.DataBean data = wxParam.getData();
                    order_id = wxParam.getMsg();
                    paymentInProgress = true;
                    if (payType.equals("微信")) {
                        createOrder(data);
                    } else {
                        createOrderAliPay(data);
                    }
                } else {
                    btnOptimizePayment.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                btnOptimizePayment.setEnabled(true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //监听微信支付回调的关闭状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // err_ok closes any detection dialog, clears the pending flag and asks the server for the
        // result with type cg, so an unpaid order reopens the detection dialog.
        if (event != null && event.getDataA().equals("err_ok")) {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
            paymentInProgress = false;
            onQueryChargeResult("cg");
        }

        // err_no only closes the dialog and clears the flag, so the later onRestart check is
        // skipped and no query is made.
        if (event != null && event.getDataA().equals("err_no")) {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
            paymentInProgress = false;
        }
    }


    //返回页面后检测支付状态
    @Override
    protected void onRestart() {
        super.onRestart();
        // The 1500 ms delay lets a payment result event that arrives soon after returning clear
        // paymentInProgress first. The detection dialog then appears only when no event came.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    if (paymentInProgress) {
                        // The flag is cleared before the dialog opens, so later restarts do not
                        // reopen it for the same order.
                        paymentInProgress = false;
                        onDetectionPayment();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1500);

    }

    /**
     * 检测是否支付
     */
    private void onDetectionPayment() {
        // While the detection dialog is showing, a second one is not built.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_detection_payment_view, null);
        //需要设置一下dialog的布局参数
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);

        // The dialog cannot be cancelled by back or an outside tap. Only its two buttons close it
        // or act on it.
        bottomDialog.setCancelable(false);

        dialogView.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.tv_ocr_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jc type makes a failed query show only the server's message and leave the
                // dialog open for another try.
                onQueryChargeResult("jc");
            }
        });

        bottomDialog.setContentView(dialogView);
        Window window = bottomDialog.getWindow();
        //获取window的属性及父容器
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        //获取LayoutParams
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度占屏  MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度占屏WRAP_CONTENT

        window.setAttributes(lp);

        bottomDialog.getWindow().setGravity(Gravity.CENTER); // 居中显示
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Showing a dialog on a finishing activity is avoided here.
        if (!((Activity) mContext).isFinishing()) {
            bottomDialog.show(); //显示提示框
        }
    }

    // 判断是否支付
    private void onQueryChargeResult(final String type) {
        // order_id is whatever the last successful prepay set, and it is null if none has
        // succeeded.
        mapParam.put("orderID", order_id);
        requestGet("/charge/chargeResult", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // Code 0 means the charge is confirmed. The selection is posted with the order id,
                // and the screen closes.
                if (baseBean.getCode() == 0) {
                    showDialog();
                    // 号码优化返回
                    EventBus.getDefault().post(new AnyEventType("号码优化", arrayListAll, order_id));
                    dismissDialog();
                    finish();
                } else {
                    // 支付回调后未到账则弹出检测框
                    if (type.equals("cg")) {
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
        });
    }

    //微信支付
    private void createOrder(WXParam.DataBean bean) {
        // The button is re-enabled before the external payment app opens. The outcome comes back
        // through onEventMainThread or onRestart, not through this call.
        btnOptimizePayment.setEnabled(true);
        WXPayHelper.pay(mContext, bean);
    }

    //支付宝支付
    private void createOrderAliPay(WXParam.DataBean bean) {
        btnOptimizePayment.setEnabled(true);
        // Only the Alipay order string in the response is needed for this path.
        AlipayHelper.pay(bean.getAliRsp());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events posted after this screen closes no
        // longer reach it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 查询号码优化帮助页地址
     */
    private void onAgreementList() {
        // On success the help-page address is stored in dxbkhjc. On error, or when the response
        // has no data object, dxbkhjc keeps its previous value.
        requestGet("/setCenter/policyList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                AgreementListBean bean = JSON.parseObject(result, AgreementListBean.class);
                AgreementListBean.DataBean dataBean = bean.getData();
                if (dataBean == null) return;
                dxbkhjc = dataBean.getDxbkhjc();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
