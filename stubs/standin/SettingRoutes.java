/*
 * Stand-in for the app's backend (not available): the older generation's configuration lists, written from their
 * callers (NetOptionHelper.getUserIndustry ← CommenUtils.getIndustryData ← MainActivity). Answers as OldRoutes.
 */
package standin;

import static standin.OldRoutes.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SettingRoutes {
    /** The industries offered in 行业 (configuration), as ConfigModel rows. */
    private static final String[] INDUSTRIES = {"房产", "金融", "保险", "教育培训", "装修建材", "其他"};

    private SettingRoutes() {
    }

    static void install(Backend b) {
        b.on("/Service/Config/List", r -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < INDUSTRIES.length; i++) {
                list.add(new JSONObject(true).fluentPut("Id", String.valueOf(i + 1)).fluentPut("Key", "Industry")
                        .fluentPut("Value", INDUSTRIES[i]).fluentPut("ConfigType", "Industry").fluentPut("DelFlag", "0"));
            }
            return ok(null).fluentPut("datas", list);
        });
    }
}
