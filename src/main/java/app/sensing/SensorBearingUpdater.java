/*
 * Stores an incoming bearing value in the manager's sensorCalculatedBearing field.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSLocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SensorBearingUpdater extends Lambda implements Function1 {
  public final CITSLocationManager manager;

  public SensorBearingUpdater(CITSLocationManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public Object invoke(Object bearing) {
    // Any Number is accepted, and floating values are truncated toward zero; for example, 271.9
    // becomes 271.
    int intValue = ((Number) bearing).intValue();
    this.manager.sensorCalculatedBearing = intValue;
    return Unit.INSTANCE;
  }
}
