package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alicloud.openservices.tablestore.model.Column;
import com.alicloud.openservices.tablestore.model.ColumnValue;
import com.alicloud.openservices.tablestore.model.PrimaryKeyBuilder;
import com.alicloud.openservices.tablestore.model.PrimaryKeyValue;
import com.alicloud.openservices.tablestore.model.PutRowRequest;
import com.alicloud.openservices.tablestore.model.RowPutChange;
import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.helper.TableStoreManager;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.dialog.PublishDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The older generation's number imports, from MainActivity's import menu. */
public class ImportTelTest extends OlderAppTest {

    private ActivityController<MainActivity> mainScreen;

    /** The main screen leaves the event bus (static, shared by the tests) as it does when closed. */
    @After
    public void closeMain() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    /** Main screens of earlier tests, never closed, would still take the import event from the bus (static); and
     * ButterKnife's click debounce (static) stays off when its re-enabling post went with an earlier test's looper. */
    @Before
    public void freshStatics() throws Exception {
        Field d = EventBus.class.getDeclaredField("defaultInstance");
        d.setAccessible(true);
        d.set(null, null);
        enableClicks();
    }

    private static void enableClicks() throws ReflectiveOperationException {
        Field e = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        e.setAccessible(true);
        e.set(null, true);
    }

    private MainActivity main() {
        return main(null, null);
    }

