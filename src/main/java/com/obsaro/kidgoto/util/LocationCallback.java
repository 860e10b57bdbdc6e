/*
 * Receives fixes from the Baidu location client and copies accepted ones into the owning
 * LocationHelper's shared city and coordinates fields. Only GPS, network and offline fix types are
 * accepted, and other types are only logged. The first accepted fix is logged to log4j and logcat,
 * and then the client is stopped.
 */
package com.obsaro.kidgoto.util;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationCallback implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        final int locType = bdLocation.getLocType();
        owner.logger.info(String.format("百度定位 locType: %d", locType));
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation) {
            owner.city = bdLocation.getCity();
            // Stored as longitude at index 0 and latitude at index 1, which is the order
            // getCoordinates callers receive.
            owner.coordinates = new double[] {
                    bdLocation.getLongitude(),
                    bdLocation.getLatitude()
            };
            owner.logger.info(String.format("定位成功, 城市: %s, 经纬度: %f, %f",
                owner.city,
                owner.coordinates[0], owner.coordinates[1]));
            Log.d("GoTogether", String.format("定位成功, 城市: %s, 经纬度: %f, %f",
                    owner.city,
                    owner.coordinates[0], owner.coordinates[1]));
            // Stopping here ends the periodic scanning after the first good fix.
            owner.client.stop();
        }
    }

    final LocationHelper owner;

    LocationCallback(final LocationHelper owner) {
        this.owner = owner;
    }
}
