package app.location.tracking;

import android.location.Location;

import p.d.a.h_2;
import rx.functions.Action1;

/**
 * Receives location updates and does not handle them inline; it passes them through h_2.a as a
 * LocationReceivedAction.
 */
public final class LocationCallback<T> implements Action1<Location> {
    public final RoadInfoService this$0;

    public LocationCallback(RoadInfoService roadInfoService) {
        this.this$0 = roadInfoService;
    }

    public void call(Location location) {
        Location location2 = location;
        h_2.a(this.this$0, null, new LocationReceivedAction(this, location2), 1);
    }
}
