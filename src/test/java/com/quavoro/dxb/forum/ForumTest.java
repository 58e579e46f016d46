package com.quavoro.dxb.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.lzy.okgo.OkGo;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BottomDialogBottom;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.WebViewPromotionImgActivity;
import com.quavoro.dxb.forum.forumview.VideoDisplaySlideFullActivity;
import com.quavoro.dxb.forum.forumview.comment.JZ;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetDialogFragment;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.page.ParticularsMessageActivity;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsActivity;
import com.quavoro.dxb.forum.image.PhotosListShowActivity;
import com.quavoro.dxb.mine.credits.MineScorecardActivity;
import com.quavoro.dxb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The forum's jobs, from the forum page shown in HomeActivity as "业界交流" (see the README). */
public class ForumTest extends AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ForumFragment forum;

    /** HomeActivity with the forum shown in its frame as the page "业界交流", the way its tabs show their pages. */
    private HomeActivity openForum() {
        HomeActivity home = keep(Robolectric.buildActivity(HomeActivity.class).setup()).get();
        forum = new ForumFragment();
        ParamConstant.FragmentView = "业界交流";
        FragmentTransaction t = home.getSupportFragmentManager().beginTransaction();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) t.hide(f);
        t.add(R.id.view_frame, forum).commitNow();
        return home;
    }

    private <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
        started.add(c);
        return c;
    }

    /** Waits for the activity to start another one, and starts that, pausing the first as Android does. */
    private <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        for (ActivityController<?> c : started) if (c.get() == from) c.pause().stop();
        return keep(Robolectric.buildActivity(expected, intent[0]).setup()).get();
    }

    /** Comes back to the activity after the one on top of it finished. */
    private void back(Activity to) {
        for (ActivityController<?> c : started) if (c.get() == to) c.restart().start().resume();
    }

    /** The forum page of this tab, with its list laid out. */
    private View page(int tab) {
        forum.tabReclassify.getTabAt(tab).select();
        waitUntil(() -> forum.fragmentList.get(tab).getView() != null);
        return forum.fragmentList.get(tab).getView();
    }

    /** Lays the list out and answers what its rows show. */
    private static String rows(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        return texts(rv);
    }

    /** Waits for the row showing this text, and answers it. */
    private static View row(View root, int list, String text) {
        waitUntil(() -> rows(root, list).contains(text));
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; ; i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
    }

    /** The post with this content as the latest list gives it to this login. */
    private static JSONObject listed(String token, String content) {
        for (Object p : as(token, "/task/listExchange", "type", "最新", "pageNum", "1", "pageSize", "1000").getJSONArray("data")) {
            if (content.equals(((JSONObject) p).getString("content"))) return (JSONObject) p;
        }
        throw new AssertionError("not listed: " + content);
    }

    /** Sends a request with this login's token, as the app does. */
    private static JSONObject as(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/api" + path)
                .header("token", token).post(form.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Another member: registered, living in this province and city; answers the token. */
    private static String member(String provinceCode, String cityCode) {
        String token = register(newPhone(), "abc12345").getJSONObject("userInfo").getString("token");
        as(token, "/setCenter/areaSet", "provinceCode", provinceCode, "cityCode", cityCode);
        return token;
    }

    /** Picks this item in the shown list dialog. */
    private static void pick(String item) {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(d.getListView().getAdapter().getItem(i)))) {
                shadowOf(d).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @After
    public void finish() {
        settleRequests();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void publishesAThrowOrderThatShowsInTheListsAndDeletesIt() {
        storeLogin(newPhone());
        HomeActivity a = openForum();
        View latest = page(0);
        waitUntil(() -> ((RecyclerView) latest.findViewById(R.id.rv_forum)).getAdapter() != null
                || latest.findViewById(R.id.ll_else_add).getVisibility() == View.VISIBLE);
        new BottomDialogBottom(a).onPublishForum();
        clickText(waitForDialog("发布甩单").getWindow().getDecorView(), "发布甩单");
        PublishThrowOrderActivity publish = open(a, PublishThrowOrderActivity.class);
        type(publish, R.id.et_throw_order_title, "急转一单");
        type(publish, R.id.et_throw_order_name, "王先生");
        type(publish, R.id.et_throw_order_content, "装修客户一位");
        type(publish, R.id.et_throw_order_phone, "13812345678");
        click(publish, R.id.tv_publish_forum);
        assertEquals("请征得事主同意后选中相关选项", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.ll_throw_order_consent);
        click(publish, R.id.tv_publish_forum);
        waitUntil(publish::isFinishing);
        back(a);

        View posted = row(latest, R.id.rv_forum, "装修客户一位");
        assertTrue(texts(posted).contains("138****5678"));
        View mine = page(5);
        waitUntil(() -> rows(mine, R.id.rv_forum).contains("装修客户一位"));

        posted.findViewById(R.id.civ_forum).performClick();
        ForumPageActivity author = open(a, ForumPageActivity.class);
        waitUntil(() -> rows(author.findViewById(android.R.id.content), R.id.rv_forum).contains("装修客户一位"));
        assertFalse(texts(author.findViewById(android.R.id.content)).contains("暂无内容"));
        author.finish();
        back(a);

        row(mine, R.id.rv_forum, "装修客户一位").findViewById(R.id.tv_forum_report).performClick();
        clickText(waitForDialog("是否删除此内容").getWindow().getDecorView(), "删除");
        waitUntil(() -> ((RecyclerView) mine.findViewById(R.id.rv_forum)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void publishesASayingFromThePointsPageThatShowsInTheLatestList() {
        storeLogin(newPhone());
        post("/setCenter/areaSet", "provinceCode", "330000", "cityCode", "330100");
        HomeActivity a = openForum();
        View latest = page(0);
        a.findViewById(R.id.rb_home_mine).performClick();
        waitUntil(() -> "330100".equals(ParamConstant.userBean.getUserInfo().getAreaCityCode()));
        click(a, R.id.tv_mine_scorecard);
        MineScorecardActivity card = open(a, MineScorecardActivity.class);
        click(card, R.id.tv_points);
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rv_points);
        layOut(ways);
        ways.getChildAt(0).performClick();
        PublishForumActivity publish = open(card, PublishForumActivity.class);
        click(publish, R.id.tv_publish_forum);
        assertEquals("请输入当前内容~", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_publish_forum, "今天打了两百个电话");
        click(publish, R.id.tv_publish_forum);
        waitUntil(publish::isFinishing);
        card.finish();
        back(a);
        assertTrue(texts(row(latest, R.id.rv_forum, "今天打了两百个电话")).contains("发布于杭州"));
    }

    @Test
    public void browsesLatestLocalAndTopicsAndOpensAPost() {
        as(member("330000", "330100"), "/task/addExchange", "type", "说说", "content", "杭州的说说", "imgs", "s1.jpg,s2.jpg", "imgl", "l1.jpg,l2.jpg");
        as(member("110000", "110100"), "/task/addExchange", "type", "说说", "content", "北京的说说");
        post("/standin/topic", "title", "开场白怎么说");
        String me = storeLogin(newPhone()).getJSONObject("userInfo").getString("token");
        HomeActivity a = openForum();
        View latest = page(0);
        waitUntil(() -> rows(latest, R.id.rv_forum).matches(".*北京的说说.*杭州的说说.*"));
        // The saying's second photo opens the viewer at that photo, with its dot lit.
        ((ViewGroup) row(latest, R.id.rv_forum, "杭州的说说").findViewById(R.id.nine_grid_view)).getChildAt(1).performClick();
        PhotosListShowActivity photos = open(a, PhotosListShowActivity.class);
        layOut(photos.findViewById(R.id.rv_photos_show));
        ViewGroup dots = photos.findViewById(R.id.ll_collect_item);
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_page_index)).getText().toString());
        assertEquals(R.drawable.bottom_collect_screen_not, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bottom_collect_screen_on, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        photos.finish();
        back(a);
        row(latest, R.id.rv_forum, "杭州的说说").findViewById(R.id.tv_forum_operation).performClick();
        WebViewPromotionImgActivity details = open(a, WebViewPromotionImgActivity.class);
        assertEquals(listed(me, "杭州的说说").getString("name"), ((TextView) details.findViewById(R.id.tv_app_bar_right)).getText().toString());
        waitUntil(() -> listed(me, "杭州的说说").getIntValue("viewNum") == 1);
        // Recreated by the system (a rotation), the screen closes its comment sheet.
        details.findViewById(R.id.tv_forum_comment_talk).performClick();
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        WebViewPromotionImgActivity rotated = (WebViewPromotionImgActivity) started.get(started.size() - 1).recreate().get();
        waitUntil(() -> rotated.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        rotated.finish();
        back(a);

        View local = page(2);
        pick("浙江省");
        pick("杭州市");
        assertTrue(texts(row(local, R.id.rv_forum, "杭州的说说")).contains("发布于杭州"));
        assertFalse(rows(local, R.id.rv_forum).contains("北京"));

        View topics = page(4);
        row(topics, R.id.rv_forum, "开场白怎么说").performClick();
        TopicParticularsActivity topic = open(a, TopicParticularsActivity.class);
        waitUntil(() -> "0人参与".contentEquals(topic.tvHeaderContact.getText()));
        assertEquals("开场白怎么说", topic.tvHeaderTitle.getText().toString());
    }

    /** Types into the shown input sheet and sends. */
    private static void send(String text) {
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) input.findViewById(R.id.ed_comment_view)).setText(text);
        input.findViewById(R.id.iv_comment_send).performClick();
    }

    @Test
    public void likesAndCommentsAPostRepliesToAndLikesAndDeletesAComment() {
        String author = member("330000", "330100");
        as(author, "/task/addExchange", "type", "说说", "content", "今天签了三单");
        storeLogin(newPhone());
        HomeActivity a = openForum();
        View latest = page(0);
        View row = row(latest, R.id.rv_forum, "今天签了三单");
        row.findViewById(R.id.tv_forum_like).performClick();
        row.findViewById(R.id.tv_forum_comment_talk).performClick();
        waitUntil(() -> forum.getChildFragmentManager().findFragmentByTag("dialog") != null);
        ListBottomSheetDialogFragment sheet = (ListBottomSheetDialogFragment) forum.getChildFragmentManager().findFragmentByTag("dialog");
        waitUntil(() -> sheet.getView() != null && "0条评论".contentEquals(((TextView) sheet.getView().findViewById(R.id.tv_video_comment_size)).getText()));
        sheet.getView().findViewById(R.id.rl_collect_search).performClick();
        send("恭喜恭喜");
        waitUntil(() -> rows(sheet.getView(), R.id.rv_dialog).contains("恭喜恭喜"));
        assertEquals("1条评论", ((TextView) sheet.getView().findViewById(R.id.tv_video_comment_size)).getText().toString());

        View comment = ((RecyclerView) sheet.getView().findViewById(R.id.rv_dialog)).getChildAt(0);
        clickText(comment, "恭喜恭喜");
        send("谢谢");
        waitUntil(() -> rows(sheet.getView(), R.id.rv_dialog).contains("展开1条回复"));
        comment = ((RecyclerView) sheet.getView().findViewById(R.id.rv_dialog)).getChildAt(0);
        comment.findViewById(R.id.tv_common_likeNum).performClick();
        assertEquals("顶 1", ((TextView) comment.findViewById(R.id.tv_common_likeNum)).getText().toString());
        JSONObject listed = listed(author, "今天签了三单");
        assertEquals(1, listed.getIntValue("likeNum"));
        assertEquals(1, listed.getIntValue("commentNum"));
        waitUntil(() -> as(author, "/task/commentExchangeList", "id", listed.getString("id")).getJSONArray("data").getJSONObject(0).getIntValue("likeNum") == 1);

        comment.findViewById(R.id.iv_report_delete).performClick();
        View menu = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        clickText(menu, "删除");
        waitUntil(() -> "0条评论".contentEquals(((TextView) sheet.getView().findViewById(R.id.tv_video_comment_size)).getText()));
        assertEquals(0, as(author, "/task/commentExchangeList", "id", listed.getString("id")).getJSONArray("data").size());
    }

    @Test
    public void reportsAThrowOrderButNotWithAnEmptyReason() {
        as(member("330000", "330100"), "/task/addExchange", "type", "甩单", "content", "加微信领资料",
                "title", "转客户", "nickName", "李女士", "phone", "13912345678");
        String me = storeLogin(newPhone()).getJSONObject("userInfo").getString("token");
        HomeActivity a = openForum();
        View latest = page(0);
        row(latest, R.id.rv_forum, "加微信领资料").findViewById(R.id.tv_forum_report).performClick();
        ReportBasicsActivity report = open(a, ReportBasicsActivity.class);
        click(report, R.id.tv_report_basics);
        assertEquals("请输入举报详情", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        type(report, R.id.et_report_basics, "广告引流");
        click(report, R.id.tv_report_basics);
        waitUntil(report::isFinishing);
        back(a);
        waitUntil(() -> texts(row(latest, R.id.rv_forum, "加微信领资料")).contains("已举报"));
        assertEquals(1, listed(me, "加微信领资料").getIntValue("reportFlag"));
    }

    @Test
    public void listsVideosAndOpensOneInThePlayer() {
        String video = backend.baseUrl() + "/files/team.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        as(member("330000", "330100"), "/task/addExchange", "type", "说说", "content", "我们的电销团队",
                "video", video, "videoImg", backend.baseUrl() + "/files/team.jpg", "videoType", "竖版");
        storeLogin(newPhone());
        HomeActivity a = openForum();
        View videos = page(3);
        clickText(row(videos, R.id.rv_forum, "我们的电销团队"), "我们的电销团队");
        VideoDisplaySlideFullActivity player = open(a, VideoDisplaySlideFullActivity.class);
        waitUntil(() -> rows(player.findViewById(android.R.id.content), R.id.rv_statistics_task).contains("我们的电销团队"));
        JZ jz = player.recyclerView.getChildAt(0).findViewById(R.id.jz_video_player);
        assertEquals(video, jz.getCurrentUrl());
        // The player starts on its own once the screen gives its view a surface, which Robolectric does not draw.
        waitUntil(() -> jz.currentState == JZ.CURRENT_STATE_PREPARING);
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        waitUntil(() -> ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer != null);
        MediaPlayer media = ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer;
        waitUntil(() -> shadowOf(media).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(video), shadowOf(media).getDataSource());

        // A second player opened over the first keeps its list when the first is destroyed.
        ActivityController<?> first = started.get(started.size() - 1);
        VideoDisplaySlideFullActivity second = keep(Robolectric.buildActivity(VideoDisplaySlideFullActivity.class, player.getIntent()).setup()).get();
        waitUntil(() -> rows(second.findViewById(android.R.id.content), R.id.rv_statistics_task).contains("我们的电销团队"));
        started.remove(first);
        first.pause().stop().destroy();
        assertEquals(1, ((RecyclerView) second.findViewById(R.id.rv_statistics_task)).getAdapter().getItemCount());
    }

    @Test
    public void listsUnreadRepliesAndMarksThemRead() {
        String me = storeLogin(newPhone()).getJSONObject("userInfo").getString("token");
        as(me, "/task/addExchange", "type", "说说", "content", "周末加班冲业绩");
        String post = as(me, "/task/myExchange", "pageNum", "1", "pageSize", "10").getJSONArray("data").getJSONObject(0).getString("id");
        String other = member("330000", "330100");
        as(other, "/task/commentExchange", "id", post, "content", "加油");
        as(me, "/task/commentExchange", "id", post, "content", "谢谢大家");
        String mine = as(me, "/task/commentExchangeList", "id", post).getJSONArray("data").getJSONObject(1).getString("id");
        as(other, "/task/replyExchangeComment", "id", post, "commentId", mine, "content", "不客气");
        HomeActivity a = openForum();
        waitUntil(() -> "2条新消息".contentEquals(forum.tvInformation.getText()) && forum.rlInformation.getVisibility() == View.VISIBLE);

        forum.tvInformation.performClick();
        PublishMessageActivity messages = open(a, PublishMessageActivity.class);
        waitUntil(() -> rows(messages.findViewById(android.R.id.content), R.id.rv_else_add_list).matches(".*回复了不客气.*评论了加油.*"));
        ((RecyclerView) messages.findViewById(R.id.rv_else_add_list)).getChildAt(1).performClick();
        ParticularsMessageActivity details = open(messages, ParticularsMessageActivity.class);
        waitUntil(() -> rows(details.findViewById(android.R.id.content), R.id.rv_topic_particulars).contains("加油"));
        assertTrue(rows(details.findViewById(android.R.id.content), R.id.rv_report_basics).contains("周末加班冲业绩"));
        details.finish();
        messages.finish();
        back(a);
        waitUntil(() -> forum.rlInformation.getVisibility() == View.GONE);
    }

    @Test
    public void publishingAPromotionAsksForPaymentThatStaysUnpaid() throws Exception {
        String me = storeLogin(newPhone()).getJSONObject("userInfo").getString("token");
        HomeActivity a = openForum();
        new BottomDialogBottom(a).onPublishForum();
        clickText(waitForDialog("发布推广").getWindow().getDecorView(), "发布推广");
        PublishPromotionActivity publish = open(a, PublishPromotionActivity.class);
        type(publish, R.id.et_publish_promotion, "专业电销外包，按效果付费");
        click(publish, R.id.riv_promotion_select);
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File cover = new File(publish.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(List.of(cover.getPath()));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        click(publish, R.id.rb_select_url);
        type(publish, R.id.et_publish_url, backend.baseUrl() + "/page/policy");
        click(publish, R.id.tv_publish_forum);

        PromotionPayActivity pay = open(publish, PromotionPayActivity.class);
        waitUntil(() -> rows(pay.findViewById(android.R.id.content), R.id.rv_list_exchange_top).contains("置顶1天"));
        ((RecyclerView) pay.findViewById(R.id.rv_list_exchange_top)).getChildAt(0).findViewById(R.id.ll_mission).performClick();
        assertEquals("10", ((TextView) pay.findViewById(R.id.tv_recharge_gold_sum)).getText().toString());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(pay.getPackageManager()).installPackage(weChat);
        click(pay, R.id.ll_pay_wx);
        String before = backend.lastOrder();
        click(pay, R.id.tv_publish_pay);
        waitUntil(() -> !Objects.equals(before, backend.lastOrder()) && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat comes back saying the payment went through; the server's answer decides.
        PayResp done = new PayResp();
        done.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(done);
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, as(me, "/task/myExchange", "pageNum", "1", "pageSize", "10").getJSONArray("data").size());
    }
}
