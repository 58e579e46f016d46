// Stand-in for SettingsCompat (ezy.assist.compat), written for this app; not the library's code.
package ezy.assist.compat;

import android.content.Context;
import android.provider.Settings;

public class SettingsCompat {
    /** Whether the app may draw over other apps. */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
