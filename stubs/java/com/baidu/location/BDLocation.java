// Stand-in for the Baidu location SDK (a device's location service): one location result.
package com.baidu.location;

public class BDLocation {
    /** a fix from the device's own position */
    public static final int TypeGpsLocation = 61;
    /** a fix from the network */
    public static final int TypeNetWorkLocation = 161;
    /** a fix from the offline data */
    public static final int TypeOffLineLocation = 66;
    /** no fix could be had */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
