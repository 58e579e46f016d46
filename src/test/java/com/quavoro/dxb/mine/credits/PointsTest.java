package com.quavoro.dxb.mine.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.AppTest;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.mine.MineChangeInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends AppTest {

    @Test
    public void aFriendRegisteringWithTheSharedCodeEarnsPointsThatRedeemForMembershipDays() {
        JSONObject login = storeLogin(newPhone());
        String friend = newPhone();
        post("/login/sendMsg", "phone", friend, "checkType", "0");
        post("/login/personReg", "phone", friend, "vCode", backend.smsCode(friend), "passwd", "abc12345",
                "inviteCode", login.getJSONObject("userInfo").getString("inviteCode"));

        HomeActivity home = mineTab();
        waitUntil(() -> ParamConstant.userBean.getUserInfo().getBonus() == 100);
        click(home, R.id.tv_mine_scorecard);
        MineScorecardActivity card = next(home, MineScorecardActivity.class);
        assertEquals("100", ((TextView) card.findViewById(R.id.tv_integral_number)).getText().toString());

        click(card, R.id.tv_integral_detail);
        MineIntegralDetailActivity detail = next(card, MineIntegralDetailActivity.class);
        RecyclerView log = detail.findViewById(R.id.rv_balance_statement);
        waitUntil(() -> log.getAdapter() != null);
        layOut(log);
        assertTrue(texts(log), texts(log).contains("邀请好友注册 | ") && texts(log).contains("+100"));

        RecyclerView items = card.findViewById(R.id.rv_scorecard);
        waitUntil(() -> items.getAdapter() != null);
        layOut(items);
        assertTrue(texts(items), texts(items).startsWith("100 | 7天"));
        items.getChildAt(0).findViewById(R.id.ll_we_chat_document).performClick();
        MineScorecardExplainActivity redeem = next(card, MineScorecardExplainActivity.class);
        clickText(redeem.getWindow().getDecorView(), "支付积分");
        waitUntil(() -> ShadowToast.showedToast("兑换成功"));
        assertTrue(redeem.isFinishing());
        JSONObject now = userInfo(login);
        assertEquals(0, now.getIntValue("bonus"));
        assertEquals("到期", now.getString("state"));
    }

    @Test
    public void publishingForPointsAsksForTheAreaFirst() {
        storeLogin(newPhone());
        HomeActivity home = mineTab();
        click(home, R.id.tv_mine_scorecard);
        MineScorecardActivity card = next(home, MineScorecardActivity.class);
        click(card, R.id.tv_points);
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rv_points);
        layOut(ways);
        ways.getChildAt(0).performClick();
        waitUntil(() -> ShadowToast.showedToast("请先设置所在地区!"));
        assertEquals(MineChangeInfoActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }
}
