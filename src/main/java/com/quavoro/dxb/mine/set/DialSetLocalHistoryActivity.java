/*
 * Lets the user choose how long local call statistics are kept: the current day, 30, 60 or 90
 * days, or permanently. On start the stored choice from the logged-in user's config checks the
 * matching radio button, and later picks in the group update the chosen label and its index.
 * Tapping the confirm view sends the label to the server, asking first when the new choice keeps
 * fewer days than the stored one. After the server accepts, the user config is updated and saved,
 * day statistics beyond the kept count are deleted with their detail rows, and the screen closes.
 */
package com.quavoro.dxb.mine.set;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;

import java.util.List;

public class DialSetLocalHistoryActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.rb_double_card)
    RadioButton rbDoubleCard;
    @BindView(R.id.rb_double_card_a)
    RadioButton rbDoubleCardA;
    @BindView(R.id.rb_double_card_alternate)
    RadioButton rbDoubleCardAlternate;
    @BindView(R.id.rb_double_card_b)
    RadioButton rbDoubleCardB;
    @BindView(R.id.rb_double_card_system)
    RadioButton rbDoubleCardSystem;
    @BindView(R.id.rg_double_card)
    RadioGroup rgDoubleCard;
    @BindView(R.id.tv_local_reminder)
    TextView tvLocalReminder;
    @BindView(R.id.tv_double_card)
    TextView tvDoubleCard;

    /**
     * Label of the current choice; it holds the stored value until the user picks an option, and
     * is both sent to the server and matched when pruning.
     */
    private String retention;
    /**
     * Index of the stored choice, from 0 (当天) up to 4 (永久). It is compared with pickedRetentionIndex to
     * detect that the user has shortened the retention.
     */
    private int storedRetentionIndex=0;
    /**
     * Index of the option currently picked, on the same 0 to 4 scale as storedRetentionIndex.
     */
    private int pickedRetentionIndex =0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_local_history_card;
    }

    @Override
    protected String getAppBarTitle() {
        return "通话记录";
    }

    @Override
    protected String getAppBarRight() {
        // No right-hand app bar action on this screen.
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Must run before the view fields are used just below, since they stay null until bound.
        ButterKnife.bind(this);
        viewViewById(true);

        // Html.fromHtml renders the <b> tags, so the day counts show in bold.
        rbDoubleCard.setText(Html.fromHtml("保存当天"));
        rbDoubleCardA.setText(Html.fromHtml("保存近<b>30</b>天"));
        rbDoubleCardB.setText(Html.fromHtml("保存近<b>60</b>天"));
        rbDoubleCardAlternate.setText(Html.fromHtml("保存近<b>90</b>天"));
        rbDoubleCardSystem.setText(Html.fromHtml("保存<b>所有</b>通话记录"));
        // The font tag colours only the leading asterisk red.
        tvLocalReminder.setText(Html.fromHtml("<font color='#D31111'>*</font>提示：通话记录存于手机本地，卸载软件、清除手机内存等操作可能会导致通话记录数据丢失！"));
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        tvDoubleCard.setOnClickListener(this);
        // Restores the stored choice and only then listens for changes.
        initViewRadioGroupStar();
    }


    private void initViewRadioGroupStar() {
        // If nothing is stored, no button is checked. retention then keeps the stored empty or
        // null value until an option is picked, and both indices stay 0.
        retention = ParamConstant.userBean.getUserConfig().getSave();
        if (TextUtils.isEmpty(retention)) {
            storedRetentionIndex=0;
        } else if (retention.equals("30天")) {
            storedRetentionIndex=1;
            // The button is checked before the listener is set, so restoring the stored choice
            // does not overwrite retention or pickedRetentionIndex.
            rgDoubleCard.check(R.id.rb_double_card_a);
        } else if (retention.equals("60天")) {
            storedRetentionIndex=2;
            rgDoubleCard.check(R.id.rb_double_card_b);
        } else if (retention.equals("90天")) {
            storedRetentionIndex=3;
            rgDoubleCard.check(R.id.rb_double_card_alternate);
        } else if (retention.equals("永久")) {
            storedRetentionIndex=4;
            rgDoubleCard.check(R.id.rb_double_card_system);
        } else {
            storedRetentionIndex=0;
            rgDoubleCard.check(R.id.rb_double_card);
        }
        // Starting equal means saving without a new pick never asks for confirmation.
        pickedRetentionIndex = storedRetentionIndex;

        rgDoubleCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The labels set here are the values sent as "save" and matched again in
                // onPruneStatistics, so all three places must use the same strings.
                switch (checkedId) {
                    case R.id.rb_double_card:
                        retention = "当天";
                        pickedRetentionIndex =0;
                        break;
                    case R.id.rb_double_card_a:
                        retention = "30天";
                        pickedRetentionIndex =1;
                        break;
                    case R.id.rb_double_card_b:
                        retention = "60天";
                        pickedRetentionIndex =2;
                        break;
                    case R.id.rb_double_card_alternate:
                        retention = "90天";
                        pickedRetentionIndex =3;
                        break;
                    case R.id.rb_double_card_system:
                        retention = "永久";
                        pickedRetentionIndex =4;
                        break;
                    // An unknown id leaves the current label and index as they were.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_double_card:
                // Asks only when the new choice keeps fewer days: stored 90天 (3) to picked 30天 (1)
                // gives 3 > 1, so the dialog shows; 30天 (1) to 永久 (4) saves at once.
                if (storedRetentionIndex>pickedRetentionIndex) {
                    bottomDialogCenter.isFastDoubleClick("温馨提示", "选择后其他时段通话记录将被删除", "否", "是").
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The listener set on the value returned by isFastDoubleClick
                                    // closes the dialog before saving.
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    onSaveTime();
                                }
                            });
                }else {
                    onSaveTime();
                }

                break;
        }
    }

    private void onSaveTime() {
        // mapParam is inherited, so the label is added to whatever that map already holds.
        mapParam.put("save", retention);
        requestPut("/setCenter/saveTime", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                // Code 0 means the server accepted the change; any other code only shows the
                // server message, leaving local config and statistics untouched.
                if (baseBean.getCode() == 0) {
                    // Updates the in-memory config, writes the whole user as JSON under
                    // "loginBean", then reloads it, so pruning reads the user id from the reloaded
                    // copy.
                    ParamConstant.userBean.getUserConfig().setSave(retention);
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                    ParamConstant.userBean= getLoginUser();
                    // Pruning runs only after the server accepted the new choice.
                    onPruneStatistics();
                } else {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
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

    // Deletes the day statistics beyond the chosen retention count
    private void onPruneStatistics() {
        // Day statistics are scoped by the user's id, while the details DAO is opened without one.
        StatisticsDao dao = new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId());
        StatisticsDetailsDao statisticsDetailsDao = new StatisticsDetailsDao(mContext);

        // Keeps entries from index 0 up to the kept count as returned, so which days survive
        // depends on the order queryDayAll gives.
        List<Statistics> dayAll = dao.queryDayAll();
        // With no rows there is nothing to prune, so the screen closes without showing the
        // progress dialog.
        if (dayAll == null) {
            finish();
            return;
        }
        if (dayAll.size() == 0) {
            finish();
            return;
        }
        showDialog();
        // 永久 and any unmatched label fall to default and delete nothing.
        switch (retention) {
            default:
                break;
            case "当天":
                if (dayAll.size() > 1) {
                    // With 5 rows and 当天, index 0 is kept and indices 1 to 4 are deleted.
                    for (int i = 1; i < dayAll.size(); i++) {
                        dao.deleteID(dayAll.get(i).getId());
                        // Detail rows are removed by the same id as their day row.
                        statisticsDetailsDao.deleteID(dayAll.get(i).getId());
                    }
                }
                break;
            case "30天":
                // With 45 rows, indices 30 to 44 are deleted, 15 rows; with exactly 30 rows
                // nothing is.
                if (dayAll.size() > 30) {
                    for (int i = 30; i < dayAll.size(); i++) {
                        dao.deleteID(dayAll.get(i).getId());
                        statisticsDetailsDao.deleteID(dayAll.get(i).getId());
                    }
                }
                break;
            case "60天":
                if (dayAll.size() > 60) {
                    for (int i = 60; i < dayAll.size(); i++) {
                        dao.deleteID(dayAll.get(i).getId());
                        statisticsDetailsDao.deleteID(dayAll.get(i).getId());
                    }
                }
                break;
            case "90天":
                if (dayAll.size() > 90) {
                    for (int i = 90; i < dayAll.size(); i++) {
                        dao.deleteID(dayAll.get(i).getId());
                        statisticsDetailsDao.deleteID(dayAll.get(i).getId());
                    }
                }
                break;
        }
        // Deletions run on this thread, so the dialog is dismissed and the screen closed only
        // after they finish.
        dismissDialog();
        finish();
    }

}
