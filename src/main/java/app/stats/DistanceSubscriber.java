/*
 * Adds up journey distance and the time between consecutive location fixes into the service's
 * static totals, and publishes the rounded kilometre total after each fix that has a predecessor.
 */
package app.stats;

import android.location.Location;

import app.bus.SpeedStatisticsBusHolder;
import rx.functions.Action1;

public final class DistanceSubscriber<T> implements Action1<Location> {
    public final StatisticsService service;

    @Override
    public void call(Location location) {
        Location lastLocation = this.service.lastLocation;
        // The first fix only becomes the reference point; nothing is added until a previous fix
        // exists.
        if(lastLocation != null) {
            float diffMeters = location.distanceTo(lastLocation);
            long timeDiff = Math.abs(location.getTime() - this.service.lastLocation.getTime());
            StatisticsService.StatsHolder.setJourneyMeters(diffMeters + StatisticsService.StatsHolder.getJourneyMeters());
            StatisticsService.StatsHolder.setJourneyMsTraveled(StatisticsService.StatsHolder.getJourneyMsTraveled() + timeDiff);
            // Float metres are divided by 1000 and rounded, so 2600 m publishes 3 and 2400 m
            // publishes 2.
            SpeedStatisticsBusHolder.getTotalDistance().subject.onNext(Integer.valueOf(Math.round(StatisticsService.StatsHolder.getJourneyMeters() / 1000)));
        }

        // Stored on the service so the next call measures from this fix.
        this.service.lastLocation = location;
    }

    public DistanceSubscriber(StatisticsService service) {
        this.service = service;
    }
}
