/*
 * Builds and drives the call-settings screen: a fixed four-row list whose first three rows open
 * other settings screens and whose fourth row picks the default SIM for calls. Row data comes from
 * getAdapterDatas, and the right-hand status text is filled in by notifyData on every resume from
 * stored private preferences. The SIM row goes through a dual-SIM check and a phone-state
 * permission request before showDialog opens a list dialog. The chosen option is stored under
 * "sim_default_check_config" as position minus one, so -1..3 maps back to list index 0..4 in
 * getCheckSimTitle.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.FunctionSettingAdapter;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.FunctionSettingItemBean;
import com.quavoro.dxb.bean.SimItemBean;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.SimUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionCallSettingActivity extends BaseCommenActivity {
    private static final String HAS_OPENED = "已打开";
    private static final String HAS_NOT_OPENED = "未打开";
    /**
     * Ids match the insertion order in getAdapterDatas, and notifyData addresses rows by position,
     * so ids and positions must stay aligned.
     */
    private static final int ID_DEFAULT_CALL_SIM = 3;
    private static final int ID_IP_CONFIG = 2;
    private static final int ID_MARK_HELPER = 1;
    private static final int ID_CALL_CONTINUE = 0;

    @BindView(R.id.my_cs_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_cs_rv)
    RecyclerView mRv;

    /**
     * Built once in initData over mDatas; notifyData mutates the same list in place and then
     * refreshes this adapter.
     */
    private FunctionSettingAdapter mAdapter;
    private List<FunctionSettingItemBean> mDatas;
    /**
     * Five SIM options rebuilt by initSimDatas; position p corresponds to stored value p-1.
     */
    private List<SimItemBean> mListDatasSim;

    @Override
    public int bindLayout() {
        return R.layout.activity_group_my_customer_service;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mainView) {
        mTopView.setLeftString(getString(R.string.call_setting));
        initData();
    }

    private void initData() {
        // The list must be filled before the adapter is created, because the adapter is given this
        // exact list instance.
        getAdapterDatas();
        mAdapter = new FunctionSettingAdapter(mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunctionSettingItemBean itemBean = (FunctionSettingItemBean) adapter.getItem(position);
                if (itemBean == null) {
                    return;
                }
                Class mClass = null;
                switch (itemBean.getId()) {
                    case ID_CALL_CONTINUE:
                        mClass = SettingCallActivity.class;
                        break;
                    case ID_MARK_HELPER:
                        mClass = MarkSettingActivity.class;
                        break;
                    case ID_IP_CONFIG:
                        mClass = IpConfigActivity.class;
                        break;
                    case ID_DEFAULT_CALL_SIM:
                        // The clicked row view is passed along so the dialog can rewrite its
                        // right-hand text directly without a full list refresh.
                        checkSimCard((SuperTextView) view);
                        break;
                }
                // Only the three navigation rows set mClass; the SIM row leaves it null and is
                // handled in place.
                if (mClass != null) {
                    ActivityUtils.skipActivity(FunctionCallSettingActivity.this.mActivity, mClass);
                }

            }
        });
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(mAdapter);

    }


    /**
     * Reuses the existing list when present so the adapter's reference stays valid; only ids and
     * left titles are set here.
     */
    private void getAdapterDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_CALL_CONTINUE).setLeftTitle(getString(R.string.call_continue)));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_MARK_HELPER).setLeftTitle(getString(R.string.mark_helper)));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_IP_CONFIG).setLeftTitle(getString(R.string.call_ip)));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_DEFAULT_CALL_SIM).setLeftTitle(getString(R.string.default_call_sim)));
    }

    private void checkSimCard(SuperTextView stv) {
        // Single-SIM devices get a toast and never reach the permission request or the dialog.
        if (SimUtils.isDoubleSim()) {
            PermissionUtils.requestPermissionPhoneStatus(FunctionCallSettingActivity.this, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onGranted(List<String> permissions) {
                    showCheckSimDialog(stv);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneStatus());
                }
            });
        } else {
            ToastUtils.showShort("您的手机不支持双卡或还未开启双卡！");
        }
    }

    private void showCheckSimDialog(SuperTextView stv) {
        // Options are rebuilt on each open so the checked mark reflects the currently stored
        // value.
        initSimDatas();
        mDialogFragment = new ListDialog<SimItemBean>();
        ((ListDialog<SimItemBean>) mDialogFragment)
                .init(mListDatasSim, new ListDialog.ViewListener<SimItemBean>() {
                    @Override
                    public void convert(TextView tv, SimItemBean bean) {
                        ViewGroup.LayoutParams textParams = tv.getLayoutParams();
                        textParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        tv.setLayoutParams(textParams);
                        tv.setText(bean.getTitle());
                        tv.setBackgroundResource(R.drawable.selector_white);
                        tv.setPadding(ScreenUtils.dp2px(20), 0, 0, 0);
                        tv.setCompoundDrawablesWithIntrinsicBounds(bean.isChecked() ? R.drawable.icon_checked : R.drawable.icon_un_checked, 0, 0, 0);
                    }

                    @Override
                    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        //默认选择不设置,followSystem返回值为-1
                        int followSystem = i - 1;
                        // The same key is read by initSimDatas and notifyData, so the row text
                        // stays correct after the next resume too.
                        mSPUtils.putPrivate("sim_default_check_config", followSystem);
                        setSimTvText(followSystem, stv);

                    }
                })
                .setTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .isShowCancle(true)
                .setCanceout(false)
                .setCanceled(false)
                .show(getSupportFragmentManager());

    }

    private void initSimDatas() {
        int followSystem = mSPUtils.getIntPrivate("sim_default_check_config");
        mListDatasSim = new ArrayList<>();
        // Each option is checked when the stored value equals its position minus one; for example,
        // a stored 3 checks only position 4.
        mListDatasSim.add(new SimItemBean(0, getString(R.string.not_setting), followSystem == -1));
        mListDatasSim.add(new SimItemBean(1, getString(R.string.sim_1), followSystem == 0));
        mListDatasSim.add(new SimItemBean(2, getString(R.string.sim_2), followSystem == 1));
        mListDatasSim.add(new SimItemBean(3, getString(R.string.follow_system), followSystem == 2));
        mListDatasSim.add(new SimItemBean(4, getString(R.string.call_one_by_one), followSystem == 3));
    }

    private String getCheckSimTitle(int followSystem) {
        // Lazily fills the options when notifyData runs before the dialog has ever been opened.
        if (DataUtils.isEmpty(mListDatasSim)) {
            initSimDatas();
        }
        // Adds one to turn the stored -1..3 value into list index 0..4.
        return mListDatasSim.get(followSystem + 1).getTitle();
    }

    private void setSimTvText(int simSetting, SuperTextView stv) {
        if (stv != null) {
            stv.setRightString(getCheckSimTitle(simSetting));
        }
    }

    private void notifyData() {
        // Rows are addressed by fixed positions 0..3, so any other list size skips the refresh
        // entirely.
        if (DataUtils.isEmpty(mDatas) || mDatas.size() != 4) {
            return;
        }
        boolean isContiue = mSPUtils.getBooleanPrivate("isContiue");
        boolean flagHelper = mSPUtils.getBooleanPrivate("flagHelper");
        boolean zeroHelper = mSPUtils.getBooleanPrivate("zeroHelper");
        // With nothing stored this defaults to -1, which shows the "not set" option title (index
        // 0).
        int intDefaultSim = mSPUtils.getIntPrivate("sim_default_check_config", -1);
        mDatas.get(0).setRightTitle(isContiue ? HAS_OPENED : HAS_NOT_OPENED);
        mDatas.get(1).setRightTitle(flagHelper ? HAS_OPENED : HAS_NOT_OPENED);
        mDatas.get(2).setRightTitle(zeroHelper ? HAS_OPENED : HAS_NOT_OPENED);
        //处理默认拨打sim卡的显示
        FunctionSettingItemBean mItem = mDatas.get(3);
        // On a single-SIM device the SIM row's text is cleared and its right icon resource is set
        // to -1 instead of 0.
        if (SimUtils.isDoubleSim()) {
            mItem.setRightTitle(getCheckSimTitle(intDefaultSim)).setRightIconRes(0);
        } else {
            mItem.setRightTitle("").setRightIconRes(-1);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Right-hand titles are recomputed on each resume, so changes made in the screens opened
        // from this list show up when returning.
        notifyData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any list dialog that is still showing, so it is not left attached to a
        // destroyed activity.
        cancleDialogFragment();
    }
}
