/*
 * Stand-in for the app's backend (not available): the mine tab's paths, written from the app's own requests.
 * Profile, security and dial settings change the account's own userInfo / userConfig / ipCallConfig, which
 * /login/Login and /login/updateUserInfo hand back. Help texts, tutorial videos and the services catalogue
 * are small fixed data; the Aliyun STS and OSS paths keep what is uploaded in memory.
 */
package standin;

import static standin.Backend.FAIL;
import static standin.Backend.answer;
import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MineRoutes {
    /** name, page title: the common problems, each a page of the stand-in. */
    static final String[][] PROBLEMS = {{"problem1", "如何导入号码"}, {"problem2", "如何设置双卡拨号"}, {"problem3", "如何查看通话统计"}};
    /** The tutorial videos, each a video and its first frame on the stand-in. */
    static final String[] COURSES = {"course1", "course2"};
    /** id, title, content, page (or "" when the content is the page). */
    static final String[][] SERVICES = {{"1", "号码清洗", "清除空号、停机号码，提高接通率", "service1"},
            {"2", "企业微信客服", "电话沟通后一键添加客户微信", ""}};

    private static JSONObject release;
    private final Map<Account, byte[]> headImages = new HashMap<>();
    private final Map<Account, List<JSONObject>> wishes = new HashMap<>();
    private final Map<String, Set<Integer>> serviceViews = new HashMap<>();
    private final Set<String> stsTokens = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    /** Each object's ACL as its upload set it (x-oss-object-acl), read back with GET ?acl. */
    private final Map<String, String> acls = new HashMap<>();

    /** For tests: publishes a newer app release, which /setCenter/checkUpdate then offers. */
    public static synchronized void release(int versionCode, String versionName, String content, boolean force) {
        release = new JSONObject(true).fluentPut("versionCode", versionCode).fluentPut("versionName", versionName)
                .fluentPut("updateContent", content).fluentPut("forceUpdate", force ? "是" : "否");
    }

    static void install(Backend b) {
        MineRoutes m = new MineRoutes();
        for (String[] p : PROBLEMS) b.on("/page/" + p[0], r -> page(p[1]));
        for (String[] s : SERVICES) if (!s[3].isEmpty()) b.on("/page/" + s[3], r -> page(s[1]));
        b.onUser("/setCenter/updateHeadImg", (r, a) -> {
            if (r.param("headImgBase64").isEmpty()) return fail(FAIL, "请选择头像");
            m.headImages.put(a, Base64.getDecoder().decode(r.param("headImgBase64")));
            a.info.put("headImgUrl", "http://" + r.header("Host") + "/headImg/" + a.id + "-" + System.nanoTime() + ".jpg");
            return answer(Backend.OK, "头像修改成功", null);
        });
        b.on("/headImg/*", r -> {
            Account a = b.find(x -> r.path.startsWith("/headImg/" + x.id + "-"));
            return a == null || !m.headImages.containsKey(a) ? fail(404, "没有该头像") : m.headImages.get(a);
        });
        b.onUser("/setCenter/updateName", (r, a) -> set(a.info, "nickName", r.param("newName"), "昵称修改成功"));
        b.onUser("/setCenter/industrySet", (r, a) -> set(a.info, "industry", r.param("industry"), "行业设置成功"));
        b.onUser("/setCenter/areaSet", (r, a) -> {
            if (r.param("provinceCode").isEmpty() || r.param("cityCode").isEmpty()) return fail(FAIL, "请选择地区");
            a.info.fluentPut("areaProvinceCode", r.param("provinceCode")).put("areaCityCode", r.param("cityCode"));
            return answer(Backend.OK, "地区设置成功", null);
        });
        b.onUser("/setCenter/updateEmail", (r, a) -> {
            if (!r.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(FAIL, "请正确填写邮箱账号");
            if (r.param("code").isEmpty()) return fail(FAIL, "请正确填写邮箱客户端授权码");
            a.info.fluentPut("email", r.param("email")).put("emailCode", r.param("code"));
            return answer(Backend.OK, "邮箱绑定成功", null);
        });
        b.onUser("/setCenter/unBindEmail", (r, a) -> {
            a.info.fluentPut("email", "").put("emailCode", "");
            return answer(Backend.OK, "邮箱解绑成功", null);
        });
        b.onUser("/setCenter/updatePwd", (r, a) -> {
            if (!a.password().equals(r.param("oldPassword"))) return fail(FAIL, "旧密码错误");
            return set(a.info, "password", r.param("newPasswd"), "密码修改成功");
        });
        b.onUser("/setCenter/setWechat", (r, a) -> {
            if (r.param("openId").isEmpty()) return fail(FAIL, "授权失败");
            if (b.find(x -> r.param("openId").equals(x.info.getString("openId"))) != null) return fail(FAIL, "该微信已绑定其他账号");
            a.info.fluentPut("openId", r.param("openId")).put("wxName", r.param("name"));
            a.unionId = r.param("unionId");
            return answer(Backend.OK, "微信绑定成功", null);
        });
        b.onUser("/setCenter/resetWechat", (r, a) -> {
            a.info.fluentPut("openId", "").put("wxName", "");
            a.unionId = "";
            return answer(Backend.OK, "微信解绑成功", null);
        });
        b.onUser("/login/updatePhone", (r, a) -> {
            String phone = r.param("phone");
            if (!b.codeMatches(phone, r.param("vCode"))) return fail(FAIL, "验证码错误");
            if (b.byPhone(phone) != null) return fail(FAIL, "该手机号已注册");
            b.codes.remove(phone);
            return set(a.info, "mobile", phone, "手机换绑成功");
        });
        b.onUser("/login/cancelAccount", (r, a) -> {
            b.accounts.remove(a);
            b.tokens.remove(a.token);
            return answer(Backend.OK, "账号已注销", null);
        });
        b.onUser("/setCenter/logOut", (r, a) -> {
            b.tokens.remove(a.token);
            return answer(Backend.OK, "退出成功", null);
        });
        b.onUser("/setCenter/IPCall", (r, a) -> {
            a.ipCall.fluentPut("fixed", r.param("fixed")).put("looped", r.param("looped"));
            for (String card : new String[]{"fixedNumber", "cardOneNum", "cardTwoNum"}) {
                String sent = card.equals("fixedNumber") ? card : card + "ber";
                for (String n : new String[]{"", "One", "Two", "Three"}) a.ipCall.put(card + n, r.param(sent + n));
            }
            return answer(Backend.OK, "IP设置成功", null);
        });
        b.onUser("/setCenter/cardSelect", (r, a) -> set(a.config, "cardSelect", r.param("card"), "设置成功"));
        b.onUser("/setCenter/seriesCall", (r, a) -> {
            if (!r.param("blankTime").matches("\\d+")) return fail(FAIL, "请设置间隔时间");
            a.config.fluentPut("seriesCall", r.param("isOpen")).put("blankTime", Integer.parseInt(r.param("blankTime")));
            return answer(Backend.OK, "设置成功", null);
        });
        b.onUser("/setCenter/showDisturb", (r, a) -> set(a.config, "showDisturb", r.param("show"), "设置成功"));
        b.onUser("/setCenter/assistFlag", (r, a) -> {
            a.config.fluentPut("markerAssist", r.param("markAssist")).fluentPut("markerBlack", r.param("markBlack"))
                    .fluentPut("markerSave", r.param("markSave")).fluentPut("markerCollect", r.param("markCollect"))
                    .put("markerWexin", r.param("markWexin"));
            return answer(Backend.OK, "设置成功", null);
        });
        b.onUser("/setCenter/saveTime", (r, a) -> set(a.config, "save", r.param("save"), "设置成功"));
        b.onUser("/setCenter/commonProblem", (r, a) -> {
            JSONArray list = new JSONArray();
            for (String[] p : PROBLEMS) {
                list.add(new JSONObject(true).fluentPut("name", p[1]).fluentPut("targetURL", "http://" + r.header("Host") + "/page/" + p[0]));
            }
            return ok(list);
        });
        b.onUser("/setCenter/userCourse", (r, a) -> {
            JSONArray list = new JSONArray();
            for (String c : COURSES) {
                String base = "http://" + r.header("Host") + "/video/" + c;
                list.add(new JSONObject(true).fluentPut("url", base + ".mp4").fluentPut("firstImg", base + ".jpg"));
            }
            return ok(list);
        });
        for (String c : COURSES) b.on("/video/" + c + ".jpg", r -> Backend.PLACEHOLDER);
        b.onUser("/task/serviceManageList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (String[] s : SERVICES) {
                list.add(new JSONObject(true).fluentPut("id", Integer.parseInt(s[0])).fluentPut("title", s[1]).fluentPut("content", s[2])
                        .fluentPut("contact", m.serviceViews.getOrDefault(s[0], Set.of()).size())
                        .fluentPut("targetUrl", s[3].isEmpty() ? "" : "http://" + r.header("Host") + "/page/" + s[3]));
            }
            return ok(list);
        });
        b.onUser("/task/viewServiceManage", (r, a) -> {
            for (String[] s : SERVICES) {
                if (s[0].equals(r.param("id"))) {
                    m.serviceViews.computeIfAbsent(s[0], k -> new HashSet<>()).add(a.id);
                    return ok(null);
                }
            }
            return fail(FAIL, "服务不存在");
        });
        b.onUser("/setCenter/checkUpdate", (r, a) -> {
            JSONObject newer = newerThan(r.param("versionCode"));
            if (newer == null) return answer(Backend.OK, "当前已是最新版本", null);
            return answer(1, "发现新版本", new JSONObject(true).fluentPut("versionName", newer.getString("versionName"))
                    .fluentPut("updateContent", newer.getString("updateContent")).fluentPut("forceUpdate", newer.getString("forceUpdate"))
                    .fluentPut("downloadUrl", "http://" + r.header("Host") + "/download/dxb_" + newer.getString("versionName") + ".apk"));
        });
        b.onUser("/setCenter/wishAdd", (r, a) -> {
            if (r.param("content").isEmpty()) return fail(FAIL, "请输入需求描述");
            m.wishes.computeIfAbsent(a, k -> new ArrayList<>()).add(new JSONObject(true).fluentPut("content", r.param("content"))
                    .fluentPut("imageUrlList", r.param("imageUrlList")).fluentPut("phoneModel", r.param("phoneModel"))
                    .fluentPut("version", r.param("version")).fluentPut("isRead", 0)
                    .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return answer(Backend.OK, "提交成功，感谢您的反馈", null);
        });
        b.onUser("/setCenter/wishList", (r, a) -> ok(new JSONObject(true).fluentPut("wishList", m.wishes.getOrDefault(a, List.of()))));
        // Aliyun STS (sts.aliyuncs.com) and OSS (and Tencent Cloud's OCR, whose address is "/" too): for an endpoint by IP address the SDK names the bucket in the Host
        // header and sends the object's key as the path; the app's keys begin exchange/ or collectResource/.
        b.on("/", r -> {
            if ("GeneralBasicOCR".equals(r.header("X-TC-Action"))) return OcrRoutes.tencentCloud(r);
            if (!"AssumeRole".equals(r.param("Action"))) return fail(FAIL, "InvalidAction");
            String token = UUID.randomUUID().toString();
            m.stsTokens.add(token);
            return new JSONObject(true).fluentPut("RequestId", UUID.randomUUID().toString()).fluentPut("Credentials", new JSONObject(true)
                    .fluentPut("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""))
                    .fluentPut("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""))
                    .fluentPut("SecurityToken", token).fluentPut("Expiration", "2099-01-01T00:00:00Z"));
        });
        Backend.Handler oss = r -> {
            String key = r.header("Host").replaceFirst("\\..*", "") + r.path;
            r.reply.add("x-oss-request-id", UUID.randomUUID().toString());
            if (r.method.equals("GET") && r.params.containsKey("acl") && m.objects.containsKey(key)) {
                return "<AccessControlPolicy><AccessControlList><Grant>" + m.acls.get(key) + "</Grant></AccessControlList></AccessControlPolicy>";
            }
            if (r.method.equals("GET")) return m.objects.containsKey(key) ? m.objects.get(key) : fail(404, "NoSuchKey");
            if (!r.method.equals("PUT") || !m.stsTokens.contains(r.header("x-oss-security-token"))) return fail(403, "AccessDenied");
            m.objects.put(key, r.bytes);
            m.acls.put(key, r.header("x-oss-object-acl").isEmpty() ? "default" : r.header("x-oss-object-acl"));
            r.reply.add("ETag", "\"" + Integer.toHexString(Arrays.hashCode(r.bytes)) + "\"");
            return "";
        };
        b.on("/exchange/*", oss);
        b.on("/collectResource/*", oss);
    }

    private static synchronized JSONObject newerThan(String versionCode) {
        return release != null && versionCode.matches("\\d+") && release.getIntValue("versionCode") > Integer.parseInt(versionCode) ? release : null;
    }

    private static JSONObject set(JSONObject state, String key, String value, String msg) {
        if (value.isEmpty()) return fail(FAIL, "请填写完整");
        state.put(key, value);
        return answer(Backend.OK, msg, null);
    }

    private static String page(String title) {
        return "<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
    }
}
