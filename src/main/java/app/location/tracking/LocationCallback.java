package app.location.tracking;

import android.location.Location;

import org.jetbrains.anko.AsyncKt;
import rx.functions.Action1;

/**
 * Receives location updates and does not handle them inline; it passes them through AsyncKt.doAsync as a
 * LocationReceivedAction.
 */
public final class LocationCallback implements Action1<Location> {
    public final RoadInfoService this$0;

    public LocationCallback(RoadInfoService roadInfoService) {
        this.this$0 = roadInfoService;
    }

    public void call(Location location) {
        Location location2 = location;
        AsyncKt.doAsync(this.this$0, null, new LocationReceivedAction(this, location2));
    }
}
