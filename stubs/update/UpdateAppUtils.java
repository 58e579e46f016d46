// Stand-in for UpdateAppUtils 2.x (packages update and model), written for this app; not the library's code. It downloads nothing: update() only logs the offer.
package update;

import android.util.Log;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private String apkUrl;
    private CharSequence updateTitle;
    private CharSequence updateContent;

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
    }
}
