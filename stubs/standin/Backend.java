/*
 * Stand-in for the app's backend (not available): an in-memory server written from the app's own requests.
 * Answers {code, msg, data}; code 0 is success, 301 asks to bind or confirm, 501 is an invalid token.
 * Any leading segment (/app2, /api, /api2, /v2, /dxb2) may stand before a path; a route "/x/*" takes every path under /x.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final int OK = 0, FAIL = 400, NOT_BOUND = 301, CONFIRM = 301, TOKEN_INVALID = 501;
    static final String[][] PAGES = {{"policy", "隐私政策"}, {"UserAgreement", "用户协议"},
            {"TariffDescription", "资费说明"}, {"bonusDetail", "积分细则"}, {"grxxsjqd", "个人信息收集清单"},
            {"dsfxxgxqd", "第三方信息共享清单"}, {"dxbpzdr", "拍照导入"}, {"dxbwxdr", "微信导入"}, {"dxbkhjc", "智能号码优化介绍"},
            {"kefu", "在线客服"}, {"suggest", "意见反馈"}};
    /** id, name, money (yuan), days; id 99 is the monthly auto-renewal (its paid order signs the agreement). */
    static final String[][] OFFERS = {{"1", "1个月", "30", "30"}, {"2", "3个月", "88", "90"}, {"3", "12个月", "298", "365"},
            {"99", "连续包月", "25", "30"}};
    /** A plain placeholder picture (a 16x16 light grey PNG) for the pictures the service's staff put up. */
    static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mO4SyJgGNUwqmH4agAAdomXHx+VErsAAAAASUVORK5CYII=");

    public interface Handler {
        /** A String answer is sent as an HTML page, a byte[] as it is, anything else as JSON. */
        Object answer(Req r);
    }

    interface UserHandler {
        Object answer(Req r, Account a);
    }

    public static final class Req {
        public final String method, path, body;
        public final byte[] bytes;
        /** Headers a handler adds to its answer. */
        public final Headers reply = new Headers();
        public final Headers headers;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The parsed JSON body (JSONObject or JSONArray), or null. */
        public final Object json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            // "//a/b" (as the OSS SDK writes a path for an endpoint by IP address) parses as authority a, path /b
            path = ex.getRequestURI().getRawAuthority() == null ? ex.getRequestURI().getPath()
                    : "/" + ex.getRequestURI().getRawAuthority() + ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            bytes = ex.getRequestBody().readAllBytes();
            body = new String(bytes, UTF_8);
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(headers.getFirst("Content-Type"));
            json = type.contains("json") ? JSON.parse(body) : null;
            if (json instanceof JSONObject) {
                ((JSONObject) json).forEach((k, v) -> params.put(k, v == null ? null : String.valueOf(v)));
            } else if (type.contains("form-urlencoded")) {
                form(body);
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public String header(String key) {
            String v = headers.getFirst(key);
            return v == null ? "" : v;
        }
    }

    static final class Order {
        final Account account;
        final String no, offerId, name, money, payType;
        final int days;
        final long time;
        final Runnable onPaid;
        boolean paid;

        Order(Account account, String no, String[] offer, String payType, long time, Runnable onPaid) {
            this.account = account;
            this.no = no;
            this.offerId = offer[0];
            this.name = offer[1];
            this.money = offer[2];
            this.days = Integer.parseInt(offer[3]);
            this.payType = payType;
            this.time = time;
            this.onPaid = onPaid;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> issued = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private String lastOrder;
    final Random random = new SecureRandom();
    private final JSONObject sysConfig = new JSONObject(true).fluentPut("costPerCheckEmptyNum", 1)
            .fluentPut("costPerBlackCheck", 1).fluentPut("accessKeyId", "").fluentPut("accessKeySecret", "");

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::serve);
        routes();
        server.start();
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return issued.get(phone);
    }

    /** For tests: the number of the order made last. */
    public synchronized String lastOrder() {
        return lastOrder;
    }

    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (o.paid) return;
        o.paid = true;
        o.account.expireAt = Math.max(o.account.expireAt, System.currentTimeMillis()) + o.days * 86_400_000L;
        PayRoutes.paid(o);
        if (o.onPaid != null) o.onPaid.run();
    }

    /** For tests: a mail with this attachment (its text) arrives in the mailbox at this address. */
    public synchronized void mailArrives(String address, String title, String attachment) {
        ImportRoutes.mail(address, title, attachment);
    }

    /** For tests: a mail with this attachment file (its name and bytes) arrives in the mailbox at this address. */
    public synchronized void mailArrives(String address, String title, String fileName, byte[] file) {
        EmailImportRoutes.mail(address, title, fileName, file);
    }

    /**
     * For tests: the company search (the service's web page, outside the app) found these rows for the account;
     * each row is "phone|contact|company".
     */
    public synchronized void companyTaskFound(String phone, String name, String... rows) {
        ImportRoutes.companyTask(byPhone(phone), name, rows);
    }

    /** For tests: this mobile number is out of service, as the empty-number checks (api.253.com's, the newer one) answer. */
    public void outOfService(String mobile) {
        DialRoutes.OUT_OF_SERVICE.add(mobile);
    }

    private void routes() {
        for (String[] p : PAGES) {
            // The image-import guide (dxbpzdr) is a picture: ImageImportActivity loads it with Glide.
            on("/page/" + p[0], r -> p[0].equals("dxbpzdr") ? PLACEHOLDER : "<html><head><meta charset='utf-8'><title>"
                    + p[1] + "</title></head><body><h3>" + p[1] + "</h3></body></html>");
        }
        on("/setCenter/policyList", r -> {
            JSONObject data = new JSONObject(true);
            for (String[] p : PAGES) data.put(p[0], "http://" + r.header("Host") + "/page/" + p[0]);
            return ok(data);
        });
        on("/login/startAd", r -> ok(""));
        on("/login/chargeAd", r -> ok(new JSONObject(true).fluentPut("ad", 0).fluentPut("url", "").fluentPut("type", 0)));
        on("/setCenter/customerInfo", r -> ok(new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_CORP_ID")
                .fluentPut("serviceUrl", "http://" + r.header("Host") + "/page/kefu")
                .fluentPut("suggestUrl", "http://" + r.header("Host") + "/page/suggest")));
        on("/login/sendMsg", this::sendMsg);
        on("/login/Login", this::login);
        on("/login/personReg", this::personReg);
        on("/login/forgetPasswd", this::forgetPasswd);
        onUser("/login/updateUserInfo", (r, a) -> ok(a.loginData(sysConfig)));
        onUser("/charge/chargeList", (r, a) -> {
            JSONArray list = new JSONArray();
            for (String[] o : OFFERS) {
                list.add(new JSONObject(true).fluentPut("id", o[0]).fluentPut("name", o[1]).fluentPut("money", o[2])
                        .fluentPut("deft", o == OFFERS[0] ? "是" : "否").fluentPut("task", 0));
            }
            return ok(list);
        });
        onUser("/charge/prepay", this::prepay);
        onUser("/charge/chargeResult", (r, a) -> {
            Order o = orders.get(r.param("orderID"));
            if (o == null || o.account != a) return fail(FAIL, "订单不存在");
            return o.paid ? answer(OK, "支付成功", null) : fail(FAIL, "订单未支付");
        });
        CollectRoutes.install(this);
        MineRoutes.install(this);
        PayRoutes.install(this);
        ForumRoutes.install(this);
        TaskRoutes.install(this);
        ImportRoutes.install(this);
        OldRoutes.install(this);
        OldTelRoutes.install(this);
        OldAccountRoutes.install(this);
        OldImportRoutes.install(this);
        OcrRoutes.install(this);
        EmailImportRoutes.install(this);
        FeedbackRoutes.install(this);
        SettingRoutes.install(this);
        ExchangeRoutes.install(this);
        DialRoutes.install(this);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    void onUser(String path, UserHandler h) {
        on(path, r -> {
            Account a = tokens.get(r.header("token"));
            return a == null ? fail(TOKEN_INVALID, "登录已失效，请重新登录") : h.answer(r, a);
        });
    }

    static JSONObject answer(int code, String msg, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    static JSONObject ok(Object data) {
        return answer(OK, "成功", data);
    }

    static JSONObject fail(int code, String msg) {
        return answer(code, msg, null);
    }

    Account find(Predicate<Account> p) {
        for (Account a : accounts) if (p.test(a)) return a;
        return null;
    }

    Account byPhone(String phone) {
        return find(a -> phone.equals(a.info.getString("mobile")));
    }

    boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private JSONObject signIn(Account a, String msg) {
        tokens.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        return answer(OK, msg, a.loginData(sysConfig));
    }

    private Object sendMsg(Req r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) return fail(FAIL, "请正确填写手机号");
        if ("1".equals(r.param("checkType")) && byPhone(phone) == null) return fail(FAIL, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        issued.put(phone, code);
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        return answer(OK, "验证码已发送", null);
    }

    private Object login(Req r) {
        String phone = r.param("phone");
        Account a;
        switch (r.param("type")) {
            case "t":
                a = tokens.get(r.param("token"));
                return a == null ? fail(TOKEN_INVALID, "登录已失效，请重新登录") : answer(OK, "登录成功", a.loginData(sysConfig));
            case "y":
                a = byPhone(phone);
                if (a == null) return fail(FAIL, "该手机号未注册");
                if (!codeMatches(phone, r.param("vCode"))) return fail(FAIL, "验证码错误");
                codes.remove(phone);
                break;
            case "m":
                a = byPhone(phone);
                if (a == null) return fail(FAIL, "该手机号未注册");
                if (a.password().isEmpty() || !a.password().equals(r.param("passwd"))) return fail(FAIL, "账号或密码错误");
                break;
            case "o":
                String openId = r.param("openId");
                if (openId.isEmpty()) return fail(FAIL, "授权失败");
                a = find(x -> openId.equals(x.info.getString("openId")));
                if (a == null) return fail(NOT_BOUND, "该账号未绑定手机号，请先绑定");
                break;
            default:
                return fail(FAIL, "登录方式错误");
        }
        return signIn(a, "登录成功");
    }

    private Object personReg(Req r) {
        String phone = r.param("phone");
        if (!codeMatches(phone, r.param("vCode"))) return fail(FAIL, "验证码错误");
        Account a = byPhone(phone);
        if (a != null && !"1".equals(r.param("insistRegister"))) return fail(CONFIRM, "该手机号已注册，继续将使用该账号");
        if (a == null) {
            a = new Account(accounts.size() + 1, phone, System.currentTimeMillis());
            accounts.add(a);
            PayRoutes.invited(this, r.param("inviteCode"));
        }
        if (!r.param("passwd").isEmpty()) a.info.put("password", r.param("passwd"));
        if (!r.param("openId").isEmpty()) {
            a.info.fluentPut("openId", r.param("openId")).fluentPut("wxName", r.param("wxName"));
            a.unionId = r.param("unionId");
        }
        codes.remove(phone);
        return signIn(a, "注册成功");
    }

    private Object forgetPasswd(Req r) {
        String phone = r.param("phone");
        Account a = byPhone(phone);
        if (a == null) return fail(FAIL, "该手机号未注册");
        if (!codeMatches(phone, r.param("vCode"))) return fail(FAIL, "验证码错误");
        if (r.param("passwd").isEmpty()) return fail(FAIL, "请输入新密码");
        a.info.put("password", r.param("passwd"));
        codes.remove(phone);
        return answer(OK, "密码重置成功", null);
    }

    private Object prepay(Req r, Account a) {
        String[] offer = null;
        for (String[] o : OFFERS) if (o[0].equals(r.param("chargeID"))) offer = o;
        if (offer == null) return fail(FAIL, "请选择支付额度");
        return unpaidOrder(a, offer, r.param("payType"));
    }

    /** Makes an unpaid order of the account for an offer {id, name, money, days of membership (0 for other goods)}. */
    Object unpaidOrder(Account a, String[] offer, String payType) {
        String no = newOrder(a, offer, payType, null);
        return answer(OK, no, payData(no, offer[2], offer[1]));
    }

    /** A new unpaid order of the account for an offer (onPaid: what else payment brings, or null); answers its number. */
    String newOrder(Account a, String[] offer, String payType, Runnable onPaid) {
        long now = System.currentTimeMillis();
        String no = String.format("%d%04d", now, orders.size() + 1);
        orders.put(no, new Order(a, no, offer, payType, now, onPaid));
        lastOrder = no;
        return no;
    }

    /** The WXParam data of an order, for WeChat Pay and Alipay. */
    static JSONObject payData(String no, String money, String subject) {
        String aliRsp = "out_trade_no=" + no + "&total_amount=" + money + "&subject=" + subject;
        return new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "")
                .fluentPut("prepayid", no).fluentPut("packageValue", "Sign=WXPay")
                .fluentPut("noncestr", UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "")
                .fluentPut("aliRsp", aliRsp).fluentPut("qrCode", aliRsp);
    }

    boolean paid(String orderNo, Account a) {
        Order o = orders.get(orderNo);
        return o != null && o.account == a && o.paid;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.path);
            int i = r.path.indexOf('/', 1);
            if (h == null && i > 0) h = routes.get(r.path.substring(i));
            if (h == null && i > 0) h = routes.get(r.path.substring(0, i) + "/*");
            if (h == null) {
                System.err.println("[standin] no handler for " + r.method + " " + r.path);
                status = 404;
                answer = fail(404, "no such path: " + r.path);
            } else {
                synchronized (this) {
                    answer = h.answer(r);
                }
                ex.getResponseHeaders().putAll(r.reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        boolean page = answer instanceof String;
        byte[] out = answer instanceof byte[] ? (byte[]) answer : (page ? (String) answer : JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
