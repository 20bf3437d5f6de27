/*
 * Night-mode bus subscriber for ParkingMapFragment that reapplies the map style for the new flag
 * value. It does nothing while the fragment has no context or the map has not yet been delivered,
 * so events that arrive before the map is ready or after detaching are dropped.
 */
package app.parking.location;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

import app.core.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class NightmodeMapUpdater<T> implements Action1<Boolean> {
    public final ParkingMapFragment fragment;

    @Override
    public void call(Boolean nightmodeActive) {
        Context context = this.fragment.getContext();
        if (context != null) {
            GoogleMap googleMap = ParkingMapFragment.getMap(this.fragment);
            if (googleMap != null) {
                Intrinsics.checkNotNullExpressionValue(context, "it");
                // A null flag throws at this check instead of when it is unboxed below.
                Intrinsics.checkNotNullParameter(nightmodeActive, "nightmodeActive");
                AppUtilsKt.applyMapStyle(googleMap, context, nightmodeActive.booleanValue());
            }
        }
    }

    public NightmodeMapUpdater(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }
}
