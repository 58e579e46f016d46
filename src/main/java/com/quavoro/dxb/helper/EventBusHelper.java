package com.quavoro.dxb.helper;

import com.quavoro.dxb.bean.EventBean;

import org.greenrobot.eventbus.c_2;

/**
 * 发送接收事件
 */
public class EventBusHelper {

    /**
     * 注册事件监听
     */
    public static void register(Object target) {
        c_2.a().a(target);
    }

    /**
     * 注销事件监听
     */
    public static void unregister(Object target) {
        c_2.a().c(target);
    }

    /**
     * 发送事件
     */
    public static void sendEvent(EventBean message) {
        c_2.a().d(message);
    }

    /**
     * 粘性事件（可通信）
     */
    public static void sendStickyEvent(EventBean message) {
        c_2.a().f(message);
    }
}
