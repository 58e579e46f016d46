// Stand-in for UpdateAppUtils 2.x (packages update and model), written for this app; not the library's code.
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the offer in the custom layout (ids tv_update_title, tv_update_content, btn_update_sure, btn_update_cancel, as
 * the library reads them). A forced update hides cancel and keeps the screen.
 */
public class UpdateAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UpdateAppUtils offer = UpdateAppUtils.shown;
        if (offer == null || offer.uiConfig.getCustomLayoutId() == null) {
            finish();
            return;
        }
        setContentView(offer.uiConfig.getCustomLayoutId());
        ((TextView) view("tv_update_title")).setText(offer.updateTitle);
        ((TextView) view("tv_update_content")).setText(offer.updateContent);
        View cancel = view("btn_update_cancel");
        cancel.setVisibility(offer.updateConfig.isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> finish());
        view("btn_update_sure").setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.apkUrl)));
            if (!offer.updateConfig.isForce()) finish();
        });
    }

    private View view(String id) {
        return findViewById(getResources().getIdentifier(id, "id", getPackageName()));
    }

    @Override
    public void onBackPressed() {
        if (!UpdateAppUtils.shown.updateConfig.isForce()) super.onBackPressed();
    }
}
