/*
 * Converts between the two orientation constants and their int ordinals, and toInt and fromInt
 * reverse each other.
 */
package com.valsaren.sdk.map;

public enum OrientationIn3D {
    VERTICAL,
    HORIZONTAL;

    public static final OrientationIn3D[] values = values();

    /**
     * An ordinal outside 0 to 1 throws ArrayIndexOutOfBoundsException.
     */
    public OrientationIn3D fromInt(int ordinal) {
        return values[ordinal];
    }

    public int toInt() {
        return ordinal();
    }
}
