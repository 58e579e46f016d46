/*
 * Installs a process-wide uncaught-exception handler that drops a TimeoutException thrown on the
 * FinalizerWatchdogDaemon thread and forwards every other exception to the handler that was in
 * place before init.
 */
package com.quavoro.dxb.utils;

import java.util.concurrent.TimeoutException;

public class TimeoutHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "TimeoutHandler";
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static TimeoutHandler instance = new TimeoutHandler();

    private TimeoutHandler() {
    }

    public static TimeoutHandler getInstance() {
        if (instance == null) {
            instance = new TimeoutHandler();
        }
        return instance;
    }

    /**
     * Must run first, because it saves the previous default handler that uncaughtException
     * delegates to.
     */
    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // swallow finalizer watchdog timeouts, pass everything else on
        if (!thread.getName().equals("FinalizerWatchdogDaemon") || !(throwable instanceof TimeoutException)) {
            // An exception is dropped only when the thread name and the exception type both match.
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
