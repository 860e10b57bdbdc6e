// Stand-in for the Baidu map SDK's coordinate converter: turns a GCJ-02 point (CoordType.COMMON)
// into the BD-09 coordinates that Baidu maps use.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { COMMON }

    private LatLng source;
    private CoordType from = CoordType.COMMON;

    public CoordinateConverter coord(LatLng point) {
        source = point;
        return this;
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public LatLng convert() {
        if (source == null || from != CoordType.COMMON) {
            return null;
        }
        double x = source.longitude;
        double y = source.latitude;
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
