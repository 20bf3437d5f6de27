/*
 * RxJava action that takes each emitted boolean and restyles the trip detail activity's map with
 * it through AppUtilsKt.applyMapStyle, passing the activity as well.
 */
package app.trip;

import app.core.AppUtilsKt;

import com.google.android.gms.maps.GoogleMap;

import nl.talririx.tripregistration.TripDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TripDetailMapCallback implements rx.functions.Action1<Boolean> {
    public final TripDetailActivity activity;

    public TripDetailMapCallback(TripDetailActivity tripDetailActivity) {
        this.activity = tripDetailActivity;
    }

    @Override
    public void call(Boolean o) {
        Boolean bool = (Boolean) o;
        GoogleMap googleMap = TripDetailActivity.getMap(this.activity);
        // A value that arrives before the activity has a map is dropped, not kept for later.
        if (googleMap != null) {
            TripDetailActivity tripDetailActivity = this.activity;
            // A null emitted value makes this check throw before the Boolean is unboxed.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            AppUtilsKt.applyMapStyle(googleMap, tripDetailActivity, bool.booleanValue());
        }
    }
}
