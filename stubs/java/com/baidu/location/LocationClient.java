// Stand-in for the Baidu location SDK (a device's location service). start() reads the device's
// last known fix from Android's LocationManager and hands it to the listeners, with the city that
// android.location.Geocoder gives for it, and asks again every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(scan);
        locate();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private void locate() {
        BDLocation result = currentLocation();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(scan, option.scanSpan);
        }
    }

    private BDLocation currentLocation() {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
        return new BDLocation(BDLocation.TypeGpsLocation, fix.getLatitude(), fix.getLongitude(),
                option.needAddress ? cityOf(fix) : null);
    }

    private String cityOf(Location fix) {
        try {
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
            // no geocoder answer: the city stays unknown
        }
        return null;
    }
}
