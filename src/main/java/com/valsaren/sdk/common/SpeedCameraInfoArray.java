/*
 * SpeedCameraInfoArray is a native-backed list of speed cameras in which each index has a camera
 * and a float distance; the public accessor fetches both for one index and returns them together
 * as a Pair.
 */
package com.valsaren.sdk.common;

import android.util.Pair;

import mivono.android.navigationsystem.internal.NativePointerHolder;

public class SpeedCameraInfoArray extends NativePointerHolder {
    public native void destroy(long nativePointer);

    private native float getDistance(int index);

    private native SpeedCameraInfo getSpeedCameraInfo(int index);

    public native int size();

    public SpeedCameraInfoArray(long ptr) {
        super(ptr);
    }

    public Pair<SpeedCameraInfo, Float> getSpeedCameraInfoWithDistance(int index) {
        return new Pair(getSpeedCameraInfo(index), Float.valueOf(getDistance(index)));
    }
}
