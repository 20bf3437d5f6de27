/*
 * Rx subscriber for ReportGalbeZoFragment's location stream that appends each emitted Location to
 * the fragment's history through addLocation.
 */
package app.galbezo.map;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class LocationCallback<T> implements Action1 {

    public final ReportGalbeZoFragment owner;


    public LocationCallback(ReportGalbeZoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 receives Object, so a non-Location item fails this cast.
        final Location location = (Location) obj;
        ReportGalbeZoFragment fragment = owner;
        Intrinsics.checkNotNullExpressionValue(location, "location");
        fragment.addLocation(location);
    }

}
