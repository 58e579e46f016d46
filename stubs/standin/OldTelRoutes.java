/*
 * Stand-in for the app's backend (not available): the older generation's customer and call API (Service/Tel/...),
 * written from its callers (NetOptionHelper, InfoActivity, EditCustomerActivity, WorkCountActivity). Answers from the
 * state the app posts, per account.
 */
package standin;

import static standin.OldRoutes.fail;
import static standin.OldRoutes.onUser;
import static standin.OldRoutes.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OldTelRoutes {
    private final Backend b;
    /** Follow-ups (call records) the app posted, per account: Tel, Type, Content, VoiceLength, AddTime (millis). */
    private final Map<Account, List<JSONObject>> follows = new HashMap<>();
    /** Cloud customers the app added, per account: Id, Name, Tel, AddTime (millis), ... */
    private final Map<Account, List<JSONObject>> customers = new HashMap<>();

    static final String[][] AREAS = {{"110000", "000000", "北京", "北京市"}, {"110100", "110000", "北京", "北京市"},
            {"440000", "000000", "广东", "广东省"}, {"440100", "440000", "广州", "广东省广州市"},
            {"440300", "440000", "深圳", "广东省深圳市"}};

    private long lastId;

    private OldTelRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        OldTelRoutes t = new OldTelRoutes(b);
        onUser(b, "/Service/Tel/GetTelStatisticsList", t::statistics);
        onUser(b, "/Service/Tel/AddCustomer", (r, a) -> t.add(a, r.param("tel"), r.param("Name")));
        onUser(b, "/Service/Tel/AddCustomers", t::addAll);
        onUser(b, "/Service/Tel/GetCustomerList", (r, a) -> t.list(r, a, 20));
        onUser(b, "/Service/Tel/GetCustomerListWithFollow", (r, a) -> t.list(r, a, "0".equals(r.param("PageFlag")) ? 0 : 20));
        onUser(b, "/Service/Tel/GetCustomerByTel", (r, a) -> {
            JSONObject c = t.byTel(a, r.param("Tel"));
            return c == null ? fail("该客户不存在") : ok(t.model(a, c));
        });
        onUser(b, "/Service/Tel/DeleteCustomer", (r, a) -> {
            JSONObject c = t.byId(a, r.param("Id"));
            if (c == null) return fail("该客户不存在");
            of(t.customers, a).remove(c);
            of(t.follows, a).removeIf(f -> c.getString("Tel").equals(f.getString("Tel")));
            return ok(null).fluentPut("info", "删除成功");
        });
        onUser(b, "/Service/Tel/AddFollow", t::addFollow);
        onUser(b, "/Service/Tel/EditFollow", t::editFollow);
        onUser(b, "/Service/Tel/EditCustomer", t::editCustomer);
        // The area tree (configuration): provinces under "000000", their cities under them; Info is its version.
        b.on("/Service/Area/List", r -> {
            JSONArray list = new JSONArray();
            for (String[] a : AREAS) {
                list.add(new JSONObject(true).fluentPut("Code", a[0]).fluentPut("Parentcode", a[1]).fluentPut("Name", a[2])
                        .fluentPut("ShortName", a[2]).fluentPut("Fullname", a[3]));
            }
            return ok(null).fluentPut("datas", list).fluentPut("info", "1");
        });
        onUser(b, "/Service/User/UpdateArea", (r, a) -> {
            a.info.put("areaName", r.param("AreaName"));
            return ok(OldRoutes.user(a)).fluentPut("info", "修改成功");
        });
        onUser(b, "/Service/Tel/DeleteFollow", (r, a) -> {
            boolean removed = of(t.follows, a).removeIf(f -> f.getString("Id").equals(r.param("Id")));
            return removed ? ok(null).fluentPut("info", "删除成功") : fail("该跟进记录不存在");
        });
    }


    private static List<JSONObject> of(Map<Account, List<JSONObject>> m, Account a) {
        return m.computeIfAbsent(a, k -> new ArrayList<>());
    }

    private JSONObject byTel(Account a, String tel) {
        for (JSONObject c : of(customers, a)) if (c.getString("Tel").equals(tel)) return c;
        return null;
    }

    private JSONObject byId(Account a, String id) {
        for (JSONObject c : of(customers, a)) if (c.getString("Id").equals(id)) return c;
        return null;
    }

    private Object add(Account a, String tel, String name) {
        if (tel.isEmpty()) return fail("号码不能为空");
        if (byTel(a, tel) != null) return ok(null).fluentPut("info", "该客户已在客户管理中");
        of(customers, a).add(new JSONObject(true).fluentPut("Id", String.valueOf(++lastId)).fluentPut("Tel", tel)
                .fluentPut("Name", name).fluentPut("StarNum", 0).fluentPut("Tags", "")
                .fluentPut("AddTime", System.currentTimeMillis()).fluentPut("EditTime", System.currentTimeMillis()));
        return ok(null).fluentPut("info", "添加成功");
    }

    /** AddCustomers: comma-separated tels and Names, one customer each. */
    private Object addAll(Backend.Req r, Account a) {
        String[] tels = r.param("tels").split(",");
        String[] names = r.param("Names").split(",", -1);
        for (int i = 0; i < tels.length; i++) {
            if (!tels[i].isEmpty()) add(a, tels[i], i < names.length ? names[i] : "");
        }
        return ok(null).fluentPut("info", "添加成功");
    }

    /** A customer as MyTelCollectModel, with its follow-ups (MyTelFollowModel) newest first. */
    private JSONObject model(Account a, JSONObject c) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray list = new JSONArray();
        String lastTip = "";
        for (JSONObject x : of(follows, a)) {
            if (!c.getString("Tel").equals(x.getString("Tel"))) continue;
            if (!x.getString("TipTime").isEmpty()) lastTip = x.getString("TipTime");
            list.add(0, new JSONObject(true).fluentPut("Id", x.getLongValue("Id")).fluentPut("Type", x.getIntValue("Type"))
                    .fluentPut("VoiceLength", x.getIntValue("VoiceLength")).fluentPut("FilePath", "")
                    .fluentPut("Tel", x.getString("Tel")).fluentPut("MtContent", x.getString("Content"))
                    .fluentPut("CreateTime", f.format(new Date(x.getLongValue("AddTime")))).fluentPut("CreateMan", String.valueOf(a.id))
                    .fluentPut("DelFlag", "0").fluentPut("theme", x.getString("Theme")).fluentPut("TipTime", x.getString("TipTime")));
        }
        return new JSONObject(true).fluentPut("Id", c.getIntValue("Id")).fluentPut("Tel", c.getString("Tel"))
                .fluentPut("Name", c.getString("Name")).fluentPut("StarNum", c.getDoubleValue("StarNum"))
                .fluentPut("Tags", c.getString("Tags")).fluentPut("IsText", 0).fluentPut("IsClock", lastTip.isEmpty() ? 0 : 1)
                .fluentPut("IsPic", 0).fluentPut("IsTag", c.getString("Tags").isEmpty() ? 0 : 1).fluentPut("IsAudio", 0)
                .fluentPut("IsTelAudio", 0).fluentPut("LastTipTime", lastTip)
                .fluentPut("CreateTime", f.format(new Date(c.getLongValue("AddTime")))).fluentPut("theme", "")
                .fluentPut("IsSecurecall", "0").fluentPut("CreateMan", a.id).fluentPut("AudioList", new JSONArray())
                .fluentPut("FollowList", list);
    }

    /** The customers whose tel or name holds Tel, newest edit first (Sort 0), pages of the size (0: all). */
    private Object list(Backend.Req r, Account a, int size) {
        String q = r.param("Tel");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : of(customers, a)) {
            if (c.getString("Tel").contains(q) || c.getString("Name").contains(q)) found.add(c);
        }
        found.sort((x, y) -> Long.compare(y.getLongValue("EditTime"), x.getLongValue("EditTime")));
        int page = r.param("Page").isEmpty() ? 1 : Integer.parseInt(r.param("Page"));
        int from = size == 0 ? 0 : Math.min(found.size(), (page - 1) * size);
        int to = size == 0 ? found.size() : Math.min(found.size(), from + size);
        JSONArray datas = new JSONArray();
        for (JSONObject c : found.subList(from, to)) datas.add(model(a, c));
        return ok(null).fluentPut("datas", datas).fluentPut("pagecount", size == 0 ? 1 : (found.size() + size - 1) / size);
    }

    /** AddFollow (InfoActivity, EditCustomerActivity, NotCallFragment): a follow-up on the customer with this Tel. */
    private Object addFollow(Backend.Req r, Account a) {
        JSONObject c = byTel(a, r.param("Tel"));
        if (c == null) return fail("该客户不存在");
        JSONObject f = new JSONObject(true).fluentPut("Id", String.valueOf(++lastId)).fluentPut("Tel", c.getString("Tel"))
                .fluentPut("Type", r.param("Type")).fluentPut("Content", r.param("Content"))
                .fluentPut("VoiceLength", r.param("VoiceLength").isEmpty() ? "0" : r.param("VoiceLength"))
                .fluentPut("TipTime", r.param("TipTime")).fluentPut("Theme", r.param("Theme"))
                .fluentPut("AddTime", System.currentTimeMillis());
        of(follows, a).add(f);
        c.put("EditTime", System.currentTimeMillis());
        return ok(model(a, c)).fluentPut("info", "添加成功");
    }

    /** EditCustomer / EditFollow (EditCustomerActivity): the customer's name, stars and tags. */
    private Object editCustomer(Backend.Req r, Account a) {
        JSONObject c = byId(a, r.param("Id"));
        if (c == null) c = byTel(a, r.param("Tel"));
        if (c == null) return fail("该客户不存在");
        c.fluentPut("Name", r.param("Name")).fluentPut("Tags", r.param("Tags")).fluentPut("EditTime", System.currentTimeMillis());
        if (!r.param("starNum").isEmpty()) c.put("StarNum", Double.parseDouble(r.param("starNum")));
        return ok(model(a, c)).fluentPut("info", "修改成功");
    }

    private Object editFollow(Backend.Req r, Account a) {
        return editCustomer(r, a);
    }

    /** The last 30 days, newest first (WorkCountActivity reads them so), counted from the posted follow-ups and customers. */
    private Object statistics(Backend.Req r, Account a) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        long now = System.currentTimeMillis();
        JSONObject result = ok(null);
        JSONArray days = new JSONArray();
        for (int i = 0; i < 30; i++) {
            String d = day.format(new Date(now - i * 86_400_000L));
            int total = 0, good = 0, time = 0, collect = 0;
            for (JSONObject f : of(follows, a)) {
                if (!d.equals(day.format(new Date(f.getLongValue("AddTime"))))) continue;
                total++;
                int length = f.getIntValue("VoiceLength");
                if (length > 0) good++;
                time += length;
            }
            for (JSONObject c : of(customers, a)) {
                if (d.equals(day.format(new Date(c.getLongValue("AddTime"))))) collect++;
            }
            days.add(new JSONObject(true).fluentPut("TimeSpace", d + " 00:00").fluentPut("CallTotal", total)
                    .fluentPut("CallGood", good).fluentPut("CallTime", time).fluentPut("CallCollect", collect));
        }
        result.put("datas", days);
        return result;
    }
}
