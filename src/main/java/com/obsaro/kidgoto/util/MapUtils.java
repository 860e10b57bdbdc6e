/*
 * Provides static helpers for map code: converting a point with the Baidu SDK converter, taking
 * the first semicolon-separated piece of a string, and checking whether a package is installed.
 */
package com.obsaro.kidgoto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class MapUtils {
    /**
     * The converter treats the input as a COMMON-type coordinate and returns the converted point
     * as a new LatLng.
     */
    public static LatLng convertCoordinate(final LatLng baiduCoordinates) {
        final CoordinateConverter converter = new CoordinateConverter();
        converter.coord(baiduCoordinates);
        converter.from(CoordinateConverter.CoordType.COMMON);
        return converter.convert();
    }

    public static String firstSegment(final String text) {
        if (text == null || text.isEmpty())
            return null;
        // For example, "a;b" gives "a" and "a" gives "a". ";b" gives an empty string, while null
        // or empty input returns null before the split.
        final String [] segment = text.split(";");
        return segment[0];
    }

    public static boolean isPackageInstalled(final String packageName, final Context context) {
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException leaves packageInfo null, so the method returns false instead
            // of throwing.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
