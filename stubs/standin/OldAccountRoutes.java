/*
 * Stand-in for the app's backend (not available): the older generation's account security, written from its
 * callers (helper/httpHelper/NetOptionHelper, SecurityCenterActivity, PassChangeActivity, GroupChangeMobileActivity,
 * RechargeActivity, MoneyDetailActivity). POST forms under Service/..., signed in by the form's token.
 * A recharge makes an unpaid order (Backend.orders); only a test's markPaid pays it, and the money detail lists paid ones.
 */
package standin;

import static standin.OldRoutes.fail;
import static standin.OldRoutes.onUser;
import static standin.OldRoutes.ok;
import static standin.OldRoutes.answer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OldAccountRoutes {
    /** The recharge tiers (configuration): price in yuan, what it buys, the days of function fee. */
    private static final String[][] TIERS = {{"30", "30天功能费", "30"}, {"88", "90天功能费", "90"}, {"298", "365天功能费", "365"}};
    private static final int PAGE = 10;
    private final Backend b;
    /** Recharge orders by number, as ChargeLogModel. */
    private final Map<String, JSONObject> charges = new LinkedHashMap<>();

    private OldAccountRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        OldAccountRoutes o = new OldAccountRoutes(b);
        onUser(b, "/Service/User/UpdatePassword", o::updatePassword);
        onUser(b, "/Service/User/MakeSureSms", o::makeSureSms);
        onUser(b, "/Service/User/ChangeBindMobile", o::changeBindMobile);
        onUser(b, "/Service/User/UpdateInfo", o::updateInfo);
        onUser(b, "/Service/User/UnRegister", o::unRegister);
        b.on("/Service/ChargeLog/GetCheapMessage", r -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < TIERS.length; i++) {
                list.add(new JSONObject(true).fluentPut("Id", String.valueOf(i + 1)).fluentPut("Key", TIERS[i][1])
                        .fluentPut("Value", TIERS[i][0] + "元").fluentPut("ConfigType", "Cheap" + (i == 0 ? 1 : 0))
                        .fluentPut("IsShouldBold", false));
            }
            return ok(null).fluentPut("datas", list);
        });
        onUser(b, "/Service/ChargeLog/ChargeMoney", o::chargeMoney);
        onUser(b, "/Service/ChargeLog/List", o::chargeList);
        // The service station's partners (configuration): a banner picture and the payment partner's page.
        onUser(b, "/Service/CooperateAd/CooperateAdList", (r, a) -> ok(null).fluentPut("datas", new JSONArray()
                .fluentAdd(new JSONObject(true).fluentPut("Id", "1").fluentPut("Title", "广告投放")
                        .fluentPut("PicUrl", "Upload/CooperateAd/1.png").fluentPut("IsDel", 0).fluentPut("Flag", "1")
                        .fluentPut("Type", "图片").fluentPut("UrlLink", "").fluentPut("CreateTime", now()))
                .fluentAdd(new JSONObject(true).fluentPut("Id", "2").fluentPut("Title", "代付代扣")
                        .fluentPut("PicUrl", "Upload/CooperateAd/2.png").fluentPut("IsDel", 0).fluentPut("Flag", "0")
                        .fluentPut("Type", "链接").fluentPut("UrlLink", "").fluentPut("CreateTime", now()))));
        // The help pages (configuration): fixed texts; Content/Index by its Title.
        b.on("/Service/UserAgreement/Index", r -> page("用户协议", "使用电销宝即表示同意本协议。"));
        b.on("/Service/incentive/Index", r -> page("奖励政策", "成功推荐一人奖励一天功能费；标记1000次奖励一天功能费。"));
        b.on("/Service/CostExplanation/Index", r -> page("资费说明", "功能费按天计算。"));
        b.on("/Service/Content/Index", r -> page(r.param("Title"), r.param("Title")));
        b.on("/s", r -> page("邮箱的设置与绑定", "在邮箱设置中开启IMAP，再在电销宝中绑定邮箱。"));
        b.on("/article", r -> page("使用说明", "使用说明：" + r.param("id")));
        b.on("/daishoufuapp/mobile/mycustomer.aspx", r -> page("代付代扣", "我的客户 " + r.param("id")));
    }


    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String page(String title, String body) {
        return "<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + body + "</p></body></html>";
    }

    private static int page(Backend.Req r) {
        return r.param("Page").isEmpty() ? 1 : Integer.parseInt(r.param("Page"));
    }

    /** One page of the list, as the older NetBean's datas. */
    private static JSONObject paged(List<?> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return ok(null).fluentPut("datas", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)))))
                .fluentPut("pagecount", (all.size() + PAGE - 1) / PAGE);
    }

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(b.codes.get(phone));
    }

    private Object updatePassword(Backend.Req r, Account a) {
        if (!a.password().equals(r.param("oldPassword"))) return fail("旧密码错误");
        if (r.param("newPassword").isEmpty()) return fail("请输入新密码");
        a.info.put("password", r.param("newPassword"));
        return answer(true, "修改成功", null);
    }

    private Object makeSureSms(Backend.Req r, Account a) {
        String phone = r.param("Mobile");
        if (!phone.equals(a.info.getString("mobile")) || !codeMatches(phone, r.param("verifyCode"))) return fail("验证码错误");
        b.codes.remove(phone);
        return answer(true, "验证成功", 0);
    }

    private Object changeBindMobile(Backend.Req r, Account a) {
        String phone = r.param("newMobile");
        if (!r.param("oldMobile").equals(a.info.getString("mobile"))) return fail("原手机号错误");
        if (b.byPhone(phone) != null) return fail("该手机号已被注册！");
        if (!codeMatches(phone, r.param("verifyCode"))) return fail("验证码错误");
        b.codes.remove(phone);
        a.info.put("mobile", phone);
        return answer(true, "绑定成功", 0);
    }

    private Object updateInfo(Backend.Req r, Account a) {
        String[][] keys = {{"Openid", "openId"}, {"NickName", "nickName"}, {"Industry", "industry"},
                {"EmailAccount", "email"}, {"EmailPassword", "emailPassword"}};
        for (String[] k : keys) if (r.params.containsKey(k[0])) a.info.put(k[1], r.param(k[0]));
        return answer(true, "修改成功", OldRoutes.user(a));
    }

    private Object unRegister(Backend.Req r, Account a) {
        if (!r.param("userId").equals(String.valueOf(a.id))) return fail("账号不存在");
        b.accounts.remove(a);
        b.tokens.remove(a.token);
        return answer(true, "注销成功", 0);
    }

    private Object chargeMoney(Backend.Req r, Account a) {
        String[] tier = null;
        for (String[] t : TIERS) if (String.valueOf(Integer.parseInt(t[0]) * 100).equals(r.param("ColdNum"))) tier = t;
        if (tier == null) return fail("请选择充值金额");
        if (!r.param("Tel").matches("1\\d{10}")) return fail("请检查充值账号是否正确");
        String no = b.newOrder(a, new String[]{tier[0], tier[1], tier[0], tier[2]}, "", null);
        JSONObject charge = new JSONObject(true).fluentPut("Id", no).fluentPut("OrderNo", no)
                .fluentPut("ColdNum", Integer.parseInt(r.param("ColdNum"))).fluentPut("CreateMan", String.valueOf(a.id))
                .fluentPut("CreateTime", now()).fluentPut("DelFlag", "0").fluentPut("Reason", "充值")
                .fluentPut("DayNum", Double.parseDouble(tier[0]) * 2);
        charges.put(no, charge);
        return ok(charge);
    }

    private Object chargeList(Backend.Req r, Account a) {
        List<JSONObject> paid = new ArrayList<>();
        for (Map.Entry<String, JSONObject> c : charges.entrySet()) {
            Backend.Order order = b.orders.get(c.getKey());
            if (order.account == a && order.paid) paid.add(0, c.getValue());
        }
        return paged(paid, page(r));
    }
}
