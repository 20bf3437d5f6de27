/*
 * Timer task that writes all statistics to the default shared preferences; StatisticsService
 * schedules it in onStart and cancels its timer in onStop.
 */
package app.stats;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.TimerTask;

public final class PeriodicSaveTask extends TimerTask {
    public final StatisticsService service;

    public PeriodicSaveTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(service.context);
        service.saveToPreferences(sharedPrefs);
    }
}
