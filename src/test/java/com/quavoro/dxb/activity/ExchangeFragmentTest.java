package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.fragment.ExchangeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExchangeFragmentTest extends OlderAppTest {

    private static String shown(RecyclerView rv) {
        layOut(rv);
        return texts(rv);
    }

    /**
     * The exchange tab lists posts; one is published with a picture (pinning it asks for a top fee that stays unpaid),
     * liked and unliked, commented on; it opens as the author's own post, and another's comment is an unread reply.
     */
    @Test
    public void publishesListsLikesCommentsAndShowsReplies() throws IOException {
        UserBean user = storeOlderLogin(newPhone());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        settle(() -> true);
        ExchangeFragment exchange = (ExchangeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExchangeFragment).findFirst().get();
        RecyclerView list = exchange.getView().findViewById(R.id.fragment_exchange_rv);
        exchange.getView().findViewById(R.id.yjjl_edit_iv).performClick();
        PublishActivity publish = nextAfter(main, PublishActivity.class);
        System.out.println("PUBLISH " + texts(publish.getWindow().getDecorView()));
        type(publish, R.id.et_publish_content, "收购二手电话卡");

        // A picture from the gallery.
        File png = new File(context().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        View pictures = publish.findViewById(R.id.ll_pictures);
        layOut(publish.getWindow().getDecorView());
        ((android.view.ViewGroup) pictures).getChildAt(0).performClick();
        settle(() -> true);
        RecyclerView choices = waitForDialog("从相册选择").findViewById(R.id.rv_bottom_dialog);
        layOut(choices);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(() -> true);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Intent[] pick = new Intent[1];
        settle(() -> (pick[0] = shadowOf(publish).getNextStartedActivity()) != null
                && Intent.ACTION_GET_CONTENT.equals(pick[0].getAction()));
        shadowOf(publish).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // Pinning asks for the top fee first; its order stays unpaid.
        click(publish, R.id.sc_publish_top);
        settle(() -> "去支付".contentEquals(((android.widget.TextView) publish.findViewById(R.id.btn_publish)).getText())
                && ((android.widget.TextView) publish.findViewById(R.id.tv_top_time_end)).getText().length() > 0);
        click(publish, R.id.btn_publish);
        RechargePublicActivity fee = nextAfter(publish, RechargePublicActivity.class);
        System.out.println("FEE " + texts(fee.getWindow().getDecorView()));
        click(fee, R.id.tv_pay);
        settle(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("ORDER " + backend.lastOrder());

        click(publish, R.id.sc_publish_top);
        click(publish, R.id.btn_publish);
        settle(publish::isFinishing);
        // The list reloads (event 20) with the post and its picture.
        settle(() -> shown(list).contains("收购二手电话卡"));
        JSONObject post = post("/Service/IndustryExcharge/List", "token", user.getToken()).getJSONArray("datas").getJSONObject(0);
        System.out.println("POST " + post);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        System.out.println("ROW " + texts(row) + " grid " + ((android.view.ViewGroup) row.findViewById(R.id.nine_grid_view)).getChildCount());

        // Like, unlike, comment.
        row.findViewById(R.id.img_click_praise).performClick();
        settle(() -> praised(list) && get(user, post).getJSONArray("ZanList").size() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_click_praise).performClick();
        settle(() -> !praised(list) && get(user, post).getJSONArray("ZanList").isEmpty());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_click_commit).performClick();
        settle(() -> true);
        type(main, R.id.etv_comment, "欢迎来电");
        click(main, R.id.tv_send_comment);
        settle(() -> get(user, post).getJSONArray("CommentList").size() == 1);
        System.out.println("COMMENTED " + shown(list));

        // Another account comments: the author's unread replies list it; the author's own post shows both comments.
        String other = newPhone();
        register(other, "abc12345");
        String token = post("/Service/User/Login", "LoginName", other, "Password", "abc12345", "Openid", "")
                .getJSONObject("data").getString("Token");
        post("/Service/IndustryExcharge/AddComment", "token", token, "Id", post.getString("Id"), "Content", "多少钱一张");
        MsgListActivity replies = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.activity_msg_list_rv);
        settle(() -> shown(replyList).contains("多少钱一张"));
        System.out.println("REPLIES " + shown(replyList));
        ExchargeSelfItemActivity mine = Robolectric.buildActivity(ExchargeSelfItemActivity.class, new Intent(context(),
                ExchargeSelfItemActivity.class).putExtra(ExchargeSelfItemActivity.ITEM_ID, post.getString("Id"))).setup().get();
        settle(() -> texts(mine.getWindow().getDecorView()).contains("多少钱一张"));
        System.out.println("MINE " + texts(mine.getWindow().getDecorView()));
    }

    private static boolean praised(RecyclerView list) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.praise_content).getVisibility() == View.VISIBLE;
    }

    private static JSONObject get(UserBean user, JSONObject post) {
        return post("/Service/IndustryExcharge/GetObject", "token", user.getToken(), "id", post.getString("Id")).getJSONObject("data");
    }
}
