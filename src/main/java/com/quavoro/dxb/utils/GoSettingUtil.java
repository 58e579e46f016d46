package com.quavoro.dxb.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings where the user gives the app its permissions.
 */
public class GoSettingUtil {

    /** The permission screen of this app. */
    public static void GoToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** The list of apps, where this one can be opened. */
    public static void ApplicationInfo(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
    }
}
