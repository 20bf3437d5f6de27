/*
 * PoiCategory is a handle on a native POI category that exposes its id and name plus a settable
 * zoom level and map display flag; it has no create method and is built only from an existing
 * native pointer.
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativePointerHolder;

public final class PoiCategory extends NativePointerHolder {
    public PoiCategory(long ptr) {
        super(ptr);
    }

    public PoiCategory(long ptr, boolean own) {
        super(ptr, own);
    }

    public native void destroy(long nativePointer);

    public native int getId();

    public native String getName();

    public native int getZoomLevel();

    public native void setShouldDisplayOnMap(boolean shouldDisplay);

    public native void setZoomLevel(int zoomLevel);

    public native boolean shouldDisplayOnMap();
}
