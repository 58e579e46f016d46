package com.quavoro.dxb.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.activity.EditCustomerActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.MyTelCollectModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.TelEnum;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelOptionBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.CustomerHelper;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CallAudioUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.CountDownTimerUtil;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.CallDialog;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class NotCallFragment extends BaseCallFragment implements DXBFragment.IphoneListener {
    @BindView(R.id.fragment_not_call_rv)
    RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private int mPage;
    private List<TelModel> mTelModels;
    @BindView(R.id.edit_fl)
    View mEditFl;
    @BindView(R.id.btn_del)
    Button mbtnDel;
    @BindView(R.id.check_box)
    AppCompatCheckBox mCheckBox;
    private boolean mIsCheckAll;
    private Map<Integer, TelModel> mCheckedNotCallDatas;
    public static boolean sIsUseAutoCallFixMode = false;
    private boolean mIsCallEnd;
    private boolean mIsResumed;
    private boolean mNotDoCall;
    private MyAsyncTask mDelTelTask;
    @BindView(R.id.root_layout)
    View mAlphaView;
    private CountDownTimerUtil mTimer;
    private boolean mCanNext;
    private static final int REQUEST_CODE_TO_EDIT = 10090;
    private static final String GUIDE_LAST_TIME = "2018-11-29 00:00:00";

    @Override
    public int bindLayout() {
        return R.layout.fragment_not_call;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancleTimer();
        cancleTask(mDelTelTask);
        cancleTask(mResetCallTimeTask);
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        getData(true);
        CommenUtils.sendGuideEvent();//发送引导事件
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        sIsUseAutoCallFixMode = mSPUtils.getBoolean("is_use_auto_call_fix_mode");
        mPage = 0;

        mTelModels = new ArrayList<>();
        mCallEmptyView = mInflater.inflate(R.layout.img_empty_layout, null);
        ImageView imageView = (ImageView) mCallEmptyView.findViewById(R.id.iv);
        imageView.setImageResource(R.drawable.icon_tel_empty);
        mAdapter = new MyAdapter(mTelModels);
        mAdapter.setEmptyView(mCallEmptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.imgbtn_more:
                        mCheckedNotCallDatas = new LinkedHashMap<>();
                        openItemOptionMenu(mAdapter, view, position);
                        break;
                }

            }
        });
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (layoutManager.getChildCount() > 0
                            && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                            && layoutManager.getItemCount() > layoutManager.getChildCount()) {
                        // load more
                        getData(false);
                    }
                }
            }
        });
    }


    private void showGuide() {
        if (mRecyclerView == null || DataUtils.isEmpty(mTelModels)) {
            return;
        }
        mSPUtils.put("is_had_show_call_guide", true);
        String createTime = mUserBean.getCreateTime();
        long createLong = TimeUtils.toLong(createTime);
        if (TimeUtils.string2Millis(GUIDE_LAST_TIME) < createLong) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View itemView = mRecyclerView.getChildAt(0);
                    NewbieGuide.with(NotCallFragment.this)
                            .setLabel(getClass().getSimpleName() + ".recylerview")
                            .setShowCounts(1)
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(itemView, new RelativeGuide(R.layout.view_guide_rv1, Gravity.BOTTOM, 0))
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                        }
                                    })
                            ).show();
                }
            });
        }
    }


    protected BaseQuickAdapter<TelModel, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    protected void clear() {
        if (mTelModels != null) {
            mTelModels.clear();
            notifyDataSetChanged();
        } else {
            mTelModels = new ArrayList<>();
        }
    }


    protected void getData(boolean isReset) {
        getData(isReset, null);
    }

    protected void getData(boolean isReset, SwipeRefreshLayout swipeRefreshLayout) {
        if (mTelModels == null || mAdapter == null) {
            return;
        }
        if (isReset) {
            mPage = 0;
        } else {
            mPage++;
        }
        if (mTelDao == null) {
            mTelDao = DaoUtils.getTelDao();
        }
        List<TelModel> data = mTelDao.getTelModelWithPage(mPage);
        if (DataUtils.isEmpty(data) && mPage > 0) {
            mPage--;
        }
        if (isReset) {
            mTelModels.clear();
        }
        mTelModels.addAll(data);
        notifyDataSetChanged();
        if (swipeRefreshLayout != null && isReset) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    protected boolean isEdit() {
        return mAdapter == null ? false : mAdapter.isEdit;
    }

    public void updateData() {
        if (mTelDao == null) {
            mTelDao = DaoUtils.getTelDao();
        }
        if (mTelModels == null) {
            mTelModels = new ArrayList<>();
        }
        if (DataUtils.isEmpty(mTelModels)) {
            mPage = 0;
        } else {
            mPage = mTelModels.size() / TelDao.PAGE_SIZE;
        }
        List<TelModel> data = mTelDao.getTelModelWithPage(mPage);
        if (DataUtils.isEmpty(data)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (!mTelModels.contains(data.get(i))) {
                mTelModels.add(data.get(i));
            }
        }
    }

    public List<TelModel> resetData() {
        mTelModels.clear();
        for (int i = 0; i < mPage + 1; i++) {
            mTelModels.addAll(mTelDao.getTelModelWithPage(i));
        }
        return mTelModels;
    }

    public void afterFilter(List<TelModel> telModels) {
        mTelModels.clear();
        if (DataUtils.isEmpty(telModels)) {
            notifyDataSetChanged();
        } else {
            mTelModels.addAll(telModels);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onPhoneEnd() {
        onEnd();
    }

    @Override
    public void onPhoneSend() {
        if (misCanRecord) {
            CallAudioUtils.startRecording();
            misCanRecord = false;
        }
    }

    @Override
    public TelModel getTelModel() {
        return mItem;
    }

    public View getAlphaView() {
        return mAlphaView;
    }


    @OnClick({R.id.btn_del, R.id.check_box})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                mDelTelTask = new MyAsyncTask();
                mDelTelTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                    @Override
                    public void onPreExecute() {
                        showProgressDialog("删除中，请稍后。。。");

                    }

                    @Override
                    public Boolean doInBackground(Object[] objS) {
                        boolean result = true;
                        if (isCheckAll() || mIsCheckAll) {
                            TelOptionBean telOptionBean = mTelDao.ClearTelModel();
                            List<TelModel> datas = new ArrayList<>();
                            if (telOptionBean.isComplete()) {
                                if (!isCheckAll()) {
                                    for (Map.Entry<Integer, TelModel> entrySet :
                                            mCheckedNotCallDatas.entrySet()) {
                                        datas.add(entrySet.getValue());
                                    }
                                    result = mTelDao.save(datas);
                                }
                            } else {
                                result = false;
                            }
                        } else {
                            List<TelModel> datas = new ArrayList<>();
                            for (Map.Entry<Integer, TelModel> entrySet :
                                    mCheckedNotCallDatas.entrySet()) {
                                datas.add(entrySet.getValue());
                            }
                            result = mTelDao.delete(datas);
                        }
                        return result;
                    }

                    @Override
                    public void onProgressUpdate(Object[] objS) {

                    }

                    @Override
                    public void onPostExecute(Object result) {
                        hideProgressDialog();
                        setEdit(false);
                        if (!(boolean) result) {
                            ToastUtils.showShort("删除失败，请稍后重试！");

                        } else {
                            if (getParentFragment() instanceof DXBFragment) {
                                ((DXBFragment) getParentFragment()).setTelNum();
                            }
                            if (isCheckAll()) {
                                mTelModels.clear();
                            } else if (mIsCheckAll) {
                                mTelModels.clear();
                                for (Map.Entry<Integer, TelModel> entrySet :
                                        mCheckedNotCallDatas.entrySet()) {
                                    mTelModels.add(entrySet.getValue());
                                }
                            } else {
                                for (Map.Entry<Integer, TelModel> entrySet :
                                        mCheckedNotCallDatas.entrySet()) {
                                    mTelModels.remove(entrySet.getValue());
                                }
                            }
                            int size = mTelModels.size();
                            int partialPage = size % TelDao.PAGE_SIZE != 0 ? 1 : 0;
                            mPage = size / TelDao.PAGE_SIZE + partialPage - 1;
                            notifyDataSetChanged();
                        }
                    }
                }).execute();
                break;
            case R.id.check_box:
                if (mCheckedNotCallDatas == null) {
                    mCheckedNotCallDatas = new LinkedHashMap<>();
                } else {
                    mCheckedNotCallDatas.clear();
                }
                if (isCheckAll()) {
                    mIsCheckAll = false;
                } else {
                    mIsCheckAll = true;
                }

                upDateCheckText();
                upDateEditDelEnbel();
                notifyDataSetChanged();
                break;
        }
    }

    private boolean isCheckAll() {
        return getString(R.string.select_all_canle).equals(mCheckBox.getText());
    }

    private void upDateCheckText() {
        if (!(getParentFragment() instanceof DXBFragment)) {
            return;
        }

        if ((mIsCheckAll && mCheckedNotCallDatas.size() <= 0) || (!mIsCheckAll && mCheckedNotCallDatas.size() == ((DXBFragment) getParentFragment()).getTelNum())) {
            mCheckBox.setText(R.string.select_all_canle);
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setText(R.string.select_all);
            mCheckBox.setChecked(false);
        }
    }

    private void upDateEditFlVis(boolean isEdit) {
        mEditFl.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }


    private void upDateEditDelEnbel() {
        if (mEditFl.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!(getParentFragment() instanceof DXBFragment)) {
            return;
        }
        if (mIsCheckAll) {
            if (isCheckAll()) {
                mbtnDel.setEnabled(true);
            } else {
                if (mCheckedNotCallDatas.size() != ((DXBFragment) getParentFragment()).getTelNum()) {
                    mbtnDel.setEnabled(true);
                } else {
                    mbtnDel.setEnabled(false);
                }
            }
        } else {
            mbtnDel.setEnabled(mCheckedNotCallDatas.size() > 0);
        }
    }

    protected void onEnd() {
        if (mItem == null) {
            return;
        }
        if (sIsUseAutoCallFixMode) {
            if (mIsResumed) {
                callEnd();
            } else {
                mIsCallEnd = true;
            }
        } else {
            callEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        if (sIsUseAutoCallFixMode) {
            if (mIsCallEnd) {
                mIsCallEnd = false;
                callEnd();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed = false;
    }


    @Override
    protected void setEdit(boolean isEdit) {
        if (mAdapter != null) {
            mAdapter.setEdit(isEdit);
        }
        if (isEdit) {
            mIsCheckAll = false;
            mCheckedNotCallDatas = new LinkedHashMap<>();
            upDateCheckText();
            upDateEditDelEnbel();
        }
    }

    @Override
    protected void callEnd() {
        super.callEnd();
        getCallSetting();
        if (DataUtils.isEmpty(mZhiJieBoTel)) {
            if (!mIsFlagHelper && !mIsLianXu) {
                FileUtils.deleteFile(mVoicePath);
                afterCallOption();
                resetTel(mItem);
            } else {
                if (mIsLianXu && !mIsFlagHelper) {
                    // 是否已经拨叫电话已经到最后一个
                    if (mTelPostion >= mTelModels.size() - 1) {
                        afterCallOption();
                        resetTel(mItem);
                    } else {
                        showCallendDialog();
                    }
                } else {
                    showCallendDialog();
                }
            }
        } else {
            afterCallOption();
            mZhiJieBoTel = "";
            //获取最新数量
            if (getParentFragment() instanceof DXBFragment) {
                ((DXBFragment) getParentFragment()).setTelNum();
            }
        }
    }


    @Override
    protected void onPermissionGranted(int permissionCode) {
        switch (permissionCode) {
            case PERMISSION_CALL_PHONE_AND_CALL_HIS:
                call();
                break;
            case PERMISSION_CALL_PHONE_AND_CALL_HIS_AND_RECORD:
                misCanRecord = true;
                call();
                break;
            case PERMISSION_SMS_FLAG:
                if (mItem == null) {
                    return;
                }
                mDialogFragment = CommenUtils.createSmsDialog(mActivity, mItem.getTel());
                mDialogFragment.show(getChildFragmentManager());
                break;
        }

    }

    @Override
    protected void onPermissionDenied(int permissionCode, List<String> permissionList) {
        switch (permissionCode) {
            case PERMISSION_CALL_PHONE_AND_CALL_HIS:
                if (DataUtils.isEmpty(permissionList)) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneAndCallLog());
                    return;
                } else {
                    // 拒绝了电话权限
                    if (permissionList.contains(Manifest.permission.CALL_PHONE)) {
                        // 也拒绝了通话记录
                        if (permissionList.contains(Manifest.permission.READ_CALL_LOG) || permissionList.contains(Manifest.permission.WRITE_CALL_LOG)) {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneAndCallLog());
                        } else {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                        }
                    } else {
                        if (getIsSafeCall(mItem)) {
                            // 未拒绝写通话记录权限
                            if (!permissionList.contains(Manifest.permission.WRITE_CALL_LOG)) {
                                call();
                            }
                        } else {
                            call();
                        }
                        ToastUtils.showShort(mStringConstonsEnum.getNoticPhoneCallLog());
                    }
                }
                break;
            case PERMISSION_CALL_PHONE_AND_CALL_HIS_AND_RECORD:
                if (DataUtils.isEmpty(permissionList)) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneCallLogAndAudio());
                    return;
                } else {
                    // 拒绝了电话权限
                    if (permissionList.contains(Manifest.permission.CALL_PHONE)) {
                        // 也拒绝了通话记录和录音权限
                        if (permissionList.contains(Manifest.permission.READ_CALL_LOG) && permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneCallLogAndAudio());
                        } else if (permissionList.contains(Manifest.permission.READ_CALL_LOG)) {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneAndCallLog());
                        } else if (permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticePhoneAndAudio());
                        } else {
                            ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                        }
                    } else {
                        boolean isNoticeCallLog = false;
                        // 拒绝了通话记录
                        if (permissionList.contains(Manifest.permission.WRITE_CALL_LOG) || permissionList.contains(Manifest.permission.READ_CALL_LOG)) {
                            isNoticeCallLog = true;
                        }

                        if (isNoticeCallLog && permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
                            misCanRecord = false;
                            ToastUtils.showShort(mStringConstonsEnum.getNoticeCallLogAndAudio());
                        } else if (isNoticeCallLog) {
                            misCanRecord = true;
                            ToastUtils.showShort(mStringConstonsEnum.getNoticPhoneCallLog());
                        } else if (permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
                            misCanRecord = false;
                            ToastUtils.showShort(mStringConstonsEnum.getNoticeAudio());
                        }
                        if (getIsSafeCall(mItem)) {
                            // 未拒绝写通话记录权限
                            if (!permissionList.contains(Manifest.permission.WRITE_CALL_LOG)) {
                                call();
                            }
                        } else {
                            call();
                        }
                    }
                }
                break;
            case PERMISSION_SMS_FLAG:
                ToastUtils.showShort(mStringConstonsEnum.getNoticeSms());
                break;
        }

    }


    private void resetTel(TelModel telModel) {
        if (mTelModels == null) {
            mTelModels = new ArrayList<>();
        }
        mTelModels.remove(telModel);
        long allnum = ((DXBFragment) getParentFragment()).getTelNum();
        int page = mTelModels.size() / TelDao.PAGE_SIZE;
        List<TelModel> telModelWithPage;
        if ("置底".equals(telModel.getStatus())) {//置底号码
            telModelWithPage = mTelDao.getTelModelWithPage(mPage);
        } else {//非置底号码
            telModelWithPage = mTelDao.getTelModelWithPage(page);
        }
        if (!DataUtils.isEmpty(telModelWithPage)) {
            if ("置底".equals(telModel.getStatus()) ||
                    (allnum > TelDao.PAGE_SIZE && mTelModels.size() + 1 < allnum)) {//状态为置底，或号码总数>50且列表长度+1<号码总数时，取该页最后一条加入列表
                mTelModels.add(telModelWithPage.get(telModelWithPage.size() - 1));
            }
        }
        //获取最新数量
        if (getParentFragment() instanceof DXBFragment) {
            ((DXBFragment) getParentFragment()).setTelNum();
        }
        notifyDataSetChanged();

    }

    private void showCallendDialog() {
        if (mItem == null || mContext == null) {
            return;
        }
        int flag = mSPUtils.getIntPrivate("flagHelper_method", 1);
        boolean showDi = flag == 1;
        mCanNext = true;
        mDialog = new CallDialog(mContext);
        View callView = mDialog.getView(R.id.call_view);
        View titelView = mDialog.getView(R.id.ll_titel);
        View nextCall = mDialog.getView(R.id.ll_nextcall);
        View diView = mDialog.getView(R.id.ll_di);
        TextView tvTime = (TextView) mDialog.getView(R.id.time);
        titelView.setVisibility(mIsFlagHelper ? View.VISIBLE : View.GONE);
        callView.setVisibility(mIsLianXu && (mTelPostion < mTelModels.size() - 1) ? View.VISIBLE : View.GONE);
        diView.setVisibility(showDi ? View.VISIBLE : View.GONE);
        if (titelView.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nextCall.getLayoutParams();
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mItem == null) {
                    return;
                }
                if (!"收藏".equals(mItem.getStatus())) {
                    FileUtils.deleteFile(mVoicePath);
                }
                afterCallOption();
                resetTel(mItem);
                if (mTelModels != null && mTelModels.size() == 1 && "置底".equals(mItem.getStatus())) {
                    return;
                }
                if (mCanNext && !"收藏".equals(mItem.getStatus())) {
                    sendCallEvent();
                }
            }
        });
        ((CallDialog) mDialog).setListener(new CallDialog.ViewListener() {
            @Override
            public void clickView(View view) {
                if (mItem == null) {
                    cancleDialog();
                    cancleTimer();
                    return;
                }
                String status = "已拨打";
                boolean iscancle = false;
                switch (view.getId()) {
                    case R.id.btn_cancel:
                        mCanNext = false;
                        iscancle = true;
                        if (mIsFlagHelper) {
                            if (callView != null) {
                                callView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case R.id.ll_save:

                        status = "收藏";
                        addCustomer(mItem.getTel());
                        break;
                    case R.id.ll_kulou:
                        status = "无效";
                        break;
                    case R.id.ll_di:
                        status = "置底";
                        break;
                }
                cancleTimer();
                if (mItem != null) {
                    mItem.setStatus(status);
                }

                if (mDialog != null && mDialog.isShowing()) {
                    if (iscancle && titelView.getVisibility() != View.GONE) {
                        return;
                    }
                    mDialog.dismiss();
                    mDialog = null;
                }

            }
        }).show();
        if (mIsLianXu) {
            int delay = mSPUtils.getIntPrivate("continuity_time", 7);
            if (delay < 1) {
                delay = 7;
            }
            tvTime.setText(delay + "");
            // 是否已经拨叫电话已经到最后一个
            if (mTelPostion >= mTelModels.size() - 1) {
                cancleTimer();
            } else {
                startTimer(delay, tvTime);
            }
        }
    }

    private void cancleTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }


    private void startTimer(int delaySecond, TextView textView) {
        mTimer = CountDownTimerUtil.getCountDownTimer()
                .setMillisInFuture((delaySecond * 1000) + 1999)
                .setCountDownInterval(1000)
                .setDelegate(new CountDownTimerUtil.Delegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long secondsLeft = (millisUntilFinished / 1000) - 1;
                        String time = secondsLeft <= 0 ? "1" : secondsLeft + "";
                        textView.setText(time);
                        if (secondsLeft <= 0) {
                            cancleDialog();
                            cancleTimer();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }).create();
        mTimer.start();
    }

    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 26:
                resetResentCallTime();
                break;
            case 27:
                mZhiJieBoTel = (String) event.getData();
                getPsCallAndHis();
                break;
            case 13:
                notifyDataSetChanged();
                break;
            case 31:
                showGuide();
                break;
        }
    }

    private MyAsyncTask mResetCallTimeTask;

    private void resetResentCallTime() {
        mResetCallTimeTask = new MyAsyncTask();
        mResetCallTimeTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            private List<TelModel> mSnapshot;

            @Override
            public void onPreExecute() {
                mSnapshot = mTelModels == null ? null : new ArrayList<>(mTelModels);
            }

            @Override
            public Boolean doInBackground(Object[] objS) {
                boolean result = true;
                if (mActivity != null) {

                    if (mSnapshot != null) {
                        try {
                            for (int i = 0; i < mSnapshot.size(); i++) {
                                TelModel telModel = mSnapshot.get(i);
                                if (telModel != null) {
                                    long count = mTelHisDao.getHisCountByTel(telModel.getTel());
                                    TelModel hisTelModle = mTelHisDao.findTelHisByTel(telModel.getTel());
                                    if (count == 0) {
                                        if (!"置底".equals(telModel.getStatus())) {
                                            telModel.setStatus("未拨打");
                                        }
                                    } else {
                                        if (hisTelModle != null && !"置底".equals(telModel.getStatus())) {
                                            telModel.setStatus(hisTelModle.getStatus());

                                        }

                                    }
                                    telModel.setRecentCallNum((int) count);
                                }

                            }
                        } catch (Exception e) {
                            return false;
                        } catch (Throwable e) {
                            return false;
                        }
                    }
                }
                return result;
            }

            @Override
            public void onProgressUpdate(Object[] objS) {

            }

            @Override
            public void onPostExecute(Object result) {


                notifyDataSetChanged();
            }
        }).execute();
    }

    private void callNext() {
        getCallSetting();
        if (mIsLianXu && mCanNext) {
            mItem = mTelModels.get(mTelPostion);
            if (mIsFlagHelper && mIsAutoRecord) {
                getPsCallAndHisAndRecord();
            } else {
                getPsCallAndHis();
            }

        }
    }

    private void call() {
        setPhoneListener(this);
        if (mItem == null && DataUtils.isEmpty(mZhiJieBoTel)) {
            return;
        }
        if (DataUtils.isEmpty(mZhiJieBoTel)) {
            callPhone(true);
        } else {
            callPhone(mZhiJieBoTel);
        }
    }

    private void addCustomer(String tel) {
        final boolean[] isSuccess = {false};
        showProgressDialog("正在添加到我的客户管理中...");
        Map map = new HashMap();
        map.put("tel", tel);
        map.put("Name", "");
        map.put("status", "收藏");
        map.put("isCall", "0");
        map.put("callTime", "");
        map.put("callLength", "");
        mHelper.addCustomer(mTag, map, new HttpCallBack<NetBean<String, String>>() {
            @Override
            public void onSuccess(NetBean<String, String> data) {
                if (mActivity == null
                        || mActivity.isDestroyed()) {
                    return;
                }
                String info = data.getInfo();
                if (data.isOk()) {
                    final File file = new File(mVoicePath);
                    final boolean isAutoCustomer = mSPUtils.getBooleanPrivate("auto_add_customer");// 客户管理自动添加详情
                    final boolean isAutoSms = mSPUtils.getBooleanPrivate("auto_msg");//自动发送短信
                    boolean isCanAddFoolow = file.exists() && !TextUtils.isEmpty(mVoicePath) && mVoiceLength > 1;
                    if (isCanAddFoolow) {
                        isSuccess[0] = true;
                        String remarks = "";
                        mHelper.editCustomerFollow(mTag, UrlConstant.server("http://203.0.113.10:8005/Service/Tel/AddFollow"),
                                CustomerHelper.getParams(remarks, tel, "", 0F, 4, file, "", mVoiceLength), new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

                                    @Override
                                    public void onError(Throwable e) {
                                        if (mActivity == null
                                                || mActivity.isDestroyed()) {
                                            return;
                                        }

                                        super.onError(e);
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (mActivity == null
                                                || mActivity.isDestroyed()) {
                                            return;
                                        }
                                        super.onFinish();
                                        FileUtils.deleteFile(file);
                                        if (isAutoCustomer) {
                                            getCustomerByTel(tel, info);
                                        } else {
                                            if (isAutoSms) {
                                                getPsSms();
                                            }
                                            hideProgressDialog();
                                            ToastUtils.showShort(info);
                                            sendAddCustmorEvent();//发送通知客户管理更新数据
                                            sendCallEvent();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> data) {

                                    }
                                });
                    } else {
                        FileUtils.deleteFile(file);
                        if (isAutoCustomer) {
                            isSuccess[0] = true;
                            getCustomerByTel(tel, info);
                        } else {
                            if (isAutoSms) {
                                getPsSms();
                            }
                            hideProgressDialog();
                            ToastUtils.showShort(info);
                            sendAddCustmorEvent();
                        }

                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(info);

                }

            }

            @Override
            public void onError(Throwable e) {
                if (mActivity == null
                        || mActivity.isDestroyed()) {
                    return;
                }

                super.onError(e);
                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                if (mActivity == null
                        || mActivity.isDestroyed()) {
                    return;
                }

                super.onFinish();
                if (!isSuccess[0]) {
                    sendCallEvent();
                }

            }

        });

    }

    private void getPsSms() {
        PermissionUtils.requestPermissionSendSms(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> permissionList) {
                if (mItem == null) {
                    return;
                }
                CommenUtils.sendSMS(mItem.getTel(), BaseApplication.getInstance().getModel().getContent());
            }

            @Override
            public void onDenied(List<String> permissionList) {
                ToastUtils.showShort(mStringConstonsEnum.getNoticeSms());
            }
        });
    }


    protected void afterDataRemove(TelModel telModel) {
        if (mTelModels == null) {
            return;
        }
        mTelModels.remove(telModel);
        long allnum = ((DXBFragment) getParentFragment()).getTelNum();
        int page = mTelModels.size() / TelDao.PAGE_SIZE;
        if (allnum > TelDao.PAGE_SIZE && mTelModels.size() + 1 < allnum) {
            List<TelModel> telModelWithPage = mTelDao.getTelModelWithPage(page);
            if (!DataUtils.isEmpty(telModelWithPage)) {
                mTelModels.add(telModelWithPage.get(telModelWithPage.size() - 1));
            }
        }
        //获取最新数量
        if (getParentFragment() instanceof DXBFragment) {
            ((DXBFragment) getParentFragment()).setTelNum();
        }
        notifyDataSetChanged();
    }

    private void sendAddCustmorEvent() {
        EventBusHelper.sendEvent(new EventBean<>(2, false));
    }

    public void getCustomerByTel(final String tel, final String info) {
        final boolean[] isSuccess = {false};
        Map map = new HashMap();
        map.put("Tel", tel);
        mHelper.getCustomer(mTag, map, new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {
            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> data) {
                if (mActivity == null
                        || mActivity.isDestroyed()) {
                    return;
                }
                hideProgressDialog();
                if (data.isOk()) {
                    MyTelCollectModel telCollectModel = data.getData();
                    if (telCollectModel != null) {
                        isSuccess[0] = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_calling_phone", true);
                        bundle.putParcelable("tel_collect_model", telCollectModel);
                        ActivityUtils.skipActivityForResult(NotCallFragment.this, EditCustomerActivity.class, bundle, REQUEST_CODE_TO_EDIT);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mActivity == null
                        || mActivity.isDestroyed()) {
                    return;
                }

                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                if (mActivity == null
                        || mActivity.isDestroyed()) {
                    return;
                }

                super.onFinish();
                if (!isSuccess[0]) {
                    ToastUtils.showShort(info);
                    sendCallEvent();
                    sendAddCustmorEvent();
                }

            }


        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_TO_EDIT:
                sendAddCustmorEvent();
                sendCallEvent();
                break;
        }
    }

    private void sendCallEvent() {
        if (DataUtils.isEmpty(mTelModels) || mTelPostion > mTelModels.size() - 1) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callNext();

                }
            }, 100);
        }

    }

    protected class MyAdapter extends BaseQuickAdapter<TelModel, BaseViewHolder> {


        private boolean isEdit;
        private int offSet;

        public MyAdapter(@Nullable List<TelModel> data) {
            super(R.layout.itemt_telmodel_layout, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, TelModel item) {
            int position = helper.getAdapterPosition();
            initSwipLayout(helper, item);
            if (mSPUtils.getBooleanPrivate("isLeftHand")) {
                helper.setBackgroundColor(R.id.left_view, ContextCompat.getColor(mContext, R.color.color_3bc200))
                        .setBackgroundColor(R.id.right_view, ContextCompat.getColor(mContext, R.color.color_dcc000))
                        .setBackgroundColor(R.id.call_view, ContextCompat.getColor(mContext, R.color.color_3bc200))
                        .setBackgroundColor(R.id.msg_view, ContextCompat.getColor(mContext, R.color.color_dcc000))
                        .setImageResource(R.id.img_call, R.drawable.icon_call)
                        .setImageResource(R.id.img_msg, R.drawable.icon_message);
            } else {
                helper.setBackgroundColor(R.id.right_view, ContextCompat.getColor(mContext, R.color.color_3bc200))
                        .setBackgroundColor(R.id.left_view, ContextCompat.getColor(mContext, R.color.color_dcc000))
                        .setBackgroundColor(R.id.msg_view, ContextCompat.getColor(mContext, R.color.color_3bc200))
                        .setBackgroundColor(R.id.call_view, ContextCompat.getColor(mContext, R.color.color_dcc000))
                        .setImageResource(R.id.img_msg, R.drawable.icon_call)
                        .setImageResource(R.id.img_call, R.drawable.icon_message);
            }
            if (item == null) {
                return;
            }
            String tel = item.getTel();
            tel = getIsSafeCall(item) ? DataUtils.getSafeCallNumber(tel) : tel;
            helper.setBackgroundRes(R.id.tv_label, R.drawable.ic_bg_c)
                    .setGone(R.id.check_box, isEdit)
                    .setGone(R.id.tv_call_time, false)
                    .setGone(R.id.imgbtn_more, !isEdit)
                    .setGone(R.id.tv_label, !isEdit)
                    .setText(R.id.tv_label, String.valueOf(position + 1))
                    .setText(R.id.tv_number, tel)
                    .setText(R.id.tv_call_num, Html.fromHtml("30天内被拨打<font color=\"red\">" + (item.getRecentCallNum()) + "</font>次"));


            String status = item.getStatus();
            TelEnum telEnum = new TelEnum();
            if (isEdit) {
                AppCompatCheckBox checkBox = helper.getView(R.id.check_box);
                checkBox.setChecked((mIsCheckAll && !mCheckedNotCallDatas.containsKey(position) || (!mIsCheckAll && mCheckedNotCallDatas.containsKey(position))));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCheckedNotCallDatas.containsKey(position)) {
                            mCheckedNotCallDatas.remove(position);
                        } else {
                            mCheckedNotCallDatas.put(position, item);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(position);
                        }
                        upDateCheckText();
                        upDateEditDelEnbel();
                    }
                });
            }

            LinearLayout llPhone = (LinearLayout) helper.getView(R.id.ll_phone_item);
            llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showInfo("往左滑动即可拨打电话");
                }
            });


            helper.addOnClickListener(R.id.imgbtn_more);
            helper.setImageDrawable(R.id.img_status, telEnum.getImgRes(status) == 0 ? null : ContextCompat.getDrawable(mContext, telEnum.getImgRes(status)));
        }

        private void initSwipLayout(final BaseViewHolder helper, final TelModel item) {
            SwipeLayout swipeLayout = (SwipeLayout) helper.getView(R.id.swipe_layout);
            final boolean[] isClosed = {false};
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, helper.getView(R.id.call_view));
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, helper.getView(R.id.msg_view));
            swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.swipe_layout));
            swipeLayout.close();

            SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    if (mNotDoCall) {
                        onTouchItem(layout, offSet, item, helper);
                        mNotDoCall = false;
                    }
                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    if (isClosed[0]) {
                        return;
                    }
                    offSet = leftOffset;
                }


                @Override
                public void onStartOpen(SwipeLayout layout) {
                    isClosed[0] = false;
                    mNotDoCall = true;
                }


                @Override
                public void onOpen(SwipeLayout layout) {
                    isClosed[0] = true;
                    layout.close();


                }
            };
            swipeLayout.setTag(R.id.swipe_layout, swipeListener);
            swipeLayout.addSwipeListener(swipeListener);
        }

        public void setEdit(boolean isEdit) {
            this.isEdit = isEdit;
            upDateEditFlVis(isEdit);
            notifyDataSetChanged();
        }
    }

}
