package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.work.DataInitWorker;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AdsActivityTest extends OlderAppTest {

    /** Signed in again after leaving (as LoginActivity starts it): the data worker runs, the ad from StartAd/Index shows, skipping opens MainActivity. */
    @Test
    public void showsTheStartAdThenOpensMain() throws Exception {
        storeOlderLogin(newPhone());
        BaseApplication.getInstance().getSPUtils().put("is_show_ads", false);
        grantStartPermissions();
        Intent intent = new Intent(context(), AdsActivity.class).putExtra(AdsActivity.HAS_LOG_OUT_BY_EXIT, true);
        AdsActivity a = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();

        List<WorkInfo> work = WorkManager.getInstance(context()).getWorkInfosByTag(DataInitWorker.class.getName()).get();
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        settle(() -> a.findViewById(R.id.skip_ads).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.skip_ads_tv).getVisibility()); // the countdown, not the leaving
        settle(() -> ((ImageView) a.findViewById(R.id.image)).getDrawable() != null); // the ad's picture
        click(a, R.id.skip_ads);
        nextAfter(a, MainActivity.class);
    }
}
