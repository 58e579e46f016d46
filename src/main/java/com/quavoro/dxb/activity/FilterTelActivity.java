/*
 * Prices a paid service on uncalled phone numbers, creates an order with the server, pays it
 * through Alipay or WeChat and then reports the outcome over the event bus. isDeadTel, read in
 * getInitData, picks the mode: the empty-number check takes its price from ColdNum, while
 * optimisation first runs a background task that loads uncalled numbers, removes duplicates and
 * charges 6 hundredths of a yuan per number. The pay button starts sendOrder and then pay; the
 * payment result comes back later as event 25. After a success, optimisation runs doNumFilter in
 * the background before sendEvent posts event 16 and closes the screen. The pay button is disabled
 * while an order is pending, and ordering and payment failures enable it again.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ChargeLogModel;
import com.quavoro.dxb.bean.DxbEnum;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.annotation.PayStatus;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.pay.aliPay.AlipayHelper;
import com.quavoro.dxb.pay.wxPay.WxPayHelper;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class FilterTelActivity extends BaseCommenActivity {
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.checked_wx)
    CheckedTextView checked_wx;
    @BindView(R.id.checked_zfb)
    CheckedTextView checked_zfb;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.relative_wx)
    RelativeLayout relativ_wx;
    @BindView(R.id.relativ_zfb)
    RelativeLayout relativ_zfb;
    /**
     * Snapshot of uncalled numbers from the DAO, copied into filtedNums before duplicate removal.
     */
    private List<TelModel> allNotCall;
    private AlipayHelper alipayHelper;
    /**
     * Deduplicated numbers that set the price and the ordered ColdNum and are finally passed to
     * doNumFilter and sent in event 16.
     */
    private List<TelModel> filtedNums;
    private MyAsyncTask mDoFilterTask;
    private MyAsyncTask mFilterTask;
    private WxPayHelper wxPayHelper ;
    private TableStoreDao tableStoreDBI;
    private TelDao telDBI;
    /**
     * Price of the empty-number check in hundredths of a yuan, read from "ColdNum"; unused in
     * optimisation mode.
     */
    private long payNum;
    private boolean isDeadTel;//是否是电销宝空号检测
    /**
     * Progress maximum for the filter task, read from the intent's "ColdNum" extra rather than
     * from the list size.
     */
    private int total;


    @Override
    public void getInitData(Bundle savedInstanceState) {
        // Both values come from the bundle passed to getInitData, so it must hold the mode flag
        // and amount before initView runs.
        isDeadTel = savedInstanceState.getBoolean("isDeadTel",false);
        payNum = savedInstanceState.getLong("ColdNum",0);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initData();
        // Only optimisation needs the number scan; the empty-number check already knows its amount
        // from payNum.
        if (!isDeadTel) filter();
    }

    private void initData() {
        telDBI = DaoUtils.getTelDao();
        tableStoreDBI = DaoUtils.getTableStoreDao();
        // The amount is in hundredths of a yuan, so a payNum of 1500 shows 15.0 formatted plus the
        // yuan sign.
        if (isDeadTel) mTvPayMoney.setText(DataUtils.format(payNum*0.01)+"元");
        String title = isDeadTel?"空号检测":"智能优化";
        mTopView.setLeftString(title);
        alipayHelper = AlipayHelper.init(this);
        alipayHelper.setmIsDestroy(false);
        // WeChat reports only completion through this listener; it re-enables pay and hides the
        // dialog, checking btn_pay for null because the views may already be unbound.
        wxPayHelper = WxPayHelper.init(this.getApplicationContext(), new WxPayHelper.IOrderListener() {
            @Override
            public void onFinish() {
                if (btn_pay!=null){
                    btn_pay.setEnabled(true);
                }
                hideProgressDialog();
            }
        });
    }

    private void filter() {
        filtedNums = new ArrayList<>();
        mDialog = new ProgressDialog(this);
        mFilterTask = new MyAsyncTask();
        mFilterTask.init(this).build(
                new MyAsyncTask.MyAsyncTaskListener<Object,Object,Object>(){
                    @Override
                    public void onPreExecute() {
                        total = (int) getIntent().getLongExtra("ColdNum",0);
                        ((ProgressDialog) mDialog).setTitle("号码优化中请耐心等待").setMax(total).setProgress(0).show();
                    }

                    @Override
                    public Boolean doInBackground(Object[] params) {
                        try {
                            allNotCall = telDBI.findAllNotCall();
                            filtedNums.addAll(allNotCall);
                            int offset = 0;
                            int step = 5;
                            // Steps through the numbers in batches of at most 5, reporting the start of each batch
                            while (offset<total) {
                                // The last step shrinks to what is left; with total 12 the loop
                                // publishes 0, 5 and 10 and then stops.
                                step = ((total - offset > step) ? step : total-offset) ;
                                mFilterTask.onPublishProgress(offset);
                                offset += step;
                            }
                            // The returned list replaces filtedNums, so later price and order code
                            // sees only the deduplicated numbers.
                            filtedNums = telDBI.removeDuplicteTelModels(filtedNums);
                        }catch (Exception e){
                            // Any failure in loading or deduplication makes onPostExecute show an
                            // error and disable pay.
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onProgressUpdate(Object[] values) {
                        int progress = (int) values[0];
                        ((ProgressDialog) mDialog).setProgress(progress);
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        cancleDialog();
                        if ((boolean)result){
                            int size = filtedNums.size();
                            // Price is 6 hundredths of a yuan per number, so 250 numbers give 1500
                            // / 100 = 15.0 yuan.
                            mTvPayMoney.setText(DataUtils.format(size*6/100f) + "元");
                            // With no numbers left, pay is disabled so no zero-amount order can be
                            // placed.
                            if (size==0) btn_pay.setEnabled(false);
                        }
                        else {
                            ToastUtils.showShort("数据优化异常，请联系客服");
                            btn_pay.setEnabled(false);
                        }
                    }


                }
        ).execute();
    }

    @OnClick({R.id.relativ_zfb, R.id.relative_wx, R.id.btn_pay})
    void onItemClick(View view) {
        if (view==btn_pay){
            // Disabling before sendOrder keeps repeat taps from creating a second order while one
            // is pending.
            btn_pay.setEnabled(false);
            sendOrder();
        }else if (view==relativ_zfb){
            checkChange(true);
        }else if (view==relativ_wx){
            checkChange(false);
        }
    }

    @Override
    protected void receiveEvent(EventBean bean) {
        super.receiveEvent(bean);
        // 25: payment result event
        if (bean.getCode()== 25){
            // Event 25 carries an int status code, checked against the success value below.
            int code = (int) bean.getData();
            ToastUtils.showShort(PayStatus.getDes(code));
            if (code==DxbEnum.PAY_STATUS_SUCCESS){
                // Only optimisation has numbers to filter; the empty-number check reports straight
                // away.
                if (!isDeadTel) doFilter();
                else sendEvent();
            }else {
                // Any non-success status makes pay available again for another try.
                if (btn_pay!=null) btn_pay.setEnabled(true);
            }
        }
    }

    private void doFilter(){
        mDoFilterTask = new MyAsyncTask();
        mDoFilterTask.init(this).build(
          new MyAsyncTask.MyAsyncTaskListener<Object,Object,Object>(){
            @Override
            public void onPreExecute() {

            }

            @Override
            public Boolean doInBackground(Object[] params) {
                // The Boolean result drives onPostExecute; on failure only a toast is shown and
                // the screen stays open.
                return telDBI.doNumFilter(filtedNums);
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }

            @Override
            public void onPostExecute(Object result) {
                if ((boolean)result) sendEvent();
                else ToastUtils.showShort("号码优化失败，请联系管理员");
            }
        }
        ).execute();
    }

    private void sendEvent() {
        EventBean bean = new EventBean(16);
        // Check mode sends null; optimisation sends the filtered list, or an empty list if filter
        // never ran and filtedNums is still null.
        bean.setData(isDeadTel?null:filtedNums==null?new ArrayList():filtedNums);
        EventBusHelper.sendEvent(bean);
        // The screen closes right after posting, so receivers must not expect it to still be open.
        finish();
    }

    /**
     * true checks checked_zfb, which pay maps to Alipay, and false checks checked_wx; either way
     * exactly one box ends up checked.
     */
    private void checkChange(boolean flag) {
        if (flag){
            checked_zfb.setChecked(true);
            checked_wx.setChecked(false);
        }else {
            checked_zfb.setChecked(false);
            checked_wx.setChecked(true);
        }
    }

    private void pay(ChargeLogModel model) {
        // A missing order from the server is treated as a failure: pay is enabled again and the
        // dialog closed.
        if (model == null) {
            btn_pay.setEnabled(true);
            hideProgressDialog();
            return;
        }
        String orderNo = model.getOrderNo();
        String title = isDeadTel?"电销宝空号检测费用":"电销宝智能优化费用";
        int coldNum = model.getColdNum();
        if (checked_zfb.isChecked()){
            hideProgressDialog();
            // Alipay gets the amount in yuan (1500 becomes 15.0) while WeChat below gets the raw
            // coldNum of 1500.
            alipayHelper.pay(orderNo,title,coldNum/100.0);
        }else {
            // For WeChat the dialog is left open and closed by the order listener's onFinish.
            if (wxPayHelper.isWXAppInstalledAndSupported()) wxPayHelper.pay(orderNo,title,coldNum);
            else {
                hideProgressDialog();
                btn_pay.setEnabled(true);
                ToastUtils.showShort("您还未未安装微信或微信版本过低");
            }
        }
    }

    private void sendOrder() {
        showProgressDialog("正在生成订单");
        String Tel = mUserBean.getMobile();
        Map params = new HashMap<>();
        // The ColdNum sent matches the displayed price: 250 numbers send "1500".
        if (!isDeadTel) params.put("ColdNum",""+filtedNums.size()*6);
        else {
            params.put("ColdNum",""+payNum);
            // Detection marks the order as the empty-number check.
            params.put("Detection","1");
        }
        params.put("Tel",Tel);
        mHelper.filterTel(mTag, params, new HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>>() {
            @Override
            public void onSuccess(NetBean<ChargeLogModel, ChargeLogModel> bean) {
                // Callbacks may arrive after the activity is gone; returning early avoids touching
                // released views.
                if (isDestroyed()) return;
                if (bean.isOk()) {
                    ChargeLogModel data = bean.getData();
                    pay(data);
                } else {
                    btn_pay.setEnabled(true);
                    hideProgressDialog();
                    ToastUtils.showShort(bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) return;
                super.onError(e);
                btn_pay.setEnabled(true);
                hideProgressDialog();
            }
            
        });
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the Alipay helper the screen is gone and cancels both tasks so their callbacks do
        // not reach a destroyed activity.
        alipayHelper.setmIsDestroy(true);
        cancleTask(mFilterTask);
        cancleTask(mDoFilterTask);
    }

    @Override
    public int bindLayout() {
        return R.layout.zhinengyouhuapay;
    }
}
