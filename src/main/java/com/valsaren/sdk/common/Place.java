/*
 * Place is a native-backed location record holding a name, coordinates, an address, a type and,
 * for points of interest, category data. The type crosses the native boundary as an int that is
 * mapped through PlaceType. The POI data is copied into a Java PoiData once, at construction,
 * rather than read on each call.
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Locale;

public final class Place extends NativePointerHolder {
    /**
     * Stays an empty PoiData unless the place wraps an existing pointer whose type is POI;
     * setPoiData is native and does not assign this field.
     */
    public PoiData poiData = new PoiData();

    public static native long create(MapCoordinates mapCoordinates);

    private native int[] getCategories();

    private native int getPrimaryCategory();

    private native int getTypeInt();

    private native void setTypeInt(int type);

    public native void destroy(long nativePointer);

    public native Address getAddress();

    public native MapCoordinates getCoordinates();

    public native String getName();

    public native boolean isAddressApproximate();

    public native void setAddress(Address address);

    public native void setAddressApproximate(boolean approximate);

    public native void setCoordinates(MapCoordinates mapCoordinates);

    public native void setName(String name);

    public native void setPoiData(PoiData poiData);

    public Place(long ptr) {
        super(ptr);
        initPoiData();
    }

    public Place(long ptr, boolean own) {
        super(ptr, own);
        initPoiData();
    }

    public Place(MapCoordinates coordinates) {
        // Unlike the pointer constructors, this one skips initPoiData, so poiData keeps its empty
        // default.
        super(create(coordinates));
    }

    private void initPoiData() {
        if (getType() == PlaceType.POI) {
            this.poiData = new PoiData(getPrimaryCategory(), getCategories());
        }
    }

    public PlaceType getType() {
        return PlaceType.fromInt(getTypeInt());
    }

    public void setType(PlaceType type) {
        setTypeInt(type.toInt());
    }

    public PoiData getPoiData() {
        return this.poiData;
    }

    public String toString() {
        return String.format(Locale.US, "[(Place) Name: %s; type: %s; location: %s; address: %s; is address approximate: %s]", new Object[]{getName(), getType(), getCoordinates(), getAddress(), Boolean.valueOf(isAddressApproximate())});
    }
}
