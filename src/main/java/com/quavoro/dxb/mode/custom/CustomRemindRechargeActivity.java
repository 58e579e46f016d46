/*
 * Lets a user pick a package and a payment method, then pay for it. onCreate binds the views,
 * wires the payment rows and check boxes, and loads the package list into a three-column grid.
 * When the adapter binds the checked row, it also sets chargeId and the shown total. The pay
 * button calls onCharge; on API level R and later it does so only after QUERY_ALL_PACKAGES is
 * granted. The server's reply goes to the WeChat or Alipay helper according to payType. A
 * main-thread EventBus event carrying "err_ok" then queries the order result, refreshes the stored
 * user and closes the screen.
 */
package com.quavoro.dxb.mode.custom;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.SuitListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.wxapi.AlipayHelper;
import com.quavoro.dxb.wxapi.WXParam;
import com.quavoro.dxb.wxapi.WXPayHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout, bar title and empty right bar button come from the overrides at the end. mContext,
 * mapParam, requestGet and requestPostToken are not declared here and come from the superclass
 * chain.
 */
public class CustomRemindRechargeActivity extends BaseRecedeActivity implements View.OnClickListener {


    @BindView(R.id.rv_recharge)
    RecyclerView recyclerView;
    @BindView(R.id.hcb_pay_wx)
    HookCheckBox hcbPayWx;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.hcb_pay_zfb)
    HookCheckBox hcbPayZfb;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout llPayZfb;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.tv_recharge_gold_sum)
    TextView tvRechargeGoldSum;
    @BindView(R.id.btn_input_by_place)
    Button btnInputByPlace;
    @BindView(R.id.tv_pay_phone)
    TextView tvPayPhone;
    @BindView(R.id.tv_recharge_time_hint)
    TextView tvRechargeTimeHint;
    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    @BindView(R.id.tv_pay_phone_a)
    TextView tvPayPhoneA;


    private MyAdapter myAdapter;
    /**
     * Grid position of the selected package. It starts at 0, so the first package counts as
     * selected and its id reaches chargeId as soon as the list first binds.
     */
    public int checkIndex;
    /**
     * Sent to the server as payType and tested after a successful prepay: only "微信" takes the
     * WeChat branch, and any other value takes the Alipay one.
     */
    private String payType = "支付宝";
    //套餐
    private int chargeId;
    //支付宝
    private AlipayHelper alipayHelper;
    /**
     * Order id read from the prepay reply's msg field and sent as orderID by onQueryChargeResult.
     * It is null until a prepay succeeds.
     */
    private String order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册ButterKnife
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Needs ParamConstant.userBean with its user info already loaded; otherwise this line
        // fails before any listener is attached.
        tvPayPhone.setText(ParamConstant.userBean.getUserInfo().getMobile());
        //支付方式
        llPayWx.setOnClickListener(this);
        llPayZfb.setOnClickListener(this);
        // Each box and its enclosing row do the same three things, so tapping either one keeps the
        // two boxes exclusive and payType in step with the visible check.
        hcbPayWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hcbPayWx.setCheck(true);
                hcbPayZfb.setCheck(false);
                payType = "微信";
            }
        });
        hcbPayZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                payType = "支付宝";
            }
        });
        tvPayPhoneA.setText("开通账号");
        tvRechargeTime.setText("套餐类型 ");
        //支付
        btnInputByPlace.setOnClickListener(this);
        tvRechargeTimeHint.setVisibility(View.VISIBLE);
        //套餐
        onSuitList();
        alipayHelper = AlipayHelper.init(this);
    }

    //EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // Only events whose dataA equals "err_ok" start the result query; every other AnyEventType
        // is ignored.
        if (event != null && event.getDataA().equals("err_ok")) {
            onQueryChargeResult();
        }
    }

    //销毁EventBus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering payment events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //套餐列表
    private void onSuitList() {
        // Called once from onCreate. A non-zero code returns silently, which leaves the grid
        // without an adapter and chargeId at 0.
        requestGet("/charge/suitList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String resultJson) {
                SuitListBean suitListBean = JSON.parseObject(resultJson, SuitListBean.class);
                if (suitListBean.getCode() != 0) {
                    return;
                }
                List<SuitListBean.DataBean.DxbSuitGradientsBean> rechargeList = suitListBean.getData().getDxbSuitGradients();
                myAdapter = new MyAdapter(R.layout.adapter_recharge_a, rechargeList);
                // Three columns with 10 by 10 spacing; six packages, for example, fill two rows.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(myAdapter);
                recyclerView.addItemDecoration(new SpaceItemDecoration(10, 10));
                //条目点击监听
                myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the index is stored here. Rebinding every row lets convert move the
                        // highlight and copy the new row's id and money. For example, tapping
                        // position 2 sets checkIndex to 2, and row 2's convert then writes its id
                        // into chargeId and its money into the total.
                        checkIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_wx:
                hcbPayWx.setCheck(true);
                hcbPayZfb.setCheck(false);
                payType = "微信";
                break;

            case R.id.ll_pay_zfb:
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                payType = "支付宝";
                break;

            case R.id.btn_input_by_place:
                // Blocks repeated taps while the order is placed. Each early return below turns
                // clicks back on; otherwise the Handler re-enables the button 1000 ms later,
                // whether or not the charge has finished.
                btnInputByPlace.setClickable(false);
                if (TextUtils.isEmpty(payType)) { //判断是否选支付宝或者微信支付
                    btnInputByPlace.setClickable(true);
                    ToastUtil.showToast(mContext, "请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(chargeId + "")) { //判断是否选择支付额度
                    btnInputByPlace.setClickable(true);
                    ToastUtil.showToast(mContext, "请选择支付额度");
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnInputByPlace.setClickable(true);
                    }
                }, 1000);
                // From API level R (30) on, the charge waits for QUERY_ALL_PACKAGES through Acp;
                // on lower levels it starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    Dialog permissionDialog = null;
                    //判断权限
                    if (!checkSelfPermission(new String[]{Manifest.permission.QUERY_ALL_PACKAGES})) {
                        // The explanatory dialog is shown only when the permission is not yet
                        // held; otherwise permissionDialog stays null and the null checks below
                        // skip dismissing it.
                        permissionDialog = bottomDialogBottom.onPermissionDialog("获取查询其他应用权限，获取支付APP是否存在");
                    }
                    // The anonymous AcpListener can capture only an effectively final local, so
                    // the conditionally assigned dialog is copied here.
                    Dialog permissionDialogFinal = permissionDialog;
                    //查询其他应用的权限
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {

                                    if (permissionDialogFinal != null) {
                                        permissionDialogFinal.dismiss();
                                    }
                                    // A grant is the only way this branch reaches onCharge; a
                                    // denial just dismisses the dialog and places no order.
                                    onCharge();

                                }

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
                break;

            default:
                break;
        }
    }

    //充值支付
    private void onCharge() {
        // suitId and payType are put into the inherited mapParam; the same map object is passed
        // again to the result query and the user refresh.
        mapParam.put("suitId", chargeId + "");
        mapParam.put("payType", payType);
        // Sent with the token. A non-zero code shows the server's msg and stops before any payment
        // helper is called.
        requestPostToken("/charge/prepayCompanyImport", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String resultJson) {

                WXParam wxParam = JSON.parseObject(resultJson, WXParam.class);
                if (wxParam.getCode() != 0) {
                    ToastUtil.showToast(mContext, wxParam.getMsg());
                    return;
                }
                WXParam.DataBean wxParamData = wxParam.getData();
                //获取订单id
                order_id = wxParam.getMsg();
                //判断支付宝还是微信支付
                if (payType.equals("微信")) {
                    createOrder(wxParamData);
                } else {
                    createOrderAliPay(wxParamData);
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

    //充值结果查询
    private void onQueryChargeResult() {
        // Uses the order_id from the last successful onCharge, so this must follow a prepay;
        // before one, the value put here is null.
        mapParam.put("orderID", order_id);
        requestGet("/charge/chargeResult", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String resultJson) {

                BaseBean baseBean = JSON.parseObject(resultJson, BaseBean.class);
                // The msg is shown before the code check, so the user sees the server's text on
                // failure as well as on success. Only code 0 continues to the user refresh.
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) {
                    return;
                }
                onUserUpdate();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    //微信充值
    private void createOrder(WXParam.DataBean dataBeanWX) {
        // The payment outcome is not returned here; this screen moves on only when the "err_ok"
        // event reaches onEventMainThread.
        WXPayHelper.pay(mContext, dataBeanWX);
    }

    //支付宝充值
    private void createOrderAliPay(WXParam.DataBean dataBeanWX) {
        // Passes only the getAliRsp value from the same data bean type the WeChat branch receives.
        AlipayHelper.pay(dataBeanWX.getAliRsp());
    }

    //用户信息更新
    private void onUserUpdate() {
        requestGet("/login/updateUserInfo", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String resultJson) {

                // A non-zero code shows the message and keeps the screen open; success both
                // persists and replaces the user before the screen closes.
                LoginBean loginBean = JSON.parseObject(resultJson, LoginBean.class);
                if (loginBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                    return;
                }
                //保存登录用户信息
                SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean.getData()));
                // The refreshed user is saved as JSON under "loginBean" and also replaces
                // ParamConstant.userBean, so later reads of either see the new config.
                ParamConstant.userBean = loginBean.getData();
                // A user whose isCustomer is 1 goes on to CustomDataListActivity; in either case
                // this screen finishes after a successful refresh.
                if (ParamConstant.userBean.getUserConfig().getIsCustomer() == 1) {
                    enterActivity(CustomDataListActivity.class);
                }
                finish();

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

        });
    }
    //--------------------------------------Adapter起始线--------------------------------------------

    public class MyAdapter extends BaseQuickAdapter<SuitListBean.DataBean.DxbSuitGradientsBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<SuitListBean.DataBean.DxbSuitGradientsBean> data) {
            super(layoutResId, data);
        }

        /**
         * Runs for every bound row. The row at checkIndex gets the selected style and, as a side
         * effect, sets chargeId and the total text, so the activity's selection state is current
         * only once that row has been bound.
         */
        @Override
        protected void convert(BaseViewHolder helper, final SuitListBean.DataBean.DxbSuitGradientsBean item) {
            //背景
            RelativeLayout rlRecharge = helper.getView(R.id.rl_recharge);
            //时间
            TextView tvRechargeDay = helper.getView(R.id.tv_renew_duration);
            tvRechargeDay.setText(item.getName());
            //几元
            TextView tvAmount = helper.getView(R.id.tv_recharge_money);
            tvAmount.setText(item.getMoney());
            TextView tvRecharge = helper.getView(R.id.tv_recharge_a);
            //选中状态
            ImageView tlvRecharge = helper.getView(R.id.tlv_recharge);
            if (checkIndex == helper.getAdapterPosition()) {
                chargeId = item.getId();
                tvRechargeGoldSum.setText(item.getMoney());
                tlvRecharge.setVisibility(View.VISIBLE);
                rlRecharge.setBackgroundResource(R.drawable.item_scorecard_frame);
                tvRecharge.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                tvAmount.setTextColor(mContext.getResources().getColor(R.color.color359ED5));
                // Selecting any package enables and shows the WeChat row; nothing in this class
                // hides it again.
                llPayWx.setEnabled(true);
                llPayWx.setVisibility(View.VISIBLE);
            } else {
                // Unselected rows reset every style that the selected branch sets, because
                // RecyclerView reuses row views that could still carry an earlier highlight.
                tlvRecharge.setVisibility(View.GONE);
                rlRecharge.setBackgroundResource(R.drawable.item_scorecard_frame_ee);
                tvRecharge.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvAmount.setTextColor(mContext.getResources().getColor(R.color.color333));
            }
        }
    }



    //--------------------------------------Adapter结束线--------------------------------------------
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center_recharge;
    }

    @Override
    protected String getAppBarTitle() {
        // Same bar title as CustomRemindTermsActivity.
        return "按企业导入";
    }

    @Override
    protected String getAppBarRight() {
        // No right bar button: both its text here and its listener below are null.
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }
}