    /** The main screen of a new login, whose profile has the area given (or none). */
    private MainActivity main(String areaName, String areaCode) {
        UserBean user = storeOlderLogin(newPhone());
        if (areaCode != null) {
            user.setAreaName(areaName);
            user.setAreaCode(areaCode);
            BaseApplication.getInstance().setUser(user);
        }
        grantStartPermissions();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        settle(() -> true);
        // the location prompt (the profile has no area yet) is left unanswered
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        return list(a.findViewById(android.R.id.content), id);
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String telsOf(TelDao dao) {
        List<String> tels = new ArrayList<>();
        for (TelModel m : dao.findAllNotCall()) tels.add(m.getTel());
        return tels.toString();
    }

    /** Contacts from the phone's book: a group (two of three people) is imported, then all by "全选". */
    @Test
    public void importsFromContactsByGroupAndWhole() throws ReflectiveOperationException {
        FakeContacts.people.clear();
        FakeContacts.groups.clear();
        FakeContacts.people.add(new Object[]{1, "张三", "139 1234 5678"});
        FakeContacts.people.add(new Object[]{2, "李四", "158-8765-4321"});
        FakeContacts.people.add(new Object[]{3, "王五", "+86 13712340000"});
        FakeContacts.groups.add(new Object[]{5, "同事", 2, 3});
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        MainActivity main = main();
        TelDao dao = DaoUtils.getTelDao();
        long before = dao.getCallTelNum(); // the older data stay on the device between tests

        main.findViewById(R.id.ic_lead_contact_tv).performClick();
        ImportTelByContactsActivity byGroup = nextAfter(main, ImportTelByContactsActivity.class);
        settle(() -> texts(list(byGroup, R.id.rv)).contains("王五"));
        CommonTabLayout tabs = byGroup.findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        settle(() -> texts(list(byGroup, R.id.fragment_contacts_group_rv)).contains("同事"));
        RecyclerView groups = byGroup.findViewById(R.id.fragment_contacts_group_rv);
        groups.getChildAt(0).performClick();
        byGroup.findViewById(R.id.btn_sure).performClick();
        settle(() -> dao.getCallTelNum() == before + 2);
        assertTrue(telsOf(dao).endsWith("15887654321, 13712340000]"));

        enableClicks(); // a person's next tap comes long after the debounce's re-enabling post
        main.findViewById(R.id.ic_lead_contact_tv).performClick();
        ImportTelByContactsActivity all = nextAfter(main, ImportTelByContactsActivity.class);
        settle(() -> list(all, R.id.rv).getChildCount() == 3);
        all.findViewById(R.id.fl_right).performClick();
        all.findViewById(R.id.btn_sure).performClick();
        settle(() -> dao.getCallTelNum() == before + 5);
        assertTrue(telsOf(dao).contains("13912345678"));
    }

    /** A WeChat download .txt (GBK) is listed; tapping it imports the mobile numbers in it. */
    @Test
    public void importsFromWeChatTxt() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "android/data/com.tencent.mm/micromsg/download/");
        dir.mkdirs();
        Files.write(new File(dir, "客户.txt").toPath(),
                "张三 13912345678\n李四：15887654321，座机 010-1234567\n".getBytes(Charset.forName("GBK")));
        MainActivity main = main();
        main.findViewById(R.id.ic_lead_wx_tv).performClick();
        WeChatDocumentActivity wx = nextAfter(main, WeChatDocumentActivity.class);
        RecyclerView rv = list(wx, R.id.activity_input_ry);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertTrue(texts(row).contains("客户"));
        TelDao dao = DaoUtils.getTelDao();
        long before = dao.getCallTelNum(); // the older data stay on the device between tests
        row.findViewById(R.id.ll_item_input).performClick();
        assertTrue(wx.isFinishing());
        settle(() -> dao.getCallTelNum() == before + 2);
        assertTrue(telsOf(dao).endsWith("13912345678, 15887654321]"));
    }

    /** An .xls of two customers, one number stored as a number, one as text. */
    static byte[] customersXls() throws Exception {
        ByteArrayOutputStream xls = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("客户", 0);
        sheet.addCell(new Label(0, 0, "张三"));
        sheet.addCell(new jxl.write.Number(1, 0, 13912345678d));
        sheet.addCell(new Label(0, 1, "李四"));
        sheet.addCell(new Label(1, 1, "15887654321"));
        book.write();
        book.close();
        return xls.toByteArray();
    }

    /** Mailbox import, compatibility mode off (as the setting's switch leaves it): a mail with an .xls (one number
     * stored as a number, one as text) is listed at the bound address; picking it imports both numbers. */
    @Test
    public void importsFromEmailAttachment() throws Exception {
        MainActivity main = main();
        String address = BaseApplication.getInstance().getUserBean().getMobile() + "@163.com";
        post("/Service/User/UpdateInfo", "token", BaseApplication.getInstance().getUserBean().getToken(), "EmailAccount", address);
        backend.mailArrives(address, "本周客户", "客户.xls", customersXls());
        BaseApplication.getInstance().getSPUtils().put("is_use_get_email_fix_mode", false);
        try {
            TelDao dao = DaoUtils.getTelDao();
            long before = dao.getCallTelNum(); // the older data stay on the device between tests
            main.findViewById(R.id.ic_lead_email_tv).performClick();
            ImportTelByEmailActivity email = nextAfter(main, ImportTelByEmailActivity.class);
            settle(() -> texts(list(email, R.id.activity_input_ry)).contains("本周客户"));
            list(email, R.id.activity_input_ry).getChildAt(0).performClick();
            email.findViewById(R.id.btn_input).performClick();
            settle(() -> dao.getCallTelNum() == before + 2);
            assertTrue(telsOf(dao).endsWith("13912345678, 15887654321]"));
        } finally {
            BaseApplication.getInstance().getSPUtils().put("is_use_get_email_fix_mode", true);
        }
    }

    /** Call log and contacts: a number called twice is searched for and picked in the call history (reached from the
     * customers tab's "+"; its second page loaded) and becomes a cloud customer; numbers typed into "号码存入通讯录" are written to the phone's contacts. */
    @Test
    public void addsCustomersFromCallLogAndSavesNumbersToContacts() throws ReflectiveOperationException {
        MainActivity main = main();
        List<String> tels = new ArrayList<>();
        for (int i = 0; i < 50; i++) tels.add(String.format("136%08d", i)); // older calls: the log fills more than a page (50)
        tels.addAll(List.of("13912345678", "15887654321", "13912345678"));
        for (String tel : tels) {
            TelModel call = new TelModel();
            call.setTel(tel);
            call.setIsCall("1");
            call.setPkTimestamp(System.nanoTime());
            DaoUtils.getTelHisDao().save(call);
        }
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        main.findViewById(R.id.fabtn).performClick();
        RecyclerView menu = list(dialogOf(main, ListDialog.class), R.id.rv_bottom_dialog);
        assertTrue(texts(menu.getChildAt(1)).contains("从拨打记录中添加"));
        menu.getChildAt(1).performClick();
        AddCustomerByCallHisActivity callLog = nextAfter(main, AddCustomerByCallHisActivity.class);
        RecyclerView rows = list(callLog, R.id.activity_import_by_task_ry);
        settle(() -> texts(list(callLog, R.id.activity_import_by_task_ry)).contains("15887654321"));
        SmartRefreshLayout refresh = callLog.findViewById(R.id.moudule_impo_call_his_sml);
        settle(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        settle(() -> texts(list(callLog, R.id.activity_import_by_task_ry)).contains("13600000000"));
        callLog.findViewById(R.id.top_view_title).findViewById(R.id.fl_right).performClick();
        type(callLog, R.id.search_et, "1391");
        settle(() -> !list(callLog, R.id.activity_import_by_task_ry).isAnimating());
        assertEquals("13912345678 | 30天内拨打过2次 |", texts(list(callLog, R.id.activity_import_by_task_ry)));
        assertEquals("13912345678 | 30天内拨打过2次 |", texts(rows.getChildAt(0)));
        rows.getChildAt(0).performClick();
        callLog.findViewById(R.id.btn_sure).performClick();
        String token = BaseApplication.getInstance().getUserBean().getToken();
        settle(() -> post("/Service/Tel/GetCustomerList", "token", token, "Tel", "").getJSONArray("datas").size() == 1);
        assertTrue(post("/Service/Tel/GetCustomerList", "token", token, "Tel", "").toJSONString().contains("13912345678"));

        WrittenContacts.rows.clear();
        Robolectric.setupContentProvider(WrittenContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(0).performClick();
        enableClicks();
        main.findViewById(R.id.fabtn).performClick();
        dialogOf(main, PublishDialog.class).findViewById(R.id.save_tv).performClick();
        SaveContactActivity save = nextAfter(main, SaveContactActivity.class);
        type(save, R.id.lead_num_etv, "王总 13912345678\n李总 010-12345678");
        save.findViewById(R.id.save_all_tv).performClick();
        settle(() -> WrittenContacts.rows.size() == 6);
        ContentValues phone = WrittenContacts.rows.get(5);
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone.getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals("010-12345678", phone.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        assertEquals(WrittenContacts.rows.get(3).getAsLong("_id"), phone.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
    }

    /** The view of the dialog fragment of this type that the screen or one of its pages shows (waits for it). */
    private static View dialogOf(MainActivity main, Class<?> type) {
        View[] shown = new View[1];
        settle(() -> {
            List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
            for (Fragment page : main.getSupportFragmentManager().getFragments()) all.addAll(page.getChildFragmentManager().getFragments());
            for (Fragment f : all) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) shown[0] = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The phone's contacts provider as it stores what the app writes: each inserted row, with its new _id. */
    public static class WrittenContacts extends FakeContacts {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("_id", (long) rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }
    }

    /** Import by place: the city's stock (1200 numbers in the table store) gives the first 1000, which leave it. */
    @Test
    public void importsByPlace() {
        for (long id = 0; id < 1200; id++) putRow("city_num", "110100", id, column("tel", "1380100" + (1000 + id)));
        putRow("city_num_info", "110100", -1, column("current_id", 0L), column("total_num", 1200L));
        MainActivity main = main("北京市", "110100");
        TelDao dao = DaoUtils.getTelDao();
        long before = dao.getCallTelNum(); // the older data stay on the device between tests

        main.findViewById(R.id.ic_lead_location_tv).performClick();
        ImportTelByPlaceActivity place = nextAfter(main, ImportTelByPlaceActivity.class);
        assertTrue(texts(place.findViewById(android.R.id.content)).contains("北京市"));
        place.findViewById(R.id.btn_input_by_place).performClick(); // 1000, the first choice
        settle(() -> dao.getCallTelNum() == before + 1000);
        assertTrue(telsOf(dao).endsWith("13801001998, 13801001999]"));
        settle(() -> DaoUtils.getTableStoreDao().loadCityNum(0, "110100", 1200).size() == 200);
    }

    /** A task package the app stored (three numbers, no dead-number check) is listed with the day it was stored, picked and imported. */
    @Test
    public void importsTaskPackage() {
        MainActivity main = main();
        List<TelModel> models = new ArrayList<>();
        for (String tel : new String[]{"13911110001", "13911110002", "13911110003"}) {
            TelModel m = new TelModel();
            m.setTel(tel);
            models.add(m);
        }
        assertEquals(3, DaoUtils.getTableStoreDao().butchputRowToTask(models, "周一回访", "0"));
        TelDao dao = DaoUtils.getTelDao();
        long before = dao.getCallTelNum(); // the older data stay on the device between tests

        main.findViewById(R.id.ic_lead_task_tv).performClick();
        ImportTelByTaskActivity task = nextAfter(main, ImportTelByTaskActivity.class);
        settle(() -> texts(list(task, R.id.activity_import_by_task_ry)).contains("周一回访"));
        assertTrue(texts(list(task, R.id.activity_import_by_task_ry)).contains("【3条】"));
        assertTrue(texts(list(task, R.id.activity_import_by_task_ry)).contains(new SimpleDateFormat("yyyy/MM/dd ").format(new Date())));
        list(task, R.id.activity_import_by_task_ry).getChildAt(0).performClick();
        task.findViewById(R.id.btn_sure).performClick();
        settle(() -> dao.getCallTelNum() == before + 3);
        assertTrue(telsOf(dao).endsWith("13911110001, 13911110002, 13911110003]"));
    }

    private static Column column(String name, Object value) {
        return new Column(name, value instanceof Long ? ColumnValue.fromLong((Long) value) : ColumnValue.fromString((String) value));
    }

    /** Puts a row keyed by city_code (and id, unless negative) into the table store the app reads. */
    private static void putRow(String table, String cityCode, long id, Column... columns) {
        PrimaryKeyBuilder key = PrimaryKeyBuilder.createPrimaryKeyBuilder();
        key.addPrimaryKeyColumn("city_code", PrimaryKeyValue.fromString(cityCode));
        if (id >= 0) key.addPrimaryKeyColumn("id", PrimaryKeyValue.fromLong(id));
        RowPutChange change = new RowPutChange(table, key.build());
        for (Column c : columns) change.addColumn(c);
        TableStoreManager.getSyncClient().putRow(new PutRowRequest(change));
    }
}
