package com.quavoro.dxb.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.fragment.ExchangeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ExchangeFragmentTest extends OlderAppTest {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};

    private static String shown(RecyclerView list) {
        layOut(list);
        return texts(list);
    }

    private static View row(RecyclerView list) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static JSONObject stored(UserBean user, String id) {
        return post("/Service/IndustryExcharge/GetObject", "token", user.getToken(), "id", id).getJSONObject("data");
    }

    /**
     * The exchange tab publishes a post with a picture (pinning it asks for a top fee, which stays unpaid), lists it,
     * likes and unlikes it and comments on it; another account's comment is the author's unread reply, and the
     * author's own post shows both comments and takes a like.
     */
    @Test
    public void publishesListsLikesCommentsAndShowsReplies() throws IOException {
        UserBean user = storeOlderLogin(newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        settle(() -> true);
        ExchangeFragment exchange = (ExchangeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExchangeFragment).findFirst().get();
        RecyclerView list = exchange.getView().findViewById(R.id.fragment_exchange_rv);
        exchange.getView().findViewById(R.id.yjjl_edit_iv).performClick();
        PublishActivity publish = nextAfter(main, PublishActivity.class);
        type(publish, R.id.et_publish_content, "收购二手电话卡");

        // A picture from the gallery.
        File png = new File(context().getCacheDir(), "card.png");
        Files.write(png.toPath(), PNG);
        layOut(publish.getWindow().getDecorView());
        ((ViewGroup) publish.findViewById(R.id.ll_pictures)).getChildAt(0).performClick();
        RecyclerView choices = waitForDialog("从相册选择").findViewById(R.id.rv_bottom_dialog);
        layOut(choices);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] pick = new Intent[1];
        settle(() -> (pick[0] = shadowOf(publish).getNextStartedActivity()) != null
                && Intent.ACTION_GET_CONTENT.equals(pick[0].getAction()));
        shadowOf(publish).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // Pinning asks for the top fee first: the payment does not complete, and nothing is published.
        click(publish, R.id.sc_publish_top);
        TextView send = publish.findViewById(R.id.btn_publish);
        settle(() -> "去支付".contentEquals(send.getText())
                && ((TextView) publish.findViewById(R.id.tv_top_time_end)).getText().length() > 0);
        click(publish, R.id.btn_publish);
        RechargePublicActivity fee = nextAfter(publish, RechargePublicActivity.class);
        assertTrue(texts(fee.getWindow().getDecorView()).contains("10元"));
        click(fee, R.id.tv_pay);
        settle(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fee.isFinishing());
        assertTrue(post("/Service/IndustryExcharge/List", "token", user.getToken()).getJSONArray("datas").isEmpty());

        // Published without pinning: the list reloads (event 20) with the post and its picture.
        click(publish, R.id.sc_publish_top);
        click(publish, R.id.btn_publish);
        settle(publish::isFinishing);
        settle(() -> shown(list).contains("收购二手电话卡"));
        assertEquals(1, ((ViewGroup) row(list).findViewById(R.id.nine_grid_view)).getChildCount());
        JSONObject listed = post("/Service/IndustryExcharge/List", "token", user.getToken()).getJSONArray("datas").getJSONObject(0);
        String id = listed.getString("Id");
        assertEquals("0", listed.getString("IsTop"));
        try (okhttp3.Response picture = new OkHttpClient().newCall(new Request.Builder()
                .url(listed.getJSONArray("PicList").getJSONObject(0).getString("PicUrl")).build()).execute()) {
            assertArrayEquals(PNG, picture.body().bytes());
        }

        // Like, unlike, comment.
        row(list).findViewById(R.id.img_click_praise).performClick();
        settle(() -> row(list).findViewById(R.id.praise_content).getVisibility() == View.VISIBLE);
        assertEquals(1, stored(user, id).getJSONArray("ZanList").size());
        row(list).findViewById(R.id.img_click_praise).performClick();
        settle(() -> row(list).findViewById(R.id.praise_content).getVisibility() == View.GONE);
        assertTrue(stored(user, id).getJSONArray("ZanList").isEmpty());
        row(list).findViewById(R.id.img_click_commit).performClick();
        assertTrue(main.findViewById(R.id.etv_comment).isShown());
        type(main, R.id.etv_comment, "欢迎来电");
        click(main, R.id.tv_send_comment);
        settle(() -> stored(user, id).getJSONArray("CommentList").size() == 1);
        assertFalse(main.findViewById(R.id.etv_comment).isShown());
        assertTrue(texts(row(list)).contains("欢迎来电"));

        // Another account comments: that is the author's unread reply (their own comment is not).
        String other = newPhone();
        register(other, "abc12345");
        String token = post("/Service/User/Login", "LoginName", other, "Password", "abc12345", "Openid", "")
                .getJSONObject("data").getString("Token");
        post("/Service/IndustryExcharge/AddComment", "token", token, "Id", id, "Content", "多少钱一张");
        MsgListActivity replies = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.activity_msg_list_rv);
        settle(() -> shown(replyList).contains("多少钱一张"));
        assertFalse(texts(replyList).contains("欢迎来电"));
        ExchargeSelfItemActivity mine = Robolectric.buildActivity(ExchargeSelfItemActivity.class, new Intent(context(),
                ExchargeSelfItemActivity.class).putExtra(ExchargeSelfItemActivity.ITEM_ID, id)).setup().get();
        settle(() -> texts(mine.getWindow().getDecorView()).contains("多少钱一张"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("收购二手电话卡"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("欢迎来电"));
        // Liked on the author's own post: the like is stored and the names of the likes show.
        mine.findViewById(R.id.img_click_praise).performClick();
        settle(() -> mine.findViewById(R.id.praise_content).getVisibility() == View.VISIBLE);
        assertEquals(1, stored(user, id).getJSONArray("ZanList").size());
    }
}
