/*
 * Rx callback that casts each emitted value to a Location and stores it via the tracker's
 * updateLocation. A value of another type throws ClassCastException.
 */
package app.navigation.tracking;

import android.location.Location;

import rx.functions.Action1;

/**
 * Receives location updates.
 */
public final class LocationUpdateReceiver<T> implements Action1 {

    public final AbstractGpsTrackingTask tracker;

    @Override
    public void call(Object o) {
        Location location = (Location) o;
        tracker.updateLocation(location);
    }

    public LocationUpdateReceiver(AbstractGpsTrackingTask tracker) {
        this.tracker = tracker;
    }
}
