package com.obsaro.kidgoto.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast after a crash, before the app exits.
 */
class CrashToastThread extends Thread {

    final CrashHandler reporter;

    CrashToastThread(final CrashHandler reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        // A toast needs a Looper on the calling thread. loop() then blocks, so this thread does
        // not end on its own.
        Looper.prepare();
        Toast.makeText(reporter.context,
                "很抱歉,程序出现异常,正在收集日志，即将退出", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
