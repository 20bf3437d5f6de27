package app.stats;

import android.location.Location;

import p.d.a.h_2;
import rx.functions.Action1;

public final class LocationSubscriber<T> implements Action1<Location> {
    public final StatisticsService service;

    @Override
    public void call(Location location) {
        // Passes the sample on to a SpeedSample callback through h_2.a.
        h_2.a(this.service, null, new SpeedSample(this, location), 1);
    }

    public LocationSubscriber(StatisticsService service) {
        this.service = service;
    }
}
