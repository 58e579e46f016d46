/*
 * Static shortcuts to greenrobot's default EventBus, so every caller registers with and posts
 * EventBean messages to one shared bus.
 */
package com.quavoro.dxb.helper;

import com.quavoro.dxb.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送接收事件
 */
public class EventBusHelper {

    /**
     * 注册事件监听
     */
    public static void register(Object target) {
        EventBus.getDefault().register(target);
    }

    /**
     * 注销事件监听
     */
    public static void unregister(Object target) {
        EventBus.getDefault().unregister(target);
    }

    /**
     * 发送事件
     */
    public static void sendEvent(EventBean message) {
        EventBus.getDefault().post(message);
    }

    /**
     * 粘性事件（可通信）
     */
    public static void sendStickyEvent(EventBean message) {
        // The bus keeps sticky posts, so subscribers that register later still receive the latest
        // EventBean.
        EventBus.getDefault().postSticky(message);
    }
}
