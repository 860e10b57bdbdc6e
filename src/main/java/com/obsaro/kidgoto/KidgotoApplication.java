/*
 * Process start-up: sets up logging, hands the application context to the shared request queue and
 * location helper, then installs the crash handler.
 */
package com.obsaro.kidgoto;

import android.app.Application;

import com.obsaro.kidgoto.util.CrashHandler;
import com.obsaro.kidgoto.util.LocationHelper;
import com.obsaro.kidgoto.util.LogConfigurator;
import com.obsaro.kidgoto.util.VolleyManager;

/**
 * Sets up file logging, the shared request queue, location and the crash handler at start.
 */
public class KidgotoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LogConfigurator.initLogger(this);
        VolleyManager.getInstance().setContext(this);
        LocationHelper.getInstance().init(this);
        // Installed last, so an exception thrown by the steps above still reaches the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
