/*
 * Edits or deletes one collected customer. onCreate reads id, name, phone, star and lastRemark
 * from the intent extras, closes the screen at once when the id is empty, fills the form and adds
 * the screen to the shared ParamConstant.hashSetCollect. The save button validates the form and
 * sends a PUT to /collect/update; when the reply's code is 0 it updates local task rows, sets
 * shared markers and finishes. The title bar's right action asks for confirmation, sends a DELETE
 * to /collect/delete and, on code 0, finishes every screen in the shared set through exitCollect.
 */
package com.quavoro.dxb.collect;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.umeng.analytics.MobclickAgent;

/***
 *   修改该客户的名称，并编辑修改remark
 */

public class CollectAmendCompileActivity extends BaseRecedeActivity implements View.OnClickListener {


    @BindView(R.id.et_collect_phone)
    EditText etCollectPhone;
    @BindView(R.id.et_compile_name)
    CustomEditView etCompileName;
    @BindView(R.id.srv)
    StarRatingView starRatingView;
    @BindView(R.id.et_compile_remark)
    CustomEditView etCompileRemark;
    @BindView(R.id.btn_optimize_payment)
    Button btnOptimizePayment;

    /**
     * Set from the "star" extra in onCreate, then replaced in onClick by the rating view's value
     * before it is sent as grade.
     */
    private int star;
    private String remark;
    /**
     * These are the original values from the extras; onSuccess compares the edited values with
     * them and passes phone to the local DAO calls.
     */
    private String phone, name;
    private String nameChange = "";//    改变的昵称
    private String phoneChange = "";//改变的手机号码
    /**
     * Sent as ID in both requests; onCreate finishes the screen when it is empty.
     */
    private String collectID;


    @Override
    protected String getAppBarTitle() {
        return "编辑";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogCenter.isFastDoubleClick("温馨提示", "确认删除该客户，删除后无法找回", "取消", "删除")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing before the request keeps the dialog from still
                                // showing if exitCollect later finishes this screen.
                                bottomDialogCenter.bottomDialog.dismiss();
                                onDeleteCollect();
                            }
                        });
            }
        };
    }

    @Override
    protected String getAppBarRight() {
        return "删除";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_phone_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        collectID = bundle.getString("id");
        if (TextUtils.isEmpty(collectID)) {
            // A missing or empty id ends onCreate here, before the form is filled or the screen
            // joins hashSetCollect.
            finish();
            return;
        }
        name = bundle.getString("name");
        phone = bundle.getString("phone");
        String stars = bundle.getString("star");
        // The extra is a string. When it is absent the star becomes 3, and a non-numeric value
        // makes parseInt throw NumberFormatException.
        if (stars != null) star = Integer.parseInt(stars);
        else star = Integer.parseInt("3");

        remark = bundle.getString("lastRemark");
        etCollectPhone.setText(phone);
        etCompileName.getHintRightEditText().setText(name);
        // Converts through a string: a star of 4 becomes "4" and then 4.0f.
        starRatingView.setStarRating(Float.parseFloat("" + star));
        etCompileRemark.getHintRightEditText().setText(remark);
        // Joins the shared set so that a delete can close this screen and the other registered
        // collect screens together.
        ParamConstant.hashSetCollect.add(this);

    }

    @Override
    protected void initView() {
        super.initView();
        btnOptimizePayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_optimize_payment) {
            phoneChange = etCollectPhone.getText().toString();
            // The checks run phone, then name, then star; the first failure shows a toast and
            // returns, so nothing is sent.
            if (!ValidatorUtils.isMobile(phoneChange)) {
                ToastUtil.showToast(mContext, "请正确填写手机号");
                return;
            }
            // Emoji are stripped before the empty check, so a name made only of emoji is rejected.
            nameChange = ValidatorUtils.removeEmoji(etCompileName.getHintRightEditText().getText().toString());
            if (TextUtils.isEmpty(nameChange)) {
                ToastUtil.showToast(mContext, "请正确填写客户名称");
                return;
            }

            // The cast drops the fraction: 3.5 becomes 3, and 0.5 becomes 0, which the next check
            // rejects.
            star = (int) starRatingView.getStarRating();
            if (star < 1) {
                ToastUtil.showToast(mContext, "最低星级为一星!");
                return;
            }
            if (TextUtils.isEmpty("" + star)) {
                ToastUtil.showToast(mContext, "请选择客户星级!");
                return;
            }

            // The remark is not checked, so an empty remark is sent as it is.
            remark = etCompileRemark.getHintRightEditText().getText().toString();

            onCollectCustomer();
        }
    }

    // 修改客户访问网络
    private void onCollectCustomer() {
        MobclickAgent.onEvent(mContext, "10042");
        mapParam.put("ID", collectID);
        mapParam.put("name", nameChange.equals(name) ? name : nameChange);
        mapParam.put("phone", phoneChange.equals(phone) ? phone : phoneChange);
        mapParam.put("grade", "" + star);
        mapParam.put("remark", remark);
        requestPut("/collect/update", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                BaseBean baseBean = JSON.parseObject(success, BaseBean.class);
                // A non-zero code shows the server's message and stops before any local change or
                // finish.
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                    return;
                }
                // 修改主表相应的名称或者手机号码
                if (!nameChange.equals(name)) {
                    // Both DAO calls look up rows by the original phone, and the name change runs
                    // before the phone change.
                    TaskDetailDao taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                    taskDetailDao.setNameByPhone(phone, nameChange);
                }
                if (!phoneChange.equals(phone)) {
                    TaskDetailDao taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                    taskDetailDao.changePhone(phone, phoneChange);
                }
                // Both shared static markers are set before finish so that other screens can read
                // them.
                ParamConstant.DeleteCollect = "修改";
                CollectDetailsActivity.needsReload = true;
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

    // 删除客户的网络请求
    private void onDeleteCollect() {
        MobclickAgent.onEvent(mContext, "10043");
        mapParam.put("ID", collectID);
        requestDelete("/collect/delete", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String success) {
                BaseBean baseBean = JSON.parseObject(success, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                TaskDetailDao taskDetailDao = new TaskDetailDao(mContext, ParamConstant.userBean.getUserInfo().getId());
                taskDetailDao.clearCollectByPhone(phone);
                if (baseBean.getCode() != 0) return;
                ParamConstant.DeleteCollect = "删除";
                // Finishes every screen registered in hashSetCollect, including this one.
                exitCollect();

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    public static void exitCollect() {
        try {
            // Null entries are skipped, and any exception ends the loop and is printed instead of
            // reaching the caller.
            for (Activity activity : ParamConstant.hashSetCollect) {
                if (activity != null) activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
