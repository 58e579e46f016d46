// Stand-in for UpdateAppUtils 2.x (packages update and model), written for this app; not the library's code. update() opens
// UpdateAppActivity with the offer; its confirm button hands the apk address to the system (as the library's download by
// browser does) and nothing is downloaded here.
package update;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    /** The offer UpdateAppActivity shows. */
    static UpdateAppUtils shown;
    UiConfig uiConfig = new UiConfig();
    UpdateConfig updateConfig = new UpdateConfig();
    String apkUrl;
    CharSequence updateTitle;
    CharSequence updateContent;

    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils uiConfig(UiConfig config) {
        uiConfig = config;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config;
        return this;
    }

    public UpdateAppUtils apkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        updateContent = content;
        return this;
    }

    public void update() {
        Log.i("UpdateAppUtils", "update offered: " + updateTitle + " / " + updateContent + " / " + apkUrl
                + (updateConfig.isForce() ? " (forced)" : "") + " ui " + uiConfig.getUiType());
        shown = this;
        try {
            // the library finds the application through its own content provider; the stand-in asks the framework
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.startActivity(new Intent(app, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException e) {
            Log.e("UpdateAppUtils", "no application to show the offer in", e);
        }
    }
}
