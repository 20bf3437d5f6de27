/*
 * Speed camera kinds mapped to native ints by ordinal; fromInt throws
 * ArrayIndexOutOfBoundsException for an index outside 0 to 5.
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativeEnum;

public enum SpeedCameraType implements NativeEnum {
    UNKNOWN,
    FIXED,
    MOBILE,
    RED_LIGHT,
    RED_LIGHT_SPEED,
    AVERAGE;
    
    public static final SpeedCameraType[] values = values();

    public static SpeedCameraType fromInt(int index) {
        return values[index];
    }

    public int toInt() {
        return ordinal();
    }
}
