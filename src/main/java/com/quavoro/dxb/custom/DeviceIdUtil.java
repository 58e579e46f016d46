package com.quavoro.dxb.custom;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * ANDROID_ID；取不到时由设备信息生成
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String device = Build.BRAND + Build.MODEL + Build.DEVICE + Build.HARDWARE + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes()).toString().replace("-", "");
    }
}
