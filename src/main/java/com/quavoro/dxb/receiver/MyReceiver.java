package com.quavoro.dxb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavoro.dxb.activity.OnTimeActivity;

/** Receives the reminder alarms ClockUtils sets and shows the reminder screen with the alarm's data. */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("data_colock_bundle");
        if (bundle == null) return;
        Intent show = new Intent(context, OnTimeActivity.class);
        show.putExtras(bundle);
        show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(show);
    }
}
