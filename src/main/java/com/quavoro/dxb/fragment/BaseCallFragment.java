/*
 * Base for fragments that list phone entries and place calls from a swipe or from a typed number.
 * A swipe goes through onTouchItem, which checks distance and overlay permission, then to
 * startCallPermisson. That method stores the entry in mItem and asks for SMS, call or
 * call-plus-record permission, reporting the result to the subclass through flags 1 to 3.
 * callPhone checks the number, may route through a SIM dialog, and opens the dialer. After the
 * call, callEnd and afterCallOption rewrite mItem, move it between the TelDao and TelHisDao
 * stores, and start UploadTelThread work. The DAOs set in initLazyData and mItem must be ready
 * before those steps run.
 */
package com.quavoro.dxb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.ConfigModel;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.SimItemBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.dao.TelHisDao;
import com.quavoro.dxb.group.bean.SafeCallBean;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.DelCallHisHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.SimUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.BaseDialog;
import com.quavoro.dxb.view.dialog.ListDialog;

import ezy.assist.compat.SettingsCompat;

import java.util.ArrayList;
import java.util.List;

/*拨打电话方案 :
 * 1 无效电话（为空、少于4位、含有#或*）：弹出"请输入有效的电话号码"提示
 * 2 安全电话 + 直接呼出 + 双卡手机，且未在软件中选定sim 卡：
 *     设置过sim 卡则弹出sim 卡选择窗口，否则弹出sim 卡设置窗口
 * 3 其它情况直接呼出
 * callPhone(boolean flag)：flag 为 true 时清空直接拨打的电话号码
 */

@BindEventBus
public abstract class BaseCallFragment extends BaseFragment {

    //int 表示 权限：1：短信，2：通话 + 通话记录，3：通话 + 通话记录 + 录音

    protected static final int PERMISSION_SMS_FLAG = 1;
    /**
     * These values, along with PERMISSION_SMS_FLAG, are what the request helpers pass to
     * onPermissionGranted and onPermissionDenied, so a subclass can tell which request finished.
     */
    protected static final int PERMISSION_CALL_PHONE_AND_CALL_HIS = 2;//拨打电话 通话记录
    protected static final int PERMISSION_CALL_PHONE_AND_CALL_HIS_AND_RECORD = 3;

    /**
     * Static, so it is shared by every instance and readable from outside. It is written only when
     * callPhone accepts a number.
     */
    public static String sPhoneNum;
    /////删除电话thread//////////////////////////////
    protected DelCallHisHelper mDelCallHisThread;
    /**
     * Assigned in initData, so it stays null until initLazyData has run.
     */
    protected TelDao mTelDao;
    //录音文件地址
    protected String mVoicePath;
    protected int mVoiceLength;
    protected TelHisDao mTelHisDao;
    //直接拨打过来的电话
    protected String mZhiJieBoTel;
    /**
     * These four flags are reloaded from private preferences by getCallSetting on every swipe. In
     * this class only mIsFlagHelper and mIsAutoRecord are read, and only to decide whether to ask
     * for the record permission.
     */
    protected boolean mIsLianXu;
    protected boolean mIsFlagHelper;
    /**
     * The entry the current call works on, set by startCallPermisson or callPhone(String).
     * callPhone(boolean), callEnd and afterCallOption read it without a null check, except
     * callEnd.
     */
    protected TelModel mItem;
    /**
     * The adapter position of the swiped row, captured when the swipe is accepted.
     */
    protected int mTelPostion;
    protected boolean mIsAutoCustomer;
    protected boolean mIsAutoRecord;
    protected boolean mIsAutoSms;
    protected boolean misCanRecord;
    protected TableStoreDao mTableStoreDao;
    //空电话界面
    protected View mCallEmptyView;
    /**
     * Holds only the most recently started upload thread, which is the one onDestroy can flag.
     */
    private UploadTelThread mUploadTelThread;
    /*
    * 电话标记：呼出时置为1
    * */
    public static int sPhoneFlag;


