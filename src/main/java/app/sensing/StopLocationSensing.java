/*
 * Undoes StartLocationSensing: cancels the permission check timer if one exists, stops location
 * updates to locationListener, unregisters the bearing listener and clears
 * isSensorManagerRegistered.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSLocationManager;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopLocationSensing extends Lambda implements Function1 {
  public final CITSLocationManager manager;

  public StopLocationSensing(CITSLocationManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public Object invoke(Object context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
    Timer locationPermissionCheckTimer = this.manager.locationPermissionCheckTimer;
    // The timer field can be null, so it is cancelled only when set.
    if (locationPermissionCheckTimer != null) {
      locationPermissionCheckTimer.cancel();
    }
    this.manager.locationManager.removeUpdates(this.manager.locationListener);
    // Unregistering by listener alone removes it from both the accelerometer and the magnetometer.
    this.manager.sensorManager.unregisterListener(this.manager.sensorBearingEventListener);
    this.manager.isSensorManagerRegistered = false;
    return Unit.INSTANCE;
  }
}
