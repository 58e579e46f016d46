/*
 * Lets a user save one called customer as a collected contact. initView loads the Upload record
 * named by the "id" extra, fills in phone and name, restores the three follow-up options from
 * SPUtil, and schedules a call-log check that refreshes the Upload and its StatisticsDetails row.
 * The submit button validates the form, then onCollectCustomer posts name, phone, grade and
 * remark. Only a response code of 0 marks the records collected and runs the chosen follow-ups
 * (contact insert, SMS, the add-wx step) before the screen closes. Option choices persist as
 * preference strings: "是"/"否" for each option and "自动"/"常规" for the add-wx mode, which onResume
 * keeps in step with the accessibility setting.
 */
package com.quavoro.dxb.home;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ContentResolverBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.CallDurationUtilityClass;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.view.SelectTextCollectView;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;
import com.quavoro.dxb.dao.utility.UploadDao;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener; onClick tells the six registered controls apart by view id.
 */
public class CollectPhoneCompileActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.ll_collect_item)
    LinearLayout llCollectItem;
    @BindView(R.id.tv_collect_compile_phone)
    TextView tvCollectCompilePhone;
    @BindView(R.id.tv_collect_compile_srv)
    StarRatingView tvCollectCompileSrv;
    @BindView(R.id.et_collect_compile_name)
    CustomEditView etCollectCompileName;
    @BindView(R.id.et_collect_compile_content)
    CustomEditView etCollectCompileContent;
    @BindView(R.id.hcb_collect_compile_send_message)
    SelectTextCollectView hcbCollectCompileSendMessage;
    @BindView(R.id.et_collect_compile_message)
    EditText etCollectCompileMessage;
    @BindView(R.id.rl_collect_compile_message)
    RelativeLayout rlCollectCompileMessage;
    @BindView(R.id.hcb_collect_compile_add_address)
    SelectTextCollectView hcbCollectCompileAddAddress;
    @BindView(R.id.hcb_collect_compile_add_wx)
    SelectTextCollectView hcbCollectCompileAddWx;
    @BindView(R.id.select_check_convention)
    SelectTextCollectView selectCheckConvention;
    @BindView(R.id.select_check_voluntarily)
    SelectTextCollectView selectCheckVoluntarily;
    @BindView(R.id.btn_collect_compile)
    Button btnCollectCompile;
    @BindView(R.id.ll_select_check)
    LinearLayout llSelectCheck;
    /**
     * Taken from the loaded Upload in initView; an empty value blocks submission.
     */
    private String phone;
    /**
     * Star count from the rating view, truncated to int at submit time, so 2.5 stars is sent as 2.
     */
    private int grade;
    public StatisticsDao statisticsDao;
    public StatisticsDetailsDao statisticsDetailsDao;
    /**
     * Assigned only by the delayed task in onCallDuration; until then it is null, and a successful
     * collect skips updating it.
     */
    private StatisticsDetails statisticsDetails;
    private UploadDao uploadDao;
    /**
     * Prefilled from the Upload, then re-read from the form in onClick right before
     * onCollectCustomer sends it.
     */
    private String name;
    private String remark;
    /**
     * Record being collected; it stays null if the lookup in initView fails, which onDestroy
     * checks.
     */
    private Upload upload;
    private int id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_phone_compile;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        btnCollectCompile.setOnClickListener(this);
        hcbCollectCompileAddWx.setOnClickListener(this);
        hcbCollectCompileAddAddress.setOnClickListener(this);
        hcbCollectCompileSendMessage.setOnClickListener(this);
        selectCheckConvention.setOnClickListener(this);
        selectCheckVoluntarily.setOnClickListener(this);
        statisticsDetailsDao = new StatisticsDetailsDao(mContext);
        // The statistics DAO is scoped to the logged-in user's id, so ParamConstant.userBean must
        // already hold user info when this screen opens.
        statisticsDao = new StatisticsDao(mContext, ParamConstant.userBean.getUserInfo().getId());

    }


    @Override
    protected String getAppBarTitle() {

        return "收藏";
    }


    @Override
    protected String getAppBarRight() {
        return "";
    }


    protected void initView() {
        super.initView();

        // The "id" extra is the key passed to queryByTask.
        id = getIntent().getExtras().getInt("id");
        uploadDao = new UploadDao(mContext);
        upload = uploadDao.queryByTask(id);
        // Without a record there is nothing to collect, so the screen closes and asks the user to
        // retry.
        if (upload == null) {
            finish();
            ToastUtil.showToast(mContext, "收藏出错，请重试");
            return;
        }
        phone = upload.getPhone();
        tvCollectCompilePhone.setText(phone);

        name = upload.getName();

        etCollectCompileName.getHintRightEditText().setText(name);


        // Each of the three options restores its last saved choice: only the exact value "是"
        // checks it, and any other or missing value leaves it unchecked.
        String sms_manager = SPUtil.getData(mContext, ParamConstant.SmsManager, "");
        String sms_content = SPUtil.getData(mContext, ParamConstant.SmsContent, "");

        if (sms_manager.equals("是")) {
            hcbCollectCompileSendMessage.getCheckBox().setCheck(true);
            // The SMS box is refilled with the text saved by the last send.
            etCollectCompileMessage.setText(sms_content);
            rlCollectCompileMessage.setVisibility(View.VISIBLE);
        }
        String address_book = SPUtil.getData(mContext, ParamConstant.AddressBook, "");

        if (address_book.equals("是")) {
            hcbCollectCompileAddAddress.getCheckBox().setCheck(true);
        }
        String addWx = SPUtil.getData(mContext, ParamConstant.AddWx, "");
        if (addWx.equals("是")) {
            hcbCollectCompileAddWx.getCheckBox().setCheck(true);
            // The manual/automatic mode row is shown only while the add-wx option is checked.
            llSelectCheck.setVisibility(View.VISIBLE);

        }
        // Runs once per screen open and counts it in ParamConstant.AllNum.
        onCallDuration(upload);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including after the accessibility settings page
        // opened from onClick. A stored "自动" survives only while isAccessibilitySettingsOn reports
        // true; otherwise both checkboxes and the preference fall back to "常规".
        String addWxPattern = SPUtil.getData(mContext, ParamConstant.AddWxPattern, "");

        if (addWxPattern.equals("自动")) {
            if (isAccessibilitySettingsOn(mContext)) {
                selectCheckConvention.getCheckBox().setCheck(false);
                selectCheckVoluntarily.getCheckBox().setCheck(true);
                SPUtil.saveData(mContext, ParamConstant.AddWxPattern, "自动");
            } else {
                selectCheckConvention.getCheckBox().setCheck(true);
                selectCheckVoluntarily.getCheckBox().setCheck(false);
                SPUtil.saveData(mContext, ParamConstant.AddWxPattern, "常规");

            }
        } else {

            // Any other stored value, including none, is normalised to "常规".
            selectCheckConvention.getCheckBox().setCheck(true);
            selectCheckVoluntarily.getCheckBox().setCheck(false);
            SPUtil.saveData(mContext, ParamConstant.AddWxPattern, "常规");

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_collect_compile:
                // Checks run in order and the first failure shows a toast and stops: phone, name,
                // grade, SMS text when that option is checked, and accessibility when add-wx runs
                // in automatic mode.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "客户手机号存在异常，请重试!");
                    return;
                }
                // Emoji are stripped before the emptiness check, so a name made only of emoji
                // counts as empty.
                name = ValidatorUtils.removeEmoji(etCollectCompileName.getHintRightEditText().getText().toString());

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(mContext, "请填写客户名称!");
                    return;
                }
                // The float rating is truncated, so 0.5 stars becomes 0 and is rejected.
                grade = (int) tvCollectCompileSrv.getStarRating();
                if (grade < 1) {
                    ToastUtil.showToast(mContext, "最低星级为一星!");
                    return;
                }

                if (TextUtils.isEmpty(grade + "")) {
                    ToastUtil.showToast(mContext, "请选择客户星级!");
                    return;
                }
                remark = etCollectCompileContent.getHintRightEditText().getText().toString();

                if (hcbCollectCompileSendMessage.getCheckBox().getCheck()) {
                    if (TextUtils.isEmpty(etCollectCompileMessage.getText().toString())) {
                        ToastUtil.showToast(mContext, "请填写短信内容!");
                        return;
                    }
                }
                // The mode is re-read from preferences rather than from the checkboxes; onResume
                // and the two mode clicks keep both in step.
                String AddWxPattern = SPUtil.getData(mContext, ParamConstant.AddWxPattern, "");

                if (hcbCollectCompileAddWx.getCheckBox().getCheck()) {
                    if (AddWxPattern.equals("自动")) {
                        if (!isAccessibilitySettingsOn(mContext)) {
                            ToastUtil.showToast(mContext, "请先开启无障碍模式!");
                            return;
                        }
                    }
                }
                onCollectCustomer();
                break;
            case R.id.hcb_collect_compile_add_wx:
                // Unchecking persists "否" at once. Checking only shows the mode row, and "是" is
                // stored later, in the manual branch of a successful collect.
                if (hcbCollectCompileAddWx.getCheckBox().getCheck()) {
                    hcbCollectCompileAddWx.getCheckBox().setCheck(false);
                    SPUtil.saveData(mContext, ParamConstant.AddWx, "否");
                    llSelectCheck.setVisibility(View.GONE);
                } else {
                    llSelectCheck.setVisibility(View.VISIBLE);
                    hcbCollectCompileAddWx.getCheckBox().setCheck(true);

                }

                break;
            case R.id.hcb_collect_compile_send_message:
                // As for the contact option: unchecking saves "否" at once; onSmsManager stores "是"
                // when it sends.
                if (hcbCollectCompileSendMessage.getCheckBox().getCheck()) {
                    hcbCollectCompileSendMessage.getCheckBox().setCheck(false);
                    SPUtil.saveData(mContext, ParamConstant.SmsManager, "否");
                    rlCollectCompileMessage.setVisibility(View.GONE);
                } else {
                    hcbCollectCompileSendMessage.getCheckBox().setCheck(true);
                    rlCollectCompileMessage.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.hcb_collect_compile_add_address:
                // Checking is not stored here; writeContacts saves "是" when it runs after a
                // successful collect.
                if (hcbCollectCompileAddAddress.getCheckBox().getCheck()) {
                    hcbCollectCompileAddAddress.getCheckBox().setCheck(false);
                    SPUtil.saveData(mContext, ParamConstant.AddressBook, "否");
                } else {
                    hcbCollectCompileAddAddress.getCheckBox().setCheck(true);

                }

                break;
            case R.id.select_check_convention:
                // Manual mode needs no permission, so it is stored immediately.
                SPUtil.saveData(mContext, ParamConstant.AddWxPattern, "常规");
                selectCheckConvention.getCheckBox().setCheck(true);
                selectCheckVoluntarily.getCheckBox().setCheck(false);

                break;

            case R.id.select_check_voluntarily:
                // Automatic mode is stored only when accessibility is on. Otherwise a dialog
                // offers to open the system accessibility settings, and onResume re-checks when
                // the user returns.
                if (isAccessibilitySettingsOn(mContext)) {
                    SPUtil.saveData(mContext, ParamConstant.AddWxPattern, "自动");
                    selectCheckConvention.getCheckBox().setCheck(false);
                    selectCheckVoluntarily.getCheckBox().setCheck(true);
                } else {

                    bottomDialogCenter.isFastDoubleClick("温馨提示", "此功能需要开启无障碍服务", "以后再说", "立即开启").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivity(intent);
                        }
                    });

                }


                break;
        }
    }

    /**
     * Reuses the inherited mapParam, overwriting its four keys with the values captured by the
     * last validated submit.
     */
    private void onCollectCustomer() {
        mapParam.put("name", name);
        mapParam.put("phone", phone);
        mapParam.put("grade", "" + grade);
        mapParam.put("remark", remark);


        // onStart, onError and onFinish do nothing here, so a failed request leaves the screen
        // open with no local change.
        requestPostToken("/collect/collectAdd", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // Any non-zero code leaves all local records and options untouched.
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());

                } else {
                    // Local records are marked collected before the follow-ups run, so the marks
                    // are already written if a follow-up throws.
                    upload.setIsCollect(ParamConstant.DATA_ARE);
                    uploadDao.updateTaskAll(upload);
                    if (statisticsDetails != null) {
                        statisticsDetails.setIsCollect(ParamConstant.DATA_ARE);
                        statisticsDetailsDao.updateTaskAll(statisticsDetails);
                    }

                    if (hcbCollectCompileAddAddress.getCheckBox().getCheck()) {
                        writeContacts(name, phone);
                    }

                    if (hcbCollectCompileSendMessage.getCheckBox().getCheck()) {
                        onSmsManager(etCollectCompileMessage.getText().toString());
                    }
                    if (hcbCollectCompileAddWx.getCheckBox().getCheck()) {
                        String addWxPattern = SPUtil.getData(mContext, ParamConstant.AddWxPattern, "");

                        // Automatic mode hands the phone to onWeChatAdd. Manual mode copies the
                        // number to the clipboard and starts a fixed external package's launcher
                        // activity by explicit component, in a new task.
                        if (addWxPattern.equals("自动")) {
                            onWeChatAdd(phone);
                        } else {
                            SPUtil.saveData(mContext, ParamConstant.AddWx, "是");
                            ToastUtil.showToast(mContext, "该号码已复制到剪贴板~");
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", phone));
                            Intent intent = new Intent();
                            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(comp);
                            startActivity(intent);

                        }
                    }

                    // The screen closes only on success, after every chosen follow-up has been
                    // started.
                    finish();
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

    /**
     * Saves the option and text first, so the next screen open pre-checks SMS with this message.
     */
    private void onSmsManager(String message) {
        SPUtil.saveData(mContext, ParamConstant.SmsManager, "是");
        SPUtil.saveData(mContext, ParamConstant.SmsContent, message);
        SmsManager smsManager = SmsManager.getDefault();
        // 70 characters is the single-part limit for Unicode SMS. A 71-character message is split
        // by divideMessage and sent with sendMultipartTextMessage, while a 70-character one is
        // sent whole.
        if (message.length() > 70) {
            ArrayList<String> texts = smsManager.divideMessage(message);
            // sendMultipartTextMessage takes one sent intent per part; filling the list with nulls
            // keeps its size equal to the part count without asking for send callbacks.
            ArrayList<PendingIntent> listIntent = new ArrayList<>();
            for (int i = 0; i < texts.size(); i++) {
                listIntent.add(null);
            }
            smsManager.sendMultipartTextMessage(phone, null, texts, listIntent, null);
        } else {
            smsManager.sendTextMessage(phone, null, message, null, null);
        }
        // The event is posted as soon as the send call returns, without waiting for any status
        // report.
        EventBus.getDefault().post(new AnyEventType("发送短信成功", "1"));
    }


    /**
     * Inserts an empty raw contact to get an id, then attaches a name row and a mobile phone row
     * to it through the Data table.
     */
    public void writeContacts(String displayName, String telPhone) {
        SPUtil.saveData(mContext, ParamConstant.AddressBook, "是");
        ContentValues values = new ContentValues();
        Uri rawContactUri = this.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI,
                values);
        // parseId reads the new row id from the returned URI; both data rows below must point at
        // it.
        long rawContactId = ContentUris.parseId(rawContactUri);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/name");
        // On a name row, data2 is the given-name column.
        values.put("data2", displayName);

        this.getContentResolver().insert(
                ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/phone_v2");
        // On a phone row, data1 holds the number and data2 its type, here mobile.
        values.put("data1", telPhone);
        values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

        this.getContentResolver().insert(
                ContactsContract.Data.CONTENT_URI, values);
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        ToastUtil.showToast(mContext, "通讯录导入完成~");
    }

    /**
     * Counts the open, then waits 1500 ms before reading the call log. The Handler binds to the
     * calling thread's looper, so the task runs on that thread.
     */
    public void onCallDuration(Upload uploads) {
        ParamConstant.AllNum = ++ParamConstant.AllNum;
        EventBus.getDefault().post(new AnyEventType("更新数据"));


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    String result = "异常";
                    ArrayList<ContentResolverBean> dataList;
                    // With "Take_IP" set to "开", the call log is searched by getPhoneIp instead of
                    // getPhone; both searches use the Upload's last call time.
                    String Take_IP = SPUtil.getData(mContext, "Take_IP", "");

                    if (Take_IP.equals("开")) {
                        dataList = CallDurationUtilityClass.getDataList(mContext, uploads.getPhoneIp(), uploads.getLastCallTime());
                    } else {
                        dataList = CallDurationUtilityClass.getDataList(mContext, uploads.getPhone(), uploads.getLastCallTime());
                    }

                    // With no matching call, the duration becomes "0" and the record is not
                    // called. Otherwise the first entry supplies duration and time, and an empty
                    // duration is normalised to "0". A duration of "0" still counts as not called,
                    // while "45", for example, marks the record called.
                    if (dataList.size() == 0) {
                        uploads.setLastCallLong("0");
                        uploads.setIsCalled(ParamConstant.DATA_NO);
                    } else {
                        result = "正常";
                        String duration = dataList.get(0).getDuration();
                        if (TextUtils.isEmpty(duration)) {
                            duration = "0";
                        }
                        uploads.setLastCallLong(duration);
                        uploads.setLastCallTime(dataList.get(0).getDate());
                        if (duration.equals("0")) {
                            uploads.setIsCalled(ParamConstant.DATA_NO);
                        } else {
                            uploads.setIsCalled(ParamConstant.DATA_ARE);
                        }
                    }
                    uploadDao.updateTaskAll(uploads);
                    // The StatisticsDetails row is found by the Upload's id and mirrors its flags;
                    // result stays "异常" unless a call was found.
                    statisticsDetails = statisticsDetailsDao.queryByUploadId(uploads.getId());
                    if (statisticsDetails != null) {
                        statisticsDetails.setIsCalled(uploads.getIsCalled());
                        statisticsDetails.setIsCollect(uploads.getIsCollect());
                        statisticsDetails.setIsSave(uploads.getIsSave());
                        statisticsDetails.setBlacklist(uploads.getBlacklist());
                        statisticsDetails.setLastCallLong(uploads.getLastCallLong());
                        statisticsDetails.setAnswerRate(uploads.getIsCalled());
                        statisticsDetails.setReserve(uploads.getReserve());
                        statisticsDetails.setAbnormal(result);
                        // The Upload keeps the call time as returned, while the statistics row
                        // stores it converted by FormatUtil.dateToStamp.
                        statisticsDetails.setLastCallTime(FormatUtil.dateToStamp(uploads.getLastCallTime()));
                        statisticsDetailsDao.updateTaskAll(statisticsDetails);

                    }

                } catch (Exception e) {
                    // Any exception is only printed, and whatever updates had already completed
                    // stay in place.
                    e.printStackTrace();
                }
            }
        }, 1500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the upload's id on each close that had a loaded record, whether or not it was
        // collected.
        if (upload != null && !TextUtils.isEmpty(upload.getTaskDetailId() + "")) {
            EventBus.getDefault().post(new AnyEventType("取消收藏", upload.getId() + ""));

        }
        EventBus.getDefault().unregister(this);

    }
}
