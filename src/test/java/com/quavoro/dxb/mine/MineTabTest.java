package com.quavoro.dxb.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.quavoro.dxb.custom.WebViewHtmlServeActivity;
import com.quavoro.dxb.custom.view.SwitchStyleIPTextView;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;
import com.quavoro.dxb.custom.view.MenuStyleTextView;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.quavoro.dxb.mode.MineServeListActivity;
import com.quavoro.dxb.mine.safety.MineBindingPhoneActivity;
import com.quavoro.dxb.mine.safety.MineCancelAuthenticationActivity;
import com.quavoro.dxb.mine.safety.MineChangePassWordActivity;
import com.quavoro.dxb.mine.safety.MineLogoutNotarizeActivity;
import com.quavoro.dxb.mine.safety.MineSafetyCentreActivity;
import com.quavoro.dxb.mine.service.CommonProblemActivity;
import com.quavoro.dxb.mine.service.SpecialSuggestionActivity;
import com.quavoro.dxb.mine.service.TariffDescriptionActivity;
import com.quavoro.dxb.mine.service.TutorialVideoActivity;
import com.quavoro.dxb.mine.set.DialSetCollectActivity;
import com.quavoro.dxb.mine.set.DialSetCompatibilityActivity;
import com.quavoro.dxb.mine.set.DialSetContinuityActivity;
import com.quavoro.dxb.mine.set.DialSetDisturbActivity;
import com.quavoro.dxb.mine.set.DialSetDoubleCardActivity;
import com.quavoro.dxb.mine.set.DialSetFloatingWindowActivity;
import com.quavoro.dxb.mine.set.DialSetIPActivity;
import com.quavoro.dxb.mine.set.DialSetLocalHistoryActivity;
import com.quavoro.dxb.mine.set.MineDialUpSetActivity;

