/*
 * Stand-in for the app's backend (not available): the older generation's account security, written from its
 * callers (helper/httpHelper/NetOptionHelper, SecurityCenterActivity, PassChangeActivity, GroupChangeMobileActivity).
 * POST forms under Service/..., signed in by the form's token.
 */
package standin;

import static standin.OldRoutes.fail;
import static standin.OldRoutes.ok;
import static standin.OldRoutes.answer;

import java.util.function.BiFunction;

final class OldExchangeRoutes {
    private final Backend b;

    private OldExchangeRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        OldExchangeRoutes o = new OldExchangeRoutes(b);
        o.onUser("/Service/User/UpdatePassword", o::updatePassword);
        o.onUser("/Service/User/MakeSureSms", o::makeSureSms);
        o.onUser("/Service/User/ChangeBindMobile", o::changeBindMobile);
        o.onUser("/Service/User/UpdateInfo", o::updateInfo);
        o.onUser("/Service/User/UnRegister", o::unRegister);
    }

    private void onUser(String path, BiFunction<Backend.Req, Account, Object> h) {
        b.on(path, r -> {
            Account a = b.tokens.get(r.param("token"));
            return a == null ? fail("登录已失效，请重新登录") : h.apply(r, a);
        });
    }

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(b.codes.get(phone));
    }

    private Object updatePassword(Backend.Req r, Account a) {
        if (!a.password().equals(r.param("oldPassword"))) return fail("旧密码错误");
        if (r.param("newPassword").isEmpty()) return fail("请输入新密码");
        a.info.put("password", r.param("newPassword"));
        return answer(true, "修改成功", null);
    }

    private Object makeSureSms(Backend.Req r, Account a) {
        String phone = r.param("Mobile");
        if (!phone.equals(a.info.getString("mobile")) || !codeMatches(phone, r.param("verifyCode"))) return fail("验证码错误");
        b.codes.remove(phone);
        return answer(true, "验证成功", 0);
    }

    private Object changeBindMobile(Backend.Req r, Account a) {
        String phone = r.param("newMobile");
        if (!r.param("oldMobile").equals(a.info.getString("mobile"))) return fail("原手机号错误");
        if (b.byPhone(phone) != null) return fail("该手机号已被注册！");
        if (!codeMatches(phone, r.param("verifyCode"))) return fail("验证码错误");
        b.codes.remove(phone);
        a.info.put("mobile", phone);
        return answer(true, "绑定成功", 0);
    }

    private Object updateInfo(Backend.Req r, Account a) {
        String[][] keys = {{"Openid", "openId"}, {"NickName", "nickName"}, {"Industry", "industry"},
                {"EmailAccount", "email"}};
        for (String[] k : keys) if (r.params.containsKey(k[0])) a.info.put(k[1], r.param(k[0]));
        return answer(true, "修改成功", OldRoutes.user(a));
    }

    private Object unRegister(Backend.Req r, Account a) {
        if (!r.param("userId").equals(String.valueOf(a.id))) return fail("账号不存在");
        b.accounts.remove(a);
        b.tokens.remove(a.token);
        return answer(true, "注销成功", 0);
    }
}
