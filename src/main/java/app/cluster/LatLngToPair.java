/*
 * Kotlin one-argument function that wraps a LatLng as a clustering input, keeping the point itself
 * as the payload and passing its coordinates as {longitude, latitude}, longitude first.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LatLngToPair extends Lambda implements Function1 {
    public LatLngToPair() {
        super(1);
    }

    @Override
    public Object invoke(Object point) {
        LatLng it = (LatLng) point;
        return new org.nield.kotlinstatistics.ClusterInput<>(point, new double[]{ it.longitude, it.latitude });
    }
}
