package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;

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
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.TableStoreManager;
import com.quavoro.dxb.pay.aliPay.AlipayHelper;
import com.quavoro.dxb.view.dialog.CallDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The older generation's dialing: MainActivity's first tab (待拨电话, 通话记录), the call's result mark, the history. */
public class DialTest extends OlderAppTest {

    private ActivityController<MainActivity> screen;

    /** The main screen leaves the event bus and the phone's call-state listeners as it does when closed. */
    @After
    public void closeMain() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Main screens of earlier tests may have left ButterKnife's click debounce (static) off. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field e = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        e.setAccessible(true);
        e.set(null, true);
    }

    /**
     * The app started (again) with this login, as after signing in: the ad screen (its data worker reads the
     * service's settings) leads to the main screen, whose to-call list is given these numbers from a WeChat download.
     */
    private MainActivity mainWith(UserBean login, String numbers) throws Exception {
        BaseApplication.getInstance().setUser(login);
        BaseApplication.getInstance().getSPUtils().put("is_show_ads", false);
        grantStartPermissions();
        Intent start = new Intent(context(), AdsActivity.class).putExtra(AdsActivity.HAS_LOG_OUT_BY_EXIT, true);
        ActivityController<AdsActivity> adsScreen = Robolectric.buildActivity(AdsActivity.class, start).setup();
        AdsActivity ads = adsScreen.get();
        settle(() -> ads.findViewById(R.id.skip_ads).getVisibility() == View.VISIBLE);
        click(ads, R.id.skip_ads);
        screen = Robolectric.buildActivity(MainActivity.class, shadowOf(ads).getNextStartedActivity()).setup();
        adsScreen.pause().stop().destroy(); // finished
        MainActivity main = screen.get();
        settle(() -> true);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the location prompt is left unanswered
        File dir = new File(Environment.getExternalStorageDirectory(), "android/data/com.tencent.mm/micromsg/download/");
        dir.mkdirs();
        Files.write(new File(dir, "客户.txt").toPath(), numbers.getBytes(Charset.forName("GBK")));
        main.findViewById(R.id.ic_lead_wx_tv).performClick();
        WeChatDocumentActivity wx = nextAfter(main, WeChatDocumentActivity.class);
        list(wx, R.id.activity_input_ry).getChildAt(0).findViewById(R.id.ll_item_input).performClick();
        settle(() -> DaoUtils.getTelDao().getCallTelNum() == numbers.split(" ").length);
        return main;
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * Once the list is still (a list bound anew while a row moves takes the move for none), a finger drags its row
     * from right to left (to call), and the screen draws the row springing back.
     */
    private static void swipeLeft(android.app.Activity a, int id, int row) {
        int[] frames = {0};
        settle(() -> ++frames[0] > 20);
        RecyclerView rv = list(a, id);
        View swipe = rv.getChildAt(row).findViewById(R.id.swipe_layout);
        long t = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int x = 980; x >= 500; x -= 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 500, y, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            rv.draw(canvas);
        }
    }

    private static String dialed(android.app.Activity main) {
        Intent[] call = new Intent[1];
        settle(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        return call[0].getData().getSchemeSpecificPart();
    }

    /** The phone goes off hook, and the call ends (the app hears both through its call-state listener). */
    private static void callEnds() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        settle(() -> true);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    /**
     * The first number is dialed by a swipe; when the call ends the mark dialog asks for its result, 无效 is kept in
     * the call history, and (continuous dialing, a new login's default) the next number is dialed.
     */
    @Test
    public void dialsTheListMarksTheResultAndShowsItInTheHistory() throws Exception {
        MainActivity main = mainWith(storeOlderLogin(newPhone()), "13912345678 15887654321");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.RECORD_AUDIO);
        settle(() -> texts(list(main, R.id.fragment_not_call_rv)).contains("15887654321"));
        swipeLeft(main, R.id.fragment_not_call_rv, 0);
        assertEquals("13912345678", dialed(main));

        callEnds();
        Dialog[] mark = new Dialog[1];
        settle(() -> (mark[0] = ShadowDialog.getLatestDialog()) instanceof CallDialog && mark[0].isShowing());
        clickText(mark[0].getWindow().getDecorView(), "无效");
        assertEquals("15887654321", dialed(main));

        List<TelModel> history = DaoUtils.getTelHisDao().findAllCallHis("全部记录");
        assertEquals(1, history.size());
        assertEquals("13912345678", history.get(0).getTel());
        assertEquals("无效", history.get(0).getStatus());
        assertEquals(1, DaoUtils.getTelDao().getCallTelNum());

        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("待拨电话(1) | 全部记录(1) |", texts(tabs));
        tabs.getChildAt(1).performClick();
        list(main, R.id.fragment_call_his_rv).getChildAt(0).performClick(); // today's group opens
        String shown = texts(list(main, R.id.fragment_call_his_rv));
        assertTrue(shown, shown.startsWith("1条 | 今天 | ") && shown.contains("13912345678"));
    }

    /** Taps the to-call tab again (its menu opens) and the menu's item of this title. */
    private static void menu(MainActivity main, String title) {
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView items = popup.findViewById(R.id.list_pop);
        layOut(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).startsWith(title)) items.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With the service's empty-number check on (its setting: online methods one and two), the check of the to-call
     * list must be paid first: an unpaid order checks no number; once paid, the number out of service is removed. The smart filter then asks to be paid
     * for the number left to call.
     */
    @Test
    public void emptyNumberCheckAndSmartFilterAskToBePaid() throws Exception {
        PrimaryKeyBuilder key = PrimaryKeyBuilder.createPrimaryKeyBuilder().addPrimaryKeyColumn("id", PrimaryKeyValue.fromLong(7));
        TableStoreManager.getSyncClient().putRow(new PutRowRequest(new RowPutChange("sys_config", key.build())
                .addColumn(new Column("value", ColumnValue.fromString("1")))));
        UserBean tester = storeOlderLogin(newPhone());
        tester.setBeta("1");
        MainActivity main = mainWith(tester, "13912345678 15887654321");

        menu(main, "清除空号停机");
        Dialog methods = ShadowDialog.getLatestDialog();
        assertTrue(texts(methods.getWindow().getDecorView()).startsWith("方式一 | 方式二 | "));
        methods.findViewById(R.id.btn_m1).performClick();
        FilterTelActivity check = nextAfter(main, FilterTelActivity.class);
        assertTrue(texts(check.findViewById(android.R.id.content)).contains("空号检测 | 0.02元"));
        click(check, R.id.relativ_zfb);
        shadowOf(Looper.getMainLooper()).idle();
        String before = backend.lastOrder();
        click(check, R.id.btn_pay);
        waitUntil(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, backend.lastOrder()); // the order IntelligentMoney made, unpaid
        assertEquals(2, DaoUtils.getTelDao().getNotDeadCheckTelNum());
        assertEquals(2, DaoUtils.getTelDao().getCallTelNum());
        // Paid (the test's own call), the numbers go to the check service: the one out of service leaves the list.
        backend.outOfService("15887654321");
        AlipayHelper.payNextOrder();
        click(check, R.id.btn_pay);
        settle(() -> DaoUtils.getTelDao().getCallTelNum() == 1);
        assertEquals(0, DaoUtils.getTelDao().getNotDeadCheckTelNum());
        assertNotNull(DaoUtils.getTelDao().findTelByTel("13912345678"));

        menu(main, "号码智能优化");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick(); // 确定
        FilterTelActivity filter = nextAfter(main, FilterTelActivity.class);
        settle(() -> texts(filter.findViewById(android.R.id.content)).contains("元"));
        assertTrue(texts(filter.findViewById(android.R.id.content)).contains("智能优化 | 0.06元"));
        assertTrue(filter.findViewById(R.id.btn_pay).isEnabled());
    }

    /**
     * Batch delete (a row's more button, 批量删除) with 全选 on counts the numbers unticked against the to-call list,
     * not the call history: with one call in the history, unticking one of the two numbers to call keeps 删除
     * enabled for the other (it went disabled when the count of unticked numbers met the history's); unticking both
     * leaves nothing to delete (it read 取消全选 again, and 删除 cleared the whole list).
     */
    @Test
    public void selectAllCountsUntickedNumbersAgainstTheToCallList() throws Exception {
        MainActivity main = mainWith(storeOlderLogin(newPhone()), "13912345678 15887654321 13700001111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.RECORD_AUDIO);
        settle(() -> texts(list(main, R.id.fragment_not_call_rv)).contains("13700001111"));
        swipeLeft(main, R.id.fragment_not_call_rv, 0);
        dialed(main);
        callEnds();
        Dialog[] mark = new Dialog[1];
        settle(() -> (mark[0] = ShadowDialog.getLatestDialog()) instanceof CallDialog && mark[0].isShowing());
        clickText(mark[0].getWindow().getDecorView(), "无效"); // one call in the history, two numbers to call
        dialed(main); // the next one (continuous dialing)
        assertEquals("待拨电话(2) | 全部记录(1) |", texts(main.findViewById(R.id.tab_layout)));

        RecyclerView rows = list(main, R.id.fragment_not_call_rv);
        clickText(rows, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("往左滑动即可拨打电话", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).findViewById(R.id.imgbtn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_dialog);
        layOut(options);
        options.getChildAt(1).performClick(); // 批量删除
        View page = (View) rows.getParent();
        clickText(page, "全选"); // the edit bar shows in edit mode
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Button) page.findViewById(R.id.btn_del)).isEnabled());
        list(main, R.id.fragment_not_call_rv).getChildAt(0).findViewById(R.id.check_box).performClick(); // unticked
        assertEquals("全选 |", texts(page.findViewById(R.id.check_box)));
        assertTrue(((Button) page.findViewById(R.id.btn_del)).isEnabled()); // the second number is still ticked
        list(main, R.id.fragment_not_call_rv).getChildAt(1).findViewById(R.id.check_box).performClick(); // none ticked
        assertEquals("全选 |", texts(page.findViewById(R.id.check_box)));
        assertFalse(((Button) page.findViewById(R.id.btn_del)).isEnabled()); // nothing to delete, not the whole list
    }
}
