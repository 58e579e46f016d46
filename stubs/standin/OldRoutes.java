/*
 * Stand-in for the app's backend (not available): the older generation's API, written from its callers
 * (helper/httpHelper/NetOptionHelper and the older screens). POST forms under Service/...; answers
 * {isOk, info, data, datas, type, pagecount} with the keys of the older beans (UserBean, AdsBean, PayConfigBean).
 * The accounts, tokens and SMS codes are the same as the newer API's.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;

final class OldRoutes {
    private final Backend b;
    /** Phones whose SMS code was checked by User/Register, so User/BindUser may bind them once. */
    private final Set<String> verified = new HashSet<>();

    private OldRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        OldRoutes o = new OldRoutes(b);
        b.on("/Service/StartAd/Index", r -> ok(new JSONObject(true).fluentPut("Id", "1").fluentPut("Title", "电销宝")
                .fluentPut("PicUrl", "Upload/StartAd/1.png").fluentPut("Type", "图片").fluentPut("UrlLink", "")));
        b.on("/Upload/StartAd/1.png", r -> Backend.PLACEHOLDER);
        b.on("/Service/ChargeConfig/GetConfig", r -> ok(new JSONObject(true).fluentPut("Id", "1")
                .fluentPut("AppId", "YOUR_WECHAT_APP_ID").fluentPut("AppSecret", "").fluentPut("Clienttype", 0)
                .fluentPut("WxPay", 1).fluentPut("AliPay", 1)));
        b.on("/Service/User/SendSms", o::sendSms);
        b.on("/Service/User/Login", o::login);
        b.on("/Service/User/Register", o::register);
        b.on("/Service/User/FindPassword", o::findPassword);
        b.on("/Service/User/BindUser", o::bindUser);
    }

    static JSONObject answer(boolean isOk, String info, Object data) {
        return new JSONObject(true).fluentPut("isOk", isOk).fluentPut("info", info).fluentPut("data", data)
                .fluentPut("datas", null).fluentPut("type", "info").fluentPut("pagecount", 1);
    }

    static JSONObject ok(Object data) {
        return answer(true, "成功", data);
    }

    static JSONObject fail(String info) {
        return answer(false, info, null);
    }

    /** A path for a signed-in account: the older API sends its token as the form field token. */
    static void onUser(Backend b, String path, BiFunction<Backend.Req, Account, Object> h) {
        b.on(path, r -> {
            Account a = b.tokens.get(r.param("token"));
            return a == null ? fail("登录已失效，请重新登录") : h.apply(r, a);
        });
    }

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(b.codes.get(phone));
    }

    /** The account as the older UserBean: capitalised keys, times as text. */
    static JSONObject user(Account a) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        return new JSONObject(true).fluentPut("Id", String.valueOf(a.id)).fluentPut("Mobile", a.info.getString("mobile"))
                .fluentPut("Password", a.password()).fluentPut("NickName", a.info.getString("nickName"))
                .fluentPut("ImgHead", a.info.getString("headImgUrl")).fluentPut("EmailAccount", a.info.getString("email"))
                .fluentPut("EmailPassword", a.info.getString("emailPassword"))
                .fluentPut("Industry", a.info.getString("industry")).fluentPut("AreaName", a.info.getOrDefault("areaName", ""))
                .fluentPut("SelfInviteCode", a.info.getString("inviteCode")).fluentPut("Openid", a.info.getString("openId"))
                .fluentPut("Token", a.token).fluentPut("State", a.expireAt > now ? "正常" : "到期")
                .fluentPut("ExpireTime", f.format(new Date(a.expireAt))).fluentPut("CurrentTime", f.format(new Date(now)))
                .fluentPut("Money", 0);
    }

    private Object sendSms(Backend.Req r) {
        String phone = r.param("Mobile");
        if (!phone.matches("1\\d{10}")) return fail("请正确填写手机号");
        boolean registered = b.byPhone(phone) != null;
        if ("1".equals(r.param("registerFlag")) && registered) return fail("该手机号已被注册！");
        if ("2".equals(r.param("registerFlag")) && !registered) return fail("该手机号未注册");
        String code = String.format("%06d", b.random.nextInt(1_000_000));
        b.codes.put(phone, code);
        b.issued.put(phone, code);
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        return answer(true, "验证码已发送", 0);
    }

    private Object login(Backend.Req r) {
        String openId = r.param("Openid");
        Account a;
        if (!openId.isEmpty()) {
            a = b.find(x -> openId.equals(x.info.getString("openId")));
            if (a == null) return fail("该账号未绑定手机号，请先绑定");
        } else {
            a = b.byPhone(r.param("LoginName"));
            if (a == null) return fail("该手机号未注册");
            if (a.password().isEmpty() || !a.password().equals(r.param("Password"))) return fail("用户名或密码错误");
        }
        b.tokens.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(a.token, a);
        return answer(true, "登录成功", user(a));
    }

    private Object register(Backend.Req r) {
        String phone = r.param("Mobile");
        if (!codeMatches(phone, r.param("verifyCode"))) return fail("验证码错误");
        b.codes.remove(phone);
        verified.add(phone);
        if (b.byPhone(phone) != null) return fail("该手机号已被注册！");
        Account a = new Account(b.accounts.size() + 1, phone, System.currentTimeMillis());
        a.info.put("password", r.param("Password"));
        b.accounts.add(a);
        return answer(true, "注册成功", null);
    }

    private Object findPassword(Backend.Req r) {
        String phone = r.param("LoginName");
        Account a = b.byPhone(phone);
        if (a == null) return fail("该手机号未注册");
        if (!codeMatches(phone, r.param("verifyCode"))) return fail("验证码错误");
        if (r.param("Password").isEmpty()) return fail("请输入新密码");
        a.info.put("password", r.param("Password"));
        b.codes.remove(phone);
        return answer(true, "修改成功", null);
    }

    private Object bindUser(Backend.Req r) {
        String phone = r.param("Mobile");
        Account a = b.byPhone(phone);
        if (a == null) return fail("该手机号未注册");
        if (!verified.remove(phone)) return fail("请先获取验证码");
        if (r.param("Openid").isEmpty()) return fail("授权失败");
        a.info.put("openId", r.param("Openid"));
        return answer(true, "绑定成功", 0);
    }
}
