/*
 * Starts location sensing. Without location permission it starts the permission check timer;
 * otherwise it begins collecting locations. In both cases it registers the bearing listener on the
 * accelerometer and magnetometer and marks the sensor manager as registered, steps that
 * StopLocationSensing undoes.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSLocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartLocationSensing extends Lambda implements Function1 {
  public final CITSLocationManager manager;

  public StartLocationSensing(CITSLocationManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public Object invoke(Object context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    } else if (!CITSLocationManager.Companion.isLocationPermissionGranted(this.manager.getContext())) {
      this.manager.startPermissionCheckTimer();
    } else {
      this.manager.startCollectingLocations();
    }
    // 3 is SensorManager.SENSOR_DELAY_NORMAL, the rate used for both sensors.
    this.manager.sensorManager.registerListener(this.manager.sensorBearingEventListener, this.manager.accelerometer, 3);
    this.manager.sensorManager.registerListener(this.manager.sensorBearingEventListener, this.manager.magnetometer, 3);
    this.manager.isSensorManagerRegistered = true;
    return Unit.INSTANCE;
  }
}
