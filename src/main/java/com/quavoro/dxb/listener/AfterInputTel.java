/*
 * Lets a subclass activity hand back either a TelDataBean or a list of MContactInfo. Each
 * afterTelInput overload wraps the data in an EventBean with a type code, posts it through
 * EventBusHelper and then closes the activity with finish().
 */
package com.quavoro.dxb.listener;

import com.quavoro.dxb.activity.MainActivity;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.helper.EventBusHelper;

import java.util.List;

public abstract class AfterInputTel extends BaseCommenActivity {


    /**
     * Uses type code 7. Both TelDataBean overloads set MainActivity.sIsEventBus before posting;
     * the list overloads leave it untouched.
     */
    protected void afterTelInput(TelDataBean data) {
        MainActivity.sIsEventBus = true;
        EventBean<TelDataBean> eventBean = new EventBean(7);
        eventBean.setData(data);
        EventBusHelper.sendEvent(eventBean);
        finish();

    }

    protected void afterTelInput(TelDataBean data, int type) {
        MainActivity.sIsEventBus = true;
        EventBean<TelDataBean> eventBean = new EventBean(type);
        eventBean.setData(data);
        EventBusHelper.sendEvent(eventBean);
        finish();

    }

    protected void afterTelInput(List<MContactInfo> data,int type) {

        EventBean<List<MContactInfo>> eventBean = new EventBean(type);
        eventBean.setData(data);
        EventBusHelper.sendEvent(eventBean);
        finish();

    }

    /**
     * Falls back to type code 2 when the caller gives none.
     */
    protected void afterTelInput(List<MContactInfo> data) {

        EventBean<List<MContactInfo>> eventBean = new EventBean(2);
        eventBean.setData(data);
        EventBusHelper.sendEvent(eventBean);
        finish();

    }


}
