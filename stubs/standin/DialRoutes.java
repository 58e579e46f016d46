/*
 * Stand-in for the app's backend (not available): what the older generation's to-call list pays for and checks,
 * written from its callers (DXBFragment, FilterTelActivity, NetOptionHelper): the empty-number check's order
 * (ChargeLog/IntelligentMoney, an unpaid order: only a test's markPaid pays it), whether the batch check may be
 * submitted now (Config/KongHaoUse1), and the empty-number check service itself (api.253.com's batch-ucheck).
 */
package standin;

import static standin.OldRoutes.fail;
import static standin.OldRoutes.onUser;
import static standin.OldRoutes.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

final class DialRoutes {

    /** Numbers a test said are out of service: the check answers them as empty. */
    static final java.util.Set<String> OUT_OF_SERVICE = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private DialRoutes() {
    }

    static void install(Backend b) {
        onUser(b, "/Service/ChargeLog/IntelligentMoney", (r, a) -> {
            int fen = r.param("ColdNum").matches("\\d{1,9}") ? Integer.parseInt(r.param("ColdNum")) : 0;
            if (fen <= 0) return fail("没有需要支付的号码");
            String name = "1".equals(r.param("Detection")) ? "电销宝空号检测费用" : "电销宝智能优化费用";
            String no = b.newOrder(a, new String[]{"IntelligentMoney", name, String.valueOf(fen / 100.0), "0"}, "", null);
            return ok(new JSONObject(true).fluentPut("Id", no).fluentPut("OrderNo", no).fluentPut("ColdNum", fen)
                    .fluentPut("CreateMan", String.valueOf(a.id))
                    .fluentPut("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .fluentPut("DelFlag", "0").fluentPut("Reason", name));
        });
        // The batch check takes submissions from 9:00 to 18:00 (China time), as its dialog tells.
        onUser(b, "/Service/Config/KongHaoUse1", (r, a) -> {
            int hour = LocalTime.now(ZoneId.of("Asia/Shanghai")).getHour();
            return hour >= 9 && hour < 18 ? ok(null) : fail("提交时间：9:00~18:00，请在提交时间内提交检测");
        });
        // The check of up to 50 comma-separated mobiles: status "1" (in use) for a well-formed mobile, "0" (empty)
        // for anything else; code "200000" is success.
        b.on("/open/unn/batch-ucheck", r -> {
            if (r.param("mobiles").isEmpty()) return new JSONObject(true).fluentPut("code", "400001").fluentPut("message", "手机号不能为空");
            JSONArray data = new JSONArray();
            for (String mobile : r.param("mobiles").split(",")) {
                data.add(new JSONObject(true).fluentPut("mobile", mobile).fluentPut("status", mobile.matches("1[3-9]\\d{9}") && !OUT_OF_SERVICE.contains(mobile) ? "1" : "0"));
            }
            return new JSONObject(true).fluentPut("code", "200000").fluentPut("message", "成功").fluentPut("data", data);
        });
    }

}
