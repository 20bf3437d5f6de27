/*
 * Runs once per received location on a background thread, so each new point costs one read and one
 * write of the trip row.
 */
package app.trip;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Appends a point to the current trip's route and stores the trip. */
public final class RoutePointTask extends Lambda implements Function1 {
    public final TripRegistrationService service;
    public final LatLng point;

    public RoutePointTask(TripRegistrationService service, LatLng point) {
        super(1);
        this.service = service;
        this.point = point;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is the async context that doAsync passes in; a null one throws.
        if (o == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Trip trip = TripRegistrationService.getCurrentTrip(this.service);
        // The route is kept as an encoded polyline string, so each call decodes the whole route,
        // adds one point and re-encodes it; the work grows with route length.
        ArrayList<LatLng> route = trip.decodeRoute();
        route.add(this.point);
        trip.route = PolyUtil.encode(route);
        // The end time moves forward with every point, so a trip's end time follows its latest
        // recorded point.
        trip.endTime = System.currentTimeMillis();
        TripRegistrationService.saveTrip(this.service, trip);
        return Unit.INSTANCE;
    }
}
