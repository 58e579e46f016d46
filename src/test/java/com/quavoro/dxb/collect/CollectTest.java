package com.quavoro.dxb.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.SuperExpandableListView;
import com.quavoro.dxb.custom.contacts.ImportTelByContactsActivity;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.utility.StatisticsDao;
import com.quavoro.dxb.dao.utility.StatisticsDetailsDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CollectTest extends AppTest {
    private String token;
    private ActivityController<HomeActivity> homeController;

    /** The phone's contacts, as the contacts provider answers the two queries ContactsFragment makes. */
    public static class ContactsStandIn extends ContentProvider {
        private static final List<String[]> contacts = new ArrayList<>();

        static void add(String name, String phone) {
            if (contacts.isEmpty()) Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
            contacts.add(new String[]{String.valueOf(contacts.size() + 1), name, phone});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor c = new MatrixCursor(phones ? new String[]{"contact_id", "data1"} : new String[]{"_id", "display_name"});
            for (String[] contact : contacts) {
                if (!phones) c.addRow(new Object[]{contact[0], contact[1]});
                else if (selection.equals("contact_id=" + contact[0])) c.addRow(new Object[]{contact[0], contact[2]});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** What the collect tab hands the numbers to: the "管理导入" event the task tab takes them from. */
    public static class DialList {
        final List<String> sent = new ArrayList<>();

        @Subscribe
        public void on(AnyEventType e) {
            if (e.getDataA().equals("管理导入")) sent.add(e.getDataB());
        }
    }

    /**
     * Earlier tests' fragments stay registered on the default EventBus (CollectFragment never unregisters) and would
     * answer this test's events: each test starts with a fresh bus, and no contacts.
     */
    @Before
    public void freshEventBusAndNoContacts() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ContactsStandIn.contacts.clear();
    }

    /** Posts a form with the stored login's token, as the app's own screens do. */
    private JSONObject send(String method, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        FormBody body = form.build();
        StringBuilder query = new StringBuilder();
        for (int i = 0; method.equals("GET") && i < body.size(); i++) query.append(i == 0 ? "?" : "&").append(body.encodedName(i)).append('=').append(body.encodedValue(i));
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/app2" + path + query)
                .header("token", token).method(method, method.equals("GET") ? null : body).build()).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private HomeActivity collectTab(String... customers) {
        token = storeLogin(newPhone()).getJSONObject("userInfo").getString("token");
        for (int i = 0; i < customers.length; i += 3) {
            send("POST", "/collect/collectAdd", "name", customers[i], "phone", customers[i + 1], "grade", customers[i + 2], "remark", "");
        }
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        click(home, R.id.rb_home_collect);
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String rows(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rl_collect_list);
        layout(list);
        return texts(list);
    }

    /** Types a search as a person would, once more if the list has not answered within a few seconds. */
    private static void search(HomeActivity home, String text, String found) {
        for (int attempt = 1; ; attempt++) {
            type(home, R.id.et_collect_search, text);
            try {
                long end = System.currentTimeMillis() + 5000;
                waitUntil(() -> rows(home).contains(found) && size(home).equals("客户(1)") || System.currentTimeMillis() > end);
                if (rows(home).contains(found) && size(home).equals("客户(1)")) return;
            } catch (AssertionError e) {
                if (attempt == 3) throw e;
            }
            if (attempt == 3) throw new AssertionError("search " + text + " shows " + rows(home) + " " + size(home));
        }
    }

    private static String size(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_collect_size)).getText().toString();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = p.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Waits for the activity to start another one, and starts that, keeping its controller. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup();
    }

    @Test
    public void listsFiltersByStatusAndStarsAndSearchesByNameOrNumber() {
        HomeActivity home = collectTab("张三", "13800000001", "3", "李四", "13800000002", "5", "王五", "13900000003", "3");
        waitUntil(() -> size(home).equals("客户(3)"));
        assertTrue(rows(home).contains("张三") && rows(home).contains("李四") && rows(home).contains("王五"));

        // 王五 is followed up (edited), the others are new.
        JSONObject wang = send("GET", "/collect/List").getJSONArray("data").getJSONObject(0);
        send("PUT", "/collect/update", "ID", wang.getString("id"), "name", "王五", "phone", "13900000003", "grade", "3", "remark", "回访");
        click(home, R.id.tv_collect_screen);
        View screen = popup();
        clickText(screen, "新加入");
        row(screen.findViewById(R.id.rv_collect_screen), "三星").performClick();
        clickText(screen, "确定");
        waitUntil(() -> size(home).equals("客户(1)"));
        assertTrue(rows(home).contains("张三") && !rows(home).contains("王五"));
        settleRequests();

        click(home, R.id.tv_collect_search);
        search(home, "1390", "王五");
        settleRequests();
        search(home, "李", "李四");
    }

    @Test
    public void addsCustomersByHandFromCallRecordsAndFromContacts() {
        HomeActivity home = collectTab();
        int userId = ParamConstant.userBean.getUserInfo().getId();
        // A call made today, as the task tab records it.
        Statistics day = new Statistics(System.currentTimeMillis(), 65, 1, 0, FormatUtil.formatTimeDate(System.currentTimeMillis()), userId);
        new StatisticsDao(home, userId).insert(day);
        new StatisticsDetailsDao(home).insert(new StatisticsDetails("13600000005", "13600000005", 1, 0, 0, 0,
                String.valueOf(System.currentTimeMillis()), "65", 1, day.getId(), userId, ""));
        ContactsStandIn.add("赵六", "137-0000-0009");

        HomeActivity.ivPlusSign.performClick();
        clickText(waitForDialog("自定义添加").getWindow().getDecorView(), "自定义添加");
        CollectCustomAddActivity add = next(home, CollectCustomAddActivity.class);
        click(add, R.id.btn_optimize_payment);
        assertEquals("请正确填写手机号!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_collect_phone, "13500000001");
        ((CustomEditView) add.findViewById(R.id.et_compile_name)).getHintRightEditText().setText("孙七");
        ((StarRatingView) add.findViewById(R.id.srv)).setStarRating(4);
        click(add, R.id.btn_optimize_payment);
        waitUntil(() -> add.isFinishing() && rows(home).contains("孙七"));

        HomeActivity.ivPlusSign.performClick();
        clickText(waitForDialog("通话记录添加").getWindow().getDecorView(), "通话记录添加");
        CollectCallRecordsActivity records = next(home, CollectCallRecordsActivity.class);
        SuperExpandableListView calls = records.findViewById(R.id.tree_view_simple);
        calls.expandGroup(0);
        layout(calls);
        calls.getChildAt(1).findViewById(R.id.ll_check_box_records).performClick();
        click(records, R.id.tv_collect_transfer_confirm);
        waitUntil(() -> rows(home).contains("13600000005"));

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        HomeActivity.ivPlusSign.performClick();
        clickText(waitForDialog("通讯录添加").getWindow().getDecorView(), "通讯录添加");
        ImportTelByContactsActivity contacts = next(home, ImportTelByContactsActivity.class);
        RecyclerView people = contacts.findViewById(R.id.rv);
        waitUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        layout(people);
        clickText(people, "赵六");
        click(contacts, R.id.tv_collect_transfer_confirm);
        waitUntil(() -> rows(home).contains("赵六") && size(home).equals("客户(3)"));
        assertTrue(rows(home).contains("(13700000009)"));
    }

    @Test
    public void opensACustomerWithItsCallsAddsShowsAndDeletesItsPhotoEditsItAndDeletesIt() {
        HomeActivity home = collectTab("张三", "13800000001", "3");
        // Calls the task tab uploaded: one with 张三, one with another number.
        send("POST", "/task/uploadCallLog", "id", "1", "phone", "13800000001", "time", "2024-05-06 10:15:00", "callLong", "65");
        send("POST", "/task/uploadCallLog", "id", "2", "phone", "13800000009", "time", "2024-05-06 11:00:00", "callLong", "30");
        send("POST", "/task/uploadCallLog", "id", "3", "phone", "13800000001", "time", "2024-05-06 12:30:00", "callLong", "0");
        waitUntil(() -> rows(home).contains("张三"));
        clickText(home.findViewById(R.id.rl_collect_list), "张三");
        ActivityController<CollectDetailsActivity> details = started(home, CollectDetailsActivity.class);
        CollectDetailsActivity d = details.get();
        TextView status = d.findViewById(R.id.tv_collect_details_status);
        waitUntil(() -> status.getText().toString().equals("新加入"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("张三"));
        RecyclerView calls = d.findViewById(R.id.rv_collect_details);
        layout(calls);
        assertTrue(texts(calls), texts(calls).contains("10:15") && texts(calls).contains("1分5秒") && !texts(calls).contains("11:00"));
        assertTrue(texts(row(calls, "10:15")).contains("去电") && texts(row(calls, "12:30")).contains("未接通"));

        // A photo picked from the gallery, saved with the customer's material.
        click(d, R.id.iv_record_select_image);
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(d.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        type(d, R.id.et_customer_information, "做外贸");
        click(d, R.id.tv_customer_information);
        waitUntil(() -> status.getText().toString().equals("跟进中"));
        String id = send("GET", "/collect/List").getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals("做外贸", send("GET", "/collect/detail", "ID", id).getJSONObject("data").getString("information"));

        click(d, R.id.iv_record_select_image);
        CollectPhotosShowActivity photos = next(d, CollectPhotosShowActivity.class);
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.tv_page_index)).getText().toString());
        RecyclerView pages = photos.findViewById(R.id.rv_photos_show);
        layout(pages);
        ImageView shown = pages.getChildAt(0).findViewById(R.id.iv_photos_show);
        waitUntil(() -> shown.getDrawable() != null);
        click(photos, R.id.tv_file_delete);
        waitUntil(photos::isFinishing);
        assertEquals("", send("GET", "/collect/detail", "ID", id).getJSONObject("data").getString("images"));

        d.findViewById(R.id.tv_app_bar_right).performClick();
        CollectAmendCompileActivity edit = next(d, CollectAmendCompileActivity.class);
        ((CustomEditView) edit.findViewById(R.id.et_compile_name)).getHintRightEditText().setText("张三丰");
        ((StarRatingView) edit.findViewById(R.id.srv)).setStarRating(5);
        click(edit, R.id.btn_optimize_payment);
        waitUntil(edit::isFinishing);
        details.pause().resume();
        TextView name = d.findViewById(R.id.tv_collect_details_name);
        waitUntil(() -> name.getText().toString().equals("张三丰"));
        assertEquals("5星", ((TextView) d.findViewById(R.id.tv_collect_details_grade)).getText().toString());

        d.findViewById(R.id.tv_app_bar_right).performClick();
        CollectAmendCompileActivity delete = next(d, CollectAmendCompileActivity.class);
        delete.findViewById(R.id.tv_app_bar_right).performClick();
        clickText(waitForDialog("确认删除该客户，删除后无法找回").getWindow().getDecorView(), "删除");
        waitUntil(() -> delete.isFinishing() && d.isFinishing());
        homeController.pause().resume();
        waitUntil(() -> size(home).equals("客户") && home.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);
        assertEquals(0, send("GET", "/collect/List").getJSONArray("data").size());
    }

    @Test
    public void deletesTheShownCustomersAndClearsAll() {
        HomeActivity home = collectTab("张三", "13800000001", "3", "李四", "13800000002", "5", "王五", "13900000003", "3");
        waitUntil(() -> size(home).equals("客户(3)"));
        // Only 李四 is shown (five stars): clearing deletes just the shown customer.
        click(home, R.id.tv_collect_screen);
        View screen = popup();
        row(screen.findViewById(R.id.rv_collect_screen), "五星").performClick();
        clickText(screen, "确定");
        waitUntil(() -> size(home).equals("客户(1)"));
        click(home, R.id.tv_collect_more_b);
        clickText(waitForDialog("确认清空当前客户").getWindow().getDecorView(), "清空");
        waitUntil(() -> size(home).equals("客户(2)"));
        assertTrue(rows(home).contains("张三") && rows(home).contains("王五") && !rows(home).contains("李四"));

        click(home, R.id.tv_collect_more_b);
        clickText(waitForDialog("确认清空当前客户").getWindow().getDecorView(), "清空");
        waitUntil(() -> size(home).equals("客户") && home.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);
        assertEquals(0, send("GET", "/collect/List").getJSONArray("data").size());
    }

    @Test
    public void exportsCustomersToAnXlsFileAndSendsThemToTheDialList() throws Exception {
        HomeActivity home = collectTab("张三", "13800000001", "3", "李四", "13800000002", "5");
        waitUntil(() -> size(home).equals("客户(2)"));
        // The device's shared storage, and all-files access to it as the user grants it in the settings the app opens.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ALLOWED);
        click(home, R.id.tv_collect_more);
        clickText(waitForDialog("导出至微信好友").getWindow().getDecorView(), "导出至微信好友");
        View title = waitForDialog("导出至微信好友").getWindow().getDecorView();
        ((TextView) title.findViewById(R.id.et_task_name)).setText("我的客户");
        clickText(title, "确定");
        Intent[] share = new Intent[1];
        waitUntil(() -> (share[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        Uri xls = share[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("我的客户.xls", xls.getLastPathSegment());
        Sheet sheet = Workbook.getWorkbook(home.getContentResolver().openInputStream(xls)).getSheet(0);
        assertEquals("客户名称", sheet.getCell(0, 0).getContents());
        assertEquals("李四", sheet.getCell(0, 1).getContents());
        assertEquals("13800000001", sheet.getCell(1, 2).getContents());
        assertEquals("5", sheet.getCell(2, 1).getContents());

        DialList dialList = new DialList();
        EventBus.getDefault().register(dialList);
        try {
            click(home, R.id.tv_collect_more);
            clickText(waitForDialog("导出至待拨电话").getWindow().getDecorView(), "导出至待拨电话");
            assertEquals(List.of("13800000002,13800000001,"), dialList.sent);
        } finally {
            EventBus.getDefault().unregister(dialList);
        }
    }
}
