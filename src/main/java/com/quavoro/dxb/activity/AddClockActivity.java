/*
 * Lets the user fill in a ClockBean passed in through the start bundle: a theme chosen from a list
 * dialog, a phone number, content, and a date and time from a picker. mNowCalender and the mDate
 * string are kept in step, and createClock copies the calendar's fields back into the same model
 * object. A valid submit posts that model on the event bus in an event with code 4 and closes the
 * screen. A missing model closes the screen at once.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.datepicker.CustomDatePicker;
import com.quavoro.dxb.view.dialog.ListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddClockActivity extends BaseCommenActivity {
    private static final int CODE_CALENDER = 10086;
    public static String WX_ID = "wx_id_add_clock";
    private ClockBean mClockModel; // 闹钟的对象
    private String mTheme; //主题，必填
    private long mTime;         //时间的毫秒数
    /**
     * Chosen date and time as text. Submit compares this value against the current time, and
     * createClock stores it.
     */
    private String mDate;
    private String mPhoneNumber;//电话号码，必填
    private String mContent;    //内容
    private List<String> mThemeList;//主题列表
    private Calendar mNowCalender;

    @BindView(R.id.et_type)
    TextView et_type;
    @BindView(R.id.et_phone)
    TextView et_phone;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private int mWxId; //微信id
    private CustomDatePicker mPicker;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_clock;
    }

    @Override
    public void getInitData(Bundle bundle) {
        super.getInitData(bundle);
        mClockModel = bundle.getParcelable("data_model");
        // Bundle.getInt returns 0 when the key is absent, so the wx themes in initData are hidden
        // only when the caller passes -1.
        mWxId = bundle.getInt(WX_ID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data_model", mClockModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(Bundle bundle, View topView) {
        // A non-null bundle here replaces the model read in getInitData. onSaveInstanceState
        // writes the model under this same key.
        if (bundle != null) {
            mClockModel = bundle.getParcelable("data_model");
        }
        // Without a model the form cannot be filled. The return keeps initData from dereferencing
        // null.
        if (mClockModel == null) {
            finish();
            return;
        }
        initData();
        //初始化日历
        initCalendar();
        //初始化日期选择器
        initDatePicker();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mThemeList = new ArrayList<>();
        mThemeList.add(getString(R.string.clock_phone));
        mThemeList.add(getString(R.string.clock_sms));
        // The dialog index maps back into this list, so the order of the entries matters.
        if (mWxId != -1) {
            mThemeList.add(getString(R.string.clock_wx_text));
            mThemeList.add(getString(R.string.clock_wx_voice));
        }
        String theme = mClockModel.getTheme();
        String phone = mClockModel.getPhone();
        String content = mClockModel.getContent();
        phone = TextUtils.isEmpty(phone) ? "" : phone;
        content = TextUtils.isEmpty(content) ? "" : content;
        et_type.setText(TextUtils.isEmpty(theme) ? getResources().getString(R.string.clock_phone) : theme);
        et_phone.setText(phone);
        et_input.setText(content);
        mTopView.setLeftString("创建闹钟");
    }

    /**
     * 实例化日历
     */
    private void initCalendar() {
        mNowCalender = Calendar.getInstance();
        int year = mClockModel.getYear();
        int month = mClockModel.getMonth();
        int day = mClockModel.getDay();
        int hour = mClockModel.getHour();
        int minute = mClockModel.getMinute();
        // A stored date is used only when year, month and day are all non-zero, and month - 1
        // converts the 1-based model month for Calendar. Otherwise the time rounds up to the next
        // whole minute. For example, a now of 125000 ms gives 60000 - 5000 + 125000 = 180000, and
        // a now of exactly 120000 still adds a full minute, also giving 180000.
        if (year != 0 && month != 0 && day != 0) {
            mNowCalender.set(year, month -1, day, hour, minute);
        }else {
            //默认取下一个整分钟
            mNowCalender.setTime(new Date((60000L - TimeUtils.getNowMills() % 60000L) + TimeUtils.getNowMills()));
        }
        tv_date.setText(TimeUtils.getDatePickerTime(mNowCalender.getTimeInMillis()));
        mDate = TimeUtils.millis2String(mNowCalender.getTimeInMillis());
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // The picker is bounded from 1990 to the end of 2100. Cancelling leaves every field
        // unchanged.
        mPicker = new CustomDatePicker(AddClockActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked string goes to millis and back into mDate, then into mNowCalender and
                // the label. This keeps submit's check and createClock reading the same moment.
                mTime = TimeUtils.string2Millis(time);
                mDate = TimeUtils.millis2String(mTime);
                mNowCalender.setTimeInMillis(mTime);
                tv_date.setText(TimeUtils.getDatePickerTime(mTime));
            }
        }, new CustomDatePicker.CancelResultHandler() {
            @Override
            public void handleCancel() {

            }
        }, "1990-01-01 00:00:00", "2100-12-31 23:59:59");
        mPicker.showSpecificTime(true);
        mPicker.setIsLoop(true);
    }

    @OnClick({R.id.btn_sub, R.id.tv_date, R.id.et_type})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.et_type:
                showTaskDialog();
                break;
            case R.id.btn_sub:
                if (checkData()) {
                    // checkData only tests that mDate is non-empty. This test also rejects any
                    // time not strictly later than now, such as a default next-minute value left
                    // until that minute passes.
                    if (TimeUtils.string2Millis(mDate) <= TimeUtils.getNowMills()) {
                        ToastUtils.showShort("闹钟时间必须大于当前时间");
                    } else {
                        // createClock runs first because the event carries the same model object
                        // that it fills in.
                        createClock();
                        EventBean<ClockBean> mClockEvent = new EventBean<>(4);
                        mClockEvent.setData(mClockModel);
                        EventBusHelper.sendEvent(mClockEvent);
                        finish();
                    }
                }
                break;
            case R.id.tv_date:
                long millis = TimeUtils.string2Millis(mDate);
                String datetimeString = TimeUtils.millis2String(millis);
                mPicker.show(datetimeString);
                break;
        }
    }

    /**
     * 展示对话框
     */
    private void showTaskDialog() {
        new ListDialog<String>().
                init(mThemeList, new ListDialog.ViewListener<String>() {
                    @Override
                    public void onClick(BaseQuickAdapter adapter, View view, int index) {
                        // This also sets the model theme, but submit reads the label into mTheme,
                        // and createClock then overwrites the model theme with that value.
                        et_type.setText(mThemeList.get(index));
                        //设置闹钟的类型
                        mClockModel.setTheme(mThemeList.get(index));
                    }

                    @Override
                    public void convert(TextView textView, String value) {
                        textView.setText(value);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 检查输入的数据是否合法
     *
     * @return true 合法
     */
    private boolean checkData() {
        // The inputs are captured into fields for createClock. The checks run in the order phone,
        // date, theme, and only the first empty one is reported.
        mTheme = et_type.getText().toString();
        mPhoneNumber = et_phone.getText().toString();
        mContent = et_input.getText().toString();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtils.showShort("您还没有填写联系电话");
        } else if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showShort("您还没有选择日期");
        } else if (TextUtils.isEmpty(mTheme)) {
            ToastUtils.showShort("您还没有填写任务类型");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 组装闹钟的对象
     */
    private void createClock() {
        if (mClockModel == null) {
            mClockModel = new ClockBean();
        }
        //任务的类型
        mClockModel.setTheme(mTheme);
        //时间
        long time = TimeUtils.string2Millis(mDate);
        mClockModel.setTime(TimeUtils.millis2String(time));
        //年月日时分
        if (mNowCalender != null) {
            int year = mNowCalender.get(Calendar.YEAR);
            int month = mNowCalender.get(Calendar.MONTH);
            int day = mNowCalender.get(Calendar.DATE);
            int hour = mNowCalender.get(Calendar.HOUR_OF_DAY);
            int minute = mNowCalender.get(Calendar.MINUTE);
            mClockModel.setYear(year);
            mClockModel.setMonth(month+1);
            mClockModel.setDay(day);
            mClockModel.setHour(hour);
            mClockModel.setMinute(minute);
        }
        //内容
        mClockModel.setContent(mContent);
        //状态
        mClockModel.setStatus("1");
        //创建人
        mClockModel.setCreatMan(BaseApplication.getInstance().getUserBean().getId());
    }
}