    /**
     * DAOs and call settings load on the lazy-load hook rather than at creation.
     */
    @Override
    protected void initLazyData() {
        initData();
    }


    private void initData() {
        getCallSetting();
        mTelDao = DaoUtils.getTelDao();
        mTelHisDao = DaoUtils.getTelHisDao();
        mTableStoreDao = DaoUtils.getTableStoreDao();
    }

    /**
     * Builds an uncalled, unsubmitted, non-safe entry stamped with the current time and the user
     * id. The number is passed through RegexUtils.getTel first. mUserBean must be non-null.
     */
    private TelModel getTelModel(String telStr) {
        //根据直接输入的号码生成未拨打的电话对象
        TelModel model = new TelModel();
        model.setStatus("未拨打");
        model.setIsCall("0");
        model.setToSubmit("1");
        model.setCreateMan(mUserBean.getId());
        model.setCreateTime(TimeUtils.getNowString());
        model.setCallTime(TimeUtils.getNowString());
        model.setPkTimestamp(TimeUtils.getNowMills());
        model.setIsSafeCall("0");
        model.setCallLength("00:00");
        String tel = RegexUtils.getTel(telStr);
        model.setTel(tel);
        return model;
    }

    /**
     * Places a call for mItem. A number that fails the check only shows a toast. A safe call on a
     * dual-SIM phone with no SIM chosen in the app ends at a dialog. Everything else goes straight
     * to the dialer.
     */
    protected void callPhone(boolean flag) {
        //拨打电话的时候，顺便请求一下行业类别
        httpIndustryCategory();
        // Clearing the direct-dial number makes afterCallOption treat the call as a list entry and
        // delete it from TelDao.
        if (flag) mZhiJieBoTel = "";
        // Clears the recording info from the last call; receiveEvent fills it again for this one.
        mVoiceLength = 0;
        mVoicePath = "";
        mItem.setCallTime(TimeUtils.getNowString());
        final String tel = mItem.getTel();
        // For example, "123" and "12#45" are rejected, while "1234" passes.
        if (TextUtils.isEmpty(tel) || tel.length() < 4 || tel.contains("#") || tel.contains("*")) {
            ToastUtils.showShort("请输入有效的电话号码");
        } else {
            // These are set only after validation, so a rejected number leaves the previous values
            // in place.
            sPhoneFlag = 1;
            sPhoneNum = mItem.getTel();
            boolean isSafeCall = getIsSafeCall(mItem);
            final SafeCallBean bean = new SafeCallBean();
            bean.setActivity(null);
            bean.setFragment(this);
            bean.setContext(mContext);
            bean.setDialog(mDialog);
            bean.setTag(mTag);
            bean.setPhone(tel);
            bean.setSafeCall(isSafeCall);
            //是否双卡手机
            boolean doubleSim = SimUtils.isDoubleSim();
            // callPhone(String) passes false, so a typed number never reaches the SIM choice and
            // goes straight to the dialer.
            if (isSafeCall && flag && doubleSim) {
                boolean has_setting_sim = mSPUtils.getBooleanPrivate("is_has_setting_sim");

                int simDefaultCheckConfig = mSPUtils.getIntPrivate("sim_default_check_config");
                // When the stored choice is not accepted by SimUtils.isCheckSim1Or2, the parent's
                // listener is cleared and the method returns without dialing. Any dialing then
                // happens from the check-SIM dialog.
                if (!SimUtils.isCheckSim1Or2(simDefaultCheckConfig)) {//不是软件中设置的
                    setPhoneListener(null);
                    cancleDialogFragment();
                    if (has_setting_sim) {
                        ///设置过sim 卡的，弹出sim 卡选择
                        showCheckSimDialog(bean, isSafeCall);
                    } else {//弹出"设置sim 卡"
                        // The settings dialog does not place the call itself in this code.
                        mDialogFragment = CommenUtils.createSettingSimDialog(mContext, tel, true);
                        mDialogFragment.show(getChildFragmentManager());
                    }
                    return;
                }
            }
            // No SIM index is passed on this path, unlike the dialog path.
            CommenUtils.ifSafeCall(bean);
            //调用电话
            ActivityUtils.skipTelActivity(mActivity, mItem.getTel(), true);
        }
    }

