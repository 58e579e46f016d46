/*
 * Stand-in for the app's backend (not available): an in-memory server written from the app's own requests.
 * One account, holding the keys of LoginBean.DataBean (userInfo, userConfig, ipCallConfig) as a fresh account has them.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Account {
    final int id;
    final JSONObject info = new JSONObject(true);
    final JSONObject config = new JSONObject(true);
    final JSONObject ipCall = new JSONObject(true);
    String token;
    String unionId;
    long expireAt;

    Account(int id, String mobile, long now) {
        this.id = id;
        expireAt = now;
        info.fluentPut("id", id).fluentPut("mobile", mobile).fluentPut("password", "").fluentPut("nickName", "")
                .fluentPut("headImgUrl", "").fluentPut("type", "0").fluentPut("email", "").fluentPut("emailCode", "")
                .fluentPut("areaProvinceCode", "").fluentPut("areaCityCode", "").fluentPut("industry", "")
                .fluentPut("bonus", 0).fluentPut("inviteCode", String.valueOf(100000 + id))
                .fluentPut("openId", "").fluentPut("wxName", "");
        config.fluentPut("userId", id).fluentPut("cardSelect", "").fluentPut("seriesCall", "0").fluentPut("blankTime", 0)
                .fluentPut("showDisturb", "0").fluentPut("markerAssist", "0").fluentPut("markerCollect", "0")
                .fluentPut("markerSave", "0").fluentPut("markerBlack", "0").fluentPut("markerWexin", "0")
                .fluentPut("save", "永久").fluentPut("isCustomer", 0);
        ipCall.fluentPut("fixed", "0").fluentPut("looped", "0");
        for (String key : new String[]{"fixedNumber", "cardOneNum", "cardTwoNum"}) {
            ipCall.fluentPut(key, "").fluentPut(key + "One", "").fluentPut(key + "Two", "").fluentPut(key + "Three", "");
        }
    }

    String password() {
        return info.getString("password");
    }

    JSONObject loginData(JSONObject sysConfig) {
        JSONObject userInfo = new JSONObject(true);
        userInfo.putAll(info);
        userInfo.put("state", expireAt > System.currentTimeMillis() ? "正常" : "到期");
        userInfo.put("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expireAt)));
        userInfo.put("token", token);
        return new JSONObject(true).fluentPut("userInfo", userInfo).fluentPut("userConfig", config)
                .fluentPut("ipCallConfig", ipCall).fluentPut("sysConfig", sysConfig);
    }
}
