package app.location.tracking;

import android.location.Location;

import org.jetbrains.anko.AsyncKt;
import rx.functions.Action1;

/**
 * Receives location updates and does not handle them inline; it passes them through AsyncKt.doAsync as a
 * LocationReceivedAction.
 */
public final class LocationCallback implements Action1<Location> {
    public final RoadInfoService service;

    public LocationCallback(RoadInfoService roadInfoService) {
        this.service = roadInfoService;
    }

    public void call(Location location) {
        Location location2 = location;
        AsyncKt.doAsync(this.service, null, new LocationReceivedAction(this, location2));
    }
}