    /**
     * Shows a SIM list. Choosing an item re-attaches this fragment as the parent's call listener
     * and dials with the chosen card.
     */
    private void showCheckSimDialog(final SafeCallBean bean, final boolean isSafeCall) {
        cancleDialogFragment();
        mDialogFragment = CommenUtils.createCheckSimDialog(new ListDialog.ViewListener<SimItemBean>() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View convertView, int position) {
                SimItemBean simItemBean = (SimItemBean) adapter.getItem(position);
                // A null item returns early, before cancleDialogFragment, so the dialog stays
                // open.
                if (simItemBean == null) return;
                int id = simItemBean.getId();
                // For a safe call, id 3 only hides the float window and does not dial. Otherwise
                // id maps to a zero-based SIM index, so id 1 gives 0 and id 2 gives 1.
                if (id == 3 && isSafeCall) {
                    BaseApplication.getInstance().hideFloatWindow();
                } else {
                    // The listener is set only for NotCallFragment and CallHisFragment, and those
                    // must implement IphoneListener or the cast throws. Any other subclass passes
                    // null, which clears it.
                    DXBFragment.IphoneListener listener = null;
                    if (BaseCallFragment.this instanceof NotCallFragment) {
                        listener = (DXBFragment.IphoneListener) BaseCallFragment.this;
                    } else if (BaseCallFragment.this instanceof CallHisFragment) {
                        listener = (DXBFragment.IphoneListener) BaseCallFragment.this;
                    }
                    setPhoneListener(listener);
                    CommenUtils.ifSafeCall(bean);
                    //打开系统拨电窗口，使用选中的sim 卡
                    ActivityUtils.skipTelActivity(mActivity, mItem.getTel(), true, id - 1);
                }
                // Runs after both branches, so the dialog closes whether or not a call was made.
                cancleDialogFragment();
            }

            @Override
            public void convert(TextView textView, SimItemBean simItemBean) {

            }
        });
        mDialogFragment.show(getChildFragmentManager());
    }

    /*
    * 直接拨打输入的电话号码
    * */
    protected void callPhone(String num) {
        // Sets the direct-dial marker before building a new entry. Because that entry never came
        // from TelDao, afterCallOption skips deleting it there.
        mZhiJieBoTel = num;
        mItem = getTelModel(num);
        callPhone(false);
    }


    /*
    * 呼出后再返回，更新电话对象
    * */
    protected void callEnd() {
        // Only NotCallFragment updates the entry. getCallLength returns a pair: index 0 is the
        // call time and index 1 is the length.
        if (mItem == null) return;
        if (!(this instanceof NotCallFragment)) {
            return;
        }
        String[] callLengths = getCallLength(mItem);
        mItem.setToSubmit("1");
        mItem.setCreateTime(TimeUtils.getNowString());
        mItem.setPkTimestamp(TimeUtils.getNowMills());
        mItem.setCallTime(callLengths[0]);
        mItem.setStatus("已拨打");
        mItem.setIsCall("1");
        mItem.setCallLength(callLengths[1]);
    }

    protected void onTouchItem(final SwipeLayout swipeLayout, int distance, final TelModel model, final BaseViewHolder holder) {
        // Ignores short drags in either direction. If dp2px(180) returns 360, the threshold is 90,
        // so a distance of -80 returns and 95 continues.
        if (distance == 0 || Math.abs(distance) < ScreenUtils.dp2px(180) / 4) {
            return;
        }
        // A safe call needs overlay permission before any permission request. Other calls skip
        // that check.
        boolean isSafeCall = getIsSafeCall(model);
        if (isSafeCall) {//安全电话
            // If canDrawOverlays returns false, a dialog sends the user to the overlay permission settings.
            // The swipe is then dropped and must be repeated.
            if (SettingsCompat.canDrawOverlays(mContext)) startCallPermisson(swipeLayout, distance, model, holder);
            //没有悬浮窗权限
            else {
                mDialog = new BaseDialog(mContext) {
                    @Override
                    protected void bindView(View view) {
                        super.bindView(view);
                        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isShowing()) {
                                    dismiss();
                                }
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                BaseCallFragment.this.startActivity(intent);
                            }
                        });
                    }
                };
                // The dialog is stored in mDialog, replacing any earlier one there.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.commen_dialog_layout_area, null);
                final TextView tvMsg = (TextView) contentView.findViewById(R.id.message);
                tvMsg.setText("请前去打开权限，否则无法拨打电话！");
                mDialog.view(contentView).width(310);
                mDialog.show();
                return;
            }
        } else {
            startCallPermisson(swipeLayout, distance, model, holder);
        }
    }

    //根据滑动方向申请短信或拨打电话权限
    protected void startCallPermisson(SwipeLayout swipeLayout, int distance, TelModel telModel, BaseViewHolder holder) {
        // Clearing mZhiJieBoTel marks the call as a list entry, so afterCallOption later removes
        // it from TelDao.
        mZhiJieBoTel = "";
        mItem = telModel;
        mTelPostion = holder.getAdapterPosition();
        // Reread on every swipe, so a settings change applies to the next call without reloading
        // the fragment.
        getCallSetting();
        // Handedness swaps the meaning of the edges. With the left-hand setting, Left means call
        // and Right means SMS; with it off, the reverse.
        switch (swipeLayout.getDragEdge()) {
            case Left:
                boolean isLeftHand = mSPUtils.getBooleanPrivate("isLeftHand");
                if (isLeftHand) {//左手操作，拨打电话
                    // The record permission is requested only when flagHelper and auto_recording
                    // are both on and this is a NotCallFragment. Otherwise only call and call-log
                    // permission is requested.
                    if (mIsFlagHelper && mIsAutoRecord && this instanceof NotCallFragment) {
                        getPsCallAndHisAndRecord();
                    } else {
                        getPsCallAndHis();
                    }
                } else {//短信权限
                    getpsSms();
                }
                break;
            case Right:
                isLeftHand = mSPUtils.getBooleanPrivate("isLeftHand");
                if (isLeftHand) {//左手操作，短信
                    getpsSms();
                } else {//拨打电话+录音
                    if (mIsFlagHelper && mIsAutoRecord && this instanceof NotCallFragment) {
                        getPsCallAndHisAndRecord();
                    } else {
                        getPsCallAndHis();
                    }
                }
                break;
            // Vertical edges start nothing.
            case Top:
                break;
            case Bottom:
                break;
        }
    }


    /**
     * Does nothing unless the parent is a DXBFragment. Passing null clears the parent's listener.
     */
    protected void setPhoneListener(DXBFragment.IphoneListener listener) {
        if (getParentFragment() instanceof DXBFragment) {
            ((DXBFragment) getParentFragment()).setListener(listener);
        }
    }

    /**
     * Both outcomes go to the subclass with flag 1.
     */
    private void getpsSms() {
        PermissionUtils.requestPermissionSendSms(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> list) {
                onPermissionGranted(PERMISSION_SMS_FLAG);
            }

            @Override
            public void onDenied(List<String> list) {
                onPermissionDenied(PERMISSION_SMS_FLAG, list);
            }
        });
    }

    /**
     * Gets the flag of the failed request and the list from the permission helper.
     */
    protected abstract void onPermissionDenied(int flag, List<String> list);

    protected abstract void onPermissionGranted(int flag);

    /**
     * 拨打电话并写入通话记录权限
     */

    protected void getPsCallAndHis() {
        PermissionUtils.requestPermissionCallAndHis(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> list) {
                onPermissionGranted(PERMISSION_CALL_PHONE_AND_CALL_HIS);
            }

            @Override
            public void onDenied(List<String> list) {
                onPermissionDenied(PERMISSION_CALL_PHONE_AND_CALL_HIS, list);
            }
        });
    }

    /*拨打电话，写入通话记录，录音权限*/

    protected void getPsCallAndHisAndRecord() {
        PermissionUtils.requestPermissionCallAndHisRecord(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> list) {
                onPermissionGranted(PERMISSION_CALL_PHONE_AND_CALL_HIS_AND_RECORD);
            }

            @Override
            public void onDenied(List<String> list) {
                onPermissionDenied(PERMISSION_CALL_PHONE_AND_CALL_HIS_AND_RECORD, list);
            }
        });
    }

    /**
     * Opens a two-item menu for a long-pressed row. Item 0 deletes that row from the store that
     * matches the subclass; item 1 switches the list into edit mode.
     */
    protected void openItemOptionMenu(final BaseQuickAdapter adapter, View view, final int position) {
        List<String> options = new ArrayList<>();
        options.add("删除");
        options.add("批量删除");
        mDialogFragment = new ListDialog<String>();
        ((ListDialog<String>) mDialogFragment).init(options, new ListDialog.ViewListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter adapter1, View convertView, int abPosition) {
                // abPosition indexes the menu, while position is the row in the outer adapter that
                // was captured when the menu opened.
                if (abPosition == 0) {
                    if (BaseCallFragment.this instanceof NotCallFragment) {
                        try {
                            //删除当前对象
                            TelModel delItem = (TelModel) adapter.getItem(position);
                            if (mTelDao.delete(delItem)) {
                                ((NotCallFragment) BaseCallFragment.this).afterDataRemove(delItem);
                            } else {
                                ToastUtils.showShort("删除失败！");
                            }
                        } catch (Exception e) {
                        }
                    } else if (BaseCallFragment.this instanceof CallHisFragment) {
                        //删除历史
                        TelModel delItem = (TelModel) adapter.getData().get(position);
                        // Unlike the NotCallFragment branch, this one reads the row through
                        // getData() and has no try block.
                        if (mTelHisDao.delete(delItem)) {
                            List<TelModel> datas = new ArrayList<>();
                            datas.add(delItem);
                            ((CallHisFragment) BaseCallFragment.this).delData(datas);
                        } else {
                            ToastUtils.showShort("删除失败！");
                        }
                    }
                    // Runs after either delete attempt, even a failed one, so the parent's count
                    // is refreshed.
                    if (getParentFragment() instanceof DXBFragment) {
                        ((DXBFragment) getParentFragment()).setTelNum();
                    }
                } else if (abPosition == 1) {
                    // Item 1 only enters edit mode; batch selection is left to the subclass.
                    BaseCallFragment.this.setEdit(true);
                }
            }

            @Override
            public void convert(TextView textView, String item) {
                textView.setText(item);
                textView.setPadding(ScreenUtils.dp2px(20), 0, 0, 0);
            }
        }).setWidth(260).isShowCancle(false).setTextGravity(Gravity.CENTER_VERTICAL).setGravity(Gravity.CENTER).show(getChildFragmentManager());
    }

    /**
     * Called with true from the batch-delete menu item.
     */
    protected abstract void setEdit(boolean isEdit);

    /**
     * Loads the call toggles from private preferences under the keys shown.
     */
    protected void getCallSetting() {

        mIsLianXu = mSPUtils.getBooleanPrivate("isContiue");
        mIsFlagHelper = mSPUtils.getBooleanPrivate("flagHelper");
        mIsAutoCustomer = mSPUtils.getBooleanPrivate("auto_add_customer");
        mIsAutoRecord = mSPUtils.getBooleanPrivate("auto_recording");
        mIsAutoSms = mSPUtils.getBooleanPrivate("auto_msg");

    }


    /**
     * Index 0 is the call time and index 1 the length. Both callEnd and afterCallOption rely on
     * this order.
     */
    protected String[] getCallLength(TelModel item) {
        return CommenUtils.getCallLength(item, false);
    }


    /*
        * 呼出结束后的处理：
        * 1、修正通话时长，安全电话启动删除线程
        * 2、置底的电话重新保存到未拨打表，其它的保存到电话历史并上传
        * */
    protected void afterCallOption() {
        // Needs mItem to be set, because it is dereferenced without a check. An empty safe-call
        // value is normalised to "0" before the copy is made.
        if (TextUtils.isEmpty(mItem.getIsSafeCall())) mItem.setIsSafeCall("0");
        // The times are recomputed only when the entry reports its length as not yet correct.
        if ("0".equals(mItem.getIsCallLengthRight())) {
            String[] callLengths = getCallLength(mItem);
            mItem.setCreateTime(TimeUtils.getNowString());
            mItem.setPkTimestamp(TimeUtils.getNowMills());
            //可能更改呼出时间
            mItem.setCallTime(callLengths[0]);
            mItem.setCallLength(callLengths[1]);
        }
        //是否是安全电话：1 安全电话
        if (getIsSafeCall(mItem)) {
            // For a safe call, starts a DelCallHisHelper thread that onDestroy can flag.
            mItem.setIsSafeCall("1");
            //安全电话删除
            mDelCallHisThread = new DelCallHisHelper();
            // The destroy flag is reset before start; onDestroy sets it to true later.
            mDelCallHisThread.setDestroy(false);
            mDelCallHisThread.start();
        }
        // The Gson round trip makes a separate copy, so clearing its id below does not change
        // mItem, which is still needed for the delete.
        TelModel telModel = GsonUtils.gsonToBean(GsonUtils.toGsonString(mItem), TelModel.class);

        // A pinned-to-bottom entry goes back into the uncalled store as uncalled. It is not
        // written to history, uploaded or passed to the parent.
        if ("置底".equals(telModel.getStatus())) {
            /*删除当前对象，再重新保存到未拨打表*/
            mTelDao.delete(mItem);
            // The status is set again explicitly, even though the copy already has it.
            telModel.setIsCall("0");
            telModel.setStatus("置底");
            telModel.setId(null);
            mTelDao.save(telModel);
        } else {
            /*
            * 1、删除未拨打电话（直接拨打的除外）
            * 2、保存到电话历史数据库
            * 3、上传数据
            * */
            if (DataUtils.isEmpty(mZhiJieBoTel)) mTelDao.delete(mItem);
            // Only the copy, with its id cleared, goes into history. The original row is deleted
            // just above, unless this was a direct dial.
            telModel.setId(null);
            mTelHisDao.save(telModel);
            // Type 0 uploads every history row not yet uploaded, not only this one.
            mUploadTelThread = new UploadTelThread(0);
            mUploadTelThread.setDestroy(false);
            mUploadTelThread.start();
        }
        // The parent's history view is updated only for entries that went to history.
        if (getParentFragment() instanceof DXBFragment && !"置底".equals(telModel.getStatus())) {
            ((DXBFragment) getParentFragment()).updateCallHis(telModel);
        }
        //这一块只是为了优化电话主表
        String callLength = telModel.getCallLength();
        // Defaults to "00:00" so the reads below never go past the end. Positions 0, 1 and 3
        // must hold digits, or parseInt throws.
        if (TextUtils.isEmpty(callLength)) callLength = "00:00";
        int length = callLength.length();
        String mins = callLength.substring(0, 2);
        String seconds = String.valueOf(callLength.charAt(3));
        int intMins = Integer.parseInt(mins);
        int intSeconds = Integer.parseInt(seconds);
        // Type 1 returns without saving when the area code is empty.
        String areaCode = mUserBean.getAreaCode();
        // Reads both minute digits and the seconds tens digit. "00:35" gives 0 and 3 and is
        // saved, while "00:25" is not. Strings longer than 5 characters always pass.
        if (length > 5 || intMins > 0 || intSeconds >= 3) {
            // This reuses the field, so the type 0 thread started above is no longer referenced
            // and onDestroy flags only this one.
            mUploadTelThread = new UploadTelThread(1);
            mUploadTelThread.setTelModel(telModel);
            mUploadTelThread.setAreaCode(areaCode);
            mUploadTelThread.setDestroy(false);
            mUploadTelThread.start();
        }
    }

    /**
     * 接收录音文件地址和时长
     */
    @Override
    protected void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // Code 14 carries a Bundle, and the keys must match the sender exactly. The values are
        // then left in mVoicePath and mVoiceLength.
        if (eventBean.getCode() == 14) {
            Bundle bundle = (Bundle) eventBean.getData();
            mVoicePath = bundle.getString("data_voice_path");
            mVoiceLength = bundle.getInt("data_voice_lenght");
        }
    }

    /**
     * Fires the user-industry request under mTag. Both callbacks are empty, so nothing in this
     * class reads the result.
     */
    private void httpIndustryCategory() {
        mHelper.getUserIndustry(mTag, new HttpCallBack<NetBean<ConfigModel, ConfigModel>>() {
            @Override
            public void onSuccess(NetBean<ConfigModel, ConfigModel> entityNetBean) {
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * A null entry, an empty value, "0" or any value other than exactly "1" counts as not safe.
     */
    protected boolean getIsSafeCall(TelModel item) {
        return item == null ? false : "1".equals(item.getIsSafeCall());
    }


    @Override
    public void onDestroy() {
        // Flags both threads and drops their references.
        super.onDestroy();
        if (mDelCallHisThread != null) {
            mDelCallHisThread.setDestroy(true);
            mDelCallHisThread = null;
        }
        if (mUploadTelThread != null) {
            mUploadTelThread.setDestroy(true);
            mUploadTelThread = null;
        }

    }


    //type 0：上传未上传的通话历史；1：保存电话到B 表
    private static class UploadTelThread extends Thread {
        /**
         * Set from the UI thread and read once in run.
         */
        private boolean mIsDestroy;
        private int mType;
        private TelModel mTelModel;
        private String areaCode;

        /**
         * Type 0 uploads history and type 1 saves the number to the other table; any other type
         * does nothing.
         */
        public UploadTelThread(int type) {
            this.mType = type;
        }

        public void setTelModel(TelModel telModel) {
            mTelModel = telModel;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setDestroy(boolean destroy) {
            mIsDestroy = destroy;
        }

        @Override
        public void run() {
            super.run();
            // The flag is checked only here, so setting it later does not stop a thread that is
            // already past this point.
            if (mIsDestroy) return;
            TableStoreDao tableStoreDao = DaoUtils.getTableStoreDao();
            // Each run gets its DAOs from DaoUtils rather than from the fragment; the class is
            // static, so it holds no reference to the fragment.
            if (mType == 0) {
                TelHisDao telHisDao = DaoUtils.getTelHisDao();
                List<TelModel> telModels = telHisDao.getNotUpLoadDatas();
                // An empty list of pending rows skips the upload call.
                if (DataUtils.isEmpty(telModels)) return;
                tableStoreDao.upDateCallHis(telModels);
            } else if (mType == 1) {
                // Both the entry and the area code must be present, as set by setTelModel and
                // setAreaCode before start.
                if (mTelModel == null || DataUtils.isEmpty(areaCode)) return;
                tableStoreDao.saveThisTelInB(mTelModel.getTel(), areaCode);
            }

        }
    }

}
