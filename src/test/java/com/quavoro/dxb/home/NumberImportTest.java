package com.quavoro.dxb.home;

import static com.quavoro.dxb.home.TaskTabTest.dialList;
import static com.quavoro.dxb.home.TaskTabTest.phones;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.WebViewHelpHtmlActivity;
import com.quavoro.dxb.custom.contacts.ImportTelByContactsActivity;
import com.quavoro.dxb.mine.PersonalCenterMailboxActivity;
import com.quavoro.dxb.mode.BackupsImportActivity;
import com.quavoro.dxb.mode.BlacklistListActivity;
import com.quavoro.dxb.mode.DistrictImportDataActivity;
import com.quavoro.dxb.mode.ImageImportActivity;
import com.quavoro.dxb.mode.MailboxDocumentActivity;
import com.quavoro.dxb.mode.MineTaskComputerActivity;
import com.quavoro.dxb.mode.TextBlackImportActivity;
import com.quavoro.dxb.mode.TextImportActivity;
import com.quavoro.dxb.mode.WeChatDocumentActivity;
import com.quavoro.dxb.mode.WeChatDocumentTextActivity;
import com.quavoro.dxb.mode.custom.CustomDataListActivity;
import com.quavoro.dxb.mode.custom.CustomRemindRechargeActivity;
import com.quavoro.dxb.mode.custom.CustomRemindTermsActivity;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class NumberImportTest extends AppTest {

    /** The phone's contacts (Robolectric has no contacts provider): contacts, their data rows and groups. */
    public static class ContactsProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT, data1 TEXT)");
            db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT)");
            return true;
        }

        long group(String title) {
            ContentValues v = new ContentValues();
            v.put("title", title);
            return db.insert("groups", null, v);
        }

        void add(String name, String phone, long group) {
            ContentValues v = new ContentValues();
            v.put("display_name", name);
            long id = db.insert("contacts", null, v);
            String[][] rows = {{Phone.CONTENT_ITEM_TYPE, phone}, {StructuredName.CONTENT_ITEM_TYPE, name},
                    {GroupMembership.CONTENT_ITEM_TYPE, String.valueOf(group)}};
            for (String[] row : rows) {
                v = new ContentValues();
                v.put("raw_contact_id", id);
                v.put("contact_id", id);
                v.put("mimetype", row[0]);
                v.put("data1", row[1]);
                db.insert("data", null, v);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            String path = uri.getPath();
            query.setTables(path.startsWith("/data") ? "data" : path.substring(1));
            if (path.equals("/data/phones")) query.appendWhere("mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
            return query.query(db, projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    /** Opens a way of adding numbers from the task tab's "+". */
    static <T extends Activity> T openImport(HomeActivity home, int way, Class<T> screen) {
        HomeActivity.ivPlusSign.performClick();
        waitForDialog("文本导入").findViewById(way).performClick();
        return next(home, screen);
    }

    /** Skips the import offer and answers the dial list's numbers. */
    static List<String> imported(HomeActivity home, int size) {
        clickText(waitForDialog("导入完成").getWindow().getDecorView(), "跳过");
        return phones(dialList(home, size), size);
    }

    /** The user switches to another app, to copy more numbers, and comes back. */
    static void awayAndBack(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
    }

    @Test
    public void typedOrPastedNumbersAreImportedAndAnEmptyOrMalformedEntryIsRefused() {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextImportActivity text = openImport(home, R.id.tv_task_import_text, TextImportActivity.class);
        click(text, R.id.btn_input_text);
        assertEquals("请粘贴或输入需要导入的号码~", ShadowToast.getTextOfLatestToast());
        type(text, R.id.edit_text_import, "张三 1234567\n李四");
        awayAndBack(text); // what was typed stays
        click(text, R.id.btn_input_text);
        assertEquals("号码格式出错!", ShadowToast.getTextOfLatestToast());

        String a = newPhone(), b = newPhone();
        ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "客户A " + a + "\n客户B：" + b));
        type(text, R.id.edit_text_import, "");
        click(text, R.id.tv_phone_paste);
        click(text, R.id.tv_phone_tidy);
        assertEquals(a + "\n" + b, ((TextView) text.findViewById(R.id.edit_text_import)).getText().toString());
        click(text, R.id.btn_input_text);
        assertTrue(text.isFinishing());
        assertEquals(Arrays.asList(a, b), imported(home, 2));
    }

    @Test
    public void theBlacklistListsAddsByTextAndDeletes() {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_home_mine);
        waitUntil(() -> home.findViewById(R.id.tv_mine_blacklist) != null);
        click(home, R.id.tv_mine_blacklist);
        ActivityController<BlacklistListActivity> blacklist = Robolectric.buildActivity(BlacklistListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        blacklist.get().findViewById(R.id.iv_app_bar_right).performClick();
        TextBlackImportActivity add = next(blacklist.get(), TextBlackImportActivity.class);
        String a = newPhone(), b = newPhone();
        type(add, R.id.edit_text_import, a + "\n" + b);
        awayAndBack(add);
        click(add, R.id.btn_input_text);
        waitUntil(add::isFinishing);
        blacklist.pause().resume();
        RecyclerView list = blacklist.get().findViewById(R.id.rv_balance_statement);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(a, ((TextView) TaskTabTest.row(list, 0).findViewById(R.id.tv_withdraw_account)).getText().toString());

        TaskTabTest.row(list, 0).findViewById(R.id.tv_withdraw_money).performClick();
        TaskTabTest.row(list, 0).findViewById(R.id.ll_we_chat_document).performClick();
        click(blacklist.get(), R.id.tv_task_select_confirm);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(b, post("/task/listBlack").getJSONArray("data").getJSONObject(0).getString("phone"));
    }

    @Test
    public void contactsAreImportedWholeOrByGroup() {
        storeLogin(newPhone());
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        String a = newPhone(), b = newPhone();
        long customers = contacts.group("客户");
        contacts.add("王总", a, customers);
        contacts.add("李经理", b, 0);
        contacts.add("前台", "0571-8888888", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ImportTelByContactsActivity book = openImport(home, R.id.tv_task_contacts, ImportTelByContactsActivity.class);
        RecyclerView people = book.findViewById(R.id.rv);
        waitUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        book.findViewById(R.id.select_tv_collect_transfer).performClick();
        book.findViewById(R.id.tv_collect_transfer_confirm).performClick();
        // Contacts are listed by the pinyin of their names: 李 before 王.
        assertEquals(Arrays.asList(b, a), imported(home, 2));
        assertEquals("李经理", ((TextView) TaskTabTest.row(dialList(home, 2), 0).findViewById(R.id.tv_not_call_name)).getText().toString());

        book = openImport(home, R.id.tv_task_contacts, ImportTelByContactsActivity.class);
        click(book, R.id.rb_phone_book_group);
        book.getSupportFragmentManager().executePendingTransactions();
        View page = book.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView groups = page.findViewById(R.id.fragment_contacts_group_rv);
        assertEquals("客户 | 1人 |", texts(TaskTabTest.row(groups, 0)));
        clickText(groups, "客户");
        page.findViewById(R.id.tv_collect_transfer_confirm).performClick();
        assertEquals(Arrays.asList(b, a, a), imported(home, 3));
    }

    @Test
    public void excelAndTextDocumentsReceivedInWeChatAreImported() throws Exception {
        storeLogin(newPhone());
        // Reading WeChat's download folder is switched on in the compatibility settings.
        SPUtil.saveData(context(), "Take_WX", "开");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/WeiXin");
        folder.mkdirs();
        String a = newPhone(), b = newPhone(), c = newPhone();
        File txt = new File(folder, "客户名单.txt");
        Files.write(txt.toPath(), ("张三 " + a + "\r\n李四，" + b + "\r\n").getBytes("GBK"));
        txt.setLastModified(System.currentTimeMillis() - 60_000);
        WritableWorkbook book = Workbook.createWorkbook(new File(folder, "展会名单.xls"));
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        sheet.addCell(new Label(0, 0, "公司"));
        sheet.addCell(new Label(1, 0, "电话"));
        sheet.addCell(new Label(0, 1, "杭州某科技有限公司"));
        sheet.addCell(new Label(1, 1, c));
        book.write();
        book.close();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        WeChatDocumentActivity files = openImport(home, R.id.tv_task_import_wx, WeChatDocumentActivity.class);
        RecyclerView list = files.findViewById(R.id.rv_refresh_all);
        assertEquals("展会名单.xls", ((TextView) TaskTabTest.row(list, 0).findViewById(R.id.tv_we_chat_time)).getText().toString());
        click(files, R.id.tv_select_confirm);
        assertEquals(Arrays.asList(c), imported(home, 1));

        files = openImport(home, R.id.tv_task_import_wx, WeChatDocumentActivity.class);
        list = files.findViewById(R.id.rv_refresh_all);
        TaskTabTest.row(list, 1).performClick();
        TaskTabTest.row(list, 1); // the rows are drawn again after the tap
        assertEquals("客户名单.txt", ((TextView) files.findViewById(R.id.tv_select_confirm_name)).getText().toString());
        click(files, R.id.tv_select_confirm);
        assertEquals(Arrays.asList(c, a, b), imported(home, 3));

        // An .xlsx whose number cell holds text of its own (t="str") rather than a shared string.
        String d = newPhone();
        try (ZipOutputStream xlsx = new ZipOutputStream(new FileOutputStream(new File(folder, "新客户.xlsx")))) {
            xlsx.putNextEntry(new ZipEntry("xl/sharedStrings.xml"));
            xlsx.write("<sst><si><t>电话</t></si></sst>".getBytes("UTF-8"));
            xlsx.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            xlsx.write(("<worksheet><sheetData><row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c></row>"
                    + "<row r=\"2\"><c r=\"A2\" t=\"str\"><v>" + d + "</v></c></row></sheetData></worksheet>").getBytes("UTF-8"));
        }
        files = openImport(home, R.id.tv_task_import_wx, WeChatDocumentActivity.class);
        list = files.findViewById(R.id.rv_refresh_all);
        assertEquals("新客户.xlsx", ((TextView) TaskTabTest.row(list, 0).findViewById(R.id.tv_we_chat_time)).getText().toString());
        click(files, R.id.tv_select_confirm);
        assertEquals(Arrays.asList(c, a, b, d), imported(home, 4));
    }

    @Test
    public void aTextDocumentOpenedWithTheAppIsImported() throws Exception {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String a = newPhone(), b = newPhone();
        File txt = new File(context().getCacheDir(), "名单.txt");
        Files.write(txt.toPath(), ("张三 " + a + "\n李四，" + b + "\n").getBytes("UTF-8"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain");
        ResolveInfo found = context().getPackageManager().resolveActivity(view, 0);
        view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        Activity opened = Robolectric.buildActivity(WeChatDocumentTextActivity.class, view).setup().get();
        assertEquals(WeChatDocumentTextActivity.class.getName(), found.activityInfo.name);
        click(opened, R.id.btn_input_text);
        assertEquals(Arrays.asList(a, b), imported(home, 2));

        // An .xlsx without a first sheet part is refused with a message.
        File xlsx = new File(context().getCacheDir(), "名单.xlsx");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(xlsx))) {
            out.putNextEntry(new ZipEntry("xl/sharedStrings.xml"));
            out.write("<sst><si><t>电话</t></si></sst>".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("xl/worksheets/sheet2.xml"));
            out.write("<worksheet><sheetData/></worksheet>".getBytes("UTF-8"));
        }
        Robolectric.buildActivity(WeChatDocumentTextActivity.class, new Intent(view).setDataAndType(Uri.fromFile(xlsx),
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")).setup();
        assertEquals("获取内容失败，请检查您的文件是否损坏或使用txt文件导入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBoundMailboxsAttachmentsAreImported() {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PersonalCenterMailboxActivity bind = openImport(home, R.id.tv_task_mailbox, PersonalCenterMailboxActivity.class);
        assertEquals("暂未绑定邮箱，请先进行绑定", ShadowToast.getTextOfLatestToast());
        String address = "sales" + newPhone() + "@example.com";
        type(bind, R.id.et_mailbox_account_number, address);
        type(bind, R.id.et_mailbox_authorization_code, "mail-app-code");
        click(bind, R.id.tv_center_mailbox);
        waitUntil(bind::isFinishing);

        String a = newPhone(), b = newPhone();
        backend.mailArrives(address, "本周客户资料", "王总 " + a + "\n李总 " + b);
        MailboxDocumentActivity mails = openImport(home, R.id.tv_task_mailbox, MailboxDocumentActivity.class);
        RecyclerView list = mails.findViewById(R.id.rv_refresh_all);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TaskTabTest.row(list, 0);
        assertEquals("本周客户资料", ((TextView) mails.findViewById(R.id.tv_select_confirm_name)).getText().toString());
        click(mails, R.id.tv_select_confirm);
        assertEquals(Arrays.asList(a, b), imported(home, 2));
    }

    @Test
    public void numbersOfARegionOrOfANumberSegmentAreImported() {
        JSONObject login = storeLogin(newPhone());
        // The region chosen on the profile screen, as that screen sets it and keeps it.
        post("/setCenter/areaSet", "provinceCode", "110000", "cityCode", "110100");
        login.getJSONObject("userInfo").fluentPut("areaProvinceCode", "110000").fluentPut("areaCityCode", "110100");
        SPUtil.saveData(context(), "loginBean", login.toJSONString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        DistrictImportDataActivity region = openImport(home, R.id.tv_task_region, DistrictImportDataActivity.class);
        assertEquals("北京市", ((TextView) region.findViewById(R.id.tv_place)).getText().toString());
        click(region, R.id.btn_input_by_place);
        List<String> phones = imported(home, 1000);
        assertTrue(phones.stream().allMatch(p -> p.matches("(1380100|1391000|1861001)\\d{4}")));

        // Another city, chosen on the screen: the numbers of its segments ending in AAAA.
        region = openImport(home, R.id.tv_task_region, DistrictImportDataActivity.class);
        click(region, R.id.tv_place);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        RadioButton aaaa = region.findViewById(R.id.rb_select_type_aaaa);
        TextView place = region.findViewById(R.id.tv_place);
        DistrictImportDataActivity shanghai = region;
        waitUntil(() -> place.getText().toString().equals("上海市") && aaaa.getText().toString().endsWith("(30条)")
                && new AreaDao(shanghai).queryAll().stream().anyMatch(x -> "1381600".equals(x.getNum())));
        aaaa.performClick();
        click(region, R.id.btn_input_by_place);
        clickText(waitForDialog("温馨提示").getWindow().getDecorView(), "是");
        phones = imported(home, 1030);
        assertTrue(phones.containsAll(Arrays.asList("13816000000", "13816001111", "15621009999")));

        // A whole number segment.
        region = openImport(home, R.id.tv_task_region, DistrictImportDataActivity.class);
        click(region, R.id.rb_area_code_amount);
        RecyclerView segments = region.findViewById(R.id.rv_input_operator);
        waitUntil(() -> segments.getAdapter() != null && segments.getAdapter().getItemCount() == 3);
        click(region, R.id.btn_input_by_place);
        assertEquals("请选择号段", ShadowToast.getTextOfLatestToast());
        assertFalse(region.isFinishing());
        TaskTabTest.row(segments, 1).findViewById(R.id.ck_segment).performClick();
        TaskTabTest.row(segments, 1);
        click(region, R.id.btn_input_by_place);
        phones = imported(home, 11030);
        assertTrue(phones.contains("13916000000") && phones.contains("13916009999"));
        assertEquals("[0,1,0]", post("/task/areaList", "cityCode", "310100").getJSONObject("data").getString("downList"));
    }

    @Test
    public void companyDataStaysUnpaidUntilPaidAndAPurchasedTaskIsImported() {
        String me = newPhone();
        storeLogin(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        shadowOf(context().getPackageManager()).installPackage(TaskTabTest.wechat());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CustomRemindTermsActivity terms = openImport(home, R.id.tv_task_enterprise, CustomRemindTermsActivity.class);
        click(terms, R.id.btn_custom_remind_terms);
        ActivityController<CustomDataListActivity> tasks = Robolectric.buildActivity(CustomDataListActivity.class,
                shadowOf(terms).getNextStartedActivity()).setup();
        TextView action = tasks.get().findViewById(R.id.tv_custom_data_add);
        waitUntil(() -> "立即搜索".equals(action.getText().toString()));
        action.performClick();
        WebViewHelpHtmlActivity search = next(tasks.get(), WebViewHelpHtmlActivity.class);
        clickText(waitForDialog("免费试用额度或套餐有限期已到").getWindow().getDecorView(), "立即充值");
        CustomRemindRechargeActivity buy = next(search, CustomRemindRechargeActivity.class);
        RecyclerView suits = buy.findViewById(R.id.rv_recharge);
        waitUntil(() -> suits.getAdapter() != null && suits.getAdapter().getItemCount() == 3);
        layOut(suits);
        assertEquals("¥ | 99 | 500条 |", texts(suits.getChildAt(0).findViewById(R.id.rl_recharge)));
        click(buy, R.id.ll_pay_wx);
        String before = backend.lastOrder();
        click(buy, R.id.btn_input_by_place);
        waitUntil(() -> backend.lastOrder() != null && !backend.lastOrder().equals(before));
        assertEquals(0, post("/login/updateUserInfo").getJSONObject("data").getJSONObject("userConfig").getIntValue("isCustomer"));

        backend.markPaid(backend.lastOrder());
        assertEquals(1, post("/login/updateUserInfo").getJSONObject("data").getJSONObject("userConfig").getIntValue("isCustomer"));
        assertEquals(500, post("/task/customerImport").getJSONObject("data").getIntValue("currentCount"));
        String a = newPhone(), b = newPhone();
        backend.companyTaskFound(me, "杭州软件企业", a + "|张总|杭州甲科技有限公司", b + "|李经理|杭州乙网络有限公司");
        tasks.pause().resume();
        waitUntil(() -> "确认导入".equals(action.getText().toString()));
        action.performClick();
        assertEquals(Arrays.asList(a, b), imported(home, 2));
        assertEquals("张总/杭州甲科技有限公司", ((TextView) TaskTabTest.row(dialList(home, 2), 0).findViewById(R.id.tv_not_call_name)).getText().toString());

        // Deleting the only task leaves no row behind.
        CustomDataListActivity again = Robolectric.buildActivity(CustomDataListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_task_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TaskTabTest.row(rows, 0).findViewById(R.id.tv_custom_delete).performClick();
        waitUntil(() -> "立即搜索".equals(((TextView) again.findViewById(R.id.tv_custom_data_add)).getText().toString()));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** Backs the dial list up under this name (which empties it), as the list's backup button does. */
    static void backUp(HomeActivity home, String name, int backups) {
        click(home, R.id.tv_number_backup);
        Dialog title = waitForDialog("号码备份");
        ((TextView) title.findViewById(R.id.et_task_name)).setText(name);
        title.findViewById(R.id.tv_ocr_plus).performClick();
        waitUntil(() -> post("/task/List").getJSONArray("data").size() == backups);
    }

    @Test
    public void aChosenBackupIsRestoredAndAnotherDeleted() {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String a = newPhone(), b = newPhone(), c = newPhone();
        TaskTabTest.importNumbers(a, b);
        backUp(home, "周一名单", 1);
        TaskTabTest.importNumbers(c);
        backUp(home, "周二名单", 2);

        BackupsImportActivity backups = openImport(home, R.id.tv_task_import_backups, BackupsImportActivity.class);
        RecyclerView list = backups.findViewById(R.id.rv_refresh_all);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("周二名单    (1条)", ((TextView) TaskTabTest.row(list, 1).findViewById(R.id.tv_task_name)).getText().toString());
        TaskTabTest.row(list, 0).findViewById(R.id.tv_custom_delete).performClick();
        clickText(waitForDialog("确定删除此备份").getWindow().getDecorView(), "删除");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        TaskTabTest.row(list, 0).findViewById(R.id.ll_mission).performClick();
        click(backups, R.id.tv_select_confirm);
        assertEquals(Arrays.asList(c), imported(home, 1));
        assertEquals("周二名单", post("/task/List").getJSONArray("data").getJSONObject(0).getString("name"));

        // With the last backup deleted there is nothing left to restore.
        BackupsImportActivity last = openImport(home, R.id.tv_task_import_backups, BackupsImportActivity.class);
        RecyclerView one = last.findViewById(R.id.rv_refresh_all);
        waitUntil(() -> one.getAdapter() != null && one.getAdapter().getItemCount() == 1);
        TaskTabTest.row(one, 0).findViewById(R.id.tv_custom_delete).performClick();
        clickText(waitForDialog("确定删除此备份").getWindow().getDecorView(), "删除");
        waitUntil(() -> last.findViewById(R.id.ll_else_add).getVisibility() == View.VISIBLE);
        click(last, R.id.tv_select_confirm);
        assertEquals("暂无选择ID任务", ShadowToast.getTextOfLatestToast());
        assertFalse(last.isFinishing());
    }

    @Test
    public void numbersReadFromAPhotoArePastedAndNumbersSentFromAPcAreImported() throws Exception {
        storeLogin(newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settleRequests(); // the guide picture's address (policyList) arrives
        ImageImportActivity photo = openImport(home, R.id.tv_task_import_camera, ImageImportActivity.class);
        ImageView guide = photo.findViewById(R.id.web_view);
        waitUntil(() -> guide.getDrawable() != null);
        assertNotEquals(0, ((BitmapDrawable) guide.getDrawable()).getBitmap().getPixel(0, 0)); // a picture, not a page
        String a = newPhone(), b = newPhone(), c = newPhone();
        // The text the phone recognised in the photo, copied.
        ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "名片 手机：" + a));
        clickText(photo.getWindow().getDecorView(), "粘贴号码导入");
        TextImportActivity text = next(photo, TextImportActivity.class);
        click(text, R.id.tv_phone_paste);
        click(text, R.id.btn_input_text);
        assertEquals(Arrays.asList(a), imported(home, 1));

        HomeActivity.ivPlusSign.performClick();
        waitForDialog("电脑拨号").findViewById(R.id.tv_task_computer).performClick();
        ActivityController<MineTaskComputerActivity> pc = Robolectric.buildActivity(MineTaskComputerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        WebSocketClient browser = new WebSocketClient(new URI("ws://127.0.0.1:8887")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        try {
            assertTrue(browser.connectBlocking(10, TimeUnit.SECONDS));
            TextView state = pc.get().findViewById(R.id.tv_computer_state);
            waitUntil(() -> "网页端已连接".equals(state.getText().toString()));
            browser.send(b + "\n" + c);
            assertEquals(Arrays.asList(a, b, c), imported(home, 3));
        } finally {
            browser.closeBlocking();
            pc.pause().stop().destroy();
        }
    }
}
