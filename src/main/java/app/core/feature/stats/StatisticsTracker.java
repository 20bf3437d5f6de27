package app.core.feature.stats;

import app.stats.StatisticsService;

/**
 * Sets the running trip statistics, e.g. after they are restored from the account.
 */
public final class StatisticsTracker {

    public static void setTopSpeed(int speed) {
        StatisticsService.setHighestSpeed(speed);
    }

    /** The 0-100 km/h time in milliseconds. */
    public static void setTopSprint(long millis) {
        StatisticsService.setAccelerationTimeMs(millis);
    }

    public static void setTravelDistance(float meters) {
        // The distance is given as a float number of meters.
        StatisticsService.setJourneyMeters(meters);
    }

    public static void setTravelTime(long millis) {
        // This is a duration in milliseconds, whereas StatisticsStore.travelTime yields a start
        // time.
        StatisticsService.setJourneyTimerMs(millis);
    }
}
