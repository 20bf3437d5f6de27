package app.core.data.stats;

import app.bus.SpeedStatisticsBusHolder;
import app.core.shared.settings.stats.StatisticEntry;

/**
 * The trip statistics shown on the statistics screen, each on its speed statistics bus.
 */
public final class StatisticsStore {

    /** Highest speed in km/h. */
    public static StatisticEntry<Integer> topSpeed() {
        // Each call wraps the shared bus in a new StatisticEntry.
        return new StatisticEntry<>(SpeedStatisticsBusHolder.getHighestSpeedChanged());
    }

    /** 0-100 km/h time in milliseconds. */
    public static StatisticEntry<Long> topSprint() {
        return new StatisticEntry<>(SpeedStatisticsBusHolder.getZeroToHundredChanged());
    }

    /** Distance travelled. */
    public static StatisticEntry<Integer> travelDistance() {
        return new StatisticEntry<>(SpeedStatisticsBusHolder.getTotalDistance());
    }

    /** The journey's start time, set back from now by the time travelled. */
    public static StatisticEntry<Long> travelTime() {
        // This is a point in time, not a duration; the time travelled is now minus this value.
        return new StatisticEntry<>(SpeedStatisticsBusHolder.getJourneyStartTime());
    }
}
