/*
 * Stand-in for the app's backend (not available): the older generation's industry exchange (行业交流), written from
 * its callers (helper/httpHelper/NetOptionHelper, ExchangeFragment, PublishActivity, RechargePublicActivity,
 * ExchargeSelfItemActivity, MsgListActivity). POST forms under Service/..., signed in by the form's token.
 * Posts, their pictures, comments and likes are kept in memory as ExchargeModel; a like or comment on another's post
 * leaves its author a notice (IndustryExchargeTipModel). A pinned post needs a paid top order
 * (ChargeLog/IndustryExchargeMoney), and only a test's markPaid pays one.
 */
package standin;

import static standin.OldRoutes.fail;
import static standin.OldRoutes.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ExchangeRoutes {
    private static final int PAGE = 10;
    private final Backend b;
    /** The posts, oldest first. */
    private final List<JSONObject> posts = new ArrayList<>();
    /** Notices of likes and comments, oldest first; OperateMan is the post's author. */
    private final List<JSONObject> notices = new ArrayList<>();
    /** Paid days of pinning not yet used, per account. */
    private final Map<Account, Integer> topDays = new HashMap<>();
    private long clock, lastId;

    private ExchangeRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        ExchangeRoutes x = new ExchangeRoutes(b);
        x.onUser("/Service/IndustryExcharge/List", x::list);
        x.onUser("/Service/IndustryExcharge/Add", x::add);
        x.onUser("/Service/IndustryExcharge/TopTime", (r, a) -> ok(format(System.currentTimeMillis())));
        x.onUser("/Service/IndustryExcharge/AddComment", x::comment);
        x.onUser("/Service/IndustryExcharge/AddZan", (r, a) -> x.zan(r, a, true));
        x.onUser("/Service/IndustryExcharge/RemoveZan", (r, a) -> x.zan(r, a, false));
        x.onUser("/Service/IndustryExcharge/GetObject", (r, a) -> {
            JSONObject p = x.post(r.param("id"));
            return p == null ? fail("该信息不存在") : ok(p);
        });
        x.onUser("/Service/IndustryExcharge/UnReadMsgList", x::unread);
        x.onUser("/Service/ChargeLog/IndustryExchargeMoney", x::topOrder);
    }

    private void onUser(String path, BiFunction<Backend.Req, Account, Object> h) {
        b.on(path, r -> {
            Account a = b.tokens.get(String.valueOf(text(multipart(r).get("token"))));
            return a == null ? fail("登录已失效，请重新登录") : h.apply(r, a);
        });
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    /** The server's times as the older API writes them; each a millisecond later than the last, so they page apart. */
    private String stamp() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return "/Date(" + clock + ")/";
    }

    private static long millis(String stamp) {
        Matcher m = Pattern.compile("Date\\((\\d+)").matcher(stamp);
        return m.find() ? Long.parseLong(m.group(1)) : Long.MAX_VALUE;
    }

    private JSONObject post(String id) {
        for (JSONObject p : posts) if (p.getString("Id").equals(id)) return p;
        return null;
    }

    private static boolean pinned(JSONObject p) {
        long now = System.currentTimeMillis();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return "1".equals(p.getString("IsTop")) && f.parse(p.getString("TopBeginTime")).getTime() <= now
                    && now < f.parse(p.getString("TopEndTime")).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    /** Area codes match when one holds the other (a province its cities); no code on either side matches all. */
    private static boolean inArea(String codes, String code) {
        if (codes.isEmpty() || code.isEmpty()) return true;
        String c = code.replaceAll("(00)+$", "");
        for (String s : codes.split(",")) {
            s = s.replaceAll("(00)+$", "");
            if (s.startsWith(c) || c.startsWith(s)) return true;
        }
        return false;
    }

    /** Newest first after strLastTime (the last CreateTime listed); the first page begins with the pinned ones. */
    private Object list(Backend.Req r, Account a) {
        long before = millis(r.param("strLastTime"));
        List<JSONObject> top = new ArrayList<>(), rest = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JSONObject p = posts.get(i);
            if (!p.getString("MtContent").contains(r.param("Title")) || !inArea(p.getString("AreaCodes"), r.param("areaCode"))
                    || r.params.containsKey("industry") && !r.param("industry").equals(p.getString("Industry"))) continue;
            if (pinned(p)) {
                if (before == Long.MAX_VALUE) top.add(p);
            } else if (millis(p.getString("CreateTime")) < before && rest.size() < PAGE) rest.add(p);
        }
        top.addAll(rest);
        return ok(null).fluentPut("datas", top);
    }

    private Object add(Backend.Req r, Account a) {
        Map<String, byte[]> form = multipart(r);
        JSONObject model = JSON.parseObject(text(form.get("strJson")));
        if (model == null || model.getString("MtContent") == null || model.getString("MtContent").trim().isEmpty())
            return fail("您还没写填写内容");
        boolean top = model.getIntValue("IsTop") == 1;
        if (top) {
            int days;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                days = (int) ((f.parse(model.getString("TopEndTime")).getTime()
                        - f.parse(model.getString("TopBeginTime")).getTime()) / 86_400_000L);
            } catch (ParseException | NullPointerException e) {
                return fail("置顶时间错误");
            }
            if (days < 1 || topDays.getOrDefault(a, 0) < days) return fail("置顶费未支付");
            topDays.merge(a, -days, Integer::sum);
        }
        String id = String.valueOf(++lastId), codes = model.getString("AreaCodes") == null ? "" : model.getString("AreaCodes");
        List<String> names = new ArrayList<>();
        for (String[] area : OldTelRoutes.AREAS) if (Arrays.asList(codes.split(",")).contains(area[0])) names.add(area[3]);
        JSONObject p = new JSONObject(true).fluentPut("Id", id).fluentPut("MtContent", model.getString("MtContent"))
                .fluentPut("IsTop", top ? "1" : "0").fluentPut("TopBeginTime", top ? model.getString("TopBeginTime") : null)
                .fluentPut("TopEndTime", top ? model.getString("TopEndTime") : null).fluentPut("CreateMan", String.valueOf(a.id))
                .fluentPut("NickName", a.info.getString("nickName")).fluentPut("CreateTime", stamp())
                .fluentPut("imgHead", a.info.getString("headImgUrl")).fluentPut("AreaNames", String.join(",", names))
                .fluentPut("AreaCodes", codes).fluentPut("Industry", a.info.getString("industry"))
                .fluentPut("ZanList", new JSONArray()).fluentPut("CommentList", new JSONArray()).fluentPut("DelFlag", 0);
        JSONArray pics = new JSONArray();
        for (Map.Entry<String, byte[]> part : form.entrySet()) {
            if (!part.getKey().matches("pic\\d+")) continue;
            String path = "/Upload/IndustryExcharge/" + id + "_" + part.getKey() + ".jpg";
            byte[] bytes = part.getValue();
            b.on(path, q -> bytes);
            pics.add(new JSONObject(true).fluentPut("Id", id + "_" + part.getKey()).fluentPut("PicUrl", b.baseUrl() + path)
                    .fluentPut("ThumbnailImgPic", b.baseUrl() + path).fluentPut("CreateMan", String.valueOf(a.id))
                    .fluentPut("CreateTime", p.getString("CreateTime")).fluentPut("IndustryExchargeId", Integer.parseInt(id)).fluentPut("DelFlag", 0));
        }
        posts.add(p.fluentPut("PicList", pics));
        return ok(id).fluentPut("info", "发布成功");
    }

    private void notice(JSONObject p, Account a, String type, String comment) {
        if (p.getString("CreateMan").equals(String.valueOf(a.id))) return;
        notices.add(new JSONObject(true).fluentPut("id", notices.size() + 1).fluentPut("ImgPic", a.info.getString("headImgUrl"))
                .fluentPut("Content", p.getString("MtContent")).fluentPut("CreateTime", stamp()).fluentPut("Comment", comment)
                .fluentPut("OperateType", type).fluentPut("IsRead", 0).fluentPut("OperateMan", Integer.parseInt(p.getString("CreateMan")))
                .fluentPut("CreateMan", a.id).fluentPut("NickName", a.info.getString("nickName")));
    }

    private Object comment(Backend.Req r, Account a) {
        JSONObject p = post(r.param("Id"));
        if (p == null) return fail("该信息不存在");
        if (r.param("Content").trim().isEmpty()) return fail("请输入评论内容");
        Account to = b.find(x -> String.valueOf(x.id).equals(r.param("ReplyUserId")));
        JSONArray comments = p.getJSONArray("CommentList");
        comments.add(new JSONObject(true).fluentPut("Id", comments.size() + 1).fluentPut("NickName", a.info.getString("nickName"))
                .fluentPut("ThumbnailImgPic", a.info.getString("headImgUrl"))
                .fluentPut("ReplyNickName", to == null ? null : to.info.getString("nickName"))
                .fluentPut("ReplyUserId", to == null ? null : String.valueOf(to.id)).fluentPut("IndustryExchargeId", p.getString("Id"))
                .fluentPut("MtContent", r.param("Content")).fluentPut("CreateTime", stamp()).fluentPut("CreateMan", String.valueOf(a.id)));
        notice(p, a, "评论", r.param("Content"));
        return ok(p);
    }

    private Object zan(Backend.Req r, Account a, boolean add) {
        JSONObject p = post(r.param("Id"));
        if (p == null) return fail("该信息不存在");
        JSONArray zans = p.getJSONArray("ZanList");
        boolean had = zans.removeIf(z -> ((JSONObject) z).getString("CreateMan").equals(String.valueOf(a.id)));
        if (add) {
            zans.add(new JSONObject(true).fluentPut("Id", ++lastId).fluentPut("NickName", a.info.getString("nickName"))
                    .fluentPut("IndustryExchargeId", p.getString("Id")).fluentPut("CreateTime", stamp())
                    .fluentPut("CreateMan", String.valueOf(a.id)));
            if (!had) notice(p, a, "赞", null);
        }
        return ok(p);
    }

    /** The notices to this account after strLastTime, newest first; isRead=1 marks the ones listed read. */
    private Object unread(Backend.Req r, Account a) {
        long before = millis(r.param("strLastTime"));
        JSONArray page = new JSONArray();
        for (int i = notices.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            JSONObject n = notices.get(i);
            if (n.getIntValue("OperateMan") == a.id && n.getIntValue("IsRead") == 0 && millis(n.getString("CreateTime")) < before)
                page.add(n);
        }
        JSONArray answer = JSON.parseArray(page.toJSONString());
        if ("1".equals(r.param("isRead"))) for (Object n : page) ((JSONObject) n).put("IsRead", 1);
        return ok(null).fluentPut("datas", answer);
    }

    /** An unpaid order for pinning: ColdNum fen, 10 yuan (1000 fen) a day; paid, its days can pin a post. */
    private Object topOrder(Backend.Req r, Account a) {
        int fen;
        try {
            fen = Integer.parseInt(r.param("ColdNum"));
        } catch (NumberFormatException e) {
            return fail("金额错误");
        }
        if (fen < 1000 || fen % 1000 != 0) return fail("金额错误");
        int days = fen / 1000;
        String no = b.newOrder(a, new String[]{"top", days + "天置顶", String.valueOf(fen / 100), "0"}, "",
                () -> topDays.merge(a, days, Integer::sum));
        return ok(new JSONObject(true).fluentPut("Id", no).fluentPut("OrderNo", no).fluentPut("ColdNum", fen)
                .fluentPut("CreateMan", String.valueOf(a.id)).fluentPut("CreateTime", format(System.currentTimeMillis()))
                .fluentPut("DelFlag", "0").fluentPut("Reason", "置顶"));
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body (or the form's fields), each as its bytes. */
    private static Map<String, byte[]> multipart(Backend.Req r) {
        Map<String, byte[]> form = new LinkedHashMap<>();
        r.params.forEach((k, v) -> form.put(k, String.valueOf(v).getBytes(StandardCharsets.UTF_8)));
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return form;
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(end, 0)));
            if (end < 0 || !name.find()) continue;
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            form.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }
}
