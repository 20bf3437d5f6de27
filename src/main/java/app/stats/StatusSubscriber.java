/*
 * Applies reset commands from the reset-statistics bus: each recognised code clears one statistic,
 * saves all statistics and publishes the change. Null or unrecognised codes do nothing.
 */
package app.stats;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.bus.SpeedStatisticsBusHolder;
import rx.functions.Action1;

public final class StatusSubscriber<T> implements Action1<Integer> {
    public final StatisticsService service;

    // Reset commands: 3 highest speed, 0 acceleration time, 5 journey time, 4 journey distance
    @Override
    public void call(Integer command) {
        if(command != null && command.intValue() == 3) {
            StatisticsService.StatsHolder.setHighestSpeed(0);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.context);
			
            service.saveToPreferences(sharedPreferences);
            SpeedStatisticsBusHolder.getHighestSpeedChanged().subject.onNext(StatisticsService.StatsHolder.getHighestSpeed());
        } else if(command != null && command.intValue() == 0) {
            StatisticsService.StatsHolder.setAccelerationTimeMs(-1L);
            // Also abandons any 0-100 attempt in progress, so timing only restarts at the next
            // standstill reading.
            service.accelerating = false;
            service.accelStartMs = -1L;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.context);
			
            service.saveToPreferences(sharedPreferences);
            SpeedStatisticsBusHolder.getZeroToHundredStarted().subject.onNext(Boolean.FALSE);
            // Publishes -1, the value meaning no time is recorded.
            SpeedStatisticsBusHolder.getZeroToHundredChanged().subject.onNext(StatisticsService.StatsHolder.getAccelerationTimeMs());
        } else if(command != null && command.intValue() == 5) {
            StatisticsService.StatsHolder.setJourneyMsTraveled(0L);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.context);
			
            // Saves the zeroed moving time; restartJourney then clears the journey timer, saves
            // again and publishes a new start time.
            service.saveToPreferences(sharedPreferences);
            service.restartJourney();
        } else if(command != null && command.intValue() == 4) {
            StatisticsService.StatsHolder.setJourneyMeters(0.0F);
            // A distance of 0 is published before the save.
            SpeedStatisticsBusHolder.getTotalDistance().subject.onNext(Integer.valueOf(0));
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.context);
			
            service.saveToPreferences(sharedPreferences);
        }
    }

    public StatusSubscriber(StatisticsService service) {
        this.service = service;
    }
}
