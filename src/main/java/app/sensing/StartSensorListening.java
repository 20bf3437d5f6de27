/*
 * Registers the CITSSensorManager itself as listener for its gyroscope and accelerometer at
 * POLLING_FREQUENCY; StopSensorListening removes it from both in one call.
 */
package app.sensing;

import android.hardware.Sensor;

import landeto.cits.sdk.core.manager.CITSSensorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartSensorListening extends Lambda implements Function1 {
  public final CITSSensorManager manager;

  public StartSensorListening(CITSSensorManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public Object invoke(Object context) {
    // A null receiver throws before any registration.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
    Sensor gyroscopeSensor = this.manager.gyroscopeSensor;
    // Either sensor field can be null, and a missing sensor is skipped so that the other one is
    // still registered.
    if (gyroscopeSensor != null) {
      CITSSensorManager sensorManager = this.manager;
      sensorManager.sensorManager.registerListener(sensorManager, gyroscopeSensor, CITSSensorManager.POLLING_FREQUENCY);
    }
    Sensor accelerometerSensor = this.manager.accelerometerSensor;
    if (accelerometerSensor != null) {
      CITSSensorManager sensorManager2 = this.manager;
      sensorManager2.sensorManager.registerListener(sensorManager2, accelerometerSensor, CITSSensorManager.POLLING_FREQUENCY);
    }
    return Unit.INSTANCE;
  }
}
