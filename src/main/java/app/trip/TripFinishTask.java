/*
 * Runs in the background when the service stops. It fills in the latest trip's start and end
 * addresses from its first and last route points, sets its target from the default-goal
 * preference, recomputes its length, clears the driving flag and writes the row back.
 */
package app.trip;

import app.location2.LocationInfoFetcher;
import app.misc.PrefKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Completes the current trip with addresses and target and stores it. */
public final class TripFinishTask extends Lambda implements Function1 {
    public final TripRegistrationService service;

    public TripFinishTask(TripRegistrationService service) {
        super(1);
        this.service = service;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is the async context that doAsync passes in; a null one throws.
        if (o == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Trip trip = TripRegistrationService.getCurrentTrip(this.service);
        // Each address is one LocationInfoFetcher lookup with the service's context, and only its
        // description text is kept.
        trip.startAddress = LocationInfoFetcher.fetchLocationInfo(trip.firstPoint(), this.service.context).description;
        trip.endAddress = LocationInfoFetcher.fetchLocationInfo(trip.lastPoint(), this.service.context).description;
        // The target comes from the default-goal preference, not from anything recorded during the
        // trip.
        trip.target = PrefKeys.tripregistrationDefaultTripgoal.getInt(this.service.context);
        trip.updateLength();
        trip.driving = false;
        TripRegistrationService.saveTrip(this.service, trip);
        return Unit.INSTANCE;
    }
}
