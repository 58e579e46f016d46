/*
 * Lets the user top up a phone account. It loads the offered amounts from the server into a
 * three-column grid, lets the user pick one amount and one payment method, posts an order, then
 * hands the returned order number to AlipayHelper or WxPayHelper. initView fills the account
 * field, and initData builds the lists, the adapter and the payment helpers before starting the
 * load in getDatas. The grid list mRechargeModels holds the hot items plus a trailing bold "other"
 * item, and tapping that item appends the normal items once. tv_pay stays disabled while an order
 * is in flight and is re-enabled by errors, the WxPayHelper finish callback or the event with code
 * 25.
 */
package com.quavoro.dxb.activity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ChargeLogModel;
import com.quavoro.dxb.bean.CheapMessageBean;
import com.quavoro.dxb.bean.DxbEnum;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.PayConfigBean;
import com.quavoro.dxb.bean.annotation.PayStatus;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.MInputFilter;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.pay.aliPay.AlipayHelper;
import com.quavoro.dxb.pay.wxPay.WxPayHelper;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.SVGUtils;
import com.quavoro.dxb.utils.ThreadUtil;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.widget.BGAGridDivider;
import com.quavoro.dxb.view.widget.TitlebarView;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class RechargeActivity extends BaseCommenActivity {

    @BindView(R.id.tv_pay)
    Button tv_pay;
    /**
     * Views of the enabled payment methods, in the order they were added; the first one starts
     * checked.
     */
    private List<CheckedTextView> payViews;
    AlipayHelper alipayHelper;
    private List<CheapMessageBean> mRechargeModels;
    WxPayHelper wxPayHelper;
    @BindView(R.id.cb_wx)
    CheckedTextView cb_wx;
    @BindView(R.id.cb_zfb)
    CheckedTextView cb_zfb;
    @BindView(R.id.et_acount)
    EditText etAcount;
    MInputFilter mMInputFilter;
    @BindView(R.id.rv_recharge)
    RecyclerView gvRecharge;
    private MyAdapter mAdapter;
    /**
     * Position in mRechargeModels of the selected amount; it starts at 0, so the first hot item is
     * preselected, and it is never set to the bold item.
     */
    private int checkIndex;
    /**
     * Sentinel item appended after the hot items; it carries no price and only expands the list.
     */
    private CheapMessageBean mBoldRechargeModel;
    private List<CheapMessageBean> mHotDatas;
    private List<CheapMessageBean> mNomalDatas;
    @BindView(R.id.method_wx_layout)
    View mWxpayView;
    @BindView(R.id.method_zfb_layout)
    View mAlipayView;
    private boolean isWxpayEnalbe;
    private boolean isAlipayEnalbe;
    /**
     * Currency suffix stripped from an item's value before it is parsed as a number.
     */
    private static final CharSequence YUAN = "元";

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initView();
        initData();
    }

    @OnClick(value = {R.id.tv_pay, R.id.cb_zfb, R.id.cb_wx})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.cb_zfb:
                checkChange(true);
                break;
            case R.id.cb_wx:
                checkChange(false);
                break;
            case R.id.tv_pay:
                if (DataUtils.isEmpty(mRechargeModels)) {
                    return;
                }
                // checkIndex indexes the same list the adapter shows, so the selected cell and the
                // charged amount match.
                CheapMessageBean selected = mRechargeModels.get(checkIndex);
                // The bold "other" item is never a price, so paying with it selected does nothing.
                if (selected == null || selected.isShouldBold()) return;
                String value = selected.getValue();
                if (TextUtils.isEmpty(value)) return;
                // For "50元" the suffix is removed to give 50, and 50 * 100 = 5000 cents is sent;
                // Math.round absorbs floating error, so "0.29" gives 29 rather than the 28 a plain
                // cast of 28.999999999999996 would give.
                if (value.contains(YUAN)) {
                    value = value.replace(YUAN, "");
                }
                // amount is sent in cents
                sendOrder((int) Math.round(Double.valueOf(value) * 100), etAcount.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_acount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTelAccpuntChanged() {
        // Runs after every edit, including the prefill in initView, so the pay button is enabled
        // only while the text passes RegexUtils.isMobileSimple.
        if (!RegexUtils.isMobileSimple(etAcount.getText().toString().trim())) {
            tv_pay.setEnabled(false);
        } else {
            tv_pay.setEnabled(true);
        }
    }

    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Code 25 carries an int pay status, which PayStatus maps to the message shown.
        if (event.getCode() == 25) {
            tv_pay.setEnabled(true);
            final int payData = (int) event.getData();
            final String des = PayStatus.getDes(payData);
            // On success the progress dialog stays up for 2000 ms, then the activity shows the
            // status, broadcasts code 21 and closes.
            if (payData == DxbEnum.PAY_STATUS_SUCCESS) {
                showProgressDialog("正在查询支付状态，请稍后。");
                ThreadUtil.sleepRun(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        ToastUtils.showShort(des);
                        EventBusHelper.sendEvent(new EventBean<String>(21));
                        finish();
                    }
                }, 2000);
            } else {
                ToastUtils.showShort(des);
            }
        }
    }

    private void initView() {
        // The right title text opens MoneyDetailActivity.
        mTopView.setLeftString(getString(R.string.repaid_payment)).setRightString(getString(R.string.my_zhangdan)).setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
            @Override
            public void onRightViewClick(TextView rightText) {
                ActivityUtils.skipActivity(mActivity, MoneyDetailActivity.class);
            }
        });
        // Prefills the account with the logged-in user's mobile, which also triggers
        // onTelAccpuntChanged.
        String mobile = mUserBean.getMobile();
        etAcount.setText(mobile);
        mMInputFilter = new MInputFilter();
    }


    private void getDatas() {
        mHelper.getCheapData(mTag,new HttpCallBack<NetBean<CheapMessageBean, CheapMessageBean>>() {
            @Override
            public void onSuccess(NetBean<CheapMessageBean, CheapMessageBean> result) {
                // Drops responses that arrive after the activity is destroyed.
                if (isDestroyed()) return;
                if (result.isOk()) {
                    List<CheapMessageBean> datas = result.getDatas();
                    // Clearing before refilling keeps repeated loads from duplicating items.
                    resetData(mHotDatas);
                    resetData(mNomalDatas);
                    // An empty result returns before mRechargeModels is rebuilt, so the grid keeps
                    // what it already showed.
                    if (DataUtils.isEmpty(datas)) return;
                    for (CheapMessageBean rechargeModel : datas) {
                        if (rechargeModel == null) continue;
                        // the last character of the config type decides hot or normal
                        String configType = rechargeModel.getConfigType();
                        if (!TextUtils.isEmpty(configType)) {
                            // Only the last character is kept, e.g. "A1" becomes "1" (hot) and
                            // "B0" becomes "0" (normal).
                            configType = String.valueOf(configType.charAt(configType.length() - 1));
                        }
                        rechargeModel.setType(configType);
                        // Only type "0" counts as normal, so an item with an empty or null config
                        // type goes to the hot list.
                        if ("0".equals(rechargeModel.getType())) {
                            mNomalDatas.add(rechargeModel);
                        } else {
                            mHotDatas.add(rechargeModel);
                        }
                    }
                    // The grid shows hot items followed by the bold item; normal items join only
                    // after the bold item is tapped.
                    resetData(mRechargeModels);
                    mRechargeModels.addAll(mHotDatas);
                    mRechargeModels.add(mBoldRechargeModel);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Clears lists in place, because the adapter holds the same mRechargeModels instance and must
     * see the change.
     */
    private void resetData(List<CheapMessageBean> list) {
        if (list != null) {
            list.clear();
        } else {
            new ArrayList<CheapMessageBean>();
        }
    }

    private void initData() {
        mRechargeModels = new ArrayList<>();
        mHotDatas = new ArrayList<>();
        mNomalDatas = new ArrayList<>();
        // The bold item is built once and re-appended after every reload.
        mBoldRechargeModel = getBoldChargeModel();
        Resources.Theme theme = getTheme();
        int[] attrs = {android.R.attr.listChoiceIndicatorSingle};
        TypedArray typedArray = theme.obtainStyledAttributes(attrs);
        // Reading the attribute twice gives each check box its own Drawable object.
        Drawable wx_drawable = typedArray.getDrawable(0);
        Drawable zfb_drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        cb_wx.setCheckMarkDrawable(wx_drawable);
        cb_zfb.setCheckMarkDrawable(zfb_drawable);
        // Puts the cursor after the prefilled number.
        etAcount.setSelection(etAcount.getText().length());
        alipayHelper = AlipayHelper.init(this);
        alipayHelper.setmIsDestroy(false);
        wxPayHelper = WxPayHelper.init(getApplicationContext(),new WxPayHelper.IOrderListener() {
            @Override
            public void onFinish() {
                // The null check covers a callback that arrives after the bindings are cleared.
                if (tv_pay != null) {
                    tv_pay.setEnabled(true);
                }
                hideProgressDialog();
            }
        });

        mAdapter = new MyAdapter(mRechargeModels);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) return;
                CheapMessageBean item = (CheapMessageBean) adapter.getItem(position);
                if (mRechargeModels == null) {
                    mRechargeModels = new ArrayList<CheapMessageBean>();
                }
                if (mHotDatas == null) {
                    mHotDatas = new ArrayList<CheapMessageBean>();
                }
                // tapping the "other" item expands the list with the normal amounts once
                if (item.isShouldBold() && mRechargeModels.size() - 1 == mHotDatas.size()) {
                    // With 4 hot items the list holds 5 entries, and 5 - 1 == 4, so the normal
                    // items are appended; after that the size no longer matches, so they are not
                    // added a second time.
                    mRechargeModels.addAll(mNomalDatas);
                }
                // Tapping the bold item never moves the selection.
                if (!item.isShouldBold()) {
                    checkIndex = position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        gvRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        gvRecharge.setAdapter(mAdapter);
        gvRecharge.addItemDecoration(BGAGridDivider.newInstanceWithSpaceDp(5, 10));
        initPayData();
        getDatas();
    }

    private void initPayData() {
        // PayConfigBean from the application decides which payment methods are shown.
        PayConfigBean configBean = BaseApplication.getInstance().getConfigBean();
        isWxpayEnalbe = configBean.isWxpayEnble();
        isAlipayEnalbe = configBean.isAlipayEnble();
        mWxpayView.setVisibility(isWxpayEnalbe ? View.VISIBLE : View.GONE);
        mAlipayView.setVisibility(isAlipayEnalbe ? View.VISIBLE : View.GONE);
        // The pay button is hidden when neither method is enabled.
        tv_pay.setVisibility(isWxpayEnalbe || isAlipayEnalbe ? View.VISIBLE : View.GONE);
        payViews = new ArrayList<CheckedTextView>();
        // Alipay is added first, so it is the default when both methods are enabled.
        if (isAlipayEnalbe) {
            payViews.add(cb_zfb);
        }
        if (isWxpayEnalbe) {
            payViews.add(cb_wx);
        }
        if (payViews.size() > 0) {
            payViews.get(0).setChecked(true);
        }
    }

    private CheapMessageBean getBoldChargeModel() {
        CheapMessageBean rechargeModel = new CheapMessageBean();
        rechargeModel.setValue("其他");
        rechargeModel.setType("0");
        rechargeModel.setShouldBold(true);
        return rechargeModel;
    }

    /**
     * The two check boxes act as a radio pair: checking one unchecks the other.
     */
    private void checkChange(boolean zfb) {
        if (zfb) {
            cb_zfb.setChecked(true);
            cb_wx.setChecked(false);
        } else {
            cb_zfb.setChecked(false);
            cb_wx.setChecked(true);
        }
    }

    /**
     * Binds each CheapMessageBean to a grid cell and highlights the cell at checkIndex.
     */
    private class MyAdapter extends BaseQuickAdapter<CheapMessageBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<CheapMessageBean> data) {
            super(R.layout.adapter_recharge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheapMessageBean item) {
            final int adapterPosition = helper.getAdapterPosition();
            View ll_content = helper.getView(R.id.ll_content);
            // Type "0" shows no label, "1" shows the small label and any other type shows the big
            // one.
            helper.setVisible(R.id.label_view, !"0".equals(item.getType()));
            helper.setBackgroundRes(R.id.label_view, "1".equals(item.getType()) ? R.drawable.label_small : R.drawable.label_big);
            helper.setText(R.id.tv_title, item.getValue());
            helper.setText(R.id.tv_content, item.getKey());
            if (checkIndex == adapterPosition && !item.isShouldBold()) {
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.colorPrimary));
                ll_content.setBackground(SVGUtils.getVectorDrawableCompat(R.drawable.ic_amount_select));
            } else {
                // The bold item's title turns grey once the normal items are appended and stays
                // black before that.
                helper.setTextColor(R.id.tv_title, item.isShouldBold() && mRechargeModels.size() - 1 != mHotDatas.size() ? ContextCompat.getColor(mContext, R.color.color_99) : Color.BLACK);
                ll_content.setBackgroundResource(R.drawable.ic_amount_nor);
            }
        }
    }

    private void pay(ChargeLogModel orderModel) {
        // A missing order re-enables the button and stops.
        if (orderModel == null) {
            tv_pay.setEnabled(true);
            hideProgressDialog();
            return;
        }
        // coldNum is in cents: Alipay gets yuan (5000 becomes 50.0), while WxPayHelper gets the
        // cent value unchanged.
        int coldNum = orderModel.getColdNum();
        if (cb_zfb.isChecked()) {
            hideProgressDialog();
            // tv_pay stays disabled here until the code 25 event re-enables it.
            alipayHelper.pay(orderModel.getOrderNo(), "电销宝充值", coldNum / 100.0);
        } else {
            // If the app is missing or too old, the button is re-enabled and no payment starts.
            if (!wxPayHelper.isWXAppInstalledAndSupported()){
                tv_pay.setEnabled(true);
                hideProgressDialog();
                ToastUtils.showShort("未安装微信或微信版本过低");
                return;
            }
            wxPayHelper.pay(orderModel.getOrderNo(), "电销宝充值", coldNum);
        }
    }

    @SuppressWarnings("unchecked")
    private void sendOrder(int coldNum, String tel) {
        tv_pay.setEnabled(false);
        showProgressDialog("正在生成订单");
        Map params = new HashMap();
        params.put("Tel", tel);
        params.put("ColdNum", coldNum + "");
        mHelper.sendOrder(mTag, UrlConstant.server("http://203.0.113.10:8005/Service/ChargeLog/ChargeMoney"), params, new HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>>() {
            @Override
            public void onSuccess(NetBean<ChargeLogModel, ChargeLogModel> result) {
                if (isDestroyed()) return;
                if (result.isOk()) {
                    ChargeLogModel data = result.getData();
                    pay(data);
                } else {
                    hideProgressDialog();
                    tv_pay.setEnabled(true);
                    ToastUtils.showShort(result.getInfo());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (isDestroyed()) return;
                // A ConnectException gets a connection-failure message, and any other error asks
                // the user to check the account.
                String s = error instanceof ConnectException ? "网络连接失败！" : "请检查充值账号是否正确后重试";
                hideProgressDialog();
                ToastUtils.showShort(s);
                tv_pay.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the helper's destroyed flag, the counterpart of the false set in initData.
        alipayHelper.setmIsDestroy(true);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recharge;
    }
}
