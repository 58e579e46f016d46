package com.quavoro.dxb.forum;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ImageInfo;
import com.quavoro.dxb.bean.ListExchangeTop;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.wxapi.AlipayHelper;
import com.quavoro.dxb.wxapi.WXHelper;
import com.quavoro.dxb.wxapi.WXParam;
import com.quavoro.dxb.wxapi.WXPayHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 推广支付：选置顶或刷新套餐并支付，到账后发布推广
 */
public class PromotionPayActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.rv_list_exchange_top)
    RecyclerView recyclerView;
    @BindView(R.id.tv_publish_pay)
    Button tvPublishPay;
    @BindView(R.id.hcb_pay_wx)
    HookCheckBox hcbPayWx;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.hcb_pay_zfb)
    HookCheckBox hcbPayZfb;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout llPayZfb;
    @BindView(R.id.tv_recharge_gold_sum)
    TextView tvRechargeGoldSum;
    @BindView(R.id.rb_forum_top)
    RadioButton rbForumTop;
    @BindView(R.id.rb_forum_refresh)
    RadioButton rbForumRefresh;
    @BindView(R.id.rg_forum)
    RadioGroup rgForum;
    @BindView(R.id.ll_forum_top)
    LinearLayout llForumTop;
    @BindView(R.id.rv_list_refresh_time)
    RecyclerView rvListRefreshTime;
    @BindView(R.id.rv_list_refresh_frequency)
    RecyclerView rvListRefreshFrequency;
    @BindView(R.id.ll_forum_refresh)
    LinearLayout llForumRefresh;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.tv_wx_color)
    TextView tvWxColor;
    @BindView(R.id.ll_payment_all)
    LinearLayout llPaymentAll;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.tv_payment_hint)
    TextView tvPaymentHint;

    private String content;
    private String adUrl;
    private String payType = "支付宝";
    private String orderId;
    private MyAdapter topAdapter;
    private MyAdapter refreshAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_promotion_pay;
    }

    @Override
    protected String getAppBarTitle() {
        return "推广支付";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        content = extras.getString("content");
        adUrl = extras.getString("ad_url");

        topAdapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(topAdapter);
        refreshAdapter = new MyAdapter();
        rvListRefreshTime.setLayoutManager(new LinearLayoutManager(mContext));
        rvListRefreshTime.setAdapter(refreshAdapter);
        rvListRefreshFrequency.setVisibility(View.GONE);

        rgForum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                boolean top = checkId == R.id.rb_forum_top;
                llForumTop.setVisibility(top ? View.VISIBLE : View.GONE);
                llForumRefresh.setVisibility(top ? View.GONE : View.VISIBLE);
                onShowMoney();
            }
        });
        rbForumTop.setChecked(true);
        hcbPayZfb.setCheck(true);
        llPayWx.setOnClickListener(this);
        llPayZfb.setOnClickListener(this);
        tvPublishPay.setOnClickListener(this);

        onOptionList("/task/listExchangeTop", topAdapter);
        onOptionList("/task/freshList", refreshAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 置顶、刷新的收费选项
     */
    private void onOptionList(String action, final MyAdapter adapter) {
        requestGet(action, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ListExchangeTop bean = JSON.parseObject(result, ListExchangeTop.class);
                if (bean.getCode() != 0 || bean.getData() == null) return;
                adapter.list.clear();
                adapter.list.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private MyAdapter currentAdapter() {
        return rbForumTop.isChecked() ? topAdapter : refreshAdapter;
    }

    private void onShowMoney() {
        ListExchangeTop.DataBean selected = currentAdapter().selected();
        tvRechargeGoldSum.setText(selected == null ? "0.00" : selected.getMoney());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_wx:
                if (WXHelper.isWxAppInstalled(mContext, WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID"))) {
                    hcbPayWx.setCheck(true);
                    hcbPayZfb.setCheck(false);
                    payType = "微信";
                } else {
                    ToastUtil.showToast(mContext, "未发现微信，请安装后再试");
                }
                break;
            case R.id.ll_pay_zfb:
                hcbPayWx.setCheck(false);
                hcbPayZfb.setCheck(true);
                payType = "支付宝";
                break;
            case R.id.tv_publish_pay:
                ListExchangeTop.DataBean selected = currentAdapter().selected();
                if (selected == null) {
                    ToastUtil.showToast(mContext, "请选择推广套餐");
                    return;
                }
                onPrepay(rbForumTop.isChecked() ? "/charge/prepayTop" : "/charge/prepayFresh", selected);
                break;
        }
    }

    private void onPrepay(String action, ListExchangeTop.DataBean selected) {
        mapParam.put("id", selected.getId() + "");
        mapParam.put("payType", payType);
        requestPostToken(action, mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                WXParam wxParam = JSON.parseObject(result, WXParam.class);
                if (wxParam.getCode() != 0) {
                    ToastUtil.showToast(mContext, wxParam.getMsg());
                    return;
                }
                // 订单号在 msg 中
                orderId = wxParam.getMsg();
                if (payType.equals("微信")) {
                    WXPayHelper.pay(mContext, wxParam.getData());
                } else {
                    AlipayHelper.init(PromotionPayActivity.this);
                    AlipayHelper.pay(wxParam.getData().getAliRsp());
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

    //支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null && event.getDataA().equals("err_ok")) {
            onQueryChargeResult();
        }
    }

    private void onQueryChargeResult() {
        mapParam.put("orderID", orderId);
        requestGet("/charge/chargeResult", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                    return;
                }
                onAddExchange();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 发布推广：封面和详情图片随请求上传
     */
    private void onAddExchange() {
        mapParam.put("content", content);
        mapParam.put("adUrl", adUrl);
        mapParam.put("type", "推广");
        mapParam.put("orderID", orderId);
        for (ImageInfo info : PublishPromotionActivity.imagePath) {
            if (info.getImagePathOrResId() instanceof File) mapParam.put("adCover", info.getImagePathOrResId());
        }
        int i = 0;
        for (ImageInfo info : PublishPromotionActivity.imagePaths) {
            if (info.getImagePathOrResId() instanceof File) mapParam.put("img" + (i++), info.getImagePathOrResId());
        }
        requestPostToken("/task/addExchange", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) return;
                ParamConstant.publishContent = content;
                for (Activity activity : ParamConstant.publish) {
                    activity.finish();
                }
                ParamConstant.publish.clear();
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

    /**
     * 单选的套餐列表
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<ListExchangeTop.DataBean> list = new ArrayList<>();
        private int selectedIndex = -1;

        ListExchangeTop.DataBean selected() {
            return selectedIndex < 0 ? null : list.get(selectedIndex);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog_optimize, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tvMissionName.setText(list.get(position).getName());
            holder.tvMissionCreateTime.setText("(" + list.get(position).getMoney() + "元)");
            holder.checkBox.setCheck(position == selectedIndex);
            holder.llMission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    onShowMoney();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMission;
            private TextView tvMissionName;
            private TextView tvMissionCreateTime;
            private HookCheckBox checkBox;

            MyViewHolder(View itemView) {
                super(itemView);
                llMission = itemView.findViewById(R.id.ll_mission);
                tvMissionName = itemView.findViewById(R.id.tv_mission_name);
                tvMissionCreateTime = itemView.findViewById(R.id.tv_mission_create_time);
                checkBox = itemView.findViewById(R.id.select_check_box);
            }
        }
    }
}
