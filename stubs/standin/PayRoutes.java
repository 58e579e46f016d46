/*
 * Stand-in for the app's backend (not available): payments, auto-renewal, consumption records, points and invitations
 * (and the invite page the invite link opens), written from the app's own requests (mine/pay, MineConsume*,
 * mine/credits, MineInvitationCodeActivity).
 * Orders are placed and paid in Backend (only a test's markPaid pays one); this answers from what was paid, earned
 * and redeemed. Points redeemed for membership days are recorded, but the account's state follows payment alone.
 */
package standin;

import static standin.Backend.FAIL;
import static standin.Backend.OK;
import static standin.Backend.answer;
import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PayRoutes {
    /** id, name, bonus (points), day: what points can be redeemed for. */
    static final Object[][] BONUS_ITEMS = {{"1", "会员时长", 100, 7}, {"2", "会员时长", 300, 30}};
    /** Points an account earns when someone registers with its invite code. */
    static final int INVITE_BONUS = 100;

    private static final Map<Account, JSONObject> agreements = new HashMap<>();
    private static final Map<Account, List<JSONObject>> bonusLog = new HashMap<>();
    private static final Map<Account, Integer> redeemedDays = new HashMap<>();

    private PayRoutes() {
    }

    static void install(Backend b) {
        for (String page : new String[]{"/autopay_rules.html", "/dxb_autopay.html"}) {
            b.on(page, r -> "<html><head><meta charset='utf-8'><title>自动续费服务规则</title></head><body><h3>自动续费服务规则</h3></body></html>");
        }
        b.onUser("/charge/getAgreementSign", (r, a) -> {
            JSONObject agreement = agreements.get(a);
            return agreement == null ? fail(FAIL, "未开通自动续费") : ok(agreement);
        });
        b.onUser("/charge/UnAgreementSign", (r, a) -> {
            if (agreements.remove(a) == null) return fail(FAIL, "未开通自动续费");
            a.info.put("type", "0");
            return answer(OK, "已关闭自动续费", null);
        });
        b.onUser("/charge/tradeList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (Backend.Order o : b.orders.values()) {
                if (o.account != a || !o.paid) continue;
                list.add(0, new JSONObject(true).fluentPut("id", o.no).fluentPut("name", "会员续费-" + o.name)
                        .fluentPut("money", o.money).fluentPut("direct", "出").fluentPut("payType", o.payType)
                        .fluentPut("order", o.no).fluentPut("time", time(o.time)));
            }
            return list.isEmpty() ? fail(FAIL, "暂无明细") : ok(list);
        });
        b.onUser("/charge/bonusExchangeList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (Object[] item : BONUS_ITEMS) {
                list.add(new JSONObject(true).fluentPut("id", item[0]).fluentPut("name", item[1])
                        .fluentPut("bonus", item[2]).fluentPut("day", item[3]));
            }
            return ok(list);
        });
        b.onUser("/charge/bonusDetail", (r, a) -> {
            List<JSONObject> log = bonusLog.getOrDefault(a, new ArrayList<>());
            JSONArray list = new JSONArray();
            for (JSONObject entry : log) list.add(0, entry);
            return list.isEmpty() ? fail(FAIL, "暂无明细") : ok(list);
        });
        b.onUser("/charge/bonusExchange", (r, a) -> {
            Object[] item = null;
            for (Object[] each : BONUS_ITEMS) if (each[0].equals(r.param("bonusID"))) item = each;
            if (item == null) return fail(FAIL, "请选择兑换项");
            int cost = (Integer) item[2], days = (Integer) item[3];
            if (a.info.getIntValue("bonus") < cost) return fail(FAIL, "积分不足");
            book(a, "兑换" + item[1] + days + "天", -cost);
            redeemedDays.merge(a, days, Integer::sum);
            return answer(OK, "兑换成功", null);
        });
        b.onUser("/charge/addBonus", (r, a) -> {
            int quantity;
            try {
                quantity = Integer.parseInt(r.param("bonusQuantity"));
            } catch (NumberFormatException e) {
                quantity = 0;
            }
            if (quantity <= 0) return fail(FAIL, "积分数量错误");
            book(a, "任务奖励", quantity);
            return answer(OK, "积分已到账", null);
        });
        b.onUser("/task/checkExchange", (r, a) -> answer(OK, "可以发布", null));
        b.onUser("/setCenter/inviteInfo", (r, a) -> ok(new JSONObject(true).fluentPut("inviteUrl",
                "http://" + r.header("Host") + "/invite?inviteCode=" + a.info.getString("inviteCode"))));
        b.on("/invite", r -> {
            Account inviter = b.find(a -> r.param("inviteCode").equals(a.info.getString("inviteCode")));
            return OldAccountRoutes.page("注册电销宝", inviter == null ? "邀请码无效" : "邀请码：" + r.param("inviteCode"));
        });
    }

    /** A paid order; the auto-renewal offer (99) signs its agreement with the way it was paid. */
    static void paid(Backend.Order o) {
        if (!"99".equals(o.offerId)) return;
        o.account.info.put("type", "1");
        agreements.put(o.account, new JSONObject(true).fluentPut("type", o.payType).fluentPut("money", o.money)
                .fluentPut("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.account.expireAt))));
    }

    /** A new account registered with this invite code: its owner earns points. */
    static void invited(Backend b, String inviteCode) {
        if (inviteCode.isEmpty()) return;
        Account inviter = b.find(x -> inviteCode.equals(x.info.getString("inviteCode")));
        if (inviter != null) book(inviter, "邀请好友注册", INVITE_BONUS);
    }

    private static void book(Account a, String name, int change) {
        int balance = a.info.getIntValue("bonus") + change;
        a.info.put("bonus", balance);
        bonusLog.computeIfAbsent(a, k -> new ArrayList<>()).add(new JSONObject(true).fluentPut("name", name)
                .fluentPut("direct", change < 0 ? 0 : 1).fluentPut("bonus", Math.abs(change))
                .fluentPut("balance", balance).fluentPut("createTime", time(System.currentTimeMillis())));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
