/*
 * Decides whether night mode is on and publishes the decision to HmpState, the night-mode bus and
 * a Crashlytics key. In automatic mode the decision combines the sun times at the last known
 * location with a darkness flag from the light sensor. Otherwise the force-night preference
 * decides. isCancelled registers for preference changes and light readings and evaluates once;
 * execute undoes both and cancels any pending switch. A light change must hold for 10 s, through
 * DelayedNightTask, before the darkness flag changes, and SensorPollTask from getTag re-evaluates
 * on each run.
 */
package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import app.startup.BaseTask;
import app.config.contract.AppUtils.Helpers;
import app.misc.Prefs;
import app.misc.sun.SunAngles;
import app.misc.sun.calculator.SunCalculator;
import app.state.HmpState;

/**
 * Monitor used to manage night mode.
 *
 */
public class NightModeMonitor extends BaseTask implements SharedPreferences.OnSharedPreferenceChangeListener,SensorEventListener {

    /**
     * Context used for preferences and the last known location.
     */
    public Context context;

    /**
     * Sensor manager used to read the light sensor.
     */
    public SensorManager sensorManager;
    /**
     * Non-null only while a darkness switch is pending; the sensor callback and DelayedNightTask
     * set it back to null.
     */
    public Timer timer;
    /**
     * Null when the device has no light sensor; then no readings arrive and isNight stays at its
     * last value.
     */
    public Sensor lightSensor;


    @Override
    public TimerTask getTag() {
        return new SensorPollTask(this);
    }

    @Override
    public void isCancelled() {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);

        // Evaluates right away, so a mode is published before the first sensor reading.
        reloadSettings();

        if(lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }


    @Override
    public long getExecutor() {
        // 60000 ms, one minute.
        return 60000L;
    }


    @Override
    public void execute() {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);

        if(lightSensor != null) {
            sensorManager.unregisterListener(this,lightSensor);
        }
        // Cancelling here stops a pending DelayedNightTask from changing isNight and publishing
        // after teardown.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Whether automatic night mode is enabled.
     */
    public boolean autoMode = true;

    /**
     * Whether artificial night mode is enabled.
     */
    public boolean manualNight = false;

    /**
     * Whether the light sensor reports darkness.
     */
    public boolean isNight = false;



    public final void evaluateNightMode() {
        if( autoMode ) {

            // Night is the default: only a time inside the twilight window, with no darkness
            // reported, counts as day.
            boolean currentNight = true;

            Location location = Helpers.getLastKnownLocation(context);
            if( location != null ) {
                TimeZone tz = TimeZone.getDefault();
                SunCalculator calculator = new SunCalculator(location, tz);
                Calendar now = Calendar.getInstance();
                // Both twilight times are aligned to today and both bounds are inclusive. For
                // example, with sunrise 06:30, sunset 21:00, now 12:00 and isNight false, it is
                // day; at 21:01 it is night.
                Calendar sunrise = calculator.alignToDay(calculator.getSunTime(SunAngles.twilight,now,true),now);
                Calendar sunset = calculator.alignToDay(calculator.getSunTime(SunAngles.twilight,now,false),now);
                if( ! now.before(sunrise) && !now.after(sunset) && !isNight) {
                    currentNight = false; // Daytime, and the light sensor does not report darkness
                }
            } else {
                // Without a location, the darkness flag alone decides.
                currentNight = isNight;
            }

            applyNightMode(currentNight);

        } else {
            // With automatic mode off, light readings still update isNight but do not affect the
            // result.
            if( manualNight ) {
                applyNightMode(true);
            } else {
                applyNightMode(false);
            }
        }
    }

    public static void refresh(NightModeMonitor instance) {
        instance.evaluateNightMode();
    }

    public final void reloadSettings() {
        autoMode = Prefs.getBooleanPref(context, Prefs.automaticNightMode);
        manualNight = Prefs.getBooleanPref(context, Prefs.nightModeForceActive);
        evaluateNightMode();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {

        if( Prefs.automaticNightMode.key.equals(key) || Prefs.nightModeForceActive.key.equals(key) ) {
            reloadSettings();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

        switch(sensor.getType()) {
            case Sensor.TYPE_LIGHT: {
            }
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // While forced night is on, readings are dropped, and a timer that is already pending
        // still runs.
        if(manualNight) return;

        switch(event.sensor.getType()) {
            case Sensor.TYPE_LIGHT: {
                if(event.values.length>0) {
                    // TYPE_LIGHT reports lux, so 2.5 counts as dark and 3.0 does not.
                    boolean nightIsOn = event.values[0] < 3;
                    if(nightIsOn != isNight) {
                        // Only the first differing reading schedules a switch; later ones do not
                        // restart it, so the 10 s counts from the first change.
                        if(timer == null) {
                            timer = new Timer();
                            timer.schedule(new DelayedNightTask(this, nightIsOn), 10000);
                        }
                    } else {
                        // A reading that agrees with isNight again cancels the pending switch, so
                        // flickers shorter than 10 s never change isNight.
                        if(timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                }
            }
        }

    }

    public NightModeMonitor() {
        super();
    }

    /**
     * Called by DelayedNightTask on the timer's thread.
     */
    public static boolean setNight(NightModeMonitor instance,boolean value) {
        instance.isNight = value;
        return value;
    }

    public static Timer setTimer(NightModeMonitor instance,Timer timer) {
        instance.timer = timer;
        return timer;
    }

    /**
     * Publishes on every evaluation, even when the value has not changed.
     */
    public final void applyNightMode(boolean value) {
        HmpState.nightModeActive = value;
        Helpers.getNightmodeBus().subject.onNext(value);
        Crashlytics.setBool("nightmode_active", value);
    }

}
