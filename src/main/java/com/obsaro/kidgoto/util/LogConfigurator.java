/*
 * Configures log4j through the android-logging-log4j configurator. DEBUG-level output goes both to
 * logcat and to a rolling GoTogether.log file in the app's external "Logs" directory.
 */
package com.obsaro.kidgoto.util;

import android.content.Context;

import java.io.File;

import org.apache.log4j.Level;

/**
 * Description:日志配置
 */
public class LogConfigurator {

    public static void initLogger(final Context context) {
        try {
            final de.mindpipe.android.logging.log4j.LogConfigurator logConfigurator = new de.mindpipe.android.logging.log4j.LogConfigurator();
            final File path = context.getExternalFilesDir("Logs");
            // getExternalFilesDir returns null when external storage is unavailable. In that case
            // the whole configuration is skipped and log4j is left unconfigured.
            if (path != null) {
                logConfigurator.setFileName(path.getPath() + File.separator + "GoTogether.log");
                logConfigurator.setRootLevel(Level.DEBUG);
                logConfigurator.setLevel("GoTogether", Level.DEBUG);
                logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
                // Each file holds up to 5 × 1024 × 1024 = 5,242,880 bytes and one backup is kept,
                // so the logs take about 10 MB at most.
                logConfigurator.setMaxFileSize(5 * 1024 * 1024L);
                logConfigurator.setMaxBackupSize(1);
                logConfigurator.setLogCatPattern("%-5p [%c{2}]-[%L] %m%n");
                logConfigurator.setImmediateFlush(true);
                logConfigurator.configure();
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller continues even if logging was not set up.
            e.printStackTrace();
        }
    }
}
