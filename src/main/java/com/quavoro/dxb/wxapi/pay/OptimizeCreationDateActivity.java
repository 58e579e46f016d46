/*
 * Lets the user pick cleanup options for the numbers imported at one creation date, then either
 * hands the choice straight back or charges for it first through WeChat or Alipay. onCreate loads
 * the local TaskDetail rows for the passed "creationDate" and fills the option list. The adapter's
 * row clicks add or remove labels in arrayListAll and update the price text and button label. The
 * payment button either posts the selection at once or calls onCharge, which stores the order id
 * and launches the chosen payment helper. A later "err_ok" EventBus event triggers
 * onQueryChargeResult, which posts the selection with the order id and closes the screen.
 */
package com.quavoro.dxb.wxapi.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.utils.GsonUtils;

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
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.quavoro.dxb.wxapi.AlipayHelper;
import com.quavoro.dxb.wxapi.WXHelper;
import com.quavoro.dxb.wxapi.WXParam;
import com.quavoro.dxb.wxapi.WXPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class OptimizeCreationDateActivity extends BaseRecedeActivity implements View.OnClickListener {

    /**
     * Fixed option labels shown in the list; the adapter reads them by position and compares them
     * with the paid option's text.
     */
    private ArrayList<String> arrayListOptimization = new ArrayList<>();
    /**
     * Labels currently ticked, in tick order; sent as the chosen cleanups in every "新导入优化" event.
     */
    private ArrayList<String> arrayListAll = new ArrayList<>();

    @BindView(R.id.tv_pay_phone_size)
    TextView tvPayPhoneSize;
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
    @BindView(R.id.iv_optimize_introduce)
    ImageView ivOptimizeIntroduce;

    //taskDetails 本地详情
    private List<TaskDetail> taskDetails;
    private TaskDetailDao taskDetailDao;

    /**
     * Formats the price with two decimals, e.g. 0.05 × 120 numbers gives "6.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    private String creationDate;
    private String order_id;//订单号
    private String dxbkhjc;//帮助页面地址
    private AlipayHelper alipayHelper;

    /**
     * Sent to the server as payType; onCharge takes the WeChat route only for "微信" and Alipay for
     * any other value.
     */
    private String payType = "支付宝";// 微信 支付宝

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(false);

        //传入的创建时间
        creationDate = getIntent().getExtras().getString("creationDate");
        // Registered before any payment can start so the "err_ok" result event is received; undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        alipayHelper = AlipayHelper.init(this);
        //获取本地该时间的 全部详情
        taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
        taskDetails = taskDetailDao.queryAllNewly(creationDate);

        arrayListOptimization.add("清除重复号码");
        arrayListOptimization.add("清除外地号码");
        arrayListOptimization.add("清除非手机号");
        arrayListOptimization.add("清除已拨号码");
        arrayListOptimization.add("清除被扰号码");
        arrayListOptimization.add("清除非实号码");

        // Asynchronous. dxbkhjc stays null until the response arrives, so an early tap on the help
        // icon requests it again instead of opening the page.
        onAgreementList();

        // The adapter is attached before the null check; its click handler reads
        // taskDetails.size() only when a row is tapped.
        OptimizationAdapter adapter = new OptimizationAdapter(mContext, arrayListOptimization);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // When the query yields null, the screen closes after a toast and the click listeners
        // below are never set.
        if (taskDetails == null) {
            ToastUtil.showToast(mContext, "获取数据失败~");
            finish();
            return;
        }

        // Shows the loaded count, e.g. "共120条号码" for 120 rows.
        tvPayPhoneSize.setText("共" + taskDetails.size() + "条号码");


        ivOptimizeIntroduce.setOnClickListener(this);
        btnOptimizePayment.setOnClickListener(this);
        llPayWx.setOnClickListener(this);
        llPayZfb.setOnClickListener(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_optimize_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only a payload whose dataA is "err_ok" starts the server check
     * of the order placed by onCharge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            if (event.getDataA().equals("err_ok")) {
                //查询订单
                onQueryChargeResult();
            }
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
        // Returns a listener that does nothing, matching the blank right-hand bar text.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    /**
     * Inner class so row clicks can change the activity's price text, button label and
     * arrayListAll directly.
     */
    public class OptimizationAdapter extends RecyclerView.Adapter<OptimizationAdapter.MyViewHolder> {

        private Context mContext;
        private ArrayList<String> listBeanData;

        public OptimizationAdapter(Context mContext, ArrayList<String> listBeanData) {
            this.mContext = mContext;
            this.listBeanData = listBeanData;
        }

        @Override
        public int getItemCount() {
            return listBeanData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            holder.tvMissionName.setText(listBeanData.get(position));

            // Only the paid option shows its per-number cost, in red.
            if (listBeanData.get(position).equals("清除非实号码")) {
                holder.tvMissionCreateTime.setText("(" + ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum() + "元/条)");
                holder.tvMissionCreateTime.setTextColor(mContext.getResources().getColor(R.color.colorCE3636));
            }

            holder.llMission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's HookCheckBox state decides the toggle: unticking removes the label
                    // from arrayListAll, ticking appends it.
                    if (holder.checkBox.getCheck()) {
                        holder.checkBox.setCheck(false);
                        if (listBeanData.get(position).equals("清除非实号码")) {
                            // Writes exactly "0.0", the text the payment button tests to skip
                            // payment, and relabels the button "确定".
                            tvOptimizeMoney.setText("0.0");
                            btnOptimizePayment.setText("确定");
                        }
                        // Drops the matching label from the selection list.
                        for (int i = 0; i < arrayListAll.size(); i++) {
                            if (listBeanData.get(position).equals(arrayListAll.get(i))) {
                                arrayListAll.remove(i);
                            }
                        }
                    } else {
                        if (listBeanData.get(position).equals("清除非实号码")) {
                            // Price is the per-number cost times the loaded row count, e.g. cost
                            // 0.05 and 120 rows give "6.00"; the button becomes "支付".
                            tvOptimizeMoney.setText("" + df.format(ParamConstant.userBean.getSysConfig().getCostPerCheckEmptyNum() * taskDetails.size()));
                            btnOptimizePayment.setText("支付");
                        }
                        holder.checkBox.setCheck(true);
                        arrayListAll.add(listBeanData.get(position));
                    }
                }
            });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog_optimize, parent, false));
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMission;
            private TextView tvMissionName;
            private TextView tvMissionCreateTime;
            private HookCheckBox checkBox;//选择

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                llMission = itemView.findViewById(R.id.ll_mission);
                tvMissionName = itemView.findViewById(R.id.tv_mission_name);
                tvMissionCreateTime = itemView.findViewById(R.id.tv_mission_create_time);
                checkBox = itemView.findViewById(R.id.select_check_box);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The help address arrives asynchronously; until it does, a tap shows a toast and
            // re-requests it instead of opening WebViewHtmlActivity.
            case R.id.iv_optimize_introduce:
                if (dxbkhjc == null) {
                    ToastUtil.showToast(mContext, "获取数据失败~");
                    onAgreementList();
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "帮助");
                bundle.putString("urlAddress", dxbkhjc);
                Intent newIntent = new Intent(mContext, WebViewHtmlActivity.class);
                newIntent.putExtras(bundle);
                mContext.startActivity(newIntent);
                break;
            case R.id.ll_pay_wx:
                // WeChat can be chosen only when its app is installed; otherwise the current
                // choice and payType stay as they were.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                if (WXHelper.isWxAppInstalled(mContext, api)) {
                    hcbPayWx.setCheck(true);
                    hcbPayZfb.setCheck(false);
                    payType = "微信";
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;
            case R.id.ll_pay_zfb:
                // The two checkboxes are kept mutually exclusive by setting both on each tap.
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                payType = "支付宝";
                break;
            case R.id.btn_optimize_payment:
                // Payment is skipped only when the price text is exactly "0.0"; the selection is
                // then posted with an empty order id and the screen closes. Any other text,
                // including a formatted amount, goes through onCharge.
                if (tvOptimizeMoney.getText().toString().equals("0.0")) {
                    EventBus.getDefault().post(new AnyEventType("新导入优化", arrayListAll, "", creationDate));
                    finish();
                } else {
                    onCharge();
                }
                break;
        }
    }

    /**
     * 微信支付
     */
    private void createOrder(WXParam.DataBean dataBean) {
        // The payment result comes back later as an AnyEventType handled by onEventMainThread.
        WXPayHelper.pay(mContext, dataBean);
    }

    /**
     * 支付宝支付
     */
    private void createOrderAliPay(WXParam.DataBean dataBean) {
        // Passes the server's Alipay order data to the helper initialised in onCreate.
        AlipayHelper.pay(dataBean.getAliRsp());
    }

    /**
     * 查询充值结果
     */
    private void onQueryChargeResult() {
        // Uses the order id that onCharge stored from the prepay response's msg field.
        mapParam.put("orderID", order_id);//订单号
        requestGet("/charge/chargeResult", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String data) {
                // The server message is always toasted; only code 0 posts the selection with the
                // order id and closes the screen. Any other code leaves the user here.
                BaseBean baseBean = GsonUtils.gsonToBean(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    EventBus.getDefault().post(new AnyEventType("新导入优化", arrayListAll, order_id, creationDate));
                    finish();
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
     * 获取协议列表中的帮助地址
     */
    private void onAgreementList() {
        // Fills dxbkhjc from the policy list; a response without data leaves it null, so the help
        // icon keeps re-requesting it.
        requestGet("/setCenter/policyList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String data) {
                AgreementListBean bean = GsonUtils.gsonToBean(data, AgreementListBean.class);
                AgreementListBean.DataBean dataBean = bean.getData();
                if (dataBean == null) return;
                dxbkhjc = dataBean.getDxbkhjc();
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
     * 支付 点击支付
     */
    private void onCharge() {
        // The "money" parameter is the number of loaded rows, not the displayed price.
        mapParam.put("money", taskDetails.size());//金额
        mapParam.put("payType", payType);//支付类型
        requestPostToken("/charge/prepayEC", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String data) {
                WXParam wxParam = GsonUtils.gsonToBean(data, WXParam.class);
                // On code 0 the order id, taken from msg, is stored before payment launches so the
                // later result check can send it. A non-zero code does nothing.
                if (wxParam.getCode() == 0) {
                    final WXParam.DataBean wxData = wxParam.getData();
                    order_id = wxParam.getMsg();
                    if (payType.equals("微信")) {
                        createOrder(wxData);
                    } else {
                        createOrderAliPay(wxData);
                    }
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
}
