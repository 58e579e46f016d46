/*
 * Stand-in for the app's backend (not available): the older generation's feedback (Service/Opintion/..., from
 * OpinionActivity and OpinionListActivity), its update offer (Service/Version/GetNewVersion, from CommenUtils.getUpdate)
 * with the release's file (/apk/..., downloaded by DownLoadDialog), and the invite page its share links open. Answers
 * from what the app posts, per account; a newer release is offered only after a test's own call to release.
 */
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.OldRoutes.fail;
import static standin.OldRoutes.ok;
import static standin.OldRoutes.onUser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedbackRoutes {
    private static final int PAGE = 10;
    private static final Pattern TIME = Pattern.compile("Date\\((\\d+)");
    private final Backend b;
    /** Feedback the app posted, per account, oldest first: the keys of OpintionModel. */
    private final Map<Account, List<JSONObject>> opinions = new HashMap<>();
    /** The photos sent with feedback, by their path. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    private long lastId;
    /** The older app's release a test published (the keys of VersionModel), or null. */
    private static JSONObject release;

    /** For tests: publishes a release of the older app, which Service/Version/GetNewVersion then answers. */
    public static synchronized void release(int versionCode, String versionName, String remark) {
        release = new JSONObject(true).fluentPut("Id", String.valueOf(versionCode)).fluentPut("FileUrl", "")
                .fluentPut("VersionCode", String.valueOf(versionCode)).fluentPut("VersionName", versionName)
                .fluentPut("Remark", remark).fluentPut("DelFlag", "0");
    }

    /** For tests: no release is published any more. */
    public static synchronized void withdraw() {
        release = null;
    }

    private static synchronized JSONObject released() {
        return release == null ? null : (JSONObject) release.clone();
    }

    private FeedbackRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        FeedbackRoutes f = new FeedbackRoutes(b);
        b.on("/Service/Opintion/Index", f::add);
        onUser(b, "/Service/Opintion/List", f::list);
        b.on("/OpintionPic/*", r -> f.pictures.containsKey(r.path) ? f.pictures.get(r.path) : fail("没有该图片"));
        b.on("/Service/Version/GetNewVersion", r -> {
            JSONObject release = released();
            return ok(release == null ? null : release.fluentPut("FileUrl", "http://" + r.header("Host") + "/apk/" + apk(release)));
        });
        b.on("/apk/*", r -> {
            JSONObject release = released();
            if (release == null || !r.path.equals("/apk/" + apk(release))) return fail("没有该文件");
            return ("dxb " + release.getString("VersionName") + "\n").getBytes(UTF_8);
        });
        b.on("/Service/Register", r -> {
            Account inviter = b.find(a -> String.valueOf(a.id).equals(r.param("inviteCode")));
            return OldAccountRoutes.page("注册电销宝", inviter == null ? "邀请码无效" : "邀请码：" + inviter.id);
        });
    }

    private static String apk(JSONObject release) {
        return "dxb_" + release.getString("VersionName") + ".apk";
    }

    private Object add(Backend.Req r) {
        Map<String, String> form = new HashMap<>(r.params);
        Map<String, byte[]> files = new LinkedHashMap<>();
        multipart(r, form, files);
        Account a = b.tokens.get(form.get("token"));
        if (a == null) return fail("登录已失效，请重新登录");
        if (form.getOrDefault("Info", "").isEmpty()) return fail("请留下您的反馈意见");
        String id = String.valueOf(++lastId), time = "/Date(" + System.currentTimeMillis() + ")/";
        JSONArray pics = new JSONArray();
        files.forEach((name, bytes) -> {
            String path = "/OpintionPic/" + id + "/" + name;
            pictures.put(path, bytes);
            pics.add(new JSONObject(true).fluentPut("Id", String.valueOf(pics.size() + 1))
                    .fluentPut("PicUrl", "http://" + r.header("Host") + path).fluentPut("CreateMan", String.valueOf(a.id))
                    .fluentPut("CreateTime", time).fluentPut("OpintionId", Integer.parseInt(id)).fluentPut("DelFlag", 0));
        });
        opinions.computeIfAbsent(a, k -> new ArrayList<>()).add(new JSONObject(true).fluentPut("Id", id)
                .fluentPut("Info", form.get("Info")).fluentPut("Contact", form.getOrDefault("Contact", ""))
                .fluentPut("Status", "0").fluentPut("CreateTime", time).fluentPut("CreateMan", String.valueOf(a.id))
                .fluentPut("DelFlag", "0").fluentPut("Reply", "").fluentPut("PicList", pics));
        return OldRoutes.answer(true, "提交成功", null);
    }

    /** Newest first, PAGE at a time, older than strLastTime (a CreateTime the list answered) when it is given. */
    private Object list(Backend.Req r, Account a) {
        Matcher last = TIME.matcher(r.param("strLastTime"));
        long before = last.find() ? Long.parseLong(last.group(1)) : Long.MAX_VALUE;
        List<JSONObject> all = opinions.getOrDefault(a, List.of());
        JSONArray rows = new JSONArray();
        for (int i = all.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
            Matcher t = TIME.matcher(all.get(i).getString("CreateTime"));
            if (t.find() && Long.parseLong(t.group(1)) < before) rows.add(all.get(i));
        }
        return ok(null).fluentPut("datas", rows);
    }

    /** The text fields (into form) and the files (into files, by field name) of a multipart/form-data body. */
    static void multipart(Backend.Req r, Map<String, String> form, Map<String, byte[]> files) {
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String body = new String(r.bytes, ISO_8859_1), boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) continue;
            String value = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            if (part.substring(0, end).contains("filename=")) files.put(name.group(1), value.getBytes(ISO_8859_1));
            else form.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
        }
    }
}
