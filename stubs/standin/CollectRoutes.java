/*
 * Stand-in for the app's backend (not available): the customers of the collect tab (/collect/*), per account, in
 * memory, written from the app's own requests (CollectFragment, CollectCustomAddActivity, CollectAmendCompileActivity,
 * CollectDetailsActivity, CollectPhotosShowActivity) and the beans they parse (CollectListBean, CollectDetailsBean).
 * A customer is "新加入" until it is edited or given material, then "跟进中". Its uploaded images are kept and served
 * at the addresses listed; its details list the calls uploaded for its number (TaskRoutes).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CollectRoutes {
    /** The grade a customer added without one gets: the app's own default (CollectAmendCompileActivity). */
    static final String DEFAULT_GRADE = "3";

    static final class Customer {
        final int id;
        String name, phone, grade, status = "新加入", lastRemark, information = "";
        /** The image addresses listed, oldest first, and their bytes. */
        final Map<String, byte[]> images = new LinkedHashMap<>();

        Customer(int id, String name, String phone, String grade, String remark) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.grade = grade;
            this.lastRemark = remark.isEmpty() ? null : remark;
        }

        JSONObject row() {
            return new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("phone", phone)
                    .fluentPut("grade", grade).fluentPut("status", status).fluentPut("lastRemark", lastRemark);
        }
    }

    private static final Map<Account, Map<Integer, Customer>> customers = new HashMap<>();
    private static int lastId, lastImage;

    static void install(Backend b) {
        b.onUser("/collect/List", (r, a) -> list(a, c -> true));
        b.onUser("/collect/screen", (r, a) -> {
            String status = r.param("status"), star = r.param("star");
            return list(a, c -> ("全部".equals(status) || status.equals(c.status)) && ("全部".equals(star) || star.equals(c.grade)));
        });
        b.onUser("/collect/query", (r, a) -> {
            String key = r.param("keyWord");
            return list(a, c -> c.name.contains(key) || c.phone.contains(key));
        });
        b.onUser("/collect/collectAdd", (r, a) -> {
            String phone = r.param("phone");
            if (phone.isEmpty()) return Backend.fail(Backend.FAIL, "请正确填写手机号");
            if (byPhone(a, phone) != null) return Backend.fail(Backend.FAIL, "该号码已存在");
            add(a, r.param("name"), phone, r.param("grade").isEmpty() ? DEFAULT_GRADE : r.param("grade"), r.param("remark"));
            return Backend.answer(Backend.OK, "添加成功", null);
        });
        b.onUser("/collect/collectAddBatch", (r, a) -> {
            if (!(r.json instanceof JSONArray)) return Backend.fail(Backend.FAIL, "请选择客户");
            int added = 0;
            for (Object o : (JSONArray) r.json) {
                JSONObject c = (JSONObject) o;
                String phone = c.getString("phone"), name = c.getString("name"), remark = c.getString("remark");
                if (phone == null || phone.isEmpty() || byPhone(a, phone) != null) continue;
                add(a, name == null || name.isEmpty() ? phone : name, phone, DEFAULT_GRADE, remark == null ? "" : remark);
                added++;
            }
            return Backend.answer(Backend.OK, "成功添加" + added + "位客户", null);
        });
        b.onUser("/collect/update", (r, a) -> {
            Customer c = of(a).get(id(r.param("ID")));
            if (c == null) return Backend.fail(Backend.FAIL, "客户不存在");
            Customer other = byPhone(a, r.param("phone"));
            if (other != null && other != c) return Backend.fail(Backend.FAIL, "该号码已存在");
            c.name = r.param("name");
            c.phone = r.param("phone");
            c.grade = r.param("grade");
            c.lastRemark = r.param("remark").isEmpty() ? null : r.param("remark");
            c.status = "跟进中";
            return Backend.answer(Backend.OK, "修改成功", null);
        });
        b.onUser("/collect/delete", (r, a) -> of(a).remove(id(r.param("ID"))) == null
                ? Backend.fail(Backend.FAIL, "客户不存在") : Backend.answer(Backend.OK, "删除成功", null));
        b.onUser("/collect/deleteBatch", (r, a) -> {
            for (String id : r.param("ID").split(",")) if (!id.isEmpty()) of(a).remove(id(id));
            return Backend.answer(Backend.OK, "删除成功", null);
        });
        b.onUser("/collect/clear", (r, a) -> {
            of(a).clear();
            return Backend.answer(Backend.OK, "清空成功", null);
        });
        b.onUser("/collect/detail", (r, a) -> {
            Customer c = of(a).get(id(r.param("ID")));
            if (c == null) return Backend.fail(Backend.FAIL, "客户不存在");
            return Backend.ok(new JSONObject(true).fluentPut("name", c.name).fluentPut("phone", c.phone)
                    .fluentPut("grade", c.grade).fluentPut("status", c.status).fluentPut("lastRemark", c.lastRemark)
                    .fluentPut("information", c.information).fluentPut("images", String.join(",", c.images.keySet()))
                    .fluentPut("resourceId", String.valueOf(c.id)).fluentPut("callList", calls(a, c.phone)));
        });
        b.onUser("/collect/addResource", (r, a) -> {
            Map<String, String> form = new HashMap<>(r.params);
            Map<String, byte[]> files = new HashMap<>();
            FeedbackRoutes.multipart(r, form, files);
            Customer c = of(a).get(id(form.get("ID")));
            if (c == null) return Backend.fail(Backend.FAIL, "客户不存在");
            c.information = form.getOrDefault("information", "");
            if (files.containsKey("image")) {
                c.images.put("http://" + r.header("Host") + "/collect/image/" + c.id + "/" + ++lastImage + ".jpg", files.get("image"));
            }
            c.status = "跟进中";
            return Backend.answer(Backend.OK, "保存成功", null);
        });
        b.onUser("/collect/deleteResourceImage", (r, a) -> {
            Customer c = of(a).get(id(r.param("resourceId")));
            if (c == null || c.images.remove(r.param("imageUrl")) == null) return Backend.fail(Backend.FAIL, "图片不存在");
            return Backend.answer(Backend.OK, "删除成功", null);
        });
        // The images themselves (fetched by Glide, with no token): served while a customer holds them.
        b.on("/collect/*", r -> {
            for (Map<Integer, Customer> all : customers.values()) {
                for (Customer c : all.values()) {
                    byte[] image = c.images.get("http://" + r.header("Host") + r.path);
                    if (image != null) return image;
                }
            }
            return Backend.fail(Backend.FAIL, "图片不存在");
        });
    }

    private static Map<Integer, Customer> of(Account a) {
        return customers.computeIfAbsent(a, k -> new LinkedHashMap<>());
    }

    private static void add(Account a, String name, String phone, String grade, String remark) {
        Customer c = new Customer(++lastId, name, phone, grade, remark);
        of(a).put(c.id, c);
    }

    static Customer byPhone(Account a, String phone) {
        for (Customer c : of(a).values()) if (c.phone.equals(phone)) return c;
        return null;
    }

    private static int id(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The calls uploaded for this number (TaskRoutes' /task/uploadCallLog), newest first, as CallListBean. */
    private static List<JSONObject> calls(Account a, String phone) {
        List<JSONObject> calls = new ArrayList<>();
        for (JSONObject call : TaskRoutes.book(a).calls) {
            if (phone.equals(call.getString("p"))) {
                calls.add(new JSONObject(true).fluentPut("time", TaskRoutes.time(call.getLongValue("t") * 1000))
                        .fluentPut("long", call.getIntValue("c")));
            }
        }
        calls.sort((x, y) -> y.getString("time").compareTo(x.getString("time")));
        return calls;
    }

    /** Newest first. */
    private static Object list(Account a, Predicate<Customer> p) {
        JSONArray rows = new JSONArray();
        List<Customer> all = new ArrayList<>(of(a).values());
        for (int i = all.size() - 1; i >= 0; i--) if (p.test(all.get(i))) rows.add(all.get(i).row());
        return Backend.ok(rows);
    }
}
