/*
 * Runs on the crashing thread: the error is logged first, the toast gets its own thread, and this
 * thread waits before killing the process.
 */
package com.obsaro.kidgoto.util;

import android.content.Context;
import android.os.Process;

import org.apache.log4j.Logger;

/**
 * Handles any uncaught exception: logs it, shows the crash toast for a while, then ends the
 * process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    final Context context;

    public CrashHandler(final Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.getLogger(CrashHandler.class).error("uncaught exception in " + thread.getName(), ex);
        new CrashToastThread(this).start();
        try {
            // gives the toast time to show before the process ends
            Thread.sleep(3000);
        } catch (InterruptedException ignored) {
        }
        // Reached even when the wait is interrupted, so the process always ends here.
        Process.killProcess(Process.myPid());
    }
}
