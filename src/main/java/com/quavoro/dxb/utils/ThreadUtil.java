/*
 * Schedules runnables on the shared BaseApplication.sHandler, either at once or after a delay, and
 * clears its queue.
 */
package com.quavoro.dxb.utils;

import com.quavoro.dxb.base.BaseApplication;

public class ThreadUtil {

    public static void sleepRun(Runnable runnable, int delayMillis) {
        BaseApplication.sHandler.postDelayed(runnable, delayMillis);
    }

    public static void sleepRun(Runnable runnable) {
        BaseApplication.sHandler.post(runnable);
    }

    /**
     * A null token removes every pending callback and message on that handler, including ones
     * posted by other code.
     */
    public static void removeAllMsg() {
        BaseApplication.sHandler.removeCallbacksAndMessages(null);
    }
}
