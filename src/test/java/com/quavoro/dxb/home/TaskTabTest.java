package com.quavoro.dxb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.mode.BackupsImportActivity;
import com.quavoro.dxb.wxapi.pay.OptimizePhoneActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jxl.Sheet;
import jxl.Workbook;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class TaskTabTest extends AppTest {

    /** The device's call log, where the phone app records each call (Robolectric has none). */
    public static class CallLogProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, name TEXT, number TEXT, date INTEGER, duration INTEGER, type INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("calls", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("calls", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void device() {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Numbers arrive on the dial list as every import screen hands them over; the import offer is skipped. */
    static void importNumbers(String... phones) {
        EventBus.getDefault().post(new AnyEventType("号码导入", String.join(",", phones)));
        clickText(waitForDialog("导入完成").getWindow().getDecorView(), "跳过");
    }

    static RecyclerView dialList(HomeActivity home, int size) {
        RecyclerView list = home.findViewById(R.id.rv_task_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        return list;
    }

    /** A row of a list as it is shown. */
    static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The phone app's part of a call: off hook, the call-log entry, back to idle. */
    static void call(String phone, int seconds) {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, phone);
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, phone);
        v.put(CallLog.Calls.DATE, System.currentTimeMillis());
        v.put(CallLog.Calls.DURATION, seconds);
        v.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        context().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, phone);
    }

    static String phoneAt(RecyclerView list, int row) {
        return ((TextView) row(list, row).findViewById(R.id.tv_not_call_phone)).getText().toString();
    }

    /** Swipes a row of the dial list open, which dials it. */
    static void swipe(RecyclerView list, int row) {
        ((SwipeLayout) row(list, row).findViewById(R.id.swipe_layout)).open(false, true);
    }

    static void dialled(HomeActivity home, String phone) {
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void dialsTheNextNumberSkippingTheBlacklistedOneAndUploadsTheCallFromTheCallLog() {
        storeLogin(newPhone());
        String black = newPhone(), next = newPhone(), last = newPhone();
        post("/task/addBlack", "phoneList", black);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        importNumbers(black, next, last);
        RecyclerView list = dialList(home, 3);
        assertEquals(black, phoneAt(list, 0));

        swipe(list, 0);
        clickText(waitForDialog("温馨提示").getWindow().getDecorView(), "删除");
        dialled(home, next);
        call(next, 42);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitUntil(() -> post("/task/getCallList").getJSONArray("data").size() == 1);
        JSONArray calls = post("/task/getCallList").getJSONArray("data");
        assertEquals(next, calls.getJSONObject(0).getString("p"));
        assertEquals("42", calls.getJSONObject(0).getString("c"));
        assertEquals(last, phoneAt(dialList(home, 1), 0));
        // The list is the task kept in the database: a new start shows what is left of it.
        assertEquals(last, phoneAt(dialList(Robolectric.buildActivity(HomeActivity.class).setup().get(), 1), 0));
    }

    @Test
    public void onADualSimPhoneTheChosenCardAndTheIpPrefixAreDialledAndTheAppFloatsOverTheDialler() {
        JSONObject login = storeLogin(newPhone());
        // IP dialling and the compatible (slot index) card mode, as their settings screens keep them.
        login.getJSONObject("ipCallConfig").fluentPut("fixed", "1").fluentPut("fixedNumberOne", "17951");
        SPUtil.saveData(context(), "loginBean", login.toJSONString());
        SPUtil.saveData(context(), "Compatibility_A", "开");
        shadowOf(context().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        String phone = newPhone();
        importNumbers(phone, newPhone());
        RecyclerView list = dialList(home, 2);

        swipe(list, 0);
        Dialog card = waitForDialog("温馨提示");
        ((RadioButton) card.findViewById(R.id.rb_dial_select_b)).setChecked(true);
        card.findViewById(R.id.tv_bottom_dialog_confirm).performClick();
        waitUntil(() -> "2".equals(post("/login/updateUserInfo").getJSONObject("data").getJSONObject("userConfig").getString("cardSelect")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        swipe(list, 0);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals("tel:17951" + phone, dial.getDataString());
        assertEquals(1, dial.getIntExtra("com.android.phone.extra.slot", -1));

        controller.pause().stop();
        WindowManager windows = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream().anyMatch(v -> v instanceof ImageView));
        controller.restart().start().resume();

        // With the compatible mode switched off the chosen card is passed as its subscription id.
        SPUtil.saveData(context(), "Compatibility_A", "关");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        swipe(list, 0);
        assertEquals(12, shadowOf(home).getNextStartedActivity().getIntExtra("subscription", -1));
    }

    @Test
    public void aCallMarkedAsCustomerIsSavedWithAnSmsAndAContact() {
        JSONObject login = storeLogin(newPhone());
        // Marking after a call switched on, as the marking settings screen keeps it with the login.
        login.getJSONObject("userConfig").fluentPut("markerAssist", "1").fluentPut("markerCollect", "1");
        SPUtil.saveData(context(), "loginBean", login.toJSONString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String phone = newPhone();
        importNumbers(phone, newPhone());
        swipe(dialList(home, 2), 0);
        dialled(home, phone);
        call(phone, 30);
        waitForDialog("此号码标记为").findViewById(R.id.tv_call_mark_collect).performClick();

        CollectPhoneCompileActivity customer = next(home, CollectPhoneCompileActivity.class);
        ((CustomEditView) customer.findViewById(R.id.et_collect_compile_name)).getHintRightEditText().setText("王经理");
        ((StarRatingView) customer.findViewById(R.id.tv_collect_compile_srv)).setStarRating(4);
        click(customer, R.id.hcb_collect_compile_send_message);
        type(customer, R.id.et_collect_compile_message, "王经理您好，资料已发您微信");
        click(customer, R.id.hcb_collect_compile_add_address);
        click(customer, R.id.btn_collect_compile);
        waitUntil(customer::isFinishing);

        JSONObject saved = post("/collect/List").getJSONArray("data").getJSONObject(0);
        assertEquals(phone + " 王经理 4", saved.getString("phone") + " " + saved.getString("name") + " " + saved.getString("grade"));
        assertEquals(phone, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(shadowOf(context().getContentResolver()).getInsertStatements().stream()
                .anyMatch(i -> phone.equals(i.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER))));
    }

    /** Picks an entry of a row's menu, ticks the given rows and confirms. */
    static void selectAndConfirm(RecyclerView list, String action, int... rows) {
        row(list, 0).findViewById(R.id.iv_home_phone_menu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 400, 1000);
        clickText(menu, action);
        for (int i : rows) row(list, i).findViewById(R.id.swipe_layout).performClick();
        list.getRootView().findViewById(R.id.tv_task_select_confirm).performClick();
    }

    /** The numbers the dial list shows, in order. */
    @SuppressWarnings("unchecked")
    static List<String> phones(RecyclerView list, int size) {
        dialList((HomeActivity) list.getContext(), size);
        List<String> phones = new ArrayList<>();
        for (TaskDetail row : ((BaseQuickAdapter<TaskDetail, ?>) list.getAdapter()).getData()) phones.add(row.getPhone());
        return phones;
    }

    @Test
    public void listToolsMoveDeleteShuffleBackUpRestoreAndClear() {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Pulling the still empty list down offers to refresh its numbers.
        ((SmartRefreshLayout) home.findViewById(R.id.rv_task_list).getParent()).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickText(waitForDialog("刷新号码的拉黑、收藏和拨打次数").getWindow().getDecorView(), "取消");
        String a = newPhone(), b = newPhone(), c = newPhone(), d = newPhone();
        importNumbers(a, b, c, d);
        RecyclerView list = dialList(home, 4);

        selectAndConfirm(list, "置底", 0);
        assertEquals(Arrays.asList(b, c, d, a), phones(list, 4));
        selectAndConfirm(list, "删除", 1);
        assertEquals(Arrays.asList(b, d, a), phones(list, 3));
        click(home, R.id.tv_number_chaos);
        waitUntil(() -> "号码乱序完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new HashSet<>(Arrays.asList(b, d, a)), new HashSet<>(phones(list, 3)));

        click(home, R.id.tv_number_backup);
        Dialog name = waitForDialog("号码备份");
        ((TextView) name.findViewById(R.id.et_task_name)).setText("周一名单");
        name.findViewById(R.id.tv_ocr_plus).performClick();
        waitForDialog("备份完成");
        assertEquals("待拨电话(0)", ((CommonTabLayout) home.findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
        JSONObject backup = post("/task/List").getJSONArray("data").getJSONObject(0);
        assertEquals("周一名单 3", backup.getString("name") + " " + backup.getString("num"));

        HomeActivity.ivPlusSign.performClick();
        waitForDialog("备份导入").findViewById(R.id.tv_task_import_backups).performClick();
        BackupsImportActivity restore = next(home, BackupsImportActivity.class);
        RecyclerView backups = restore.findViewById(R.id.rv_refresh_all);
        waitUntil(() -> backups.getAdapter() != null && backups.getAdapter().getItemCount() == 1);
        click(restore, R.id.tv_select_confirm);
        clickText(waitForDialog("导入完成").getWindow().getDecorView(), "跳过");
        assertEquals(new HashSet<>(Arrays.asList(b, d, a)), new HashSet<>(phones(list, 3)));

        click(home, R.id.tv_number_empty);
        clickText(waitForDialog("确认号码清空").getWindow().getDecorView(), "清空");
        waitUntil(() -> list.getAdapter().getItemCount() == 0 || home.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void optimisingAsksForPaymentAndListsTheRemovedNumbersOnceTheServerReportsThem() {
        storeLogin(newPhone());
        String twice = newPhone(), sensitive = newPhone(), kept = newPhone(), empty = newPhone();
        post("/task/addBlack", "phoneList", sensitive);
        backend.outOfService(empty);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        importNumbers(twice, sensitive, twice, kept, empty);
        dialList(home, 5);
        click(home, R.id.tv_number_optimization);
        ActivityController<OptimizePhoneActivity> pay = Robolectric.buildActivity(OptimizePhoneActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView options = pay.get().findViewById(R.id.rv_optimize_option);
        row(options, 0).findViewById(R.id.ll_mission).performClick();
        row(options, 6).findViewById(R.id.ll_mission).performClick();
        row(options, 7).findViewById(R.id.ll_mission).performClick();
        assertEquals("10.00", ((TextView) pay.get().findViewById(R.id.tv_optimize_money)).getText().toString());
        shadowOf(context().getPackageManager()).installPackage(wechat());
        click(pay.get(), R.id.ll_pay_wx);
        String before = backend.lastOrder();
        click(pay.get(), R.id.btn_optimize_payment);
        waitUntil(() -> backend.lastOrder() != null && !backend.lastOrder().equals(before));

        // Back from WeChat without paying: the server says unpaid and nothing is removed.
        pay.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog check = waitForDialog("检测支付结果");
        clickText(check.getWindow().getDecorView(), "检测支付结果");
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, dialList(home, 5).getAdapter().getItemCount());

        backend.markPaid(backend.lastOrder());
        clickText(check.getWindow().getDecorView(), "检测支付结果");
        waitUntil(() -> pay.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList(twice, kept), phones(dialList(home, 2), 2));
        clickText(waitForDialog("查看详情").getWindow().getDecorView(), "查看详情");
        OptimizeDetailsActivity details = next(home, OptimizeDetailsActivity.class);
        ExpandableListView groups = details.findViewById(R.id.tree_view_simple);
        // Laid out before the expanding too, the list then reuses each header for another group.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, 1920);
        groups.expandGroup(0);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, 1920);
        String shown = texts(groups);
        assertTrue(shown, shown.matches(".*重复号码  \\( 1 \\).*" + twice + ".*敏感号码  \\( 1 \\).*非实号码  \\( 1 \\).*"));
    }

    static PackageInfo wechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature("00")};
        return info;
    }

    @Test
    public void exportsTheDialListToAnExcelFileForWeChatAndToTheContacts() throws Exception {
        storeLogin(newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String a = newPhone(), b = newPhone();
        importNumbers(a, b);
        dialList(home, 2);

        click(home, R.id.tv_number_derive);
        clickText(waitForDialog("导出到微信").getWindow().getDecorView(), "导出到微信");
        Dialog title = waitForDialog("导出至微信");
        ((TextView) title.findViewById(R.id.et_task_name)).setText("客户名单");
        title.findViewById(R.id.tv_ocr_plus).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "android/客户名单.xls");
        waitUntil(file::exists);
        Sheet sheet = Workbook.getWorkbook(file).getSheet("电销宝");
        assertEquals(Arrays.asList("号码", a, b), Arrays.asList(sheet.getCell(0, 0).getContents(),
                sheet.getCell(0, 1).getContents(), sheet.getCell(0, 2).getContents()));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(file.length(), home.getContentResolver().openFileDescriptor(shared, "r").getStatSize());

        click(home, R.id.tv_number_derive);
        clickText(waitForDialog("导出到通讯录").getWindow().getDecorView(), "导出到通讯录");
        waitUntil(() -> "分享到通讯录完成~".equals(ShadowToast.getTextOfLatestToast()));
        List<String> numbers = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement i : shadowOf(context().getContentResolver()).getInsertStatements()) {
            String number = i.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER);
            if (number != null) numbers.add(number);
        }
        assertEquals(Arrays.asList(a, b), numbers);
    }

    @Test
    public void callHistorySyncsTheCallsFromTheServerAndCountsThemByDayWeekAndMonth() {
        storeLogin(newPhone());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Calls this account made and uploaded before (on another phone).
        post("/task/uploadCallLog", "id", "1", "time", now, "phone", newPhone(), "callLong", "90", "connect", "1", "collect", "1");
        post("/task/uploadCallLog", "id", "2", "time", now, "phone", newPhone(), "callLong", "30", "connect", "1", "collect", "0");
        post("/task/uploadCallLog", "id", "3", "time", now, "phone", newPhone(), "callLong", "0", "connect", "0", "collect", "0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((CommonTabLayout) home.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View page = (View) home.findViewById(R.id.rg_call_his).getParent();
        page.findViewById(R.id.ll_empty_data).performClick();
        clickText(waitForDialog("立即同步").getWindow().getDecorView(), "立即同步");
        waitUntil(() -> "通话记录(3)".equals(((CommonTabLayout) home.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString()));

        String day = texts(page);
        assertTrue(day, day.contains("拨打量3") && day.contains("接通量2") && day.contains("收藏量1") && day.contains("00:02:00"));
        click(home, R.id.rb_call_his_week);
        assertTrue(texts(page).contains("拨打量3"));
        click(home, R.id.rb_call_his_month);
        assertTrue(texts(page).contains("接通量2"));
        ExpandableListView days = home.findViewById(R.id.tree_view_simple);
        days.expandGroup(0);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 1080, 1920);
        assertTrue(texts(days), texts(days).contains("01:30"));
    }

    @Test
    public void aCallThatFailedToUploadIsListedAndUploadedAgain() {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String phone = newPhone();
        importNumbers(phone, newPhone());
        swipe(dialList(home, 2), 0);
        dialled(home, phone);
        // The call ends while the phone has no connection to the server.
        System.setProperty("dxb.server", "http://127.0.0.1:9");
        try {
            call(phone, 25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            waitUntil(() -> "网络连接异常，请检查网络是否开启".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("dxb.server", backend.baseUrl());
        }
        assertEquals(0, post("/task/getCallList").getJSONArray("data").size());

        ((CommonTabLayout) home.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView pending = home.findViewById(R.id.tv_upload_temporary_storage);
        assertEquals("您有1条通话记录未上传成功", pending.getText().toString());
        ((View) pending.getParent()).performClick();
        UploadCallRecordsActivity records = next(home, UploadCallRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_upload_call_records);
        assertEquals(phone, ((TextView) row(list, 0).findViewById(R.id.tv_upload_phone)).getText().toString());
        row(list, 0).findViewById(R.id.ll_upload_particulars).performClick();
        RecyclerView details = next(records, UploadRecordParticularsActivity.class).findViewById(R.id.rv_upload_call_records);
        assertEquals("被叫号码 | " + phone + " |", texts(row(details, 0)));
        click(records, R.id.tv_one_click_upload);
        waitUntil(() -> "暂无待上传的通话记录".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject uploaded = post("/task/getCallList").getJSONArray("data").getJSONObject(0);
        assertEquals(phone + " 25", uploaded.getString("p") + " " + uploaded.getString("c"));
    }
}