import cn.jzvd.JZVideoPlayerStandard;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.MineRoutes;
import update.UpdateAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class MineTabTest extends AppTest {
    private String phone;

    /** Logs in as a fresh account and opens the mine tab. */
    private HomeActivity loginToMineTab() {
        phone = newPhone();
        storeLogin(phone);
        HomeActivity home = mineTab();
        waitUntil(() -> home.findViewById(R.id.tv_mine_data) != null);
        return home;
    }

    /** The account as the stand-in now holds it (by the stored token, which stays valid). */
    private static JSONObject account() {
        return post("/login/Login", "type", "t", "token", SPUtil.getData(context(), "token", "")).getJSONObject("data");
    }

    private static String hint(Activity a, int id) {
        return ((MenuStyleTextView) a.findViewById(id)).getHintRightTv().getText().toString();
    }

    /** Picks the item with this text in the latest list dialog. */
    private static void pick(String item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < d.getListView().getCount(); i++) {
            if (item.equals(d.getListView().getItemAtPosition(i))) {
                shadowOf(d.getListView()).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** Writes a small JPEG as a camera or crop app would. */
    private static File photo(File file) throws IOException {
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void editsTheProfile() throws IOException {
        HomeActivity home = loginToMineTab();
        click(home, R.id.tv_mine_data);
        MineChangeInfoActivity info = next(home, MineChangeInfoActivity.class);

        click(info, R.id.tv_center_name_person);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_modify_nickname)).setText("小王");
        sheet.findViewById(R.id.tv_modify_nickname).performClick();
        waitUntil(() -> hint(info, R.id.tv_center_name_person).equals("小王"));

        click(info, R.id.tv_center_industry);
        pick("房产");
        pick("二手房");
        waitUntil(() -> hint(info, R.id.tv_center_industry).equals("房产-二手房"));

        click(info, R.id.tv_center_region);
        pick("广东省");
        pick("深圳市");
        waitUntil(() -> hint(info, R.id.tv_center_region).equals("广东省 深圳市"));
        waitUntil(() -> new AreaDao(info).queryAll().size() == 3);

        shadowOf(info.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowEnvironment.addExternalDir("emulated");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(info, R.id.ll_center_head_person);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_picture_photo).performClick();
        Intent pickPhoto = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        photo(new File(Environment.getExternalStorageDirectory(), "small.jpg"));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitUntil(() -> !account().getJSONObject("userInfo").getString("headImgUrl").isEmpty());

        click(info, R.id.tv_center_mailbox);
        PersonalCenterMailboxActivity mailbox = next(info, PersonalCenterMailboxActivity.class);
        type(mailbox, R.id.et_mailbox_account_number, "wang@example.com");
        type(mailbox, R.id.et_mailbox_authorization_code, "abcd1234");
        click(mailbox, R.id.tv_center_mailbox);
        waitUntil(mailbox::isFinishing);
        mailbox = Robolectric.buildActivity(PersonalCenterMailboxActivity.class).setup().get();
        assertEquals("解绑账号", ((TextView) mailbox.findViewById(R.id.tv_center_mailbox)).getText().toString());
        assertEquals("wang@example.com", account().getJSONObject("userInfo").getString("email"));
        click(mailbox, R.id.tv_center_mailbox);
        waitUntil(mailbox::isFinishing);

        JSONObject user = account().getJSONObject("userInfo");
        assertEquals("小王", user.getString("nickName"));
        assertEquals("房产-二手房", user.getString("industry"));
        assertEquals("440300", user.getString("areaCityCode"));
        assertEquals("", user.getString("email"));
        assertTrue(user.getString("headImgUrl").contains("/headImg/"));
        click(home, R.id.tv_mine_data);
        MineChangeInfoActivity again = next(home, MineChangeInfoActivity.class);
        assertEquals("小王", hint(again, R.id.tv_center_name_person));
        assertEquals("房产-二手房", hint(again, R.id.tv_center_industry));
    }

    /** Logs in again as the app does after a login, with this phone and password. */
    private static void storeLoginAgain(String phone, String password) {
        JSONObject data = post("/login/Login", "type", "m", "phone", phone, "passwd", password).getJSONObject("data");
        SPUtil.saveData(context(), "token", data.getJSONObject("userInfo").getString("token"));
        SPUtil.saveData(context(), "loginBean", data.toJSONString());
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesPasswordBindsANewPhoneAndCancelsTheAccount() {
        HomeActivity home = loginToMineTab();
        click(home, R.id.tv_mine_safety);
        MineSafetyCentreActivity safety = next(home, MineSafetyCentreActivity.class);

        click(safety, R.id.tv_change_password);
        MineChangePassWordActivity password = next(safety, MineChangePassWordActivity.class);
        type(password, R.id.et_password_former, "wrong111");
        type(password, R.id.et_password_a, "new12345");
        type(password, R.id.et_password_b, "new12345");
        click(password, R.id.tv_login_person_enter);
        waitUntil(() -> toast().equals("旧密码错误"));
        assertFalse(password.isFinishing());
        type(password, R.id.et_password_former, "abc12345");
        type(password, R.id.et_password_b, "new12354");
        click(password, R.id.tv_login_person_enter);
        assertEquals("两次输入的密码不一致!", toast());
        assertFalse(password.isFinishing());
        type(password, R.id.et_password_b, "new12345");
        click(password, R.id.tv_login_person_enter);
        next(password, LoginPhoneActivity.class);
        assertEquals("", SPUtil.getData(context(), "token", ""));

        storeLoginAgain(phone, "new12345");
        click(safety, R.id.tv_binding_phone);
        MineBindingPhoneActivity binding = next(safety, MineBindingPhoneActivity.class);
        String newPhone = newPhone();
        type(binding, R.id.et_binding_phone, newPhone);
        click(binding, R.id.btn_send_code);
        waitUntil(() -> backend.smsCode(newPhone) != null);
        type(binding, R.id.et_login_person_verification_code, backend.smsCode(newPhone));
        click(binding, R.id.tv_login_person_enter);
        next(binding, LoginPhoneActivity.class);
        assertEquals("该手机号未注册", post("/login/Login", "type", "m", "phone", phone, "passwd", "new12345").getString("msg"));

        storeLoginAgain(newPhone, "new12345");
        click(safety, R.id.tv_unsubscribe);
        MineCancelAuthenticationActivity cancel = next(safety, MineCancelAuthenticationActivity.class);
        type(cancel, R.id.et_phone, newPhone);
        type(cancel, R.id.et_password, "new12345");
        click(cancel, R.id.tv_next_step);
        MineLogoutNotarizeActivity notarize = next(cancel, MineLogoutNotarizeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        click(notarize, R.id.tv_logout_notarize);
        clickText(waitForDialog("是").getWindow().getDecorView(), "是");
        next(notarize, LoginPhoneActivity.class);
        assertEquals("该手机号未注册", post("/login/Login", "type", "m", "phone", newPhone, "passwd", "new12345").getString("msg"));
    }

    private static Switch switchOf(Activity a, int id) {
        return ((SwitchStyleTextView) a.findViewById(id)).getHintRightSwitch();
    }

    @Test
    public void keepsEachDialSettingWhereTheDiallingCodeReadsIt() {
        HomeActivity home = loginToMineTab();
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS",
                "android.permission.READ_CALL_LOG");
        TelephonyManager phones = home.getSystemService(TelephonyManager.class);
        shadowOf(phones).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(phones).setSimState(1, TelephonyManager.SIM_STATE_READY);
        click(home, R.id.tv_mine_set);
        MineDialUpSetActivity set = next(home, MineDialUpSetActivity.class);

        click(set, R.id.tv_dial_ip);
        DialSetIPActivity ip = next(set, DialSetIPActivity.class);
        switchOf(ip, R.id.tv_ip_advanced_all).setChecked(true);
        switchOf(ip, R.id.tv_ip_always_all).setChecked(true);
        SwitchStyleIPTextView first = ip.findViewById(R.id.tv_ip_always_a);
        first.getSwitchDialIpTv().setText("17951");
        first.getHintRightSwitch().setChecked(true);
        click(ip, R.id.tv_set_universal_confirm);
        waitUntil(ip::isFinishing);

        click(set, R.id.tv_dual_sim_sett);
        DialSetDoubleCardActivity cards = next(set, DialSetDoubleCardActivity.class);
        click(cards, R.id.rb_double_card_alternate);
        click(cards, R.id.tv_double_card);
        waitUntil(cards::isFinishing);

        click(set, R.id.tv_continuous_dial);
        DialSetContinuityActivity continuity = next(set, DialSetContinuityActivity.class);
        switchOf(continuity, R.id.tv_dial_set_universal).setChecked(true);
        type(continuity, R.id.et_set_continuous, "5");
        click(continuity, R.id.tv_set_universal_continuous);
        waitUntil(continuity::isFinishing);

        click(set, R.id.tv_dial_disturb);
        DialSetDisturbActivity disturb = next(set, DialSetDisturbActivity.class);
        switchOf(disturb, R.id.tv_dial_set_disturb).setChecked(true);
        waitUntil(disturb::isFinishing);

        click(set, R.id.tv_marker_assisted);
        DialSetCollectActivity marker = next(set, DialSetCollectActivity.class);
        switchOf(marker, R.id.tv_dial_set_assist).setChecked(true);
        switchOf(marker, R.id.tv_dial_set_assist_collect).setChecked(true);
        waitUntil(() -> "1".equals(ParamConstant.userBean.getUserConfig().getMarkerCollect()));

        click(set, R.id.tv_local_history);
        DialSetLocalHistoryActivity history = next(set, DialSetLocalHistoryActivity.class);
        click(history, R.id.rb_double_card_a);
        click(history, R.id.tv_double_card);
        clickText(waitForDialog("是").getWindow().getDecorView(), "是");
        waitUntil(history::isFinishing);

        click(set, R.id.tv_compatibility);
        DialSetCompatibilityActivity compatibility = next(set, DialSetCompatibilityActivity.class);
        switchOf(compatibility, R.id.tv_dial_set_compatibility_a).setChecked(true);

        click(set, R.id.tv_floating_window);
        DialSetFloatingWindowActivity floating = next(set, DialSetFloatingWindowActivity.class);
        switchOf(floating, R.id.stv_floating_button).performClick();
        Intent overlay = shadowOf(floating).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(floating).receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals("悬浮窗权限已开启", toast());

        Robolectric.buildActivity(MineDialUpSetActivity.class).setup();
        LoginBean.DataBean user = ParamConstant.userBean;
        assertEquals("1", user.getIpCallConfig().getFixed());
        assertEquals("17951", user.getIpCallConfig().getFixedNumberOne());
        assertEquals("t", user.getUserConfig().getCardSelect());
        assertEquals("1", user.getUserConfig().getSeriesCall());
        assertEquals(5, user.getUserConfig().getBlankTime());
        assertEquals("1", user.getUserConfig().getShowDisturb());
        assertEquals("1", user.getUserConfig().getMarkerAssist());
        assertEquals("30天", user.getUserConfig().getSave());
        assertEquals("开", SPUtil.getData(context(), "Compatibility_A", ""));
        JSONObject server = account();
        assertEquals("17951", server.getJSONObject("ipCallConfig").getString("fixedNumberOne"));
        assertEquals(JSON.parseObject(JSON.toJSONString(user.getUserConfig())), server.getJSONObject("userConfig"));
    }

    /** Lays the list out as a screen would and answers what it shows. */
    private static String listed(RecyclerView list) {
        waitUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void opensHelpVideosTariffAndPolicies() {
        HomeActivity home = loginToMineTab();
        click(home, R.id.tv_mine_help_text);
        MineCustomerServiceActivity help = next(home, MineCustomerServiceActivity.class);

        click(help, R.id.tv_common_problem);
        CommonProblemActivity problems = next(help, CommonProblemActivity.class);
        RecyclerView list = problems.findViewById(R.id.rv_problem_list);
        assertTrue(listed(list).contains("如何设置双卡拨号"));
        clickText(list, "如何设置双卡拨号");
        WebViewHtmlActivity problem = next(problems, WebViewHtmlActivity.class);
        assertEquals("如何设置双卡拨号", ((TextView) problem.findViewById(R.id.tv_app_bar_title)).getText().toString());
        assertEquals(backend.baseUrl() + "/page/problem2", loaded(problem));

        click(help, R.id.tv_use_explain);
        TutorialVideoActivity videos = next(help, TutorialVideoActivity.class);
        RecyclerView grid = videos.findViewById(R.id.rv_balance_statement);
        listed(grid);
        assertEquals(get(backend.baseUrl() + "/page/dxbpzdr"), get(post("/setCenter/userCourse").getJSONArray("data").getJSONObject(0).getString("firstImg")));
        grid.getChildAt(0).findViewById(R.id.iv_video_player).performClick();
        VideoDisplayFullActivity video = next(videos, VideoDisplayFullActivity.class);
        JZVideoPlayerStandard player = video.findViewById(R.id.jz_video_player);
        assertEquals(backend.baseUrl() + "/video/course1.mp4", player.getCurrentUrl().toString());

        click(help, R.id.tv_charges_that);
        next(help, SpecialSuggestionActivity.class);
        click(help, R.id.tv_special_suggestion);
        RecyclerView tariff = next(help, TariffDescriptionActivity.class).findViewById(R.id.rv_problem_list);
        assertTrue(listed(tariff).contains("1.使用电销宝打电话是否会扣手机话费?"));
        clickText(tariff, "1.使用电销宝打电话是否会扣手机话费?");
        listed(tariff);
        assertEquals(View.GONE, tariff.getChildAt(0).findViewById(R.id.tv_content).getVisibility());

        click(help, R.id.tv_privacy_policy);
        WebViewHtmlActivity policy = next(help, WebViewHtmlActivity.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.tv_app_bar_title)).getText().toString());
        assertEquals(backend.baseUrl() + "/page/policy", loaded(policy));
    }

    @Test
    public void listsTheServicesAndOpensOne() {
        HomeActivity home = loginToMineTab();
        click(home, R.id.tv_mine_function_serve);
        MineServeListActivity services = next(home, MineServeListActivity.class);
        RecyclerView list = services.findViewById(R.id.rv_forum);
        assertTrue(listed(list).contains("号码清洗 | 清除空号、停机号码，提高接通率 | 0人"));
        list.getChildAt(0).performClick();
        WebViewHtmlServeActivity page = next(services, WebViewHtmlServeActivity.class);
        assertEquals("号码清洗", ((TextView) page.findViewById(R.id.tv_app_bar_title)).getText().toString());
        assertEquals(backend.baseUrl() + "/page/service1", loaded(page));
        services.finish();
        click(home, R.id.tv_mine_function_serve);
        services = next(home, MineServeListActivity.class);
        assertTrue(listed(services.findViewById(R.id.rv_forum)).contains("号码清洗 | 清除空号、停机号码，提高接通率 | 1人"));
    }

    @Test
    public void checksForAnUpdateAndLogsOut() {
        HomeActivity home = loginToMineTab();
        click(home, R.id.tv_set_update);
        waitUntil(() -> toast().equals("当前已是最新版本"));

        MineRoutes.release(2, "1.1", "修复若干问题", false);
        click(home, R.id.tv_set_update);
        UpdateAppActivity update = next(home, UpdateAppActivity.class);
        assertTrue(texts(update.getWindow().getDecorView()).startsWith("新版本来袭\n\nv1.1 | 修复若干问题 | 立即更新 | 以后再说"));
        clickText(update.getWindow().getDecorView(), "以后再说");
        assertTrue(update.isFinishing());

        String token = SPUtil.getData(context(), "token", "");
        click(home, R.id.iv_exit_register);
        clickText(waitForDialog("退出").getWindow().getDecorView(), "退出");
        next(home, LoginPhoneActivity.class);
        assertEquals("", SPUtil.getData(context(), "token", ""));
        assertEquals(501, post("/login/Login", "type", "t", "token", token).getIntValue("code"));
    }

    /** GETs a path of the stand-in with these headers. */
    private static byte[] fetch(String path, String... headers) throws IOException {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path);
        for (int i = 0; i < headers.length; i += 2) request.header(headers[i], headers[i + 1]);
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void sendsFeedbackWithAPhotoAndCountsTheWishes() throws IOException {
        storeLogin(newPhone());
        GiveFeedbackActivity feedback = Robolectric.buildActivity(GiveFeedbackActivity.class).setup().get();
        RecyclerView photos = feedback.findViewById(R.id.rv_publish_forum);
        listed(photos);
        photos.getChildAt(0).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File photo = photo(File.createTempFile("wish", ".jpg"));
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        type(feedback, R.id.et_give_feedback, "希望增加通话录音");
        waitUntil(() -> {
            click(feedback, R.id.tv_give_feedback);
            return !toast().equals("oss上传异常，请稍候尝试!");
        });
        waitUntil(feedback::isFinishing);

        String sent = JSON.parseObject(new String(fetch("/app2/setCenter/wishList", "token", SPUtil.getData(context(), "token", ""))))
                .getJSONObject("data").getJSONArray("wishList").getJSONObject(0).getString("imageUrlList");
        assertTrue(sent.matches("\\w{20}\\.jpg,"));
        assertEquals(photo.length(), fetch("/exchange/img/" + sent.replace(",", ""), "Host", "dxjloss.127.0.0.1").length);
        assertTrue(new String(fetch("/exchange/img/" + sent.replace(",", "") + "?acl", "Host", "dxjloss.127.0.0.1")).contains("<Grant>private</Grant>"));
        GiveFeedbackActivity again = Robolectric.buildActivity(GiveFeedbackActivity.class).setup().get();
        waitUntil(() -> ((TextView) again.findViewById(R.id.tv_wish_size)).getText().toString().equals("累计提交1条心愿啦"));
        click(again, R.id.tv_wish_list);
        next(again, GiveFeedbackCloseActivity.class);

        // A photo whose upload fails (it was deleted after it was picked) is left out of the wish.
        again.<RecyclerView>findViewById(R.id.rv_publish_forum).getChildAt(0).performClick();
        picker = shadowOf(again).getNextStartedActivityForResult().intent;
        File gone = photo(File.createTempFile("wish", ".jpg"));
        shadowOf(again).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(gone.getPath()))));
        assertTrue(gone.delete());
        type(again, R.id.et_give_feedback, "希望支持批量备注");
        click(again, R.id.tv_give_feedback);
        waitUntil(again::isFinishing);
        sent = JSON.parseObject(new String(fetch("/app2/setCenter/wishList", "token", SPUtil.getData(context(), "token", ""))))
                .getJSONObject("data").getJSONArray("wishList").toString();
        assertTrue(sent, sent.contains("\"imageUrlList\":\"\""));
    }
}
