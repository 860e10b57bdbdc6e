/*
 * A lazily created singleton that wraps a Baidu LocationClient and caches the last accepted city
 * and coordinates. init must run before start: it creates the logger and client, registers a
 * LocationCallback that writes back into this object's package-private fields, and then applies
 * the options. Until a fix arrives, getCity and getCoordinates return null.
 */
package com.obsaro.kidgoto.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.apache.log4j.Logger;

public class LocationHelper {

    Logger logger;
    LocationClient client;
    String city;
    double[] coordinates;
    private BDLocationListener listener;
    private Context context;
    private static LocationHelper instance;
    /**
     * Being synchronized means that concurrent first calls still create only one instance.
     */
    public static synchronized LocationHelper getInstance() {
        if (instance == null)
            instance = new LocationHelper();

        return instance;
    }

    private void configureOptions() {
        final LocationClientOption options = new LocationClientOption();
        options.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes are requested in the GCJ-02 coordinate system, and a new fix is requested every
        // 5000 ms until the callback stops the client.
        options.setCoorType("gcj02");
        options.setScanSpan(5000);
        options.setIsNeedAddress(true);
        options.setOpenGps(true);
        options.setLocationNotify(true);
        options.SetIgnoreCacheException(false);
        options.setEnableSimulateGps(false);
        client.setLocOption(options);
    }

    public void init(final Context context) {
        this.context = context;
        logger = Logger.getLogger(LocationHelper.class);
        client = new LocationClient(context);
        listener = new LocationCallback(this);
        client.registerLocationListener(listener);
        configureOptions();
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the stored array itself, as [longitude, latitude].
     */
    public double[] getCoordinates() {
        return coordinates;
    }

    public void start() {
        client.start();
    }
}
