/*
 * Stand-in for the app's backend (not available): the older generation's number-import paths (Service/Tel/GetCurrentId),
 * written from their callers (ImportTelByPlaceActivity through NetOptionHelper.getCityDetail).
 */
package standin;

import static standin.OldRoutes.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class OldImportRoutes {
    /** Per city code, the next id of its numbers to hand out; each request takes addNum of them. */
    private static final Map<String, Long> CURRENT = new HashMap<>();

    static void install(Backend b) {
        b.on("/Service/Tel/GetCurrentId", r -> {
            long id;
            synchronized (CURRENT) {
                id = CURRENT.merge(r.param("citycode"), Long.parseLong(r.param("addNum")), Long::sum);
            }
            return ok(new JSONObject(true).fluentPut("CityCode", r.param("citycode")).fluentPut("CurrentId", id)
                    .fluentPut("Rmaining", 0));
        });
    }
}
