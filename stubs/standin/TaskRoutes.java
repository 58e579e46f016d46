/*
 * Stand-in for the app's backend (not available): the dial list's paths (/task/...), written from the app's requests.
 * Per account it keeps the uploaded call records, the blacklist and the list backups.
 */
package standin;

import static standin.Backend.FAIL;
import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TaskRoutes {
    /** What one account has on the server. */
    static final class Book {
        final List<JSONObject> calls = new ArrayList<>();
        final Map<String, JSONObject> black = new LinkedHashMap<>();
        final List<JSONObject> backups = new ArrayList<>();
        int ids;
    }

    static final Map<Account, Book> BOOKS = new HashMap<>();

    private TaskRoutes() {
    }

    static Book book(Account a) {
        return BOOKS.computeIfAbsent(a, k -> new Book());
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    /** The numbers of a comma- or line-separated list, in order, duplicates kept. */
    static List<String> phones(String list) {
        List<String> out = new ArrayList<>();
        for (String p : list.split("[,，\\s]+")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    /** A number as the dial list gets it: its customer name and its collect, black and WeChat marks. */
    static JSONObject called(Account a, Book b, String phone) {
        CollectRoutes.Customer customer = CollectRoutes.byPhone(a, phone);
        String weixin = "0";
        for (JSONObject c : b.calls) if (phone.equals(c.getString("p"))) weixin = c.getString("weixin");
        return new JSONObject(true).fluentPut("phone", phone).fluentPut("name", customer == null ? "" : customer.name)
                .fluentPut("collect", customer == null ? 0 : 1).fluentPut("black", b.black.containsKey(phone) ? 1 : 0)
                .fluentPut("disturb", 0).fluentPut("weixin", weixin);
    }

    static void addBlack(Book b, String phone) {
        if (!b.black.containsKey(phone)) {
            b.black.put(phone, new JSONObject(true).fluentPut("id", ++b.ids).fluentPut("phone", phone).fluentPut("time", now()));
        }
    }

    static void install(Backend backend) {
        backend.onUser("/task/getCalledNum", (r, a) -> {
            JSONArray list = new JSONArray();
            for (String phone : phones(r.param("phones"))) list.add(called(a, book(a), phone));
            return ok(list);
        });
        backend.onUser("/task/uploadCallLog", (r, a) -> {
            Book b = book(a);
            String phone = r.param("phone");
            if (phone.isEmpty()) return fail(FAIL, "号码为空");
            long t;
            try {
                t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.param("time")).getTime() / 1000;
            } catch (ParseException e) {
                t = System.currentTimeMillis() / 1000;
            }
            b.calls.add(new JSONObject(true).fluentPut("p", phone).fluentPut("c", r.param("callLong").isEmpty() ? "0" : r.param("callLong"))
                    .fluentPut("t", t).fluentPut("co", flag(r.param("connect"))).fluentPut("ct", flag(r.param("collect")))
                    .fluentPut("s", flag(r.param("save"))).fluentPut("b", flag(r.param("black")))
                    .fluentPut("weixin", r.param("weixin").isEmpty() ? "0" : r.param("weixin")));
            if (flag(r.param("black")) == 1) addBlack(b, phone);
            // The app finds its local record again by the id it sent, in msg and in data.
            return Backend.answer(Backend.OK, r.param("id"), r.param("id"));
        });
        backend.onUser("/task/getCallList", (r, a) -> {
            List<JSONObject> calls = new ArrayList<>(book(a).calls);
            calls.sort((x, y) -> Long.compare(x.getLongValue("t"), y.getLongValue("t")));
            return ok(calls);
        });
        backend.onUser("/task/listBlack", (r, a) -> ok(new ArrayList<>(book(a).black.values())));
        backend.onUser("/task/addBlack", (r, a) -> {
            List<String> list = phones(r.param("phoneList"));
            if (list.isEmpty()) return fail(FAIL, "请输入号码");
            for (String phone : list) addBlack(book(a), phone);
            return Backend.answer(Backend.OK, "添加成功", null);
        });
        backend.onUser("/task/deleteBlack", (r, a) -> {
            List<String> ids = phones(r.param("id"));
            if (ids.isEmpty()) return fail(FAIL, "请选择号码");
            book(a).black.values().removeIf(x -> ids.contains(x.getString("id")));
            return Backend.answer(Backend.OK, "删除成功", null);
        });
        backend.onUser("/task/Archive", (r, a) -> {
            if (!(r.json instanceof JSONArray)) return fail(FAIL, "备份数据为空");
            Book b = book(a);
            JSONArray list = (JSONArray) r.json;
            b.backups.add(new JSONObject(true).fluentPut("id", ++b.ids).fluentPut("name", r.param("name"))
                    .fluentPut("num", list.size()).fluentPut("time", now()).fluentPut("list", list));
            return Backend.answer(Backend.OK, "备份成功", null);
        });
        backend.onUser("/task/List", (r, a) -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : book(a).backups) {
                list.add(new JSONObject(true).fluentPut("id", t.get("id")).fluentPut("name", t.get("name"))
                        .fluentPut("num", t.get("num")).fluentPut("time", t.get("time")));
            }
            return ok(list);
        });
        backend.onUser("/task/Import", (r, a) -> {
            Book b = book(a);
            JSONObject backup = backup(b, r.param("ID"));
            if (backup == null) return fail(FAIL, "备份不存在");
            JSONArray list = new JSONArray();
            for (Object o : backup.getJSONArray("list")) {
                JSONObject n = (JSONObject) o;
                list.add(called(a, b, n.getString("phone")).fluentPut("name", n.getString("name")).fluentPut("time", n.getString("lastCallTime"))
                        .fluentPut("callLong", n.getString("calledLong")).fluentPut("called", n.getIntValue("isCalled")));
            }
            return ok(list);
        });
        backend.onUser("/task/delete", (r, a) -> {
            Book b = book(a);
            JSONObject backup = backup(b, r.param("ID"));
            if (backup == null) return fail(FAIL, "备份不存在");
            b.backups.remove(backup);
            return Backend.answer(Backend.OK, "删除成功", null);
        });
        backend.onUser("/task/sensitiveBlackCheck", (r, a) -> {
            if (!backend.paid(r.param("orderID"), a)) return fail(FAIL, "订单未支付");
            // The stand-in knows a number as sensitive when some account has put it on its blacklist.
            JSONArray intercept = new JSONArray();
            for (String phone : phones(r.param("mobile"))) {
                for (Book b : BOOKS.values()) {
                    if (b.black.containsKey(phone) && !intercept.contains(phone)) intercept.add(phone);
                }
            }
            return ok(new JSONObject(true).fluentPut("intercept", intercept));
        });
        backend.onUser("/task/emptyPhoneCheck", (r, a) -> {
            if (!backend.paid(r.param("orderID"), a)) return fail(FAIL, "订单未支付");
            // No carrier data here: no number is reported silent, risky, unlisted or stopped; a number a test said is
            // out of service (Backend.outOfService) is empty, as the older generation's check answers it.
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"cm", "fx", "kh", "kw", "tj"}) data.put(k, new JSONArray());
            for (String phone : phones(r.param("mobile"))) {
                if (DialRoutes.OUT_OF_SERVICE.contains(phone)) data.getJSONArray("kh").add(new JSONObject().fluentPut("mobile", phone));
            }
            return ok(data);
        });
        for (String[] p : new String[][]{{"/charge/prepayEC", "非实号码检测"}, {"/charge/prepayBlackCheck", "敏感号码检测"},
                {"/charge/prepayBlackAndEcCheck", "敏感和非实号码检测"}}) {
            backend.onUser(p[0], (r, a) -> {
                int money;
                try {
                    money = Integer.parseInt(r.param("money"));
                } catch (NumberFormatException e) {
                    return fail(FAIL, "金额错误");
                }
                if (money <= 0) return fail(FAIL, "金额错误");
                String yuan = String.format("%.2f", money / 100.0);
                String no = backend.newOrder(a, new String[]{p[0], p[1], yuan, "0"}, r.param("payType"), null);
                return Backend.answer(Backend.OK, no, Backend.payData(no, yuan, p[1]));
            });
        }
    }

    private static int flag(String v) {
        return "1".equals(v) ? 1 : 0;
    }

    private static JSONObject backup(Book b, String id) {
        for (JSONObject t : b.backups) if (t.getString("id").equals(id)) return t;
        return null;
    }
}
