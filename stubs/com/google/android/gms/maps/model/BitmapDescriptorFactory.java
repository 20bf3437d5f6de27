package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Maps BitmapDescriptorFactory: wraps the image given into a BitmapDescriptor. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0, image, null);
    }

    public static BitmapDescriptor fromFile(String fileName) {
        return new BitmapDescriptor(0, null, fileName);
    }
}
