package app.sensing;

import android.hardware.Sensor;

import landeto.cits.sdk.core.manager.CITSSensorManager;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

public final class StartSensorListening extends Lambda implements Function1 {
  public final CITSSensorManager $receiver;

  public StartSensorListening(CITSSensorManager manager) {
    super(1);
    this.$receiver = manager;
  }

  @Override
  public Object invoke(Object context) {
    if (context == null) {
      Intrinsics.a("receiver$0");
      throw null;
    }
    // Devices without a sensor of this kind give null, so that sensor is skipped.
    Sensor gyroscopeSensor = this.$receiver.gyroscopeSensor;
    if (gyroscopeSensor != null) {
      CITSSensorManager sensorManager = this.$receiver;
      // The manager itself is the listener, which is why stopping unregisters this same object.
      sensorManager.sensorManager.registerListener(sensorManager, gyroscopeSensor, CITSSensorManager.POLLING_FREQUENCY);
    }
    Sensor accelerometerSensor = this.$receiver.accelerometerSensor;
    if (accelerometerSensor != null) {
      CITSSensorManager sensorManager2 = this.$receiver;
      sensorManager2.sensorManager.registerListener(sensorManager2, accelerometerSensor, CITSSensorManager.POLLING_FREQUENCY);
    }
    return Unit.INSTANCE;
  }
}
