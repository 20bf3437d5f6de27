/*
 * SpeedCameraInfo is a read-only view of a native speed camera record, built only from an existing
 * pointer; each getter calls native code, and the type arrives as an int that is mapped to
 * SpeedCameraType by ordinal.
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Locale;

public class SpeedCameraInfo extends NativePointerHolder {
    public native void destroy(long nativePointer);

    public native int getId();

    private native int getTypeInt();

    public native float getOrientation();

    public native float getSpeedLimit();

    public native boolean isBidirectional();

    public native boolean isOriented();

    public SpeedCameraInfo(long ptr) {
        super(ptr);
    }

    public SpeedCameraType getType() {
        return SpeedCameraType.fromInt(getTypeInt());
    }

    /**
     * Each call makes six native reads, including the type lookup.
     */
    public String toString() {
        return String.format(Locale.US, "[(SpeedCameraInfo) ID: %s; type: %s; speed limit: %s; oriented: %s; orientation: %s; bidirectional: %s]", new Object[]{Integer.valueOf(getId()), getType(), Float.valueOf(getSpeedLimit()), Boolean.valueOf(isOriented()), Float.valueOf(getOrientation()), Boolean.valueOf(isBidirectional())});
    }
}
