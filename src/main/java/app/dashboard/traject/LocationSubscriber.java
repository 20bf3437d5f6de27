/*
 * Receives each bus location, casts it to Location and runs a LaneLocationAction through doAsync
 * with the holder as receiver, so the lane lookup runs off the calling thread.
 */
package app.dashboard.traject;

import android.location.Location;

import rx.functions.Action1;

public final class LocationSubscriber<T> implements Action1 {
    public final LaneClosedHolder holder;

    public LocationSubscriber(LaneClosedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void call(Object o) {
        Location it = (Location) o;
        LaneLocationAction action = new LaneLocationAction(this, it);
        org.jetbrains.anko.AsyncKt.doAsync(holder, null, action);
    }
}
