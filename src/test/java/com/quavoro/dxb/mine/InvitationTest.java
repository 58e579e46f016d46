package com.quavoro.dxb.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.mine.credits.MineScorecardActivity;
import com.quavoro.dxb.mine.safety.MineInvitationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class InvitationTest extends AppTest {

    @Test
    public void showsTheInviteCodeAndItsQrCodeAndSharesItToWeChat() {
        JSONObject login = storeLogin(newPhone());
        String code = login.getJSONObject("userInfo").getString("inviteCode");
        HomeActivity home = mineTab();
        View invite = home.findViewById(R.id.iv_mine_invitation);
        layOut(home.getWindow().getDecorView());
        assertTrue(invite.getWidth() > 0 && invite.getHeight() > 0);
        invite.performClick();
        next(home, MineInvitationActivity.class);
        click(home, R.id.tv_mine_scorecard);
        MineScorecardActivity card = next(home, MineScorecardActivity.class);
        click(card, R.id.tv_points);
        Dialog ways = ShadowDialog.getLatestDialog();
        RecyclerView list = ways.findViewById(R.id.rv_points);
        layOut(list);
        list.getChildAt(1).performClick();
        MineInvitationCodeActivity a = next(card, MineInvitationCodeActivity.class);
        assertEquals("邀请码：" + code, ((TextView) a.findViewById(R.id.tv_invite_code)).getText().toString());

        ImageView qr = a.findViewById(R.id.iv_invitation);
        waitUntil(() -> qr.getDrawable() != null);
        assertTrue(a.inviteUrl, a.inviteUrl.startsWith(backend.baseUrl()) && a.inviteUrl.endsWith("inviteCode=" + code));
        assertTrue(get(a.inviteUrl).contains("邀请码：" + code)); // the invite page, as a scan of the code opens it
        assertEquals(a.qrCodeBitmap, ((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals(260, a.qrCodeBitmap.getWidth());

        // The share goes to the WeChat SDK, which finds no WeChat on this device and sends nothing.
        click(a, R.id.tv_invitation_wx);
        click(a, R.id.tv_invitation_pyq);
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq failed")).count());
    }
}
