/*
 * Place kinds exchanged with native code by ordinal, so the order of the constants fixes each
 * integer value, 0 through 7.
 */
package com.valsaren.sdk.common;

public enum PlaceType {
    POINT,
    COUNTRY,
    CITY,
    STREET,
    POSTCODE,
    BUILDING,
    PARK,
    POI;
    
    public static final PlaceType[] values = values();

    public static PlaceType fromInt(int index) {
        return values[index];
    }

    public int toInt() {
        return ordinal();
    }
}
