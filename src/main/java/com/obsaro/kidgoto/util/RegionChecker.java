/*
 * Tests whether a longitude/latitude point falls inside a region built as a union of included
 * rectangles minus a set of excluded rectangles. The constructor fills both fixed tables, and
 * checkPoint searches them. isInMainland is a static shortcut that builds a fresh checker on every
 * call.
 */
package com.obsaro.kidgoto.util;

import java.util.List;

public class RegionChecker {

    private BoundingBox[] includedBoxes;
    private BoundingBox[] excludedBoxes;

    /**
     * All four edges count as inside. left and right are compared with longitude, and top and
     * bottom with latitude.
     */
    private boolean containsPoint(BoundingBox box,
                                              double lng,
                                              double lat) {
        return box.left <= lng &&
                box.right >= lng &&
                box.top >= lat &&
                box.bottom <= lat;
    }

    /**
     * The list must hold longitude at index 0 and latitude at index 1. A shorter list throws
     * IndexOutOfBoundsException, and a null element fails when it is unboxed.
     */
    public static boolean isInMainland(List<Double> coordinates) {
        RegionChecker checker = new RegionChecker();
        double lng = coordinates.get(0);
        double lat = coordinates.get(1);
        return checker.checkPoint(lng, lat);
    }

    /**
     * The first included box that contains the point decides the result, and the point then passes
     * only if no excluded box holds it. For example, (116.4, 39.9) lies in the second included box
     * and in no excluded box, so the result is true. (121.0, 23.5) lies in the fifth included box
     * but also in the first excluded box, so the result is false.
     */
    public boolean checkPoint(double lng, double lat) {
        for (int i = 0; i < includedBoxes.length; ++ i) {
            if (containsPoint(includedBoxes[i], lng, lat)) {
                for (int j = 0; j < excludedBoxes.length; ++ j)
                    if (containsPoint(excludedBoxes[j], lng, lat))
                        return false;
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry passes its bounds in BoundingBox's constructor order: north, west, south, east.
     */
    public RegionChecker() {
        // boxes that count as inside the region
        includedBoxes = new BoundingBox[] {
                new BoundingBox(49.2204, 79.4462, 42.8899, 96.33),
                new BoundingBox(54.1415, 109.6872, 39.3742, 135.0002),
                new BoundingBox(42.8899, 73.1246, 29.5297, 124.143255),
                new BoundingBox(29.5297, 82.9684, 26.7186, 97.0352),
                new BoundingBox(29.5297, 97.0253, 20.414096, 124.367395),
                new BoundingBox(20.414096, 107.975793, 17.871542, 111.744104),
        };
        // boxes cut out of the boxes above
        excludedBoxes = new BoundingBox[] {
                new BoundingBox(25.398623, 119.921265, 21.785006, 122.497559),
                new BoundingBox(22.284000, 101.865200, 20.098800, 106.665000),
                new BoundingBox(21.542200, 106.452500, 20.487800, 108.051000),
                new BoundingBox(55.817500, 109.032300, 50.325700, 119.127000),
                new BoundingBox(55.817500, 127.456800, 49.557400, 137.022700),
                new BoundingBox(44.892200, 131.266200, 42.569200, 137.022700),
        };
    }

}
