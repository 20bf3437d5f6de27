package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Maps BitmapDescriptor: keeps the image a marker shows (a resource id, a bitmap or a file name). */
public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;
    final String fileName;

    BitmapDescriptor(int resourceId, Bitmap bitmap, String fileName) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }
}
