/*
 * Stand-in for the app's backend (not available): the number imports' paths, written from the app's requests.
 * Mail in the bound mailbox and the company search's results come from outside the app: tests hand them in through
 * Backend.mailArrives and Backend.companyTaskFound. Number segments and company-data packages are small fixed data.
 * The mailbox is bound through /setCenter/updateEmail (MineRoutes).
 */
package standin;

import static standin.Backend.FAIL;
import static standin.Backend.OK;
import static standin.Backend.answer;
import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class ImportRoutes {
    /** Some of the segments the carriers publish for a city (city code, then segments). */
    static final String[][] SEGMENTS = {{"110100", "1380100", "1391000", "1861001"}, {"310100", "1381600", "1391600", "1562100"},
            {"440300", "1382650", "1392651", "1371234"}};
    /** Company-data packages: id, name, money (yuan), numbers. */
    static final String[][] SUITS = {{"1", "500条", "99", "500"}, {"2", "2000条", "299", "2000"}, {"3", "10000条", "999", "10000"}};

    static final Map<String, List<JSONObject>> MAILS = new HashMap<>();
    static final Map<String, Integer> DOWNLOADS = new HashMap<>();
    static final Map<Account, List<JSONObject>> COMPANY_TASKS = new HashMap<>();
    static final Map<Account, Integer> QUOTA = new HashMap<>();
    private static final Random RANDOM = new SecureRandom();
    private static int ids;

    private ImportRoutes() {
    }

    static void mail(String address, String title, String attachment) {
        MAILS.computeIfAbsent(address, k -> new ArrayList<>()).add(new JSONObject(true).fluentPut("id", String.valueOf(++ids))
                .fluentPut("title", title).fluentPut("attachment", attachment));
    }

    static void companyTask(Account a, String name, String... rows) {
        JSONArray list = new JSONArray();
        Set<String> companies = new LinkedHashSet<>();
        for (String row : rows) {
            String[] f = (row + "||").split("\\|", -1);
            list.add(new JSONObject(true).fluentPut("phone", f[0]).fluentPut("userName", f[1]).fluentPut("company", f[2]));
            companies.add(f[2]);
        }
        COMPANY_TASKS.computeIfAbsent(a, k -> new ArrayList<>()).add(new JSONObject(true).fluentPut("id", String.valueOf(++ids))
                .fluentPut("name", name).fluentPut("mobileNum", rows.length).fluentPut("companyNum", companies.size())
                .fluentPut("importFlag", 0).fluentPut("rows", list));
    }

    static String[] segments(String city) {
        for (String[] s : SEGMENTS) if (s[0].equals(city)) return s;
        return null;
    }

    static void install(Backend backend) {
        backend.onUser("/task/MailList", (r, a) -> {
            String email = a.info.getString("email");
            if (email.isEmpty()) return fail(FAIL, "暂未绑定邮箱，请先进行绑定");
            JSONArray list = new JSONArray();
            for (JSONObject m : MAILS.getOrDefault(email, new ArrayList<>())) {
                list.add(new JSONObject(true).fluentPut("id", m.get("id")).fluentPut("title", m.get("title")));
            }
            return ok(list);
        });
        backend.onUser("/task/MailAttach", (r, a) -> {
            for (JSONObject m : MAILS.getOrDefault(a.info.getString("email"), new ArrayList<>())) {
                if (m.getString("id").equals(r.param("id"))) return answer(OK, "成功", m.getString("attachment"));
            }
            return fail(FAIL, "邮件不存在");
        });
        backend.onUser("/task/areaList", (r, a) -> {
            String[] s = segments(r.param("cityCode"));
            if (s == null) return fail(FAIL, "该地区暂无号段");
            JSONArray nums = new JSONArray(), downs = new JSONArray();
            for (int i = 1; i < s.length; i++) {
                nums.add(s[i]);
                downs.add(DOWNLOADS.getOrDefault(s[i], 0));
            }
            return ok(new JSONObject(true).fluentPut("numList", nums).fluentPut("downList", downs));
        });
        backend.onUser("/task/areaImport", (r, a) -> {
            DOWNLOADS.merge(r.param("num"), 1, Integer::sum);
            return answer(OK, "成功", null);
        });
        backend.onUser("/task/AreaRandomNumber", (r, a) -> {
            String[] s = segments(r.param("cityCode"));
            if (s == null) return fail(FAIL, "该地区暂无号码");
            int num;
            try {
                num = Math.min(Integer.parseInt(r.param("num")), (s.length - 1) * 10000);
            } catch (NumberFormatException e) {
                return fail(FAIL, "数量错误");
            }
            Set<String> phones = new LinkedHashSet<>();
            while (phones.size() < num) phones.add(s[1 + RANDOM.nextInt(s.length - 1)] + String.format("%04d", RANDOM.nextInt(10000)));
            return answer(OK, "成功", String.join(",", phones) + ",");
        });
        backend.onUser("/charge/suitList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (String[] s : SUITS) list.add(new JSONObject(true).fluentPut("id", Integer.parseInt(s[0])).fluentPut("name", s[1]).fluentPut("money", s[2]));
            return ok(new JSONObject(true).fluentPut("dxbSuitGradients", list));
        });
        backend.onUser("/charge/prepayCompanyImport", (r, a) -> {
            for (String[] s : SUITS) {
                if (s[0].equals(r.param("suitId"))) {
                    // Once paid, the package's numbers may be searched and the account is a company-data customer.
                    String no = backend.newOrder(a, new String[]{s[0], "按企业导入" + s[1], s[2], "0"}, r.param("payType"), () -> {
                        QUOTA.merge(a, Integer.parseInt(s[3]), Integer::sum);
                        a.config.put("isCustomer", 1);
                    });
                    return answer(OK, no, Backend.payData(no, s[2], "按企业导入" + s[1]));
                }
            }
            return fail(FAIL, "请选择套餐");
        });
        backend.onUser("/task/customerImport", (r, a) -> ok(new JSONObject(true)
                .fluentPut("currentCount", QUOTA.getOrDefault(a, 0)).fluentPut("url", "http://" + r.header("Host") + "/page/companySearch")));
        backend.on("/page/companySearch", r -> "<html><head><meta charset='utf-8'><title>按企业导入</title></head><body><h3>按企业搜索</h3></body></html>");
        backend.onUser("/task/customerImportTaskList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : COMPANY_TASKS.getOrDefault(a, new ArrayList<>())) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(t);
                shown.remove("rows");
                list.add(shown);
            }
            return ok(new JSONObject(true).fluentPut("list", list));
        });
        backend.onUser("/task/customerImportTaskDetail", (r, a) -> {
            JSONObject t = companyTask(a, r.param("id"));
            if (t == null) return fail(FAIL, "任务不存在");
            t.put("importFlag", 1);
            return ok(new JSONObject(true).fluentPut("list", t.getJSONArray("rows")));
        });
        backend.onUser("/task/customerImportTaskDelete", (r, a) -> {
            JSONObject t = companyTask(a, r.param("id"));
            if (t == null) return fail(FAIL, "任务不存在");
            COMPANY_TASKS.get(a).remove(t);
            return answer(OK, "删除成功", null);
        });
    }

    private static JSONObject companyTask(Account a, String id) {
        for (JSONObject t : COMPANY_TASKS.getOrDefault(a, new ArrayList<>())) if (t.getString("id").equals(id)) return t;
        return null;
    }
}
