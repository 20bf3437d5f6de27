/*
 * NightModeMonitor bound to a context. It looks up the sensor service and its default light
 * sensor, which is null on devices without one.
 */
package app.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Monitor used to manage night mode.
 *
 */
public final class SensorNightModeMonitor extends NightModeMonitor {
  public SensorNightModeMonitor(Context appContext) {
    this.appContext = appContext;
    sensorManager = (SensorManager)appContext.getSystemService(Context.SENSOR_SERVICE);
    this.context = appContext;
    lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
  }

  public Context appContext;
}
