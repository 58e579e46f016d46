package com.quavoro.dxb.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.customer.activity.MyChatActivity;
import com.quavoro.dxb.group.activity.GroupMyCustomerServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OpinionActivityTest extends OlderAppTest {

    /** Feedback with a photo picked in the gallery is sent, listed under the top-right icon, and its photo kept; 客服 opens the chat. */
    @Test
    public void sendsFeedbackWithAPhotoListsItAndOpensTheChat() throws Exception {
        UserBean user = storeOlderLogin(newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, 1});

        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        type(opinion, R.id.et_opinion, "希望增加批量导出");
        ViewGroup pictures = opinion.findViewById(R.id.ll_pictures);
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(opinion, "从相册选择");
        Intent pick = shadowOf(opinion).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(opinion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, pictures.getChildCount()); // the photo and the add cell
        click(opinion, R.id.submit_btn);
        settle(opinion::isFinishing);
        assertEquals("已收到您的反馈,我们会尽快给您回复!", ShadowToast.getTextOfLatestToast());

        OpinionActivity again = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        again.findViewById(R.id.top_view).findViewById(R.id.fl_right).performClick();
        OpinionListActivity list = nextAfter(again, OpinionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.activity_msg_list_rv);
        settle(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            return texts(rows).contains("我:希望增加批量导出");
        });
        assertTrue(texts(rows).contains("暂无新回复"));
        JSONObject sent = post("/Service/Opintion/List", "token", user.getToken(), "strLastTime", "", "Mobile", user.getMobile())
                .getJSONArray("datas").getJSONObject(0);
        assertEquals(user.getMobile(), sent.getString("Contact"));
        String url = sent.getJSONArray("PicList").getJSONObject(0).getString("PicUrl");
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), r.body().bytes());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.customer_service_cl);
        GroupMyCustomerServiceActivity service = nextAfter(main, GroupMyCustomerServiceActivity.class);
        RecyclerView items = service.findViewById(R.id.my_cs_rv);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        items.getChildAt(0).performClick();
        MyChatActivity chat = nextAfter(service, MyChatActivity.class);
        assertEquals("YOUR_KEFU_IM_SERVICE_NUMBER", chat.getIntent().getStringExtra("extra_service_im_number"));
    }

    /** Taps the row of the shown list dialog that reads this text. */
    private static void clickRow(FragmentActivity a, String text) {
        DialogFragment list = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        RecyclerView rows = list.getDialog().findViewById(R.id.rv_bottom_dialog);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(texts(rows));
    }
}
