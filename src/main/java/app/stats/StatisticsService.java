/*
 * Keeps driving statistics (highest speed, 0-100 km/h time, journey distance, moving time and
 * journey timer) in static fields. onStart loads them from shared preferences and publishes them.
 * onStop writes them back, as do the periodic save and later changes. onStart also subscribes
 * LocationSubscriber, DistanceSubscriber and StatusSubscriber, which update the shared fields and
 * call back into saveToPreferences, updateAcceleration and restartJourney. Results go out on the
 * SpeedStatisticsBusHolder subjects.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.misc.AppPreferences;
import app.bus.SpeedStatisticsBusHolder;
import app.presenter.BasePresenter;
import location.LocationBusesKt;

public final class StatisticsService extends BasePresenter {
    /**
     * Static so the subscriber classes and StatsHolder read and write the same values;
     * journeyTimerMs grows by wall-clock time at each save.
     */
    public static long journeyTimerMs;
    public static float journeyMeters;
    public static long journeyMsTraveled;
    public static int highestSpeed;
    /**
     * -1 means no 0-100 time is recorded; any value below 2 makes updateAcceleration accept times
     * up to one minute.
     */
    public static long accelerationTimeMs = -1L;
    public final Context context;
    public Timer saveTimer;
    /**
     * Wall-clock time of the last save; saveToPreferences adds the time since then to
     * journeyTimerMs.
     */
    public long lastSaveTime;
    public long startTime;
    public boolean accelerating;
    /**
     * elapsedRealtime when the current 0-100 attempt started, or -1 when none is running.
     */
    public long accelStartMs;
    /**
     * Previous fix, read and replaced by DistanceSubscriber.
     */
    public Location lastLocation;

    public StatisticsService(Context context) {
        this.context = context;
        this.startTime = System.currentTimeMillis();
        this.lastSaveTime = System.currentTimeMillis();
        this.accelStartMs = -1L;
    }

    /**
     * Zeroes the journey timer, saves, and announces now as both the trip and journey start time.
     */
    public final void restartJourney() {
        this.startTime = System.currentTimeMillis();
        journeyTimerMs = 0L;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.saveToPreferences(sharedPreferences);
        SpeedStatisticsBusHolder.getTripStartTime().subject.onNext((Long)this.startTime);
        SpeedStatisticsBusHolder.getJourneyStartTime().subject.onNext((Long)this.startTime);
    }

    @Override
    public String getName() {
        return "StatisticsService";
    }

    @Override
    public void onStart() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);

        highestSpeed = AppPreferences.getInteger(sharedPreferences, AppPreferences.PRO_STATS_HIGHEST_SPEED);
        // Stored as a float preference and truncated back to whole milliseconds.
        accelerationTimeMs = (long)AppPreferences.getFloat(sharedPreferences, AppPreferences.fmProZeroToHundred).floatValue();
        journeyMsTraveled = AppPreferences.getLong(sharedPreferences, AppPreferences.PRO_STATS_JOURNEY_MS_TRAVELED);
        journeyMeters = AppPreferences.getFloat(sharedPreferences, AppPreferences.PRO_STATS_JOURNEY_METERS_TRAVELED).floatValue();
        journeyTimerMs = AppPreferences.getLong(sharedPreferences, AppPreferences.PRO_STATS_JOURNEY_TIMER_MS);
        SpeedStatisticsBusHolder.getZeroToHundredChanged().subject.onNext(accelerationTimeMs);
        SpeedStatisticsBusHolder.getHighestSpeedChanged().subject.onNext(highestSpeed);
        SpeedStatisticsBusHolder.getTripStartTime().subject.onNext((Long)this.startTime);
        // The journey start is shifted back by the accumulated timer; for example, 10 saved
        // minutes give a start 600000 ms before startTime.
        SpeedStatisticsBusHolder.getJourneyStartTime().subject.onNext((Long)(this.startTime - journeyTimerMs));
        SpeedStatisticsBusHolder.getTotalDistance().subject.onNext(Math.round(journeyMeters / 1000));
        // Statistics are persisted every 30 seconds
        this.saveTimer = new Timer();
        // The first save runs 30 s after start, not immediately.
        this.saveTimer.scheduleAtFixedRate(new PeriodicSaveTask(this), 30000L, 30000L);

        this.addSubscription(LocationBusesKt.getBusRealTime2()
                .subscribe(new LocationSubscriber(this)));
        this.addSubscription(LocationBusesKt.getBus25M2()
                .subscribeOn(new DistanceSubscriber(this), rx.schedulers.Schedulers.computation()));
        this.addSubscription(SpeedStatisticsBusHolder.getResetStatistics()
                .subscribeOn(new StatusSubscriber(this), rx.schedulers.Schedulers.newThread()));
    }

    @Override
    public void onStop() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Saved before the timer is cancelled so state changed since the last periodic save is
        // kept.
        this.saveToPreferences(sharedPreferences);
        if(this.saveTimer != null) {
            this.saveTimer.cancel();
        }
        mSubscriptionManager.unsubscribeAll();
    }

    // Measures the 0-100 km/h time: starts at standstill, gives up after one minute
    public final void updateAcceleration(int speed) {
        // The limit is the previous best, so only a faster run replaces it; with no time recorded
        // (-1) the limit is one minute.
        long maxDiff = accelerationTimeMs < 2L?TimeUnit.MINUTES.toMillis(1L):accelerationTimeMs;
        long nowMs = SystemClock.elapsedRealtime();
        if(!this.accelerating && speed == 0) {
            this.accelerating = true;
            this.accelStartMs = nowMs;
            SpeedStatisticsBusHolder.getZeroToHundredStarted().subject.onNext(Boolean.TRUE);
        } else {
            // Further standstill samples restart the clock, so timing counts from the last zero
            // reading.
            if(this.accelerating && speed == 0) {
                this.accelStartMs = nowMs;
                return;
            }

            // Gives up after one minute and tells listeners that timing stopped.
            if(this.accelerating && Math.abs(nowMs - this.accelStartMs) > TimeUnit.MINUTES.toMillis(1L)) {
                this.accelerating = false;
                this.accelStartMs = -1L;
                SpeedStatisticsBusHolder.getZeroToHundredStarted().subject.onNext(Boolean.FALSE);
            } else {
                if(this.accelerating && speed >= 100) {
                    long elapsedMs = Math.abs(nowMs - this.accelStartMs);
                    // Runs of 2 s or less are discarded; for example, reaching 100 km/h 8500 ms
                    // after the last zero reading, with a best of 9000, records 8500. The attempt
                    // ends either way.
                    if(elapsedMs > TimeUnit.SECONDS.toMillis(2L) && elapsedMs < maxDiff) {
                        accelerationTimeMs = elapsedMs;
                        SpeedStatisticsBusHolder.getZeroToHundredChanged().subject.onNext(accelerationTimeMs);
                    }

                    this.accelerating = false;
                    this.accelStartMs = -1L;
                    SpeedStatisticsBusHolder.getZeroToHundredStarted().subject.onNext(Boolean.FALSE);
                }

            }
        }
    }

    public final void saveToPreferences(SharedPreferences sharedPreferences) {
        AppPreferences.putIntPref(sharedPreferences, AppPreferences.PRO_STATS_HIGHEST_SPEED, Integer.valueOf(highestSpeed));
        AppPreferences.putFloatPref(sharedPreferences, AppPreferences.fmProZeroToHundred, Float.valueOf((float)accelerationTimeMs));
        AppPreferences.putLongPref(sharedPreferences, AppPreferences.PRO_STATS_JOURNEY_MS_TRAVELED, Long.valueOf(journeyMsTraveled));
        AppPreferences.putFloatPref(sharedPreferences, AppPreferences.PRO_STATS_JOURNEY_METERS_TRAVELED, Float.valueOf(journeyMeters));
        // Adds the wall-clock time since the previous save, so the timer counts across saves
        // whether or not the vehicle moves.
        journeyTimerMs += Math.abs(System.currentTimeMillis() - this.lastSaveTime);
        AppPreferences.putLongPref(sharedPreferences, AppPreferences.PRO_STATS_JOURNEY_TIMER_MS, Long.valueOf(journeyTimerMs));
        this.lastSaveTime = System.currentTimeMillis();
    }

    /**
     * Static accessors for the shared statistics, used by the subscriber classes.
     */
    public static final class StatsHolder {

        public static final long getAccelerationTimeMs() {
            return StatisticsService.accelerationTimeMs;
        }
        
        public static final void setAccelerationTimeMs(long value) {
			StatisticsService.accelerationTimeMs = value;
        }

        public static final int getHighestSpeed() {
            return StatisticsService.highestSpeed;
        }
        
        public static final void setHighestSpeed(int value) {
			StatisticsService.highestSpeed = value;
        }

        public static final float getJourneyMeters() {
            return StatisticsService.journeyMeters;
        }
        
        public static final void setJourneyMeters(float value) {
			StatisticsService.journeyMeters = value;
        }

        public static final long getJourneyMsTraveled() {
            return StatisticsService.journeyMsTraveled;
        }

        public static final void setJourneyMsTraveled(long value) {
            StatisticsService.journeyMsTraveled = value;
        }
    }

	public static final void setJourneyMeters(float value) {
		journeyMeters = value;
	}
	
	public static final void setAccelerationTimeMs(long value) {
		accelerationTimeMs = value;
	}
	
	public static final void setHighestSpeed(int value) {
		highestSpeed = value;
	}
	
	/**
	 * Sets the journey timer directly; saveToPreferences adds to it on the next save.
	 */
	public static final void setJourneyTimerMs(long value) {
		journeyTimerMs = value;
	}
}
