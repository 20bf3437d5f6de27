/*
 * Receives each real-time location fix and hands it to a SpeedSample run off the calling thread,
 * where the speed statistics are updated.
 */
package app.stats;

import android.location.Location;

import org.jetbrains.anko.AsyncKt;
import rx.functions.Action1;

public final class LocationSubscriber<T> implements Action1<Location> {
    public final StatisticsService service;

    @Override
    public void call(Location location) {
        // Passes the sample on to a SpeedSample callback through AsyncKt.doAsync.
        AsyncKt.doAsync(this.service, null, new SpeedSample(this, location));
    }

    public LocationSubscriber(StatisticsService service) {
        this.service = service;
    }
}
