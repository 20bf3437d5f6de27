package app.alerts;

import android.location.Location;

import org.jetbrains.anko.AsyncKt;

import rx.functions.Action1;

/**
 * Rx action that wraps each location fix in a LocationCallback and hands it to AsyncKt.doAsync with the
 * task.
 */
public final class LocationSubscriber<T> implements Action1 {
    public final TrajectoryControlTask owner;

    public LocationSubscriber(TrajectoryControlTask task) {
        this.owner = task;
    }

    @Override
    public void call(Object location) {
        Location newLocation = (Location) location;
        AsyncKt.doAsync(this.owner, null, new LocationCallback(this, newLocation));
    }
}
