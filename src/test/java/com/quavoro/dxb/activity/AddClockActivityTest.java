package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.fragment.CMFragment;
import com.quavoro.dxb.receiver.MyReceiver;
import com.quavoro.dxb.dao.DaoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class AddClockActivityTest extends OlderAppTest {

    /** A reminder added on a customer's page is stored, scheduled with AlarmManager, and when it fires OnTimeActivity shows it. */
    @Test
    public void addsAReminderThatOpensOnTime() throws Exception {
        UserBean user = storeOlderLogin(newPhone());
        post("/Service/Tel/AddCustomer", "token", user.getToken(), "tel", "13800138000", "Name", "张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        settle(() -> true);
        CMFragment cm = (CMFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CMFragment).findFirst().get();
        RecyclerView list = cm.getView().findViewById(R.id.moudule_cm_rv);
        settle(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return texts(list).contains("13800138000");
        });
        list.getChildAt(0).performClick();
        InfoActivity info = nextAfter(main, InfoActivity.class);
        click(info, R.id.fl_clock);
        AddClockActivity add = nextAfter(info, AddClockActivity.class);
        type(add, R.id.et_input, "回访报价");
        click(add, R.id.btn_sub);
        // ClockUtils sets it through BaseApplication.getInstance(), the run's first Application.
        ShadowAlarmManager alarms = shadowOf(BaseApplication.getInstance().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm[] reminder = new ShadowAlarmManager.ScheduledAlarm[1];
        settle(() -> {
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                Intent i = shadowOf(a.operation).getSavedIntent();
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MyReceiver.class.getName())) reminder[0] = a;
            }
            return reminder[0] != null;
        });
        assertEquals(1, DaoUtils.getMyClockDao().getListByTel("13800138000").size());
        // The alarm goes off: the system hands the PendingIntent's broadcast to its receiver (Robolectric delivers
        // explicit broadcasts only to receivers declared with an intent filter).
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(reminder[0].operation).getSavedIntent());
        settle(() -> true);
        Intent shown;
        do {  // the screens before it asked for permissions from the application too
            shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (shown != null && !shown.getComponent().getClassName().equals(OnTimeActivity.class.getName()));
        assertEquals(OnTimeActivity.class.getName(), shown.getComponent().getClassName());
        OnTimeActivity onTime = Robolectric.buildActivity(OnTimeActivity.class, shown).setup().get();
        assertTrue(texts(onTime.getWindow().getDecorView()), texts(onTime.getWindow().getDecorView()).contains("回访报价"));
    }
}
