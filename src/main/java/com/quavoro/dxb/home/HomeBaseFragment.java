/*
 * Abstract base for home fragments that adds a static TaskDetail list shared by every subclass
 * instance. The list is null until some code assigns it, and onCreate only defers to the
 * superclass.
 */
package com.quavoro.dxb.home;

import android.os.Bundle;

import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.okgo.ProgressBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class HomeBaseFragment extends ProgressBaseFragment {

    public static List<TaskDetail> taskDetails;
    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
