/*
 * Stand-in for the app's backend (not available): the forum ("业界交流"), written from the app's own requests.
 * Posts (说说, 甩单, 推广), their likes, views, consultations, reports and comments with replies, the topics'
 * comments, rewards and each account's messages live in memory. A post is approved as soon as it is published
 * (area "1"): there is no moderator here. Topics are written by the forum's administrators; a test adds one through
 * /standin/topic, as markPaid stands for a payment. A promotion is published only with a paid order, and promotion
 * orders (/charge/prepayTop, /charge/prepayFresh) stay unpaid unless a test calls markPaid.
 * /setCenter/areaSet (MineRoutes) stores the account's province and city codes; the posts' city names come from
 * the app's own region table (src/main/assets/region.json).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static standin.Backend.FAIL;
import static standin.Backend.fail;
import static standin.Backend.ok;

final class ForumRoutes {
    /** id, name, money (yuan), days of membership (none) of the top and refresh offers for a promotion. */
    static final String[][] TOP = {{"1", "置顶1天", "10", "0"}, {"2", "置顶7天", "50", "0"}},
            FRESH = {{"1", "刷新10次", "5", "0"}, {"2", "刷新50次", "20", "0"}};

    private static final class Post {
        final int id;
        final Account author;
        final JSONObject fields = new JSONObject(true);
        final Set<Account> likes = new LinkedHashSet<>();
        final List<JSONObject> views = new ArrayList<>(), advice = new ArrayList<>();
        boolean deleted;

        Post(int id, Account author) {
            this.id = id;
            this.author = author;
        }
    }

    private static final class Comment {
        final int id, target;
        final boolean topic;
        final Account author;
        final Comment parent, answered;
        final String content, time = now();
        final Set<Account> likes = new LinkedHashSet<>(), unlikes = new LinkedHashSet<>();
        boolean deleted;

        Comment(int id, int target, boolean topic, Account author, Comment parent, Comment answered, String content) {
            this.id = id;
            this.target = target;
            this.topic = topic;
            this.author = author;
            this.parent = parent;
            this.answered = answered;
            this.content = content;
        }
    }

    private final Backend b;
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String> topics = new ArrayList<>();
    private final Map<Account, List<JSONObject>> messages = new HashMap<>();
    private final Map<Account, Set<String>> reports = new HashMap<>();
    /** Rewards given: "giver>receiver@day". */
    private final Set<String> rewards = new LinkedHashSet<>();
    private JSONArray regions;
    private int ids;

    private ForumRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        ForumRoutes f = new ForumRoutes(b);
        b.on("/standin/topic", r -> {
            f.topics.add(r.param("title"));
            return ok(f.topics.size());
        });
        b.onUser("/task/addExchange", f::add);
        b.onUser("/task/deleteExchange", (r, a) -> {
            Post p = f.post(r.param("id"));
            if (p == null || p.author != a) return fail(FAIL, "内容不存在");
            p.deleted = true;
            return Backend.answer(Backend.OK, "删除成功", null);
        });
        b.onUser("/task/listExchange", f::list);
        b.onUser("/task/myExchange", (r, a) -> ok(f.page(r, f.json(f.posts(p -> p.author == a), a))));
        b.onUser("/task/yourExchange", f::your);
        b.onUser("/task/exchangeDetail", (r, a) -> {
            Post p = f.post(r.param("id"));
            return p == null ? fail(FAIL, "该发布内容已删除") : ok(new JSONObject().fluentPut("exchange", f.json(p, a)));
        });
        b.onUser("/task/videoList", (r, a) -> ok(f.videos(r, a, p -> true)));
        b.onUser("/task/myVideoList", (r, a) -> ok(f.videos(r, a, p -> p.author == a)));
        b.onUser("/task/yourVideoList", (r, a) -> ok(f.videos(r, a, p -> r.param("userId").equals(p.author.id + ""))));
        b.onUser("/task/likeExchange", (r, a) -> {
            Post p = f.post(r.param("id"));
            if (p == null) return fail(FAIL, "该发布内容已删除");
            if ("1".equals(r.param("type")) && p.likes.add(a)) f.message(p.author, a, 3, "", p, null);
            if ("0".equals(r.param("type"))) p.likes.remove(a);
            return ok(null);
        });
        b.onUser("/task/clickExchange", (r, a) -> {
            Post p = f.post(r.param("id"));
            if (p == null) return fail(FAIL, "该发布内容已删除");
            p.views.add(f.person(a).fluentPut("time", now()));
            return ok(null);
        });
        b.onUser("/task/myAdviceFollow", (r, a) -> {
            Post p = f.post(r.param("id"));
            return p == null ? fail(FAIL, "该发布内容已删除") : ok(p.views);
        });
        b.onUser("/task/adviceExchange", (r, a) -> {
            Post p = f.post(r.param("id"));
            if (p == null) return fail(FAIL, "该发布内容已删除");
            if (r.param("phone").isEmpty()) return fail(FAIL, "请输入正确手机号");
            p.advice.add(new JSONObject(true).fluentPut("name", r.param("name")).fluentPut("phone", r.param("phone")));
            return Backend.answer(Backend.OK, "提交成功", null);
        });
        b.onUser("/task/myAdvice", (r, a) -> {
            Post p = f.post(r.param("id"));
            if (p == null) return fail(FAIL, "该发布内容已删除");
            return p.author != a ? fail(FAIL, "只有发布者可以查看咨询") : ok(p.advice);
        });
        b.onUser("/task/reportExchange", (r, a) -> {
            if (r.param("content").isEmpty()) return fail(FAIL, "请输入举报详情");
            f.reports.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(r.param("type") + r.param("id"));
            return Backend.answer(Backend.OK, "举报成功，管理员将尽快审核", null);
        });
        b.onUser("/task/commentExchange", (r, a) -> f.comment(r, a, false));
        b.onUser("/task/commentTopic", (r, a) -> f.comment(r, a, true));
        b.onUser("/task/replyExchangeComment", (r, a) -> f.reply(r, a, false));
        b.onUser("/task/replyTopicComment", (r, a) -> f.reply(r, a, true));
        b.onUser("/task/commentExchangeList", (r, a) -> f.post(r.param("id")) == null ? fail(FAIL, "该发布内容已删除")
                : ok(f.comments(a, c -> !c.topic && c.parent == null && r.param("id").equals(c.target + ""))));
        b.onUser("/task/topicCommentList", (r, a) -> ok(f.comments(a, c -> c.topic && c.parent == null && r.param("id").equals(c.target + ""))));
        b.onUser("/task/deleteExchangeComment", f::deleteComment);
        b.onUser("/task/deleteTopicComment", f::deleteComment);
        b.onUser("/task/commentLike", (r, a) -> {
            Comment c = f.comment(r.param("commentId"));
            if (c == null) return fail(FAIL, "评论已删除");
            boolean like = "1".equals(r.param("type"));
            (like ? c.likes : c.unlikes).add(a);
            (like ? c.unlikes : c.likes).remove(a);
            return ok(null);
        });
        b.onUser("/task/topicList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (int i = 1; i <= f.topics.size(); i++) list.add(f.topic(i).fluentPut("id", i));
            return ok(list);
        });
        b.onUser("/task/topicDetail", (r, a) -> {
            int id = number(r.param("id"));
            return id < 1 || id > f.topics.size() ? fail(FAIL, "该话题不存在") : ok(f.topic(id));
        });
        b.onUser("/task/reward", f::reward);
        b.onUser("/task/messageList", (r, a) -> {
            List<JSONObject> list = new ArrayList<>(f.messages.getOrDefault(a, List.of()));
            Collections.reverse(list);
            return ok(new JSONObject().fluentPut("list", list));
        });
        b.onUser("/task/checkMessage", (r, a) -> {
            for (JSONObject m : f.messages.getOrDefault(a, List.of())) m.put("state", 1);
            return ok(null);
        });
        b.onUser("/task/listExchangeTop", (r, a) -> ok(offers(TOP)));
        b.onUser("/task/freshList", (r, a) -> ok(offers(FRESH)));
        b.onUser("/charge/prepayTop", (r, a) -> prepay(b, r, a, TOP));
        b.onUser("/charge/prepayFresh", (r, a) -> prepay(b, r, a, FRESH));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int number(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : -1;
    }

    private static JSONArray offers(String[][] offers) {
        JSONArray list = new JSONArray();
        for (String[] o : offers) list.add(new JSONObject(true).fluentPut("id", o[0]).fluentPut("name", o[1]).fluentPut("money", o[2]));
        return list;
    }

    private static Object prepay(Backend b, Backend.Req r, Account a, String[][] offers) {
        for (String[] o : offers) if (o[0].equals(r.param("id"))) return b.unpaidOrder(a, o, r.param("payType"));
        return fail(FAIL, "请选择推广套餐");
    }

    /** The name others see: the nickname, else the number with its middle hidden. */
    private static String name(Account a) {
        String nick = a.info.getString("nickName"), mobile = a.info.getString("mobile");
        return nick.isEmpty() ? mobile.substring(0, 3) + "****" + mobile.substring(7) : nick;
    }

    private JSONObject person(Account a) {
        String head = a.info.getString("headImgUrl");
        return new JSONObject(true).fluentPut("userId", a.id).fluentPut("name", name(a))
                .fluentPut("head", head.isEmpty() ? null : head).fluentPut("userVIP", "0");
    }

    /** The city a post is published from: the author's city, or the province for a municipality ("市辖区"). */
    private String city(String provinceCode, String cityCode) {
        if (regions == null) {
            Path file = Path.of("src/main/assets/region.json");
            try {
                regions = Files.exists(file) ? JSON.parseArray(Files.readString(file)) : new JSONArray();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        for (int i = 0; i < regions.size(); i++) {
            JSONObject province = regions.getJSONObject(i);
            if (!province.getString("code").equals(provinceCode)) continue;
            for (Object c : province.getJSONArray("city")) {
                JSONObject city = (JSONObject) c;
                if (city.getString("code").equals(cityCode)) {
                    return city.getString("name").equals("市辖区") ? province.getString("name") : city.getString("name");
                }
            }
        }
        return "";
    }

    private Post post(String id) {
        for (Post p : posts) if (!p.deleted && (p.id + "").equals(id)) return p;
        return null;
    }

    private List<Post> posts(Predicate<Post> which) {
        List<Post> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) if (!posts.get(i).deleted && which.test(posts.get(i))) list.add(posts.get(i));
        return list;
    }

    private JSONObject json(Post p, Account viewer) {
        JSONObject o = person(p.author).fluentPut("id", p.id).fluentPut("userId", p.author.id + "");
        o.putAll(p.fields);
        long comments = this.comments.stream().filter(c -> !c.deleted && !c.topic && c.parent == null && c.target == p.id).count();
        return o.fluentPut("area", "1").fluentPut("remark", "").fluentPut("likeFlag", p.likes.contains(viewer) ? 1 : 0)
                .fluentPut("likeNum", p.likes.size()).fluentPut("commentNum", comments).fluentPut("viewNum", p.views.size())
                .fluentPut("adviceNum", p.advice.size())
                .fluentPut("reportFlag", reports.getOrDefault(viewer, Set.of()).contains("说说" + p.id) ? 1 : 0);
    }

    private JSONArray json(List<Post> list, Account viewer) {
        JSONArray out = new JSONArray();
        for (Post p : list) out.add(json(p, viewer));
        return out;
    }

    private static JSONArray page(Backend.Req r, JSONArray all) {
        int size = Math.max(1, number(r.param("pageSize"))), from = (Math.max(1, number(r.param("pageNum"))) - 1) * size;
        return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private Object add(Backend.Req r, Account a) {
        String type = r.param("type");
        if (!List.of("说说", "甩单", "推广").contains(type)) return fail(FAIL, "发布类型错误");
        if (r.param("content").isEmpty()) return fail(FAIL, "请输入当前内容~");
        if (type.equals("甩单") && (r.param("title").isEmpty() || r.param("nickName").isEmpty() || r.param("phone").isEmpty())) {
            return fail(FAIL, "请填写甩单标题、称呼和联系电话");
        }
        if (type.equals("推广") && !b.paid(r.param("orderID"), a)) return fail(FAIL, "订单未支付");
        Post p = new Post(++ids, a);
        p.fields.fluentPut("type", type).fluentPut("content", r.param("content")).fluentPut("createTime", now())
                .fluentPut("city", city(a.info.getString("areaProvinceCode"), a.info.getString("areaCityCode")))
                .fluentPut("topFlag", "0").fluentPut("title", r.param("title")).fluentPut("sdName", r.param("nickName"))
                .fluentPut("sdPhone", r.param("phone")).fluentPut("adUrl", r.param("adUrl")).fluentPut("adImg", r.param("imgl"));
        for (String key : new String[]{"imgs", "imgl", "video", "videoImg", "videoType", "adCover"}) {
            if (!r.param(key).isEmpty()) p.fields.put(key, r.param(key));
        }
        posts.add(p);
        return Backend.answer(Backend.OK, "发布成功", null);
    }

    private Object list(Backend.Req r, Account a) {
        List<Post> list = posts(p -> !r.param("type").equals("本地") || p.fields.getString("city").equals(r.param("city")));
        if (r.param("type").equals("最热")) list.sort(Comparator.comparingInt((Post p) -> -p.likes.size() - p.views.size()));
        return ok(page(r, json(list, a)));
    }

    private Object your(Backend.Req r, Account a) {
        Account user = b.find(x -> r.param("userId").equals(x.id + ""));
        if (user == null) return fail(FAIL, "该用户不存在");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return ok(new JSONObject(true).fluentPut("userName", name(user)).fluentPut("userHead", person(user).getString("head"))
                .fluentPut("userProvinceCode", user.info.getString("areaProvinceCode"))
                .fluentPut("userCityCode", user.info.getString("areaCityCode"))
                .fluentPut("rewards", rewards.stream().filter(k -> k.contains(">" + user.id + "@")).count())
                .fluentPut("isRewardToday", rewards.contains(a.id + ">" + user.id + "@" + today) ? 1 : 0)
                .fluentPut("exchangeList", json(posts(p -> p.author == user), a)));
    }

    private Object reward(Backend.Req r, Account a) {
        Account user = b.find(x -> r.param("user_id").equals(x.id + ""));
        if (user == null || user == a) return fail(FAIL, "不能打赏该用户");
        String key = a.id + ">" + user.id + "@" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (rewards.contains(key)) return fail(FAIL, "今天已打赏过该用户");
        if (a.info.getIntValue("bonus") < 1) return fail(FAIL, "积分不足");
        a.info.put("bonus", a.info.getIntValue("bonus") - 1);
        user.info.put("bonus", user.info.getIntValue("bonus") + 1);
        rewards.add(key);
        message(user, a, 4, "", null, null);
        return Backend.answer(Backend.OK, "打赏成功", null);
    }

    private JSONArray videos(Backend.Req r, Account a, Predicate<Post> which) {
        List<Post> list = posts(p -> p.fields.containsKey("video") && which.test(p));
        list.sort(Comparator.comparingInt((Post p) -> (p.id + "").equals(r.param("id")) ? 0 : 1));
        return json(list, a);
    }

    private JSONObject topic(int id) {
        long people = comments.stream().filter(c -> c.topic && c.target == id && !c.deleted).map(c -> c.author).distinct().count();
        return new JSONObject(true).fluentPut("title", topics.get(id - 1)).fluentPut("contact", people);
    }

    private Comment comment(String id) {
        for (Comment c : comments) if (!c.deleted && (c.parent == null || !c.parent.deleted) && (c.id + "").equals(id)) return c;
        return null;
    }

    private Object comment(Backend.Req r, Account a, boolean topic) {
        int target = number(r.param("id"));
        Post p = topic ? null : post(r.param("id"));
        if (topic ? target < 1 || target > topics.size() : p == null) return fail(FAIL, "该发布内容已删除");
        if (r.param("content").isEmpty()) return fail(FAIL, "请输入评论内容");
        comments.add(new Comment(++ids, target, topic, a, null, null, r.param("content")));
        if (p != null) message(p.author, a, 1, r.param("content"), p, null);
        return Backend.answer(Backend.OK, "评论成功", null);
    }

    private Object reply(Backend.Req r, Account a, boolean topic) {
        Comment parent = comment(r.param("commentId")), answered = r.param("replyId").isEmpty() ? null : comment(r.param("replyId"));
        if (parent == null || parent.topic != topic || !r.param("replyId").isEmpty() && answered == null) return fail(FAIL, "评论已删除");
        if (r.param("content").isEmpty()) return fail(FAIL, "请输入回复内容");
        Comment c = new Comment(++ids, parent.target, topic, a, parent, answered, r.param("content"));
        comments.add(c);
        message((answered == null ? parent : answered).author, a, 2, c.content, topic ? null : post(parent.target + ""),
                topic ? parent.target : null);
        return ok(new JSONObject().fluentPut("comment", json(c, a)));
    }

    private Object deleteComment(Backend.Req r, Account a) {
        Comment c = comment(r.param("commentId"));
        if (c == null || c.author != a) return fail(FAIL, "评论已删除");
        c.deleted = true;
        return Backend.answer(Backend.OK, "删除成功", null);
    }

    private JSONObject json(Comment c, Account viewer) {
        JSONObject o = person(c.author).fluentPut("id", c.id).fluentPut("content", c.content).fluentPut("createTime", c.time)
                .fluentPut("likeFlag", c.likes.contains(viewer) ? 1 : 0).fluentPut("likeNum", c.likes.size())
                .fluentPut("unlikeFlag", c.unlikes.contains(viewer) ? 1 : 0).fluentPut("unlikeNum", c.unlikes.size());
        if (c.parent == null) return o.fluentPut("type", 0).fluentPut("replies", comments(viewer, x -> x.parent == c));
        JSONObject to = c.answered == null ? new JSONObject() : person(c.answered.author);
        return o.fluentPut("commenterId", to.getString("userId")).fluentPut("commenterName", to.getString("name"))
                .fluentPut("commenterHead", to.getString("head")).fluentPut("commenterVIP", to.getString("userVIP"));
    }

    private JSONArray comments(Account viewer, Predicate<Comment> which) {
        JSONArray list = new JSONArray();
        for (Comment c : comments) if (!c.deleted && which.test(c)) list.add(json(c, viewer));
        return list;
    }

    /** Tells the account what another did: 1 commented, 2 replied, 3 liked, 4 rewarded. */
    private void message(Account to, Account from, int type, String content, Post post, Integer topic) {
        if (to == from) return;
        JSONObject m = new JSONObject(true).fluentPut("type", type).fluentPut("state", 0).fluentPut("fromUserId", from.id)
                .fluentPut("fromUserName", name(from)).fluentPut("fromUserHead", person(from).getString("head"))
                .fluentPut("content", content).fluentPut("createTime", now());
        if (post != null) {
            String imgs = post.fields.getString("imgs");
            m.fluentPut("toId", post.id).fluentPut("toType", post.fields.getString("type"))
                    .fluentPut("toContent", post.fields.getString("content")).fluentPut("toImage", imgs == null ? null : imgs.split(",")[0]);
        } else if (topic != null) {
            m.fluentPut("toId", topic).fluentPut("toType", "话题").fluentPut("toContent", topics.get(topic - 1));
        }
        messages.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
    }
}
