/*
 * Holds one latitude/longitude rectangle; the constructor orders the corners so left ≤ right and
 * bottom ≤ top, whatever order the arguments arrive in.
 */
package com.obsaro.kidgoto.util;

class BoundingBox
    {

        public BoundingBox(double north, double west, double south, double east) {
        this.left = Math.min(west, east);
        this.top = Math.max(north, south);
        this.right = Math.max(west, east);
        this.bottom = Math.min(north, south);
    }
        public double left;
        public double top;
        public double right;
        public double bottom;

    }
