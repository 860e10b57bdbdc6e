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
            final a.a.a.a.a.b logConfigurator = new a.a.a.a.a.b();
            final File path = context.getExternalFilesDir("Logs");
            // getExternalFilesDir returns null when shared storage is unavailable. In that case
            // nothing is configured.
            if (path != null) {
                logConfigurator.c(path.getPath() + File.separator + "GoTogether.log");
                logConfigurator.a(Level.DEBUG);
                logConfigurator.a("GoTogether", Level.DEBUG);
                logConfigurator.a("%d %-5p [%c{2}]-[%L] %m%n");
                // 5 * 1024 * 1024L is 5,242,880, kept as a long literal.
                logConfigurator.a(5 * 1024 * 1024L);
                logConfigurator.a(1);
                logConfigurator.b("%-5p [%c{2}]-[%L] %m%n");
                logConfigurator.a(true);
                logConfigurator.a();
            }
        } catch (Exception e) {
            // Any failure is only printed, so app startup continues without file logging.
            e.printStackTrace();
        }
    }
}
