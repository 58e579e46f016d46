package com.quavoro.dxb.addwxfriends.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service that adds WeChat friends. Whether the user has switched it on is what
 * the customer screen checks; the adding itself runs in WeChat, which is not on this device.
 */
public class TaskService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
