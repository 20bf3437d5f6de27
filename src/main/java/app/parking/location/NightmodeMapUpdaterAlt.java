/*
 * Night-mode bus subscriber for ParkingSessionDetailsFragment that reapplies the map style for the
 * new flag value. It does nothing while the fragment has no context or its map has not yet been
 * delivered, so events that arrive before the map is ready or after detaching are dropped.
 */
package app.parking.location;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

import app.core.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class NightmodeMapUpdaterAlt<T> implements Action1<Boolean> {
    public final ParkingSessionDetailsFragment fragment;

    @Override
    public void call(Boolean nightmodeActive) {
        Context context = this.fragment.getContext();
        if (context != null) {
            GoogleMap googleMap = ParkingSessionDetailsFragment.getMap(this.fragment);
            if (googleMap != null) {
                Intrinsics.checkNotNullExpressionValue(context, "it");
                // A null flag throws at this check instead of when it is unboxed below.
                Intrinsics.checkNotNullParameter(nightmodeActive, "nightmodeActive");
                AppUtilsKt.applyMapStyle(googleMap, context, nightmodeActive.booleanValue());
            }
        }
    }

    public NightmodeMapUpdaterAlt(ParkingSessionDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
