/*
 * Builds the parameter map for a customer record request. Numbers are turned into strings, the
 * File is kept as an object, and Content, TipTime and Theme are sent as empty strings. For
 * example, starNum 4.5 and isQuan 1 become "4.5" and "1".
 */
package com.quavoro.dxb.helper;

import com.quavoro.dxb.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CustomerHelper {

    public static Map<String, Object> getParams(String cstName, String cstTel, String phoneId, float starNum, int isQuan
            , File file, String tips, int voiceTime) {
        Map<String, Object> params = new HashMap<>();

        params.put("Id", phoneId);
        params.put("Tel", cstTel);
        params.put("Name", cstName);
        params.put("Type", isQuan + "");
        params.put("Content", "");
        params.put("starNum", String.valueOf(starNum));
        params.put("Tags", tips);
        params.put("VoiceLength", voiceTime + "");
        params.put("TipTime", "");
        params.put("Theme", "");
        params.put("file", file);
        params.put("version", AppUtils.getAppVersionCode() + "");

        return params;
    }
}
