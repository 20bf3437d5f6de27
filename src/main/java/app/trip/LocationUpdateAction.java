/*
 * Receives each location the service subscribed to, converts it to a LatLng and passes it to the
 * service, which appends it to the current trip in the background.
 */
package app.trip;

import android.location.Location;

import app.config.contract.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class LocationUpdateAction<T> implements Action1 {
    public final TripRegistrationService service;

    public LocationUpdateAction(TripRegistrationService service) {
        this.service = service;
    }

    @Override
    public void call(Object o) {
        Location location = (Location) o;
        TripRegistrationService service = this.service;
        // A null location fails here, before conversion.
        Intrinsics.checkExpressionValueIsNotNull(location, "it");
        TripRegistrationService.addRoutePoint(service, AppUtils.Helpers.toLatLng(location));
    }
}
